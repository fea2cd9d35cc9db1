/*
 * Shows a bottom sheet at 85% of screen height where the user picks a top-up entry from a
 * horizontal list and a payment way, then confirms. onCreateView binds the views, turns on the
 * refresh spinner and requests the list for the cached user. The request callback picks the
 * default entry, fills the adapter and stops the spinner. Item taps and the payment rows update
 * selectedMoney and wayOfCharge, and confirm hands these to the PayListener before dismissing. The
 * request callback, swipe-to-refresh reloads and item taps all write the same selectedMoney, so
 * whichever of them runs last decides what confirm sends.
 */
package com.lanvaria.udiao685216.widget.living;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.adapter.item.BuyListAdapter;
import com.lanvaria.udiao685216.bean.Money;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.DrawableTextView;

import unnamed.SpaceItemDecoration;
import unnamed.RequestCallback;

public class ChargeDialog extends DialogFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Payment-way values handed to PayListener as its way argument; selectPayWay stores one of
     * them in wayOfCharge.
     */
    public final static String WAY_WECHAT="android-wx";
    public final static String WAY_ALIPAY="android-ali";

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.money_list)
    public RecyclerView moneyList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.tv_alipay)
    public DrawableTextView alipay;
    @BindView(R.id.tv_wechart)
    public DrawableTextView wechart;
    @BindView(R.id.iv_select_alipay)
    public ImageView selectalipay;
    @BindView(R.id.iv_select_wechart)
    public ImageView selectwechart;
    @BindView(R.id.cl_active)
    public ConstraintLayout cl_active;
    @BindView(R.id.iv_active)
    public ImageView iv_active;
    @BindView(R.id.tv_needpay)
    public TextView tv_needpay;
    /**
     * onCreateView calls selectPayWay(true), so a freshly shown dialog uses WeChat until an Alipay
     * row is tapped.
     */
    public String wayOfCharge=WAY_WECHAT;

    /**
     * Holds the highlighted entry after a load (else the first), or the entry last tapped.
     * Confirm does nothing while this is null.
     */
    public MoneyContent selectedMoney;
    /**
     * Read from the "type" argument that newInstance stores; stays 0 when the dialog has no
     * arguments.
     */
    public int type;

    /**
     * Receives the confirm; while this is null, confirm neither calls out nor dismisses.
     */
    public PayListener listener;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * the bound view fields.
     */
    public Unbinder unbinder;

    public ChargeDialog() {
    }


    /**
     * Docks the dialog window at the bottom, full width, at 85% of the display height, e.g. a 1920
     * px display gives (int)(1920*0.85) = 1632 px; onStart applies the same layout.
     */
    public void resizeWindow(){
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            // 设置diglog的宽高
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity= Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            DisplayMetrics dm=new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            params.height = (int)(height*0.85);
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the window takes its theme from R.style.dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            // Any way read here is replaced when onCreateView calls selectPayWay(true).
            wayOfCharge = getArguments().getString("WayOfCharge");
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Sets the enter and exit animation on the dialog's window; skipped when the dialog has no
        // window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.animate_filter);
        }
        View view = inflater.inflate(R.layout.dialog_charge, container);
        // Fills the @BindView fields and wires the click handlers; every later use of those fields
        // depends on this call having run.
        unbinder = ButterKnife.bind(this, view);
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        moneyList.setLayoutManager(linearLayoutManager);
        BuyListAdapter listAdapter = new BuyListAdapter(R.layout.item_money_list);
        listAdapter.setOnItemClickListener(this);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 9,
                true);
        moneyList.addItemDecoration(decoration);
        moneyList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this::onItemClick);
        // The spinner is switched on by hand because setRefreshing does not fire onRefresh; the
        // success callback switches it off.
        refresh.setRefreshing(true);
        loadMoneyList(listAdapter);
        // Marks WeChat as chosen and sets wayOfCharge, overriding any way passed in arguments.
        selectPayWay(true);
        return view;
    }

    /**
     * Swaps the checked and unchecked images between the two payment rows and records the matching
     * way; true selects WeChat, false selects Alipay.
     */
    private void selectPayWay(boolean wechart) {
        if (wechart) {
            selectalipay.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            selectwechart.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
            this.wayOfCharge=WAY_WECHAT;
        }else{
            selectwechart.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
            selectalipay.setImageDrawable(getResources().getDrawable(R.drawable.market_select));
            this.wayOfCharge=WAY_ALIPAY;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which loadMoneyList's callback and onRefresh check
        // for.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Records the tapped entry as the one confirm will use, moves the highlight and redraws the
     * total; taps from any other adapter type are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BuyListAdapter) {
            BuyListAdapter buyListAdapter=(BuyListAdapter)adapter;
            selectedMoney=buyListAdapter.getItem(position);
            buyListAdapter.setSelectedPosition(position);
            showTotal(selectedMoney, position);
        }
    }


    @Override
    public void onRefresh() {
        // Reloads into the adapter set in onCreateView; does nothing once the views are unbound.
        if(moneyList!=null&&moneyList.getAdapter() instanceof BuyListAdapter){
            loadMoneyList((BuyListAdapter)moneyList.getAdapter());
        }
    }

    /**
     * Applies the bottom, full-width, 85%-height layout again each time the dialog starts, once
     * its window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            // 设置diglog的宽高
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity=Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            DisplayMetrics dm=new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            params.height = (int)(height*0.85);
            window.setAttributes(params);
        }
    }

    /**
     * Each payment way has two click targets, its label and its check image, and both select the
     * same way.
     */
    @OnClick({R.id.close,R.id.tv_alipay,R.id.tv_wechart, R.id.iv_select_alipay,
            R.id.iv_select_wechart,R.id.iv_active, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismissAllowingStateLoss();
                break;
            case R.id.iv_active:
                //打开会员中心网页
                RequestParams params=new RequestParams();
                // The cached user id is added as the myuid query parameter to WEB_BASE_URL plus
                // memberCenter/index.
                params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                String entryUrl= CommonRequest.buildQueryUrl(HttpConstants.WEB_BASE_URL+"memberCenter/index",
                        params);
                CommonAgentWebActivity
                        .start(
                                getContext(),
                                2097152,
                                entryUrl);
                break;
            case R.id.tv_alipay:
            case R.id.iv_select_alipay:
                selectPayWay(false);
                break;
            case R.id.tv_wechart:
            case R.id.iv_select_wechart:
                selectPayWay(true);
                break;
            case R.id.tv_confirm:
                // With no listener or no selected entry, the click is ignored and the dialog stays
                // open.
                if(listener!=null&&selectedMoney!=null) {
                    // Type "0" sends the entry and the way to onPay, and type "1" sends only the
                    // way to onPayByType; any other type dismisses without a callback.
                    if(selectedMoney.getType().equals("0")) {
                        listener.onPay(selectedMoney, wayOfCharge);
                    }else if(selectedMoney.getType().equals("1")){
                        listener.onPayByType(wayOfCharge);
                    }
                    dismiss();
                }
                break;
                default:
                    break;
        }
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host's state is
     * saved does not throw; the add can then be lost if that saved state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Stores only the "type" argument.
     */
    public static ChargeDialog newInstance(int type){
        ChargeDialog dialog=new ChargeDialog();
        Bundle bundle=new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Highlights the given position and sets the total line. The spans use fixed offsets, which
     * assume a four-character prefix before the currency sign: index 4 is the sign at 12dp,
     * everything from index 5 is the amount at 19dp in bold, and the colour covers both. For
     * example, rmb "30" gives a 7-character string with "30" at [5,7).
     */
    private void showTotal(MoneyContent money,int position){
        ((BuyListAdapter)moneyList.getAdapter()).setSelectedPosition(position);
        String content = "总计: ¥" + money.getRmb();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#BC8B51"));
        AbsoluteSizeSpan sizeSpanSmall = new AbsoluteSizeSpan(DensityUtil.dpToPx(getContext(), 12.0F));
        AbsoluteSizeSpan sizeSpanBig = new AbsoluteSizeSpan(DensityUtil.dpToPx(getContext(), 19.0F));
        SpannableString spSmall = new SpannableString(content);
        spSmall.setSpan(sizeSpanSmall, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spSmall.setSpan(sizeSpanBig, 5, content.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spSmall.setSpan(colorSpan, 4, content.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spSmall.setSpan(new StyleSpan(Typeface.BOLD), 5, content.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_needpay.setText(spSmall);
    }
    public void setPayListener(PayListener payListener){
        listener=payListener;
    }

    /**
     * Implemented by the host to start payment; way is WAY_WECHAT or WAY_ALIPAY.
     */
    public interface PayListener{
        void onPay(MoneyContent content,String way);
        void onPayByType(String way);
    }

    /**
     * Fetches the entries for the cached user id. On success it selects the first type "1" entry,
     * shows the active panel and draws that entry's total. With no such entry it falls back to
     * index 0 without drawing a total. It then replaces the adapter data and stops the spinner.
     */
    private void loadMoneyList(BuyListAdapter adapter) {
        RequestCenter.getMyMoney(Cache.getInstance().getUserInfo().userid,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        Money responseMoney=(Money) response;
                        // The response can arrive after onDestroyView; unbinding nulls moneyList,
                        // so this keeps the callback away from released views.
                        if (moneyList == null) {
                            return;
                        }
                        selectedMoney=responseMoney.myrmbmoney.isEmpty()?null:responseMoney.myrmbmoney.get(0);
                        // Stops at the first type "1" entry, e.g. types ["0","1","1"] select index
                        // 1.
                        for (int i = 0; i <responseMoney.myrmbmoney.size(); i++) {
                           if(responseMoney.myrmbmoney.get(i).getType().equals("1")){
                               selectedMoney=responseMoney.myrmbmoney.get(i);
                               showActiveEntry(responseMoney.myrmbmoney.get(i));
                               showTotal(responseMoney.myrmbmoney.get(i), i);
                               break;
                           }
                        }
                        // The entry sent on confirm is the one highlighted above, else index 0.
                        adapter.setNewData(responseMoney.myrmbmoney);
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Object errMessage) {

                    }
                });
    }

    /**
     * Makes the cl_active panel visible; nothing in this class hides it again.
     */
    private void showActiveEntry(MoneyContent money) {
       cl_active.setVisibility(View.VISIBLE);
    }
}
