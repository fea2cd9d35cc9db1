/*
 * Shows a paginated list of one category of messages inside a pull-to-refresh RecyclerView,
 * fetched from RequestCenter.getMessageList with the fixed type argument "4". onCreateView binds
 * the views and sets up the adapter, divider, load-more, click and swipe handling, then calls
 * loadFirstPage. A refresh repeats that first load, and the adapter's load-more callback fetches
 * the later pages. The page field is the state the two loaders share: it holds the page the next
 * load-more request asks for. Tapping an item marks it read locally and on the server and opens a
 * web page, swiping an item sends a delete request, and the header buttons mark all messages read.
 */
package com.lanvaria.udiao685216.fragment.msg;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.MessageListModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.MyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.Call;

import unnamed.RequestListener;

public class RewardFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener{

    public static final String PARAM1_KEY = "param1";
    public static final String PARAM2_KEY = "param2";

    public String param1Value;
    public String param2Value;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    public Unbinder unbinder;

    /**
     * Holds the latest list request, from either the first-page load or a load-more, so
     * onDestroyView can cancel it; each new request overwrites it.
     */
    public Call currentCall;

    /**
     * Created in onCreateView. Most callbacks fetch the adapter again from msgList, while the
     * swipe listener reads this field to look up the swiped item.
     */
    public RewardMessageAdapter adapter;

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
     * Next page number that onLoadMoreRequested will request. loadFirstPage resets it to 1 and
     * moves it to 2 only when the first page comes back full, with 10 or more items; each later
     * full page advances it again, and a short page leaves it unchanged.
     */
    public int page = 1;


    public static RewardFragment newInstance() {
        return new RewardFragment();
    }



