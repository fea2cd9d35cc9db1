/*
 * Material AppBarLayout subclass with just the two standard constructors and no behaviour of its
 * own.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayout extends AppBarLayout {
    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAppBarLayout(Context context) {
        super(context);
    }


}
