/*
 * Shows a two-column grid of short videos with pull-to-refresh and paged loading, and opens the
 * video player when a cell is tapped. requestFirstPage resets page to 1 and replaces the adapter's
 * data, while onLoadMoreRequested sends the current page and appends; both advance page only when
 * a full page arrives. userId comes from the arguments and is passed to every list request and to
 * the player. Replies check the bound views for null because onDestroyView clears them.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.SmallVideoListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import unnamed.GridSpacingDecoration;
import unnamed.RequestCallback;

public class SmallVideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * This key differs from the news list's key, so the id is read only when the fragment is built
     * through newInstanceForUser.
     */
    public static final String ARG_USER_ID = "extra_userid";
    public Unbinder unbinder;

    public String userId;
    /**
     * Next page to request; it starts at 1, is reset to 1 by each first-page load and is
     * incremented after each full page.
     */
    public int page = 1;

    @BindView(R.id.find_small_list)
    public RecyclerView findSmallList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the user id
     * travels in the arguments instead.
     */
    public SmallVideoListFragment() {

    }

    public static SmallVideoListFragment newInstanceForUser(String userId) {
        SmallVideoListFragment fragment = new SmallVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests page 1 and replaces the grid; both the lazy load and pull-to-refresh use it.
     */
    private void requestFirstPage() {
        page = 1;
        RequestCenter.getSmallVideoList(page, userId, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                SmallVideoListModule mSmallVideoListModule = (SmallVideoListModule) object;
                if (findSmallList != null && findSmallList.getAdapter() != null
                        && findSmallList.getAdapter() instanceof SmallVideoListAdapter) {
                    SmallVideoListAdapter adapter = (SmallVideoListAdapter) findSmallList.getAdapter();
                    // Replaces all rows, discarding any pages loaded earlier.
                    adapter.setNewData(mSmallVideoListModule.getData());

                    // With pagesize 20, getting 20 items completes this load and moves page to 2;
                    // getting 7 items ends loading and leaves page at 1.
                    if (mSmallVideoListModule.getData().size() < mSmallVideoListModule.getPagesize()) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                        // 页数自增
                        page++;
                    }
                }

                // The spinner is stopped whether or not the grid was updated.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object object) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_video_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The refresh listener is wired here, before onLazyLoad sets an adapter; a pull in between
        // still calls requestFirstPage, but its reply finds no adapter and only stops the spinner.
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets findSmallList and refresh to null; replies that arrive later see that and skip
        // their UI updates.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SmallVideoListAdapter) {
            SmallVideoListModule.DataBean mSmallVideoListModule = ((SmallVideoListAdapter) adapter).getItem(position);
            // getContext returns null once the fragment is detached, so a tap at that point is
            // ignored.
            if (getContext() != null){

                // Passes the video id and this grid's user id to the player.
                SmallVideoPlayerActivity.start(getContext(),mSmallVideoListModule.getId(),userId,"0");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the current page, which is 2 after a full first page.
        RequestCenter.getSmallVideoList(page, userId, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                SmallVideoListModule mSmallVideoListModule = (SmallVideoListModule) object;
                if (findSmallList != null && findSmallList.getAdapter() != null
                        && findSmallList.getAdapter() instanceof SmallVideoListAdapter) {
                    SmallVideoListAdapter adapter = (SmallVideoListAdapter) findSmallList.getAdapter();
                    // Appends below the existing cells.
                    adapter.addData(mSmallVideoListModule.getData());

                    if (mSmallVideoListModule.getData().size() < mSmallVideoListModule.getPagesize()) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        //成功获取更多数据
                        adapter.loadMoreComplete();
                        // 页数自增
                        page++;
                    }
                }

                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object object) {
                // Marks the pending load-more as failed so the adapter stops waiting for it.
                if (findSmallList != null && findSmallList.getAdapter() instanceof SmallVideoListAdapter) {
                    ((SmallVideoListAdapter) findSmallList.getAdapter()).loadMoreFail();
                }
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        requestFirstPage();
    }


    @Override
    public void onLazyLoad(final View rootView, final Bundle savedInstanceState) {
        super.onLazyLoad(rootView, savedInstanceState);
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        BaseQuickAdapter<SmallVideoListModule.DataBean, BaseViewHolder> adapter = new SmallVideoListAdapter(R.layout.item_find_small_video);
        // Makes the adapter call onLoadMoreRequested as the grid scrolls to its end.
        adapter.setOnLoadMoreListener(this, findSmallList);
        adapter.setOnItemClickListener(this);
        // Lays the cells out two per row.
        findSmallList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        findSmallList.setAdapter(adapter);
        findSmallList.addItemDecoration(new GridSpacingDecoration(3));
        ((SimpleItemAnimator) findSmallList.getItemAnimator()).setSupportsChangeAnimations(false);
        requestFirstPage();
    }


    public static class SmallVideoListAdapter extends BaseQuickAdapter<SmallVideoListModule.DataBean, BaseViewHolder> {

        /**
         * Computed once, when the class is first loaded: half of the screen width minus 3dp. For
         * example, (1080 - 9) / 2 = 535px on a 1080px screen at density 3. It does not follow
         * later changes to the screen size.
         */
        public static final int itemWidth = (ScreenUtil.getScreenWidth(App.instance.getContext()) - DensityUtil.dpToPx(App.instance.getContext(), 3)) / 2;
        public final static int itemMargin = DensityUtil.dpToPx(App.instance.getContext(), 3);
        public SmallVideoListAdapter(int layoutResId) {
            super(layoutResId);

        }

        @Override
        public void convert(BaseViewHolder helper, SmallVideoListModule.DataBean item) {

            ImageView imageView = (ImageView) helper.getView(R.id.small_video_cover);


            // Loads the cover image from the item's URL into the cell's cover view.
            ShowImageUtils.showUrl(item.getCover(),(ImageView) helper.getView(R.id.small_video_cover));

            // Fills in the play count and the title for this cell.
            helper.setText(R.id.small_video_look_count, String.format("%s次播放", item.getLookcount()))
                   .setText(R.id.small_video_title,item.getTitle());

        }
    }
}