    /**
     * Reloads from page 1 and replaces the whole list. A response of fewer than 10 items ends
     * paging with loadMoreEnd(true); otherwise page advances and load-more stays available.
     * Example: 10 items set page to 2, so the next scroll to the bottom requests page 2; 6 items
     * leave page at 1, which onLoadMoreRequested treats as no more data.
     */
    public void loadFirstPage() {
        page = 1;
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        currentCall = RequestCenter.getMessageList(String.valueOf(page), "4", new RequestListener() {
            @Override
            public void onSuccess(Object response) {
                // Skips the update if the list no longer carries an adapter of this type.
                if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof RewardMessageAdapter)) {
                    return;
                }
                final RewardMessageAdapter adapter = (RewardMessageAdapter) msgList.getAdapter();
                // Stops the spinner at once, while the list data itself is swapped in later.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                final MessageListModule module = (MessageListModule) response;
                //clear data and notify
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (module.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            page++;
                            adapter.loadMoreComplete();
                        }
                        // setNewData replaces the list rather than appending to it, which a
                        // refresh needs.
                        adapter.setNewData(module.getData());
                    }
                }, 300);
            }

            @Override
            public void onFailure(Object response) {
                // On failure only the spinner stops; the list and page keep their earlier values.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, then binds it; fields such as refresh and msgList stay null until
        // ButterKnife.bind returns.
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);

        // Starts with a null data list; loadFirstPage fills it.
        adapter = new RewardMessageAdapter(R.layout.item_msg_reward, null);
        msgList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        msgList.setAdapter(adapter);
        //分割线
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(App.instance.getAppContext(), R.drawable.divider_1));
        msgList.addItemDecoration(decoration);

        // Registers this fragment as the load-more listener on msgList, so onLoadMoreRequested is
        // invoked for further pages.
        adapter.setOnLoadMoreListener(this, msgList);
        adapter.setOnItemClickListener(this);
        //关闭项目更新动画
        ((SimpleItemAnimator) msgList.getItemAnimator()).setSupportsChangeAnimations(false);


        // The drag-and-swipe callback, attached through an ItemTouchHelper, passes touch gestures
        // to the adapter; enableSwipeItem then turns swiping on, and swipeListener receives the
        // events.
        ItemDragAndSwipeCallback swipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper moveHelper = new ItemTouchHelper(swipeCallback);
        moveHelper.attachToRecyclerView(msgList);

        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(swipeListener);

        // The first fetch starts here, after binding, so refresh and msgList are already set when
        // loadFirstPage reads them.
        loadFirstPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and the pending list request, if any, is then
        // cancelled.
        unbinder.unbind();
        if(currentCall!=null){
            currentCall.cancel();
        }
    }

    //item的滑动监听
    public OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
        // Item under the finger, recorded in onItemSwipeStart so that onItemSwiped can still name
        // it by message id. It stays set after the swipe and is replaced at the next swipe start.
        private MessageListModule.DataBean swipedBean;

        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            swipedBean = adapter.getItem(pos);
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof RewardMessageAdapter)) {
                return;
            }
            RewardMessageAdapter adapter = (RewardMessageAdapter) msgList.getAdapter();
            // Uses the item captured at swipe start and the cached session to build the delete
            // request.
            MessageListModule.DataBean bean = swipedBean;
            // Nothing is sent if no swipe start was recorded.
            if (bean == null) {
                return;
            }
            // The delete request carries the cached user id, randomcode and token together with
            // the message id; its result callbacks do nothing.
            UserinfoContent userInfoContent = Cache.getInstance().getUserInfo();
            RequestCenter.deleteMessage(userInfoContent.userid, bean.getMessage_id(), userInfoContent.randomcode, userInfoContent.token, new RequestListener() {
                @Override
                public void onSuccess(Object response) {

                }

                @Override
                public void onFailure(Object response) {

                }
            });
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    /**
     * Builds the reward-message web URL from the cached session values and the device, marks the
     * tapped item read, then opens that URL in CommonAgentWebActivity with 2 as the second
     * argument.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RewardMessageAdapter temp = (RewardMessageAdapter) adapter;
        MessageListModule.DataBean data = temp.getItem(position);
        RequestParams params = new RequestParams();
        params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
        params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
        params.addParam("device", App.instance.getDevice());
        params.addParam("token", Cache.getInstance().getUserInfo().token);
        String rank_url = CommonRequest.buildUrl(HttpConstants.REWARD_MESSAGE_URL, params);
        //置为已读
        data.setLook("1");
        // setData replaces the item at position and rebinds that row, so convert hides the dot.
        temp.setData(position,data);
        // The server read call uses the same type argument as the list requests, and its outcome
        // is ignored.
        RequestCenter.setMessageRead(data.getMessage_id(), String.valueOf(4), new RequestListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(Object response) {

            }
        });
        CommonAgentWebActivity.start(getActivity(), 2, rank_url);
    }

    /**
     * Requests the page stored in page and appends it. While page is still 1, the first load
     * either came back short or has not yet run its delayed update, so paging ends without a
     * request.
     */
    @Override
    public void onLoadMoreRequested() {
        RewardMessageAdapter adapter = (RewardMessageAdapter) msgList.getAdapter();
        if (page == 1) {
            //如果是第一页
            adapter.loadMoreEnd();
            return;
        }
        currentCall = RequestCenter.getMessageList(String.valueOf(page), String.valueOf(4), new RequestListener() {
            @Override
            public void onSuccess(Object response) {
                if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof RewardMessageAdapter)) {
                    return;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                final MessageListModule module = (MessageListModule) response;
                // The items are appended 300 ms later, but the load-more state and page are
                // updated right away below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addData(module.getData());
                    }
                }, 300);
                // Same 10-item rule as in loadFirstPage: a short page ends paging and a full one
                // advances page. Example: page 2 returning 10 items sets page to 3.
                if (module.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Object response) {
                // page is left unchanged, so the next load-more asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * 消息列表适配器
     */
    public static class RewardMessageAdapter extends BaseItemDraggableAdapter<MessageListModule.DataBean, BaseViewHolder> {


        public RewardMessageAdapter(int layoutResId, List<MessageListModule.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageListModule.DataBean item) {
            // A null item leaves the row as it was last bound.
            if(item == null){
                return;
            }
            RoundMessageView unread = helper.getView(R.id.unread);
            CircleImageView avatar = helper.getView(R.id.avatar);
            // A look value of "0" shows the unread dot; any other value, including null, hides it.
            if ("0".equals(item.getLook())) {
                //未读
                unread.setHasMessage(true);
            } else {
                unread.setHasMessage(false);
            }
            ShowImageUtils.showUrlWithPlaceholder(item.getUserface(), avatar);
            // The message text is rendered as HTML, while the trade number and time are shown as
            // given.
            helper.setText(R.id.content, Html.fromHtml(item.getMessage()))
                    .setText(R.id.diaobi, item.getTrade_num())
                    .setText(R.id.time, item.getSubtime());
        }
    }

    /**
     * Both header views send a read request with "0" in the message-id position and the same type
     * argument used elsewhere.
     */
    @OnClick({R.id.msg_back, R.id.has_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_back:
                // The screen closes only after the request succeeds, and only while the fragment
                // still has an activity; on failure the click has no visible effect.
                RequestCenter.setMessageRead("0", String.valueOf(4), new RequestListener() {
                    @Override
                    public void onSuccess(Object response) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Object response) {

                    }
                });
                break;
            case R.id.has_read:
                // The server outcome is ignored, and the local list is updated without waiting for
                // it.
                RequestCenter.setMessageRead("0", String.valueOf(4), new RequestListener() {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFailure(Object response) {

                    }
                });
                RewardMessageAdapter adapter = (RewardMessageAdapter) msgList.getAdapter();
                List<MessageListModule.DataBean> data = adapter.getData();
                // Each loaded item with look "0" becomes "1"; the items are changed in place in
                // the adapter's own list.
                for (int i = 0; i < data.size(); i++) {
                    MessageListModule.DataBean item = data.get(i);
                    if ("0".equals(item.getLook())) {
                        item.setLook("1");
                    }
                }
                // Passing the same list back through setNewData rebinds every row, so all the
                // unread dots disappear.
                adapter.setNewData(data);
                break;
        }
    }
}
