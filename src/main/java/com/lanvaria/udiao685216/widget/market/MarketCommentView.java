/*
 * Displays a product's comments in a pull-to-refresh list that loads pages of 10 from the server
 * as the user scrolls. setSpu_id must supply the product before any load. onRefresh restarts at
 * page 1 and onLoadMoreRequested advances page, and both go through loadComments. Its callback
 * replaces the list for page 1, appends otherwise, and ends paging when a page comes back short. A
 * failed later page rolls the counter back so the next scroll retries it.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.adapter.MarketGoodsCommentAdapter;
import com.lanvaria.udiao685216.module.market.MarketCommentDetailModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.widget.BaseRelativeLayout;

import java.util.ArrayList;

import unnamed.MarketCommentViewBinding;
import unnamed.RequestCallback;
import unnamed.SpaceItemDecoration;

public class MarketCommentView extends BaseRelativeLayout implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public MarketCommentViewBinding binding;
    public CommentViewListener listener;
    public MarketGoodsCommentAdapter adapter;
    public String spuId;

    /**
     * The last page requested. It starts at 1 and is kept in step with the list by the refresh,
     * load-more and failure paths.
     */
    public int page = 1;

    public MarketCommentView(Context context) {
        super(context);
    }

    public MarketCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        super.initView();

        // Inflates the layout into this view and routes its click bindings here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_market_goods_comment,this, true);
        binding.setClick(this);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Tapping a photo opens the preview screen on that comment's photos, starting at the
        // tapped index.
        adapter = new MarketGoodsCommentAdapter(R.layout.item_market_comment, new MarketGoodsCommentAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(ArrayList<String> photos, int position) {
                ImgPreviewActivity.start(getContext(), photos, position, false);
            }
        });
        // Binds load-more to the recycler view so that scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        SpaceItemDecoration sîtemDecoration = new SpaceItemDecoration(10, 10, false);
        binding.recyclerView.addItemDecoration(sîtemDecoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    public CommentViewListener getMarketCommentViewListener() {
        return listener;
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, and onFailure steps it back. For example, a failed page 3
        // leaves page at 2, so the next attempt asks for 3 again.
        page += 1;
        loadComments(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(page);
    }

    public void setMarketCommentViewListener(CommentViewListener listener) {
        this.listener = listener;
    }

    public void setSpu_id(String spu_id) {
        this.spuId = spu_id;
    }


    public void loadComments(int page) {

        // Asks for 10 items per page, and onSuccess uses the same 10 as its short-page test.
        // Inside these callbacks, page is this method's parameter, not the field.
        RequestCenter.getGoodsComments(spuId + "", page, 10, new RequestCallback() {
            @Override
            public void onFailure(Object response) {
                binding.refreshLayout.setRefreshing(false);
                // A failed first page leaves the current list and load-more state unchanged; only
                // later pages roll back and show the load-more failure.
                if (page > 1) {
                    MarketCommentView.this.page = page - 1;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object response) {
                binding.refreshLayout.setRefreshing(false);
                MarketCommentDetailModule marketCommentDetailModule = (MarketCommentDetailModule) response;
                // Chooses between replacing and appending by the page number in the response, not
                // the one requested.
                if (marketCommentDetailModule.getPage() == 1) {
                    adapter.setNewData(marketCommentDetailModule.getData());
                } else {
                    adapter.addData(marketCommentDetailModule.getData());
                }

                // Fewer than 10 items means the server has no more; for example, 7 items ends
                // loading. Exactly 10 lets another page be requested, even if that page comes back
                // empty.
                if (marketCommentDetailModule.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    public interface CommentViewListener {

    }
}
