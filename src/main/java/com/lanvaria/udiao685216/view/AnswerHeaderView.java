/*
 * Inflates the answer-page header and shows the question title, the author's nickname and the
 * follow state from an AnswerDetailModule. The header keeps no state of its own. It passes its
 * size changes and the taps on its links, avatar, nickname and follow button to one
 * OnHeaderClickListener, which the host has to set to get any of these events.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.AnswerDetailModule;

/**
 * The head of an answer page, laid over the answer's web view: the question with links to all its
 * answers and to answering it, then the author row with the follow button.
 */
public class AnswerHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks the host implements. onSizeChanged passes on the header's new laid-out width and
     * height, and the other four report which part was tapped.
     */
    public interface OnHeaderClickListener {
        void onSizeChanged(int width, int height);

        void onFollowClick();

        void onAvatarClick();

        void onAllAnswersClick();

        void onAnswerClick();
    }

    public TextView questionTitle;
    public TextView allAnswers;
    public TextView doAnswer;
    public View avatar;
    public TextView nickname;
    public TextView follow;
    public OnHeaderClickListener listener;

    public AnswerHeaderView(Context context) {
        this(context, null);
    }

    public AnswerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this LinearLayout, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_answer_header, this, true);
        questionTitle = findViewById(R.id.answer_header_title);
        allAnswers = findViewById(R.id.answer_header_all);
        doAnswer = findViewById(R.id.answer_header_answer);
        avatar = findViewById(R.id.answer_header_avatar);
        nickname = findViewById(R.id.answer_header_nick);
        follow = findViewById(R.id.answer_header_follow);
        // The question title gets no click listener, so tapping it does nothing.
        allAnswers.setOnClickListener(this);
        doAnswer.setOnClickListener(this);
        avatar.setOnClickListener(this);
        nickname.setOnClickListener(this);
        follow.setOnClickListener(this);
    }

    public void setAnswerHeaderCilckListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public void setData(AnswerDetailModule module) {
        // A missing module or data leaves the header as it was rather than clearing it.
        if (module == null || module.getData() == null) {
            return;
        }
        AnswerDetailModule.DataBean data = module.getData();
        questionTitle.setText(data.getTitle());
        nickname.setText(data.getNickName());
        setGuanZhuText(data);
    }

    /** "已关注" once the author is followed, else "关注". */
    public void setGuanZhuText(AnswerDetailModule.DataBean data) {
        // Comparing from the literal side avoids a null dereference: any value other than "1",
        // null included, shows 关注. The method is public, so the host can refresh only the button
        // after a follow toggle.
        follow.setText("1".equals(data.getIs_follow()) ? "已关注" : "关注");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only sizes that change after the listener is set reach the host. If the listener is set
        // after the first layout, that first size is missed until the size changes again.
        if (listener != null) {
            listener.onSizeChanged(w, h);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored.
        if (listener == null) {
            return;
        }
        if (v == follow) {
            listener.onFollowClick();
        } else if (v == avatar || v == nickname) {
            listener.onAvatarClick();
        } else if (v == allAnswers) {
            listener.onAllAnswersClick();
        } else if (v == doAnswer) {
            listener.onAnswerClick();
        }
    }
}
