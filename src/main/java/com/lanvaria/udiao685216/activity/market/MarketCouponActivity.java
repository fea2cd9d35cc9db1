/*
 * Shows the user's coupons in one list, split into three tabs by coupon type 1, 2 and 3. initViews
 * sets up the screen and calls loadCoupons. On success, the response module is stored and
 * setUpCouponList builds a new adapter, writes the selected-coupon summary and attaches the list.
 * showTab filters the module's data by type into sectionList. Tab taps in onClick call showTab
 * again on the same stored data. No list is built until a response succeeds.
 */
package com.lanvaria.udiao685216.activity.market;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.adapter.CouponAdapter;
import com.lanvaria.udiao685216.module.market.MarketCouponInfo;
import com.lanvaria.udiao685216.module.market.MarketCouponModule;
import com.lanvaria.udiao685216.module.market.MarketSectionInfo;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.BackHandler;
import unnamed.CouponBinding;
import unnamed.RequestCallback;

public class MarketCouponActivity extends BaseActivity implements BackHandler {


    public CouponBinding couponBinding;
    public CouponAdapter couponAdapter;
    public MarketCouponModule couponModule;
    public MarketCouponInfo selectedCoupon;
    /**
     * Reused for every tab. showTab clears it before refilling, so the adapter is always given
     * this same list instance.
     */
    public ArrayList<MarketSectionInfo> sectionList = new ArrayList<>();

