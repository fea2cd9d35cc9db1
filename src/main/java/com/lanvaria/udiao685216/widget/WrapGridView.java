/*
 * Makes a GridView measure to the full height of its content when its layout height is
 * wrap_content, so every row counts toward its height. measuring is true from a measure pass until
 * the next layout.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的gridview
 *
 */
public class WrapGridView extends GridView {

    public boolean measuring;

    public WrapGridView(Context context) {
        super(context);
    }

    public WrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measuring = true;
        int expandSize = heightMeasureSpec;
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // Replaces the height the parent offers with a very large AT_MOST bound, so the grid
            // sizes itself to all its rows. Any other layout height uses the spec as given.
            expandSize = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, expandSize);
    }
}
