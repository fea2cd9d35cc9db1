/*
 * Copies LetMeAnswerActivity's required views into its public fields and connects the "left"
 * image's clicks to the activity's onViewClicked, and unbind undoes both. The one-argument
 * constructor passes the window's decor view to the two-argument one as the search root, so the
 * content view must already be set when binding runs. Each lookup is required, so a missing id
 * fails at bind time, and the quoted field description appears in the error.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class LetMeAnswerActivity_ViewBinding implements Unbinder {
    public LetMeAnswerActivity target;

    /**
     * Kept only so that unbind can detach the click listener after the target's fields are
     * cleared.
     */
    public View leftView;

    @UiThread
    public LetMeAnswerActivity_ViewBinding(LetMeAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LetMeAnswerActivity_ViewBinding(final LetMeAnswerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so onViewClicked does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.includeRootLayout = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayout'", RelativeLayout.class);
        target.letMeAnswerList = Utils.findRequiredViewAsType(source, R.id.let_me_answer_list, "field 'letMeAnswerList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LetMeAnswerActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails fast with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.mid = null;
        target.rights = null;
        target.rightImg = null;
        target.includeRootLayout = null;
        target.letMeAnswerList = null;
        target.refresh = null;

        // Removes the anonymous listener, which captures the activity, so the view no longer holds
        // it.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
