/*
 * Hosts the shop's market screen: a tab indicator over a ViewPager whose tabs come from a shop
 * navigation request, a search bar that narrows and rises as the home page scrolls, a sort bar,
 * and a popup grid for jumping to any tab. The indicator and pager are built lazily in onLazyLoad.
 * The nav response fills navList, which the pager adapter, the page callbacks and the popup grid
 * all share, and whose select flags follow the current tab. Sort and coupon taps write into the
 * MarketFilterClick singleton and post an EventBus message, while incoming bus messages reload the
 * hot search word. Visibility changes are forwarded to the current child page, and a pending
 * refresh flag sends the pager back to the first tab.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.shop.ShopSearchActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.fragment.market.MarketHomeFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsSearchInfoModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.MarketFilterClick;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.elreria.baselib.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.BackHandler;
import unnamed.BasePopup;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import unnamed.EventMessage;
import unnamed.FragmentMarketMainBinding;
import unnamed.MarketTabAdapter;
import unnamed.RequestCallback;

/**
 * Acts as its own click, indicator-click, indicator-page-change and home-page scroll listener, so
 * those callbacks all read and write the fields below.
 */
public class MarketMainFragment extends BaseFragment implements View.OnClickListener, Indicator.OnIndicatorItemClickListener, IndicatorViewPager.OnIndicatorPageChangeListener,BackHandler, MarketHomeFragment.ScrollListener{

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final int REFRESH_DELAY_MS=500;
    /**
     * Keeps one page on each side of the current one alive in the pager.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 1;

    public FragmentMarketMainBinding binding;
    /**
     * Tab list shared by the pager adapter, the page callbacks and the popup grid. The nav
     * response replaces it, and after any page change exactly one entry has select set.
     */
    public ArrayList<ShopNavModule.DataBean> navList=new ArrayList<>();
    /**
     * preItem and currentItem are the two values MarketMainFragmentAutoSaveState writes to and
     * reads from a Bundle.
     */
    @Arg
    public int preItem;
    @Arg
    public int currentItem;
    /**
     * Set by markNeedRefresh and consumed by setUserVisibleHint the next time the fragment becomes
     * visible.
     */
    public boolean needRefresh=false;
    public IndicatorViewPager indicatorViewPager;
    /**
     * Cached layout params of the search bar view; onScroll mutates this same object and writes it
     * back on every scroll event.
     */
    public ConstraintLayout.LayoutParams searchBarLayoutParams;
    public int searchBarMaxWidth;
    /**
     * Most recently shown classify popup; its item click handler dismisses the popup through this
     * field.
     */
    public BasePopup classifyPopup;

    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static MarketMainFragment newInstance(String param1, String param2) {

        MarketMainFragment fragment = new MarketMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    private void initEmptyView(View view) {

    }

    /**
     * Fetches search history and shows the first hot word as the search bar's text. Falls back to
     * the fixed default word when the hot list is empty or the request fails.
     */
    private void loadHotSearch(){
        RequestCenter.getSearchGoodsHistory(new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                if(binding.tabText != null) {
                    binding.tabText.setText("鱼竿");
                }
            }
            @Override
            public void onSuccess(Object data) {
                MarketGoodsSearchInfoModule module = (MarketGoodsSearchInfoModule) data;
                String hotWord = module.getHot().isEmpty() ? "鱼竿" : module.getHot().get(0).getContent();
                if(hotWord != null) {
                    if(binding.tabText != null) {
                        binding.tabText.setText(hotWord == null ? "鱼竿" : hotWord);
                    }
                }
            }
        });
    }


    private void initSearchBarLayout(){
        searchBarLayoutParams = (ConstraintLayout.LayoutParams) binding.tabText.getLayoutParams();
        // The bar starts at screen width minus 30dp, and onScroll shrinks it down to this
        // value. On a 360dp-wide screen the cap is 290dp.
        searchBarMaxWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(),70);
    }

    private void initIndicator() {
        // Uses the bundled icon font for the search bar and sets a 17dp square search icon; the
        // text starts empty until loadHotSearch fills it.
        binding.tabText.setTypeface(Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf"));
        binding.tabText.setDrawable(R.drawable.icon_market_search);
        binding.tabText.setDrawableWidth(DensityUtil.dpToPx(getContext(),17));
        binding.tabText.setDrawableHeight(DensityUtil.dpToPx(getContext(),17));
        binding.tabText.setText("");
        // This must run before the scroll listener is attached below, because onScroll
        // writes into searchBarLayoutParams and uses searchBarMaxWidth.
        initSearchBarLayout();

        // Each page selection logs an analytics event with that tab's name, read from navList at
        // the same index, and shows the sort bar on every tab except the first.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", navList.get(position).getFish_name());
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao066", map);
                if (position == 0) {
                    binding.tabBinding.clearSortLayout.setVisibility(View.GONE);
                } else {
                    binding.tabBinding.clearSortLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The selected tab gets the white rounded drawable as a bar 11dp tall. The text transition
        // draws the selected title in normal_white at size 16.8 and the others in white_alpha80 at
        // size 14.
        DrawableBar drawableScrollBar = new DrawableBar(KernelContext.getApplicationContext(), ContextCompat.getDrawable(KernelContext.getApplicationContext(), R.drawable.bg_white_round1), 8);
        drawableScrollBar.setHeight(DensityUtil.dpToPx(getContext(), 11));
        int textSelectColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.normal_white);
        int textUnselectColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.white_alpha80);

        binding.indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(textSelectColor, textUnselectColor).setSize(16.800001f, 14f));

        binding.indicatorView.setScrollBar(drawableScrollBar);
        binding.headerContainer.setBackgroundResource(R.drawable.bg_main_top);
        binding.toolbarContainer.setBackgroundResource(R.drawable.bg_main_middle);
        // Couples the indicator to the pager; this fragment receives both the page-change and
        // item-click callbacks.
        indicatorViewPager = new IndicatorViewPager(binding.indicatorView, binding.viewPager);
        indicatorViewPager.setPageOffscreenLimit(OFFSCREEN_PAGE_LIMIT);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        indicatorViewPager.setOnIndicatorItemClickListener(this);
        // Tabs exist only after this request succeeds. The first tab gets status 1, and the module
        // is posted as sticky event 97 so that subscribers registering later still receive it.
        // navList is then replaced and a new adapter is built from it. The scroll listener is
        // attached to the adapter's home fragment, which is what drives onScroll.
        RequestCenter.getShopNav(userInfo.userid, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ShopNavModule navModule = (ShopNavModule) data;
                navModule.getData().get(0).setStatus(1);
                EventBus.getDefault().postSticky(new EventMessage(97, navModule));
                navList = navModule.getData();
                MarketTabAdapter mainTabAdapter = new MarketTabAdapter(getChildFragmentManager(), navList);
                indicatorViewPager.setAdapter(mainTabAdapter);
                mainTabAdapter.homeFragment.setScrollListener(MarketMainFragment.this::onScroll);
            }

            @Override
            public void onFailure(Object data) {
                new ShopNavModule().setCode(-1);
            }
        });
    }

    /**
     * Returns both price arrows to the plain icon and all four sort labels to grey, so each sort
     * tap can then highlight only its own choice.
     */
    private void resetSortIcons() {
        binding.tabBinding.priceUpArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
        binding.tabBinding.priceDownArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
        binding.tabBinding.defaultText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        binding.tabBinding.popularText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        binding.tabBinding.salesText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        binding.tabBinding.priceText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
    }

    /**
     * Shows a four-column grid of every tab in navList, anchored to drawableText, and dims the
     * activity window to alpha 0.6 while it is open. Returns without showing when the fragment has
     * no activity.
     */
    private void showClassifyPopup() {
        if (getActivity() == null) {
            return;
        }
        classifyPopup = new BasePopup(getActivity(), R.layout.popup_market_classify, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) {

            @Override
            public void initView() {
                final RecyclerView recyclerView = getContentView().findViewById(R.id.rv_classify);
                final ClassifyLabelAdapter adapter = new ClassifyLabelAdapter(R.layout.item_label_market, navList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MarketMainFragment.this.getContext(),4);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        int count = navList.size();
                        for (int i = 0; i < count; i++) {
                            navList.get(i).setSelect(false);
                        }
                        navList.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                        binding.indicatorView.setCurrentItem(position);
                        indicatorViewPager.setCurrentItem(position, true);
                        classifyPopup.getPopupWindow().dismiss();
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void initListener() {
                super.initListener();
                // Undoes the dimming applied after show() below, to alpha 1 and without
                // FLAG_DIM_BEHIND, however the popup gets closed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = MarketMainFragment.this.getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        MarketMainFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MarketMainFragment.this.getActivity().getWindow().setAttributes(lp);
                    }
                });
            }

            @Override
            public void onShow() {

            }
        };
        BasePopup.DismissListener listener = new BasePopup.DismissListener(128);
        classifyPopup.show(binding.drawableText, listener, DensityUtil.dpToPx(App.instance.getContext(), 20), 0);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Runs on the main thread; only code 83 is handled, and it reloads the hot search word.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage msg) {
        int code = msg.getCode();
        if (code == 83) {
            loadHotSearch();
        }
    }

    /**
     * Makes the next visibility change to visible return the pager to the first tab and post event
     * 93.
     */
    public void markNeedRefresh() {
        needRefresh = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view returned is binding.actionList. The header gets top padding equal to the
        // status bar height, so its content starts below the status bar.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_market_main,container,false);
        binding.setMainFragment(this);
        // Sort-bar views in tabBinding route their clicks to onClick.
        binding.tabBinding.setClickListener(this);
        binding.headerContainer.setPadding(0, DensityUtil.getStatusBarHeight(getActivity()), 0, 0);
        return binding.actionList;
    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        initIndicator();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(indicatorViewPager != null && indicatorViewPager.getAdapter() != null){
            Fragment fragment = ((MarketTabAdapter) indicatorViewPager.getAdapter()).getFragment(currentItem);
            if (fragment instanceof MarketHomeFragment) {
                ((MarketHomeFragment) fragment).setUserVisibleHint(isVisibleToUser);
            }
        }

        if (isVisibleToUser) {
            if (needRefresh) {
                if (currentItem != 0) {
                    currentItem = 0;
                }
                if (indicatorViewPager != null) {
                    indicatorViewPager.setCurrentItem(currentItem, true);
                }
                needRefresh = false;
                EventBus.getDefault().post(new EventMessage(93, true));
            }
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also closes the progress dialog shown for the cart page, so the dialog does not stay up
        // once the fragment stops, including when the cart page opens without calling onFailure.
        dismissProgressDialog();
    }

    @Override
    public void onScroll(float offset) {
        float maxScroll = 250;
        float progress = offset / maxScroll;
        float fadeProgress = offset / 500;
        if (progress > 1) {
            progress = 1;
        }

        if (fadeProgress > 1) {
            fadeProgress = 1;
        }
        binding.counterText.setAlpha(1 - progress);
        int moveWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(),15)*2- searchBarMaxWidth);
        searchBarLayoutParams.width = (int) (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(),15)*2-  moveWidth*progress);
        // Margins are left alone only when the bar already sits at 1dp and fadeProgress has
        // reached 1; every other case recomputes the top margin.
        if (searchBarLayoutParams.topMargin != DensityUtil.dpToPx(getContext(),1) || fadeProgress != 1.0f) {
            int left = searchBarLayoutParams.leftMargin;
            int top = (int)(DensityUtil.dpToPx(getContext(),44) * (1f - fadeProgress)) + DensityUtil.dpToPx(getContext(),1);
            searchBarLayoutParams.setMargins(left, top, searchBarLayoutParams.rightMargin, searchBarLayoutParams.bottomMargin);
        }
        // Reapplying the params is what makes the new width and margin take effect.
        binding.tabText.setLayoutParams(searchBarLayoutParams);
    }

    @Override
    public void onClick(View v) {
        // Sort taps update the MarketFilterClick singleton and then post event 98. The coupon
        // toggle changes sortType; the other options change filterType (default 0, popular 1,
        // sales 2, price 3 or 4).
        switch (v.getId()) {
            case R.id.tv_classify:
                showClassifyPopup();
                break;
            case R.id.moren:
                resetSortIcons();
                binding.tabBinding.defaultText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                MarketFilterClick.getInstance().setFilterType("0");
                EventBus.getDefault().post(new EventMessage(98));
                break;
            case R.id.quan_layout:
                // Toggles sortType between 0 and 1 and shows the matching coupon icon. Unlike the
                // sort options, it leaves the sort labels untouched.
                if ("0".equals(MarketFilterClick.getInstance().getSortType())) {
                    MarketFilterClick.getInstance().setSortType("1");
                    ShowImageUtils.showResourceWithTransform(R.drawable.coupon_yes, binding.tabBinding.couponIcon);
                } else {
                    MarketFilterClick.getInstance().setSortType("0");
                    ShowImageUtils.showResourceWithTransform(R.drawable.coupon_no, binding.tabBinding.couponIcon);
                }
                EventBus.getDefault().post(new EventMessage(98));
                break;
            case R.id.renqi:
                resetSortIcons();
                binding.tabBinding.popularText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                MarketFilterClick.getInstance().setFilterType("1");
                EventBus.getDefault().post(new EventMessage(98));
                break;
            case R.id.xiaoliang:
                resetSortIcons();
                binding.tabBinding.salesText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                MarketFilterClick.getInstance().setFilterType("2");
                EventBus.getDefault().post(new EventMessage(98));
                break;
            case R.id.jiage_layout:
                resetSortIcons();
                binding.tabBinding.priceText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                // Price sort toggles the filter type: 3 goes to 4, 4 goes to 3, and any other type
                // starts at 4. The highlighted arrow shows the chosen direction, and the lower
                // arrow is rotated 180 in every branch.
                if ("3".equals(MarketFilterClick.getInstance().getFilterType()) || "4".equals(MarketFilterClick.getInstance().getFilterType())) {
                    if ("3".equals(MarketFilterClick.getInstance().getFilterType())) {
                        MarketFilterClick.getInstance().setFilterType("4");
                        binding.tabBinding.priceUpArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        binding.tabBinding.priceDownArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        binding.tabBinding.priceDownArrow.setRotation(180);
                    } else if ("4".equals(MarketFilterClick.getInstance().getFilterType())) {
                        MarketFilterClick.getInstance().setFilterType("3");
                        binding.tabBinding.priceUpArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        binding.tabBinding.priceDownArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        binding.tabBinding.priceDownArrow.setRotation(180);
                    }
                } else {
                    MarketFilterClick.getInstance().setFilterType("4");
                    binding.tabBinding.priceUpArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                    binding.tabBinding.priceDownArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                    binding.tabBinding.priceDownArrow.setRotation(180);
                }
                EventBus.getDefault().post(new EventMessage(98));
                break;
            case R.id.cl_cart:
                // Shows a progress dialog, logs the cart tap, then opens the cart page through
                // AlibcTrade with taoke parameters and the show parameters from Cache. The dialog
                // is closed on failure here, and otherwise by onStop.
                showProgressDialog("加载中");
                Map<String, Object> map = new HashMap<>();
                map.put("name", "商城点击右上角进入购物车");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao066", map);
                AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
                Map<String, String> exParams1 = new HashMap<>();
                AlibcTaokeParams taokeParams2 = new AlibcTaokeParams("", "", "");
                taokeParams2.adzoneid = "YOUR_ADZONE_ID";
                taokeParams2.pid = "YOUR_TAOKE_PID";
                taokeParams2.extraParams = new HashMap<String, String>();
                taokeParams2.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
                AlibcTrade.openByBizCode(getActivity(), myCartsPage, null, new WebViewClient(), new WebChromeClient(), "cart", Cache.getInstance().buildShowParams(), taokeParams2, exParams1, new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int i, String s) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    }
                });
                break;
            case R.id.find_search:
                // Returns early when the fragment is detached from its activity; otherwise it logs
                // the tap and opens shop search with no preset value.
                if (getActivity() == null) {
                    return;
                }
                Map<String, Object> map2 = new HashMap<>();
                map2.put("name", "商城首页点击搜索");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao066", map2);
                ShopSearchActivity.start(getContext(), null);
            default:
                break;
        }
    }


    @Override
    public boolean onItemClick(View v, int position) {
        if(position == binding.indicatorView.getCurrentItem()) {
            if(ButtonUtil.isFastClickWithin(800)){
                EventBus.getDefault().post(new EventMessage(92, navList.get(position).getId()));
            }
        }
        return false;
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        int count = navList.size();
        for (int i = 0; i < count; i++) {
            navList.get(i).setSelect(false);
        }
        navList.get(currentItem).setSelect(true);
        this.preItem = preItem;
        this.currentItem = currentItem;
    }

    /**
     * Popup grid adapter. Each label is sized itemWidth by 30dp with rounded corners, shown blue
     * with white text when selected and light grey with black text otherwise. Worked itemWidth on
     * a 360dp screen: 360 - 44 - 15 - 30 = 271dp, divided by 4 gives about 67dp per label.
     */
    public static class ClassifyLabelAdapter extends BaseQuickAdapter<ShopNavModule.DataBean, BaseViewHolder> {
        /**
         * 屏幕宽度减去两侧边距和item之间的间距后按4列均分，得到单个item宽度
         */
        public int itemWidth = (DensityUtil.getScreenWidth(KernelContext.getApplicationContext())
                - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 22) * 2
                - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 5) * (4 - 1)
                - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 15) * 2) / 4;
        public int itemHeight = DensityUtil.dpToPx(KernelContext.getApplicationContext(), 30);

        public ClassifyLabelAdapter(int layoutResId, @Nullable List<ShopNavModule.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ShopNavModule.DataBean item) {
            helper.setText(R.id.text, item.getFish_name());
            SuperTextView superTextView = helper.getView(R.id.text);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) superTextView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            superTextView.setLayoutParams(layoutParams);
            superTextView.setTextSize(14);
            superTextView.setCorner(60);
            superTextView.setText(item.getFish_name());
            if (item.isSelect()) {
                superTextView.setSolid(App.instance.getContext().getResources().getColor(R.color.blue));
                superTextView.setTextColor(Color.WHITE);
            } else {
                superTextView.setSolid(Color.parseColor("#F6F6F6"));
                superTextView.setTextColor(App.instance.getContext().getResources().getColor(R.color.normal_black));
            }
        }

    }
}
