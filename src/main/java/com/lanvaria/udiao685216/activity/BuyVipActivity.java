/*
 * Payment screen for a VIP order. start passes in a PayBean, initView shows its price and text,
 * and the user picks WeChat Pay (the default) or Alipay before tapping to place the order through
 * PayPresenter. The payment outcome arrives later as an EventBus message on the main thread, and
 * code 89 posts two follow-up events and closes the screen. EventBus registration in initView is
 * paired with the guarded unregister in onDestroy.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.PayBean;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.PayPresenter;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityVipPayBinding;
import unnamed.BackHandler;
import unnamed.CallbackContracts;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;

public class BuyVipActivity extends BaseMvpActivity<CallbackContracts.ResultListener, PayPresenter> implements CallbackContracts.ResultListener, BackHandler {

    public ActivityVipPayBinding binding;
    public static final String EXTRA_PAY_INFO = "intent_pay_info";

    /**
     * PayBean travels as a Serializable extra, which initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, PayBean payBean) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra(EXTRA_PAY_INFO, payBean);
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        switch (message.getCode()) {
            case 88:
                ToastUtils.show("支付失败，请重试");
                break;
            case 89:
                ToastUtils.show("购买成功");
                // The success path posts codes 15 and 54 to other subscribers before finishing
                // this screen.
                EventBus.getDefault().post(new EventMessage(15));
                EventBus.getDefault().post(new EventMessage(54));
                finish();
                break;
        }

    }

    /**
     * Stores the chosen channel on the presenter and swaps the checked and unchecked images
     * between the two rows, so exactly one of them appears selected.
     */
    private void updatePayChannel(boolean useWechatPay) {
        presenter.setUseWechatPay(useWechatPay);
        if (useWechatPay) {
            binding.ivSelectAlipay.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            binding.ivSelectWechart.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
        } else {
            binding.ivSelectWechart.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            binding.ivSelectAlipay.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void onOrderResult(Object o) {

    }

    @Override
    public void onOrderError(Object o) {

    }


    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFailure(Object o) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CallbackContracts.ResultListener createView() {
        return this;
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }


    @Override
    public void initView() {
        setLightStatusBar();
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setHandler(this);
        binding.titleBar.setHandler(this);
        binding.titleBar.tvTitle.setText("支付订单");
        // WeChat Pay is preselected before the PayBean is read, so the presenter has a channel
        // even if no extra was passed.
        updatePayChannel(true);
        PayBean payBean = (PayBean) getIntent().getSerializableExtra(EXTRA_PAY_INFO);
        if (payBean != null) {
            presenter.setPayBean(payBean);
            String price = payBean.getPrice();
            // Only prices ending in "0" are reformatted to at most one decimal. For example,
            // "30.00" becomes "30", "12.50" becomes "12.5", and "100" stays "100". A price such as
            // "9.99" is shown unchanged.
            if (payBean.getPrice().endsWith("0")) {
                DecimalFormat df = new DecimalFormat("#.#");
                String s1 = df.format(Double.valueOf(payBean.getPrice()));
                price = s1;
            }
            binding.tvPrice.setText("¥" + price);
            binding.tvDescription.setText(payBean.getText());
        }
    }


    /**
     * The image and its text label for each payment channel share a case, so tapping either one
     * selects that channel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_decide:
                presenter.requestOrder();
                break;
            case R.id.iv_select_alipay:
            case R.id.tv_alipay:
                updatePayChannel(false);
                break;
            case R.id.iv_select_wechart:
            case R.id.tv_wechart:
                updatePayChannel(true);
                break;
            case R.id.left:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
