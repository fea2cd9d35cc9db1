/*
 * Header with two buttons, ask and answer, inflated from view_qanda_header into this layout. Both
 * use this view as their click listener: ask opens PublishQuestionActivity with question id "-1",
 * and answer opens LetMeAnswerActivity. Each then logs the MobclickAgent event udiao021 with a
 * name attribute identifying the tapped button.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.LetMeAnswerActivity;
import com.lanvaria.udiao685216.activity.PublishQuestionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Things here uses XML to create and inflate.
 */
public class QandAHeaderView extends LinearLayout implements View.OnClickListener {
    public SuperTextView askButton, answerButton;

    public QandAHeaderView(Context context) {
        super(context);
        init();
    }

    public QandAHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QandAHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qanda_header, this, true);
        askButton = view.findViewById(R.id.ask);
        answerButton = view.findViewById(R.id.answer);
        // Bold is faked through the text paint, so the typeface set by the layout is kept.
        askButton.getPaint().setFakeBoldText(true);
        answerButton.getPaint().setFakeBoldText(true);
        askButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than ask and answer fall through and do nothing.
        switch (v.getId()) {
            case R.id.ask:
                PublishQuestionActivity.startWithQuestionId(getContext(), "-1");
                Map<String, Object> map2 = new HashMap<>();
                map2.put("name", "我要提问");
                // Both buttons log the same event id; only the name value tells the two apart.
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao021", map2);

                break;
            case R.id.answer:
                LetMeAnswerActivity.start(getContext());
                Map<String, Object> map = new HashMap<>();
                map.put("name", "我要回答");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao021", map);
                break;
        }
    }
}
