/*
 * Shows a shop screen with three parts: an auto-looping image banner, a row of category tabs
 * mirrored by a drop-down label popup, and a paged product list with a swipe-to-refresh spinner.
 * User actions only set state on a ShopPresenter and then call refresh or loadMore; these actions
 * are choosing a tab or label, changing sort or coupon options, pulling down, and reaching the
 * list end. The presenter answers through the ShopView callbacks, which fill the banner, tabs and
 * adapter, advance the page number and recolor the sort bar. Loading starts in onLazyLoad, after
 * onCreateView has bound the views and created the presenter. The category data (shopNav) is kept
 * across state saves.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.ShopListAdapter;
import com.lanvaria.udiao685216.adapter.item.SingleTextAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.view.ShopListRecommendView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.elreria.baselib.AnimFactory;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AutoSaveField;
import unnamed.BannerImageAdapter;
import unnamed.ShopNavTabAdapter;
import unnamed.ShopPresenter;
import unnamed.ShopView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

/**
 * 商城页：轮播图、分类标签和可排序的商品列表
 */
public class ThirdFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnBannerListener<String>, ShopView {
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys written by newInstance and read back in onCreate into param1Value and
     * param2Value.
     */
    public static final String ARG_PARAM2 = "param2";

    public String param1Value;
    public String param2Value;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Adapter for the product list; its optional header is recommendView, which
     * updateFilterVisibility adds or removes by category.
     */
    public ShopListAdapter shopAdapter;
    public Unbinder unbinder;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.moren)
    public TextView moren;
    @BindView(R.id.renqi)
    public TextView renqi;
    @BindView(R.id.xiaoliang)
    public TextView xiaoliang;
    @BindView(R.id.jiage)
    public TextView jiage;
    @BindView(R.id.up)
    public ImageView up;
    @BindView(R.id.down)
    public ImageView down;
    @BindView(R.id.coupon_select)
    public ImageView couponSelect;
    @BindView(R.id.youhuiquan)
    public TextView youhuiquan;
    @BindView(R.id.quan_layout)
    public RelativeLayout quanLayout;
    @BindView(R.id.jiage_layout)
    public RelativeLayout jiageLayout;
    @BindView(R.id.search_filter)
    public LinearLayout searchFilter;
    @BindView(R.id.shop_tab)
    public ScrollIndicatorView shopTab;
    @BindView(R.id.shop_top_down)
    public TextView shopTopDown;
    @BindView(R.id.to_top)
    public ImageView toTop;

    /**
     * Created in onCreateView and detached in onDestroyView; holds the category id, sort type,
     * coupon filter and page number that the list callbacks read and advance.
     */
    public ShopPresenter presenter;
    public ShopListRecommendView recommendView;

    /**
     * Sort-label text colors used by updateSortColors: the active sort label gets
     * selectedTextColor and the others get normalTextColor.
     */
    public static int normalTextColor = Color.parseColor("#333333");
    public static int selectedTextColor = Color.parseColor("#00c0ff");

    public ThirdFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化list
     */
    private void initList() {
        // Kept final so the scroll listener below can ask it for the first visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        shopAdapter = new ShopListAdapter(R.layout.item_shop_list);
        shopAdapter.setOnItemClickListener(this);
        // Reaching the list end makes the adapter call onLoadMoreRequested, which asks the
        // presenter for the next page.
        shopAdapter.setOnLoadMoreListener(this, list);
        recommendView = new ShopListRecommendView(getContext());
        // The recommend header is attached from the start because tab 0 is selected first; it
        // takes adapter position 0.
        shopAdapter.setHeaderView(recommendView);
        list.setAdapter(shopAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = layoutManager.findFirstVisibleItemPosition();
                // Shows the back-to-top button once the first visible position passes 5 and hides
                // it again at 5 or less. For example, scrolling to first = 6 shows it, and
                // returning to 5 hides it. The visibility checks keep the animation from
                // restarting on every scroll event.
                if (first > 5 && toTop.getVisibility() == View.INVISIBLE) {
                    toTop.setVisibility(View.VISIBLE);
                    toTop.setAnimation(AnimFactory.showAnimation());
                } else if (first <= 5 && toTop.getVisibility() == View.VISIBLE) {
                    toTop.setVisibility(View.INVISIBLE);
                    toTop.setAnimation(AnimFactory.hideAnimation());
                }
            }
        });
    }

    private void initRefresh() {
        // Guard for a missing binding; without the listener, a pull gesture would never reach the
        // presenter.
        if (refresh == null) {
            return;
        }
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
    }

    private void loadData() {
        // Requests both banner and category data; the answers arrive in onBannerLoaded and
        // onShopNavLoaded.
        presenter.loadHeaderData();
        presenter.loadNavData();
    }


    /**
     * 初始化iconFont
     */
    private void initIconFont() {
        // Loads the icon font from app assets so the drop-down string renders as a glyph in
        // shopTopDown.
        Typeface font = Typeface.createFromAsset(App.instance.getAppContext().getAssets(), "iconfont.ttf");
        shopTopDown.setTypeface(font);
        shopTopDown.setText(getResources().getString(R.string.font_down));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is created through newInstance.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Popup state built once in onCreateView and reused by every showPopupWindow call.
     */
    public FlexboxLayoutManager flexLayoutManager;
    public View popupView;
    public SingleTextAdapter labelAdapter;
    public PopupWindow popupWindow;
    /**
     * Cleared in onDetach; nothing here sets it or calls it.
     */
    public PresenterCallback callback;
    /**
     * Category names for the popup, rebuilt by setupLabels each time category data arrives.
     */
    public ArrayList<String> labels;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        // Binding must come before the init calls below, since they all touch bound views.
        unbinder = ButterKnife.bind(this, view);


        // The presenter must exist before initList, because adapter callbacks call into it.
        presenter = new ShopPresenter(this);
        initBanner();
        initRefresh();
        initIconFont();
        initList();
        //默认隐藏
        searchFilter.setVisibility(View.GONE);

        // Inflated without a parent because it becomes the content of popupWindow rather than part
        // of the fragment layout.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_pop, null);

        // Wrapping row layout so category labels flow onto several lines inside the popup.
        flexLayoutManager = new FlexboxLayoutManager(getContext());
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);

        // The final true makes the popup focusable, so it takes touches and back presses while it
        // is open.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        return view;
    }

    private void showPopupWindow() {
        // A fresh label adapter is built from the current labels on each opening, so the popup
        // reflects the latest category data.
        RecyclerView popList = popupView.findViewById(R.id.pop_list);
        popList.setLayoutManager(flexLayoutManager);
        labelAdapter = new SingleTextAdapter(R.layout.item_label, labels);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //关联tablayout
                if (shopTab == null) {
                    return;
                }
                // These guards skip the click until views, presenter and category data exist.
                // Popup positions match tab indices because both lists are built from the same
                // shopNav data in the same order.
                if (null == presenter) {
                    return;
                }
                if (null == shopNav) {
                    return;
                }
                // Picking a label does the same as picking a tab: set the category, reload, move
                // the tab, then swap the header and filter bar.
                presenter.setCategoryId(shopNav.getData().get(position).getId());
                onRefresh();
                //select tab
                shopTab.setCurrentItem(position);
                updateFilterVisibility(position);
                popupWindow.dismiss();
            }
        });
        popList.setAdapter(labelAdapter);

        popupWindow.setContentView(popupView);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // Anchors the popup just below the category tab row.
        popupWindow.showAsDropDown(shopTab);
    }


    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are unbound, so late responses do not reach
        // released views.
        presenter.detach();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only product rows react; the adapter's getItem resolves the position into a product.
        if (adapter instanceof ShopListAdapter) {
            ShopListContent item = shopAdapter.getItem(position);
            GoodsDetailActivity.openShopDetail(getActivity(), item);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter fetches the next page and delivers it to onMoreListLoaded.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // Reached from the pull gesture and from every category, sort or coupon change. The
        // presenter reloads and answers through onListRefreshed and onRequestFinished.
        presenter.refresh();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the category data so onLazyLoad can restore it after recreation.
        outState.putSerializable("shopNav", shopNav);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only while the fragment is started.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }


    @OnClick({2131298689, 2131297702, 2131297973, 2131299354, 2131297315, 2131299216, 2131296872, 2131297316,
            2131297926, 2131298140})
    public void onViewClicked(View view) {
        // Each sort or filter case updates presenter state first and then refreshes, so the reload
        // uses the new values.
        switch (view.getId()) {
            case R.id.shop_top_down:
                //下拉抽屉
                showPopupWindow();
                break;
            case R.id.moren:
                // Sort codes: moren sets "0", renqi "1", xiaoliang "2", and jiage toggles between
                // "3" and "4".
                presenter.setSortType("0");
                onRefresh();
                break;
            case R.id.renqi:
                presenter.setSortType("1");
                onRefresh();
                break;
            case R.id.xiaoliang:
                presenter.setSortType("2");
                onRefresh();
                break;
            case R.id.quan_layout:
                // The coupon filter flips between "0" and "1", and the icon follows the new value.
                if ("0".equals(presenter.getCouponFilter())) {
                    presenter.setCouponFilter("1");
                    ShowImageUtils.showResourceWithTransform(R.drawable.coupon_yes, couponSelect);
                } else {
                    presenter.setCouponFilter("0");
                    ShowImageUtils.showResourceWithTransform(R.drawable.coupon_no, couponSelect);
                }
                onRefresh();
                break;
            case R.id.jiage:
                // Price sort toggles: "3" becomes "4", "4" becomes "3", and any other sort starts
                // at "4". The arrow images swap to mark the direction, while up stays rotated 180
                // degrees.
                if ("3".equals(presenter.getSortType()) || "4".equals(presenter.getSortType())) {
                    if ("3".equals(presenter.getSortType())) {
                        presenter.setSortType("4");
                        down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        up.setRotation(180);
                    } else if ("4".equals(presenter.getSortType())) {
                        presenter.setSortType("3");
                        down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        up.setRotation(180);
                    }
                } else {
                    presenter.setSortType("4");
                    down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                    up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                    up.setRotation(180);
                }
                onRefresh();
                break;
            case R.id.to_top:
                // The null check covers a click that arrives after the views are unbound.
                if (list != null) {
                    list.smoothScrollToPosition(0);
                }
                break;
        }
    }

    /**
     * 第一个分类显示推荐头部，其他分类显示排序筛选栏
     */
    private void updateFilterVisibility(int position) {
        // Called with the tab index from both the tab strip and the popup.
        if (position == 0) {
            if (searchFilter.getVisibility() != View.GONE) {
                searchFilter.setVisibility(View.GONE);
            }
            // Re-adds the header only when it is missing, then scrolls to it so it is visible; the
            // count check stops the header being set again on each selection.
            if (shopAdapter.getHeaderLayoutCount() == 0) {
                shopAdapter.setHeaderView(recommendView);
                list.scrollToPosition(0);
            }
        } else {
            if (searchFilter.getVisibility() != View.VISIBLE) {
                searchFilter.setVisibility(View.VISIBLE);
            }
            if (shopAdapter.getHeaderLayoutCount() != 0) {
                shopAdapter.removeAllHeaderView();
            }
        }
    }

    /**
     * Recolors the sort labels from the presenter's current sort type. For "0" to "2" both price
     * arrows reset to the plain image; "3" and "4" keep the arrows set in onViewClicked.
     */
    private void updateSortColors() {
        if ("0".equals(presenter.getSortType())) {
            moren.setTextColor(selectedTextColor);
            renqi.setTextColor(normalTextColor);
            xiaoliang.setTextColor(normalTextColor);
            jiage.setTextColor(normalTextColor);
            down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setRotation(180);
        } else if ("1".equals(presenter.getSortType())) {
            moren.setTextColor(normalTextColor);
            renqi.setTextColor(selectedTextColor);
            xiaoliang.setTextColor(normalTextColor);
            jiage.setTextColor(normalTextColor);
            down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setRotation(180);
        } else if ("2".equals(presenter.getSortType())) {
            moren.setTextColor(normalTextColor);
            renqi.setTextColor(normalTextColor);
            xiaoliang.setTextColor(selectedTextColor);
            jiage.setTextColor(normalTextColor);
            down.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
            up.setRotation(180);
        } else if ("3".equals(presenter.getSortType()) || "4".equals(presenter.getSortType())) {
            moren.setTextColor(normalTextColor);
            renqi.setTextColor(normalTextColor);
            xiaoliang.setTextColor(normalTextColor);
            jiage.setTextColor(selectedTextColor);
        }
    }

    /**
     * Banner entries kept for click handling; saved and restored through
     * ThirdFragmentAutoSaveState.
     */
    @AutoSaveField
    public ShopBannerMoudle bannerData;

    /**
     * init banner
     */
    private void initBanner() {
        // The adapter starts empty; images arrive later through banner.setDatas in onBannerLoaded.
        banner.setAdapter(new BannerImageAdapter(true, null));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.isAutoLoop(true);
        banner.setOnBannerListener(this);
    }


    /**
     * 点击事件
     *
     * @param data
     * @param position
     */
    @Override
    public void OnBannerClick(String data, int position) {
        // The position indexes bannerData in the same order used to build the image list in
        // onBannerLoaded. The "taobaopage" page name opens the link through the trade SDK; any
        // other entry opens an in-app web page.
        ShopBannerMoudle.DataBean con = bannerData.getData().get(position);
        if (con.getUrl() != null && "taobaopage".equals(con.getUrl().getPagename())) {

            // Auto open type, falling back to an H5 page when native opening fails.
            AlibcShowParams alibcShowParams = new AlibcShowParams();  // 设置页面打开方式
            // 设置页面的url打开方式（OpenType.Auto：默认方式，OpenType.Native：只在淘宝客中打开，OpenType.H5 只在h5中打开）
            alibcShowParams.setOpenType(OpenType.Auto);

            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("alisdk://");

            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

            // Promotion parameters passed to the trade SDK together with the banner URL.
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            // 淘客参数
            alibcTaokeParams.extraParams = new HashMap<>();
            alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
            HashMap<String, String> trackParam = new HashMap<>();

            alibcTaokeParams.adzoneid = "YOUR_ADZONE_ID";
            alibcTaokeParams.pid = "YOUR_TAOKE_PID";
            // Opens the entry's urlhttp; both result callbacks only dismiss the progress dialog.
            AlibcTrade.openByUrl(getActivity(), "", con.getUrl().getUrlhttp(),
                    null, new WebViewClient(),
                    new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                        @Override
                        public void onFailure(int i, String s) {
                            AlibcLogger.e("taobaopage", "code=" + i + ", msg=" + s);
                            handleTradeFailure();

                        }

                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            handleTradeSuccess();
                        }
                    });
        } else {
            // The web branch appends the user token and banner id as query parameters and opens
            // the web activity with type 2; an entry without a URL opens nothing.
            RequestParams params = new RequestParams();
            params.addParam("token", Cache.getInstance().getUserInfo().token);
            params.addParam("id", String.valueOf(con.getId()));
            if (con.getUrl() != null && con.getUrl().getUrlhttp() != null) {
                String url = CommonRequest.buildQueryUrl(con.getUrl().getUrlhttp(), params);
                CommonAgentWebActivity.start(getActivity(), 2, url);
            }
        }
    }

    @Override
    public void onRequestFinished() {
        // Stops both the refresh spinner and the load-more footer once a request finishes.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        shopAdapter.loadMoreComplete();
    }

    /**
     * Callback type for handing out the presenter; the callback field holds one.
     */
    public interface PresenterCallback {
        void onPresenterReady(ShopPresenter presenter);
    }

    /**
     * Puts the two parameters into the arguments bundle so they survive recreation; onCreate reads
     * them back.
     */
    public static ThirdFragment newInstance(String param1, String param2) {
        ThirdFragment fragment = new ThirdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ShopNavModule shopNav;

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        // Restores the category data saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            shopNav = (ShopNavModule) savedInstanceState.getSerializable("shopNav");
        }
        // Posted so the spinner is set after layout; the inner null check covers a view destroyed
        // before the post runs.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                if (refresh != null) {
                    refresh.setRefreshing(true);
                    loadData();
                }
            }
        });
    }

    /**
     * 接收到分类导航数据
     *
     * @param shopNav
     */
    @Override
    public void onShopNavLoaded(ShopNavModule shopNav) {
        // A null response is ignored and leaves the earlier category data in place.
        if (shopNav == null) {
            return;
        }
        this.shopNav = shopNav;
        // Marks the first category as current; an empty data list makes get(0) throw.
        this.shopNav.getData().get(0).setStatus(1);
        setupLabels(shopNav.getData());
        if (recommendView != null) {
            // The recommend header is filled from the same response.
            recommendView.setRecommendData(shopNav.getFour());
        }
        // Tabs and popup labels come from the same list, so their indices line up.
        setupIndicator(shopTab, shopNav.getData());
    }


    /**
     * set indicator data
     *
     * @param indicator
     * @param data
     */
    private void setupIndicator(Indicator indicator, final List<ShopNavModule.DataBean> data) {
        // Selecting a tab sets the category from the matching shopNav entry, reloads, and swaps
        // the header and filter bar.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                //关联tablayout
                if (null == shopNav) {
                    return;
                }
                presenter.setCategoryId(shopNav.getData().get(select).getId());
                onRefresh();
                updateFilterVisibility(select);
            }
        });

        // Tab titles are each entry's getFish_name, in list order.
        ShopNavTabAdapter itemAdapter = new ShopNavTabAdapter(data.size());
        ArrayList<String> list = new ArrayList<>();
        for (ShopNavModule.DataBean item : data) {
            list.add(item.getFish_name());
        }
        itemAdapter.setTitles(list);
        indicator.setAdapter(itemAdapter);

        // Underline bar in the main color, 5 high and 50 wide.
        ColorBar scrollBar = new ColorBar(KernelContext.getApplicationContext(), ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.main_color), 5);
        scrollBar.setWidth(50);
        indicator.setScrollBar(scrollBar);

        int selectedColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.main_color);
        int normalColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.normal_black);
        // Selected and normal tab text colors; both sizes are 14, so titles do not resize during
        // the transition.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectedColor, normalColor).setSize(14, 14));
        // Starts on the first tab, matching the status set in onShopNavLoaded.
        indicator.setCurrentItem(0, true);
    }


    /**
     * set up labels into flex box
     *
     * @param data
     */
    private void setupLabels(List<ShopNavModule.DataBean> data) {
        // Replaces the labels list instead of clearing it; the popup adapter picks up the new list
        // at its next opening.
        labels = new ArrayList<>();
        for (ShopNavModule.DataBean item : data) {
            labels.add(item.getFish_name());
        }
    }


    /**
     * 刷新list
     *
     * @param result
     */
    @Override
    public void onListRefreshed(ShopListModule result) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (shopAdapter != null) {
            // Replaces the list contents with the first page.
            shopAdapter.setNewData(result.data);
        }
        //判断是否可加载 loadmore
        if (result.data.size() < presenter.getPageSize()) {
            // A short page means there are no more pages. If the page size were 20, 12 rows would
            // end load-more, while 20 rows would bump the page number so the next loadMore fetches
            // the following page.
            shopAdapter.loadMoreEnd(true);
        } else {
            presenter.setPage(presenter.getPage() + 1);
        }
        // Label colors follow the sort type that the click handlers set before refreshing.
        updateSortColors();
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Scrolls back so the new first page starts at its top row.
        list.smoothScrollToPosition(0);
    }

    /**
     * 接收到shoplist
     *
     * @param rows list
     */
    @Override
    public void onListLoaded(List<ShopListContent> rows) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (rows != null) {
            // Uses the same paging rule as onListRefreshed.
            shopAdapter.setNewData(rows);
            //判断是否可加载 loadmore
            if (rows.size() < presenter.getPageSize()) {
                shopAdapter.loadMoreEnd(true);
            } else {
                presenter.setPage(presenter.getPage() + 1);
            }
            // Resets the sort to "0" after this load, so moren is the highlighted label.
            presenter.setSortType("0");
            updateSortColors();
        }
    }

    @Override
    public void onBannerLoaded(ShopBannerMoudle shopBannerMoudle) {
        // Kept for OnBannerClick, which maps a clicked position back to its entry.
        bannerData = shopBannerMoudle;
        ArrayList<String> list = new ArrayList<>();
        for (ShopBannerMoudle.DataBean con : bannerData.getData()) {
            list.add(con.getPhoto());
        }
        // Each slide shows for 7000 ms; start resumes looping with the new images.
        banner.setLoopTime(7000);
        banner.setDatas(list);
        banner.start();
    }

    /**
     * 加载更多列表
     *
     * @param result 数据
     */
    @Override
    public void onMoreListLoaded(ShopListModule result) {
        if (shopAdapter != null) {
            // Appends instead of replacing, so earlier pages stay in the list.
            shopAdapter.addData(result.data);
        }
        //判断是否可加载 loadmore
        if (result.data.size() < presenter.getPageSize()) {
            // A short page ends load-more; a full page advances the page number for the next
            // request.
            if (shopAdapter != null) {
                shopAdapter.loadMoreEnd(true);
            }
        } else {
            presenter.setPage(presenter.getPage() + 1);
        }
        if (shopAdapter != null) {
            // Clears the loading footer; it is also called after loadMoreEnd.
            shopAdapter.loadMoreComplete();
        }
    }


    /**
     * Both trade callbacks do nothing but close the progress dialog.
     */
    private void handleTradeFailure() {
        dismissProgressDialog();
    }

    private void handleTradeSuccess() {
        dismissProgressDialog();
    }
}
