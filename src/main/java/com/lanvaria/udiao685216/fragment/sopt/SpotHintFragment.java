/*
 * Shows a bottom-anchored dialog with a spot's price, the user's balance and a set of purchase
 * options, and reports the tapped option to the host. Either newInstance overload stores its
 * parameters in arguments and onCreate copies them into fields. onCreateView binds views through
 * ButterKnife and uses isEnough, isNew, hasNearFish and showBuyByTicket to decide which options
 * show. The host must implement SpotHintActionListener; onViewClicked forwards each bound click to
 * it and dismisses, and onDestroyView releases the bindings through the stored Unbinder.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.utils.StringUtil;

import unnamed.Arg;

public class SpotHintFragment extends DialogFragment {
    /**
     * Stored in onAttach, cleared in onDetach; onViewClicked returns early while it is null.
     */
    public SpotHintActionListener listener;
    /**
     * Must be non-null by onCreateView, which reads getBalance from it.
     */
    @Arg
    public BalanceModule balance;
    /**
     * Only the exact string "1" shows the near-fish option.
     */
    public String hasNearFish;
    public int price;
    @Arg
    public String tip;
    public boolean isEnough;
    /**
     * Set only by the seven-argument newInstance; picks which not-enough option set is shown.
     */
    public boolean isNew = false;
    public boolean showBuyByTicket = false;
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind.
     */
    @BindView(R.id.cost_tv)
    public SuperTextView costTv;
    @BindView(R.id.balance_tv)
    public TextView balanceTv;
    @BindView(R.id.warm_hint)
    public TextView warmHint;
    /**
     * Returned by ButterKnife.bind; its unbind throws if called a second time.
     */
    public Unbinder unbinder;
    @BindView(R.id.ensure_buy)
    public SuperTextView ensureBuy;  //确认购买
    @BindView(R.id.not_enought_bind_phone)
    public TextView notEnoughtBindPhone;  //绑定手机
    @BindView(R.id.not_enought_direct_buy)
    public TextView notEnoughtDirectBuy;    //直接购买
    @BindView(R.id.not_enought_recharge)
    public TextView notEnoughtRecharge;
    @BindView(R.id.not_enought_publish)
    public TextView notEnoughtPublish; //去发扩散
    @BindView(R.id.not_enought_invite)
    public SuperTextView notEnoughtInvite;  //邀请好友
    @BindView(R.id.cancel)
    public SuperTextView cancel;  //取消
    @BindView(R.id.charge)
    public SuperTextView charge;   //充值
    @BindView(R.id.has_buy_near)
    public TextView hasBuyNear;  // 看就进
    @BindView(R.id.buy_by_ticket)
    public TextView buyByTicket;  //卡券
    public static final String PRICE_KEY = "PRICE";
    public static final String TIP_KEY = "tishi";
    public static final String BALANCE_KEY = "balance";
    public static final String IS_ENOUGH_KEY = "isEnough";
    public static final String IS_NEW_KEY = "isNew";
    public static final String HAS_NEAR_FISH_KEY = "has_near_fish";
    public static final String SHOW_BUY_BY_TICKET_KEY = "isShowBuyByTicket";


    /**
     * Empty public constructor so the framework can recreate the fragment from its arguments.
     */
    public SpotHintFragment() {

    }

    /**
     * No IS_NEW_KEY is stored, so onCreate's getBoolean gives false and the non-new option set is
     * used.
     */
    public static SpotHintFragment newInstance(int price, BalanceModule balance, String tishi, boolean isEnough,
                                               String hasNearFish, boolean showBuyByTicket) {
        SpotHintFragment fragment = new SpotHintFragment();
        Bundle args = new Bundle();
        args.putSerializable(BALANCE_KEY, balance);
        args.putBoolean(IS_ENOUGH_KEY, isEnough);
        args.putInt(PRICE_KEY, price);
        args.putString(TIP_KEY, tishi);
        args.putString(HAS_NEAR_FISH_KEY, hasNearFish);
        args.putBoolean(SHOW_BUY_BY_TICKET_KEY, showBuyByTicket);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores isNew as well; true switches the not-enough case to direct buy plus charge.
     */
    public static SpotHintFragment newInstance(int price, BalanceModule balance, String tishi, boolean isEnough,
                                               boolean isNew, String hasNearFish, boolean showBuyByTicket) {
        SpotHintFragment fragment = new SpotHintFragment();
        Bundle args = new Bundle();
        args.putSerializable(BALANCE_KEY, balance);
        args.putBoolean(IS_ENOUGH_KEY, isEnough);
        args.putBoolean(IS_NEW_KEY, isNew);
        args.putInt(PRICE_KEY, price);
        args.putString(TIP_KEY, tishi);
        args.putString(HAS_NEAR_FISH_KEY, hasNearFish);
        args.putBoolean(SHOW_BUY_BY_TICKET_KEY, showBuyByTicket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without SpotHintActionListener throws, so attached instances
        // always have a listener.
        if (context instanceof SpotHintActionListener) {
            listener = (SpotHintActionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built for the no-title style and theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        // Without arguments the fields keep their defaults: price 0, balance null, every flag
        // false.
        if (getArguments() != null) {
            balance = (BalanceModule) getArguments().getSerializable(BALANCE_KEY);
            isEnough = getArguments().getBoolean(IS_ENOUGH_KEY);
            isNew = getArguments().getBoolean(IS_NEW_KEY);
            price = getArguments().getInt(PRICE_KEY);
            tip = getArguments().getString(TIP_KEY);
            hasNearFish = getArguments().getString(HAS_NEAR_FISH_KEY);
            showBuyByTicket = getArguments().getBoolean(SHOW_BUY_BY_TICKET_KEY);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by now, so its window can take the enter/exit animation.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.animate_filter);
        }
        View view = inflater.inflate(R.layout.fragment_spot_hint, container, false);
        // Must come before any access to the @BindView fields below; it fills them and routes
        // their clicks to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        // Draws the cost text with synthetic bold through its Paint.
        costTv.getPaint().setFakeBoldText(true);
        // Enough balance hides all five not-enough options and charge; ensureBuy keeps its layout
        // visibility.
        if (isEnough) {
            notEnoughtBindPhone.setVisibility(View.GONE);
            notEnoughtDirectBuy.setVisibility(View.GONE);
            notEnoughtRecharge.setVisibility(View.GONE);
            notEnoughtPublish.setVisibility(View.GONE);
            notEnoughtInvite.setVisibility(View.GONE);
            charge.setVisibility(View.GONE);

        } else {
            if (isNew) {
                // Needs cached user info with a non-null phone. Both outcomes hide the bind-phone
                // option, so it ends hidden either way.
                if (Cache.getInstance().getUserInfo().phone.length() > 0) {
                    if (notEnoughtBindPhone.getVisibility() != View.GONE) {
                        notEnoughtBindPhone.setVisibility(View.GONE);
                    }
                } else {
                    if (notEnoughtBindPhone.getVisibility() != View.GONE) {
                        notEnoughtBindPhone.setVisibility(View.GONE);
                    }
                }
                // New users end with direct buy and charge visible and recharge, publish and
                // invite hidden.
                notEnoughtDirectBuy.setVisibility(View.VISIBLE);
                notEnoughtRecharge.setVisibility(View.GONE);
                notEnoughtPublish.setVisibility(View.GONE);
                notEnoughtInvite.setVisibility(View.GONE);
                charge.setVisibility(View.VISIBLE);
            } else {
                // As in the new-user branch, both outcomes of the phone check hide bind-phone.
                if (Cache.getInstance().getUserInfo().phone.length() > 0) {
                    if (notEnoughtBindPhone.getVisibility() != View.GONE) {
                        notEnoughtBindPhone.setVisibility(View.GONE);
                    }
                } else {
                    if (notEnoughtBindPhone.getVisibility() != View.GONE) {
                        notEnoughtBindPhone.setVisibility(View.GONE);
                    }
                }
                // Non-new users get direct buy, recharge and invite with charge hidden; publish,
                // made visible here, is hidden again just after the branch.
                notEnoughtBindPhone.setVisibility(View.GONE);
                notEnoughtDirectBuy.setVisibility(View.VISIBLE);
                notEnoughtRecharge.setVisibility(View.VISIBLE);
                notEnoughtPublish.setVisibility(View.VISIBLE);
                notEnoughtInvite.setVisibility(View.VISIBLE);
                charge.setVisibility(View.GONE);
            }
            // Both not-enough paths hide ensureBuy, so buying goes through the alternative
            // options.
            ensureBuy.setVisibility(View.GONE);
            // Runs last on both not-enough paths, so the publish option is never visible after
            // onCreateView. Example: isEnough false and isNew false leaves direct buy, recharge
            // and invite showing.
            notEnoughtPublish.setVisibility(View.GONE);
        }
        //是否用就近鱼情
        if ("1".equals(hasNearFish)) {
            // The comparison is null-safe; null or "0" hides the option.
            hasBuyNear.setVisibility(View.VISIBLE);
        } else {
            hasBuyNear.setVisibility(View.GONE);
        }
        //是否显示使用卡券购买
        buyByTicket.setVisibility(showBuyByTicket ? View.VISIBLE : View.GONE);
        // The price is concatenated into a fixed sentence; price 30 places "30" inside it.
        costTv.setText("查看此钓点需要打赏" + price + "钓币");
        balanceTv.setText("(您当前余额为" + balance.getBalance() + "钓币)");
        // A null or empty tip keeps the layout's default hint.
        if (StringUtil.isNonEmpty(tip)) {
            warmHint.setText(tip);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners, so the views can't call
        // back into this fragment after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, clicks return early in onViewClicked.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes balance, isEnough and price under the argument keys; onCreate reads only from
        // getArguments().
        outState.putSerializable(BALANCE_KEY, balance);
        outState.putBoolean(IS_ENOUGH_KEY, isEnough);
        outState.putInt(PRICE_KEY, price);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Without a dialog or window the layout parameters are left as they are.
        if (dialog == null || window == null) {
            return;
        }

        // Bottom gravity, full width and content height place the dialog as a sheet along the
        // bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed params apply only once written back with setAttributes.
        window.setAttributes(params);
    }


    /**
     * ButterKnife sends clicks on these ten ids here through the binding's listeners.
     */
    @OnClick({R.id.ensure_buy, R.id.buy_by_ticket, R.id.not_enought_publish, R.id.not_enought_bind_phone, R.id.not_enought_direct_buy, R.id.not_enought_recharge, R.id.not_enought_invite, R.id.cancel, R.id.has_buy_near, R.id.charge})
    public void onViewClicked(View view) {
        // With no listener the method returns before dismiss, so the dialog stays open.
        if (listener == null) return;

        // There is no default case, but every id in the annotation is matched.
        switch (view.getId()) {
            case R.id.ensure_buy:
                listener.onEnsureBuyClick();
                break;
            case R.id.buy_by_ticket:
                listener.onBuyByTicketClick();
                break;
            case R.id.not_enought_publish:
                listener.onPublishClick();
                break;
            case R.id.not_enought_bind_phone:
                listener.onBindPhoneClick();
                break;
            case R.id.not_enought_direct_buy:
                listener.onDirectBuyClick();
                break;
            case R.id.not_enought_recharge:
                listener.onRechargeClick();
                break;
            case R.id.not_enought_invite:
                listener.onInviteClick();
                break;
            case R.id.has_buy_near:
                listener.onHasBuyNearClick();
                break;
            // Cancel calls no listener method and only reaches dismiss.
            case R.id.cancel:
                break;
            case R.id.charge:
                listener.onChargeClick();
                break;
        }
        // Each click that gets past the listener check closes the dialog.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from the FragmentManager is swallowed: no dialog appears
            // and the caller gets no signal.
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            //java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            //这个时间段，保证应用不崩溃
        }
    }

    /**
     * One callback per option except cancel; onViewClicked chooses by view id.
     */
    public interface SpotHintActionListener {
        void onEnsureBuyClick();

        void onBuyByTicketClick();

        void onPublishClick();

        void onBindPhoneClick();

        void onDirectBuyClick();

        void onRechargeClick();

        void onInviteClick();

        void onHasBuyNearClick();

        void onChargeClick();
    }
}
