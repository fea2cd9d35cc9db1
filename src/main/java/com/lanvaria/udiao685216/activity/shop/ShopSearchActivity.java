/*
 * Shows a product search screen that first lists hot and history keywords, then pages through
 * server search results for the typed or tapped keyword. Every new search, sort change or coupon
 * change goes through reloadSearch, which resets pageIndex to 1, hides the keyword panel and
 * replaces the result list. Scrolling to the end calls onLoadMoreRequested, and loadMore then asks
 * for the next page with the same keyword, sortType and couponOnly fields. A page shorter than 10
 * items ends paging and adds a footer. onResume fetches the keywords once, and the launch intent
 * picks how the trade SDK opens pages.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.adapter.item.SearchHotHistoryAdapter;
import com.lanvaria.udiao685216.adapter.item.ShopListAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHot;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHotContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.AnimFactory;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import unnamed.ApiError;
import unnamed.MessageDialog;
import unnamed.RequestCallback;

/**
 * 商品搜索
 */
public class ShopSearchActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 默认
     */
    public static final String SORT_DEFAULT = "0";
    /**
     * 人气
     */
    public static final String SORT_POPULAR = "1";
    /**
     * 销量
     */
    public static final String SORT_SALES = "2";
    /**
     * 价格
     */
    public static final String SORT_PRICE_ASC = "3";
    /**
     * 价格
     */
    public static final String SORT_PRICE_DESC = "4";
    /**
     * 仅优惠
     */
    public static final String COUPON_ON = "1";
    /**
     * 不筛选优惠券
     */
    public static final String COUPON_OFF = "0";
    public RecyclerView resultList;
    public RecyclerView hotList;
    public RecyclerView historyList;
    /**
     * Kept as a field so the scroll listener can read the first visible position of the result
     * list.
     */
    public LinearLayoutManager layoutManager;
    public TextView searchButton;
    public TextView defaultSortText;
    public TextView popularSortText;
    public TextView salesSortText;
    public TextView priceSortText;
    public TextView couponText;
    public ImageView couponButton;
    public ImageView backButton;
    public ImageView deleteHistoryButton;
    public EditText searchInput;
    public RelativeLayout hotHistoryLayout;
    public RelativeLayout priceLayout;
    public RelativeLayout relativeLayout;
    /**
     * Keyword of the current search. It is set from the input box, the Enter key or a tapped
     * keyword, and loadMore reuses it unchanged for later pages.
     */
    public String keyword;
    /**
     * Page number the next request asks for. reloadSearch sets it to 1, and each full page of 10
     * or more items raises it by one, so after a full first page loadMore asks for page 2.
     */
    public int pageIndex = 1;
    public ShopListAdapter shopAdapter;
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    public MessageDialog messageDialog;
    public LayoutInflater inflater;
    public LinearLayout filterLayout;
    public ImageView priceUpArrow;
    public ImageView priceDownArrow;
    public ImageView toTopButton;
    public TextView hotTitle;
    public TextView historyTitle;
    public TextView bottomText;
    /**
     * Launch-mode extra from the starting intent, read in onCreate to choose the open type for
     * showParams.
     */
    public String source;
    public AlibcShowParams showParams;
    public AlibcTaokeParams taokeParams;
    public Map<String, String> extraParams;
    /**
     * Hot and history keywords from the server. It stays null until the first successful fetch in
     * onResume, and that null check is what limits the fetch to once.
     */
    public SearchHistoryHot searchHistory;
    public SearchHotHistoryAdapter historyAdapter;
    public SearchHotHistoryAdapter hotAdapter;
    public InputMethodManager inputMethodManager;
    public boolean searchPending = false;
    /**
     * One of the SORT_ constants. It is sent with each search and tells refreshSortColors which
     * label to highlight.
     */
    public String sortType = SORT_DEFAULT;
    /**
     * COUPON_ON or COUPON_OFF, flipped by toggleCouponOnly and sent with every search request.
     */
    public String couponOnly = COUPON_OFF;

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard() {
        // Both the current focus and its window token are checked before hiding, because with no
        // focused view there is no token to pass to the manager.
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Routes every click registered in initView; the sort cases set sortType before reloading
        // so the new request carries it.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.to_top:
                if (this.resultList != null) {
                    this.resultList.scrollToPosition(0);
                }
                break;
            case R.id.search_btn:
                // The box text is read at click time. Blank or whitespace-only input, for example
                // three spaces that trim to length 0, shows a toast and sends no request.
                this.keyword = this.searchInput.getText().toString();
                if (TextUtils.isEmpty(this.keyword) || this.keyword.trim().length() <= 0) {
                    ToastUtils.show("请输入您想搜索的商品");
                    return;
                }
                reloadSearch();
                break;
            case R.id.moren:
                this.sortType = SORT_DEFAULT;
                reloadSearch();
                break;
            case R.id.jiage_layout:
                // The first price tap after any other sort chooses SORT_PRICE_DESC, and each later
                // tap alternates between descending and ascending. In descending order the rotated
                // up arrow gets the highlighted drawable; in ascending order the down arrow does.
                // The text colours are updated later by refreshSortColors, once results arrive.
                if (SORT_PRICE_ASC.equals(this.sortType) || SORT_PRICE_DESC.equals(this.sortType)) {
                    if (SORT_PRICE_ASC.equals(this.sortType)) {
                        this.sortType = SORT_PRICE_DESC;
                        this.priceDownArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.jiage_down));
                        this.priceUpArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.jiage_down_yes));
                        this.priceUpArrow.setRotation(180);
                    } else {
                        if (SORT_PRICE_DESC.equals(this.sortType)) {
                            this.sortType = SORT_PRICE_ASC;
                            this.priceDownArrow.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.jiage_down_yes));
                            this.priceUpArrow.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.jiage_down));
                            this.priceUpArrow.setRotation(180);
                        }
                    }
                } else {
                    this.sortType = SORT_PRICE_DESC;
                    this.priceDownArrow.setImageDrawable(getResources()
                            .getDrawable(R.drawable.jiage_down));
                    this.priceUpArrow.setImageDrawable(getResources()
                            .getDrawable(R.drawable.jiage_down_yes));
                    this.priceUpArrow.setRotation(180);
                }
                reloadSearch();
                break;
            // The coupon label and its check image both flip the same flag and reload.
            case R.id.youhuiquan:
                toggleCouponOnly();
                break;
            case R.id.coupon_select:
                toggleCouponOnly();
                break;
            case R.id.renqi:
                this.sortType = SORT_POPULAR;
                reloadSearch();
                break;
            case R.id.xiaoliang:
                this.sortType = SORT_SALES;
                reloadSearch();
                break;
            case R.id.del_history:
                // Clearing history needs cached user info; without it the tap does nothing.
                final UserinfoContent userinfo = Cache.getInstance().getUserInfo();
                if (userinfo == null) {
                    return;
                }
                // Sends the user id and device through reportDevice. The local history list is
                // emptied and redrawn only when that request succeeds, and a failure leaves the
                // list as it was.
                RequestCenter.reportDevice(userinfo.userid, App.instance.getDevice(), new RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // searchHistory is null until onResume's fetch succeeds, so before that
                        // there is nothing to clear.
                        if (searchHistory == null) {
                            return;
                        }
                        searchHistory.data.clear();
                        if (historyAdapter != null) {
                            historyAdapter.setNewData(searchHistory.data);
                        }
                    }

                    @Override
                    public void onFailure(Object data) {
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_search_shop);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // 跳转方式
        source = getIntent().getStringExtra("taobao");
        this.inflater = LayoutInflater.from(this);
        // A missing extra or the value auto selects OpenType.Auto, native selects OpenType.Native
        // and h5 also selects OpenType.Auto; any other value leaves showParams unset.
        if (this.source == null) {
            showParams = new AlibcShowParams(OpenType.Auto);
        } else if ("auto".equals(source)) {
            showParams = new AlibcShowParams(OpenType.Auto);
        } else if ("native".equals(source)) {
            showParams = new AlibcShowParams(OpenType.Native);
        } else if ("h5".equals(source)) {
            showParams = new AlibcShowParams(OpenType.Auto);
        }
        extraParams = new HashMap<>();
        extraParams.put("isv_code", "2.0.3");
        extraParams.put("udiao", "示例应用");
        taokeParams = new AlibcTaokeParams("", "", "");
        // 淘客参数设置
        taokeParams.adzoneid = "YOUR_ADZONE_ID";
        taokeParams.pid = "YOUR_PID";
        taokeParams.extraParams = new HashMap<String, String>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        // Runs after setContentView because it looks up views from that layout.
        initView();
    }

    @Override
    public void onDestroy() {
        // Calls the trade SDK's destory before the base class teardown.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void initView() {
        // 热词搜索&历史搜索
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Both keyword lists use a row-wrapping flex layout, so keywords flow left to right and
        // wrap onto new lines. Each RecyclerView gets its own manager because one layout manager
        // cannot be attached to two RecyclerViews.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(this);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setAlignItems(AlignItems.STRETCH);
        // 历史记录删除
        deleteHistoryButton = (ImageView) findView(R.id.del_history);
        deleteHistoryButton.setOnClickListener(this);
        // 热门&历史标签布局
        hotHistoryLayout = (RelativeLayout) findView(R.id.relativelayout_hothistory);
        // 热门列表
        this.hotList = (RecyclerView) findView(R.id.recyclerview_hot);
        // 历史列表
        this.historyList = (RecyclerView) findView(R.id.recyclerview_history);
        // 流式布局
        this.hotList.setLayoutManager(flexboxLayoutManager);
        this.historyList.setLayoutManager(flexboxLayoutManager2);
        // Adapter
        this.historyAdapter = new SearchHotHistoryAdapter(R.layout.item_search_hothistory);
        this.hotAdapter = new SearchHotHistoryAdapter(R.layout.item_search_hothistory);
        // 双列表适配
        this.hotList.setAdapter(hotAdapter);
        this.historyList.setAdapter(historyAdapter);
        // 热门标题
        this.hotTitle = (TextView) findView(R.id.hot_title);
        // 历史标题
        this.historyTitle = (TextView) findView(R.id.history_title);
        priceUpArrow = (ImageView) findView(R.id.up);
        priceDownArrow = (ImageView) findView(R.id.down);
        bottomText = (TextView) findView(R.id.bottom_text);
        toTopButton = (ImageView) findView(R.id.to_top);
        toTopButton.setOnClickListener(this);
        searchInput = (EditText) findView(R.id.edittext);
        // 回车键绑定
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setSingleLine();
        // Reacts to Enter only on key down, so one press starts one search rather than two, one on
        // down and one on up. The listener always returns false, so the key event is never marked
        // as consumed.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏软键盘
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
                    }
                    keyword = searchInput.getText().toString();
                    // Blank text, such as an empty box or only spaces, stops here after the
                    // keyboard has already been hidden.
                    if (StringUtils.isBlank(keyword)) {
                        return false;
                    }
                    reloadSearch();
                    return false;
                }
                return false;
            }
        });
        filterLayout = (LinearLayout) findView(R.id.search_filter);
        // The sort and coupon bar stays hidden until a search succeeds.
        filterLayout.setVisibility(View.GONE);

        backButton = (ImageView) findView(R.id.back);
        backButton.setOnClickListener(this);
        searchButton = (TextView) findView(R.id.search_btn);
        searchButton.setOnClickListener(this);
        defaultSortText = (TextView) findView(R.id.moren);
        defaultSortText.setOnClickListener(this);
        popularSortText = (TextView) findView(R.id.renqi);
        popularSortText.setOnClickListener(this);
        salesSortText = (TextView) findView(R.id.xiaoliang);
        salesSortText.setOnClickListener(this);
        priceSortText = (TextView) findView(R.id.jiage);
        // The click listener goes on the price layout rather than on priceSortText, so a tap
        // anywhere on the label and arrows reaches the jiage_layout case.
        priceLayout = (RelativeLayout) findView(R.id.jiage_layout);
        priceLayout.setOnClickListener(this);
        couponText = (TextView) findView(R.id.youhuiquan);
        couponText.setOnClickListener(this);
        couponButton = (ImageView) findView(R.id.coupon_select);
        couponButton.setOnClickListener(this);

        resultList = (RecyclerView) findView(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the to-top button once the first visible row is past position 5, for
                // example row 6, and hides it at 5 or below. The current visibility is checked
                // first so the slide animation runs only when the state changes, not on every
                // scroll event.
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first > 5 && toTopButton.getVisibility() == View.INVISIBLE) {
                    toTopButton.setVisibility(View.VISIBLE);
                    toTopButton.setAnimation(AnimFactory.slideUpFromBottom());
                } else if (first <= 5 && toTopButton.getVisibility() == View.VISIBLE) {
                    toTopButton.setVisibility(View.INVISIBLE);
                    toTopButton.setAnimation(AnimFactory.slideOutToBottom());
                }
            }
        });
        shopAdapter = new ShopListAdapter(R.layout.item_shop_list);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail screen for the tapped product and sends its num_iid through
                // favoriteGoods with a null callback, so no result of that call is handled here.
                ShopListContent item = (ShopListContent) baseQuickAdapter.getItem(position);
                GoodsDetailActivity.openShopDetail(ShopSearchActivity.this, item);
                RequestCenter.favoriteGoods(item.num_iid,null);
            }
        });
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the list reaches its end.
        shopAdapter.setOnLoadMoreListener(this, resultList);
        resultList.setAdapter(shopAdapter);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests page pageIndex with the current keyword, sort and coupon flag, and appends the
        // returned items to the existing list.
        RequestCallback shopResponse = new RequestCallback() {

            @Override
            public void onFailure(Object data) {
                // Failure data is cast to ApiError for its message. loadMoreComplete still runs so
                // the adapter can ask again on the next scroll to the end.
                ApiError error = (ApiError) data;
                ToastUtils.show(error.getMessage().toString());
                shopAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object data) {
                ShopListModule module = (ShopListModule) data;
                shopAdapter.addData(module.data);
                // Fewer than 10 items marks the last page: loadMoreEnd stops further requests and
                // a footer view is added. A full page raises pageIndex instead, so with pageIndex
                // 2 and 10 items the next request asks for page 3.
                if (module.data.size() < 10) {
                    shopAdapter.loadMoreEnd(true);
                    // 添加没有更多数据布局
                    View footerView = inflater.inflate(R.layout.view_footer, null);
                    shopAdapter.setFooterView(footerView);
                } else {
                    pageIndex++;
                }
                shopAdapter.loadMoreComplete();
            }
        };
        RequestCenter.searchShopGoods("", keyword,sortType,couponOnly ,pageIndex, shopResponse);
    }

    /**
     * 重载搜索结果
     */
    private void reloadSearch() {
        // The loading dialog stays up until either callback dismisses it.
        showLoading(this, "加载中...");
        // 判断隐藏热词
        if (hotHistoryLayout != null && hotHistoryLayout.getVisibility() != View.GONE) {
            hotHistoryLayout.setVisibility(View.GONE);
        }
        // 页码位
        pageIndex = 1;
        // pageIndex was just reset to 1, so this request always asks for the first page, whatever
        // paging happened under the previous keyword or sort.
        RequestCallback shopResponse = new RequestCallback() {

            @Override
            public void onFailure(Object data) {
                dismissLoading();
                ApiError error = (ApiError) data;
                ToastUtils.show(error.getMessage().toString());
            }

            @Override
            public void onSuccess(Object data) {
                // On success the sort labels are recoloured, the keyboard is hidden and the filter
                // bar is shown, even when no items come back.
                dismissLoading();
                // 刷新排序颜色
                refreshSortColors();
                hideKeyboard();
                filterLayout.setVisibility(View.VISIBLE);
                ShopListModule module = (ShopListModule) data;
                // An empty result shows a toast and returns before setNewData, so the adapter
                // keeps whatever list it already held and pageIndex stays at 1.
                if (module.data.size() <= 0) {
                    ToastUtils.show("没有找到您想要的商品");
                    return;
                }
                // Replaces the list and jumps back to the top. The same 10-item rule as in
                // loadMore then either ends paging with a footer or moves pageIndex from 1 to 2.
                shopAdapter.setNewData(module.data);
                resultList.scrollToPosition(0);
                if (module.data.size() < 10) {
                    shopAdapter.loadMoreEnd(true);
                    // 添加没有更多数据布局
                    View footerView = inflater.inflate(R.layout.view_footer, null);
                    shopAdapter.setFooterView(footerView);
                } else {
                    pageIndex++;
                }
            }
        };
        RequestCenter.searchShopGoods("", keyword,sortType,couponOnly ,pageIndex, shopResponse);
    }

    /**
     * 修改排序
     */
    private void refreshSortColors() {
        // 将十六进制颜色值转成整数
        int stextSizeColor = Color.parseColor("#333333");
        int selColor = Color.parseColor("#00c0ff");
        // Gives the label matching sortType the highlight colour and the others the normal colour.
        // For the three non-price sorts both arrows are reset to the plain drawable; for the two
        // price sorts the arrows are left as the price click set them.
        if (SORT_DEFAULT.equals(this.sortType)) {
            this.defaultSortText.setTextColor(selColor);
            this.popularSortText.setTextColor(stextSizeColor);
            this.salesSortText.setTextColor(stextSizeColor);
            this.priceSortText.setTextColor(stextSizeColor);
            this.priceDownArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setRotation(180);
        } else if (SORT_POPULAR.equals(this.sortType)) {
            this.defaultSortText.setTextColor(stextSizeColor);
            this.popularSortText.setTextColor(selColor);
            this.salesSortText.setTextColor(stextSizeColor);
            this.priceSortText.setTextColor(stextSizeColor);
            this.priceDownArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setRotation(180);
        } else if (SORT_SALES.equals(this.sortType)) {
            this.defaultSortText.setTextColor(stextSizeColor);
            this.popularSortText.setTextColor(stextSizeColor);
            this.salesSortText.setTextColor(selColor);
            this.priceSortText.setTextColor(stextSizeColor);
            this.priceDownArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.jiage_down));
            this.priceUpArrow.setRotation(180);
        } else if (SORT_PRICE_ASC.equals(this.sortType) || SORT_PRICE_DESC.equals(this.sortType)) {
            this.defaultSortText.setTextColor(stextSizeColor);
            this.popularSortText.setTextColor(stextSizeColor);
            this.salesSortText.setTextColor(stextSizeColor);
            this.priceSortText.setTextColor(selColor);
        }
    }

    /**
     * 切换仅看优惠券并重新搜索
     */
    private void toggleCouponOnly() {
        // Flips couponOnly between COUPON_OFF and COUPON_ON, swaps the check image to match, then
        // reloads page 1 with the new flag.
        if (COUPON_OFF.equals(this.couponOnly)) {
            this.couponOnly = COUPON_ON;
            ShowImageUtils.showResourceWithTransform(R.drawable.coupon_yes, couponButton);
        } else {
            this.couponOnly = COUPON_OFF;
            ShowImageUtils.showResourceWithTransform(R.drawable.coupon_no, couponButton);
        }
        reloadSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is fetched only while searchHistory is null, so resumes after a successful fetch
        // skip it. When user info is missing, or the request fails, nothing is stored and the
        // fetch runs again on the next resume.
        if (searchHistory == null) {
            final UserinfoContent userinfo = Cache.getInstance().getUserInfo();
            if (userinfo == null) {
                return;
            }
            RequestCenter.getSearchHistoryByDevice(userinfo.userid, App.instance.getDevice(), new RequestCallback() {

                @Override
                public void onSuccess(Object data) {
                    // The response fills both lists: red feeds the hot keywords and data feeds the
                    // history keywords. Tapping either list copies a non-empty keyword into the
                    // box, then runs reloadSearch.
                    searchHistory = (SearchHistoryHot) data;
                    if (hotAdapter != null) {
                        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                keyword = hotAdapter.getItem(position).keyword;
                                if (searchInput != null && keyword != null && keyword.length() > 0) {
                                    searchInput.setText(keyword);
                                }
                                reloadSearch();
                            }
                        });
                        hotAdapter.setNewData(searchHistory.red);
                    }
                    if (historyAdapter != null) {
                        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                keyword = historyAdapter.getItem(position).keyword;
                                if (searchInput != null && keyword != null && keyword.length() > 0) {
                                    searchInput.setText(keyword);
                                }
                                reloadSearch();
                            }
                        });
                        historyAdapter.setNewData(searchHistory.data);
                    }
                    // With both lists empty the whole panel is hidden. Otherwise only the empty
                    // section is hidden: its title and list, plus the delete button for history.
                    if (hotAdapter.getItemCount() <= 0 && historyAdapter.getItemCount() <= 0) {
                        hotHistoryLayout.setVisibility(View.GONE);
                    } else {
                        if (hotAdapter.getItemCount() <= 0) {
                            hotTitle.setVisibility(View.GONE);
                            hotList.setVisibility(View.GONE);
                        }
                        if (historyAdapter.getItemCount() <= 0) {
                            historyTitle.setVisibility(View.GONE);
                            deleteHistoryButton.setVisibility(View.GONE);
                            historyList.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Object data) {
                }
            });
        }
    }

    public void showLoading(Context context, String text) {
        if (context == null) {
            return;
        }
        // The dialog is built once with the first text, and later calls reuse it, so text passed
        // on later calls is not shown. It can be cancelled with the back key but not by touching
        // outside it.
        if (null == messageDialog) {
            messageDialog = new MessageDialog(context, text);
        }
        messageDialog.show();
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never created the dialog.
        if (null != messageDialog) {
            messageDialog.dismiss();
        }
    }

    /**
     * 启动搜索页
     *
     * @param context     启动所用的上下文
     * @param sourceParam 跳转方式
     */
    public static void start(Context context, String sourceParam) {
        // The source value goes under the same extra key that onCreate reads back to pick the open
        // type.
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("taobao", sourceParam);
        context.startActivity(intent);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Loads the next page using the pageIndex left by the last successful request.
        loadMore();
    }
}
