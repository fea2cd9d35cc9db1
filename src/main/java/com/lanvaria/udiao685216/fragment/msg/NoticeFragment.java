/*
 * Shows the notifications kept in the local Realm store as a paged list that can be refreshed and
 * swiped, and lets the user open, mark read or delete them. onCreateView wires the RecyclerView,
 * swipe-to-refresh and swipe-to-delete, then reload() fills page one; later pages come from
 * onLoadMoreRequested through loadPage, which reads ten rows per page and advances the shared page
 * counter. Taps go through onItemClick, which marks the row read in both the adapter and Realm
 * before opening a web page or detail screen chosen by message type. Every Realm access reopens
 * the default instance into the realm field, which onDestroy closes.
 */
package com.lanvaria.udiao685216.fragment.msg;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.lanvaria.udiao685216.activity.NewsDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.MessageListModule;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.DateUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.widget.MyLinearLayoutManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * 通知界面
 */
public class NoticeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.msg_back)
    public ImageView msgBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.has_read)
    public TextView hasRead;
    @BindView(R.id.msg_list)
    public RecyclerView msgList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    public Unbinder binding;
    /**
     * 当前页
     */
    public int page = 1;
    /**
     * 获取realm数据库对象
     */
    public Realm realm;

    /**
     * 新建
     *
     * @return Fragment
     */
    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        // Must run before any view field below is touched, since it assigns them from rootView.
        binding = ButterKnife.bind(this, rootView);
        title.setText("通知");
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        // Starts with no data; loadPage later supplies rows through setNewData or addData.
        NoticeFragment.MessageAdapter adapter = new NoticeFragment.MessageAdapter(R.layout.item_msg_notice, null);
        msgList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        msgList.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
        msgList.addItemDecoration(itemDecoration);
        // Scrolling near the end of msgList makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, msgList);
        adapter.setOnItemClickListener(this);
        // The library callback drives ItemTouchHelper so swipe gestures reach the adapter, which
        // reports them to swipeListener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(msgList);
        // 侧滑删除
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(swipeListener);
        ((SimpleItemAnimator) msgList.getItemAnimator()).setSupportsChangeAnimations(false);

        // loadPage runs synchronously, so the first page is already in the adapter when the view
        // is returned.
        reload();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm holds only the instance from the most recent getDefaultInstance call, and is null
        // if no Realm access has happened yet.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so loadPage and the click handlers must not run after this.
        binding.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because onCreateView installs a MessageAdapter.
        MessageAdapter adapt = (MessageAdapter) adapter;
        MessageListModule.DataBean hc = adapt.getItem(position);
        // Setting look to "1" and calling setData redraws the row, so convert hides its unread
        // dot.
        hc.setLook("1");
        adapt.setData(position, hc);
        // 标记为已读进数据库
        markAsRead(Integer.parseInt(hc.getMessage_id()));
        // Web-page types build a query URL from the cached user's userid, randomcode and device
        // (plus token for all but the first case) and open it in CommonAgentWebActivity; comment
        // and answer types go to openDetail; any other type is only marked read.
        switch (hc.getType()) {
            case MessageListModule.QUN_FA_KOU_DIAO_BI:
                // This type opens a page only when params is exactly "give"; otherwise the tap
                // just marks it read.
                if ("give".equals(hc.getParams())) {
                    RequestParams requestParams = new RequestParams();
                    // userid is sent twice, as myuid and userid, and no token is added for this
                    // page.
                    requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                    requestParams.addParam("userid", Cache.getInstance().getUserInfo().userid);
                    requestParams.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                    requestParams.addParam("device", App.instance.getDevice());
                    String url = CommonRequest.buildQueryUrl(HttpConstants.GIVE_URL, requestParams);
                    CommonAgentWebActivity.start(getActivity(), 2, url);
                }
                break;
            case MessageListModule.TI_XIAN_TONG_GUO:
                RequestParams requestParams = new RequestParams();
                requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                requestParams.addParam("device", App.instance.getDevice());
                requestParams.addParam("token", Cache.getInstance().getUserInfo().token);
                String url1 = CommonRequest.buildQueryUrl(HttpConstants.DETAIL_SPECIAL_URL, requestParams);
                CommonAgentWebActivity.start(getActivity(), 2, url1);
                break;
            case MessageListModule.DIAO_BI_COME_IN:
                RequestParams requestParams1 = new RequestParams();
                requestParams1.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams1.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                requestParams1.addParam("device", App.instance.getDevice());
                requestParams1.addParam("token", Cache.getInstance().getUserInfo().token);
                String url2 = CommonRequest.buildQueryUrl(HttpConstants.FLY_SPECIAL_URL, requestParams1);
                CommonAgentWebActivity.start(getActivity(), 2, url2);
                break;
            // Both fishing states open the same notice page.
            case MessageListModule.FISHING_STARTED:
            case MessageListModule.FISHING_NOT_PASS:
                RequestParams requestParams2 = new RequestParams();
                requestParams2.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams2.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                requestParams2.addParam("device", App.instance.getDevice());
                requestParams2.addParam("token", Cache.getInstance().getUserInfo().token);
                String url3 = CommonRequest.buildQueryUrl(HttpConstants.NOTICE_WEB_URL, requestParams2);
                CommonAgentWebActivity.start(getActivity(), 2, url3);
                break;
            case MessageListModule.FISHING_EVALUATE:
                // 引导钓鱼圈详情界面
                FishingDetailsKtActivity.Companion.start(getActivity(),hc.getUserid(),hc.getComment_id(),"",-1,-1,false);
                break;

            case MessageListModule.FIND_COMMNET_REPLY:
                openDetail(hc);
                break;

            case MessageListModule.FIND_COMMENT:
                openDetail(hc);
                break;
            case MessageListModule.TEACH_EVA:
                openDetail(hc);
                break;

            case MessageListModule.ANSWER_YOUR_QUESTION:
                openDetail(hc);
                break;

            case MessageListModule.FIND_GOOD:
                openDetail(hc);
                break;
            case MessageListModule.FIND_OPP:
                openDetail(hc);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // 底部刷新
        MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
        // page is still 1 only when the first load returned fewer than ten rows or none, so there
        // is nothing more to fetch; a full first page would have moved it to 2.
        if (page == 1) {
            adapter.loadMoreEnd();
        } else {
            loadPage(page);
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page one, replacing the whole list.
        reload();
    }

    @OnClick({R.id.msg_back, R.id.has_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_back:
                // When ButtonUtil.isFastClick reports a repeat tap, nothing happens.
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                realm = Realm.getDefaultInstance();
                RealmResults all = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll();
                // copyFromRealm gives detached objects, so setLook below changes only the copies
                // until copyToRealmOrUpdate writes them back inside the transaction.
                List<SysNotificationContent> contents = realm.copyFromRealm(all);
                for (int i = 0; i < contents.size(); i++) {
                    contents.get(i).setLook("1");
                }
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(contents);
                realm.commitTransaction();
                // getActivity() is null once the fragment is detached; then only the store is
                // updated.
                if (getActivity() != null){
                    getActivity().finish();
                }
                break;
            case R.id.has_read:
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                realm = Realm.getDefaultInstance();
                // Same store update as the back button, without closing the screen; the visible
                // list is then updated on its own because it holds DataBean objects, not Realm
                // rows.
                RealmResults all1 = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll();
                List<SysNotificationContent> contents2 = realm.copyFromRealm(all1);
                for (int i = 0; i < contents2.size(); i++) {
                    contents2.get(i).setLook("1");
                }
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(contents2);
                realm.commitTransaction();

                dismissProgressDialog();
                MessageAdapter adapter1 = (MessageAdapter) msgList.getAdapter();
                List<MessageListModule.DataBean> dataBeanList = adapter1.getData();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    MessageListModule.DataBean dataBean = dataBeanList.get(i);
                    if ("0".equals(dataBean.getLook())) {
                        dataBean.setLook("1");
                    }
                }
                // Passing the same, now changed list makes the adapter rebind every row, so all
                // unread dots disappear.
                adapter1.setNewData(dataBeanList);
                break;

            default:
                break;

        }
    }

    /**
     * 根据消息id标记为已读
     *
     * @param id 消息id
     */
    private void markAsRead(final int id) {
        // The query below uses the transaction's Realm parameter, which shadows the field; if no
        // row matches, nothing changes.
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SysNotificationContent sysNotificationContent = realm.where(SysNotificationContent.class).equalTo("message_id", String.valueOf(id)).findFirst();
                if (sysNotificationContent != null) {
                    sysNotificationContent.setLook("1");
                }
            }
        });
    }

    /**
     * 加载消息列表
     *
     * @param page 页码
     */
    private void loadPage(int page) {
        // Runs synchronously on the caller's thread; contents collects detached copies of this
        // page's rows.
        realm = Realm.getDefaultInstance();
        final List<SysNotificationContent> contents = new ArrayList<>();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                NoticeFragment.MessageAdapter adapter = (NoticeFragment.MessageAdapter) msgList.getAdapter();
                // A running refresh spinner is stopped first, including the one reload has just
                // started.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                // All notifications, largest message_id first; each page is a slice of this
                // ordered result.
                RealmResults messageIds = ((RealmResults) realm.where(SysNotificationContent.class).findAll()).sort("message_id", Sort.DESCENDING);
                int size = messageIds.size();
                if (messageIds != null && size != 0) {
                    try {
                        // i is a 1-based position: page 1 covers 1..10, and page 3 covers 21..30,
                        // reading indices 20..29. Positions past the end are skipped, so with 25
                        // rows page 3 yields five.
                        for (int i = page * 10 - 9; i <= page * 10; i++) {
                            if (i <= messageIds.size()) {
                                SysNotificationContent obj = (SysNotificationContent) realm.copyFromRealm((RealmModel) messageIds.get(i - 1));
                                contents.add(obj);

                            }
                        }
                    } catch (Exception e) {
                        // A failure while copying drops the rest of the page but keeps the rows
                        // already collected.
                        e.printStackTrace();
                    }
                }

                List<MessageListModule.DataBean> msgContentList = new ArrayList<>();

                if (contents.size() > 0) {
                    for (int i = 0,count = contents.size(); i < count; i++) {
                        // Rows with an empty message_id are left out of the list but still count
                        // toward contents.size() below.
                        if (!StringUtil.isEmptyString(contents.get(i).message_id)) {
                            MessageListModule.DataBean hotContent = new MessageListModule.DataBean();
                            hotContent.setMessage_id(String.valueOf(contents.get(i).message_id));
                            hotContent.setUserid(contents.get(i).userid);
                            hotContent.setClassify(contents.get(i).classify);
                            // type is stored as text and must be numeric; otherwise parseInt
                            // throws, and executeTransaction cancels the transaction and rethrows.
                            hotContent.setType(Integer.parseInt(contents.get(i).type));
                            hotContent.setPush(contents.get(i).push);
                            hotContent.setMessage(contents.get(i).message);
                            hotContent.setParams(contents.get(i).params);
                            hotContent.setTime(contents.get(i).time);
                            hotContent.setLook(contents.get(i).look);
                            hotContent.setComment_id(contents.get(i).comment_id);
                            hotContent.setTrade_num(contents.get(i).trade_num);
                            hotContent.setDiscuss(contents.get(i).discuss);
                            // A result of 0 from parseToUnixSeconds counts as unparseable, so the
                            // raw time text is kept as subtime.
                            if (DateUtil.parseToUnixSeconds(contents.get(i).time, null)!=0L){
                                hotContent.setSubtime(DateUtil.formatFriendlyTime(contents.get(i).time, null));
                            }else {
                                hotContent.setSubtime(contents.get(i).time);
                            }

                            msgContentList.add(hotContent);
                        }

                    }
                    // This reads the field, not the page parameter: page one replaces the list and
                    // later pages append to it.
                    if (NoticeFragment.this.page == 1) {
                        adapter.setNewData(msgContentList);
                    } else if (NoticeFragment.this.page > 1) {
                        adapter.addData(msgContentList);
                    }
                    // A short page of fewer than ten rows ends paging; a full page advances the
                    // counter so the next load-more reads the following slice, even if that slice
                    // turns out empty.
                    if (contents.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        NoticeFragment.this.page++;
                        adapter.loadMoreComplete();
                    }

                } else {
                    // With no rows the adapter gets an empty append and page stays 1, so the next
                    // load-more request ends paging.
                    adapter.addData(msgContentList);
                }
            }
        });
    }

    /**
     * 刷新页面
     */
    private void reload() {
        page = 1;
        // refresh is null after onDestroyView; the spinner is shown only if it is not already
        // showing, and loadPage turns it off again.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        loadPage(page);
    }

    /**
     * Deletes the swiped notification's row from the Realm store; swipedBean carries the item from
     * swipe start to onItemSwiped.
     */
    public OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
        private MessageListModule.DataBean swipedBean;

        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            swipedBean = ((MessageAdapter) msgList.getAdapter()).getItem(pos);
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

            if (msgList.getAdapter() != null && msgList.getAdapter() instanceof MessageAdapter) {
                // 侧滑删除
                // The item kept at swipe start: the adapter may already have removed it.
                MessageListModule.DataBean hc = swipedBean != null ? swipedBean : ((MessageAdapter) msgList.getAdapter()).getItem(pos);
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Looks the row up by its string message_id; deleteFromRealm is called on
                        // the result directly, so the row is expected to exist.
                        SysNotificationContent contents = realm.where(SysNotificationContent.class).equalTo("message_id", hc.getMessage_id()).findFirst();
                        contents.deleteFromRealm();
                    }
                });
            }
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    /**
     * Picks the detail screen from pagename and passes comment_id as the item id; any other
     * pagename, including null, opens nothing.
     */
    private void openDetail(MessageListModule.DataBean hc) {

        if ("answershow".equals(hc.getPagename())) {
            AnswerDetailActivity.start(getContext(), hc.getComment_id(), -1);
        } else if ("skillshow".equals(hc.getPagename())) {
            NewsDetailActivity.launch(getContext(), hc.getComment_id(), "0", "技巧详情");
        } else if ("teachingshow".equals(hc.getPagename())) {
            VideoDetailActivity.start(getContext(), hc.getComment_id(), "2", true);
        } else if ("videoshow".equals(hc.getPagename())) {
            VideoDetailActivity.start(getContext(), hc.getComment_id(), "1", true);
        }

    }

    /**
     * Binds each DataBean to item_msg_notice; the draggable base class supplies the swipe support
     * enabled in onCreateView.
     */
    public static class MessageAdapter extends BaseItemDraggableAdapter<MessageListModule.DataBean, BaseViewHolder> {

        public MessageAdapter(int layoutResId, List<MessageListModule.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageListModule.DataBean item) {
            // Null items are left unbound.
            if (item == null) return;

            RoundMessageView unread = helper.getView(R.id.unread);
            // look "0" means unread; any other value, including null, hides the dot.
            if ("0".equals(item.getLook())) {
                unread.setHasMessage(true);
            } else {
                unread.setHasMessage(false);
            }
            // Shows the raw time text, not the friendlier subtime set in loadPage.
            helper.setText(R.id.content, item.getMessage())
                    .setText(R.id.time, item.getTime());
        }
    }
}
