/*
 * Shows the trade message list and keeps it in step with the server. onCreateView binds the views,
 * sets up a swipeable MessageAdapter inside a pull-to-refresh layout, and loads page 1 through
 * RequestCenter.getMessageList. The shared page field drives paging: refreshData resets it to 1
 * and raises it only after a full page, and onLoadMoreRequested fetches whatever page it holds and
 * appends the result. Tapping an item opens a screen chosen by its type and marks it read; swiping
 * sends a delete request; the has-read and back buttons send readMessage with "0". The latest list
 * request is kept in call so onDestroyView can cancel it.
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
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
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

import java.util.List;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.Call;

import unnamed.RequestCallback;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TradeeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TradeeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.msg_back)
    public ImageView msgBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.has_read)
    public TextView hasRead;
    @BindView(R.id.msg_list)
    public RecyclerView msgList;
    public MessageAdapter adapter;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Holds the most recent list request so onDestroyView can cancel it; each getMessageList call
     * in this class replaces it.
     */
    public Call call;
    // TODO: Rename and change types of parameters
    public String param1;
    public String param2;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Next page to fetch, starting at 1. After a refresh it becomes 2 only if the first page held
     * 10 or more items, and only 300 ms after the response; while it is still 1,
     * onLoadMoreRequested ends loading without a request.
     */
    public int page = 1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    // TODO: Rename and change types and number of parameters
    public static TradeeFragment newInstance() {
        return new TradeeFragment();
    }

    public TradeeFragment() {
        // Required empty public constructor
    }

    /**
     * Reloads from page 1 and replaces the whole list. The spinner is shown first and hidden on
     * either result. Results are used only while msgList still holds a MessageAdapter, so a
     * response that arrives after the views are unbound is dropped. The new data is applied 300 ms
     * later through a Handler.
     */
    public void refreshData(){
        page =1;
        if(refresh != null){
            refresh.setRefreshing(true);
        }
       call= RequestCenter.getMessageList(String.valueOf(page),String.valueOf(3),new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if(msgList != null && msgList.getAdapter() != null && msgList.getAdapter() instanceof MessageAdapter){
                    final MessageAdapter messageAdapter = (MessageAdapter)msgList.getAdapter();
                    if(refresh != null && refresh.isRefreshing()){
                        refresh.setRefreshing(false);
                    }
                    final MessageListModule messageListModule = (MessageListModule) o;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 7 items means there are no more pages, so load-more is
                            // closed and its footer hidden (true). With 10 items, page moves from
                            // 1 to 2 and load-more is re-armed.
                            if(messageListModule.getData().size() < 10){
                                messageAdapter.loadMoreEnd(true);
                            }else {
                                page++;
                                messageAdapter.loadMoreComplete();
                            }
                            messageAdapter.setNewData(messageListModule.getData());
                        }
                    },300);
                }
            }

            @Override
            public void onFailure(Object o) {
                if(refresh != null){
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trade, container, false);
        // Must run before any view field is used. It fills msgBack, title, hasRead, msgList and
        // refresh and wires both click handlers. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        title.setText("交易");
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        // Starts with no data; refreshData at the end of this method fills it.
        adapter = new MessageAdapter(R.layout.item_msg_trade, null);
        msgList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        msgList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
        msgList.addItemDecoration(divider);
        // Passing msgList lets the adapter call onLoadMoreRequested as the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(this, msgList);
        adapter.setOnItemClickListener(this);
        ((SimpleItemAnimator) msgList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The callback reads the adapter's swipe flag, so swiping works only because
        // enableSwipeItem is set below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(msgList);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(swipeListener);
        refreshData();
        return view;
    }

    /**
     * Asks the server to delete each swiped message. The adapter itself removes the row from its
     * data, and the delete result is ignored either way.
     */
    public OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
        // Set in onItemSwipeStart and read in onItemSwiped. It is never cleared, so it holds the
        // last item whose swipe started.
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
            if(msgList.getAdapter() != null && msgList.getAdapter() instanceof MessageAdapter){
                MessageAdapter messageAdapter = (MessageAdapter)msgList.getAdapter();
                // The item kept at swipe start: the adapter may already have removed it.
                MessageListModule.DataBean messageModule = swipedBean != null ? swipedBean : messageAdapter.getItem(pos);
                // The delete request uses the cached user's id, random code and token.
                UserinfoContent userCache = Cache.getInstance().getUserInfo();
                RequestCenter.deleteMessage(userCache.userid,messageModule.getMessage_id(),userCache.randomcode,userCache.token, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(Object o) {
                    }
                });

            }
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the msgList null checks in the list callbacks rely on
        // this to skip late responses. A second unbind would throw.
        unbinder.unbind();
        if(call != null){
            call.cancel();
        }
    }


    /**
     * Picks a screen by message type. FISH_SMALL_VIDEO opens the small-video player and BUY_VIDEO
     * opens video detail. FISHING_TRADE opens the player when isSmallVideo is "1" and fishing
     * details otherwise. KNOW_CHAT opens a web page from DETAIL_PAGE_URL with the user's id,
     * random code and device. Other types open nothing, but every tapped item is still marked read
     * below.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageAdapter messageAdapter = (MessageAdapter) adapter;
        MessageListModule.DataBean messageModule = messageAdapter.getItem(position);
        if (messageModule.getType() == MessageListModule.FISH_SMALL_VIDEO){
            SmallVideoPlayerActivity.start(getActivity(),messageModule.getComment_id(),"","2");

        }else if (MessageListModule.BUY_VIDEO == messageModule.getType()) {
            VideoDetailActivity.start(getContext(), messageModule.getComment_id(), "2", true);
        } else if (MessageListModule.FISHING_TRADE == messageModule.getType()) {
            if ("1".equals(messageModule.getIsSmallVideo())) {
                SmallVideoPlayerActivity.start(getActivity(),messageModule.getComment_id(),"","2");
            } else {
                FishingDetailsKtActivity.Companion.start(getActivity(), messageModule.getUserid()
                        , messageModule.getComment_id(), "", -1
                        , -1, false);
            }
        }else if (MessageListModule.KNOW_CHAT == messageModule.getType() ){
            RequestParams params = new RequestParams();
            params.put("myuid", Cache.getInstance().getUserInfo().userid);
            params.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
            params.put("device", App.instance.getDevice());
            String url = CommonRequest.buildQueryUrl(HttpConstants.DETAIL_PAGE_URL, params);
            CommonAgentWebActivity.start(getActivity(), 2,url);
        }


        // The item is marked read locally before the server call and whatever its result, so the
        // unread dot clears at once; setData rebinds only this row.
        messageModule.setLook("1");
        messageAdapter.setData(position, messageModule);
        RequestCenter.readMessage(messageModule.getMessage_id(),String.valueOf(3), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Object o) {
            }
        });
    }

    /**
     * Appends the page held in page. While page is 1, either because the first page was short or
     * because refresh's delayed increment has not run yet, it ends loading without a request. The
     * end-or-continue choice is made as soon as the response arrives, while the items are added
     * 300 ms later.
     */
    @Override
    public void onLoadMoreRequested() {
        final MessageAdapter messageAdapter = (MessageAdapter)msgList.getAdapter();
        if(page == 1){
            messageAdapter.loadMoreEnd();
            return;
        }
        call = RequestCenter.getMessageList(String.valueOf(page),String.valueOf(3),new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if(msgList != null && msgList.getAdapter() != null && msgList.getAdapter() instanceof MessageAdapter){
                    if(refresh != null && refresh.isRefreshing()){
                        refresh.setRefreshing(false);
                    }
                    final MessageListModule messageListModule = (MessageListModule) o;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageAdapter.addData(messageListModule.getData());

                        }
                    },300);
                    // Example: page 2 returns 10 items, so page becomes 3 and load-more stays
                    // open. If it returns 4, loading ends, and the end footer stays visible
                    // because loadMoreEnd() is called without hiding it.
                    if(messageListModule.getData().size() < 10){
                        messageAdapter.loadMoreEnd();
                    }else {
                        page++;
                        messageAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(Object o) {
                // Shows the adapter's failure footer; page is unchanged, so a retry asks for the
                // same page.
                messageAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Handles both buttons bound by the view binding.
     */
    @OnClick({R.id.has_read, R.id.msg_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.has_read:
                // The response is ignored; the local list below is updated at once whatever the
                // server answers.
                RequestCenter.readMessage("0", String.valueOf(3), new RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(Object o) {
                    }
                });
                MessageAdapter messageAdapter = (MessageAdapter) msgList.getAdapter();
                List<MessageListModule.DataBean> data = messageAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MessageListModule.DataBean dataBean = data.get(i);
                    // Only items whose look is "0" change, since that is the value convert draws
                    // as unread.
                    if ("0".equals(dataBean.getLook())) {
                        dataBean.setLook("1");
                    }
                }
                // Passing the same list back makes every row rebind, so all unread dots disappear.
                messageAdapter.setNewData(data);
                break;
            case R.id.msg_back:

                // The screen closes only when this request succeeds; on failure the user stays.
                // The getActivity check covers a fragment that is already detached.
                RequestCenter.readMessage("0", String.valueOf(3), new RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                    }
                });
                break;
        }
    }

    /**
     * Binds one trade message per row. It shows an unread dot from look, an avatar from
     * finish_photo, the HTML message, the trade amount and the time, and colors the amount by
     * color. It extends the draggable adapter so the swipe setup in onCreateView can act on it.
     */
    public static class MessageAdapter extends BaseItemDraggableAdapter<MessageListModule.DataBean, BaseViewHolder> {


        public MessageAdapter(int layoutResId, List<MessageListModule.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageListModule.DataBean item) {
            // Rows with a null item are left as last bound.
            if (item == null)
                return;
            RoundMessageView unread = helper.getView(R.id.unread);
            ImageView avatar = helper.getView(R.id.avatar);
            String look = item.getLook();
            // Only an exact "0" shows the dot; null or any other value hides it.
            if ("0".equals(look)) {
                unread.setHasMessage(true);
            } else {
                unread.setHasMessage(false);
            }
            ShowImageUtils.showUrl(item.getFinish_photo(), avatar);
            // Html.fromHtml renders markup in the message text instead of showing the tags.
            helper.setText(R.id.content, Html.fromHtml(item.getMessage()))
                    .setText(R.id.diaobi, item.getTrade_num())
                    .setText(R.id.time, item.getSubtime());
            String color = item.getColor();
            // "yel" selects color_ffa000; any other value, null included, falls back to
            // main_color.
            if ("yel".equals(color)) {
                helper.setTextColor(R.id.diaobi, ContextCompat.getColor(App.instance.getContext(), R.color.color_ffa000));
            } else {
                helper.setTextColor(R.id.diaobi, ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
            }

        }
    }
}
