/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (com.contrarywind:Android-PickerView, not served):
 * the look of an options picker.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public int itemsVisibleCount = 7;
    public String titleText = "";
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int contentTextSize = 18;
    /**
     * Not read by OptionsPickerView here, so it changes nothing on screen.
     */
    public float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Kept but never read here: the NumberPicker wheels always show three rows, where the
     * library's wheels show this many.
     */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        titleText = title;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        contentTextSize = sizeSp;
        return this;
    }

    /** Clamped to 1.0 to 4.0 like the library's wheels. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
