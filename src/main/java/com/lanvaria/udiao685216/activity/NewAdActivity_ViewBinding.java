/*
 * Connects NewAdActivity's two public view fields to views in its layout, and later clears them.
 * The one-argument constructor searches the activity window's decor view. unbind nulls its own
 * target reference first, so a second call throws instead of silently repeating the clearing.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class NewAdActivity_ViewBinding implements Unbinder {
    public NewAdActivity target;

    @UiThread
    public NewAdActivity_ViewBinding(NewAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAdActivity_ViewBinding(NewAdActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this lookup fail at bind time, and the
        // quoted field description shows up in that error.
        target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameContainer'", FrameLayout.class);
        target.mTvCountDowm = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDowm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAdActivity target = this.target;
        // A null target means unbind already ran, and the throw turns a double unbind into an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameContainer = null;
        target.mTvCountDowm = null;
    }
}
