/*
 * Gives the message lists a vertical, top-to-bottom linear layout from a single-argument
 * constructor.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the message lists.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        // false means the layout is not reversed, so item 0 is at the top.
        super(context, VERTICAL, false);
    }
}
