/*
 * Renders the header of a question detail screen from one AnswerListModule.DataBean: title,
 * avatar, nickname and city, a follow button, a description with a photo grid, and an answers and
 * collections count line. Each constructor calls init, which inflates the layout into this view,
 * binds the children and installs a three-column ImageGridAdapter whose taps open
 * ImgPreviewActivity. setHeaderData then fills the views and installs the avatar, follow and
 * expand listeners, so those taps do nothing before it runs. Avatar and follow taps are posted as
 * EventMessage objects on the default EventBus rather than handled here, and mQuestionInfo is
 * saved and restored through QAndADetailHeaderViewAutoSaveState.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.Arg;
import unnamed.EventMessage;

public class QAndADetailHeaderView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {
    /**
     * 为 false 时恢复状态不读取已保存的字段
     */
    public static boolean autoRestoreEnabled = true;
    public Typeface iconFont;
    /**
     * Data last passed to setHeaderData. The follow click reads its flag at tap time, and it is
     * the one field written to and read from the saved state Bundle.
     */
    @Arg
    public AnswerListModule.DataBean mQuestionInfo;
    /**
     * Full description text, filled and shown only by the expand click.
     */
    public TextView questionDescribeAll;
    /**
     * 问题标题
     */
    public TextView qaTitle;
    /**
     * 回答数,收藏数
     */
    public TextView ansCollectNum;
    /**
     * 展开按钮
     */
    public TextView expandButton;

    /**
     * Holds the collapsed description. It is hidden when there are no photos and no details, or
     * once expand is tapped.
     */
    public RelativeLayout questionDesLayout;
    /**
     * 照片列表
     */
    public RecyclerView imgList;
    /**
     * 用户信息
     */
    public RelativeLayout newsUserBar;
    /**
     * 用户头像
     */
    public CircleImageView avatar;
    public SuperTextView fishImgNum;
    /**
     * 昵称
     */
    public TextView nickname;
    /**
     * 关注
     */
    public SuperTextView followButton;
    /**
     * 地址
     */
    public TextView city;
    /**
     * Bound to the same id as newsUserBar, so both fields refer to one view.
     */
    public RelativeLayout newsUserLayout;
    /**
     * 描述
     */
    public TextView questionDescribe;

    public QAndADetailHeaderView(Context context) {
        super(context);
        init();
    }

    public QAndADetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Loaded from the app assets each time a header is built, and used only for the expand
        // label.
        iconFont = Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf");
        // With attachToRoot true, the layout's children are added to this view and the returned
        // view is this. The view.findViewById calls and the plain findViewById calls in bindViews
        // therefore search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qadetail_header, this, true);
        bindViews(view);
    }

    private void bindViews(View view) {
        questionDescribeAll = view.findViewById(R.id.question_describe_all);
        qaTitle = view.findViewById(R.id.qa_title);
        avatar = view.findViewById(R.id.avatar);
        nickname = view.findViewById(R.id.inckname);
        city = view.findViewById(R.id.picture_time);
        followButton = view.findViewById(R.id.person_guanzhu);
        newsUserLayout = view.findViewById(R.id.news_user);
        questionDescribe = view.findViewById(R.id.question_describe);
        ansCollectNum = findViewById(R.id.ans_colllect_num);
        expandButton = findViewById(R.id.zhankai);
        questionDesLayout = findViewById(R.id.rl_question_des);
        newsUserBar = findViewById(R.id.news_user);
        fishImgNum = findViewById(R.id.fish_img_num);
        imgList = findViewById(R.id.img_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        ImageGridAdapter imageAdapter = new ImageGridAdapter(R.layout.item_single_img);
        imageAdapter.setOnItemClickListener(this);
        imgList.setLayoutManager(layoutManager);
        imgList.setAdapter(imageAdapter);
    }

    public QAndADetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fills the count line. For example, ("5", "2") gives "5个回答 · 2收藏", with the second argument
     * placed as the collection count.
     */
    public void setAnswerCountText(String answercount, String iscollect) {
        ansCollectNum.setText(String.format("%s个回答 · %s收藏", answercount, iscollect));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageGridAdapter imgAdapter = (ImageGridAdapter) adapter;
        if (imgAdapter.getItemCount() >= 0) {
            // The cast needs the photo list given to setNewData to be an ArrayList. The preview
            // opens at the tapped position.
            ImgPreviewActivity.start(getContext(), (ArrayList<String>) adapter.getData(), position, false);
        }
    }

    public void setHeaderData(final AnswerListModule.DataBean data) {
        mQuestionInfo = data;
        // Needs the adapter set in bindViews. Its new item count, the photo count, decides the
        // layout branch below.
        ImageGridAdapter imgAdapter = (ImageGridAdapter) imgList.getAdapter();
        imgAdapter.setNewData(data.getPhoto());

        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap is not handled here; code 41 is posted for whatever subscriber
                // listens on the default bus.
                EventBus.getDefault().post(new EventMessage(41));
            }
        });

        // Requires a non-null user id on data and a cached user. When the question's user id
        // equals the cached user's id, the follow button is hidden.
        if (data.getUserid().equals(Cache.getInstance().getUserInfo().userid))
            followButton.setVisibility(View.GONE);

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles are chosen from mQuestionInfo's flag as it stands before the tap, and
                // they show the opposite state. "0" switches to the look that "1" gets at bind
                // time (stroke 2, normal_white00 fill, 已关注), and any other value switches to the
                // filled +关注 look. The flag itself is not changed here.
                followButton.setStrokeWidth(("0".equals(mQuestionInfo.getIs_problem_follow()) ? 2.0F : 0.0F));
                followButton.setSolid("0".equals(mQuestionInfo.getIs_problem_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
                followButton.setTextColor("0".equals(mQuestionInfo.getIs_problem_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.main_color) : ContextCompat.getColor(App.instance.getContext(), R.color.normal_white));
                followButton.setText("0".equals(mQuestionInfo.getIs_problem_follow()) ? "已关注" : "+关注");
                // Posted after the restyle; nothing in this view acts on code 42.
                EventBus.getDefault().post(new EventMessage(42));
            }
        });

        qaTitle.getPaint().setFakeBoldText(true);
        qaTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        ShowImageUtils.showUrlWhitePlaceholder(data.getFace(), avatar);
        nickname.setText(data.getNickname());
        city.setText(data.getCity());
        followButton.setStrokeWidth(("1".equals(data.getIs_problem_follow()) ? 2.0F : 0.0F));
        followButton.setSolid("1".equals(data.getIs_problem_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
        followButton.setTextColor("1".equals(data.getIs_problem_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.main_color) : ContextCompat.getColor(App.instance.getContext(), R.color.normal_white));
        followButton.setText("1".equals(data.getIs_problem_follow()) ? "已关注" : "+关注");
        // One LayoutParams object is mutated by every branch below and by the expand click.
        // addRule with BELOW replaces the previous anchor, so the count line sits under whichever
        // anchor was set last.
        LayoutParams lp = (LayoutParams) ansCollectNum.getLayoutParams();
        // With no photos and no details, the description block is hidden and the count line moves
        // up under the user bar.
        if (imgAdapter.getItemCount() == 0 && StringUtil.isEmptyString(data.getDetails())) {
            if (questionDesLayout.getVisibility() != View.GONE)
                questionDesLayout.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.BELOW, R.id.news_user);
            ansCollectNum.setLayoutParams(lp);
        } else {
            // With no photos and details of at most 10 characters (8 characters, for example),
            // expand is hidden. One photo or 11 characters shows it.
            if (imgAdapter.getItemCount() == 0 && data.getDetails().length() <= 10) {
                expandButton.setVisibility(View.GONE);
            } else {
                expandButton.setVisibility(View.VISIBLE);
                expandButton.setTypeface(iconFont);
                expandButton.setText(String.format("%s展开", getResources().getString(R.string.font_tupian)));
                // Expanding swaps the collapsed block for the full text, reveals the grid if it
                // has photos, and re-anchors the count line under img_list.
                expandButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (questionDesLayout.getVisibility() != View.GONE)
                            questionDesLayout.setVisibility(View.GONE);
                        questionDescribeAll.setText(data.getDetails());
                        if (questionDescribeAll.getVisibility() != View.VISIBLE)
                            questionDescribeAll.setVisibility(View.VISIBLE);
                        if (imgAdapter.getItemCount() > 0) imgList.setVisibility(View.VISIBLE);
                        lp.addRule(RelativeLayout.BELOW, R.id.img_list);
                        ansCollectNum.setLayoutParams(lp);
                    }
                });
            }
            // Shown in both sub-cases, so the collapsed description is what appears until expand
            // is tapped.
            if (questionDesLayout.getVisibility() != View.VISIBLE)
                questionDesLayout.setVisibility(View.VISIBLE);
            questionDescribe.setVisibility(View.VISIBLE);
            questionDescribe.setText(data.getDetails());

            lp.addRule(RelativeLayout.BELOW, R.id.rl_question_des);
            ansCollectNum.setLayoutParams(lp);
        }
        ansCollectNum.setText(String.format("%s个回答 · %s收藏", data.getAnswercount(), data.getCollectcount()));

        if (newsUserBar.getVisibility() != View.VISIBLE)
            newsUserBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // When autoRestoreEnabled is false, only the super state is unwrapped and mQuestionInfo
        // keeps its current value. Restoring only sets the field; setHeaderData is not rerun.
        super.onRestoreInstanceState(QAndADetailHeaderViewAutoSaveState.restoreState(this, state));
    }

    /**
     * Wraps the parent state together with mQuestionInfo in a Bundle, which onRestoreInstanceState
     * unwraps.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        return QAndADetailHeaderViewAutoSaveState.saveState(this, super.onSaveInstanceState());
    }

    /**
     * Photo grid adapter. Each item is one image URL, shown in R.id.img of item_single_img at a
     * fixed size.
     */
    public static class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LinearLayout.LayoutParams imageParams;
        public LinearLayout.LayoutParams firstImageParams;

        public ImageGridAdapter(int layoutResId) {
            super(layoutResId);
            // Cell width is a third of the screen width minus 36dp. At 1080px wide and density 3,
            // that is (1080 - 108) / 3 = 324px, the 74dp height is 222px, and the 3dp margin is
            // 9px.
            int imageWidth = ((ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 36))) / 3;
            int imageHeight = DensityUtil.dpToPx(App.instance.getContext(), 74);
            int margin = DensityUtil.dpToPx(App.instance.getContext(), 3);
            imageParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
            firstImageParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
            // Only firstImageParams carries the 3dp left and right margins.
            firstImageParams.setMargins(margin, 0, margin, 0);
            firstImageParams.width = imageWidth;
            firstImageParams.height = imageHeight;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // The cell at layout position 1 gets the margined params, and every other cell gets
            // the plain ones.
            if (helper.getLayoutPosition() == 1) {
                helper.getView(R.id.img).setLayoutParams(firstImageParams);
            } else {
                helper.getView(R.id.img).setLayoutParams(imageParams);
            }
            ShowImageUtils.showUrl(item, (ImageView) helper.getView(R.id.img));
        }

    }
}
