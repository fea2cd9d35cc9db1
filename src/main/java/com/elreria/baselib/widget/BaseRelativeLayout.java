/*
 * Gives compound views one setup sequence, run from every constructor, so subclasses place their
 * setup in hooks that do nothing by default. reload and cancel only toggle visibility. loadData
 * does nothing until a subclass overrides it.
 */
package com.elreria.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the app's compound views. Every constructor runs init(), which calls the hooks in a
 * fixed order: inflateLayout, initView, initWaveStyle, initListener, initData. Subclasses override
 * the hooks they need; they run before the subclass constructor body and its field initializers.
 * reload() shows a panel-like view again and cancel() hides it; loadData() is for the owner to
 * (re)load the view's content.
 */
public class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from inside super(...) of a subclass. A value a hook stores in a subclass field with
     * its own initializer is replaced by that initializer once super returns; fields without an
     * initializer keep the value.
     */
    public void init() {
        inflateLayout();
        initView();
        initWaveStyle();
        initListener();
        initData();
    }

    /** Inflates the view's layout into itself. */
    public void inflateLayout() {
    }

    public void initView() {
    }

    /** Styles a wave drawn by the view, for views that have one. */
    public void initWaveStyle() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void reload() {
        setVisibility(VISIBLE);
    }

    public void cancel() {
        // GONE, not INVISIBLE, so the view also gives up its layout space until reload.
        setVisibility(GONE);
    }
}
