/*
 * Shows a bottom dialog where the user picks one specification row (SKU) of a market product and a
 * quantity, then confirms buy-now or add-to-cart. newInstance packs the product data and four
 * flags into arguments, and onCreateView inflates the layout. bindData then reads those arguments,
 * restores any preset selection and quantity, and builds a wrapping chip list. Chip taps and the
 * layout's button clicks update the shared selectedSkuId and quantity, then redraw the price,
 * photo, count and +/- icons. Results leave only through the host's SpecificationDialogListener,
 * which onAttach requires and onDetach clears; each dismiss call also reports onClose when a
 * listener is set.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.SpacesItemDecoration;
import unnamed.DialogMarketSpecificateBinding;
import unnamed.EventMessage;

public class MarketSpecificationDialog extends DialogFragment {

    /**
     * Host callbacks, taken from the attaching context in onAttach and set to null in onDetach.
     */
    public SpecificationDialogListener listener;

    public DialogMarketSpecificateBinding binding;

    /**
     * Product data read from the ARG_DATA argument in bindData; the quantity buttons in onClick
     * read its row list again to check stock.
     */
    public MarketGoodsSpecificate goodsSpecificate;

    /**
     * Specification rows of goodsSpecificate, also handed to the adapter; selection lives in each
     * row's selected flag, which the click handling rewrites and the adapter's convert reads.
     */
    public ArrayList<MarketGoodsSpecificate.Data> dataList;

    public static final String ARG_DATA = "data_args";
    public static final String ARG_BUY_NOW = "data_boolean_buynow";
    public static final String ARG_ADD_CART = "data_boolean_addcart";
    public static final String ARG_SEC_ACTIVE = "data_boolean_secactive";
    public static final String ARG_CAN_BUY = "data_boolean_canbuy";
    /**
     * These defaults are replaced in bindData by the arguments, and Bundle.getBoolean gives false
     * for a missing key.
     */
    public boolean buyNow = true;
    public boolean addCart = true;
    public boolean secActive = false;
    public boolean canBuy = true;
    public String selectedSkuId = "";    // 选择的价格规格ID

    /**
     * Holds the dialog most recently built by newInstance.
     */
    public static MarketSpecificationDialog instance;
    public int quantity = 1;             // 选择数量
    // 规格列表适配器
    public SpecificationAdapter adapter;
    public FlexboxLayoutManager flexboxLayoutManager;

    /**
     * Call before the view is created so bindData can mark the matching row; an id that matches no
     * row leaves the first row's photo and price and the choose-a-spec prompt in place.
     */
    public void setSelectedSkuId(String selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    /**
     * Preset count; bindData lowers it to the stock of the preselected row, so 5 with stock 3
     * becomes 3.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    // 价格规格弹窗事件回调
    public interface SpecificationDialogListener {
        void addToCart(String skuId, int number);    // 加入购物车

        void buyNow(String skuId, int number);       // 立即购买

        void onClose();                             // 关闭弹窗
    }

    /**
     * The back key handler and both confirm buttons close through here, so each of them ends with
     * onClose.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.onClose();
    }


    /**
     * The host context must implement SpecificationDialogListener, otherwise attaching throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SpecificationDialogListener) {
            listener = (SpecificationDialogListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_market_specificate, container, true);
        // Makes this fragment available to the layout as its handler variable.
        binding.setHandler(this);
        bindData();
        return binding.getRoot();
    }

    // 绑定数据
    private void bindData() {
        // The arguments must have been set, as newInstance does, before the view is created.
        buyNow = getArguments().getBoolean(ARG_BUY_NOW);
        addCart = getArguments().getBoolean(ARG_ADD_CART);
        secActive = getArguments().getBoolean(ARG_SEC_ACTIVE);
        canBuy = getArguments().getBoolean(ARG_CAN_BUY);
        goodsSpecificate = (MarketGoodsSpecificate) getArguments().getSerializable(ARG_DATA);

        // 设置数量默认值
        binding.tvCount.setText(quantity + "");

        // 加入购物车 ，现在购买 按钮状态调整
        if (buyNow || addCart) {
            // If either action was requested, both buttons take the confirm style and label and
            // only the requested ones stay visible; otherwise both keep their normal add-to-cart
            // and buy-now labels.
            binding.tvBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
            binding.tvBuyNow.setText("确认");
            binding.tvShopcart.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
            binding.tvShopcart.setText("确认");
            binding.tvBuyNow.setVisibility(buyNow ? View.VISIBLE : View.GONE);
            binding.tvShopcart.setVisibility(addCart ? View.VISIBLE : View.GONE);
        } else {
            binding.tvShopcart.setBackground(getResources().getDrawable(R.drawable.bg_add_cart));
            binding.tvShopcart.setText("加入购物车");

            binding.tvBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
            binding.tvBuyNow.setText("立即购买");
        }
        // Without purchase rights, both buttons turn grey and stop taking clicks, whatever labels
        // were chosen above.
        if (!canBuy) {
            binding.tvBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_round_f2f2f2));
            binding.tvBuyNow.setTextColor(getResources().getColor(R.color.color_333333));
            binding.tvBuyNow.setClickable(false);
            binding.tvShopcart.setBackground(getResources().getDrawable(R.drawable.bg_round_f2f2f2));
            binding.tvShopcart.setTextColor(getResources().getColor(R.color.color_333333));
            binding.tvShopcart.setClickable(false);
        }

        dataList = goodsSpecificate.getData();
        String title;
        // Until a row is selected, the header shows the first row's photo and prices.
        Glide.with(getContext()).load(dataList.get(0).getPhoto()).into(binding.ivTitle);
        showPrice(dataList.get(0).getCommon_price(), dataList.get(0).getVip_price());
        binding.tvSelected.setText("请选择规格");

        if (dataList == null || selectedSkuId == null) {

        } else {
            // Marks the preset row selected and clears the rest. For the match, it trims the name
            // to 15 characters plus "...", clamps the quantity to stock and sets the icons.
            // Example: quantity 5 with stock 3 gives 3; minus is dark since 3 > 1, and plus is
            // grey since 3 is not below 3.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getSku_id().equals(selectedSkuId)) {
                    dataList.get(i).setSelected(true);
                    Glide.with(getContext()).load(dataList.get(i).getPhoto()).into(binding.ivTitle);
                    if (dataList.get(i).getName().length() > 15) {
                        title = dataList.get(i).getName().substring(0, 15) + "...";
                    } else {
                        title = dataList.get(i).getName();
                    }
                    if (quantity > dataList.get(i).getStock()) {
                        quantity = (int) dataList.get(i).getStock();
                    }
                    if (quantity > 1) {
                        binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_b));
                    } else {
                        binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_gray));
                    }
                    // Plus is active only when a count exists and is below stock; a stock of 0
                    // clamps the quantity to 0 and greys plus.
                    if (quantity != 0 && quantity < dataList.get(i).getStock()) {
                        binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market));
                    } else {
                        binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_gray));
                    }

                    binding.tvCount.setText(quantity + "");

                    showPrice(dataList.get(i).getCommon_price(), dataList.get(i).getVip_price());
                    binding.tvSelected.setText("已选择 " + title);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
        }
        adapter = new SpecificationAdapter(R.layout.item_market_label, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an out-of-stock row only shows a toast and leaves the current selection
                // and quantity untouched.
                if (dataList.get(position).getStock() == 0) {
                    ToastUtils.show("当前所选规格无库存，请重新选择");
                    return;
                }
                // Selection is single: every row is cleared before the tapped one is set, and
                // notifyDataSetChanged below redraws the chips.
                for (MarketGoodsSpecificate.Data item : dataList) {
                    item.setSelected(false);
                }
                selectedSkuId = dataList.get(position).getSku_id();
                dataList.get(position).setSelected(true);
                // A count of 0, left by a row without stock, restarts at 1 before being clamped to
                // this row's stock.
                if (quantity == 0) {
                    quantity = 1;
                }
                if (quantity > dataList.get(position).getStock()) {
                    quantity = (int) dataList.get(position).getStock();
                }
                if (quantity != 0 && quantity < dataList.get(position).getStock()) {
                    binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market));
                } else {
                    binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_gray));
                }
                if (quantity > 1) {
                    binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_b));
                } else {
                    binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_gray));
                }
                binding.tvCount.setText(quantity + "");
                Glide.with(getContext()).load(dataList.get(position).getPhoto()).into(binding.ivTitle);
                String title;
                // Names are cut at 18 characters here, not at 15 as in bindData; a 20-character
                // name shows its first 18 plus "...".
                if (dataList.get(position).getName().length() > 18) {
                    title = dataList.get(position).getName().substring(0, 18) + "...";
                } else {
                    title = dataList.get(position).getName();
                }
                showPrice(dataList.get(position).getCommon_price(), dataList.get(position).getVip_price());
                binding.tvSelected.setText("已选择 " + title);
                // Posts the chosen position on the default EventBus for its subscribers.
                EventBus.getDefault().post(new EventMessage(79, position));
                MarketSpecificationDialog.this.adapter.notifyDataSetChanged();
            }
        });

        // Chips flow left to right and wrap onto new lines, spaced by the decoration.
        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);

        //自动换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(flexboxLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached host gets no callbacks.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the dialog at the bottom, at full screen width and content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // The back key goes through the overridden dismiss so listener.onClose runs; returning
        // true consumes the key.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing is caught and ignored, so callers never receive
        // it.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }


    /**
     * Dispatches clicks by view id. The confirm buttons require a selection, and the quantity
     * buttons keep tvCount and the plus/minus icons in step with the selected row's stock.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_min:
                // Minus stops at 1 and greys itself on reaching 1. The loop then rechecks the
                // selected row so plus becomes active when another unit fits; for example, stock 4
                // after dropping to 3 gives 4 >= 4, so plus is active.
                if (quantity > 1) {
                    --quantity;
                    if (quantity <= 1) {
                        binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_gray));
                    } else {
                        binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_b));
                    }
                } else {
                    binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_gray));
                }
                binding.tvCount.setText(quantity + "");
                for (int i = 0; i < goodsSpecificate.getData().size(); i++) {
                    if (selectedSkuId.equals(goodsSpecificate.getData().get(i).getSku_id())) {
                        if (goodsSpecificate.getData().get(i).getStock() >= quantity + 1) {
                            binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market));
                            break;
                        } else {
                            binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market_gray));
                        }
                    }
                }
                break;
            case R.id.iv_plus:
                // With a selected row, plus adds one only if stock covers quantity + 1; stock 3 at
                // quantity 3 shows a toast and returns before tvCount changes. With no selection,
                // the count rises without a stock check.
                if (!selectedSkuId.isEmpty()) {
                    for (int i = 0; i < goodsSpecificate.getData().size(); i++) {
                        if (selectedSkuId.equals(goodsSpecificate.getData().get(i).getSku_id())) {
                            if (goodsSpecificate.getData().get(i).getStock() >= quantity + 1) {
                                binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market));
                                quantity += 1;
                            } else {
                                binding.ivPlus.setImageDrawable(getResources().getDrawable(R.drawable.plus_market_gray));
                                ToastUtils.show("选择数量超出库存");
                                return;
                            }
                            break;
                        }
                    }
                } else {
                    quantity += 1;
                }

                // For discount goods, each plus press that reaches this point shows the
                // one-discounted-item toast.
                if (goodsSpecificate.isDiscountGoods()) {
                    if (quantity >= 1) ToastUtils.show("折扣商品只享受一件优惠");
                }
                binding.tvCount.setText(quantity + "");
                if (quantity > 1) {
                    binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_b));
                } else {
                    binding.ivMin.setImageDrawable(getResources().getDrawable(R.drawable.minus_gray));
                }
                break;
            case R.id.iv_title:
                // Previews the selected row's photo, or the first row's photo when nothing is
                // selected.
                if (selectedSkuId.isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(dataList.get(0).getPhoto());
                    ImgPreviewActivity.start(getContext(), list, 0, false);
                } else {
                    for (MarketGoodsSpecificate.Data data : dataList) {
                        if (selectedSkuId.equals(data.getSku_id())) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(data.getPhoto());
                            ImgPreviewActivity.start(getContext(), list, 0, false);
                        }
                    }
                }
                break;
            case R.id.tv_buy_now:
                // Both confirm actions need a selected row; they pass the id and quantity to the
                // host, then dismiss, which also fires onClose.
                if (selectedSkuId.isEmpty()) {
                    ToastUtils.show("请选择规格");
                    return;
                }

                listener.buyNow(selectedSkuId, quantity);
                dismiss();

                break;
            case R.id.tv_shopcart:
                if (selectedSkuId.isEmpty()) {
                    ToastUtils.show("请选择规格");
                    return;
                }
                listener.addToCart(selectedSkuId, quantity);
                dismiss();

                break;

        }
    }

    /**
     * Draws each specification chip, with grey text for zero stock and a highlighted background
     * for the row whose selected flag is set.
     */
    public static class SpecificationAdapter extends BaseQuickAdapter<MarketGoodsSpecificate.Data, BaseViewHolder> {

        public String skuId;

        public SpecificationAdapter(int layoutResId, @Nullable List<MarketGoodsSpecificate.Data> data) {
            super(layoutResId, data);
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        @Override
        public void convert(BaseViewHolder helper, MarketGoodsSpecificate.Data item) {
            helper.setText(R.id.text, item.getName());
            ConstraintLayout root = helper.getView(R.id.root);
            TextView nameTv = helper.getView(R.id.text);
            if (item.getStock() == 0) {
                nameTv.setTextColor(App.instance.getContext().getResources().getColor(R.color.d8d8d8));
            } else {
                nameTv.setTextColor(App.instance.getContext().getResources().getColor(R.color.color_333333));
            }
            if (item.isSelected()) {
                root.setBackground(App.instance.getContext().getResources().getDrawable(R.drawable.bg_spec_select));
            } else {
                root.setBackground(App.instance.getContext().getResources().getDrawable(R.drawable.bg_round_gray));
            }

            nameTv.setText(item.getName());
        }
    }

    /**
     * Builds the dialog with the product data and flags as arguments for bindData to read, and
     * keeps it in the static instance.
     */
    public static MarketSpecificationDialog newInstance(
            MarketGoodsSpecificate marketGoodsSpecificate, boolean buyNow, boolean addcart, boolean secactive, boolean canBuy) {

        Bundle args = new Bundle();
        args.putBoolean(ARG_SEC_ACTIVE, secactive);
        args.putBoolean(ARG_CAN_BUY, canBuy);
        args.putBoolean(ARG_BUY_NOW, buyNow);
        args.putBoolean(ARG_ADD_CART, addcart);
        args.putSerializable(ARG_DATA, marketGoodsSpecificate);
        instance = new MarketSpecificationDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Writes "¥" plus the price, with the currency sign shrunk to 12dp. A non-empty VIP price is
     * shown with the member suffix at 13dp: vipPrice "88" gives "¥88(会员价)", with the suffix span
     * running from index 3 to 8. An empty VIP price hides that view.
     */
    private void showPrice(String commonPrice, String vipPrice) {
        SpannableString spannableString;
        spannableString = new SpannableString("¥" + commonPrice);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrice.setText(spannableString);
        if (!vipPrice.isEmpty()) {
            binding.tvVipPrice.setVisibility(View.VISIBLE);
            String netPrice = "¥" + vipPrice + "(会员价)";
            spannableString = new SpannableString(netPrice);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), netPrice.indexOf("(会员价)"), netPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvVipPrice.setText(spannableString);
        } else {
            binding.tvVipPrice.setVisibility(View.GONE);
        }
    }
}
