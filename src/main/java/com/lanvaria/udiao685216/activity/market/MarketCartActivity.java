/*
 * Shows the shopping cart that the presenter loads and lets the user change quantity, variant and
 * selection on each row, then either check out the selected rows or delete them.
 * `presenter.loadCart()` ends in `onCartLoaded`, which re-applies the selection kept in
 * `presenter.selectedIds`, fills the adapter and recomputes the total. Plus/minus taps set
 * `updating` to block further taps until `onCartItemUpdated`, `onStatusChanged` or
 * `onRequestFailed` clears it. `mode` switches between checkout (`MODE_MANAGE`, with totals and
 * only available rows selectable) and delete (`MODE_DONE`, where any row is selectable). EventBus
 * code 83 triggers a reload of the cart.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.adapter.item.MarketCartAdapter;
import com.lanvaria.udiao685216.bean.MarketGoodsDelegrate;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.MarketCartPresenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;
import com.elreria.baselib.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityMarketCartBinding;
import unnamed.ApiError;
import unnamed.BackHandler;
import unnamed.EventMessage;
import unnamed.MarketCartContract;
import unnamed.SpaceItemDecoration;

/**
 * 购物车
 */
public class MarketCartActivity extends BaseMvpActivity<MarketCartContract.CartView, MarketCartPresenter>
        implements MarketCartContract.CartView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener, SwipeRefreshLayout.OnRefreshListener, BackHandler, MarketSpecificationDialog.SpecificationDialogListener {

    /**
     * Assigned in initView; every UI update in this class reads it, so initView must run before
     * any presenter callback arrives.
     */
    public ActivityMarketCartBinding binding;

    /**
     * Click handlers use adapter positions and presenter.getCart().getData() positions
     * interchangeably, so both lists are expected to hold the same rows in the same order.
     */
    public MarketCartAdapter adapter;


    /**
     * Replaced with a new instance each time showSpecificationDialog runs.
     */
    public MarketSpecificationDialog specificationDialog;

    /**
     * selectAll mirrors the select-all toggle and is reset to false after every load; updating is
     * true while a quantity change is in flight, and plus/minus taps are ignored until a callback
     * clears it.
     */
    public boolean selectAll = false, updating = false;
    // 编辑模式
    public int mode = MODE_MANAGE;

    /**
     * In MODE_MANAGE the title button reads "管理" and the bottom button checks out; in MODE_DONE
     * they read "完成" and "删除".
     */
    public static final int MODE_MANAGE = 0;
    public static final int MODE_DONE = 1;

    // 当前操作的商品位置
    public int clickedPosition = 0;

    public static final int PAGE_SIZE = 20;


    /*加载规格*/
    private void loadSpecification(MarketMyCart.Data data){
        // Stored on the presenter so that showSpecificationDialog and buyNow can later read and
        // overwrite this same row; the result arrives in onSpecificationLoaded.
        presenter.editingItem = data;
        presenter.loadSpecification(data.getDiscount_info(),data.getSpu_id());
    }

    /*请求删除*/
    private void requestDelete(ArrayList<MarketCartPresenter.DeleteItem> arrayList){
        // On success the presenter answers with onItemsDeleted, which reloads the cart.
        presenter.deleteItems(arrayList);
    }

    /*确认删除*/
    private void confirmDelete(ArrayList<MarketCartPresenter.DeleteItem> arrayList){
        BaseDialog dialog = new BaseDialog(this);
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        // The count is the number of rows passed in, e.g. three selected rows give "确认要删除这3种商品？".
        dialog.setMessage(String.format("确认要删除这%d种商品？", arrayList.size()));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
               // Only confirm sends the request; cancel and a touch outside the dialog leave the
               // cart untouched.
               requestDelete(arrayList);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /*支付*/
    private void checkout() {
        // Collects the SKU, quantity and price of every row with selected == 1; unselected rows
        // are not sent.
        ArrayList<MarketSkus> arrayList = new ArrayList<>();
        StringBuffer selectId = new StringBuffer();
        for (int i = 0; i < presenter.getCart().getData().size(); i++) {
            if (presenter.getCart().getData().get(i).getSelected() == 1) {
                arrayList.add(new MarketSkus("" + presenter.getCart().getData().get(i).getSku_id(),
                        "" + presenter.getCart().getData().get(i).getNum(), presenter.getCart().getData().get(i).getPrice()));
                selectId.append(presenter.getCart().getData().get(i).getId());
                // The separator decision uses the row's position in the whole cart, not its
                // position among the selected rows.
                if (i < presenter.getCart().getData().size() - 1) {
                    selectId.append(",");
                }
            }
        }
        // With nothing selected the user only sees a toast and no order request is made.
        if (arrayList.size() == 0) {
            ToastUtils.show("请选择结算商品");
            return;
        }
        // The loading dialog is dismissed in onOrderCreated or onRequestFailed.
        showLoading("正在生成订单");
        // Kept on the presenter so onOrderCreated can attach the same SKU list to the returned
        // order; address and coupon ids are left empty here.
        presenter.goodsDelegate = new MarketGoodsDelegrate(arrayList, "",
                "", selectId.toString(), true);
        presenter.createOrder(presenter.goodsDelegate.getMlists(), presenter.goodsDelegate.getAddress_id(),
                presenter.goodsDelegate.getCoupon_id(), presenter.goodsDelegate.isCouponDefault(), presenter.goodsDelegate.getCart_id());
    }

    /**
     * Sums price × num over selected rows and subtracts each row's discount_price while its
     * discount has not expired, e.g. price "12.50", num 2, discount "5" gives 25 − 5 = 20, shown
     * as "合计: ￥20.0".
     */
    private void updateTotal() {
        double sumPrice = 0;
        // Before the first load the cart is null, so the total shows as ￥0.0.
        if (presenter.getCart() != null)
            for (MarketMyCart.Data data : presenter.getCart().getData()) {
                if (data.getSelected() == 1) {
                    double dec = Double.parseDouble(data.getPrice()) * data.getNum();
                    sumPrice += dec;
                    if (data.getDiscount_info() != null) {
                        // endtime is compared in seconds, so the current time in milliseconds is
                        // divided by 1000.
                        if(Long.parseLong(data.getDiscount_info().getEndtime())> System.currentTimeMillis()/1000){
                            sumPrice -= Double.parseDouble(data.getDiscount_info().getDiscount_price());
                        }}
                }
            }
        // Rounds half-up to two decimals before display, so binary fractions from the double sums
        // do not show.
        double total = new BigDecimal(sumPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        SpannableString stringTo = new SpannableString("合计: ￥" + total);
        int endSpec = "合计: ￥".length();
        // Characters 0–2 ("合计:") are coloured dark grey; the space at index 3 keeps the default
        // style.
        stringTo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getAppContext(), R.color.color_black_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // endSpec − 1 is index 4, the "￥" sign, so the sign and the amount are drawn red and at
        // 16dp.
        stringTo.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A15")), endSpec - 1,
                stringTo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringTo.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPxSystem(16.0F)),
                endSpec - 1, stringTo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvTotal.setText(stringTo);
        binding.tvTotal.setVisibility(View.VISIBLE);
    }

    /**
     * Entering MODE_MANAGE deselects unavailable rows, which delete mode allows selecting, so they
     * never reach the total or checkout; MODE_DONE only hides the total and keeps the selection.
     */
    private void setMode(int mode) {
        this.mode = mode;
        adapter.setMode(this.mode);
        switch (mode) {
            case MODE_MANAGE:
                binding.titleBar.tvRight.setText("管理");
                binding.tvDecide.setText("结算");
                if (presenter.getCart() != null)
                    for (MarketMyCart.Data data : presenter.getCart().getData()) {
                        if (!isAvailable(data)) {
                            data.setSelected(0);
                            presenter.selectedIds.remove(data.getId());
                        }
                    }
                updateTotal();
                binding.tvTotal.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                break;

            case MODE_DONE:
                binding.titleBar.tvRight.setText("完成");
                binding.tvDecide.setText("删除");
                binding.tvTotal.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public MarketCartContract.CartView createView() {
        return this;
    }

    @Override
    public MarketCartPresenter createPresenter() {
        return new MarketCartPresenter();
    }

    @Override
    public void showMessage(String message) {

    }


    /**
     * This activity itself posts code 83 after a delete, so a delete triggers both a direct reload
     * and this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        switch (event.getCode()) {
            // 购物车变动
            case 83:
                if (presenter != null)
                    presenter.loadCart();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_cart;
    }

    @Override
    public void initView() {
        // Registration happens before the binding exists; the handler only calls the presenter,
        // which createPresenter supplies.
        setLightStatusBar();
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        binding.setHandler(this);
        binding.titleBar.setHandler(this);
        binding.titleBar.tvTitle.setText("购物车");
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setText("管理");
        binding.refreshLayout.setOnRefreshListener(this);
        // Runs before any cart is loaded, so the bottom bar starts with a zero total.
        updateTotal();
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 15, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new MarketCartAdapter(R.layout.item_market_cart);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
        binding.recyclerView.addItemDecoration(spaceItemDecoration);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Called last so that onCartLoaded finds the adapter already attached.
        presenter.loadCart();
    }

    @Override
    public void onSpecificationLoaded(Object data) {
        // The presenter delivers a MarketGoodsSpecificate here; the dialog is prefilled from
        // presenter.editingItem set in loadSpecification.
        showSpecificationDialog((MarketGoodsSpecificate) data);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // Flips mode and lets setMode apply the labels and selection rules for the new mode.
            case R.id.rights:
                if (mode == MODE_MANAGE) {
                    mode = MODE_DONE;
                } else {
                    mode = MODE_MANAGE;
                }
                setMode(mode);
                break;
            case R.id.tv_decide:
                switch (mode) {
                    case MODE_MANAGE:
                       checkout();
                        break;
                    case MODE_DONE:
                        // Delete entries carry the adapter position together with the row id.
                        List<MarketMyCart.Data> allList = adapter.getData();
                        ArrayList<MarketCartPresenter.DeleteItem> arrayList = new ArrayList<>();
                        for (int index = 0; index < allList.size(); index++) {
                            if (allList.get(index).getSelected() == 1) {
                                arrayList.add(new MarketCartPresenter.DeleteItem(allList.get(index).getId(), index));
                            }
                        }
                        confirmDelete(arrayList);
                        break;
                }

                break;
            case R.id.tv_select_all:
                // In checkout mode selectedIds is rebuilt from scratch and only available rows are
                // marked; presenter.getCart() must already be loaded or this throws.
                selectAll = !selectAll;
                if (mode == MODE_MANAGE) {
                    presenter.selectedIds.clear();
                    for (int i = 0; i < presenter.getCart().getData().size(); i++) {
                        if (isAvailable(presenter.getCart().getData().get(i))) {
                            presenter.getCart().getData().get(i).setSelected(selectAll ? 1 : 0);
                            if(selectAll){
                                presenter.selectedIds.add(presenter.getCart().getData().get(i).getId());
                            }
                        } else {
                            presenter.getCart().getData().get(i).setSelected(0);
                        }
                    }
                    updateTotal();
                } else {
                    for (int i = 0; i < presenter.getCart().getData().size(); i++) {
                        presenter.getCart().getData().get(i).setSelected(selectAll ? 1 : 0);
                        // Removing before adding keeps the id list free of duplicates when
                        // select-all is repeated.
                        presenter.selectedIds.remove(presenter.getCart().getData().get(i).getId());
                        if(selectAll){
                            presenter.selectedIds.add(presenter.getCart().getData().get(i).getId());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The icon follows selectAll, not the rows' actual state.
                binding.tvSelectAll.setDrawableLeft(getResources().getDrawable(selectAll ? R.drawable.market_select : R.drawable.checkbox_nobg));

                break;


        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids an EventBus exception if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    // 编辑数量、选择、规格与图片预览
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Data comes from the adapter row that was tapped.
        MarketMyCart.Data data = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.cl_plus:
                // Ignored while a previous update is still pending, so clickedPosition is not
                // overwritten mid-request.
                if (updating) return;
                clickedPosition = position;
                // Stops at stock, e.g. num 3 and stock 3 gives 4 > 3 and only shows a toast.
                if(data.getNum() + 1  > data.getStock()) {
                    ToastUtils.show("购物的商品已上限");
                    updating = false;
                    return;
                }
                 // The discount notice is informational; the increment still goes ahead.
                 if(data.getDiscount_info()!=null&&data.getNum()>=1){
                     ToastUtils.show("折扣商品只享受一件优惠");
                 }
                // The row is changed locally before the request; if it fails, onRequestFailed
                // reloads the cart with the server's values.
                data.setNum(data.getNum() + 1);
                updating = true;
                presenter.updateCartItem(data, false);
                break;

            case R.id.cl_min:
                // Quantity never drops below 1 through this button; removing a row goes through
                // delete.
                if (data.getNum() > 1 && !updating) {
                    clickedPosition = position;
                    updating = true;
                   data.setNum(data.getNum() - 1);
                    presenter.updateCartItem(data, false);
                }
                break;
            case R.id.tv_select_specificate:
                if (ButtonUtil.isFastClick()) return;
                loadSpecification(data);
                break;
            case R.id.iv_selelct: {
                if (mode == MODE_MANAGE) {
                    // In checkout mode unavailable rows cannot be selected; the toast text depends
                    // on state.
                    if (isAvailable(presenter.getCart().getData().get(position))) {
                        data.setSelected(data.getSelected() == 1 ? 0 : 1);
                        if(data.getSelected()==0) {
                            // Removes the id once and stops, since the list holds at most one
                            // copy.
                            for (int i = 0; i < presenter.selectedIds.size(); i++) {
                                if(data.getId().equals(presenter.selectedIds.get(i))) {
                                    presenter.selectedIds.remove(data.getId());
                                    break;
                                }}
                        }else{
                            if (!presenter.selectedIds.contains(data.getId())) {
                                presenter.selectedIds.add(data.getId());
                            }
                        }
                        this.adapter.setData(position, data);
                        updateTotal();
                    } else {
                        // A state of 0 is reported as delisted; any other unavailable row is
                        // reported as out of stock.
                        ToastUtils.show(presenter.getCart().getData().get(position).getState()==0?"该商品已下架":"该商品库存不足");
                    }
                } else {
                    // In delete mode any row can be toggled, regardless of stock or state, and no
                    // total is computed.
                    data.setSelected(data.getSelected() == 1 ? 0 : 1);
                    if(data.getSelected()==0) {
                        for (int i = 0; i < presenter.selectedIds.size(); i++) {
                            if(data.getId().equals(presenter.selectedIds.get(i))) {
                                presenter.selectedIds.remove(data.getId());
                                break;
                            }}
                    }else{
                        if (!presenter.selectedIds.contains(data.getId())) {
                            presenter.selectedIds.add(data.getId());
                        }
                    }
                    this.adapter.setData(position, data);
                }
                break;
            }
            case R.id.iv_title: {
                if (ButtonUtil.isFastClick()) return;
                ArrayList<String> photos = new ArrayList<>();
                photos.add(data.getPhoto());
                // Previews only this row's single photo, starting at index 0.
                ImgPreviewActivity.start(this, photos, 0, false);
                break;
            }
        }
    }

    // 二次确认删除购物车商品
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<MarketCartPresenter.DeleteItem> arrayList = new ArrayList<>();
        // Long press offers deletion of one row in either mode.
        arrayList.add(new MarketCartPresenter.DeleteItem(presenter.getCart().getData().get(position).getId(), position));
        confirmDelete(arrayList);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ButtonUtil.isFastClick()) return;
        // Unavailable rows do not open the detail page; the toast says delisted even when only
        // stock is 0.
        if (!isAvailable(presenter.getCart().getData().get(position))) {
            ToastUtils.show("该商品已下架");
            return;
        }
        MarketGoodsDetail2Activity.start(presenter.getCart().getData().get(position).getSpu_id(), this);
    }

    @Override
    public void onRefresh() {
        presenter.loadCart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MarketCartActivity.class));
    }

    @Override
    public void onCartLoadFailed(Object data) {
        // Only stops the refresh spinner; the current list stays on screen.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOrderCreated(Object data) {
        dismissLoading();
        MarketOrderConfirmModule order = (MarketOrderConfirmModule) data;
        // Attaches the SKU list built in checkout before opening the confirmation screen.
        order.setGoods(presenter.goodsDelegate.getMlists());
        MarketOrderConfirmActivity.startWithOrder(this, order);
    }

    public void showSpecificationDialog(MarketGoodsSpecificate goodsModel) {
        // Prefills the dialog with the edited row's quantity and SKU; the user's choice comes back
        // through buyNow.
        specificationDialog = MarketSpecificationDialog.newInstance(goodsModel, true, false, false, true);
        specificationDialog.setQuantity(presenter.editingItem.getNum());
        specificationDialog.setSelectedSkuId(presenter.editingItem.getSku_id());
        specificationDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void buyNow(String selectedSkuId, int quantity) {
        // Writes the chosen SKU and quantity into the edited row and passes needUpdate true, so
        // onCartItemUpdated reloads the whole cart instead of patching one row.
        presenter.editingItem.setNum(quantity);
        presenter.editingItem.setSku_id(selectedSkuId);
        presenter.updateCartItem(presenter.editingItem, true);
    }

    @Override
    public void addToCart(String skuId, int quantity) {

    }


    @Override
    public void onCartLoaded(Object data) {
        binding.refreshLayout.setRefreshing(false);
        MarketMyCart model = (MarketMyCart) data;
        // Re-applies selection by id on the freshly loaded rows, e.g. selectedIds ["7"] marks the
        // row with id "7" as selected.
        if(presenter.selectedIds.size()!=0) {
            for (int i = 0; i < presenter.selectedIds.size(); i++) {
                for (int j = 0; j < model.getData().size(); j++) {
                    if (model.getData().get(j).getId().equals(presenter.selectedIds.get(i))) {
                        model.getData().get(j).setSelected(1);
                    }
                }
            }
        }

        if (model != null)
            adapter.setNewData(model.getData());
        updateTotal();
        // Select-all is reset after every load even if all rows remain selected.
        selectAll = false;
        binding.tvSelectAll.setDrawableLeft(getResources().getDrawable(selectAll ? R.drawable.market_select : R.drawable.checkbox_nobg));
        // An empty cart hides the manage button and the bottom bar and shows the empty layout
        // instead.
        if (model.getData().size() == 0) {
            binding.titleBar.tvRight.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            binding.titleBar.tvRight.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onStatusChanged(boolean status) {
        // Reported when a quantity update is refused, so the row's buttons work again.
        updating = false;

    }


    @Override
    public void onRequestFailed(Object data) {
        dismissLoading();
        // Clears the pending flag so plus/minus work again after a failure.
        updating = false;
        ApiError error = (ApiError) data;
        // Code 42002 is reported as a stock shortage that the server adjusted; any other error
        // shows its own message.
        if(error.getCode() == 42002){
            ToastUtils.show("商品库存不足，已调整至库存数量");
        }else{
            ToastUtils.show(error.getMessage() + "");
        }
        // Reloads to replace any local quantity change with the server's state.
        presenter.loadCart();
    }

    @Override
    public void onItemsDeleted(ArrayList<MarketCartPresenter.DeleteItem> arrayList) {
        presenter.loadCart();
        // Broadcasts the change to other subscribers; this activity also receives it and reloads
        // again.
        EventBus.getDefault().post(new EventMessage(83));
    }

    @Override
    public void onCartItemUpdated(MarketMyCart.Data data, boolean needUpdate) {
        // needUpdate is true after a variant change, which forces a full reload; plus/minus pass
        // false and only the row at clickedPosition is replaced and the total recomputed.
        if (needUpdate) {
            presenter.loadCart();
        } else {
            adapter.setData(clickedPosition, data);
            updateTotal();
        }
        updating = false;
    }

    @Override
    public void onClose() {
    }


    private boolean isAvailable(MarketMyCart.Data data) {
        // A row is available only if both stock and state are non-zero.
        return data.getStock() != 0 && data.getState() != 0;
    }


    @Override
    public Context getContext() {
        return this;
    }

}
