/*
 * Hosts the after-sale screens (order list, review, refund detail and request form) in one
 * container chosen by a type from the intent. initViews copies the type and the after-sale, order
 * and SKU ids from the intent into fields, then showFragment builds the matching fragment and
 * title. The two start methods differ only in whether an after-sale id or an order id is passed,
 * which decides how the detail screen loads.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.fragment.market.MarketASCommentFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASDetailFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderRequestAsFragment;

import unnamed.ActivityBinding;
import unnamed.BackHandler;

public class MarketAfterSellActivity extends BaseActivity implements BackHandler {

    /**
     * Types read from INTENT_AS_TYPE. No constant has the value 2, so 2 or any other unlisted
     * value shows the order list.
     */
    public static final int TYPE_ORDER_LIST = 0;
    public static final String INTENT_AS_TYPE = "intent_as_type";
    public static final String INTENT_AS_ID = "intent_as_id";
    public static final String INTENT_ORDER_ID = "intent_order_id";
    public static final String INTENT_AS_SKUID = "intent_as_skuid";
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_DETAIL = 3;
    public static final int TYPE_REQUEST = 4;
    public ActivityBinding binding;

    public int type;

    @Override
    public void initViews() {
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleBar.setHandler(this::onClick);
        type = getIntent().getIntExtra(INTENT_AS_TYPE, TYPE_ORDER_LIST);
        // The ids must be read before showFragment, since the fragments are built from them.
        asId = getIntent().getStringExtra(INTENT_AS_ID);
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        skuId = getIntent().getStringExtra(INTENT_AS_SKUID);
        showFragment(type);
    }

    /**
     * Adds rather than replaces, so each call places one more fragment in the container. Every
     * branch assigns fragment, so show never receives null.
     */
    public void showFragment(int type) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.type = type;
        BaseFragment fragment = null;
        switch (type) {
            case TYPE_COMMENT:
                binding.titleBar.tvTitle.setText("售后评价");
                fragment = MarketASCommentFragment.newInstance(asId);
                fragmentTransaction.add(binding.container.getId(), fragment, MarketASCommentFragment.class.getSimpleName());
                break;
            case TYPE_DETAIL:
                binding.titleBar.tvTitle.setText("退款退货详情");
                // Loads detail by after-sale id when it is present and non-empty, otherwise by
                // order id and SKU. Example: startWithOrderId leaves asId null, so the order
                // branch runs.
                if (asId!=null&&!asId.isEmpty()){
                    fragment = MarketOrderASDetailFragment.newInstanceByAsOrderId(asId);
                }else {
                    fragment = MarketOrderASDetailFragment.newInstanceByOrder(orderId,skuId);
                }
                fragmentTransaction.add(binding.container.getId(), fragment, MarketOrderASDetailFragment.class.getSimpleName());
                break;
            case TYPE_REQUEST:
                binding.titleBar.tvTitle.setText("选择售后类型");
                // Reads the SKU id again from the intent; it is the same extra already stored in
                // skuId.
                fragment = MarketOrderRequestAsFragment.newInstance(asId, getIntent().getStringExtra(MarketAfterSellActivity.INTENT_AS_SKUID));
                fragmentTransaction.add(binding.container.getId(), fragment, MarketOrderRequestAsFragment.class.getSimpleName());
                break;
            case TYPE_ORDER_LIST:
            default:
                binding.titleBar.tvTitle.setText("售后订单");
                fragment = MarketOrderASFragment.newInstance(0);
                fragmentTransaction.add(binding.container.getId(), fragment, MarketOrderASFragment.class.getSimpleName());
                break;
        }
        fragmentTransaction.show(fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_order_comfirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left icon always closes the screen; there is no return to an earlier fragment.
            case R.id.left:
                finish();
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back keeps the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence), so it writes
     * to the custom title bar.
     */
    public void setTitle(String title) {
        binding.titleBar.tvTitle.setText(title);
    }

    /**
     * Filled from the intent; any may be null depending on which start method was used.
     */
    public String asId;
    public String orderId;
    public String skuId;

    /**
     * Sets the after-sale id and no order id, so TYPE_DETAIL loads by after-sale id.
     */
    public static void startWithAsId(Context context, int type, String asId, String skuId) {
        Intent starter = new Intent(context, MarketAfterSellActivity.class);
        starter.putExtra(INTENT_AS_TYPE, type);
        starter.putExtra(INTENT_AS_ID, asId);
        starter.putExtra(INTENT_AS_SKUID, skuId);
        context.startActivity(starter);
    }

    /**
     * Sets the order id and no after-sale id, so TYPE_DETAIL loads by order and SKU.
     */
    public static void startWithOrderId(Context context, int type, String orderId, String skuId) {
        Intent starter = new Intent(context, MarketAfterSellActivity.class);
        starter.putExtra(INTENT_AS_TYPE, type);
        starter.putExtra(INTENT_ORDER_ID, orderId);
        starter.putExtra(INTENT_AS_SKUID, skuId);
        context.startActivity(starter);
    }
}
