/*
 * Shows the detail of an after-sales request: a timeline of service steps, the reason, amount,
 * refund method and time, and the goods involved. The fragment comes from one of two factories,
 * given either an after-sales order id or an order id plus SKU id. onCreateView inflates the
 * data-bound layout and at once asks the presenter to load the matching detail. The presenter
 * answers through showDetail, which fills the views, or through showError, which shows the message
 * and closes the host activity. The customer-service button opens a support chat for the cached
 * user.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellActivity;
import com.lanvaria.udiao685216.adapter.MarketMyOrderListAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketOrderASDetailModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketASDetailPresenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.FragmentAfterSellingDetailBinding;
import unnamed.MarketASDetailContract;
import unnamed.TimelineItemDecoration;

public class MarketOrderASDetailFragment extends BaseMvpFragment<MarketASDetailContract.View, MarketASDetailPresenter> implements MarketASDetailContract.View {
    public static final String ARG_AS_ORDER_ID = "asorderId";
    public static final String ARG_SKU_ID = "sku_id";
    public static final String ARG_ORDER_ID = "orderId";
    public FragmentAfterSellingDetailBinding binding;
    public BaseQuickAdapter<MarketOrderASDetailModule.Service, BaseViewHolder> serviceAdapter;

    public static MarketOrderASDetailFragment newInstanceByAsOrderId(String asorderId) {
        MarketOrderASDetailFragment fragment = new MarketOrderASDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AS_ORDER_ID, asorderId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MarketOrderASDetailFragment newInstanceByOrder(String orderId, String skuId) {
        MarketOrderASDetailFragment fragment = new MarketOrderASDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_SKU_ID, skuId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The after-sales id takes priority when present and non-empty; otherwise the order id and SKU
     * id are sent, and the lookup arguments not used go as null. It needs the arguments that both
     * factories set.
     */
    private void initData() {
        binding.recyclerOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getArguments().getString(ARG_AS_ORDER_ID) != null && !getArguments().getString(ARG_AS_ORDER_ID).isEmpty()) {
            presenter.loadDetail(getArguments().getString(ARG_AS_ORDER_ID), null, null);
        } else {
            presenter.loadDetail(null, getArguments().getString(ARG_ORDER_ID), getArguments().getString(ARG_SKU_ID));
        }
    }


    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment; showError depends on this.
        getActivity().finish();
    }

    @Override
    public MarketASDetailPresenter createPresenter() {
        return new MarketASDetailPresenter();
    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_after_selling_detail;
    }

    @Override
    public void showError(Object o) {
        // Expects an ApiError; joining with an empty string turns a null message into the text
        // null instead of throwing.
        ToastUtils.show(((ApiError)o).getMessage() + "");
        finish();
    }

    @Override
    public void showDetail(Object o) {
        binding.layoutExtra.setVisibility(View.VISIBLE);

        MarketOrderASDetailModule module = (MarketOrderASDetailModule) o;
        if (getActivity() instanceof MarketAfterSellActivity) {
            MarketAfterSellActivity parent = (MarketAfterSellActivity) getActivity();
            // The state code picks the activity title: 1 refund and return, 2 refund, 3 return, 4
            // exchange. Any other code keeps the current title.
            switch (module.getData().getState()) {
                case 1:
                    parent.setTitle("退款退货详情");
                    break;
                case 2:
                    parent.setTitle("退款详情");
                    break;
                case 3:
                    parent.setTitle("退货详情");
                    break;
                case 4:
                    parent.setTitle("换货详情");
                    break;
            }
        }
        if (module != null) {
            // Draws the timeline beside the service steps, with a check-circle icon.
            TimelineItemDecoration myItemDecorationL = new TimelineItemDecoration(ScreenUtil.dpToPx(20),
                    ScreenUtil.dpToPx(23), ContextCompat.getDrawable(getContext(), R.drawable.ic_check_circle), ScreenUtil.dpToPx(20), 1,true);
            binding.recyclerOrders.addItemDecoration(myItemDecorationL);
            serviceAdapter = new BaseQuickAdapter<MarketOrderASDetailModule.Service, BaseViewHolder>(R.layout.item_transport, module.getData().getService()) {
                @Override
                public void convert(BaseViewHolder helper, MarketOrderASDetailModule.Service item) {
                    TextView tvDescribe = helper.getView(R.id.tv_describe);
                    TextView tvTime = helper.getView(R.id.tv_time);
                    tvDescribe.setText(item.getText());
                    tvTime.setText(item.getAddtime().toString());
                    // The last service step is shown in the accent color and the others in black;
                    // with 4 steps, only adapter position 3 is highlighted.
                    int currentPos = helper.getAdapterPosition();
                    tvDescribe.setTextColor(currentPos == serviceAdapter.getData().size() - 1 ? MarketOrderASDetailFragment.this.getContext().getResources().getColor(R.color.color_1E9EFF) : MarketOrderASDetailFragment.this.getContext().getResources().getColor(R.color.normal_black));
                    tvTime.setTextColor(currentPos == serviceAdapter.getData().size() - 1 ? MarketOrderASDetailFragment.this.getContext().getResources().getColor(R.color.color_1E9EFF) : MarketOrderASDetailFragment.this.getContext().getResources().getColor(R.color.normal_black));
                }
            };
            binding.recyclerOrders.setAdapter(serviceAdapter);

            binding.tvNumber.setText(module.getData().getReason());
            binding.tvTitle.setText("¥" + module.getData().getPrice() );
            // Only the value wx maps to the first payment label; every other value, including null
            // from getRefund_type being compared, shows the second.
            binding.tvPrice.setText(module.getData().getRefund_type().equals("wx") ? "微信"  : "支付宝");
            binding.tvTime.setText(module.getData().getAddtime());

            LinearLayoutManager manager = new LinearLayoutManager(App.instance.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // More than one goods item shows the horizontal multi-goods row; one item or an empty
            // list takes the single-goods branch.
            if (module.getData().getGoods().size() > 1) {
                binding.titleBar.llMultiGoods.setVisibility(View.VISIBLE);
                binding.titleBar.llSingleGoods.setVisibility(View.GONE);
                binding.titleBar.rvMultiGoods.setLayoutManager(manager);
                ArrayList<Goods> goods = module.getData().getGoods();
                // An empty Goods is appended to the module's own list before it reaches the
                // adapter, so the row shows one extra entry after the real goods.
                goods.add(new Goods());
                MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter goodsAdapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, goods);
                binding.titleBar.rvMultiGoods.setAdapter(goodsAdapter);
                binding.titleBar.tvPriceMulti.setText("¥" + module.getData().getPrice());
                binding.titleBar.tvGoodsName.setText(module.getData().getTitle());
            } else {
                LinearLayoutManager manager1 = new LinearLayoutManager(App.instance.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.titleBar.llMultiGoods.setVisibility(View.GONE);
                binding.titleBar.llSingleGoods.setVisibility(View.VISIBLE);
                binding.titleBar.rvSingleGoods.setLayoutManager(manager1);
                ArrayList<Goods> goods = module.getData().getGoods();
                MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter goodsAdapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, goods);
                binding.titleBar.rvSingleGoods.setAdapter(goodsAdapter);
                binding.titleBar.tvPriceSingle.setText("¥" + module.getData().getPrice());
                binding.titleBar.tvGoodsName.setText(module.getData().getTitle());
            }
        }
    }

    @Override
    public MarketASDetailContract.View createView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's context rather than the given inflater; setFragment passes
        // this fragment to the layout's binding variables.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), container, false);
        binding.setFragment(this);
        // Loading starts as soon as the view is inflated, before it is attached to the container.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the cl_services view reacts. The chat user is identified by the cached user's id and
     * nickname, plus a face URL built from the face and id.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cl_services) {
            Information info = new Information();
            info.setUid(Cache.getInstance().getUserInfo().userid);
            info.setUname(Cache.getInstance().getUserInfo().getNickname());
            info.setFace(StringUtil.buildFaceUrl(Cache.getInstance().getUserInfo().getFace(), Cache.getInstance().getUserInfo().getUserid()));
            info.setAppkey("YOUR_SOBOT_APP_KEY");

            //是否开启机器人
            info.setArtificialIntelligence(true);

            //开启机器人的次数
            info.setArtificialIntelligenceNum(1);

            ZCSobotApi.openZCChat(getContext(), info);
        }
    }
}
