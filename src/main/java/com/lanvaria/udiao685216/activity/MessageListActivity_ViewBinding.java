/*
 * Finds the required container FrameLayout under the activity's decor view, or under a given root,
 * and stores it in containerFramelayout; a missing id fails at bind time. unbind clears both the
 * field and the target, so a second call throws IllegalStateException.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    public MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.containerFramelayout = Utils.findRequiredViewAsType(source, R.id.container_framelayout, "field 'containerFramelayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerFramelayout = null;
    }
}
