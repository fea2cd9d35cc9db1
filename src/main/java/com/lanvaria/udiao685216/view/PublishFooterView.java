/*
 * Footer that inflates its layout and shows either a single skill button or the question and
 * answer buttons, chosen once in the constructor. A click on any button starts the matching
 * publish screen with fixed argument values.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.LetMeAnswerActivity;
import com.lanvaria.udiao685216.activity.PublishQuestionActivity;
import com.lanvaria.udiao685216.activity.PublishSkillAndAnswerActivity;

public class PublishFooterView extends LinearLayout {
    @BindView(R.id.footer_question)
    public SuperTextView footerQuestion;
    @BindView(R.id.footer_answer)
    public SuperTextView footerAnswer;
    @BindView(R.id.footer_skill)
    public SuperTextView footerSkill;

    public PublishFooterView(Context context, boolean isShowPublishSkills) {
        super(context);
        setupFooter(isShowPublishSkills);
    }

    private void setupFooter(boolean isShowPublishSkills) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_footer, this, true);
        // Binding must follow inflation, because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // The flag cannot change after construction: true shows only the skill button, false shows
        // the other two.
        if (isShowPublishSkills) {
            footerQuestion.setVisibility(GONE);
            footerAnswer.setVisibility(GONE);
            footerSkill.setVisibility(VISIBLE);
        } else {
            footerSkill.setVisibility(GONE);
            footerQuestion.setVisibility(VISIBLE);
            footerAnswer.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.footer_question, R.id.footer_answer, R.id.footer_skill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.footer_question:
                PublishQuestionActivity.startWithQuestionId(getContext(), String.valueOf(-1));
                break;
            case R.id.footer_answer:
                LetMeAnswerActivity.start(getContext());
                break;
            case R.id.footer_skill:
                PublishSkillAndAnswerActivity.start(getContext(), "2", String.valueOf(-1), "", "-1");
                break;
        }
    }
}
