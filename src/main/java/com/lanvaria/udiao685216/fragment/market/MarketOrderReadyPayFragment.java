/*
 * Builds the order-confirmation screen: the goods list, delivery address, coupon, freight, payment
 * choice and a styled total. When the presenter's submitted flag is set, it also shows a
 * close-time countdown and an add-on list whose selected items are priced into the total.
 * Arguments go into the presenter's order module in initData, and refreshOrderView draws from that
 * module. Totals come from updateSummary when the flag is unset and from updatePriceSummary when
 * it is set. Presenter callbacks and EventBus messages (address, coupon, codes 88/89) feed back
 * into these same refresh paths, with the presenter holding the module, coupon, cart items and
 * flag.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.market.MarketAddressActivity;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.adapter.item.MarketCartAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.module.market.MarketCouponInfo;
import com.lanvaria.udiao685216.module.market.MarketCouponModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSecOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.module.market.UploadAddOnBean;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketOrderReadyPayPresenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.JsonUtils;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.view.MarketAddOnView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.elreria.baselib.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FragmentMarketOrderReadyPayBinding;
import unnamed.SpaceItemDecoration;
import unnamed.BackHandler;
import unnamed.MarketOrderPayContract;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;

public class MarketOrderReadyPayFragment
        extends BaseMvpFragment<MarketOrderPayContract.MarketOrderPayContractView, MarketOrderReadyPayPresenter>
        implements MarketOrderPayContract.MarketOrderPayContractView, BackHandler {
    /**
     * Bundle key for the serialized order module. initData reads it back and casts it to the sec
     * or plain module type according to the submitted flag.
     */
    public static final String ARG_ORDER_INFO = "arg_order_info";
    /**
     * Bundle key for the boolean that onCreateView copies into presenter.setSubmitted. That flag
     * selects the add-on/countdown branch everywhere in this class.
     */
    public static final String ARG_IS_SECACTIVE
            = "arg_is_secactive";
    /**
     * Created in initData and reattached to rvGoods with freshly parsed goods on every
     * refreshOrderView.
     */
    public MarketGoodsConfirmAdapter goodsAdapter;
    /**
     * Only created in the submitted branch of onCreateView, so it stays null for ordinary orders.
     * onClick checks for null before touching it.
     */
    public MarketCartAdapter cartAdapter;
    public FragmentMarketOrderReadyPayBinding binding;
    /**
     * Order close time in epoch seconds, copied from the module in initData. updateCountdownText
     * multiplies it by 1000 to compare with the millisecond clock; it is 0 before that.
     */
    public long overtime = 0;
    /**
     * Add-on row whose specification dialog was opened last. updateSelectedNum writes the chosen
     * quantity back into this object.
     */
    public MarketMyCart.Data selectedItem;
    /**
     * Each message redraws the countdown and queues the next one a second later. A single
     * sendEmptyMessage(0) in initData therefore starts a loop that runs until onDestroyView clears
     * the queue.
     */
    public BaseFragment.WeakHandler countdownHandler = new BaseFragment.WeakHandler<MarketOrderReadyPayFragment>(this) {
        @Override
        public void onHandleMessage(MarketOrderReadyPayFragment o, Message msg) {
            super.onHandleMessage(o, msg);
            // 每秒刷新倒计时
            updateCountdownText();
            // Re-arms the one-second tick; without it the countdown would draw once and freeze.
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * The module passed in must be a MarketSecOrderConfirmModule when isSecOrder is true, because
     * initData casts it to that type under the submitted flag.
     */
    public static MarketOrderReadyPayFragment newInstance(MarketOrderConfirmModule orderConfirmModule, boolean isSecOrder) {
        MarketOrderReadyPayFragment fragment = new MarketOrderReadyPayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_INFO, orderConfirmModule);
        args.putBoolean(ARG_IS_SECACTIVE, isSecOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MarketOrderPayContract.MarketOrderPayContractView createView() {
        return this;
    }

    @Override
    public MarketOrderReadyPayPresenter createPresenter() {
        return new MarketOrderReadyPayPresenter();
    }

    /**
     * These presenter callbacks have empty bodies, so their results change nothing on this screen.
     */
    @Override
    public void onTimeChanged(long millisecond) {

    }

    @Override
    public void onResult(int resul) {

    }

    /**
     * Requires the host to be MarketOrderConfirmActivity. Storing the coupon module there is what
     * refreshOrderView later checks to decide whether a submitted order still needs
     * presenter.checkOrder.
     */
    @Override
    public void onCouponsLoaded(Object module) {
        ((MarketOrderConfirmActivity) getActivity()).setCouponModule((MarketCouponModule) module);
    }

    /**
     * 填充界面数据，更新价格
     */
    @Override
    public void onSecOrderConfirmResult(Object module) {
        // The module is read back from the presenter after being stored, so later code sees the
        // same object the presenter holds.
        presenter.setOrderConfirmModule((MarketSecOrderConfirmModule) module);
        MarketSecOrderConfirmModule secConfirmModule = (MarketSecOrderConfirmModule) presenter.getOrderConfirmModule();
        // Rebuilds the priced add-on set from scratch: only recommend entries with use == 1 are
        // added. Unselected rows never count toward updatePriceSummary.
        presenter.getCartItems().clear();
        for (int i = 0; i < secConfirmModule.getRecommend().size(); i++) {
            if(secConfirmModule.getRecommend().get(i).getUse() == 1){
                presenter.getCartItems().add(secConfirmModule.getRecommend().get(i));
            }
        }
        // The adapter gets the full recommend list, selected or not, so the user can still toggle
        // unselected rows on.
        cartAdapter.setNewData(secConfirmModule.getRecommend());
        updatePriceSummary();
    }

    /**
     * Takes a quantity from outside this class, stores it on the remembered row if there is one,
     * then refreshes both the popup add-on list and the inline add-on list before recomputing the
     * totals.
     */
    public void updateSelectedNum(int resul) {
        if (selectedItem != null) {
            selectedItem.setNum(resul);
        }
        binding.addOnView.cartAdapter.notifyDataSetChanged();
        cartAdapter.notifyDataSetChanged();
        updatePriceSummary();
    }

    @Override
    public void onModuleChanged(Object module) {

    }

    @Override
    public void onModuleReceived(Object module) {

    }

    @Override
    public void onModuleUpdated(Object module) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onOrderConfirmResult(Object module) {
        // Replaces the presenter's module and redraws everything, including a possible new
        // checkOrder request from refreshOrderView.
        presenter.setOrderConfirmModule((MarketOrderConfirmModule) module);
        refreshOrderView();
    }

    @Override
    public void onModuleLoaded(Object module) {

    }

    /**
     * Total for the submitted path. Each goods line adds price minus discount_price, without
     * multiplying by quantity, and each selected add-on adds price times num. Example: goods 25.00
     * with discount 2.00, plus one add-on 3.50 x 2, gives 30.00. With a threshold of 28 no postage
     * is added, and a coupon val of 5 then gives 25.0.
     */
    private void updatePriceSummary() {
        // 计算商品总价
        double totalPrice = 0;
        for (Goods goods : getGoodsList()) {
            totalPrice += Double.parseDouble(goods.getPrice());
            if (goods.getDiscount_price() != null) {
                totalPrice -= Double.parseDouble(goods.getDiscount_price());
            }
        }
        // Cart items may be null before any add-on was chosen, so the loop is guarded.
        if(presenter.getCartItems() != null && !presenter.getCartItems().isEmpty()){
            for (Goods goods : presenter.getCartItems()) {
                totalPrice += Double.parseDouble(goods.getPrice()) * goods.getNum();
            }
        }

        // new BigDecimal(double) keeps the exact binary value, and HALF_UP at scale 2 trims float
        // noise. For example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.3.
        BigDecimal b = new BigDecimal(totalPrice);
        // 保留两位小数
        totalPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // The cast requires the host to be MarketOrderConfirmActivity, or it throws
        // ClassCastException.
        MarketOrderConfirmActivity activity = (MarketOrderConfirmActivity) getActivity();
        b = new BigDecimal(totalPrice);
        totalPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // The activity receives the merchandise total before postage and coupon, so coupon
        // eligibility depends on goods and add-ons only.
        activity.updateUsableCoupons(totalPrice);

        // 商品金额
        binding.tvGoodsPrice.setText("¥" + totalPrice);

        // 未达到包邮金额时加上运费
        boolean hasFreight;
        double postage;
        // The comparison is strictly less-than, so a total equal to the configured free-shipping
        // amount ships free.
        if (totalPrice < Cache.getInstance().getMarketConfig().getData().getFree_shipping_explain()) {
            postage = Cache.getInstance().getMarketConfig().getData().getPostage();
            totalPrice += postage;
            hasFreight = true;
        } else {
            postage = 0;
            hasFreight = false;
        }

        if (postage > 0) {
            // The red span covers characters 0 to 8, which is exactly the bracketed free-shipping
            // note. The amount after it keeps the default colour.
            SpannableString ss = new SpannableString("(满28元包邮) ¥" + postage);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.market_red));
            ss.setSpan(colorSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvFreight.setText(ss);
        } else {
            binding.tvFreight.setText("¥" + postage);
        }

        // 减去优惠券
        double payPrice = totalPrice;
        // The coupon value is taken off the total that already includes postage. getVal must parse
        // as a double.
        if (presenter.getCouponInfo() != null) {
            payPrice = totalPrice - Double.parseDouble(presenter.getCouponInfo().getVal());
        }

        b = new BigDecimal(payPrice);
        payPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Index 4 is where the currency sign starts, after the two-character label, colon and
        // space. The bold, 16dp and red spans therefore style only the amount.
        SpannableString ss = new SpannableString("合计: ¥" + payPrice + " ");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getActivity(), 16)), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A15")), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvTotal.setText(ss);

        // 类型为2的优惠券不计运费
        if (hasFreight && (presenter.getCouponInfo() == null || presenter.getCouponInfo().getType() != 2)) {
            binding.tvTotal.append("(包含运费￥6元)");
        } else {
            binding.tvTotal.append("(包含运费￥0元)");
        }
    }

    /**
     * A coupon already chosen keeps its requirement text; this hint is shown only when the
     * presenter holds no coupon.
     */
    public void showCouponText(String text) {
        if (presenter.getCouponInfo() == null) {
            binding.tvCoupon.setText(text);
        }
    }

    /**
     * overtime is in seconds and the clock in milliseconds, hence the x1000. Days are computed
     * only to take them out of the hours, and the days themselves are not displayed. Example:
     * 90,061,000 ms left gives days 1, hours 1, minutes 1 and seconds round(1000/1000) = 1, shown
     * as 01:01:01.
     */
    private void updateCountdownText() {
        long remainingTime = overtime * 1000 - System.currentTimeMillis();

        // Once the close time passes, the title switches and all fields show 0. The handler keeps
        // calling this method every second and redraws the same state.
        if (remainingTime <= 0) {
            binding.tvCountdownTitle.setText("订单已关闭");
            binding.tvHour.setText("0");
            binding.tvMinute.setText("0");
            binding.tvSecond.setText("0");
            return;
        }

        binding.tvCountdownTitle.setText("距订单关闭时间");

        long days = remainingTime / (1000 * 60 * 60 * 24);
        long hours = remainingTime / (1000 * 60 * 60) - days * 24;
        long minutes = (remainingTime - days * (1000 * 60 * 60 * 24) - hours * 1000 * 60 * 60) / (1000 * 60);
        long seconds = Math.round((remainingTime % (1000 * 60)) / 1000.0f);

        // Values under 10 get a leading zero, so 7 becomes "07".
        binding.tvHour.setText(hours >= 10 ? hours + "" : "0" + hours);

        binding.tvMinute.setText(minutes >= 10 ? minutes + "" : "0" + minutes);

        binding.tvSecond.setText(seconds >= 10 ? seconds + "" : "0" + seconds);
    }

    /**
     * The module is parsed anew on every call, so edits made to the returned Goods objects are not
     * kept. goods_data is a JSON array when the flag is unset and a single JSON object when it is
     * set.
     */
    private ArrayList<Goods> getGoodsList() {
        ArrayList<Goods> allGoods = new ArrayList<>();
        if (!presenter.isSubmitted()) {
            allGoods.addAll(JsonUtils.parseList(presenter.getOrderConfirmModule().getGoods_data(), Goods.class));
        } else {
            allGoods.add(JsonUtils.parseObject(presenter.getOrderConfirmModule().getGoods_data(), Goods.class));
        }
        return allGoods;
    }

    /**
     * Redraws the goods list, coupon, totals and address from the presenter's module, and may
     * first ask the presenter to re-check the order total.
     */
    private void refreshOrderView() {
        MarketOrderConfirmModule orderConfirmModule = presenter.getOrderConfirmModule();
        MarketOrderConfirmActivity activity = (MarketOrderConfirmActivity) getActivity();
        // The order is checked with the server whenever it is not yet submitted. A submitted order
        // is checked only while the activity holds no coupons yet.
        if (!presenter.isSubmitted() || activity.getCouponModule() == null) {
            // Same goods sum as updateSummary, rounded to two places after each line so float
            // error does not build up across lines.
            double totalPrice = 0;
            for (Goods goods : getGoodsList()) {
                totalPrice += Double.parseDouble(goods.getPrice());
                if (goods.getDiscount_price() != null) {
                    totalPrice -= Double.parseDouble(goods.getDiscount_price());
                }
                BigDecimal b = new BigDecimal(totalPrice);
                // 保留两位小数
                totalPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
            // The total is sent as a Java double string, so 23 becomes "23.0".
            presenter.checkOrder(totalPrice + "");
        }
        // 刷新商品列表
        goodsAdapter.setNewData(getGoodsList());
        // The adapter is set again each time. The list always reflects the latest parse of
        // goods_data.
        binding.rvGoods.setAdapter(goodsAdapter);
        // 优惠券
        if (orderConfirmModule.getCoupon() != null && !orderConfirmModule.getCoupon().isEmpty()) {
            MarketCouponInfo couponInfo = null;
            JSONObject object = JSON.parseObject(orderConfirmModule.getCoupon());
            couponInfo = new MarketCouponInfo();
            couponInfo.setId(object.getString("id"));
            couponInfo.setRequirement(object.getString("text"));
            couponInfo.setVal(object.getString("val"));
            couponInfo.setType(Integer.parseInt(object.getString("type")));
            presenter.setCouponInfo(couponInfo);
            binding.tvCoupon.setText(couponInfo.getRequirement());
            // Submitted orders are priced with add-ons through updatePriceSummary. Others use
            // updateSummary with the module's freight.
            if (presenter.isSubmitted()) {
                updatePriceSummary();
            } else {
                updateSummary(getGoodsList(), orderConfirmModule.getFreight(), couponInfo);
            }
        } else {
            if (presenter.isSubmitted()) {
                updatePriceSummary();
            } else {
                updateSummary(getGoodsList(), orderConfirmModule.getFreight(), null);
            }
        }
        // 刷新地址
        if (orderConfirmModule.getAddress() == null) {
            binding.layoutNoAddress.setVisibility(View.VISIBLE);
            binding.tvNamePhone.setText("");
            binding.tvAddress.setText("");
        } else {
            binding.layoutNoAddress.setVisibility(View.GONE);
            // Name and phone are separated by three spaces; the address parts are joined with no
            // separator.
            binding.tvNamePhone.setText(orderConfirmModule.getAddress().getName() + "   " + orderConfirmModule.getAddress().getPhone());
            binding.tvAddress.setText(
                    orderConfirmModule.getAddress().getProvince() +
                            orderConfirmModule.getAddress().getCity() +
                            orderConfirmModule.getAddress().getArea() +
                            orderConfirmModule.getAddress().getAddress()
            );
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_order_ready_pay;
    }

    @Override
    public void showProgressDialog(String m) {
        super.showProgressDialog(m);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    /**
     * binding is null before onCreateView runs, so both helpers check it first. Cancelling only
     * happens while the view is visible.
     */
    public void hideAddOnView() {
        if (binding != null && binding.addOnView.getVisibility() == View.VISIBLE) {
            binding.addOnView.cancel();
        }
    }

    public boolean isAddOnViewVisible() {
        return binding != null && binding.addOnView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate pairs with the unregister call in onDestroy, so events can
        // arrive while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setClickListener(this) routes the layout's click bindings to onClick below.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setClickListener(this);
        binding.titleBar.setHandler(this);

        if (getArguments() != null) {
            // The flag must be set here, before the submitted branch below and before initData,
            // since both read it.
            presenter.setSubmitted(getArguments().getBoolean(ARG_IS_SECACTIVE));
        }

        // This decoration instance is shared by rvGoods and rvAddOn.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 0, false);
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoods.addItemDecoration(spaceItemDecoration);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.titleBar.rlTitle.getLayoutParams();
        // 顶部留出状态栏高度
        layoutParams1.setMargins(0, DensityUtil.getStatusBarHeight(getContext()), 0, 0);
        binding.titleBar.tvTitle.setText("确认订单");
        binding.titleBar.tvTitle.setTextColor(getResources().getColor(R.color.normal_black));
        binding.titleBar.rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        binding.titleBar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.bestbackbutton));

        // Sets up the flash-sale section, add-on list and add-on popup; none of this exists for
        // ordinary orders.
        if (presenter.isSubmitted()) {
            binding.layoutSecActive.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rvGoods.getLayoutParams();
            // ConstraintLayout drops the negative top margin, so only the 15dp side margins take effect.
            layoutParams.setMargins(DensityUtil.dp2px(getActivity(), 15), DensityUtil.dp2px(getActivity(), -18), DensityUtil.dp2px(getActivity(), 15), 0);
            binding.layoutAddOn.setVisibility(View.VISIBLE);
            cartAdapter = new MarketCartAdapter(R.layout.item_market_cart);
            // Select mode lets the add-on rows show a selection control that iv_selelct toggles.
            cartAdapter.setSelectMode(true);
            // 加购商品回调
            binding.addOnView.setMarketAddONViewCallback(new MarketAddOnView.AddOnCallback() {
                @Override
                public void onConfirm() {
                    // Confirming replaces the presenter's cart items with the popup's selection.
                    // Each item becomes a (sku_id, num) pair, and the pairs go to submitSecOrder
                    // as a JSON array string together with the first goods SKU.
                    presenter.setCartItems(
                            binding
                                    .addOnView
                                    .getSelectGoods()
                    );

                    ArrayList<UploadAddOnBean> addOnBeans = new ArrayList<>();
                    if (presenter.getCartItems() != null && presenter.getCartItems().size() != 0) {
                        for (int i = 0; i < presenter.getCartItems().size(); i++) {

                            // sku_id must be a numeric string, or Long.parseLong throws
                            // NumberFormatException.
                            UploadAddOnBean addOnBean = new UploadAddOnBean(
                                    Long.parseLong(
                                            presenter.getCartItems().get(i).getSku_id()
                                    ),
                                    presenter
                                            .getCartItems()
                                            .get(i)
                                            .getNum()
                            );

                            addOnBeans.add(addOnBean);
                        }
                    }

                    // Serializing the beans and parsing them back gives a fastjson array whose
                    // toString is the JSON text sent to the presenter.
                    JSON array = JSON.parseArray(JSON.toJSONString(addOnBeans));
                    // get(0) requires the module to hold at least one goods entry.
                    presenter.submitSecOrder(presenter.getOrderConfirmModule().getGoods().get(0).getSku_id(), array.toString());
                }

                @Override
                public void onSelectSpecification(MarketMyCart.Data item) {
                    showSpecificationDialog(item);
                }

                @Override
                public void onCancel() {

                }
            });
            cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps that come too close together are ignored, so a double tap cannot change
                    // the quantity twice.
                    if (ButtonUtil.isFastClick()) {
                        return;
                    }
                    MarketMyCart.Data item = cartAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_min:
                            // The quantity never drops below 1. The total is recomputed even when
                            // nothing changed.
                            if (item.getNum() > 1) {
                                item.setNum(item.getNum() - 1);
                                cartAdapter.setData(position, item);
                            }
                            updatePriceSummary();
                            break;
                        case R.id.iv_plus:
                            // The quantity is capped at stock. With num 3 and stock 3 the toast
                            // shows and nothing changes.
                            if (item.getNum() + 1 > item.getStock()) {
                                ToastUtils.show("购物的商品已上限");
                                return;
                            }
                            item.setNum(item.getNum() + 1);
                            cartAdapter.setData(position, item);
                            updatePriceSummary();
                            break;
                        case R.id.iv_title:
                            ArrayList<String> photos = new ArrayList<>();
                            photos.add(item.getPhoto());
                            ImgPreviewActivity.start(getContext(), photos, 0, false);
                            break;
                        case R.id.iv_selelct:
                            // 设置商品为选中或取消选中
                            MarketSecOrderConfirmModule confirmModule = (MarketSecOrderConfirmModule) presenter.getOrderConfirmModule();
                            // Selectability is judged from the module's recommend entry at the
                            // same position. A stock of 0 or a state of 0 blocks toggling and
                            // picks the toast text.
                            if (isItemSelectable(confirmModule.getRecommend().get(position))) {
                                // Toggling use keeps presenter.getCartItems in step: a row is
                                // added when selected and removed when deselected, so
                                // updatePriceSummary counts exactly the selected rows.
                                item.setUse(item.getUse() == 1 ? 0 : 1);
                                if (item.getUse() == 1) {// 选中
                                    if (presenter.getCartItems() == null) {
                                        presenter.setCartItems(new ArrayList<MarketMyCart.Data>());
                                    }
                                    presenter.getCartItems().add(item);
                                } else {
                                    if (presenter.getCartItems() != null) {
                                        presenter.getCartItems().remove(item);
                                    }
                                }
                                cartAdapter.setData(position, item);
                                updatePriceSummary();
                            } else {
                                ToastUtils.show(confirmModule.getRecommend().get(position).getState() == 0 ? "该商品已下架" : "该商品库存不足");
                            }
                            break;
                        case R.id.tv_select_specificate:
                            showSpecificationDialog(item);
                            break;
                    }
                }
            });
            binding.rvAddOn.addItemDecoration(spaceItemDecoration);
            binding.rvAddOn.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvAddOn.setAdapter(cartAdapter);
            ((SimpleItemAnimator) binding.rvAddOn.getItemAnimator()).setSupportsChangeAnimations(false);
            binding.rvAddOn.setHasFixedSize(true);
            // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
            binding.rvAddOn.setNestedScrollingEnabled(false);
        }

        // initData runs after the submitted setup because it fills cartAdapter, which exists only
        // on that path.
        initData();
        return binding.getRoot();
    }

    /**
     * 准备初始化数据
     */
    private void initData() {
        // The ivSelectWechat option starts selected.
        selectPaymentMethod(true);
        goodsAdapter = new MarketGoodsConfirmAdapter(R.layout.item_order_confirm);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cl_services) {
                    // The chat session is opened with the cached user's id, nickname and face URL,
                    // built by StringUtil.buildFaceUrl.
                    Information information = new Information();
                    information.setUid(Cache.getInstance().getUserInfo().userid);
                    information.setUname(Cache.getInstance().getUserInfo().getNickname());
                    information.setFace(StringUtil.buildFaceUrl(Cache.getInstance().getUserInfo().getFace(), Cache.getInstance().getUserInfo().getUserid()));
                    information.setAppkey("YOUR_SOBOT_APP_KEY");
                    information.setArtificialIntelligence(true);
                    information.setArtificialIntelligenceNum(1);
                    ZCSobotApi.openZCChat(getContext(), information);
                }
            }
        });
        if (getArguments() != null) {
            // 接收传递的参数
            presenter.setOrderConfirmModule(presenter.isSubmitted() ? (MarketSecOrderConfirmModule) getArguments().getSerializable(ARG_ORDER_INFO) : (MarketOrderConfirmModule) getArguments().getSerializable(ARG_ORDER_INFO));
            if (presenter.isSubmitted()) {
                MarketOrderConfirmActivity activity = (MarketOrderConfirmActivity) getActivity();
                // showFlashSaleSuccessDialog runs only while more than 870 seconds remain before overtime.
                // Both sides are epoch seconds. An order that is already past overtime never
                // reaches it.
                if (presenter.getOrderConfirmModule().getOvertime() > System.currentTimeMillis() / 1000 && (presenter.getOrderConfirmModule().getOvertime() - System.currentTimeMillis() / 1000) > 870) {
                    // 剩余时间大于870秒
                    activity.showFlashSaleSuccessDialog();
                }
                // The countdown uses this value; sending one message starts the one-second loop.
                overtime = presenter.getOrderConfirmModule().getOvertime();
                countdownHandler.sendEmptyMessage(0);

                MarketSecOrderConfirmModule secOrderConfirmModule = (MarketSecOrderConfirmModule) presenter.getOrderConfirmModule();
                // Add-on rows come from the module's recommend list. Their use values decide what
                // is priced later.
                cartAdapter.setNewData(secOrderConfirmModule.getRecommend());
            }
            // Without arguments the module stays unset and nothing is drawn.
            refreshOrderView();
        }
    }

    /**
     * 显示规格选择列表框
     */
    private void showSpecificationDialog(MarketMyCart.Data item) {
        // The row is remembered so updateSelectedNum can write the chosen quantity back to it. The
        // dialog receives a one-entry specification built from this row, with an empty vip price,
        // and opens with the row's current quantity.
        selectedItem = item;
        MarketGoodsSpecificate goodsSpecificate = new MarketGoodsSpecificate();
        MarketGoodsSpecificate.Data data = new MarketGoodsSpecificate.Data();
        ArrayList<MarketGoodsSpecificate.Data> dataList = new ArrayList<>();
        data.setCommon_price(item.getPrice());
        data.setName(item.getSpecs());
        data.setPhoto(item.getPhoto());
        data.setSku_id(item.getSku_id());
        data.setStock(item.getStock());
        data.setVip_price("");
        dataList.add(data);
        goodsSpecificate.setData(dataList);
        ((MarketOrderConfirmActivity)getActivity()).showSpecificationDialog(goodsSpecificate, item.getNum());
    }

    /**
     * A row can be toggled only when it has stock and a non-zero state.
     */
    private boolean isItemSelectable(MarketMyCart.Data item) {
        return item.getStock() != 0 && item.getState() != 0;
    }

    public static class MarketGoodsConfirmAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

        public MarketGoodsConfirmAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, Goods item) {
            TextView tv_discount_hint = helper.getView(R.id.tv_discount_hint);
            ImageView imageView = helper.getView(R.id.iv_title);
            Glide
                    .with(App.instance.getContext())
                    .load(item.getPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
            String specs = item.getSpecs();
            // getSpecs must be non-null. A 10-character spec shows its first 8 characters followed
            // by "...".
            if (item.getSpecs().length() > 8) {
                specs = item.getSpecs().substring(0, 8) + "...";
            } else {
                specs = item.getSpecs();
            }
            tv_discount_hint.setVisibility(item.getDiscount_price() == null ? View.GONE : View.VISIBLE);
            helper
                    .setText(R.id.tv_goods_name, item.getName() + "")
                    .setText(R.id.tv_select_specificate, "规格：" + specs)
                    .setText(R.id.tv_price, "¥" + item.getPrice())
                    .setText(R.id.tv_count, "x" + item.getNum());

            // With a discount, the displayed price is price minus discount, rounded. Example:
            // "19.90" minus "2.00" shows ¥17.9.
            if (item.getDiscount_price() != null) {
                double a = Double.parseDouble(item.getPrice()) - Double.parseDouble(item.getDiscount_price());
                BigDecimal b = new BigDecimal(a);
                double price = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
                helper.setText(R.id.tv_price, "¥" + price);
            }
            // Registering these child views is what lets the listener set in initData receive taps
            // on cl_services.
            helper
                    .addOnClickListener(R.id.iv_selelct)
                    .addOnClickListener(R.id.cl_services);
        }
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        switch (message.getCode()) {
            case 81: // 选择地址
                MarketAddressInfo address = (MarketAddressInfo) message.getData();
                // A null address is stored in the module, but the views keep their previous text.
                presenter.getOrderConfirmModule().setAddress(address);
                if (address != null) {
                    binding.layoutNoAddress.setVisibility(View.GONE);
                    binding.tvNamePhone.setText(address.getName() + "   " + address.getPhone());
                    binding.tvAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
                }
                break;
            case 87: // 删除地址
                String addressId = (String) message.getData();
                MarketAddressInfo currentAddress = presenter.getOrderConfirmModule().getAddress();
                // Only deleting the address currently in use clears it. refreshOrderView then
                // shows the no-address layout and may also re-run checkOrder.
                if (currentAddress != null && currentAddress.getId().equals(addressId)) {
                    presenter.getOrderConfirmModule().setAddress(null);
                    refreshOrderView();
                }
                break;
            case 88:
                // Codes 88 and 89 are answered by re-posting code 86 with the presenter's order
                // bean. They differ only in the boolean passed to EventPayload.
                EventBus
                        .getDefault()
                        .post(
                                new EventMessage(
                                        86,
                                        new MarketOrderConfirmActivity.EventPayload(presenter.getOrderBean(), false)
                                )
                        );
                break;
            case 89:
                EventBus
                        .getDefault()
                        .post(
                                new EventMessage(
                                        86,
                                        new MarketOrderConfirmActivity.EventPayload(presenter.getOrderBean(), true)
                                )
                        );
                break;
            case 82: // 选择优惠券
                MarketCouponInfo couponInfo = (MarketCouponInfo) message.getData();
                presenter.setCouponInfo(couponInfo);
                if (couponInfo != null) {
                    binding.tvCoupon.setText(couponInfo.getRequirement());
                    if (!presenter.isSubmitted()) {
                        // The server refresh is requested, and the total is also recomputed right
                        // away from local data with the new coupon.
                        presenter.refreshOrderConfirm();
                        updateSummary(getGoodsList(), presenter.getOrderConfirmModule().getFreight(), presenter.getCouponInfo());
                    } else {
                        updatePriceSummary();
                        // The module's own coupon string is dropped, so refreshOrderView does not
                        // parse it back over the coupon chosen here.
                        presenter.getOrderConfirmModule().setCoupon(null);
                        refreshOrderView();
                    }
                } else {
                    // 清空
                    binding.tvCoupon.setText("请选择优惠券");
                    // Clearing the coupon recomputes the total with no deduction on either path.
                    if (!presenter.isSubmitted()) {
                        updateSummary(getGoodsList(), presenter.getOrderConfirmModule().getFreight(), null);
                    } else {
                        updatePriceSummary();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        MarketOrderConfirmActivity activity = (MarketOrderConfirmActivity) getActivity();
        switch (v.getId()) {
            case R.id.left:
                // 返回按钮
                if (isAddOnViewVisible()) {
                    hideAddOnView();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_more:
                binding.addOnView.reload();

                break;
            case R.id.cl_address:
                // Opens the address list with argument 0; its choice or deletion returns here as
                // EventBus code 81 or 87.
                MarketAddressActivity.start(getContext(), 0);
                break;
            case R.id.tv_select_carry_coupon:
            case R.id.tv_carry_coupon_title:
                activity.showCouponDialog();
                break;
            case R.id.iv_select_wechart:
            case R.id.tv_wechart:
                selectPaymentMethod(true);
                break;
            case R.id.iv_select_alipay:
            case R.id.tv_alipay:
                selectPaymentMethod(false);
                break;
            case R.id.tv_decide:
                // For submitted orders, each selected add-on row (use == 1) is added to the
                // module's goods list as a MarketSkus of sku, num and price before the order is
                // submitted.
                if (presenter.isSubmitted() && cartAdapter != null) {
                    List<MarketMyCart.Data> addOnData = cartAdapter.getData();
                    if (addOnData != null && !addOnData.isEmpty()) {
                        ArrayList<MarketSkus> goods = presenter.getOrderConfirmModule().getGoods();
                        for (int i = 0; i < addOnData.size(); i++) {
                            if (addOnData.get(i).getUse() == 1) {
                                MarketSkus skus = new MarketSkus(addOnData.get(i).getSku_id() + "",
                                        addOnData.get(i).getNum() + "",
                                        addOnData.get(i).getPrice()
                                );
                                goods.add(skus);
                            }
                        }
                        presenter.getOrderConfirmModule().setGoods(goods);
                    }
                }
                presenter.submitOrder();
                break;
        }
    }

    /**
     * Stores the choice on the presenter and swaps the two check icons, so exactly one option
     * looks selected.
     */
    private void selectPaymentMethod(boolean isWechat) {
        presenter.setPayByWechat(isWechat);
        if (isWechat) {
            binding.ivSelectAlipay.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            binding.ivSelectWechat.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
        } else {
            binding.ivSelectWechat.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            binding.ivSelectAlipay.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears queued ticks so the countdown loop stops touching a destroyed binding.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新界面显示
     */
    private void updateSummary(ArrayList<Goods> goodsList, double freightCost, MarketCouponInfo couponInfo) {
        boolean hasFreight = freightCost != 0;
        BigDecimal b;
        double productTotalPrice = 0;
        double totalShowPrice = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            productTotalPrice += Double.parseDouble(goodsList.get(i).getPrice());
            if (goodsList.get(i).getDiscount_price() != null) {
                productTotalPrice -= Double.parseDouble(goodsList.get(i).getDiscount_price());
            }
            b = new BigDecimal(productTotalPrice);
            // 保留两位小数
            productTotalPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        b = new BigDecimal(productTotalPrice);
        double goodsPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // 是否达到包邮金额
        if (goodsPrice < Cache.getInstance().getMarketConfig().getData().getFree_shipping_explain()) {
            // 没达到，加上运费
            totalShowPrice = Cache.getInstance().getMarketConfig().getData().getPostage() + goodsPrice;
        } else {
            totalShowPrice = goodsPrice;
        }

        if (couponInfo != null) {
            totalShowPrice -= Double.parseDouble(couponInfo.getVal());
        }
        b = new BigDecimal(totalShowPrice);
        // 保留两位小数
        totalShowPrice = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        SpannableString ss = new SpannableString("合计: ¥" + totalShowPrice + " ");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getActivity(), 16)), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A15")), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvTotal.setText(ss);
        // 类型为2的优惠券不计运费
        if (hasFreight && (couponInfo == null || couponInfo.getType() != 2)) {
            binding.tvTotal.append("(包含运费￥6元)");
        } else {
            binding.tvTotal.append("(包含运费￥0元)");
        }
        // The freight line shows the module's freightCost, while the total above uses the
        // configured postage; the two values are not compared.
        if (freightCost > 0) {
            ss = new SpannableString("(满28元包邮) ¥" + freightCost);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.market_red));
            ss.setSpan(colorSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvFreight.setText(ss);
        } else {
            binding.tvFreight.setText("¥" + freightCost);
        }
        binding.tvGoodsPrice.setText("¥" + goodsPrice);
    }
}
