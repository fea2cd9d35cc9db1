/*
 * Hosts the shop address screens in one container and switches among a list, an add form and an
 * edit form. The mode field records which is shown; showFragment replaces the fragment and sets
 * the title bar, while the right button's text decides what a tap on it does. Back and the left
 * icon return to the list from a form and leave the screen only from the list. Deleting asks for
 * confirmation, calls the server, posts the deleted id on EventBus and returns to the list.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment;
import com.lanvaria.udiao685216.fragment.market.MarketAddressShowFragment;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityBinding;
import unnamed.ApiError;
import unnamed.BackHandler;
import unnamed.EventMessage;
import unnamed.RequestCallback;

public class MarketAddressActivity extends BaseActivity implements BackHandler {

    /**
     * Modes passed to start and showFragment; any other value is handled as MODE_SHOW.
     */
    public static final int MODE_SHOW = 0;
    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;
    public static final String INTENT_MARKET_ADDRESS = "intent_market_address";

    /**
     * Current screen; onClick and onKeyDown read it to choose between closing and returning to the
     * list.
     */
    public int mode = MODE_SHOW;
    public ActivityBinding binding;
    /**
     * Address to edit or delete; must be set through setAddressInfo before showing MODE_EDIT or
     * confirming a delete, since both read it.
     */
    public MarketAddressInfo addressInfo;

    @Override
    public void initViews() {
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Title bar clicks are routed to onClick.
        binding.titleBar.setHandler(this::onClick);
        // Mode from the intent, defaulting to the list.
        int type = getIntent().getIntExtra(INTENT_MARKET_ADDRESS, MODE_SHOW);
        showFragment(type);
    }

    public MarketAddressInfo getAddressInfo() {
        return this.addressInfo;
    }

    /**
     * The list mode leaves the right button INVISIBLE, so it stays hidden until this is called
     * with true.
     */
    public void setRightButtonVisible(boolean isVisible) {
        binding.titleBar.tvRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call replaces whatever fragment is in the container, so only one address screen exists
     * at a time.
     */
    public void showFragment(int mode) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.mode = mode;
        switch (mode) {
            case MODE_ADD:
                binding.titleBar.tvRight.setVisibility(View.VISIBLE);
                // Empty text matches neither branch in onClick, so the right button does nothing
                // in add mode.
                binding.titleBar.tvRight.setText("");
                binding.titleBar.tvTitle.setText("新增地址");
                MarketAddressEditFragment addFragment = MarketAddressEditFragment.newInstance(MODE_ADD, null);
                fragmentTransaction.replace(binding.container.getId(), addFragment, MarketAddressEditFragment.class.getSimpleName());
                fragmentTransaction.show(addFragment);
                break;
            case MODE_EDIT:
                binding.titleBar.tvRight.setVisibility(View.VISIBLE);
                binding.titleBar.tvRight.setText("删除");
                binding.titleBar.tvTitle.setText("地址修改");
                // The edit form receives addressInfo; the add form receives null.
                MarketAddressEditFragment editFragment = MarketAddressEditFragment.newInstance(MODE_EDIT, addressInfo);
                fragmentTransaction.replace(binding.container.getId(), editFragment, MarketAddressEditFragment.class.getSimpleName());
                fragmentTransaction.show(editFragment);
                break;
            case MODE_SHOW:
            default:
                binding.titleBar.tvTitle.setText("地址填写");
                binding.titleBar.tvRight.setVisibility(View.INVISIBLE);
                // Set while hidden because onClick matches on the text: once revealed, the button
                // opens the add form.
                binding.titleBar.tvRight.setText("新增地址");
                MarketAddressShowFragment showFragment = MarketAddressShowFragment.newInstance();
                fragmentTransaction.replace(binding.container.getId(), showFragment, MarketAddressShowFragment.class.getSimpleName());
                fragmentTransaction.show(showFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_order_comfirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                if (mode == MODE_SHOW) {
                    finish();
                } else {
                    showFragment(MODE_SHOW);
                }
                break;
            case R.id.rights:
                // The current label, not mode, picks the action: "新增地址" opens the add form, "删除"
                // asks to delete, anything else is ignored.
                if (binding.titleBar.tvRight.getText().equals("新增地址")) {
                    showFragment(MarketAddressActivity.MODE_ADD);
                } else if (binding.titleBar.tvRight.getText().equals("删除")) {
                    confirmDeleteAddress();
                }
                break;
            default:
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in a form returns to the list and consumes the key; in the list it falls through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mode == MODE_SHOW) {
                return super.onKeyDown(keyCode, event);
            } else {
                showFragment(MODE_SHOW);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel or a tap outside just closes the dialog; only confirm calls deleteAddress.
     */
    private void confirmDeleteAddress() {
        BaseDialog dialog = new BaseDialog(MarketAddressActivity.this);
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        dialog.setOnlyTitle("是否删除该地址");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                deleteAddress(addressInfo.getId());
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * On success shows the server's message, posts an EventMessage carrying the deleted id to
     * EventBus subscribers and returns to the list. On failure the error is cast to ApiError and
     * its message is shown.
     */
    private void deleteAddress(final String addressId) {
        RequestCenter.deleteAddress(addressId, new RequestCallback() {
            @Override
            public void onSuccess(Object bean) {
                BaseMarketModule baseMarketModule = (BaseMarketModule) bean;
                ToastUtils.show(baseMarketModule.getMsg());
                EventBus.getDefault().post(new EventMessage(87, addressId));
                showFragment(MODE_SHOW);
            }

            @Override
            public void onFailure(Object errorMessage) {
                ApiError apiError = (ApiError) errorMessage;
                ToastUtils.show("" + apiError.getErrorMsg());
            }
        });
    }

    /**
     * Opens the screen in the given mode.
     */
    public static void start(Context context, int mode) {
        Intent starter = new Intent(context, MarketAddressActivity.class);
        starter.putExtra(INTENT_MARKET_ADDRESS, mode);
        context.startActivity(starter);
    }

    public void setAddressInfo(MarketAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
