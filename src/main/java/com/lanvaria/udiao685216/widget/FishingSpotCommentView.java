/*
 * A paged list of comments for one fishing spot, with swipe-to-refresh and load-more. initView
 * builds the adapter and binding. loadData, onRefresh and onLoadMoreRequested all set the page
 * counter and call loadComments, which fetches pages of 10 and replaces or appends the adapter
 * data. The host activity must be FishingSpotDetailActivity, because it flattens each page of
 * comments into adapter rows. Reply and item clicks are forwarded to the CommentListener, which
 * must be set before the user can click.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotDetailActivity;
import com.lanvaria.udiao685216.adapter.item.CommentSpotAdapter;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotReplymodule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.elreria.baselib.widget.BaseRelativeLayout;

import unnamed.LayoutFishingspotCommentBinding;
import unnamed.RequestCallback;

public class FishingSpotCommentView extends BaseRelativeLayout implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public LayoutFishingspotCommentBinding binding;
    public CommentSpotAdapter adapter;
    public String fishingSpotId;
    public String publisherId;
    public CommentListener listener;
    /**
     * The page counter starts at 1; only load-more raises it, and a failed load-more lowers it
     * again.
     */
    public int page = 1;

    public FishingSpotCommentView(Context context) {
        super(context);
    }

    public FishingSpotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FishingSpotCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets to page 1 before loading, so calling it again reloads the first page and does not
     * append.
     */
    @Override
    public void loadData() {
        page = 1;
        loadComments(page);
        super.loadData();
    }

    public CommentListener getFishingSpotCommentViewListener() {
        return listener;
    }

    public void setFishingSpotCommentViewListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the adapter, so initView must already have run.
     */
    public void setFishingSpotPublisherId(String publisherId) {
        this.publisherId = publisherId;
        adapter.setCurrentUserId(publisherId);
    }

    public void setFisingSpotId(String id) {
        this.fishingSpotId = id;
    }

    /**
     * Each request asks for 10 comments; fishingSpotId is joined to "" before sending, so a null
     * id is sent as the text "null".
     */
    public void loadComments(final int page) {
        binding.swipeRefresh.setRefreshing(true);
        RequestCenter.getFishingSpotComments("" + fishingSpotId, page, 10, new RequestCallback() {
            @Override
            public void onSuccess(Object request) {
                binding.swipeRefresh.setRefreshing(false);
                FishingSpotCommentListModule module = (FishingSpotCommentListModule) request;
                // The context is cast to FishingSpotDetailActivity, so a different host throws
                // ClassCastException on the first successful response.
                FishingSpotDetailActivity activity = (FishingSpotDetailActivity) getContext();
                if (page == 1) {
                    adapter.setNewData(activity.flattenComments(module));
                } else {
                    adapter.addData(activity.flattenComments(module));
                }
                //将所有主评论都展开
                adapter.expandAll();
                // The end test counts the raw data in the response, not the flattened rows. A full
                // page of 10 keeps load-more on for page 2; a page of 7 ends it.
                if (module.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Object failMsg) {
                binding.swipeRefresh.setRefreshing(false);
                // A failed later page moves the counter back one, so a retry asks for the same
                // page: page 3 fails, page returns to 2, and the next load-more asks for 3 again.
                // The equality check skips this if a refresh has already reset the counter. A
                // failed first page only stops the spinner.
                if (page > 1 && FishingSpotCommentView.this.page == page) {
                    FishingSpotCommentView.this.page = page - 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_fishingspot_comment, this, true);
        binding.setHandler(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // The adapter starts with no data and is filled by the first successful loadComments.
        adapter = new CommentSpotAdapter(null);
        adapter.setClickListener(new CommentSpotAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(FishingSpotReplymodule reply) {
                listener.onReplyClick(reply);
            }

            @Override
            public void onUserClick(String userId) {
                // Only a non-empty user id opens PersonActivity, on tab 0.
                if (StringUtil.isNonEmpty(userId))
                    PersonActivity.startWithTab(getContext(), userId, 0);
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Keeps the RecyclerView out of nested scrolling with its parents.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemClick(adapter, view, position);
    }

    /**
     * Raises the counter before loading; the failure branch of loadComments takes it back down if
     * the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadComments(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(page);
    }

    public interface CommentListener {
        void onReplyClick(FishingSpotReplymodule reply);

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

}
