/*
 * Finds NewsDetailActivity's views in a layout, assigns them to the activity's fields, and routes
 * clicks on six of them to the activity's onViewClicked. Each clickable view is also kept in a
 * field of this binding, so unbind can detach its listener after the activity fields have been
 * nulled. The constructor runs every lookup as required, so the layout must already be set when it
 * is called. unbind clears the target reference first, then every activity field, then the six
 * listeners.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    public NewsDetailActivity target;

    /**
     * These six references hold the clickable views only so unbind can remove their listeners; the
     * activity's own fields are already null by then.
     */
    public View leftView;
    public View rightImgView;
    public View doCommentView;
    public View commenNumView;
    public View skillCollectView;
    public View goodNumView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // Each clickable view follows the same steps: find it as a plain View, cast it into the
        // activity's typed field, keep it here, then attach the debouncing listener.
        View view;
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method and pass the clicked view, so that one
                // handler must tell them apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one call, and no reference is
        // kept here because there is no listener to remove later.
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
        // Bound as a plain View with no cast, so any view class in the layout satisfies this
        // field.
        target.lineRecommend = Utils.findRequiredView(source, R.id.line_recommend, "field 'lineRecommend'");
        target.recommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
        target.linearlayoutAllComment = Utils.findRequiredViewAsType(source, R.id.linearlayout_all_comment, "field 'linearlayoutAllComment'", LinearLayout.class);
        target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", RecyclerView.class);
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
        target.detailsScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'detailsScrollView'", NestedScrollView.class);
        // The three SuperTextView controls at the bottom follow the clickable pattern, so each
        // gets a stored reference and a listener.
        view = Utils.findRequiredView(source, R.id.do_comment, "field 'doComment' and method 'onViewClicked'");
        target.doComment = Utils.castView(view, R.id.do_comment, "field 'doComment'", SuperTextView.class);
        doCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commen_num, "field 'commenNum' and method 'onViewClicked'");
        target.commenNum = Utils.castView(view, R.id.commen_num, "field 'commenNum'", SuperTextView.class);
        commenNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skill_collect, "field 'skillCollect' and method 'onViewClicked'");
        target.skillCollect = Utils.castView(view, R.id.skill_collect, "field 'skillCollect'", SuperTextView.class);
        skillCollectView = view;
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
        // The remaining lookups are plain assignments; a missing id for any of them still fails
        // the whole binding.
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.rightImgTwo = Utils.findRequiredViewAsType(source, R.id.right_img_two, "field 'rightImgTwo'", ImageView.class);
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
        target.lineRecommendShop = Utils.findRequiredView(source, R.id.line_recommend_shop, "field 'lineRecommendShop'");
        target.lineRecommendBottom = Utils.findRequiredView(source, R.id.line_recommend_bottom, "field 'lineRecommendBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before clearing the field lets the clearing below go on
        // after this.target is null.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity release its views; a field added to the
        // constructor needs a matching line here.
        target.left = null;
        target.mid = null;
        target.rights = null;
        target.rightImg = null;
        target.includeRootLayout = null;
        target.lineRecommend = null;
        target.recommendList = null;
        target.linearlayoutAllComment = null;
        target.detailPageLvComment = null;
        target.lll = null;
        target.detailsScrollView = null;
        target.doComment = null;
        target.commenNum = null;
        target.skillCollect = null;
        target.goodNum = null;
        target.bottom = null;
        target.rightImgTwo = null;
        target.shopList = null;
        target.lineRecommendShop = null;
        target.lineRecommendBottom = null;

        // Listeners are removed through the references stored in this binding, because the
        // activity's fields were nulled just above.
        leftView.setOnClickListener(null);
        leftView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        doCommentView.setOnClickListener(null);
        doCommentView = null;
        commenNumView.setOnClickListener(null);
        commenNumView = null;
        skillCollectView.setOnClickListener(null);
        skillCollectView = null;
        goodNumView.setOnClickListener(null);
        goodNumView = null;
    }
}
