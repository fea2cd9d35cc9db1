/*
 * Builds a bottom-anchored dialog made of a toolbar above a horizontal row of PickerView columns,
 * leaving subclasses to fill the columns and implement submit. The constructor assembles the
 * layouts and the dialog once, reading static defaults for toolbar factory, padding, background
 * colour and outside-touch cancel, so changing those affects only pickers built later. addColumn
 * creates each column, sizes it by weight and records it in pickerViews, which findPickerView and
 * validate search. A toolbar click is handled only when every column is valid: confirm asks the
 * callback, then submits and dismisses, while cancel dismisses, then notifies the callback.
 */
package com.elreria.baselib.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.R;
import com.elreria.baselib.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultToolbar;
import unnamed.Toolbar;

/**
 * 这个类主要定义了Picker的基本逻辑
 */
public abstract class BasePicker implements View.OnClickListener {

    /**
     * Vertical root holding the toolbar view at index 0 and contentLayout after it; setToolbar
     * relies on that position.
     */
    public LinearLayout rootLayout;
    /**
     * 保存点击监听器
     */
    public ActionListener callback;
    /**
     * 保存所有的PickerView的列表
     */
    public final List<PickerView> pickerViews = new ArrayList<PickerView>();
    /**
     * 视图工具栏，包装了默认工具栏的内容，自定义的布局结构可以自行实现
     */
    public Toolbar toolbar;

    /**
     * 保存PickerView的容器
     */
    public LinearLayout contentLayout;

    /**
     * 用于保存自定义的布局参数生成器，针对具体的不同类型的PickerView有不同的实现方式
     */
    public LayoutParamsCustomizer layoutCustomizer;

    /**
     * 保存extra数据的容器
     */
    public Object tag;

    /**
     * 使用tag保存extra数据
     */
    public SparseArray<Object> extras;

    /**
     * 是否点击外部自动消失
     */
    public static boolean cancelOnTouchOutside = true;

    public Context context;

    public static ToolbarFactory toolbarFactory;

    /**
     * Applied to contentLayout at construction unless it equals Color.TRANSPARENT; rootLayout
     * itself is always white.
     */
    public static int defaultBackgroundColor = Color.WHITE;

    /**
     * When non-null, copied into contentLayout's padding at construction; later changes do not
     * reach existing pickers.
     */
    public static Rect padding;

    /**
     * Created in init with rootLayout as its content, so dismiss, show and findViewById all act on
     * this dialog.
     */
    public Dialog dialog;

    public LayoutInflater inflater;

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;

    public BasePicker(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        init();
    }

    public static Dialog dialogOf(BasePicker picker){
        return picker.dialog;
    }