    private void setUpCouponList() {

        // Built with no data. Rows arrive later through setNewData in showTab.
        couponAdapter = new CouponAdapter(R.layout.item_coupon, null);
        couponAdapter.setCheckMode(true);

        couponModule.getTempTicket();


        // With a coupon selected, the count is 1 and the total is its value parsed as a double.
        // For example, a value of "5" appends "5.0". A value that is not numeric makes
        // Double.parseDouble throw NumberFormatException.
        if (selectedCoupon != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("已选中优惠券");
            sb.append(selectedCoupon == null ? 0 : 1);
            sb.append("张，共抵扣¥");
            sb.append(selectedCoupon == null ? 0.0 : Double.parseDouble(selectedCoupon.getVal()));

            SpannableString span = new SpannableString(sb.toString());
            // Index 12 is where the currency sign falls: six characters, then the one-digit count
            // at 6, then six more characters, so ¥ sits at index 12. The red span therefore covers
            // the sign and the amount up to the end.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.market_red)), 12, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            couponBinding.content.tvSelected.setText(span);
        }else {
            couponBinding.content.tvSelected.setText("请选择优惠券");
        }

        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });


        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        couponBinding.content.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        couponBinding.content.recyclerView.setAdapter(couponAdapter);



        // This has to come after couponAdapter is assigned, because showTab returns early while
        // the adapter is null.
        showTab(1);

    }

    /**
     * Clears and refills the shared sectionList in place, then hands it to the adapter, so each
     * tab shows only coupons of its own type. A null module, null data or a tab other than 1 to 3
     * leaves the list empty. Does nothing until couponAdapter is set.
     */
    private void showTab(int tab) {
        if (couponAdapter == null) {
            return;
        }
        sectionList.clear();
        switch (tab) {

            // Tab 3 leaves the footer and the summary text alone, so they keep whatever tab 1 or 2
            // last set.
            case 3:
                couponBinding.content.indicatorCoupon.setVisibility(View.INVISIBLE);
                couponBinding.content.indicatorCarry.setVisibility(View.INVISIBLE);
                couponBinding.content.indicatorTemp.setVisibility(View.VISIBLE);

                if (couponModule != null && couponModule.getData() != null) {
                    for (MarketCouponInfo item : couponModule.getData()) {
                        if (item.getType() == 3) {
                            MarketSectionInfo couponSection = new MarketSectionInfo(item);
                            sectionList.add(couponSection);
                        }
                    }
                }
                break;
            case 2:
                // The footer is hidden on tab 2 and shown again on tab 1. The null check covers an
                // adapter that has no footer added.
                if (couponAdapter.getFooterLayout() != null) {
                    couponAdapter.getFooterLayout().setVisibility(View.GONE);
                }
                couponBinding.content.indicatorTemp.setVisibility(View.INVISIBLE);
                couponBinding.content.indicatorCoupon.setVisibility(View.INVISIBLE);
                couponBinding.content.indicatorCarry.setVisibility(View.VISIBLE);

                // Only the placeholder is written here. An existing selection summary is left in
                // place.
                if (selectedCoupon == null) {
                    couponBinding.content.tvSelected.setText("请选择包邮券");
                }

                if (couponModule != null && couponModule.getData() != null) {
                    for (MarketCouponInfo item : couponModule.getData()) {
                        if (item.getType() == 2) {
                            MarketSectionInfo couponSection = new MarketSectionInfo(item);
                            sectionList.add(couponSection);
                        }
                    }
                }
                break;

            case 1:
                couponBinding.content.indicatorCoupon.setVisibility(View.VISIBLE);
                couponBinding.content.indicatorTemp.setVisibility(View.INVISIBLE);
                couponBinding.content.indicatorCarry.setVisibility(View.INVISIBLE);
                if (selectedCoupon == null) {
                    couponBinding.content.tvSelected.setText("请选择优惠券");
                }
                if (couponAdapter.getFooterLayout() != null) {
                    couponAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }

                if (couponModule != null && couponModule.getData() != null) {
                    for (MarketCouponInfo item : couponModule.getData()) {
                        if (item.getType() == 1) {
                            MarketSectionInfo couponSection = new MarketSectionInfo(item);
                            sectionList.add(couponSection);
                        }
                    }
                }
                break;
        }

        // Passing the same cleared-and-refilled list lets the adapter show the new tab's rows. A
        // tab number outside 1 to 3 shows an empty list.
        couponAdapter.setNewData(sectionList);
    }

    @Override
    public void initViews() {
        super.initViews();

        setLightStatusBar();

        // Inflates the layout and makes it the content view. Every later binding access depends on
        // this.
        couponBinding= DataBindingUtil.setContentView(this,R.layout.activity_coupon);
        // Routes the tab and back taps declared in the layout to onClick.
        couponBinding.content.setClick(this);
        couponBinding.titleBar.setHandler(this);

        couponBinding.titleBar.tvTitle.setText("优惠券");

        couponBinding.content.layoutTabs.setVisibility(View.VISIBLE);
        couponBinding.content.layoutBottom.setVisibility(View.GONE);
        couponBinding.content.tvSelected.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams)couponBinding.content.recyclerView.getLayoutParams();
        // Height is the real screen height minus 30dp in pixels. For example, a 2340px screen at
        // density 3 gives 2340 - 90 = 2250.
        cp.height = DensityUtil.getRealScreenHeight(this)- DensityUtil.dpToPx(this,30.0F);


        loadCoupons();

    }


    public void loadCoupons() {



        RequestCenter.computeCoupon("0", new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                // A failure only casts the error. couponAdapter stays null, so later tab taps
                // return early from showTab.
                ApiError apiError = (ApiError) error;
            }

            @Override
            public void onSuccess(Object data) {
                // Each success replaces the module and builds a fresh adapter. setUpCouponList
                // ends on tab 1, and showTab(3) then makes the temp tab the one shown first.
                couponModule = (MarketCouponModule) data;
                setUpCouponList();
                showTab(3);

            }
        });



    }

    /**
     * Maps each tap to a tab: cl_temp goes to 3, cl_coupon to 1 and cl_carry to 2. Before the
     * first successful load these taps change nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.cl_temp:
                showTab(3);
                break;
            case R.id.cl_coupon:
                showTab(1);
                break;
            case R.id.cl_carry:
                showTab(2);
                break;
        }
    }
}
