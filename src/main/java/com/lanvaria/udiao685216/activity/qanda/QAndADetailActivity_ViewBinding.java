/*
 * Binds QAndADetailActivity's view fields to its layout and sends clicks on do_answer,
 * qa_detail_collect, left and right_img to onViewClicked. Construction must follow setContentView,
 * because each view is required. unbind nulls the activity's fields, detaches those four
 * listeners, and throws if called twice.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.coorchice.library.SuperTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

/**
 * Binds the screen's views and sends the clicks of its @OnClick views to onViewClicked; the clicked
 * views are kept so unbind() can remove their listeners.
 */
public class QAndADetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which treats null as already unbound.
     */
    public QAndADetailActivity target;

    /**
     * The clicked views are kept apart from the activity's fields, so their listeners can still be
     * removed after those fields are nulled.
     */
    public View doAnswerView;
    public View qaDetailCollectView;
    public View leftView;
    public View rightImgView;

    @UiThread
    public QAndADetailActivity_ViewBinding(QAndADetailActivity target) {
        // Looks up views from the window's decor view, which covers the whole content the activity
        // has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QAndADetailActivity_ViewBinding(final QAndADetailActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a layout lacking one of these ids fails at construction,
        // with the field name in the message.
        target.qaDetailList = Utils.findRequiredViewAsType(source, R.id.qa_detail_list, "field 'qaDetailList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.do_answer, "field 'doAnswer' and method 'onViewClicked'");
        target.doAnswer = Utils.castView(view, R.id.do_answer, "field 'doAnswer'", SuperTextView.class);
        doAnswerView = view;
        // Clicks pass through a debouncing listener, so only the first of several rapid taps
        // reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_detail_collect, "field 'qaDetailCollect' and method 'onViewClicked'");
        target.qaDetailCollect = Utils.castView(view, R.id.qa_detail_collect, "field 'qaDetailCollect'", SuperTextView.class);
        qaDetailCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rightImgTwo and the other views without a click handler get no listener and need no
        // listener cleanup in unbind.
        target.rightImgTwo = Utils.findRequiredViewAsType(source, R.id.right_img_two, "field 'rightImgTwo'", ImageView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.includeRootLayout = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayout'", RelativeLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QAndADetailActivity target = this.target;
        // Throws on a second call instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qaDetailList = null;
        target.doAnswer = null;
        target.qaDetailCollect = null;
        target.rightImgTwo = null;
        target.bottom = null;
        target.left = null;
        target.mid = null;
        target.rights = null;
        target.rightImg = null;
        target.includeRootLayout = null;
        target.refresh = null;

        // The held views, not the nulled fields, carry the listeners to remove.
        doAnswerView.setOnClickListener(null);
        doAnswerView = null;
        qaDetailCollectView.setOnClickListener(null);
        qaDetailCollectView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
    }
}
