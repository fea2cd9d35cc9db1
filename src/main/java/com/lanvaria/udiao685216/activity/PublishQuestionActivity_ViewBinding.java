/*
 * Binds the activity's view fields and click handlers from the inflated layout. The constructor
 * looks up each required view by id, stores it on the activity, and hooks cancle and publish to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
    public PublishQuestionActivity target;

    public View cancleView;
    public View publishView;

    @UiThread
    public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding, as
        // onCreate does by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws, quoting the given description, when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        activity.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
        cancleView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
        activity.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", EditText.class);
        activity.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", EditText.class);
        activity.questionImgList = Utils.findRequiredViewAsType(source, R.id.question_img_list, "field 'questionImgList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishQuestionActivity activity = target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        activity.cancle = null;
        activity.title = null;
        activity.publish = null;
        activity.questionTitle = null;
        activity.questionContent = null;
        activity.questionImgList = null;

        // cancleView and publishView are kept only so that their listeners can be removed here,
        // which drops the listeners' reference to the activity.
        cancleView.setOnClickListener(null);
        cancleView = null;

        publishView.setOnClickListener(null);
        publishView = null;

    }
}
