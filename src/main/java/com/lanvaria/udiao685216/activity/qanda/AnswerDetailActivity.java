/*
 * Shows one answer: it fetches the answer by id, renders its details in an AgentWeb WebView inside
 * a NestedScrollView with a native header view stacked over it, and lists paged comments in a
 * RecyclerView below. Control runs from onCreate to setUpViews, which builds the unloaded web
 * instance and the empty comment list, and then to loadAnswerDetail. When that request succeeds,
 * it loads the web content and binds the header and counters. When page progress first reaches
 * 100, the WebView is switched to wrap its content and comments are loaded from page one.
 * Scrolling to the bottom fetches further pages while hasMoreComments holds, and posting a comment
 * or reply reloads from page one. The like, oppose and follow buttons send a request and flip the
 * cached answerDetail flags and counts at once, without waiting for the result.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.PublishSkillAndAnswerActivity;
import com.lanvaria.udiao685216.adapter.item.CommentAdapter;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.AnswerDetailModule;
import com.lanvaria.udiao685216.module.comment.CommentBean;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.view.AnswerHeaderView;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WebBridge;

/**
 * Implements the share, item-click and item-child-click listener interfaces; the comment adapter
 * is wired to this activity in setUpViews, and only onItemChildClick does any work.
 */
public class AnswerDetailActivity extends BaseActivity implements ShareDialogFragment.OnShareSelectedListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.left)
    public ImageView   left;
    @BindView(R.id.mid)
    public TextView    mid;
    @BindView(R.id.right_img)
    public ImageView   rightImg;
    @BindView(R.id.rights)
    public TextView    rights;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;
    @BindView(R.id.linearlayout_all_comment)
    public LinearLayout   linearlayoutAllComment;
    /**
     * Null until loadWeb runs after the answer arrives, so uses outside the load path check it
     * first or run only after the page has loaded.
     */
    private AgentWeb                     agentWeb;
    /**
     * Configured but unloaded web instance built in setUpViews; loadWeb turns it into agentWeb by
     * calling go.
     */
    public  AgentWeb.PreAgentWeb         preAgentWeb;
    public  Typeface                     iconTypeface;
    @Arg
    public  AnswerDetailModule answerDetail;
    @Arg
    public  String             answerId = "0";
    /**
     * Next comment page to request, starting at 1; loadComments advances it only when a full page
     * comes back, and resetAndLoadComments and postComment set it back to 1.
     */
    private int                commentPage = 1;
    /**
     * Holds only the most recent comment-list or comment-post call, so onDestroy can cancel that
     * one.
     */
    public  Call               requestCall;
    /**
     * Created in loadWeb only when the WebView's parent is a FrameLayout; otherwise it stays null
     * and bindDetailViews skips the header setup.
     */
    public  AnswerHeaderView   headerView;

      @Arg
    public  boolean        hasMoreComments = true;

    @BindView(R.id.details_scroll_view)
    public NestedScrollView     detailsScrollView;
    @BindView(R.id.commen_num)
    public SuperTextView        commenNum;
    @BindView(R.id.good_num)
    public SuperTextView        goodNum;
    @BindView(R.id.cai_num)
    public SuperTextView        caiNum;
    @BindView(R.id.do_comment)
    public SuperTextView        doComment;
    /**
     * Read from the isShowComment extra; when true, the page scrolls past the answer body once
     * comments first load.
     */
    public  boolean        showComment     = false;
    @Arg
    public  int            listPosition;
    @BindView(R.id.bottom)
    public LinearLayout         bottom;
    @BindView(R.id.qa_page_comment_list)
    public RecyclerView qaPageCommentList;
    @BindView(R.id.commentLine)
    public View         commentLine;


    @BindView(R.id.lll)
    public LinearLayout lll;
    /**
     * Guards the one-time expand-and-load step, since progress can report 100 more than once.
     */
    private boolean pageFinished = false;


    /**
     * Drives the post-load sequence from page progress; onPageFinished below only defers to the
     * superclass.
     */
    public WebChromeClient chromeClient= new WebChromeClient(){
        @Override
          public void onProgressChanged(WebView view, int newProgress) {
              super.onProgressChanged(view, newProgress);
              LogUtil.debug("newProgress--------",newProgress+"");
              // Example: progress reports of 40, 80, 100 and 100 run this block once, on the first
              // 100.
              if(!pageFinished&&newProgress==100){
                  pageFinished =true;
                  
                  // The message reaches ActivityHandler, which calls expandWebView so the WebView
                  // takes its full content height.
                  ActivityHandler activityHandler = new ActivityHandler(AnswerDetailActivity.this);
                  activityHandler.sendEmptyMessage(0);
                  Handler handler=new Handler();
                  // The 500 ms delay gives the expanded WebView time to lay out before comments
                  // load and before its measured height is used as a scroll offset.
                  handler.postDelayed(new Runnable() {
                      public void run() {
                          resetAndLoadComments();
                          //需要展示评论时，延迟滚动到评论位置
                          if(showComment){
                              WebView      webView      = agentWeb.getWebCreator().getWebView();
                              // Scrolling by the WebView's height moves the view down past the
                              // answer body to where the comment list sits.
                              int height = webView.getMeasuredHeight();
                              detailsScrollView.smoothScrollTo(0, height);
                          }
                      }
                  }, 500); 
              }
          }
          @Override
          public void onReceivedTitle(WebView view, String title) {
              super.onReceivedTitle(view, title);
          }
      };

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
          public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
          }

        // Only requests whose lowercased URL contains one of the listed substrings get default
        // handling; every other request gets a WebResourceResponse with no MIME type, encoding or
        // data, so it yields no content.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.contains("qq") || lowerUrl.contains("wx") || lowerUrl.contains("webnode.fishapp.example".toLowerCase()) ||
                    lowerUrl.contains("fishapp")||lowerUrl.contains("fishapp")||lowerUrl.contains("thirdqq")||lowerUrl.contains("thirdwx")) {
                // The lowercased URL, not the original one, is what goes to the default handling.
                return super.shouldInterceptRequest(view, lowerUrl);
            } else  {
                return new WebResourceResponse(null, null, null);
            }
        }

    };

    /**
     * Footer shown when the comment adapter has no items; setPadding takes raw pixels, so the 15
     * is in pixels, not dp.
     */
    private TextView createEmptyCommentView() {
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this);
        tv.setText("暂无评论");
        tv.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        tv.setTextSize(12f);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 15, 0, 15);
        tv.setLayoutParams(l);
        return tv;
    }


	  @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        event.getCode();
    }

    /**
     * Must run after ButterKnife.bind, since it touches the bound views; it ends by requesting the
     * answer, and everything else on the page follows from that request.
     */
    public void setUpViews() {
        mid.setText("回答详情");
        mid.getPaint().setFakeBoldText(true);

        rightImg.setVisibility(View.GONE);
                
        // Only builds and readies the web instance; nothing is loaded until loadWeb calls go with
        // the answer's details.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(lll, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams , 第一个参数和第二个参数应该对应。

                .useDefaultIndicator(ContextCompat.getColor(App.instance.getContext(),R.color.main_color), 0)// 使用默认进度条. 进度条颜色 , 进度条高度 单位dp
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)//WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//打开其他页面时，禁止打开。

                .interceptUnkownUrl() //拦截找不到相关页面的Scheme

                .createAgentWeb()//创建AgentWeb。
                .ready();//设置 WebSettings。
        // Starts with no data; bindComments fills it later, with each comment's replies attached
        // as sub-items.
        CommentAdapter adapter = new CommentAdapter(null);
        adapter.setListener(new CommentAdapter.ReplyClickListener () {
            @Override
            public void onReplyClick(ReplyDetailBean data) {
                // The fast-click guard keeps one tap from opening several reply dialogs.
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                String reply = "回复";
                String p = reply + data.getNickName();
                KeyMapDailog dailog = new KeyMapDailog(p, new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String msg) {
                        if (answerDetail != null) {
                            // A reply to a reply passes that reply's author id and its floor,
                            // whereas a reply to a top-level comment passes the comment id as the
                            // floor.
                            postComment(answerDetail.getData().getId(), String.valueOf(data.getUserid()), msg, String.valueOf(data.getFloor()));
                        }
                    }
                });
                dailog.show(getSupportFragmentManager(), "dialog_fish_comment");
            }

                  @Override
                  public void onUserClick(String id) {
                      if (StringUtil.isNonEmpty(id)) {
                          PersonActivity.startWithTab(AnswerDetailActivity.this, id, 0);
                      }
                  }
              });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.expandAll();
        qaPageCommentList.setLayoutManager(new LinearLayoutManager(this));
        qaPageCommentList.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls as part of detailsScrollView, which lets the
        // bottom check below see the end of the whole page.
        qaPageCommentList.setNestedScrollingEnabled(false);
        detailsScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The child's height minus the viewport height is the largest scroll offset, so
                // reaching exactly that value means the bottom. Example: with 3000 px of content
                // and an 1800 px viewport, scrollY 1200 triggers a load. Each arrival at the
                // bottom sends a request while hasMoreComments holds.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && hasMoreComments) {
                    LogUtil.debug("AnswerDetailActivity", "加载过呢更多");
                    loadComments();
                }
            }
        });
        // Requested last, after the list and web instance exist, because its success handler uses
        // both.
        loadAnswerDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // State is restored before super.onCreate; the intent extras read below then overwrite
        // answerId, listPosition and showComment.
        if (autoSaveEnabled && savedInstanceState != null) {
            AnswerDetailActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_answer_detail);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        answerId = getIntent().getStringExtra("answerId");
        listPosition = getIntent().getIntExtra("listPosition", -1);
        showComment = getIntent().getBooleanExtra("isShowComment", false);
        setUpViews();
    }

    /**
     * Reads the answer id from answerDetail, so answerDetail must already be set when this runs.
     */
    private void loadComments() {
        requestCall = RequestCenter.getCommentList(answerDetail.getData().getId(), commentPage + "", 1, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                CommentBean bean = (CommentBean) data;
                // bindComments runs before commentPage changes, so it still sees the page just
                // fetched: page 1 replaces the list, any later page appends.
                bindComments(bean);
                // Pages are taken as 10 items. Example: page 1 returns 10, so commentPage becomes
                // 2 and more may load; page 2 returns 4, so hasMoreComments turns false and
                // commentPage stays 2.
                if (bean.getData().size() < 10) {
                    hasMoreComments = false;
                } else {
                    hasMoreComments = true;
                    commentPage++;
                }
                if (qaPageCommentList.getVisibility() != View.VISIBLE) {
                    qaPageCommentList.setVisibility(View.VISIBLE);
                }

                if (linearlayoutAllComment.getVisibility() != View.VISIBLE) {
                    linearlayoutAllComment.setVisibility(View.VISIBLE);
                }
                //数据空，设置空视图
                CommentAdapter commentAdapter = (CommentAdapter) qaPageCommentList.getAdapter();
                // Counted after binding: zero items gives the empty-comment footer, and any other
                // count removes it.
                int itemCount = commentAdapter.getItemCount();
                if (itemCount == 0) {

                    commentAdapter.setFooterView(createEmptyCommentView());
                } else {
                    commentAdapter.removeAllFooterView();
                }

                if (commentLine.getVisibility() != View.VISIBLE)
                    commentLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Object data) {
            }
        });
    }

    /**
     * On success, the model is stored first because bindDetailViews and later comment loading read
     * it; loadWeb runs before bindDetailViews so headerView exists when the header is bound.
     */
    private void loadAnswerDetail() {
        RequestCenter.getAnswerDetail(answerId, new RequestCallback() {
            @Override
            public void onFailure(Object errorMsg) {
                ApiError data = (ApiError) errorMsg;
                // On failure, the error is cast to ApiError and its message is shown; the page
                // stays without content.
                ToastUtils.show(data.getErrorMessage().toString());
            }

            @Override
            public void onSuccess(Object data) {
                AnswerDetailActivity.this.answerDetail = (AnswerDetailModule) data;
                loadWeb(answerDetail.getData().getDetails());
                bindDetailViews();
            }
        });
    }

    private void bindDetailViews() {
        // headerView exists only if loadWeb found a FrameLayout parent for the WebView.
        if (headerView != null) {
            headerView.setAnswerHeaderCilckListener(new AnswerHeaderView.OnHeaderClickListener() {
                @Override
                public void onSizeChanged(int width, int height) {
                }

                @Override
                public void onFollowClick() {
                    toggleFollow(answerDetail);
                }

                @Override
                public void onAvatarClick() {
                    if (answerDetail == null) {
                        return;
                    }
                    PersonActivity.start(AnswerDetailActivity.this, answerDetail.getData().getUserid());
                }

                @Override
                public void onAllAnswersClick() {
                    if (answerDetail == null) {
                        return;
                    }
                    QAndADetailActivity.start(AnswerDetailActivity.this, answerDetail.getData().getProblem_id());
                    // Records an analytics event with a fixed name after opening the question
                    // page.
                    Map<String, Object> arg = new HashMap<>();
                    arg.put("name", "回答详情页点击查看xx个回答");
                    //网络统计接口
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao032", arg);
                }

                @Override
                public void onAnswerClick() {
                    if (answerDetail == null) {
                        return;
                    }
                    PublishSkillAndAnswerActivity.start(AnswerDetailActivity.this, "1", answerDetail.getData().getProblem_id(),
                            answerDetail.getData().getTitle(), "-1");
                    Map<String, Object> arg = new HashMap<>();
                    arg.put("name", "回答详情页点击我来回答");
                    //网络统计接口
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao033", arg);
                }
            });
            headerView.setData(answerDetail);
            // Posted so the header is measured after setData has applied its content.
            headerView.post(new Runnable() {
                @Override
                public void run() {
                    // An AT_MOST spec with a very large bound lets the header take its natural
                    // size in both directions.
                    int height2 = View.MeasureSpec.makeMeasureSpec(0x3fffffff, View.MeasureSpec.AT_MOST);
                    int width2 = View.MeasureSpec.makeMeasureSpec(0x3fffffff, View.MeasureSpec.AT_MOST);
                    headerView.measure(width2, height2);
                    int ttHeight = headerView.getMeasuredHeight();
                    LogUtil.debug("getWightHeigh", ttHeight + "");
                    if (agentWeb == null) return;
                    WebView      webView      = agentWeb.getWebCreator().getWebView();
                    FrameLayout.LayoutParams sourceLayoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    // The header sits at index 0 of the same FrameLayout as the WebView, so a top
                    // margin equal to the header height places the WebView below it instead of
                    // over it. Example: a 420 px header gives the WebView a 420 px top margin.
                    sourceLayoutParams.setMargins(0, ttHeight, 0, 0);
                    webView.setLayoutParams(sourceLayoutParams);
                }
            });
        }


        // Counts are shown as the strings the server sent; the flag "1" selects the active like
        // and oppose icons.
        commenNum.setText(answerDetail.getData().getCommentcount());
        commenNum.setDrawable(R.drawable.detail_comment_new);
        goodNum.setText(answerDetail.getData().getPraisecount());
        goodNum.setDrawable("1".equals(answerDetail.getData().getIs_like())? R.drawable.icon_dianzan_ok:R.drawable.icon_dianzan);

        caiNum.setText(answerDetail.getData().getOpposecount());
        caiNum.setDrawable("1".equals(answerDetail.getData().getIs_oppo())? R.drawable.icon_cai_ok:R.drawable.icon_cai);


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // The item is cast to CommentDetailBean for every child id, so these ids belong to
        // top-level comment rows; reply clicks come through the adapter's ReplyClickListener
        // instead.
        final CommentDetailBean detailBean = (CommentDetailBean) ((CommentAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.comment_item_logo:
                // The avatar click checks for a non-empty user id before opening the profile; the
                // name click below opens it without that check.
                if (StringUtil.isNonEmpty(detailBean.getUserid())) {
                    PersonActivity.start(this, detailBean.getUserid());
                }
                break;
            case R.id.comment_item_userName:
                PersonActivity.start(this, detailBean.getUserid());
                break;
            case R.id.comment_item_content:
                if (detailBean != null) {
                    // A reply to a comment addresses its author and sends the comment's id as the
                    // floor.
                    String       p      = String.format("回复%s", detailBean.getNickName());
                    KeyMapDailog dailog = new KeyMapDailog(p, new KeyMapDailog.CommentListener() {
                        @Override
                        public void onSend(String msg) {
                            if (answerDetail != null) {
                                postComment(answerDetail.getData().getId(), detailBean.getUserid(), msg, String.valueOf(detailBean.getId()));
                            }
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "dialog_fish_comment");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restarts paging; because commentPage is 1, bindComments replaces the list rather than
     * appending to it.
     */
    private void resetAndLoadComments() {
        commentPage = 1;
        loadComments();
    }

    /**
     * Attaches each comment's replies as sub-items, then replaces or appends according to
     * commentPage and expands all items so the replies show under their comments.
     */
    private void bindComments(CommentBean bean) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        if (bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                list.add(bean.getData().get(i));
                if (bean.getData().get(i).getReplyList().size() > 0) {
                    for (int j = 0; j < bean.getData().get(i).getReplyList().size(); j++) {
                        bean.getData().get(i).addSubItem(bean.getData().get(i).getReplyList().get(j));
                    }
                }
            }
        }
        CommentAdapter adapter = (CommentAdapter) qaPageCommentList.getAdapter();
        // Needs answerDetail to be set, since the answer author's id is passed to the adapter
        // here.
        adapter.setCurrentUserId(answerDetail.getData().getUserid());
        if (commentPage == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.expandAll();
    }

    /**
     * Switches the WebView and its frame to WRAP_CONTENT so the page grows to full height inside
     * detailsScrollView and scrolls together with the comments; it returns early if this was
     * already done.
     */
    private void expandWebView() {
        WebView      webView      = agentWeb.getWebCreator().getWebView();
        FrameLayout.LayoutParams sourceLayoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        if (sourceLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) return;

        sourceLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        sourceLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(sourceLayoutParams);

        if (webView.getParent() instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) webView.getParent();
            // The cast relies on the frame being a child of a LinearLayout, which lll is, as
            // setAgentWebParent was given LinearLayout params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayout.setLayoutParams(lp);
        }
    }
    /**
     * Turns the prepared instance into agentWeb by passing the answer's details to go, then
     * exposes a WebBridge to page scripts under the name udiao.
     */
    private void loadWeb(String html) {
        if (preAgentWeb == null) return;
        agentWeb = preAgentWeb.go(html);
        // The web lifecycle is resumed here because the activity's onResume already ran while
        // agentWeb was still null.
        agentWeb.getWebLifeCycle().onResume();
        agentWeb.getJsInterfaceHolder().addJavaObject("udiao", new WebBridge(agentWeb, this));
        WebView webView = agentWeb.getWebCreator().getWebView();
        webView.setLayerType(View.LAYER_TYPE_NONE,null);
        if (webView.getParent() instanceof FrameLayout) {
            // The header is inserted at index 0 so it is drawn beneath the WebView;
            // bindDetailViews later shifts the WebView down by the header's height.
            headerView = new AnswerHeaderView(this);
            FrameLayout frameLayout = (FrameLayout) (webView.getParent());
            frameLayout.addView(headerView, 0);
        }
    }
    
    /**
     * The switch below compares the clicked view's id with resource ids; ids without a case do
     * nothing.
     */
    @OnClick({2131297537, 2131297993, 2131297109, 2131296562, 2131296868, 2131296713})
    public void onViewClicked(View view) {
        // The fast-click guard stops a double tap from voting twice or opening two dialogs.
        if (ButtonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.commen_num:
                if (agentWeb == null) return;
                WebView      webView      = agentWeb.getWebCreator().getWebView();
                // Scrolls by the WebView's height to reach the comments below it.
                int height = webView.getMeasuredHeight();
                detailsScrollView.smoothScrollTo(0, height);
                break;
            case R.id.good_num:
                if (answerDetail == null) return;
                // The vote request goes out before the local toggle and its callbacks ignore the
                // result, so the icon and count change whatever the server answers.
                sendVote(answerId, answerDetail.getData().getUserid(), "1");
                AnswerDetailModule.DataBean data = answerDetail.getData();
                data.setIs_like("1".equals(data.getIs_like())?"0":"1");
                //同时处于已赞和已踩状态时，取消已踩，踩数量-1
                if("1".equals(data.getIs_oppo())&&"1".equals(data.getIs_like())){
                    data.setIs_oppo("0");
                    caiNum.setDrawable(R.drawable.icon_cai);
                    //踩数量-1
                    if(StringUtil.isNumeric(data.getOpposecount())) {
                        try {
                            int i = Integer.parseInt(data.getOpposecount());
                            i--;
                            data.setOpposecount(i<0?"0":String.valueOf(i));
                            caiNum.setText(i<0?"0":String.valueOf(i));
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                // Example: praisecount "5" with like now "1" gives 6 and a toast, and toggling off
                // from "6" gives 5. A non-numeric count is left unchanged, and a
                // NumberFormatException, for example for a value beyond int range, is swallowed.
                if (StringUtil.isNumeric(data.getPraisecount())) {
                    try {
                        int i = Integer.parseInt(data.getPraisecount());
                        if("1".equals(data.getIs_like())){
                            i++;
                            ToastUtils.show("我很赞同");
                        }
                        else {
                            i--;
                        }
                        // The shown count is clamped at 0.
                        goodNum.setText(i<0?"0":String.valueOf(i));
                        data.setPraisecount(String.valueOf(i));
                    } catch (NumberFormatException e) {
                    }
                }
                goodNum.setDrawable("1".equals(data.getIs_like())?R.drawable.icon_dianzan_ok:R.drawable.icon_dianzan);
                answerDetail.setData(data);
                break;
            case R.id.cai_num:
                if (answerDetail == null) return;
                // Mirrors good_num with the roles swapped: it sends vote type "0", and turning
                // oppose on clears an active like.
                sendVote(answerId, answerDetail.getData().getUserid(), "0");
                AnswerDetailModule.DataBean data2 = answerDetail.getData();
                data2.setIs_oppo("1".equals(data2.getIs_oppo())?"0":"1");
                //同时处于已赞和已踩状态时，取消已赞，点赞数量-1
                if("1".equals(data2.getIs_oppo())&&"1".equals(data2.getIs_like())){
                    data2.setIs_like("0");
                    goodNum.setDrawable(R.drawable.icon_dianzan);
                    //点赞数量-1
                    if(StringUtil.isNumeric(data2.getPraisecount())) {
                        try {
                            int i = Integer.parseInt(data2.getPraisecount());
                            i--;
                            data2.setPraisecount(i<0?"0":String.valueOf(i));
                            goodNum.setText(i<0?"0":String.valueOf(i));
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                if (StringUtil.isNumeric(data2.getOpposecount())) {
                    try {
                        int i = Integer.parseInt(data2.getOpposecount());
                        if("1".equals(data2.getIs_oppo())){
                            // Example: opposecount "0" with oppose turning off gives -1, which is
                            // shown and stored as "0".
                            i++;
                            ToastUtils.show("我不同意");
                        }
                        else {
                            i--;
                        }
                        caiNum.setText(i<0?"0":String.valueOf(i));
                        data2.setOpposecount(i>=0?String.valueOf(i):"0");
                    } catch (NumberFormatException e) {
                    }
                }
                caiNum.setDrawable("1".equals(data2.getIs_oppo())?R.drawable.icon_cai_ok:R.drawable.icon_cai);
                answerDetail.setData(data2);
                break;

            case R.id.do_comment:
                // A top-level comment is addressed to the answer author with a null floor.
                KeyMapDailog dailog = new KeyMapDailog("说说你的看法", new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String msg) {
                        if (answerDetail != null) {
                            postComment(answerDetail.getData().getId(), answerDetail.getData().getUserid(), msg, null);
                        }
                    }
                });
                dailog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Refuses to follow oneself, then sends the follow request and flips is_follow locally without
     * waiting for its result.
     */
    private void toggleFollow(AnswerDetailModule target) {
        if (target == null || target.getData() == null) return;
        // Requires cached user info; the author id is compared with it as a string.
        if (target.getData().getUserid().equals(Cache.getInstance().getUserInfo().userid)) {
            ToastUtils.show("没必要关注自己哦");
            return;
        }
        RequestCenter.followAuthor(target.getData().getUserid(), new RequestCallback() {
            @Override
            public void onFailure(Object errorMsg) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
        AnswerDetailModule.DataBean data     = target.getData();
        String                status = data.getIs_follow();
        status = "1".equals(status) ? "0" : "1";
        data.setIs_follow(status);
        ToastUtils.show("1".equals(status) ? "关注成功" : "取消关注");
        if (headerView != null) {
            headerView.setGuanZhuText(data);
        }
        target.setData(data);
        // Event code 30 carries listPosition so the launching list can update that row; -1 means
        // the page was not opened for a list row.
        if (listPosition != -1) {
            //需要列表同步状态
            EventMessage eventMessage = new EventMessage(30, listPosition);
            EventBus.getDefault().post(eventMessage);
        }
    }

    /**
     * Sends a vote on the answer: t is "1" for like and "0" for oppose, and the fourth argument is
     * always "1" here. Both callbacks ignore the result.
     */
    private void sendVote(String detailId, String toUId, String t) {
        RequestCenter.praiseComment(detailId, toUId, t, "1", new RequestCallback() {
            @Override
            public void onFailure(Object errorMsg) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume scrolls back to the top of the page.
        detailsScrollView.smoothScrollTo(0, 0);
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();

    }
    
    @Override
    public void onPause() {
        // The web lifecycle is paused before the activity pauses; onDestroy likewise destroys it
        // before calling super.
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        // Cancels only the latest call held in requestCall; the detail, vote and follow requests
        // are not kept and are not cancelled.
        if (requestCall != null) {
            requestCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static, with a weak reference, so a pending message does not hold the activity; if the
     * activity has been collected, the message is dropped.
     */
    public static class ActivityHandler extends Handler{
        public WeakReference<AnswerDetailActivity> activityRef;
        public    ActivityHandler(AnswerDetailActivity activity){
            super();
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            AnswerDetailActivity activity = activityRef.get();
            if (activity != null) {

                activity.expandWebView();

              }
           
        }
    }


    @Override
    public void onShareSelected(String platformName) {
        
    }

    /**
     * Read in onCreate to decide whether saved state is restored.
     */
    public static boolean             autoSaveEnabled    = true;

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        AnswerDetailActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Without the isShowComment extra, showComment defaults to false, so the page stays at the top
     * after loading.
     */
    public static void start(Context context, String answerId, int listPosition) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answerId", answerId);
        intent.putExtra("listPosition",listPosition);
        context.startActivity(intent);
    }

    /**
     * Passing true scrolls to the comments after the first page load.
     */
    public static void startWithComment(Context context, String answerId, int listPosition, boolean isShowComment) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answerId", answerId);
        intent.putExtra("listPosition",listPosition);
        intent.putExtra("isShowComment",isShowComment);
        context.startActivity(intent);
    }

    /**
     * floor is null for a comment on the answer, or the target's floor or id for a reply. On
     * success, unless the activity is finishing, the list reloads from page 1 so the new comment
     * appears; failures are ignored.
     */
    private void postComment(String postId, String toUid, String content, String floor) {
        requestCall = RequestCenter.publishComment(postId, toUid, 1, content, floor, new RequestCallback() {
            @Override
            public void onFailure(Object errorMsg) {
            }

            @Override
            public void onSuccess(Object data) {
                if(isFinishing())return;
                commentPage = 1;
                loadComments();
            }
        });
    }






}
