/*
 * Holds the detail pictures. It adds nothing to ViewPager beyond its two constructors, so it
 * pages, measures and animates just as the base class does.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture pager at the top of the goods and fishing spot details. The screens use it as a
 * plain ViewPager.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
