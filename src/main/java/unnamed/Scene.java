package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.R;

/**
 * 场景对象封装了一个布局场景：场景根以及进入场景时放入其中的视图层次结构。
 *
 * @see #getSceneForLayout(ViewGroup, int, Context)
 */
public final class Scene {

	public ViewGroup sceneRoot;

	/**
	 * -1 means no layout resource; the checks below test for a value greater than 0.
	 */
	public int layoutId = -1;

	public View layout;

	public Context context;

	public Runnable enterAction;

	public Runnable exitAction;

	/**
	 * 通过场景根创建场景，进入时不更改其中的视图。
	 * @param sceneRoot 场景根
	 */
	public Scene(ViewGroup sceneRoot) {
		this.sceneRoot = sceneRoot;
	}

	/**
	 * 通过在sceneRoot中膨胀的布局XML文件创建场景。
	 * @param sceneRoot 开场根
	 * @param layoutId 开场布局资源ID
	 * @param context 看场景的上下文
	 */
	public Scene(ViewGroup sceneRoot, int layoutId, Context context) {
		this.context = context;
		this.sceneRoot = sceneRoot;
		this.layoutId = layoutId;
	}

	/**
	 * 通过膨胀的布局层次结构作为场景包含的视图创建场景。
	 * @param sceneRoot 开场根
	 * @param layout 膨胀的开场视图层次结构
	 */
	public Scene(ViewGroup sceneRoot, View layout) {
		this.sceneRoot = sceneRoot;
		this.layout = layout;
	}

	/**
	 * Stores the layout just as the View overload does.
	 */
	public Scene(ViewGroup sceneRoot, ViewGroup layout) {
		this.sceneRoot = sceneRoot;
		this.layout = layout;
	}

	/**
	 * 设置自定义场景操作，在退出该场景时调用。
	 *
	 * @param exitAction
	 *            Runnable
	 * @see #setEnterAction(Runnable)
	 * @see #exit()
	 */
	public void setExitAction(Runnable exitAction) {
		this.exitAction = exitAction;
	}

	/**
	 * 设置自定义场景操作，在进入该场景时调用。
	 *
	 * @param enterAction
	 *            Runnable
	 * @see #setExitAction(Runnable)
	 * @see #enter()
	 */
	public void setEnterAction(Runnable enterAction) {
		this.enterAction = enterAction;
	}

	public static void setCurrentScene(View view, Scene scene) {
		// Only enter() sets this tag.
		view.setTag(R.id.current_scene, scene);
	}

	public static Scene getCurrentScene(View view) {
		return (Scene) view.getTag(R.id.current_scene);
	}

	/**
	 * 返回场景的根目录。
	 * @return 此场景的根视图
	 */
	public ViewGroup getSceneRoot() {
		return sceneRoot;
	}

	/**
	 * 是否使用XML文件创建场景
	 * @return 是否使用XML文件创建场景
	 * @see #getSceneForLayout(ViewGroup, int, Context)
	 */
	public boolean isCreatedFromLayoutResource() {
		// Scenes built from a View or from the root alone have layoutId -1, so they return false
		// here.
		return layoutId > 0;
	}

	/**
	 * Scenes are cached per sceneRoot and keyed by layoutId in a view tag. A cached scene is
	 * returned even if a different context is passed.
	 */
	public static Scene getSceneForLayout(ViewGroup sceneRoot, int layoutId, Context context) {
		SparseArray<Scene> scenes = (SparseArray<Scene>) sceneRoot.getTag(R.id.scene_layoutid_cache);
		if (scenes == null) {
			scenes = new SparseArray<Scene>();
			sceneRoot.setTag(R.id.scene_layoutid_cache, scenes);
		}
		Scene scene = scenes.get(layoutId);
		if (scene != null) {
			return scene;
		} else {
			scene = new Scene(sceneRoot, layoutId, context);
			scenes.put(layoutId, scene);
			return scene;
		}
	}

	/**
	 * The root is emptied before new content is added. layoutId takes precedence over layout.
	 * Scenes with neither leave the root's views as they are.
	 */
	public void enter() {
		// Apply layout change, if any
		if (layoutId > 0 || layout != null) {
			// empty the root container
			getSceneRoot().removeAllViews();

			if (layoutId > 0) {
				LayoutInflater.from(context).inflate(layoutId, sceneRoot);
			} else {
				sceneRoot.addView(layout);
			}
		}

		// Run the enter action, if any
		if (enterAction != null) {
			enterAction.run();
		}

		// The current-scene tag is set only after enterAction has run.
		setCurrentScene(sceneRoot, this);
	}

	/**
	 * exit does not clear the current-scene tag, so a later exit on the same scene runs the action
	 * again.
	 */
	public void exit() {
		// Only run the exit action if this is the current scene
		if (getCurrentScene(sceneRoot) == this) {
			if (exitAction != null) {
				exitAction.run();
			}
		}
	}
}
