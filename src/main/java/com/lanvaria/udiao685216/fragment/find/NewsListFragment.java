/*
 * Shows a paged, pull-to-refresh list of news items in a RecyclerView and opens a detail screen
 * when a row is tapped. Whether a user id came in the arguments decides the source:
 * RequestCenter.getMyNews for that user, or RequestCenter.getNewsList with the user_id stored in
 * SPManager. A first-page load, either on lazy load or on pull, resets page to 1 and replaces the
 * adapter's data, while a load-more request sends the current page and appends to it. Both paths
 * share the page counter, which moves forward only when a full page arrives.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.NewsDetailActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import unnamed.RequestCallback;

/**
 * The fragment is its own refresh, tap and load-more listener, and onLazyLoad registers it for all
 * three.
 */
public class NewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key for the user id; newInstanceForUser writes it and onCreate reads it back.
     */
    public static final String ARG_USER_ID = "userid";

    /**
     * User whose news is shown; when it is null or empty, each request goes to the general feed
     * instead, as tested by StringUtil.isNonEmpty.
     */
    public String userId;

    /**
     * Kept from onCreateView so onDestroyView can release the bindings; unbinding sets newsList
     * and refresh to null, which is why the async callbacks check them for null.
     */
    public Unbinder unbinder;

    @BindView(R.id.news_list)
    public RecyclerView newsList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Builds the centred '暂无资讯' placeholder that replaceNewsData puts in the footer when the first
     * page comes back empty; the 45dp top and bottom padding gives it height inside the list.
     */
    private TextView createEmptyView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextView emptyTv = new TextView(getContext());
        emptyTv.setText("暂无资讯");
        emptyTv.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyTv.setTextSize(12f);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setPadding(0, DensityUtil.dpToPx(App.instance.getContext(), 45), 0, DensityUtil.dpToPx(App.instance.getContext(), 45));
        emptyTv.setLayoutParams(layoutParams);
        return emptyTv;
    }

    /**
     * Next page number to request. It starts at 0, but each first-page load sets it to 1 before
     * asking and it is incremented only after a full page arrives, so load-more asks for the page
     * after the last full one.
     */
    public int page;

    /**
     * Creates the fragment without arguments, so userId stays null and the general feed is shown.
     */
    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    /**
     * The user id goes into the arguments Bundle rather than a field so that it survives the
     * fragment being recreated; onCreate copies it back into userId.
     */
    public static NewsListFragment newInstanceForUser(String userId) {
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_ID, userId);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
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
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        // Binding fills newsList and refresh; the list itself is configured later in onLazyLoad.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the views are cleared, replies that arrive later see null fields and skip their UI
        // work.
        unbinder.unbind();

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NewsListAdapter) {
            // Looks up the tapped row's bean by adapter position and opens NewsDetailActivity with
            // its id.
            FindListMultipleItem.DataBean dataBean = ((NewsListAdapter) adapter).getItem(position);
            NewsDetailActivity.launch(getActivity(),  dataBean.getId(),"1", "资讯详情");
        }
    }

    /**
     * Requests the page held in page, choosing the source the same way onRefresh does. On failure,
     * the refresh spinner is stopped and the adapter is told the load failed.
     */
    @Override
    public void onLoadMoreRequested() {
        // page holds whatever the last full page left it at, e.g. 2 after a full first page.
        if (StringUtil.isNonEmpty(userId)) {
            RequestCenter.getMyNews(userId, page, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    FindListMultipleItem dataModule = (FindListMultipleItem) object;
                    appendNewsData(dataModule);
                }

                @Override
                public void onFailure(Object object) {
                    // Marks the pending load-more as failed so the adapter stops waiting for it.
                    if (newsList != null && newsList.getAdapter() instanceof NewsListAdapter) {
                        ((NewsListAdapter) newsList.getAdapter()).loadMoreFail();
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        } else {
            // An empty string is sent when no user_id is stored.
            RequestCenter.getNewsList(SPManager.getInstance().getString("user_id", ""), page, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    FindListMultipleItem dataModule = (FindListMultipleItem) object;
                    appendNewsData(dataModule);
                }

                @Override
                public void onFailure(Object object) {
                    if (newsList != null && newsList.getAdapter() instanceof NewsListAdapter) {
                        ((NewsListAdapter) newsList.getAdapter()).loadMoreFail();
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, using the same source choice as the lazy load.
        if (StringUtil.isNonEmpty(userId)) {
            loadNewsByUserId(userId);
        } else {
            loadDefaultNews();
        }
    }


    @Override
    public void onLazyLoad(View rootView, Bundle savedInstanceState) {
        super.onLazyLoad(rootView, savedInstanceState);
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            // Shows the spinner right away so the first request is visibly in progress.
            refresh.setRefreshing(true);
        }

        // This divider is the list's first item decoration; replaceNewsData removes the decoration
        // at index 0 for an empty result and adds a new one when data returns.
        DividerItemDecoration dividerDec = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerDec.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));

        BaseQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> adapter = new NewsListAdapter(R.layout.item_news_list);
        adapter.setOnItemClickListener(this);
        // Makes the adapter call onLoadMoreRequested as the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, newsList);

        newsList.addItemDecoration(dividerDec);
        newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        newsList.setAdapter(adapter);
        ((SimpleItemAnimator) newsList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Uses the same source choice as onRefresh.
        if (StringUtil.isNonEmpty(userId)) {
            loadNewsByUserId(userId);
        } else {
            loadDefaultNews();
        }
    }

    /**
     * 加载更多数据（分页）
     *
     * @param dataModule 返回的数据
     */
    private void appendNewsData(FindListMultipleItem dataModule) {
        // Drops the response if the view was destroyed or the adapter was replaced while the
        // request was running.
        if (newsList == null || newsList.getAdapter() == null || !(newsList.getAdapter() instanceof NewsListAdapter)) {
            return;
        }
        NewsListAdapter adapter = (NewsListAdapter) newsList.getAdapter();
        // Appends below the existing rows; the empty footer and the divider are left untouched
        // here.
        adapter.addData(dataModule.getData());

        // A short page means there is no more: with pagesize 10, getting 4 items ends loading and
        // leaves page unchanged, while getting 10 completes this load and moves page from 2 to 3.
        if (dataModule.getData().size() < dataModule.getPagesize()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }

        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * 刷新数据
     *
     * @param dataModule 返回的数据
     */
    private void replaceNewsData(FindListMultipleItem dataModule) {
        if (newsList == null || newsList.getAdapter() == null || !(newsList.getAdapter() instanceof NewsListAdapter)) {
            return;
        }
        NewsListAdapter adapter = (NewsListAdapter) newsList.getAdapter();
        // Replaces all rows, discarding any pages loaded earlier.
        adapter.setNewData(dataModule.getData());

        // For an empty result, shows the placeholder footer and removes the divider decoration.
        if (dataModule.getData().size() <= 0) {
            adapter.removeAllFooterView();
            adapter.setFooterView(createEmptyView(), 1);
            // removeItemDecorationAt throws when no decoration is left, for example on a second
            // empty refresh in a row, so that exception is ignored.
            try {
                newsList.removeItemDecorationAt(0);
            }catch (IndexOutOfBoundsException e){
                // 没有可移除的分割线
            }
        } else {
            adapter.removeAllFooterView();
            // Adds the divider back only if an earlier empty result removed it, so repeated
            // refreshes do not stack dividers.
            if (newsList.getItemDecorationCount() == 0) {
                DividerItemDecoration dividerDec = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                dividerDec.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
                newsList.addItemDecoration(dividerDec);
            }
        }

        // With a positive pagesize, an empty result also takes the first branch and ends
        // load-more.
        if (dataModule.getData().size() < dataModule.getPagesize()) {
            //数据全部加载完毕
            adapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            adapter.loadMoreComplete();
            //页数自增
            page++;
        }
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }


    /**
     * Loads page 1 of the general feed for the stored user_id and replaces the list on success.
     */
    private void loadDefaultNews() {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        // Resets paging before the request so that a later load-more continues from this first
        // page.
        page = 1;
        RequestCenter.getNewsList(SPManager.getInstance().getString("user_id", ""), page, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                FindListMultipleItem dataModule = (FindListMultipleItem) object;
                replaceNewsData(dataModule);
            }

            @Override
            public void onFailure(Object object) {
                // On this failure path only the spinner is stopped; the rows already shown stay in
                // place.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 加载指定用户的资讯
     */
    private void loadNewsByUserId(String userId) {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        // Resets paging for the user's feed, the same way loadDefaultNews does.
        page = 1;
        RequestCenter.getMyNews(userId, page, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                FindListMultipleItem dataModule = (FindListMultipleItem) object;
                replaceNewsData(dataModule);
            }

            @Override
            public void onFailure(Object object) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Binds each news bean to one of two row layouts, chosen by its photo count; the image sizes
     * are computed once per adapter from the screen width.
     */
    public static class NewsListAdapter extends BaseQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {

        public LinearLayout.LayoutParams imageParams;
        public LinearLayout.LayoutParams centerImageParams;

        public NewsListAdapter(int layoutResId) {
            super(layoutResId);
            int margin = DensityUtil.dpToPx(App.instance.getContext(), 3);
            // The three images split the row width minus 36dp. For example, on a 1080px screen at
            // density 3, 36dp is 108px, so each image is (1080 - 108) / 3 = 324px wide and 74dp =
            // 222px tall, and the middle image gets 3dp = 9px margins on both sides.
            int itemWidth = (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 36)) / 3;
            int itemHeight = DensityUtil.dpToPx(App.instance.getContext(), 74);
            // imageParams is a single object set on both outer images, so a change to it affects
            // both.
            imageParams = new LinearLayout.LayoutParams(itemWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
            centerImageParams = new LinearLayout.LayoutParams(itemWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
            centerImageParams.setMargins(margin, 0, margin, 0);
            centerImageParams.width = itemWidth;
            centerImageParams.height = itemHeight;

        }


        @Override
        public void convert(BaseViewHolder helper, FindListMultipleItem.DataBean item) {
            // With three or more photos, the second layout is shown with three thumbnails and the
            // image count.
            if (item.getPhoto().size() >= 3) {
                TextView tv2 = (TextView) helper.getView(R.id.new_title2);
                tv2.getPaint().setFakeBoldText(true);
                // In BaseViewHolder, setGone(id, true) makes a view visible and false sets it to
                // GONE, so each branch shows exactly one of the two layouts.
                helper.setGone(R.id.news_linearlayout2, true)
                        .setGone(R.id.news_linearlayout1, false)
                        .setText(R.id.new_title2, item.getTitle())
                        .setText(R.id.news_bottom_text2, String.format("%s次查看", item.getLookcount()))
                        .setVisible(R.id.images_three, true)
                        .setVisible(R.id.img1, true)
                        .setVisible(R.id.img2, true)
                        .setVisible(R.id.rl_layout_img3, true)
                        .setText(R.id.fish_img_num, String.format("%s张", item.getImgcount()));

                helper.getView(R.id.img1).setLayoutParams(imageParams);
                helper.getView(R.id.img2).setLayoutParams(centerImageParams);
                // These params go on the third image's container; the third photo itself is loaded
                // into img3 inside it.
                helper.getView(R.id.rl_layout_img3).setLayoutParams(imageParams);

                if (item.getPhoto().size() > 2) {
                    ShowImageUtils.showCenterCroppedUrl(item.getPhoto().get(0), 2, (ImageView) helper.getView(R.id.img1));
                    ShowImageUtils.showCenterCroppedUrl(item.getPhoto().get(1), 2, (ImageView) helper.getView(R.id.img2));
                    ShowImageUtils.showCenterCroppedUrl(item.getPhoto().get(2), 2, (ImageView) helper.getView(R.id.img3));
                }
            } else if (item.getPhoto().size() <= 0) {
                TextView tv1 = (TextView) helper.getView(R.id.news_title1);
                tv1.getPaint().setFakeBoldText(true);
                helper.setGone(R.id.news_linearlayout2, false)
                        .setGone(R.id.news_linearlayout1, true)
                        .setGone(R.id.news_cover_layout1, false)
                        .setText(R.id.news_title1, item.getTitle())
                        .setText(R.id.news_bottom_text1, String.format("%s次查看", item.getLookcount()));
            } else {
                // With one or two photos, the single layout is shown with the first photo as its
                // cover; a second photo is not displayed.
                TextView tv1 = (TextView) helper.getView(R.id.news_title1);
                tv1.getPaint().setFakeBoldText(true);
                helper.setGone(R.id.news_linearlayout2, false)
                        .setGone(R.id.news_linearlayout1, true)
                        .setGone(R.id.news_cover_layout1, true)
                        .setText(R.id.news_title1, item.getTitle())
                        .setText(R.id.news_bottom_text1, String.format("%s次查看", item.getLookcount()));
                if (item.getPhoto().size() > 0) {
                    ShowImageUtils.showCenterCroppedUrl(item.getPhoto().get(0), 2, (ImageView) helper.getView(R.id.news_video_cover1));
                }
            }

        }
    }


}
