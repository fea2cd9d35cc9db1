/*
 * Shows a pageable list of goods in a panel where the user ticks items, changes quantities and
 * sees a running total. Every selected item is sent to the server with each list request. loadList
 * is the one path to the server: tab clicks, search, price sorting, pull-to-refresh, load-more and
 * reload all set the page and filters and then call it. Its callback either replaces or appends
 * adapter rows. selectedGoods is shared state: row taps add, remove and change entries in it,
 * loadList swaps in fresh row objects for matching sku ids, and refreshTotal sums it. The host
 * gets specification, confirm and cancel events through AddOnCallback, which must be set before
 * those clicks arrive.
 */
package com.lanvaria.udiao685216.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ali.auth.third.core.context.KernelContext;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.adapter.item.MarketCartAdapter;
import com.lanvaria.udiao685216.module.market.MarketAddOnListModule;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.BaseRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopup;
import unnamed.LayoutMarketAddonBinding;
import unnamed.OnSearchListener;
import unnamed.RequestCallback;
import unnamed.SpaceItemDecoration;

public class MarketAddOnView extends BaseRelativeLayout implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    //默认状态
    public static final int MODE_DEFAULT = 0;
    //购物车模式
    public static final int MODE_CART = 1;
    //查询模式
    public static final int MODE_SEARCH = 2;
    /**
     * Current mode, one of the MODE_ constants; the tab, search and clear handlers set it.
     */
    private int mode = MODE_DEFAULT;
    private LayoutMarketAddonBinding binding;
    public MarketCartAdapter cartAdapter;
    public AddOnCallback callback;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it, any action that
     * restarts the list puts it back to 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Last successful response; the category popup reads its categories from here.
     */
    private MarketAddOnListModule listModule;
    //搜索关键字
    private String searchText;
    //分类id
    private String classifyId;
    //价格排序
    private String priceOrder;
    public Activity activity;
    //购物车已选商品
    private ArrayList<MarketMyCart.Data> selectedGoods = new ArrayList<>();

    /**
     * Each constructor casts the context to Activity, so a context that is not an Activity throws
     * ClassCastException here.
     */
    public MarketAddOnView(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public MarketAddOnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    public MarketAddOnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the list itself, so callers see and change the same entries that refreshTotal and
     * loadList use.
     */
    public ArrayList<MarketMyCart.Data> getSelectGoods() {
        return selectedGoods;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Handles taps on controls inside a row; a repeat tap that ButtonUtil reports as too fast is
     * ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ButtonUtil.isFastClick()) {
            return;
        }
        MarketMyCart.Data data = cartAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_title:
                ArrayList<String> list = new ArrayList<>();
                list.add(data.getPhoto());
                ImgPreviewActivity.start(getContext(), list, 0, false);
                break;
            case R.id.iv_selelct:
                // An item that is off the shelf or out of stock cannot be toggled. Otherwise its
                // selected flag flips and selectedGoods is matched by sku id, so a second tap
                // removes the entry and a first tap adds it.
                if (canSelect(cartAdapter.getData().get(position))) {
                    boolean isExist = false;
                    data.setSelected(data.getSelected() == 1 ? 0 : 1);
                    cartAdapter.setData(position, data);
                    // Breaking right after remove keeps the index loop from running on over the
                    // shortened list.
                    for (int i = 0; i < selectedGoods.size(); i++) {
                        if (selectedGoods.get(i).getSku_id().equals(data.getSku_id())) {
                            selectedGoods.remove(selectedGoods.get(i));
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        selectedGoods.add(data);
                    }
                    refreshTotal();
                } else {
                    // State 0 gets the off-shelf message; any other failure of canSelect reaches
                    // here only through zero stock.
                    ToastUtils.show(cartAdapter.getData().get(position).getState() == 0 ? "该商品已下架" : "该商品库存不足");
                    return;
                }
                break;
            case R.id.iv_min:
                // Quantity never drops below 1; a tap at 1 does nothing.
                if (data.getNum() > 1) {
                    data.setNum(data.getNum() - 1);
                    cartAdapter.setData(position, data);
                    refreshTotal();
                }
                break;
            case R.id.iv_plus:
                // Example: with stock 5 and quantity 5, 6 > 5, so the tap is refused with a toast;
                // at quantity 4 it becomes 5.
                if (data.getNum() + 1 > data.getStock()) {
                    ToastUtils.show("购物的商品已上限");
                    return;
                }
                data.setNum(data.getNum() + 1);
                cartAdapter.setData(position, data);
                refreshTotal();
                break;
            case R.id.tv_select_specificate:
                callback.onSelectSpecification(cartAdapter.getData().get(position));
                break;
        }
    }

    /**
     * 商品是否可加入购物车，库存不为0，已上架的都可以加入
     */
    private boolean canSelect(MarketMyCart.Data goods) {
        // Example: stock 0 or state 0 gives false; stock 3 with state 1 gives true.
        return goods.getStock() != 0 && goods.getState() != 0;
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the stored category and price order, and searchText stays as it was, so the next
        // page continues the same query.
        page++;
        loadList(classifyId, priceOrder);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // resetPage also recomputes the total before the new request goes out.
        resetPage();
        loadList(classifyId, priceOrder);
    }

    public void setMarketAddONViewCallback(AddOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initView() {
        super.initView();
        // Inflates the layout into this view and routes its data-bound clicks to onClick.
        binding = (LayoutMarketAddonBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_market_addon, this, true);
        binding.setClickHandler(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.searchView.getLayoutParams();
        // Pushes the search bar below the status bar and 15dp in from the right edge.
        layoutParams.setMargins(0, DensityUtil.getStatusBarHeight(getContext()), DensityUtil.dpToPx(getContext(), 15), 0);
        cartAdapter = new MarketCartAdapter(R.layout.item_market_cart);
        cartAdapter.setOnItemClickListener(this);
        cartAdapter.setOnItemChildClickListener(this);
        // Load-more is tied to the recycler view, so scrolling to the end calls
        // onLoadMoreRequested.
        cartAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        //设置item间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 15, false);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(cartAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.searchView.setOnSearchListener(new OnSearchListener() {
            @Override
            public void onTextChanged(String msg) {
                // Shows the clear button only while the field holds text.
                if (StringUtil.isNonEmpty(msg) && msg.length() > 0) {
                    binding.clearSearchButton.setVisibility(VISIBLE);
                } else {
                    binding.clearSearchButton.setVisibility(GONE);
                }
            }

            // onSearch carries the text to search for. It switches to search mode, clears both tab
            // underlines and restarts at page 1 with classify and price order cleared.
            @Override
            public void onSearch(String msg) {
                mode = MODE_SEARCH;
                binding.cartTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.empty_drawable));
                binding.recommendTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.empty_drawable));
                binding.clearSearchButton.setVisibility(VISIBLE);
                page = 1;
                searchText = msg;
                // Passing nulls also clears the stored classifyId and priceOrder, because loadList
                // writes its arguments into those fields.
                loadList(null, null);
            }
        });
    }

    @Override
    public void reload() {
        // Unlike onRefresh, this sends the request before resetPage recomputes the total; both
        // leave page at 1.
        super.reload();
        page = 1;
        loadList(classifyId, priceOrder);
        resetPage();
    }

    /**
     * Stores its arguments as the current filters. It then sends the page, search text, filters
     * and, for every selected item, its sku id, quantity as a string and price. On success it
     * marks returned rows whose sku id is selected, replaces or appends adapter data depending on
     * the page, and ends load-more when fewer than 10 rows arrive.
     */
    private void loadList(String classifyId, String priceOrder) {
        this.classifyId = classifyId;
        this.priceOrder = priceOrder;
        ArrayList<MarketSkus> marketSkusList = new ArrayList<>();
        if (selectedGoods != null && selectedGoods.size() != 0) {
            for (int i = 0; i < selectedGoods.size(); i++) {
                // Example: a selected item with quantity 3 sends its quantity as the string "3".
                marketSkusList.add(new MarketSkus(selectedGoods.get(i).getSku_id(), "" + selectedGoods.get(i).getNum(), selectedGoods.get(i).getPrice()));
            }
        }
        //请求商品列表
        RequestCenter.getFreeShippingGoods(page, searchText, classifyId, priceOrder, marketSkusList, new RequestCallback() {
            @Override
            public void onSuccess(Object datas) {
                MarketAddOnListModule module = (MarketAddOnListModule) datas;
                listModule = module;
                //如果购物车中有商品，则需要更新商品列表
                if (module != null) {
                    if (selectedGoods != null && !selectedGoods.isEmpty()) {
                        // Each returned row is compared with every selected entry, so the work
                        // grows with rows times selections.
                        for (int i = 0; i < module.getData().size(); i++) {
                            for (int j = 0; j < selectedGoods.size(); j++) {
                                if (selectedGoods.get(j).getSku_id().equals(module.getData().get(i).getSku_id())) {
                                    module.getData().get(i).setSelected(1);
                                    // The fresh row takes the chosen quantity and replaces the old
                                    // instance, so plus and minus change what is selected.
                                    module.getData().get(i).setNum(selectedGoods.get(j).getNum());
                                    selectedGoods.set(j, module.getData().get(i));
                                }
                            }
                        }
                    }
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // Page 1 replaces all rows; later pages are appended.
                    if (page == 1) {
                        cartAdapter.setNewData(module.getData());
                    } else {
                        cartAdapter.addData(module.getData());
                    }
                    // A page with fewer than 10 rows is treated as the last one. Example: 7 rows
                    // ends load-more, while 10 rows leaves it open for another request.
                    if (module.getData().size() < 10) {
                        cartAdapter.loadMoreEnd();
                    } else {
                        cartAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Object msg) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Only a failed load-more rolls the page back, so the next scroll retries the same
                // page; a failure on page 1 leaves the list as it was.
                if (page > 1) {
                    page--;
                    cartAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Receives clicks from the data-bound layout. Confirm closes the panel before telling the
     * host. The two tabs reset the search text and page before reloading.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_decide:
                cancel();
                callback.onConfirm();
                break;
            case R.id.iv_back:
                cancel();
                break;
            case R.id.cart:
                // The cart tab underlines itself and always requests category id "2" with no price
                // order.
                binding.cartTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.bg_blueround));
                binding.recommendTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.empty_drawable));
                binding.searchView.clearSearch();
                binding.clearSearchButton.setVisibility(GONE);
                page = 1;
                searchText = null;
                mode = MODE_CART;
                loadList("2", null);
                break;
            case R.id.recommend:
                // Shows the unfiltered list: no category, search text or price order.
                binding.recommendTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.bg_blueround));
                binding.cartTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.empty_drawable));
                binding.searchView.clearSearch();
                binding.clearSearchButton.setVisibility(GONE);
                page = 1;
                searchText = null;
                mode = MODE_DEFAULT;
                loadList(null, null);
                break;

            case R.id.price_layout:
                // Cycles the order from none to down, down to up, and up to down. Example: the
                // first tap sends "down", the second "up", the third "down" again. Any other
                // stored value does nothing.
                if (priceOrder == null || priceOrder.isEmpty()) {
                    //默认降序排列
                    page = 1;
                    priceOrder = "down";
                    page = 1;
                    loadList(classifyId, priceOrder);
                    binding.priceArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                    binding.priceIcon.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                    binding.priceArrow.setRotation(180);
                } else {
                    if (priceOrder.equals("down")) {
                        page = 1;
                        priceOrder = "up";
                        page = 1;
                        loadList(classifyId, priceOrder);
                        binding.priceIcon.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        binding.priceArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        binding.priceArrow.setRotation(180);
                    } else if (priceOrder.equals("up")) {
                        page = 1;
                        priceOrder = "down";
                        page = 1;
                        loadList(classifyId, priceOrder);
                        binding.priceIcon.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down_yes));
                        binding.priceArrow.setImageDrawable(getResources().getDrawable(R.drawable.jiage_down));
                        binding.priceArrow.setRotation(180);
                    }
                }
                break;

            case R.id.del:
                // Clearing the search returns to the default list with the recommend tab
                // underlined and no category, price order or search text.
                binding.searchView.clearSearch();
                binding.clearSearchButton.setVisibility(GONE);
                page = 1;
                searchText = null;
                mode = MODE_DEFAULT;
                binding.recommendTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.bg_blueround));
                binding.cartTab.setDrawableBottom(getActivity().getResources().getDrawable(R.drawable.empty_drawable));
                loadList(null, null);
                break;
        }
    }

    private void resetPage() {
        page = 1;
        refreshTotal();
    }

    /**
     * Sums price times quantity over selectedGoods, rounds half up to two decimals and shows the
     * result. Example: 12.5 x 2 plus 3.5 x 1 gives 28.5, shown as ￥28.5 because the double drops
     * the trailing zero; an empty list shows 0.0. A price that Double.parseDouble cannot read
     * throws NumberFormatException.
     */
    private void refreshTotal() {
        double total = 0;
        if (!selectedGoods.isEmpty()) {
            for (MarketMyCart.Data data : selectedGoods) {
                total += Double.parseDouble(data.getPrice()) * data.getNum();
            }
        }
        total = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        SpannableString spannableString = new SpannableString("合计: ￥" + total);
        // Offsets count characters of the prefix: 0 to 3 covers the label and colon, and 4 onward
        // covers the currency sign and amount. Changing the prefix text means moving these
        // offsets.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_black_333333)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A15")), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPxSystem(16)), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.totalText.setText(spannableString);
        binding.totalText.setVisibility(VISIBLE);
    }

    @Override
    public void cancel() {
        // Tells the host before the base class closes the view, so the callback must already be
        // set.
        callback.onCancel();
        super.cancel();
    }

    public interface AddOnCallback {
        void onSelectSpecification(MarketMyCart.Data data);

        void onConfirm();

        void onCancel();
    }

    private BasePopup classifyPopup;

    /**
     * Opens a four-column category grid under the recommend tab and dims the activity window to
     * alpha 0.6 until the popup is dismissed. The grid reads its categories from listModule, so an
     * earlier load must have succeeded.
     */
    private void showClassifyPopup() {
        if (getContext() == null) {
            return;
        }
        classifyPopup = new BasePopup(getContext(), R.layout.popup_market_addon, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT) {
            @Override
            public void initView() {
            }

            @Override
            public void initListener() {
                RecyclerView classifyList = getContentView().findViewById(R.id.rv_classify);
                ClassifyAdapter adapter = new ClassifyAdapter(R.layout.item_label_market, listModule.getClassify());
                GridLayoutManager manager = new GridLayoutManager(MarketAddOnView.this.getContext(), 4);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Choosing a category renames the recommend tab, restarts at page 1 with
                        // the current price order and closes the popup.
                        classifyId = listModule.getClassify().get(position).getId();
                        binding.recommendTab.setText(listModule.getClassify().get(position).getName());
                        adapter.notifyDataSetChanged();
                        page = 1;
                        loadList(classifyId, priceOrder);
                        classifyPopup.getPopupWindow().dismiss();
                    }
                });
                classifyList.setLayoutManager(manager);
                classifyList.setAdapter(adapter);
            }

            @Override
            public void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the full window alpha and removes the dim flag that were set
                        // when the popup was shown.
                        WindowManager.LayoutParams lp = MarketAddOnView.this.getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        MarketAddOnView.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MarketAddOnView.this.getActivity().getWindow().setAttributes(lp);
                    }
                });
            }
        };
        BasePopup.DismissListener upListener = new BasePopup.DismissListener(128);
        classifyPopup.show(binding.recommendTab, upListener, DensityUtil.dpToPx(App.instance.getContext(), 20), 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sizes every category chip to a quarter of the screen width left after fixed margins, and
     * highlights the chip that matches classifyId.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<MarketAddOnListModule.Classify, BaseViewHolder> {
        public int itemWidth;
        public int itemHeight;

        public ClassifyAdapter(int layoutResId, @Nullable List<MarketAddOnListModule.Classify> data) {
            super(layoutResId, data);
            // Example: on a 1080px screen at 3 px per dp, the margins are 132 + 45 + 90 = 267px,
            // so each chip is (1080 - 267) / 4 = 203px after integer division.
            itemWidth = (DensityUtil.getScreenWidth(KernelContext.getApplicationContext()) - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 22) * 2
                    - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 5) * 3 - DensityUtil.dpToPx(KernelContext.getApplicationContext(), 15) * 2) / 4;

            itemHeight = DensityUtil.dpToPx(KernelContext.getApplicationContext(), 30);
        }

        @Override
        public void convert(BaseViewHolder helper, MarketAddOnListModule.Classify item) {
            helper.setText(R.id.text, item.getName());
            SuperTextView superTextView = (SuperTextView) helper.getView(R.id.text);
            LinearLayout.LayoutParams bd = (LinearLayout.LayoutParams) superTextView.getLayoutParams();
            bd.width = itemWidth;
            bd.height = itemHeight;
            superTextView.setLayoutParams(bd);
            superTextView.setTextSize(14);
            superTextView.setCorner(60);
            superTextView.setText(item.getName());
            // The category equal to the current classifyId is drawn as selected, with white text.
            if (item.getId().equals(classifyId)) {
                superTextView.setSolid(App.instance.getContext().getResources().getColor(R.color.blue));
                superTextView.setTextColor(Color.WHITE);
            } else {
                superTextView.setSolid(Color.parseColor("#F6F6F6"));
                superTextView.setTextColor(App.instance.getContext().getResources().getColor(R.color.normal_black));
            }
        }
    }
}
