/*
 * Shows a bottom-anchored, dialog-style screen that lists purchasable money packages for the
 * current user and lets the user pick one to pay for. onCreate sizes the window, reads the charge
 * type from the intent and calls setUpChargeList, which builds the adapter, starts the refresh
 * spinner and calls loadMoney. Pull-to-refresh calls loadMoney again with the adapter already
 * attached to the list, so both loads fill the same adapter. Tapping an available package opens
 * ChargeActivity with that package and the charge type, then closes this screen through
 * AppManager.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.BuyListAdapter;
import com.lanvaria.udiao685216.bean.Money;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.AppManager;

import unnamed.RequestCallback;

public class ChargeDialogActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra keys read in onCreate; callers must use these exact strings or the defaults
     * apply.
     */
    public static final String KEY_CHARGE_TYPE = "know_chat_charge_type";
    public static final String KEY_CHARGE_IS_TYR = "know_chat_charge_is_tyr";
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.money_list)
    public RecyclerView moneyList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Charge type from the intent, forwarded unchanged to ChargeActivity.start when a package is
     * chosen.
     */
    public int chargeType;
    public boolean isTyr;

    @Override
    public void finish() {
        // The custom transition is applied after super.finish(), so every path that finishes this
        // activity leaves with the filter animation.
        super.finish();
        overridePendingTransition(R.anim.filter_enter, R.anim.filter_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charge);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            // Bottom sheet style: full width, 70% of the screen height
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For a display 2000 px tall, the cast truncates 2000 * 0.7 to a height of 1400 px.
            lp.height = (int) (dm.heightPixels * 0.7);
            getWindow().setAttributes(lp);
        }
        // If no charge type is passed, 7 is used; the flag defaults to false.
        chargeType = getIntent().getIntExtra(KEY_CHARGE_TYPE, 7);
        isTyr = getIntent().getBooleanExtra(KEY_CHARGE_IS_TYR, false);
        // Wires up the list and starts the first load.
        setUpChargeList();
    }

    public void setUpChargeList() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        moneyList.setLayoutManager(mLayoutManager);
        BuyListAdapter buyListAdapter = new BuyListAdapter(R.layout.item_money_list);
        buyListAdapter.setOnItemClickListener(this);
        moneyList.setAdapter(buyListAdapter);
        // The spinner is turned on before the request; only a successful response turns it off.
        refresh.setRefreshing(true);
        loadMoney(buyListAdapter);
    }

    private void loadMoney(BuyListAdapter adapter) {
        // Requires cached user info to be present, since its userid is read directly to request
        // the package list.
        RequestCenter.getMoneyList(Cache.getInstance().getUserInfo().userid, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                Money money = (Money) response;
                // Replaces the adapter's whole data set with the response's myrmbmoney list, so a
                // refresh never appends duplicates.
                adapter.setNewData(money.myrmbmoney);
                // Checks for null before touching the spinner, because the binding can clear the
                // refresh field while the request is still running.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            // On failure nothing changes, so the list keeps its old data and the spinner stays as
            // it was.
            @Override
            public void onFailure(Object response) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BuyListAdapter) {
            BuyListAdapter buyListAdapter = (BuyListAdapter) adapter;
            // An availability of "0" marks a package the user can no longer buy; the toast says
            // they have already joined the anniversary event, and no charge screen opens.
            if ("0".equals(buyListAdapter.getItem(position).getAvailable())) {
                ToastUtils.show("您已经参加了周年庆活动");
            } else {
                ChargeActivity.start(this, buyListAdapter.getItem(position),chargeType,false);
                // Closes this dialog once the charge screen is launched, so it does not remain
                // underneath.
                AppManager.Companion.getInstance().finishActivity(this);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reuses the adapter set in setUpChargeList; the instanceof check also covers a list that
        // has no adapter yet.
        if (moneyList != null && moneyList.getAdapter() instanceof BuyListAdapter) {
            loadMoney((BuyListAdapter) moneyList.getAdapter());
        }
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        AppManager.Companion.getInstance().finishActivity(this);
    }
}
