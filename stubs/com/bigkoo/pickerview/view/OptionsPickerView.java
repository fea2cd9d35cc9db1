/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served): a
 * bottom dialog with a title bar (cancel, title, confirm) and up to three linked wheels (the second follows
 * the first, the third the second).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1Items = options1 == null ? Collections.emptyList() : options1;
        this.options2Items = options2;
        this.options3Items = options3;
    }

    public void show() {
        // A plain Dialog with NumberPicker wheels stands in for the library's WheelView layout, so
        // wheel options such as line spacing and visible count have no effect.
        final Dialog dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", options.cancelColor);
        TextView title = barText(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheel1 = wheel(wheels);
        wheel2 = options2Items != null ? wheel(wheels) : null;
        wheel3 = options3Items != null ? wheel(wheels) : null;
        root.addView(wheels);
        View divider = new View(options.context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setValues(wheel1, options1Items);
        wheel1.setOnValueChangedListener((p, o, n) -> refreshWheel2());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((p, o, n) -> refreshWheel3());
        }
        refreshWheel2();

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                        wheel3 == null ? 0 : wheel3.getValue(), v);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(options.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text colour and size reach the wheels only on Android 10 and later, where NumberPicker
        // gained these setters; older devices keep the theme's look, unlike the library's own
        // wheels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refreshWheel2() {
        if (wheel2 == null) {
            return;
        }
        int i = wheel1.getValue();
        setValues(wheel2, i < options2Items.size() ? options2Items.get(i) : null);
        refreshWheel3();
    }

    private void refreshWheel3() {
        if (wheel3 == null || wheel2 == null) {
            return;
        }
        int i = wheel1.getValue();
        int j = wheel2.getValue();
        List<List<T>> byFirst = i < options3Items.size() ? options3Items.get(i) : null;
        setValues(wheel3, byFirst != null && j < byFirst.size() ? byFirst.get(j) : null);
    }

    private void setValues(NumberPicker picker, List<T> items) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                T item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
