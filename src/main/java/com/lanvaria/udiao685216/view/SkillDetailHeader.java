/*
 * Builds the header for a skill detail screen. It inflates its own layout and fills the title,
 * author avatar, nickname, place and time line and a follow button from a
 * SkillDetailsModule.DataBean. Taps on the author and follow views go to one
 * OnHeaderClickListener. The constructor inflates and binds the views through ButterKnife, so
 * setData and setGuanZhuText work only once construction has finished. setData draws the whole
 * header, while setGuanZhuText repaints just the follow button with the same is_follow mapping.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.SkillDetailsModule;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SkillDetailHeader extends LinearLayout {
    @BindView(R.id.news_title)
    public TextView newsTitle;
    @BindView(R.id.avatar)
    public CircleImageView avatar;
    @BindView(R.id.inckname)
    public TextView inckname;
    @BindView(R.id.person_guanzhu)
    public SuperTextView personGuanzhu;
    @BindView(R.id.picture_time)
    public TextView pictureTime;
    @BindView(R.id.news_user)
    public RelativeLayout newsUser;

    public SkillDetailHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout. It
        // has to happen before ButterKnife.bind so that the bound ids exist inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_skill_detail_header, this, true);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler through
        // SkillDetailHeader_ViewBinding. Every later method reads those fields, so they must be
        // non-null by then.
        ButterKnife.bind(this);
        newsTitle.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.avatar, R.id.inckname, R.id.person_guanzhu})
    public void onViewClicked(View view) {
        // Taps that arrive before a listener has been set, or after it was set to null, are
        // dropped silently.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            // Avatar and nickname both lead to onUserClick; only the follow button triggers
            // onFollowClick.
            case R.id.inckname://昵称
                listener.onUserClick();
                break;
            case R.id.avatar://头像
                listener.onUserClick();
                break;
            case R.id.person_guanzhu://个人关注
                listener.onFollowClick();
                break;
        }
    }


    public interface OnHeaderClickListener {

        void onUserClick();//用户查看

        void onFollowClick();//关注/取消关注

        void onRangeChanged(int mScrollY, int oldScrollY);
    }

    public OnHeaderClickListener listener;

    /**
     * Holds a single listener; a later call replaces it, and passing null mutes all header taps.
     */
    public void setAnswerHeaderCilckListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(final SkillDetailsModule.DataBean mDetailsModule) {

        newsTitle.setText(mDetailsModule.getTitle());
        inckname.setText(mDetailsModule.getNickname());
        ShowImageUtils.showAvatar(mDetailsModule.getFace(), avatar);//头像
        // With a non-empty city the line reads "<city> · <time>"; with an empty city it shows only
        // the time.
        if (StringUtil.isNonEmpty(mDetailsModule.getCity())) {
            pictureTime.setText(String.format("%s · %s", mDetailsModule.getCity(), mDetailsModule.getTime()));//拍摄时间
        } else {
            pictureTime.setText(String.format("%s", mDetailsModule.getTime()));//拍摄时间
        }
        // An is_follow equal to the string "1" means followed: 2f stroke, normal_white00 fill,
        // main_color text and "已关注". Any other value, including null, gives no stroke, a
        // main_color fill, white text and "+关注".
        personGuanzhu.setStrokeWidth("1".equals(mDetailsModule.getIs_follow()) ? 2f : 0);//是否关注
        personGuanzhu.setSolid("1".equals(mDetailsModule.getIs_follow()) ? ContextCompat.getColor(App.instance.getAppContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getAppContext(), R.color.main_color));//关注颜色
        personGuanzhu.setTextColor("1".equals(mDetailsModule.getIs_follow()) ? ContextCompat.getColor(App.instance.getAppContext(), R.color.main_color) : ContextCompat.getColor(App.instance.getAppContext(), R.color.normal_white));//字体颜色
        personGuanzhu.setText("1".equals(mDetailsModule.getIs_follow()) ? "已关注" : "+关注");//关注

        // The author row becomes visible on the first setData call and stays visible on later
        // calls.
        if (newsUser.getVisibility() != View.VISIBLE) {
            newsUser.setVisibility(View.VISIBLE);
        }
        //强制下层textview重新布局
        newsTitle.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) newsTitle.getLayoutParams();
                layoutParams.height = newsTitle.getMeasuredHeight();
                newsTitle.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Repaints only the follow button from is_follow, with the same stroke, fill, text colour and
     * label mapping as setData, and leaves the rest of the header untouched.
     */
    public void setGuanZhuText(final SkillDetailsModule.DataBean mDetailsModule) {
        personGuanzhu.setStrokeWidth("1".equals(mDetailsModule.getIs_follow()) ? 2f : 0);//是否关注
        personGuanzhu.setSolid("1".equals(mDetailsModule.getIs_follow()) ? ContextCompat.getColor(App.instance.getAppContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getAppContext(), R.color.main_color));//关注颜色
        personGuanzhu.setTextColor("1".equals(mDetailsModule.getIs_follow()) ? ContextCompat.getColor(App.instance.getAppContext(), R.color.main_color) : ContextCompat.getColor(App.instance.getAppContext(), R.color.normal_white));//字体颜色
        personGuanzhu.setText("1".equals(mDetailsModule.getIs_follow()) ? "已关注" : "+关注");//关注
    }
}
