/*
 * Binds the views of VideoDetailActivity's layout to the activity's fields and sends clicks on ten
 * of them to onViewClicked, following ButterKnife's binding pattern. The constructor looks up each
 * view by id and fails at once if one is absent or of the wrong type. It keeps every click-wired
 * view in a field of its own so that unbind can later detach the listener. unbind nulls the
 * activity's fields and those listeners and may be called only once per binding.
 */
package com.lanvaria.udiao685216.activity.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.UdiaoVideoCover;
import com.shizhefei.view.indicator.FixedIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
    public VideoDetailActivity target;

    /**
     * Each of these fields keeps a view that has a click listener, so unbind can remove the
     * listener even after the activity's own field has been nulled.
     */
    public View videoBackView;
    public View operationView;
    public View avatarView;
    public View nicknameView;
    public View followView;
    public View commentView;
    public View commentCountView;
    public View collectView;
    public View goodNumberView;
    public View buyTeachView;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Binds against the window's decor view, which contains the whole inflated layout, so the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from source or the view is not of the named class;
     * the quoted text names the field in that error message.
     */
    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a click listener: it is found once,
        // cast into the field, stored in its own field and given a listener.
        View view;
        // Plain fields without click handling are bound in one call that finds and casts together.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", UdiaoVideoCover.class);
        view = Utils.findRequiredView(source, R.id.video_back, "field 'videoBack' and method 'onViewClicked'");
        target.videoBack = Utils.castView(view, R.id.video_back, "field 'videoBack'", ImageView.class);
        videoBackView = view;
        // DebouncingOnClickListener drops a second click that arrives too soon after the first, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click-wired view calls the same onViewClicked with itself as argument; the
                // activity has to tell the views apart by id.
                target.onViewClicked(v);
            }
        });
        // The operation button follows the same steps: find, cast into the field, keep it for
        // unbind, attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.operation, "field 'operation' and method 'onViewClicked'");
        target.operation = Utils.castView(view, R.id.operation, "field 'operation'", ImageView.class);
        operationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'title'", TextView.class);
        target.teachRecommend = Utils.findRequiredViewAsType(source, R.id.teach_recommend, "field 'teachRecommend'", RecyclerView.class);
        // The avatar, nickname and follow views all open handling in onViewClicked; only the
        // stored view fields differ.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id, field name and label use "inckname" as written, while the kept view lives in
        // nicknameView; all three must stay in step with the layout and the activity field.
        view = Utils.findRequiredView(source, R.id.inckname, "field 'inckname' and method 'onViewClicked'");
        target.inckname = Utils.castView(view, R.id.inckname, "field 'inckname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_guanzhu, "field 'personGuanzhu' and method 'onViewClicked'");
        target.personGuanzhu = Utils.castView(view, R.id.person_guanzhu, "field 'personGuanzhu'", SuperTextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pictureTime is display-only, so it gets a field but no listener and no kept view.
        target.pictureTime = Utils.findRequiredViewAsType(source, R.id.picture_time, "field 'pictureTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.do_comment, "field 'doComment' and method 'onViewClicked'");
        target.doComment = Utils.castView(view, R.id.do_comment, "field 'doComment'", SuperTextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The comment-count view is clickable too, separate from the doComment button above it.
        view = Utils.findRequiredView(source, R.id.teach_comment_number, "field 'teachCommentNumber' and method 'onViewClicked'");
        target.teachCommentNumber = Utils.castView(view, R.id.teach_comment_number, "field 'teachCommentNumber'", SuperTextView.class);
        commentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teach_collect, "field 'teachCollect' and method 'onViewClicked'");
        target.teachCollect = Utils.castView(view, R.id.teach_collect, "field 'teachCollect'", SuperTextView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_good_number, "field 'detailGoodNumber' and method 'onViewClicked'");
        target.detailGoodNumber = Utils.castView(view, R.id.detail_good_number, "field 'detailGoodNumber'", SuperTextView.class);
        goodNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view id is details_buy_teach_bottom while the activity field is detailsBuyTeach;
        // renaming one side alone breaks the lookup or the assignment.
        view = Utils.findRequiredView(source, R.id.details_buy_teach_bottom, "field 'detailsBuyTeach' and method 'onViewClicked'");
        target.detailsBuyTeach = Utils.castView(view, R.id.details_buy_teach_bottom, "field 'detailsBuyTeach'", SuperTextView.class);
        buyTeachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound as plain fields; none of them gets a click listener here.
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.newsUser = Utils.findRequiredViewAsType(source, R.id.news_user, "field 'newsUser'", RelativeLayout.class);
        target.tabComment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'tabComment'", FixedIndicatorView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
        // These separators are kept as plain View, so no cast or type check is done on them.
        target.lineRecommendShop = Utils.findRequiredView(source, R.id.line_recommend_shop, "field 'lineRecommendShop'");
        target.videoLine = Utils.findRequiredView(source, R.id.video_line, "field 'videoLine'");
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.lineRecommendBottom = Utils.findRequiredView(source, R.id.line_recommend_bottom, "field 'lineRecommendBottom'");
        // Binds last; if any earlier required view is missing, the constructor throws before
        // reaching it and the activity is left partly bound.
        target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", RelativeLayout.class);
    }

    /**
     * Must be called no more than once per binding; a second call throws instead of silently doing
     * nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A null target shows that unbind already ran, so a repeated call fails here before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        // Nulling the activity's fields lets the old views be collected while the activity object
        // lives on.
        target.detailPlayer = null;
        target.videoBack = null;
        target.operation = null;
        target.title = null;
        target.teachRecommend = null;
        target.avatar = null;
        target.inckname = null;
        target.personGuanzhu = null;
        target.pictureTime = null;
        target.doComment = null;
        target.teachCommentNumber = null;
        target.teachCollect = null;
        target.detailGoodNumber = null;
        target.detailsBuyTeach = null;
        target.bottom = null;
        target.newsUser = null;
        target.tabComment = null;
        target.viewpager = null;
        target.collapsingtoolbarlayout = null;
        target.appbarlayout = null;
        target.shopList = null;
        target.lineRecommendShop = null;
        target.videoLine = null;
        target.content = null;
        target.lineRecommendBottom = null;
        target.activityDetailPlayer = null;

        // The listeners hold a reference to target, so each is detached before its view field is
        // dropped; the ten stored views match the ten listeners set in the constructor.
        videoBackView.setOnClickListener(null);
        videoBackView = null;
        operationView.setOnClickListener(null);
        operationView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        followView.setOnClickListener(null);
        followView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        goodNumberView.setOnClickListener(null);
        goodNumberView = null;
        buyTeachView.setOnClickListener(null);
        buyTeachView = null;
    }
}
