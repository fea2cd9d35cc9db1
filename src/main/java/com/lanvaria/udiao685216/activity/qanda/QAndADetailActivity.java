/*
 * Shows one question with its answers in a pull-to-refresh, paged list, and lets the user answer,
 * collect, share or report the question, like or oppose answers and follow users. start() puts the
 * question id in the intent. onCreate binds the views, registers for EventBus and calls initList,
 * which installs the adapter and loads page one through reloadFirstPage. Scrolling to the end runs
 * loadNextPage, which reads the pageIndex that reloadFirstPage leaves behind. Most taps change
 * questionInfo or the tapped answer on screen at once and send the request in the background
 * without using its reply.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.PublishSkillAndAnswerActivity;
import com.lanvaria.udiao685216.adapter.item.QADetailItemAadapter;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.view.QAndADetailHeaderView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.NoLastDividerItemDecoration;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情
 */
public class QAndADetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShareDialogFragment.OnShareSelectedListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Id of the question shown. It is read from the intent in onCreate and onNewIntent, and it is
     * sent with every answer-list and collect request.
     */
    @Arg
    public String questionId;

    @BindView(R.id.qa_detail_list)
    public RecyclerView qaDetailList;
    /**
     * Next page loadNextPage should request. It stays 1 while the list holds only one short page,
     * which loadNextPage takes as "no more pages".
     */
    public int pageIndex = 1;
    /**
     * Null until the first page reply arrives or a saved state restores it. That is why the click
     * handlers check it before use.
     */
    @Arg
    public AnswerListModule.DataBean questionInfo;
    @BindView(R.id.do_answer)
    public SuperTextView doAnswer;
    @BindView(R.id.qa_detail_collect)
    public SuperTextView qaDetailCollect;
    @BindView(R.id.right_img_two)
    public ImageView rightImgTwo;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    /**
     * The server sends its yes/no flags (collect, like, oppose) as the strings "1" and "0", so the
     * code compares strings rather than booleans.
     */
    public static final String STATE_YES = "1";
    public static final String STATE_NO = "0";
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.mid)
    public TextView mid;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Resets paging and replaces the whole list with page one. On success it also refreshes the
     * collect button from the reply. Pages hold 10 answers: a reply with 10 sets pageIndex to 2 so
     * load-more can continue, while a reply with 7 leaves pageIndex at 1 and ends load-more.
     */
    private void reloadFirstPage() {
        // The reset happens before the request, so a failed reload still leaves pageIndex at 1 and
        // load-more stops.
        pageIndex = 1;
        RequestCenter.getAnswerList(String.valueOf(pageIndex), questionId, new RequestCallback() {
            @Override
            public void onError(Object error) {
                // The reply can arrive after the screen is closed, so every callback first checks
                // isFinishing before touching views.
                if (QAndADetailActivity.this.isFinishing()) {
                    return;
                }

                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                // The error is cast to ApiError, so the request layer must deliver that type here.
                ToastUtils.show(((ApiError) error).getErrorMessage().toString());
            }

            @Override
            public void onSuccess(Object result) {
                if (QAndADetailActivity.this.isFinishing()) {
                    return;
                }

                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                // Without the adapter set up in initList there is nowhere to put
                // the data, so the reply is dropped.
                if (null == qaDetailList || null == qaDetailList.getAdapter()) {
                    return;
                }
                QADetailItemAadapter adapter = (QADetailItemAadapter) qaDetailList.getAdapter();
                AnswerListModule numberModule = (AnswerListModule) result;
                // A reply missing either the answer list or the question data is dropped whole, so
                // the screen keeps what it already shows.
                if (null == numberModule || null == numberModule.getAnswer() || null == numberModule.getData()) {
                    return;
                }
                questionInfo = numberModule.getData();
                // The header is built once per question, so later refreshes keep the first header and do
                // not pass it new question data.
                if (adapter.getHeaderLayoutCount() == 0) {
                    QAndADetailHeaderView view = new QAndADetailHeaderView(QAndADetailActivity.this);
                    view.setHeaderData(questionInfo);
                    adapter.setHeaderView(view);
                }
                qaDetailCollect.setDrawable(STATE_YES.equals(questionInfo.getIs_collect()) ? R.drawable.icon_collection_ok : R.drawable.icon_collection);
                qaDetailCollect.setText(STATE_YES.equals(questionInfo.getIs_collect()) ? "已收藏" : "收藏");
                // Fewer than 10 answers means this was the last page; loadMoreEnd(false) still
                // shows the end-of-list footer.
                if (numberModule.getAnswer().size() < 10) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                    pageIndex++;
                }
                // setNewData replaces all rows, so a pull-to-refresh discards any pages loaded
                // after the first.
                adapter.setNewData(numberModule.getAnswer());
            }
        });
    }

    /**
     * Appends the page named by pageIndex. When pageIndex is 1, page one was short or has not come
     * back yet, so it ends load-more without a request.
     */
    private void loadNextPage() {
        if (pageIndex == 1) {
            if (null != qaDetailList.getAdapter()) {
                ((QADetailItemAadapter) qaDetailList.getAdapter()).loadMoreEnd();
            }
            return;
        } else {
            RequestCenter.getAnswerList(String.valueOf(pageIndex), questionId, new RequestCallback() {
                @Override
                public void onError(Object error) {
                    if (QAndADetailActivity.this.isFinishing()) {
                        return;
                    }
                    // A failed page is not counted, so pageIndex stays put and tapping the failed
                    // row asks for the same page again.
                    if (null != qaDetailList && null != qaDetailList.getAdapter()) {
                        ((QADetailItemAadapter) qaDetailList.getAdapter()).loadMoreFail();
                        ToastUtils.show(((ApiError) error).getErrorMessage().toString());
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (QAndADetailActivity.this.isFinishing()) {
                        return;
                    }
                    if (null != qaDetailList && null != qaDetailList.getAdapter()) {
                        QADetailItemAadapter adapter = (QADetailItemAadapter) qaDetailList.getAdapter();
                        // Clears the loading state first; the checks below may then switch it to
                        // ended.
                        adapter.loadMoreComplete();
                        AnswerListModule numberModule = (AnswerListModule) result;
                        // A page with no answer list has nothing to add, so loading ends there.
                        if (null == numberModule.getAnswer()) {
                            adapter.loadMoreEnd(false);
                            return;
                        }
                        // Rows are appended before the size check, so a last page of, say, 4
                        // answers is still shown and then load-more ends.
                        adapter.addData(numberModule.getAnswer());
                        if (numberModule.getAnswer().size() < 10) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                            pageIndex++;
                        }
                    }

                }
            });
        }
    }


    /**
     * Use this to open the screen. The key "mQuestionId" is the one onCreate and onNewIntent read
     * back.
     */
    public static void start(Context context, String questionId) {
        Intent starter = new Intent(context, QAndADetailActivity.class);
        starter.putExtra("mQuestionId", questionId);
        context.startActivity(starter);
    }


    /**
     * Sends a follow toggle for the given user. Callers flip the follow flag themselves before any
     * reply, and the reply is not used.
     */
    private void followUser(String userId) {
        RequestCenter.toggleFollowUser(userId, new RequestCallback() {
            @Override
            public void onError(Object error) {
                if (QAndADetailActivity.this.isFinishing()) {
                    return;
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (QAndADetailActivity.this.isFinishing()) {
                    return;
                }

            }
        });
    }

    /**
     * Static switch. When false, onCreate skips restoring saved state, but onSaveInstanceState
     * still saves it.
     */
    public static boolean autoSaveEnabled = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores questionId and questionInfo before the framework saves its own state.
        QAndADetailActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (autoSaveEnabled && null != savedInstanceState) {
            // Restore runs before super.onCreate and before the views exist, so only the two
            // fields are set here. questionId is then read again from the intent below.
            QAndADetailActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        setLightStatusBar();
        setContentView(R.layout.activity_qand_adetail);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy. Without it, EventBusHandler gets no
        // events.
        EventBus.getDefault().register(this);
        questionId = getIntent().getStringExtra("mQuestionId");
        mid.setText("问答详情");
        mid.getPaint().setFakeBoldText(true);
        // right_img is the share button; its tap opens ShareDialogFragment in onViewClicked.
        rightImg.setImageResource(R.drawable.icon_share);
        initList();
    }

    /**
     * Reuses this screen for another question. Taking the new intent and dropping the header makes
     * reloadFirstPage build a fresh header, which it only does when none exists.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        questionId = getIntent().getStringExtra("mQuestionId");
        ((QADetailItemAadapter) qaDetailList.getAdapter()).removeAllHeaderView();
        reloadFirstPage();
    }


    /**
     * Must run after ButterKnife.bind, since it uses the bound RecyclerView and refresh layout. It
     * ends by loading page one.
     */
    public void initList() {
        if (null != refresh) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
        }
        QADetailItemAadapter adapter = new QADetailItemAadapter(R.layout.item_qa_detail);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more watches this RecyclerView's scrolling and calls onLoadMoreRequested, which
        // goes on to loadNextPage.
        adapter.setOnLoadMoreListener(this, qaDetailList);
        // The 1 passed here is the orientation value that NoLastDividerItemDecoration takes with
        // the context.
        final NoLastDividerItemDecoration decoration = new NoLastDividerItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        qaDetailList.setLayoutManager(mLayoutManager);
        qaDetailList.addItemDecoration(decoration);
        qaDetailList.setAdapter(adapter);
        ((SimpleItemAnimator) qaDetailList.getItemAnimator()).setSupportsChangeAnimations(false);
        reloadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Frees the share SDK's hold on this activity after the screen is gone.
        UMShareAPI.get(this).release();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped answer by id, passing its position in the list as well.
        AnswerDetailActivity.start(this, ((QADetailItemAadapter) adapter).getItem(position).getId(), position);

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page one. reloadFirstPage stops the spinner when the reply
        // comes.
        reloadFirstPage();

    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }


    /**
     * Runs on the main thread, so it may change views and adapter rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage mEvent) {
        switch (mEvent.getCode()) {
            case 41:
                // Code 41 opens the profile of the user who asked the question.
                PersonActivity.start(QAndADetailActivity.this, questionInfo.getUserid());
                break;
            case 42://+关注
                if (null == questionInfo) {
                    return;
                }
                followUser(questionInfo.getUserid());
                // The asker's follow flag flips locally right after the request is sent: "1"
                // becomes "0", and anything else becomes "1".
                questionInfo.setIs_problem_follow(!"1".equals(questionInfo.getIs_problem_follow()) ? "1" : "0");
                ToastUtils.show("1".equals(questionInfo.getIs_problem_follow()) ? "关注成功" : "取消关注");
                break;
            case 30://切换回答者的关注状态
                // Code 30 carries the list position of an answer. Its author's follow flag is
                // flipped, and setData redraws that row.
                if (mEvent.getData() instanceof Integer) {
                    int position = (int) mEvent.getData();
                    if (null != qaDetailList && null != qaDetailList.getAdapter() && qaDetailList.getAdapter() instanceof QADetailItemAadapter) {
                        QADetailItemAadapter adapter = (QADetailItemAadapter) qaDetailList.getAdapter();
                        AnswerListModule.AnswerBean answerBean = adapter.getItem(position);
                        answerBean.setIs_follow(!"1".equals(answerBean.getIs_follow()) ? "1" : "0");
                        adapter.setData(position, answerBean);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onShareSelected(String platform) {
        UMImage image = null;
        // The share thumbnail is the question's first photo, or the fixed logo when it has none.
        if (questionInfo.getPhoto().size() > 0) {
            image = new UMImage(this, questionInfo.getPhoto().get(0));
        } else {
            image = new UMImage(this, "http://www.qanda-app.example/img/logo.png");
        }
        // The link shared is built from the page name, the signed-in user's id, the device and the
        // question id.
        UMWeb web = new UMWeb(HttpConstants.getShareUrl("quesAndAnsw", Cache.getInstance().getUserInfo().userid, App.instance.getDevice(), questionInfo.getId()));
        web.setTitle(questionInfo.getTitle());
        web.setThumb(image);
        web.setDescription(questionInfo.getTitle());
        // The label chosen in ShareDialogFragment picks the target. Labels not matched here do
        // nothing.
        if ("微信".equals(platform)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
        } else if ("朋友圈".equals(platform)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();
        } else if ("微博".equals(platform)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .share();
        } else if ("QQ".equals(platform)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .share();
        } else if ("投诉".equals(platform)) {
            // The report page URL is the complaint address plus these query parameters, opened in
            // CommonAgentWebActivity.
            RequestParams params = new RequestParams();
            params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
            params.addParam("userid", questionInfo.getUserid());
            params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
            params.addParam("device", App.instance.getDevice());
            params.addParam("pagename", "quesAndAnsw");
            params.addParam("id", questionInfo.getId());
            CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(HttpConstants.COMPLAINT_URL, params));

        }


    }

    /**
     * 发送点赞或点踩
     *
     * @param type 0 点踩 1 点赞
     */
    private void sendLikeOrOppose(String answerId, String userId, String type, int istouxian) {
        // istouxian is sent as a string. Both callers in this class pass 1.
        RequestCenter.likeOrOpposeAnswer(answerId, userId, type, String.valueOf(istouxian), new RequestCallback() {
            @Override
            public void onError(Object error) {
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @OnClick({R.id.do_answer, R.id.qa_detail_collect, R.id.right_img, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.do_answer:
                if (null == questionInfo) {
                    return;
                }
                // Opens the answer editor for this question, passing its id and title. An
                // analytics event is logged after.
                PublishSkillAndAnswerActivity.start(this, "1", questionInfo.getId(), questionInfo.getTitle(), "-1");
                Map<String, Object> map = new HashMap<>();
                map.put("name", "问答详情页点击我来回答");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao030", map);

                break;
            case R.id.qa_detail_collect:
                if (null == questionInfo) {
                    return;
                }
                // Sends the collect toggle, then flips the local flag at once without waiting, so
                // the button, text and toast show the new state straight away.
                RequestCenter.toggleCollect(questionId, questionInfo.getUserid(), String.valueOf(1), new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(Object error) {

                    }
                });
                questionInfo.setIs_collect(STATE_YES.equals(questionInfo.getIs_collect()) ? "0" : "1");
                qaDetailCollect.setDrawable(STATE_YES.equals(questionInfo.getIs_collect()) ? R.drawable.icon_collection_ok : R.drawable.icon_collection);
                qaDetailCollect.setText(STATE_YES.equals(questionInfo.getIs_collect()) ? "已收藏" : "收藏");
                ToastUtils.show(STATE_YES.equals(questionInfo.getIs_collect()) ? "收藏成功" : "取消收藏");
                if (null != qaDetailList && null != qaDetailList.getAdapter() && qaDetailList.getAdapter() instanceof QADetailItemAadapter) {
                    QADetailItemAadapter adapter = (QADetailItemAadapter) qaDetailList.getAdapter();
                    // The header was added in reloadFirstPage, so it is the first child of the
                    // adapter's header layout.
                    LinearLayout linear = adapter.getHeaderLayout();
                    if (linear.getChildAt(0) instanceof QAndADetailHeaderView) {
                        QAndADetailHeaderView headerView = (QAndADetailHeaderView) linear.getChildAt(0);
                        if (null != questionInfo && StringUtil.isNonEmpty(questionInfo.getCollectcount())) {
                            // The count is worked out from the collectcount loaded with the
                            // question, which is never updated here. With a loaded 5 and not
                            // collected, a tap shows 6, and tapping again shows 4. A negative
                            // result shows as "0".
                            int collect = Integer.parseInt(questionInfo.getCollectcount());
                            if (STATE_YES.equals(questionInfo.getIs_collect())) {
                                collect++;
                            } else {
                                collect--;
                            }
                            headerView.setAnswerCountText(questionInfo.getAnswercount(), collect >= 0 ? String.valueOf(collect) : "0");
                        }

                    }

                }
                break;
            case R.id.left:
                QAndADetailActivity.this.finish();
                break;
            case R.id.right_img:
                if (null == questionInfo) {
                    return;
                }
                // Opens the share dialog with the first photo or the logo, plus the title and id.
                // Its choice comes back through onShareSelected.
                ShareDialogFragment dialog = ShareDialogFragment.newInstance(true, (null != questionInfo.getPhoto() && questionInfo.getPhoto().size() != 0) ? questionInfo.getPhoto().get(0) : "http://www.qanda-app.example/img/logo.png", questionInfo.getTitle(), questionInfo.getId(), 6, "answershow");
                dialog.show(getFragmentManager(), "sharedialogfragment");
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on views inside an answer row. Like and oppose are updated locally right
        // after the request is sent, and the changed bean is pushed back with setData.
        if (null != qaDetailList && null != qaDetailList.getAdapter() && qaDetailList.getAdapter() instanceof QADetailItemAadapter) {
            QADetailItemAadapter adpter = (QADetailItemAadapter) adapter;
            AnswerListModule.AnswerBean answerBean = adpter.getItem(position);
            switch (view.getId()) {
                case R.id.qa_good_num://点赞
                    sendLikeOrOppose(answerBean.getId(), answerBean.getUserid(), STATE_YES, 1);
                    // Flips the like flag. If the answer is now liked while opposed, the oppose is
                    // cleared and its count lowered, since an answer is never left both liked and
                    // opposed.
                    answerBean.setIs_like(STATE_YES.equals(answerBean.getIs_like()) ? "0" : "1");
                    if (STATE_YES.equals(answerBean.getIs_oppo()) && STATE_YES.equals(answerBean.getIs_like())) {
                        answerBean.setIs_oppo("0");
                        if (StringUtil.isNonEmpty(answerBean.getOpposecount())) {
                            try {
                                int cai = Integer.parseInt(answerBean.getOpposecount());
                                cai = cai - 1;
                                answerBean.setOpposecount(cai < 0 ? "0" : String.valueOf(cai));
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    if (StringUtil.isNonEmpty(answerBean.getPraisecount())) {
                        try {
                            // Example: praisecount "3", not liked before; after the flip it is
                            // liked, so the count becomes 4. Unliking lowers it, never below 0. A
                            // count that is not a number is left as it was.
                            int zan = Integer.parseInt(answerBean.getPraisecount());
                            if (STATE_YES.equals(answerBean.getIs_like())) {
                                zan++;
                                ToastUtils.show("我很赞同");
                            } else {
                                zan--;
                            }
                            answerBean.setPraisecount(zan >= 0 ? String.valueOf(zan) : STATE_NO);
                        } catch (NumberFormatException e) {
                        }
                    }
                    adpter.setData(position, answerBean);
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", STATE_YES.equals(answerBean.getIs_like()) ? "问答详情取消点赞" : "问答详情点击点赞");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao031", map);
                    break;
                case R.id.qa_cai_num://不同意
                    sendLikeOrOppose(answerBean.getId(), answerBean.getUserid(), STATE_NO, 1);
                    // Mirror of the like case. Opposing clears an existing like and lowers
                    // praisecount, then opposecount moves by one, never below 0.
                    answerBean.setIs_oppo(STATE_YES.equals(answerBean.getIs_oppo()) ? "0" : "1");
                    if (STATE_YES.equals(answerBean.getIs_oppo()) && STATE_YES.equals(answerBean.getIs_like())) {
                        answerBean.setIs_like("0");
                        if (StringUtil.isNonEmpty(answerBean.getPraisecount())) {
                            try {
                                int zan = Integer.parseInt(answerBean.getPraisecount());
                                zan = zan - 1;
                                answerBean.setPraisecount(zan < 0 ? "0" : String.valueOf(zan));
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    if (StringUtil.isNonEmpty(answerBean.getOpposecount())) {
                        try {
                            int cai = Integer.parseInt(answerBean.getOpposecount());
                            if (STATE_YES.equals(answerBean.getIs_oppo())) {
                                cai++;
                                ToastUtils.show("我不同意");
                            } else {
                                cai--;
                            }
                            answerBean.setOpposecount(cai >= 0 ? String.valueOf(cai) : "0");
                        } catch (NumberFormatException e) {
                        }
                    }
                    adpter.setData(position, answerBean);
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("name", STATE_YES.equals(answerBean.getIs_oppo()) ? "问答详情取消反对" : "问答详情点击反对");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao031", map2);
                    break;
                case R.id.qa_comment_num:
                    // Opens the answer detail with its comment area requested, passing the row
                    // position as well.
                    AnswerDetailActivity.startWithComment(this, answerBean.getId(), position, true);
                    break;
                // Both the avatar and the nickname open the answer author's profile.
                case R.id.avatar:
                    PersonActivity.start(QAndADetailActivity.this, answerBean.getUserid());
                    break;
                case R.id.inckname:
                    PersonActivity.start(QAndADetailActivity.this, answerBean.getUserid());
                    break;
                case R.id.person_guanzhu:
                    followUser(answerBean.getUserid());
                    // Flips the follow flag for this answer's author right after sending the
                    // request, then redraws the row.
                    answerBean.setIs_follow(!"1".equals(answerBean.getIs_follow()) ? "1" : "0");
                    ToastUtils.show("1".equals(answerBean.getIs_follow()) ? "关注成功" : "取消关注");
                    adpter.setData(position, answerBean);
                    break;
                default:
                    break;
            }
        }
    }


}
