/*
 * Connects AnswerDetailActivity's view fields to its layout through ButterKnife's Utils helpers.
 * Clicks on left, right_img, commen_num, good_num, cai_num and do_comment are routed to the
 * activity's onViewClicked. The constructor must run after the activity's content view is set,
 * because every lookup is required and fails on a missing id. unbind reverses the work: it nulls
 * the activity's fields and detaches the six listeners, and it may run only once.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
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
public class AnswerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to refuse a second call.
     */
    public AnswerDetailActivity target;

    /**
     * The clicked views are held here as well as in the activity's fields, because unbind nulls
     * those fields first and still needs the views to remove their listeners.
     */
    public View leftView;
    public View rightImgView;
    public View commenNumView;
    public View goodNumView;
    public View caiNumView;
    public View doCommentView;

    @UiThread
    public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
        // This form searches the whole window through its decor view, so it must follow
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and fails with the field description
        // otherwise.
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the first, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClicked, which has to tell the views apart
                // by v.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        target.includeRootLayout = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayout'", RelativeLayout.class);
        target.linearlayoutAllComment = Utils.findRequiredViewAsType(source, R.id.linearlayout_all_comment, "field 'linearlayoutAllComment'", LinearLayout.class);
        target.detailsScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'detailsScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.commen_num, "field 'commenNum' and method 'onViewClicked'");
        target.commenNum = Utils.castView(view, R.id.commen_num, "field 'commenNum'", SuperTextView.class);
        commenNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.good_num, "field 'goodNum' and method 'onViewClicked'");
        target.goodNum = Utils.castView(view, R.id.good_num, "field 'goodNum'", SuperTextView.class);
        goodNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cai_num, "field 'caiNum' and method 'onViewClicked'");
        target.caiNum = Utils.castView(view, R.id.cai_num, "field 'caiNum'", SuperTextView.class);
        caiNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.do_comment, "field 'doComment' and method 'onViewClicked'");
        target.doComment = Utils.castView(view, R.id.do_comment, "field 'doComment'", SuperTextView.class);
        doCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.qaPageCommentList = Utils.findRequiredViewAsType(source, R.id.qa_page_comment_list, "field 'qaPageCommentList'", RecyclerView.class);
        // commentLine is kept as a plain View, so no cast is done.
        target.commentLine = Utils.findRequiredView(source, R.id.commentLine, "field 'commentLine'");
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerDetailActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.left = null;
        target.mid = null;
        target.rightImg = null;
        target.rights = null;
        target.includeRootLayout = null;
        target.linearlayoutAllComment = null;
        target.detailsScrollView = null;
        target.commenNum = null;
        target.goodNum = null;
        target.caiNum = null;
        target.doComment = null;
        target.bottom = null;
        target.qaPageCommentList = null;
        target.commentLine = null;
        target.lll = null;

        // Listeners are removed through the held views, since the activity's fields are already
        // null at this point.
        leftView.setOnClickListener(null);
        leftView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        commenNumView.setOnClickListener(null);
        commenNumView = null;
        goodNumView.setOnClickListener(null);
        goodNumView = null;
        caiNumView.setOnClickListener(null);
        caiNumView = null;
        doCommentView.setOnClickListener(null);
        doCommentView = null;
    }
}
