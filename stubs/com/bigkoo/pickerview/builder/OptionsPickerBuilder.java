/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (com.contrarywind:Android-PickerView, not served):
 * the look of an options picker. The methods carry the one-letter names the app calls: f = setItemVisibleCount,
 * c(String) = setTitleText, b = setTitleBgColor, m = setBgColor, n = setTitleColor, c(int) = setCancelColor,
 * j = setSubmitColor, e = setDividerColor, k = setTextColorCenter, d = setContentTextSize,
 * a(float) = setLineSpacingMultiplier, a() = build.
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
    public float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder f(int count) {
        itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder c(String title) {
        titleText = title;
        return this;
    }

    public OptionsPickerBuilder b(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder m(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder n(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder c(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder j(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder e(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder k(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder d(int sizeSp) {
        contentTextSize = sizeSp;
        return this;
    }

    /** Clamped to 1.0 to 4.0 like the library's wheels. */
    public OptionsPickerBuilder a(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        return this;
    }

    public OptionsPickerView a() {
        return new OptionsPickerView(this);
    }
}
