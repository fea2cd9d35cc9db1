/*
 * Shows a bottom sheet of the coupons held in a MarketCouponModule, split by tab into type 1
 * coupons and type 2 free-postage coupons, and lets the user select at most one. setData must come
 * before show, which does nothing while no module is set; setData also marks the matching coupon
 * as selected. onStart builds the list once via setupList, which opens the coupon tab. switchTab
 * refills the shared sections list from the module and hands it to the adapter. Confirm posts the
 * chosen coupon on the EventBus, and dismissal notifies the host's CloseListener.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.CouponAdapter;
import com.lanvaria.udiao685216.module.market.MarketCouponInfo;
import com.lanvaria.udiao685216.module.market.MarketCouponModule;
import com.lanvaria.udiao685216.module.market.MarketSectionInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.BackHandler;
import unnamed.EventMessage;
import unnamed.MarketCouponDialogBinding;
import unnamed.SpaceItemDecoration;

public class MarketCouponDialog extends DialogFragment implements BackHandler {

    public static final int TAB_COUPON = 1;//优惠券页面
    /**
     * switchTab has no case for this value, so choosing it empties the list and leaves the tab
     * indicators as they were.
     */
    public static final int TAB_TEMP = 3;
    public static final int TAB_POSTAGE = 2;//包邮券页面
    public MarketCouponDialogBinding binding;
    public MarketCouponModule couponModule;
    /**
     * The coupon reported on confirm; null means none is selected.
     */
    public MarketCouponInfo selectedCoupon;
    public CouponAdapter couponAdapter;
    public SpaceItemDecoration spacingDecoration;
    public CloseListener closeListener;
    /**
     * Rows for the current tab only. The same list object is passed to the adapter, so adapter
     * positions index it directly.
     */
    public ArrayList<MarketSectionInfo> sections = new ArrayList<>();

    /**
     * Called only from onStart, after binding exists. It ends by opening the coupon tab, which
     * also feeds the decoration and the adapter their data.
     */
    private void setupList() {
        couponAdapter = new CouponAdapter(R.layout.item_coupon, null);

        if (selectedCoupon != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("已选中优惠券").append(selectedCoupon == null ? 0 : 1).append("张，共抵扣\uffe5")
                    .append(selectedCoupon == null ? 0.0 : Double.parseDouble(selectedCoupon.getVal()));
            SpannableString spannableString = new SpannableString(buffer.toString());
            ForegroundColorSpan styleSpan = new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.market_red));
            // Colours from index 12 to the end. The first fixed text, the one-digit count and the
            // second fixed text total 6 + 1 + 5 = 12 characters, so the span covers the currency
            // sign and the amount.
            spannableString.setSpan(styleSpan, 12, buffer.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.content.tvSelected.setText(spannableString);
        } else {
            binding.content.tvSelected.setText("请选择优惠券");
        }
        binding.content.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_check_coupon) {

                    // A coupon with usable 0 only shows a toast; the selection and the summary
                    // stay unchanged.
                    if (sections.get(position).t.getUsable() == 0) {
                        //不满足条件
                        ToastUtils.show("不满足使用条件");
                        return;
                    }
                    // Tapping the selected coupon clears the selection; tapping any other coupon
                    // selects it instead.
                    if (sections.get(position).t.isSelectd()) {
                        sections.get(position).t.setSelectd(false);
                        selectedCoupon = null;
                    } else {
                        sections.get(position).t.setSelectd(true);
                        selectedCoupon = sections.get(position).t;
                    }

                    // Clears every other row of the current tab so at most one coupon there is
                    // marked; coupons of the other type are not touched here.
                    for (int i = 0; i < sections.size(); i++) {
                        if (i != position) {
                            sections.get(i).t.setSelectd(false);
                        }
                    }
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("已选中优惠券").append(selectedCoupon == null ? 0 : 1).append("张，共抵扣\uffe5")
                            .append(selectedCoupon == null ? 0.0 : Double.parseDouble(selectedCoupon.getVal()));
                    SpannableString spannableString = new SpannableString(buffer.toString());
                    ForegroundColorSpan styleSpan = new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.market_red));
                    spannableString.setSpan(styleSpan, 12, buffer.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.content.tvSelected.setText(spannableString);
                    // A full redraw, so the previously marked row loses its check.
                    couponAdapter.notifyDataSetChanged();
                }
            }
        });
        // Created before switchTab runs, because switchTab passes it the item count.
        spacingDecoration = new SpaceItemDecoration(10, 0, false);
        binding.content.recyclerView.addItemDecoration(spacingDecoration);
        binding.content.recyclerView.setAdapter(couponAdapter);

        switchTab(TAB_COUPON);

    }

    public static MarketCouponDialog newInstance() {
        Bundle args = new Bundle();
        MarketCouponDialog fragment = new MarketCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The close icon, confirm and the back key all come through this method, so the host's
        // onClose runs after each of them.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public MarketCouponModule getCouponModule() {
        return couponModule;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement CloseListener; otherwise attaching throws a
        // RuntimeException.
        if (context instanceof CloseListener) {
            closeListener = (CloseListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:

                // Posts the current selection, which may be null for no coupon, before closing.
                EventBus.getDefault().post(new EventMessage(82, selectedCoupon));
                dismiss();
                break;
            case R.id.cl_temp:
                switchTab(TAB_TEMP);
                break;
            case R.id.cl_coupon:
                switchTab(TAB_COUPON);
                break;
            case R.id.cl_carry:
                switchTab(TAB_POSTAGE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_market_coupon, container, true);
        binding.setClick(this);
        binding.content.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        closeListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        getDialog().getWindow().setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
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

        // onStart runs again each time the dialog returns to view. The adapter check limits
        // setupList to the first start, so the current selection and tab survive.
        if (binding.content.recyclerView.getAdapter() == null) {
            setupList();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Without data from setData the call returns silently and no dialog appears.
        if (couponModule == null) {
            return;
        }
        // If the manager rejects the transaction with IllegalStateException, the exception is
        // swallowed and the dialog is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void setData(MarketCouponModule couponModule, MarketCouponInfo selectedCoupon) {
        this.couponModule = couponModule;
        this.selectedCoupon = selectedCoupon;

        // Syncs the module's selected flags with the given coupon by id. When no coupon is passed,
        // the existing flags are left as they were.
        if (couponModule != null && selectedCoupon != null) {
            for (MarketCouponInfo info : couponModule.getData()) {
                if (info.getId().equals(selectedCoupon.getId())) {
                    info.setSelectd(true);
                } else {
                    info.setSelectd(false);
                }
            }
        }
    }

    private void switchTab(int tab) {
        // Cleared first so each tab shows only its own type. For example, a module with two type 1
        // coupons and one type 2 coupon gives 2 rows on the coupon tab and 1 on the postage tab.
        sections.clear();
        switch (tab) {
            case TAB_COUPON:

                binding.content.indicatorCoupon.setVisibility(View.VISIBLE);
                binding.content.indicatorCarry.setVisibility(View.INVISIBLE);
                binding.content.indicatorTemp.setVisibility(View.INVISIBLE);
                // The placeholder is written only when nothing is selected, so a chosen coupon's
                // summary stays when switching tabs.
                if (selectedCoupon == null) {
                    binding.content.tvSelected.setText("请选择优惠券");
                }
                if (couponModule != null && couponModule.getData() != null) {

                    for (MarketCouponInfo marketCouponInfo : couponModule.getData()) {
                        if (marketCouponInfo.getType() == 1) {
                            MarketSectionInfo section = new MarketSectionInfo(marketCouponInfo);
                            sections.add(section);
                        }
                    }
                }
                break;
            case TAB_POSTAGE:
                binding.content.indicatorCoupon.setVisibility(View.INVISIBLE);
                binding.content.indicatorCarry.setVisibility(View.VISIBLE);
                binding.content.indicatorTemp.setVisibility(View.INVISIBLE);
                if (selectedCoupon == null) {
                    binding.content.tvSelected.setText("请选择包邮券");
                }

                if (couponModule != null && couponModule.getData() != null) {
                    for (MarketCouponInfo marketCouponInfo : couponModule.getData()) {
                        if (marketCouponInfo.getType() == 2) {
                            MarketSectionInfo section = new MarketSectionInfo(marketCouponInfo);
                            sections.add(section);
                        }
                    }
                }
                break;
        }

        // Gives the decoration the new item count before the adapter receives the refilled list.
        spacingDecoration.setLastPosition(sections.size());
        couponAdapter.setNewData(sections);
    }

    public interface CloseListener {
        void onClose();
    }
}
