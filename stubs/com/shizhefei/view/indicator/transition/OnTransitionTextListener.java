// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): colours and sizes
// (sp) the text of the selected tab and of the others.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = findText(view);
        if (text == null) {
            return;
        }
        // This stub switches colour and size outright at half way, whereas the library blends both
        // between the two values as selectPercent moves from 0 to 1.
        boolean selected = selectPercent >= 0.5f;
        if (hasColor) {
            text.setTextColor(selected ? selectColor : unSelectColor);
        }
        if (selectSize > 0 && unSelectSize > 0) {
            text.setTextSize(selected ? selectSize : unSelectSize);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