    private void init() {
        // 渲染根布局和工具栏
        rootLayout = new LinearLayout(context);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        if (toolbarFactory != null) {
            toolbar = toolbarFactory.createToolbar(rootLayout);
        } else {
            toolbar = new DefaultToolbar(rootLayout);
        }
        // Runs before contentLayout is added, so the toolbar view takes index 0 of rootLayout.
        bindToolbar();

        // 获取picker容器引用，默认添加LinearLayout，用于添加PickerView
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (padding != null) {
            setContentPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        if (defaultBackgroundColor != Color.TRANSPARENT) {
            setContentBackgroundColor(defaultBackgroundColor);
        }
        // Edits the same params object the view already holds, so the 16 dp margins apply when it
        // is added below, with no second setLayoutParams call.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(context,16.0F);
        params.leftMargin = DensityUtil.dpToPx(context,16.0F);
        params.rightMargin = DensityUtil.dpToPx(context,16.0F);
        params.bottomMargin = DensityUtil.dpToPx(context,16.0F);

        rootLayout.addView(contentLayout);

        // Window settings are applied in onCreate, once the window exists: full width, wrapped
        // height, pinned to the bottom with the picker animation.
        dialog = new Dialog(context, R.style.dialog_pickerview) {

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                Window dialogWindow = dialogOf(BasePicker.this).getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_dialog_anim);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        };
        // Reads the static flag once, so a later change does not affect this dialog.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setContentView(rootLayout);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
    public void setContentBackgroundColor(@ColorInt int colorResId) {
        contentLayout.setBackgroundColor(colorResId);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * 获取这个Picker所保存的任意对象
     *
     * @return tag对象
     */
    public Object getTag() {
        return tag;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    @CallSuper
    @Override
    public void onClick(View view) {
        // An invalid column blocks both buttons, so even cancel does nothing until every column is
        // valid.
        if (!validate()) {
            return;
        }
        if (view == toolbar.getConfirmButton()) {
            // A null callback counts as approval; onConfirm returning false keeps the dialog open
            // and skips submit.
            if (callback == null || callback.onConfirm()) {
                submit();
                dialog.dismiss();
            }
        } else if (view == toolbar.getCancelButton()) {
            // Cancel dismisses first, then notifies, so onCancel runs after dismiss has been
            // called.
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * Called only after validation passes and the confirm callback approves, just before the
     * dialog is dismissed.
     */
    public abstract void submit();

    public BasePicker setCallback(ActionListener callback) {
        this.callback = callback;
        return this;
    }

    public Object getExtra(int key) {
        // Returns null both when no extra was ever stored and when the key is absent.
        return extras == null ? null : extras.get(key);
    }

    public List<PickerView> getPickerViews() {
        return pickerViews;
    }

    private void putExtra(int key, Object value) {
        if (extras == null) {
            // Created lazily with room for two entries; the array grows if more keys are stored.
            extras = new SparseArray<>(2);
        }
        extras.put(key, value);
    }

    private void bindToolbar() {
        // Inserted at index 0 so the toolbar sits above the content and setToolbar can remove it
        // by position.
        rootLayout.addView(toolbar.getToolbarView(), 0);
        toolbar.getCancelButton().setOnClickListener(this);
        toolbar.getConfirmButton().setOnClickListener(this);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Assumes index 0 still holds the old toolbar view, where bindToolbar placed it.
        rootLayout.removeViewAt(0);
        bindToolbar();
    }

    public void setLayoutCustomizer(LayoutParamsCustomizer layoutCustomizer) {
        this.layoutCustomizer = layoutCustomizer;
    }

    /**
     * 获取对话框的引用，开发者可以通过这个引用实现自己的布局
     *
     * @return 对话框的引用
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置Picker中内容部分的内边距
     *
     * @param left   左边内边距
     * @param top    上边内边距
     * @param right  右边内边距
     * @param bottom 底部内边距
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
    }

    /**
     * 将指定PickerView的实例添加到容器中
     *
     * @param pickerView 需要添加的PickerView的实例
     */
    public void addPickerView(PickerView pickerView) {
        // Only records the view for lookup and validation; unlike addColumn it does not add it to
        // contentLayout.
        pickerViews.add(pickerView);
    }

    /**
     * 添加新列
     *
     * @param id   tag
     * @param weight 权重
     * @return 新创建的PickerView的实例
     */
    public PickerView addColumn(Object id, float weight) {
        PickerView pickerView = new PickerView(context);
        pickerView.setTag(id);
        // Zero width plus a weight splits the row by weight: columns weighted 1 and 2 get one
        // third and two thirds of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = weight;
        // The customizer sees the params after the weight is set and before they are applied, so
        // its changes override the defaults.
        if (layoutCustomizer != null) {
            layoutCustomizer.customize(pickerView, params);
        }
        pickerView.setLayoutParams(params);
        contentLayout.addView(pickerView);
        addPickerView(pickerView);
        return pickerView;
    }

    /**
     * 根据key查找保存的tag对应的PickerView,tag可以在{@link #addColumn(Object, float)}指定
     *
     * @param tag pickerView对应的tag
     * @return 根据tag查找的PickerView，如果没有则返回null
     */
    @Nullable
    public PickerView findPickerView(@NonNull Object tag) {
        for (PickerView pickerView : pickerViews) {
            // Returns the first column whose tag matches, or null; overriding tagsEqual changes
            // the match rule.
            if (tagsEqual(tag, pickerView.getTag())) {
                return pickerView;
            }
        }
        return null;
    }

    public boolean tagsEqual(@NonNull Object targetTag, Object tag) {
        // targetTag is the receiver, so a column with a null tag simply compares unequal.
        return targetTag.equals(tag);
    }

    public boolean validate() {
        // Stops at the first invalid column; with no columns the picker counts as valid.
        for (int i = pickerViews.size() - 1; i >= 0; --i) {
            if (!pickerViews.get(i).isValid()) {
                return false;
            }
        }
        return true;
    }

    public void setExtra(int key, Object value) {
        // 资源id的最高字节为packageId，小于2的不是应用专属的资源id
        final int packageId = key >>> 24;
        // For example 0x7f0a0001 shifts to 0x7f and is accepted, while 0x01020002 shifts to 1 and
        // is rejected.
        if (packageId < 2) {
            throw new IllegalArgumentException("The key must be an application-specific resource id.");
        }
        putExtra(key, value);
    }

    /**
     * 在对话框中查找指定id的视图
     */
    public <T extends View> T findViewById(int id) {
        // Searches the dialog content, which is rootLayout, so both toolbar and column views can
        // be found.
        return dialog.findViewById(id);
    }

    /**
     * 工具栏回调接口
     */
    public interface ActionListener {
        /**
         * 当点击右上角确认按钮时调用
         *
         * @return 如果确认操作成功，即取值合法，或者用户对对应反馈不敏感，则返回默认true；<br>
         * 如果对话框取值非法，例如用户选择了非法的日期时间，在这儿实现弹出框处理的逻辑，返回false。<br>
         * 如果返回值为false，这个对话框不会消失
         */
        boolean onConfirm();

        /**
         * 当点击取消按钮时调用
         */
        void onCancel();
    }

    /**
     * 创建自定义工具栏需要实现的接口，实现之后将替代默认工具栏
     */
    public interface ToolbarFactory {
        /**
         * 实现自己的工具栏
         *
         * @param parent 所有内容的根布局，在它之下添加工具栏
         * @return 工具栏
         */
        Toolbar createToolbar(LinearLayout parent);
    }

    /**
     * 布局参数生成器，在新列创建了LinearLayout.LayoutParams对象之后，
     * 回调对应的生成器
     */
    public interface LayoutParamsCustomizer {
        /**
         * Called from addColumn for each new column, with the weight already set; edits apply to
         * that column only.
         */
        void customize(PickerView pickerView, LinearLayout.LayoutParams pickerViewParams);
    }

    
}
