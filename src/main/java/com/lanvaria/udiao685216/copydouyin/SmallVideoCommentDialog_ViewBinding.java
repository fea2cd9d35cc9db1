/*
 * Binds a SmallVideoCommentDialog to the views under a given root. It looks up the comment button,
 * the close icon and the comment list, stores them in the dialog's fields, and sends clicks on the
 * first two to the dialog's onViewClicked. unbind undoes this once and must not be called a second
 * time.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class SmallVideoCommentDialog_ViewBinding implements Unbinder {
    public SmallVideoCommentDialog target;

    public View doCommentView;
    public View closeView;

    /**
     * Each findRequiredView call throws if the id is missing under source, so the root must
     * already hold the dialog's layout.
     */
    @UiThread
    public SmallVideoCommentDialog_ViewBinding(final SmallVideoCommentDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.do_comment, "field 'doComment' and method 'onViewClicked'");
        target.doComment = Utils.castView(view, R.id.do_comment, "field 'doComment'", TextView.class);
        doCommentView = view;
        // The debouncing listener drops a tap that comes right after another, so a quick double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoCommentDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind hit the check above and throw instead of
        // clearing the fields twice.
        this.target = null;

        target.doComment = null;
        target.close = null;
        target.commentList = null;

        doCommentView.setOnClickListener(null);
        doCommentView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
