/*
 * Runs the order checkout screen, switching one container between a pay-ready fragment, a success
 * fragment and an order-detail fragment. The static starters put the order type into the intent,
 * plus either an order module with a flag for the second-order variant, or an OrderBean. initViews
 * reads these extras, preselects a coupon parsed from the module's JSON and shows the first
 * fragment. After that, EventBus messages on the main thread change the selected coupon or the
 * shown fragment. Fragments call the public methods to open the coupon and specification dialogs
 * and to recount usable coupons.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderStatusFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderSuccessFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.MarketCouponInfo;
import com.lanvaria.udiao685216.module.market.MarketCouponModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSecOrderConfirmModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.widget.market.MarketCouponDialog;
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;
import com.elreria.baselib.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityBinding;
import unnamed.BackHandler;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;

public class MarketOrderConfirmActivity extends BaseActivity implements BackHandler, MarketCouponDialog.CloseListener, MarketSpecificationDialog.SpecificationDialogListener {

    /**
     * The true flag makes initViews cast the order info to MarketSecOrderConfirmModule.
     */
    public static void startWithSecOrder(Context context, MarketSecOrderConfirmModule orderConfirmModule) {

        Intent intent = new Intent(context, MarketOrderConfirmActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, TYPE_CONFIRM);
        intent.putExtra(EXTRA_NEED_ADD_ITEMS, true);
        intent.putExtra(EXTRA_ORDER_INFO, orderConfirmModule);
        context.startActivity(intent);
    }

    public static void startWithOrder(Context context, MarketOrderConfirmModule orderConfirmModule) {
        Intent intent = new Intent(context, MarketOrderConfirmActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, TYPE_CONFIRM);
        intent.putExtra(EXTRA_NEED_ADD_ITEMS, false);
        intent.putExtra(EXTRA_ORDER_INFO, orderConfirmModule);
        context.startActivity(intent);
    }

    /**
     * No order info is passed here, so orderModule stays null, no coupon is preselected, and
     * orderType alone picks the fragment.
     */
    public static void start(Context context, int orderType, OrderBean order) {
        Intent intent = new Intent(context, MarketOrderConfirmActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_ORDER_NUM, order);
        context.startActivity(intent);
    }

    public MarketOrderConfirmModule orderModule;
    public ActivityBinding binding;
    public static final String EXTRA_ORDER_TYPE = "intent_market_order_atype";
    public static final String EXTRA_ORDER_INFO = "intent_market_order_info";
    public static final String EXTRA_ORDER_NUM = "intent_market_order_num";
    public static final String EXTRA_NEED_ADD_ITEMS = "intent_market_order_need_add on items";
    /**
     * showFragment only branches on TYPE_SUCCESS and TYPE_DETAIL. Every other value, TYPE_CONFIRM
     * included, opens the pay-ready fragment.
     */
    public static final int TYPE_CONFIRM = 0;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_DETAIL = 3;
    public OrderBean orderBean;
    public MarketCouponDialog couponDialog;
    public MarketCouponModule couponModule;
    public MarketSpecificationDialog specificationDialog;
    public BaseDialog baseDialog;
    public MarketCouponModule getCouponModule() {
        return couponModule;
    }

    public void setCouponModule(MarketCouponModule couponModule) {
        this.couponModule = couponModule;
    }

    /**
     * Set from the module's coupon JSON in initViews or by event 82. It is handed to each new
     * coupon dialog.
     */
    public MarketCouponInfo selectedCoupon;
    public double orderAmount;
    /**
     * Reset to 0 and recounted on every call to updateUsableCoupons.
     */
    public int usableCouponCount = 0;


    /**
     * Code 82 carries a MarketCouponInfo, 84 opens the detail view and 86 carries an EventPayload.
     * Other codes are ignored. A payload of another type makes the cast throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {

        switch (event.getCode()) {
            case 82:
                selectedCoupon = (MarketCouponInfo) event.getData();
                break;
            case 84:
                showFragment(TYPE_DETAIL);
                break;
            case 86:
                EventPayload info = (EventPayload) event.getData();
                orderBean = info.order;
                if (info.isSuccess) {
                    showFragment(TYPE_SUCCESS);
                } else {
                    showFragment(TYPE_DETAIL);
                }

                break;
        }
    }

    @Override
    public void initViews() {
        // From API 21 on, the window drops translucent bars, lays content out under the status bar
        // and makes the status bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));

        }

        // Registered here and undone in onDestroy.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams)binding.titleBar.layoutTitle.getLayoutParams();
        // The title bar gets a top margin equal to the status bar height because content is laid
        // out under the status bar.
        cp.setMargins(0, DensityUtil.getStatusBarHeight(this),0,0);
        binding.titleBar.setHandler(this::onClick);

        orderBean = (OrderBean) getIntent().getSerializableExtra(EXTRA_ORDER_NUM);

        // The flag decides which class the order info is cast to. A mismatch between the flag and
        // the extra's real class makes the cast throw ClassCastException.
        if (getIntent().getBooleanExtra(EXTRA_NEED_ADD_ITEMS, false)) {
            orderModule = (MarketSecOrderConfirmModule) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        } else {
            orderModule = (MarketOrderConfirmModule) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        }

        //默认选中优惠券
        if (orderModule != null) {
            // Reads id, type, text and val from the JSON. fastjson returns null for a missing
            // string key and 0 for a missing int key. A parse error is only printed, which can
            // leave selectedCoupon null or partly filled.
            if (orderModule.getCoupon() != null && !orderModule.getCoupon().isEmpty()) {
                try {
                    JSONObject temp = JSON.parseObject(orderModule.getCoupon());
                    selectedCoupon = new MarketCouponInfo();
                    selectedCoupon.setId(temp.getString("id"));
                    selectedCoupon.setType(temp.getIntValue("type"));
                    selectedCoupon.setName(temp.getString("text"));
                    selectedCoupon.setVal(temp.getString("val"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing order type reads as 0, which opens the pay-ready fragment.
        showFragment(getIntent().getIntExtra(EXTRA_ORDER_TYPE, 0));
    }


    @Override
    public void onClose() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_order_comfirm;
    }

    @Override
    public void addToCart(String sku_id,int quantity) {

    }

    @Override
    public void buyNow(String sku_id,int quantity) {
        // Only the pay-ready fragment's selected quantity is updated. sku_id is not used.
        if (getSupportFragmentManager().findFragmentById(binding.container.getId()) instanceof MarketOrderReadyPayFragment) {
            ((MarketOrderReadyPayFragment) getSupportFragmentManager().findFragmentById(binding.container.getId())).updateSelectedNum(quantity);
        }
    }


    public void showCouponDialog() {
        // While a coupon dialog is visible, nothing happens. Otherwise a new dialog gets the
        // current couponModule and selectedCoupon.
        if (couponDialog != null && couponDialog.isVisible()) {

        } else {
            couponDialog = MarketCouponDialog.newInstance();
            couponDialog.setData(couponModule, selectedCoupon);
            couponDialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * 更新优惠券可用状态
     */
    public void updateUsableCoupons(double needAmount) {
        // Every coupon is first marked unusable. When needAmount is below the cached free-shipping
        // value, only type 2 coupons become usable. Otherwise only type 1 coupons whose
        // requirement_price is at most needAmount become usable. For example, with a free-shipping
        // value of 99 and a type 1 coupon requiring 100, an amount of 50 enables type 2 coupons,
        // and an amount of 120 enables that coupon. With null or empty data the count stays 0 and
        // no text is sent.
        usableCouponCount = 0;
        if (couponModule != null && couponModule.getData() != null && !couponModule.getData().isEmpty()) {
            for (int i = 0; i < couponModule.getData().size(); i++) {
                couponModule.getData().get(i).setUsable(0);
            }

            if (needAmount < Cache.getInstance().getMarketConfig().getData().getFree_shipping_explain()) {
                for (int i = 0; i < couponModule.getData().size(); i++) {
                    if (couponModule.getData().get(i).getType() == 2) {
                        couponModule.getData().get(i).setUsable(1);

                        usableCouponCount++;
                    }
                }
            } else {
                for (int i = 0; i < couponModule.getData().size(); i++) {
                    if (couponModule.getData().get(i).getType() == 1 &&
                            couponModule.getData().get(i).getRequirement_price() <= needAmount) {
                        couponModule.getData().get(i).setUsable(1);

                        usableCouponCount++;
                    }
                }
            }

            // The count text only goes to the pay-ready fragment, and only when it is the fragment
            // found in the container.
            if (getSupportFragmentManager().findFragmentById(binding.container.getId()) instanceof MarketOrderReadyPayFragment) {
                ((MarketOrderReadyPayFragment) getSupportFragmentManager().findFragmentById(binding.container.getId())).showCouponText(String.format("有%d张优惠券可用", usableCouponCount));
            }
        }
    }

    /**
     * The OK button only dismisses the dialog. finish runs through the listener's onConfirm.
     */
    public void showFlashSaleSuccessDialog() {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setLayoutId(R.layout.layout_sec_success);
        dialog.findView(R.id.m_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);

        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();

    }

    /**
     * Each call adds a new fragment tagged with its class name and does not remove earlier ones.
     * The title bar is hidden for the pay-ready view and shown for the other two.
     */
    public void showFragment(int fragmentType) {
        BaseMvpFragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (fragmentType) {
            default:
                binding.titleBar.layoutTitle.setVisibility(View.GONE);
                // This re-reads the intent extras, so the pay-ready fragment always gets the
                // module the activity was started with. A MarketSecOrderConfirmModule also passes
                // this cast because it is assignable to MarketOrderConfirmModule.
                fragment = MarketOrderReadyPayFragment.newInstance((MarketOrderConfirmModule) getIntent().getSerializableExtra(EXTRA_ORDER_INFO), getIntent().getBooleanExtra(EXTRA_NEED_ADD_ITEMS, false));
                this.binding.titleBar.layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));

                transaction.add(binding.container.getId(), fragment, MarketOrderReadyPayFragment.class.getSimpleName());

                break;

            case TYPE_SUCCESS:
                binding.titleBar.layoutTitle.setVisibility(View.VISIBLE);
                binding.titleBar.tvTitle.setText("");
                this.binding.viewTop.setBackgroundColor(Color.WHITE);
                fragment = MarketOrderSuccessFragment.newInstance(orderBean, 0);
                this.binding.titleBar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.bestbackbutton));
                this.binding.titleBar.layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));

                transaction.add(binding.container.getId(), fragment, MarketOrderSuccessFragment.class.getSimpleName());
                break;

            case TYPE_DETAIL:
                binding.titleBar.layoutTitle.setVisibility(View.VISIBLE);
                this.binding.titleBar.tvTitle.setText("订单详情");
                this.binding.viewTop.setBackground(getResources().getDrawable(R.drawable.bg_order_top));
                this.binding.titleBar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.back));
                this.binding.titleBar.tvTitle.setTextColor(getResources().getColor(R.color.white));
                this.binding.titleBar.layoutTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                fragment = MarketOrderStatusFragment.newInstance(orderBean);
                transaction.add(binding.container.getId(), fragment, MarketOrderStatusFragment.class.getSimpleName());
                break;
        }

        // commit schedules the transaction, so the new fragment is attached after this method
        // returns.
        transaction.show(fragment).commit();
    }


    @Override
    public void onBackPressed() {

        // While the pay-ready fragment is in the container and its add-on view is showing, back
        // only hides that view.
        if (getSupportFragmentManager().findFragmentById(binding.container.getId()) instanceof MarketOrderReadyPayFragment) {
            MarketOrderReadyPayFragment fragment = (MarketOrderReadyPayFragment) getSupportFragmentManager().findFragmentById(binding.container.getId());
            if (fragment.isAddOnViewVisible()) {
                fragment.hideAddOnView();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * Carried by event 86. isSuccess chooses between the success view and the detail view, and
     * order replaces orderBean.
     */
    public static class EventPayload {
        public EventPayload(OrderBean order, boolean isSuccess) {
            this.isSuccess = isSuccess;
            this.order = order;
        }

        public boolean isSuccess;
        public OrderBean order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The first SKU in the data is preselected, so an empty data list throws
     * IndexOutOfBoundsException. max_num becomes the starting quantity.
     */
    public void showSpecificationDialog(MarketGoodsSpecificate specificate, int max_num) {
        specificationDialog = MarketSpecificationDialog.newInstance(specificate, true, false, false, true);
        specificationDialog.setSelectedSkuId(specificate.getData().get(0).getSku_id());
        specificationDialog.setQuantity(max_num);
        specificationDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
