/*
 * Shows one purchased item from an order and lets the user go on to exchange it or get a refund.
 * newInstance stores the order id and SKU id as arguments, and onCreate reads them back.
 * onCreateView then inflates the binding and fetches the order, and the success callback fills the
 * single-goods views from the line whose SKU matches. The click handler passes both ids on to the
 * after-sale editing screen.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity;
import com.lanvaria.udiao685216.adapter.MarketMyOrderListAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.FragmentMarketRequestAsBinding;
import unnamed.RequestCallback;

/**
 * Registers with the default EventBus for its whole lifetime, from onCreate to onDestroy.
 */
public class MarketOrderRequestAsFragment extends BaseFragment {

    public static final String ARG_ORDER_ID = "arg_or der_id";
    public static final String ARG_ORDER_SKUID = "arg_order_skuid";

  public   FragmentMarketRequestAsBinding binding;

    /**
     * Both ids are filled from the arguments in onCreate, so they are null when no arguments were
     * set.
     */
    public String orderId,orderSkuId;


    public MarketOrderRequestAsFragment() {

    }

    /**
     * Must run only after binding is assigned, because both callbacks write to the binding's
     * views.
     */
    private void initData(){
        RequestCenter.getOrderInfo(orderId, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                binding.layoutContent.setVisibility(View.VISIBLE);
            MarketOrderInfoModule  module= (MarketOrderInfoModule) result;
                // Every goods line whose sku_id equals orderSkuId is drawn. If more than one
                // matches, the last match's values and adapter stay on screen. If none match, the
                // content layout is shown but the goods views keep their layout defaults.
                for (int i=0;i<module.getData().getGoods().size();i++){
                    if (orderSkuId.equals(module.getData().getGoods().get(i).getSku_id())){
                     binding.layoutGoods.llMultiGoods.setVisibility(View.GONE);
                     binding.layoutGoods.llSingleGoods.setVisibility(View.VISIBLE);
                        // The list holds exactly one item, the matched goods, shown in a
                        // horizontal row.
                        LinearLayoutManager testManager = new LinearLayoutManager(getContext());
                        testManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.layoutGoods.rvSingleGoods.setLayoutManager(testManager);
                        ArrayList<Goods> data = new ArrayList<>();
                        data.add(module.getData().getGoods().get(i));
                        MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter adapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, data);
                        binding.layoutGoods.rvSingleGoods.setAdapter(adapter);

                        // The line total is the unit price string times the quantity.
                        // Discount_price, when present, is subtracted once from that total, not
                        // per unit.
                        Double dePrice = Double.parseDouble(module.getData().getGoods().get(i).getPrice())* module.getData().getGoods().get(i).getNum();

                        if (module.getData().getGoods().get(i).getDiscount_price() != null){
                            Double dedisCount = Double.parseDouble(module.getData().getGoods().get(i).getDiscount_price());
                            dePrice = dePrice -dedisCount;
                        }


                        BigDecimal b   =   new   BigDecimal(dePrice);
                        // Rounded half up to two decimals and turned back into a Double, so
                        // trailing zeros are dropped. For example, a price of "12.50", num 3 and
                        // discount "5" give 37.5 - 5 = 32.5, shown as "¥32.5".
                        Double deprice1 =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();

                     binding.layoutGoods.tvPriceSingle.setText("¥" +deprice1);

                     binding.layoutGoods.tvGoodsName.setText(module.getData().getGoods().get(i).getName());
                     binding.layoutGoods.tvGoodsSpecs.setText(module.getData().getGoods().get(i).getSpecs());
                     binding.layoutGoods.tvGoodsNum.setText("x"+module.getData().getGoods().get(i).getNum());
                    }
                }


            }

            @Override
            public void onFailure(Object result) {
                // The failure result is cast to ApiError to read its message.
                ToastUtils.show("" + ((ApiError) result).getMessage());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        message.getCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_ORDER_ID);
            orderSkuId = getArguments().getString(ARG_ORDER_SKUID);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setFragment(this);
        // The request is sent each time the view is created, so a recreated view fetches the order
        // again.
        initData();
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * Putting the ids in the arguments Bundle lets them be read again when the system recreates
     * the fragment.
     */
    public static MarketOrderRequestAsFragment newInstance(String order_id,String orderSkuId) {
        MarketOrderRequestAsFragment fragment = new MarketOrderRequestAsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, order_id);
        args.putString(ARG_ORDER_SKUID, orderSkuId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId() {
        return R.layout.fragment_market_request_as;
    }

    public void onClick(View v) {
        // Exchange passes 2 and refund passes 1 to start. The host activity is finished after
        // launching, so back does not return to this screen.
        switch (v.getId()){
            case  R.id.tv_exchange:
                MarketAfterSellingEditActivity.start(getContext(),2,orderId,orderSkuId);
                getActivity().finish();
                break;
            case R.id.tv_refund:
                MarketAfterSellingEditActivity.start(getContext(),1,orderId,orderSkuId);
                getActivity().finish();
                break;
        }
    }
}
