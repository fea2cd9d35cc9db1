/*
 * Shows the detail page of a news item or a skill item. The top bar, a web view of the item's
 * content with a profile header above it, recommended items, related shop goods, a paged comment
 * list and a bottom bar for like, collect and comment are all on one page. onCreate reads the item
 * id and source type, then setupViews builds the web view and lists and requests the detail. The
 * detail response loads the content page and fills the header. When the page first reaches 100%
 * progress, comments load, and after 800 ms RefreshHandler switches the web view to wrap its
 * content and shows the lower sections. sourceType picks the server-side type code throughout:
 * NEWS_FLAG gives 5, anything else gives 2.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.CommentAdapter;
import com.lanvaria.udiao685216.adapter.item.ShopListAdapter;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.SkillDetailsModule;
import com.lanvaria.udiao685216.module.comment.CommentBean;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.view.SkillDetailHeader;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import unnamed.Arg;
import unnamed.ErrorResponse;
import unnamed.WebBridge;
import unnamed.RequestCallback;

public class NewsDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ShareDialogFragment.OnShareSelectedListener {

    /**
     * sourceType is compared against this value everywhere to tell news from skill: for example
     * "1" selects type code 5 and the "newsshow" page names, while any other value selects 2 and
     * "skillshow".
     */
    public static final String NEWS_FLAG = "1";
    /**
     * Passed as the second argument of getSkillDetail for every detail request, whatever the
     * source type.
     */
    public static final String SKILL_FLAG = "0";
    /**
     * When false, onCreate and onSaveInstanceState skip NewsDetailActivityAutoSaveState. Being
     * static, it applies to every instance.
     */
    public static boolean SAVE_STATE_ENABLED = true;

    /**
     * Only read from the launching intent, not from the saved bundle, and shown as the top bar
     * title in setupViews.
     */
    public String barTitle = "";

    @Arg
    public boolean hasMoreComments = true;

    /**
     * Number of the next comment page to request. It is reset to 1 on first page load and after
     * posting a comment, and incremented only after a full page of 10.
     */
    public int page = 1;
    /**
     * Makes the first 100% progress callback the only one that starts the comment load and the
     * height adjustment, even if progress reaches 100 again later.
     */
    public boolean pageLoaded = false;

    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.mid)
    public TextView mid;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.lll)
    public LinearLayout lll;
    /**
     * Created in loadWebPage from preAgentWeb, so it stays null until the detail request succeeds.
     * Every lifecycle call checks it for null.
     */
    public AgentWeb agentWeb;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;
    @BindView(R.id.recommend_list)
    public RecyclerView recommendList;
    @BindView(R.id.shop_list)
    public RecyclerView shopList;
    @BindView(R.id.line_recommend)
    public View lineRecommend;
    @BindView(R.id.line_recommend_bottom)
    public View lineRecommendBottom;
    @BindView(R.id.line_recommend_shop)
    public View lineRecommendShop;
    @Arg
    public String dataId;

    //当前类的事件类型:经验还是资讯（用于区分查询经验和资讯的详情）
    @Arg
    public String sourceType;

    @Arg
    public SkillDetailsModule detailModule;
    /**
     * Built once in setupViews with clients and error page set but no URL. loadWebPage turns it
     * into agentWeb by calling go.
     */
    public AgentWeb.PreAgentWeb preAgentWeb;
    /**
     * Holds only the most recent comment list or comment post request, which onDestroy cancels.
     * Earlier calls are replaced without being kept.
     */
    public Call requestCall;
    /**
     * Created in loadWebPage and inserted above the web view. bindHeader does nothing with it
     * until it exists.
     */
    public SkillDetailHeader header;
    @BindView(R.id.commen_num)
    public SuperTextView commenNum;
    @BindView(R.id.good_num)
    public SuperTextView goodNum;
    @BindView(R.id.do_comment)
    public SuperTextView doComment;
    @BindView(R.id.skill_collect)
    public SuperTextView skillCollect;
    @BindView(R.id.details_scroll_view)
    public NestedScrollView detailsScrollView;
    @BindView(R.id.detail_page_lv_comment)
    public RecyclerView detailPageLvComment;
    @BindView(R.id.linearlayout_all_comment)
    public LinearLayout linearlayoutAllComment;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    @BindView(R.id.right_img_two)
    public ImageView rightImgTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle goes to NewsDetailActivityAutoSaveState before super.onCreate, and only on
        // recreation with SAVE_STATE_ENABLED set.
        if (SAVE_STATE_ENABLED && savedInstanceState != null)
            NewsDetailActivityAutoSaveState.restoreState(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_news_detail);
        // Binding must come before setupViews and every later use of the annotated views, because
        // they are null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        // On recreation the id and type come from the keys written in onSaveInstanceState, with
        // "0" as the fallback. A fresh start reads the same keys from the intent built by launch.
        if (savedInstanceState != null) {
            dataId = savedInstanceState.getString("mDataId", "0");
            sourceType = savedInstanceState.getString("sAndr", "0");
        } else {
            dataId = getIntent().getStringExtra("mDataId");
            barTitle = getIntent().getStringExtra("barTitle");
            sourceType = getIntent().getStringExtra("sAndr");
        }
        // Starts the whole load chain. Views and web shell are set up first, then the detail
        // request goes out.
        setupViews();

    }

    @Override
    public void onDestroy() {
        // The web view lifecycle is destroyed before super.onDestroy. The pending request is then
        // cancelled so its callback does not run against a destroyed screen, and the share API is
        // released.
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        if (requestCall != null)
            requestCall.cancel();
        UMShareAPI.get(this).release();
    }

    /**
     * Handles taps on views inside a comment row. The avatar and user name open the commenter's
     * profile. The comment text opens an input dialog whose text is posted as a reply to that
     * comment.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.comment_item_logo && adapter instanceof CommentAdapter) {
            // Both checks must pass before the cast to CommentDetailBean, since rows can hold
            // other item types.
            if (adapter.getItem(position) != null && adapter.getItem(position) instanceof CommentDetailBean) {
                PersonActivity.startWithTab(this, ((CommentDetailBean) ((CommentAdapter) adapter).getItem(position)).getUserid(), 0);
            }
        } else if (view.getId() == R.id.comment_item_content && adapter instanceof CommentAdapter) {
            if (adapter.getItem(position) != null && adapter.getItem(position) instanceof CommentDetailBean) {
                final CommentDetailBean item = (CommentDetailBean) ((CommentAdapter) adapter).getItem(position);

                // A null nickname becomes an empty string, so the dialog title never contains the
                // word "null".
                new KeyMapDailog(String.format("回复%s", (null == item.getNickName() ? "" : item.getNickName())), new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String content) {
                        // The reply goes to this item's id, addressed to the commenter. The
                        // comment's own id is passed as the floor value, unlike a new top-level
                        // comment, which passes null.
                        if (NewsDetailActivity.this.detailModule != null)
                            postComment(NewsDetailActivity.this.detailModule.getData().getId(), item.getUserid(), content, String.valueOf(item.getId()));
                    }
                }).show(getSupportFragmentManager(), "");

            }
        } else if (view.getId() == R.id.comment_item_userName && adapter instanceof CommentAdapter) {
            PersonActivity.startWithTab(this, ((CommentDetailBean) ((CommentAdapter) adapter).getItem(position)).getUserid(), 0);
        }

    }

    /**
     * Recommended items open a new detail screen of the same source type, and this screen closes.
     * The bar title and the tracking label both depend on whether sourceType is NEWS_FLAG.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof RecommendAdapter) {
            String id = ((RecommendAdapter) adapter).getItem(position).getId();
            launch(this, id, sourceType, NEWS_FLAG.equals(sourceType) ? "资讯详情" : "技巧详情");

            if (!isFinishing()) finish();
            ButtonUtil.trackEvent(!NEWS_FLAG.equals(sourceType) ? "技巧详情" : "资讯详情", "udiao037");
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before super.onPause and resumed after super.onResume, so it is
        // active only while the activity is.
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The keys "mDataId" and "sAndr" match the ones onCreate reads back, so a recreated screen
        // reloads the same item.
        NewsDetailActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
        outState.putString("mDataId", dataId);
        outState.putString("sAndr", sourceType);
    }

    /**
     * One handler covers the bottom bar and the top bar buttons. A fast repeated click is dropped
     * before any branch runs.
     */
    @OnClick({R.id.left, R.id.good_num, R.id.commen_num, R.id.do_comment, R.id.skill_collect, R.id.right_img})
    public void onViewClicked(View view) {
        if (ButtonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.commen_num:
                // Scrolls the outer NestedScrollView to the top edge of the comment block, which
                // sits below the web view and the recommendation sections.
                detailsScrollView.smoothScrollTo(0, linearlayoutAllComment.getTop());

                break;
            case R.id.left:
                finish();
                break;
            case R.id.do_comment:
                new KeyMapDailog("说说你的看法", new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String content) {
                        if (NewsDetailActivity.this.detailModule != null) {
                            // A new top-level comment is addressed to the item's author with a
                            // null floor, unlike replies, which pass the id or floor of the
                            // comment they answer.
                            postComment(NewsDetailActivity.this.detailModule.getData().getId(), detailModule.getData().getUserid(), content, null);
                        }
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.right_img:
                // Share, collect and like all need the loaded detail, so they do nothing until
                // loadSkillDetail has succeeded.
                if (detailModule == null) return;
                // The first photo is used as the share image when there is one, otherwise a fixed
                // logo image. 7 and the page name are passed to the dialog together with the
                // item's title and id.
                ShareDialogFragment.newInstance(true,
                        detailModule.getData().getPhoto() != null && detailModule.getData().getPhoto().size() != 0 ? detailModule.getData().getPhoto().get(0) : "http://www.appmaker.example/img/logo.png",
                        detailModule.getData().getTitle(), detailModule.getData().getId(), 7, NEWS_FLAG.equals(sourceType) ? "newsShow" : "skillShow").show(getFragmentManager(), "sharedialogfragment");
                break;
            case R.id.skill_collect:
                if (detailModule == null) return;
                // The request's callbacks are empty. The state below is toggled locally at once,
                // whatever the server answers.
                RequestCenter.collect(this.detailModule.getData().getId(), this.detailModule.getData().getUserid(), String.valueOf(NEWS_FLAG.equals(sourceType) ? 5 : 2), new RequestCallback() {
                    @Override
                    public void onSuccess(Object success) {


                    }

                    @Override
                    public void onFailure(Object error) {

                    }
                });
                String is_collect = detailModule.getData().getIs_collect();

                SkillDetailsModule.DataBean data = detailModule.getData();

                // Toggles the flag between "1" and "0". Any value other than "1", including null,
                // counts as not collected and becomes "1".
                data.setIs_collect("1".equals(is_collect) ? "0" : "1");

                ToastUtils.show("1".equals(data.getIs_collect()) ? "已收藏" : "取消收藏");
                detailModule.setData(data);
                skillCollect.setDrawable("1".equals(detailModule.getData().getIs_collect()) ? R.drawable.icon_collection_ok :
                        R.drawable.icon_collection);
                break;
            case R.id.good_num:
                if (detailModule == null) return;
                // As with collect, the request result is ignored and the like state is flipped
                // locally right away.
                sendLike(this.detailModule.getData().getId(), this.detailModule.getData().getUserid());
                SkillDetailsModule.DataBean data1 = detailModule.getData();
                data1.setIs_like("1".equals(data1.getIs_like()) ? "0" : "1");

                ToastUtils.show("1".equals(data1.getIs_like()) ? "点赞成功" : "取消点赞");
                goodNum.setDrawable("1".equals(data1.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);

                // The count is changed only when the server gave a numeric string. Example: "7"
                // while not liked becomes 8 after liking; "7" while liked becomes 6. A negative
                // result is shown as "0".
                if (StringUtil.isNumeric(detailModule.getData().getPraisecount())) {
                    try {
                        int likeCount = Integer.parseInt(detailModule.getData().getPraisecount());
                        likeCount = "1".equals(data1.getIs_like()) ? ++likeCount : --likeCount;
                        goodNum.setText(likeCount >= 0 ? String.valueOf(likeCount) : "0");
                        data1.setPraisecount(String.valueOf(likeCount));
                    } catch (NumberFormatException e) {
                    }
                }
                detailModule.setData(data1);
                break;
            default:

                break;
        }
    }

    /**
     * Filters every resource request the page makes by a lowercase substring match on its URL.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            url = url.toLowerCase();
            // A URL that contains none of the listed substrings gets an empty response, with no
            // mime type, encoding or data, so that resource is not loaded. Matching URLs go
            // through default handling.
            if (!(url.contains("qq")
                    || url.contains("wx")
                    || url.contains("webnode.appmaker.example".toLowerCase())
                    || url.contains("appmaker")
                    || url.contains("appmaker")
                    || url.contains("thirdqq")
                    || url.contains("thirdwx"))) {
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, url);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Runs once, on the first callback reporting 100% progress. Comments load only after
            // the content page is done, and loadCommentData relies on detailModule, which exists
            // by then.
            if (!NewsDetailActivity.this.pageLoaded && newProgress == 100) {
                NewsDetailActivity.this.pageLoaded = true;
                NewsDetailActivity.this.page = 1;

                //先加载评论数据
                loadCommentData();
                // The 800 ms delay gives the loaded page time to lay out before RefreshHandler
                // resizes the web view. The handler keeps only a weak reference to this activity.
                new RefreshHandler(NewsDetailActivity.this).sendEmptyMessageDelayed(0, 800);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    /**
     * 加载评论内容
     */
    private void loadCommentData() {
        LogUtil.log("getCommentData", System.currentTimeMillis() + "");

        // Requests the current page of comments for the loaded item. The type code is 5 for news
        // and 2 for skill.
        requestCall = RequestCenter.getCommentList(this.detailModule.getData().getId(), String.valueOf(this.page), NEWS_FLAG.equals(sourceType) ? 5 : 2, new RequestCallback() {
            @Override
            public void onSuccess(Object success) {

                final CommentBean commentBean = (CommentBean) success;
                // bindComments runs before page is incremented, so it still sees the number of the
                // page just loaded and can choose between replacing and appending.
                bindComments(commentBean);

                CommentAdapter la = (CommentAdapter) detailPageLvComment.getAdapter();
                // The page size is assumed to be 10. For example, page 1 with 10 comments moves
                // page to 2 and keeps loading on scroll; a later page with 4 sets hasMoreComments
                // to false and page stays.
                if (commentBean.getData().size() < 10) {
                    hasMoreComments = false;
                } else {
                    hasMoreComments = true;
                    page++;
                }

                if (detailPageLvComment.getVisibility() != View.VISIBLE) {
                    detailPageLvComment.setVisibility(View.VISIBLE);
                }
                if (linearlayoutAllComment.getVisibility() != View.VISIBLE) {
                    linearlayoutAllComment.setVisibility(View.VISIBLE);
                }
                // The empty-state footer is shown only when the adapter has no rows at all, and is
                // removed as soon as any comment exists.
                if (la.getItemCount() == 0) {
                    la.setFooterView(createEmptyCommentView());
                } else {
                    la.removeAllFooterView();
                }
            }

            @Override
            public void onFailure(Object error) {


            }
        });
    }

    private void loadSkillDetail() {
        // On success the response is stored first, because loadWebPage, bindHeader and the shop
        // list all read detailModule.
        RequestCenter.getSkillDetail(dataId, SKILL_FLAG, sourceType, new RequestCallback() {
            @Override
            public void onSuccess(Object success) {
                // Both callbacks return early while the activity is finishing, so no view is
                // touched after the user leaves.
                if (isFinishing()) return;
                detailModule = (SkillDetailsModule) success;
                // loadWebPage must run before bindHeader: it creates the header view, and
                // bindHeader skips its header work while header is null.
                loadWebPage(detailModule.getData().getDetails());
                bindHeader(NewsDetailActivity.this.detailModule.getData());

                // Shop goods are filled in here, but the shop list stays hidden until
                // adjustWebViewHeight decides whether to show it.
                if (shopList != null && shopList.getAdapter() != null && shopList.getAdapter() instanceof ShopListAdapter) {
                    ((ShopListAdapter) shopList.getAdapter()).setNewData(detailModule.getShop());
                }

            }

            @Override
            public void onFailure(Object error) {
                if (isFinishing()) return;
                ToastUtils.show(((ErrorResponse) error).getMessage().toString());
            }
        });
    }

    /**
     * Builds the footer shown when no comments exist. The text is 12 sp, centered, with 15 px of
     * top and bottom padding, spanning the full width.
     */
    private TextView createEmptyCommentView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setText("暂无评论");
        textView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 15, 0, 15);
        textView.setLayoutParams(lp);
        return textView;
    }

    public void setupViews() {
        mid.setText(barTitle);
        mid.getPaint().setFakeBoldText(true);

        rightImg.setImageResource(R.drawable.icon_share);

        skillCollect.setVisibility(View.VISIBLE);
        // The web view is placed at index 0 of lll with match-parent size, which
        // adjustWebViewHeight later changes to wrap content. It keeps to its own page, with
        // other-page opening disallowed and unknown URLs intercepted.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(lll, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(App.instance.getContext(), R.color.main_color), 3)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();
        BaseQuickAdapter<SkillDetailsModule.RecommendBean, BaseViewHolder> adapter = new RecommendAdapter(R.layout.item_find_left_title_right_img);
        // The source type is stored in a static field of RecommendAdapter, so it is shared by
        // every instance of that adapter.
        RecommendAdapter.setSourceType(sourceType);
        adapter.setOnItemClickListener(this);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setAdapter(adapter);
        // Nested scrolling is turned off so the lists scroll with the outer NestedScrollView
        // instead of on their own.
        recommendList.setNestedScrollingEnabled(false);
        DividerItemDecoration did = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        did.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
        recommendList.addItemDecoration(did);

        BaseQuickAdapter<ShopListContent, BaseViewHolder> shopAdapter = new ShopListAdapter(R.layout.item_shop_list);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof ShopListAdapter) {
                    ShopListContent item = ((ShopListAdapter) adapter).getItem(position);
                    GoodsDetailActivity.openShopDetail(NewsDetailActivity.this, item);
                }
            }
        });
        shopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setAdapter(shopAdapter);
        loadSkillDetail();
    }

    /**
     * Switches the web view and its parent to wrap content so the full page sits inside the outer
     * scroll view, then shows the recommendation, shop and bottom sections.
     */
    private void adjustWebViewHeight() {
        WebView webView = NewsDetailActivity.this.agentWeb.getWebCreator().getWebView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        // A web view that already wraps its content means this has run before, so repeated calls
        // change nothing.
        if (layoutParams.height == FrameLayout.LayoutParams.WRAP_CONTENT)
            return;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(layoutParams);

        if (webView.getParent() instanceof FrameLayout) {

            ViewGroup parent = (ViewGroup) webView.getParent();
            // The web view's parent sits inside lll, a LinearLayout, so its layout params are
            // LinearLayout params and also need their height set to wrap content.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) parent.getLayoutParams();
            layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            parent.setLayoutParams(layoutParams1);
        }
        if (detailModule != null) bindRecommend(detailModule.getRecommend());
        if (recommendList.getVisibility() != View.VISIBLE) recommendList.setVisibility(View.VISIBLE);
        lineRecommend.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        if (shopList.getVisibility() != View.VISIBLE) shopList.setVisibility(View.VISIBLE);
        lineRecommendBottom.setVisibility(View.VISIBLE);
        // The shop divider is shown only when there are goods to list. With an empty list, the
        // shop section that was just shown is hidden again.
        if (shopList != null && shopList.getAdapter() != null && shopList.getAdapter() instanceof ShopListAdapter) {
            if (((ShopListAdapter) shopList.getAdapter()).getData().size() > 0)
                lineRecommendShop.setVisibility(View.VISIBLE);
            else shopList.setVisibility(View.GONE);

        }

    }

    private void bindRecommend(List<SkillDetailsModule.RecommendBean> data) {

        if (recommendList != null && recommendList.getAdapter() != null && recommendList.getAdapter() instanceof RecommendAdapter) {
            ((RecommendAdapter) recommendList.getAdapter()).setNewData(data);
        }
    }

    /**
     * Loads the detail URL, registers WebBridge under the JavaScript name "udiao", and puts the
     * profile header at index 0 of the web view's FrameLayout parent.
     */
    private void loadWebPage(String url) {
        if (preAgentWeb != null) {
            agentWeb = preAgentWeb.go(url);
            // The web view lifecycle is resumed by hand here, because the activity's own onResume
            // ran while agentWeb was still null.
            agentWeb.getWebLifeCycle().onResume();
            agentWeb.getJsInterfaceHolder().addJavaObject("udiao", new WebBridge(agentWeb, this));
            WebView webView = agentWeb.getWebCreator().getWebView();
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
            if (webView.getParent() instanceof FrameLayout) {
                header = new SkillDetailHeader(this);
                ((FrameLayout) webView.getParent()).addView(header, 0);
            }
        }
    }

    /**
     * floor is null for a new comment and set when replying to an existing comment. The type code
     * again follows sourceType: 5 or 2.
     */
    private void postComment(String answerId, String askUserId, String content, String floor) {
        requestCall = RequestCenter.sendComment(answerId, askUserId, NEWS_FLAG.equals(sourceType) ? 5 : 2,
                content, floor, new RequestCallback() {
                    @Override
                    public void onSuccess(Object success) {
                        if (isFinishing()) return;
                        // After a successful post, comments reload from page 1, which makes
                        // bindComments replace the list so the new comment appears.
                        NewsDetailActivity.this.page = 1;
                        loadCommentData();
                        // The shown comment count goes up by one only when the stored count is
                        // numeric. For example, "12" becomes 13.
                        if (StringUtil.isNumeric(detailModule.getData().getCommentcount())) {
                            try {
                                int commentCount = Integer.parseInt(detailModule.getData().getCommentcount());
                                commentCount++;
                                detailModule.getData().setCommentcount(String.valueOf(commentCount));
                                commenNum.setText(String.valueOf(commentCount));
                            } catch (NumberFormatException e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Object error) {

                    }
                });
    }

    /**
     * Turns each comment's reply list into expandable sub-items, so expandAll shows the replies
     * nested under their comment.
     */
    private void bindComments(CommentBean commentBean) {

        List<MultiItemEntity> list = new ArrayList<>();
        if (commentBean.getData().size() > 0) {

            for (int i = 0; i < commentBean.getData().size(); i++) {
                if (commentBean.getData().get(i).getReplyList().size() > 0) {
                    for (int j = 0; j < commentBean.getData().get(i).getReplyList().size(); j++) {
                        commentBean.getData().get(i).addSubItem(commentBean.getData().get(i).getReplyList().get(j));
                    }
                }
                list.add(commentBean.getData().get(i));
            }

        }

        // The first call creates the adapter and installs the bottom-scroll listener. Later calls
        // reuse the adapter and replace the rows on page 1 or append them on later pages.
        if (detailPageLvComment.getAdapter() == null) {
            CommentAdapter commentAdapter = new CommentAdapter(list);
            commentAdapter.setListener(new CommentAdapter.ReplyClickListener() {
                @Override
                public void onReplyClick(final ReplyDetailBean reply) {


                    if (ButtonUtil.isFastClick()) return;

                    String title = "回复" + reply.getNickName();
                    new KeyMapDailog(title, new KeyMapDailog.CommentListener() {
                        @Override
                        public void onSend(String content) {
                            if (NewsDetailActivity.this.detailModule == null)
                                return;
                            postComment(NewsDetailActivity.this.detailModule.getData().getId(),
                                    String.valueOf(reply.getUserid()), content, String.valueOf(reply.getFloor()));
                        }
                    }).show(getSupportFragmentManager(), "");
                }

                @Override
                public void onUserClick(String userId) {
                    if (StringUtil.isNonEmpty(userId)) {
                        PersonActivity.startWithTab(NewsDetailActivity.this, userId, 0);
                    }
                }
            });
            commentAdapter.setOnItemClickListener(this);
            commentAdapter.setOnItemChildClickListener(this);
            // The author's user id is handed to the adapter on both the first and later binds.
            commentAdapter.setCurrentUserId(detailModule.getData().getUserid());
            commentAdapter.expandAll();
            detailPageLvComment.setLayoutManager(new LinearLayoutManager(this));
            detailPageLvComment.setAdapter(commentAdapter);
            detailPageLvComment.setNestedScrollingEnabled(false);
            detailsScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Bottom is reached when scrollY equals the content height minus the viewport
                    // height. For example, 3000 px of content in a 1800 px viewport is at the
                    // bottom at scrollY 1200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //滑动到底部,这里需要判断一下是否有更多评论内容
                        if (NewsDetailActivity.this.hasMoreComments) {
                            LogUtil.log("AnswerDetailActivity", "加载过呢更多");
                            loadCommentData();
                        }
                    }
                }
            });

        } else {
            CommentAdapter commentAdapter = (CommentAdapter) detailPageLvComment.getAdapter();
            commentAdapter.setCurrentUserId(detailModule.getData().getUserid());
            if (page == 1)
                commentAdapter.setNewData(list);
            else commentAdapter.addData(list);
            commentAdapter.expandAll();
        }
    }

    /**
     * Fills the header with the loaded item and offsets the web view below it. The bottom bar's
     * comment count, like count and icons are set even when there is no header.
     */
    private void bindHeader(SkillDetailsModule.DataBean data) {
        if (header != null) {
            if (detailModule != null) {
                header.setAnswerHeaderCilckListener(new SkillDetailHeader.OnHeaderClickListener() {
                    @Override
                    public void onRangeChanged(int min, int max) {
                    }

                    @Override
                    public void onFollowClick() {
                        if (detailModule != null && detailModule.getData() != null && detailModule.getData().getUserid() != null) {
                            recordView(detailModule.getData().getUserid());
                            SkillDetailsModule.DataBean data = detailModule.getData();
                            data.setIs_follow("1".equals(data.getIs_follow()) ? "0" : "1");
                            ToastUtils.show("1".equals(data.getIs_follow()) ? "关注成功" : "取消关注");
                            if (header != null)
                                header.setGuanZhuText(data);
                            detailModule.setData(data);
                        }
                    }

                    @Override
                    public void onUserClick() {
                        PersonActivity.startWithTab(NewsDetailActivity.this, detailModule.getData().getUserid(), 0);
                    }
                });
                header.setData(data);

                // Posting delays the measurement until the header is attached. It is measured with
                // AT_MOST and the largest size a MeasureSpec can hold, (1 << 30) - 1, so nothing
                // limits its height.
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        header.measure(w, h);
                        int wightHeigh = header.getMeasuredHeight();
                        LogUtil.log("getWightHeigh", wightHeigh + "");
                        if (agentWeb != null) {

                            WebView webView = agentWeb.getWebCreator().getWebView();

                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                            // The header and the web view share one FrameLayout. A top margin
                            // equal to the header's measured height keeps the header from covering
                            // the page.
                            layoutParams.setMargins(0, wightHeigh, 0, 0);
                            webView.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
        commenNum.setText(data.getCommentcount());
        goodNum.setText(data.getPraisecount());
        goodNum.setDrawable("1".equals(data.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
        skillCollect.setDrawable("1".equals(data.getIs_collect()) ? R.drawable.icon_collection_ok :
                R.drawable.icon_collection);
    }

    /**
     * Starts this screen with the extras that onCreate reads: "mDataId" for the item id,
     * "barTitle" and "sAndr" for the source type.
     */
    public static void launch(Context context, String dataId, String sourceType, String bartitle) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("mDataId", dataId);
        intent.putExtra("barTitle", bartitle);
        intent.putExtra("sAndr", sourceType);
        context.startActivity(intent);
    }

    /**
     * Called with the label picked in ShareDialogFragment. The WeChat, Moments, Weibo and QQ
     * labels share the same web link card, and the complaint label opens a report page.
     */
    @Override
    public void onShareSelected(String shareMedia) {
        if (detailModule == null) return;

        String imgUrl = detailModule.getData().getImg();
        UMImage thumb;
        // The item's img is used as the share thumbnail, with a fixed logo when it is empty. This
        // differs from the share dialog, which uses the first photo.
        if (StringUtil.isNonEmpty(imgUrl))
            thumb = new UMImage(this, imgUrl);
        else thumb = new UMImage(this, "http://www.appmaker.example/img/logo.png");

        // The share link is built from the page name, the current user's id and the item id, with
        // the item title as both link title and description.
        UMWeb web = new UMWeb(HttpConstants.getShareUrl(NEWS_FLAG.equals(sourceType) ? "newsshow" : "skillshow",
                Cache.getInstance().getUserInfo().userid, detailModule.getData().getId()), detailModule.getData().getTitle(), detailModule.getData().getTitle(), thumb);
        if ("微信".equals(shareMedia)) {
            new ShareAction(NewsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
        } else if ("朋友圈".equals(shareMedia)) {
            new ShareAction(NewsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();
        } else if ("微博".equals(shareMedia)) {
            new ShareAction(NewsDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .share();
        } else if ("QQ".equals(shareMedia)) {
            new ShareAction(NewsDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .share();
        } else if ("投诉".equals(shareMedia)) {
            // The report page gets the current user, the author, the item and the device as query
            // parameters, and is opened with mode 2.
            RequestParams params = new RequestParams();
            params.put("myuid", Cache.getInstance().getUserInfo().userid);
            params.put("userid", detailModule.getData().getUserid());
            params.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
            params.put("device", App.instance.getDevice());
            params.put("pagename", NEWS_FLAG.equals(sourceType) ? "newsshow" : "skillshow");
            params.put("id", detailModule.getData().getId());
            CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(HttpConstants.REPORT_URL, params));
        }
    }

    /**
     * Runs adjustWebViewHeight when its delayed message arrives. If the activity has already been
     * collected, it does nothing.
     */
    public static class RefreshHandler extends Handler {
        public WeakReference<NewsDetailActivity> activityRef;

        public RefreshHandler(NewsDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsDetailActivity ref = activityRef.get();
            if (ref != null) ref.adjustWebViewHeight();
        }
    }

    /**
     * Binds each recommended item's title, converted to half-width characters, its view count and
     * its first photo. The vtime view is always hidden.
     */
    public static class RecommendAdapter extends BaseQuickAdapter<SkillDetailsModule.RecommendBean, BaseViewHolder> {
        public static String sourceType;

        public RecommendAdapter(int layoutResId) {
            super(layoutResId);
        }

        public static void setSourceType(String sourceType) {
            RecommendAdapter.sourceType = sourceType;
        }

        @Override
        public void convert(BaseViewHolder helper, SkillDetailsModule.RecommendBean item) {
            helper.setText(R.id.title, StringUtil.toHalfWidth(item.getTitle())).setText(R.id.from_nick, String.format("%s次查看", item.getLookcount()));

            if (item.getPhoto() != null && item.getPhoto().size() != 0)
                ShowImageUtils.showUrl(item.getPhoto().get(0), (ImageView) helper.getView(R.id.video_cover));

            helper.setVisible(R.id.vtime, false);
        }
    }

    /**
     * Sends the follow request for the author. Its result is ignored, since onFollowClick has
     * already updated the follow state locally.
     */
    private void recordView(String userId) {
        RequestCenter.followUser(userId, new RequestCallback() {
            @Override
            public void onSuccess(Object success) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * Sends the like request with action "1" and type code 5 for news or 2 for skill, on every
     * tap. Callbacks are empty, and the local like state is flipped by the caller.
     */
    private void sendLike(String dataId, String answeredId) {
        RequestCenter.sendPraise(dataId, answeredId, "1", String.valueOf(NEWS_FLAG.equals(sourceType) ? 5 : 2), new RequestCallback() {
            @Override
            public void onSuccess(Object success) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });

    }
}
