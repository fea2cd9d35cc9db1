/*
 * Copies MoneyStrategyActivity's back, title, list and background-image views into its fields and
 * routes clicks on the back view to its onClick. When no root is given, the decor view is
 * searched. Each lookup is required, so a missing id fails at bind time with the quoted field
 * description. unbind clears the fields, detaches the listener and throws if it is called a second
 * time.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MoneyStrategyActivity_ViewBinding implements Unbinder {
    public MoneyStrategyActivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    public View backView;

    @UiThread
    public MoneyStrategyActivity_ViewBinding(MoneyStrategyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyStrategyActivity_ViewBinding(final MoneyStrategyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so onClick does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.zhuanqianBg = Utils.findRequiredViewAsType(source, R.id.zhuanqian_bg, "field 'zhuanqianBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyStrategyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing the fields again.
        this.target = null;

        target.back = null;
        target.title = null;
        target.list = null;
        target.zhuanqianBg = null;

        // Detaches the anonymous listener, which captures the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
