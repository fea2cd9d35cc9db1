/*
 * Shows a bottom-anchored dialog with what viewing a spot costs and the user's balance, and passes
 * the user's choice on to the host. newInstance packs price, balance, tip, the enough-balance
 * flag, the near-fish flag and the ticket flag into arguments. onCreate copies them into fields,
 * and onCreateView uses those fields to pick which buttons show and to fill the texts. The host
 * must implement BuySpotActionListener: onAttach stores it, onClick calls one of its methods by
 * view id and then dismisses, and onDetach drops it.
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.utils.StringUtil;

import unnamed.Arg;
import unnamed.FragmentBuySpotBinding;

/**
 * 买点显示
 * Use the {@link BuySpotShowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BuySpotShowFragment extends DialogFragment {


    /**
     * Argument and saved-state keys; the same strings are declared again in SpotHintFragment.
     */
    public static final String PRICE_KEY = "PRICE";
    public static final String BALANCE_KEY = "balance";
    public static final String IS_ENOUGH_KEY = "isEnough";
    public static final String TIP_KEY = "tishi";
    public static final String HAS_NEAR_FISH_KEY = "has_near_fish";
    public static final String SHOW_BUY_BY_TICKET_KEY = "isShowBuyByTicket";


    /**
     * Set in onCreateView from the inflated layout, and given this fragment through setFragment.
     */
    public FragmentBuySpotBinding binding;

    /**
     * The host context, stored in onAttach and cleared in onDetach; onClick does nothing while it
     * is null.
     */
    public BuySpotActionListener listener;


    public int price;
    /**
     * Must be non-null by onCreateView, which calls getBalance on it.
     */
    @Arg
    public BalanceModule balance;
    /**
     * Replaces the warm hint text only when non-empty; otherwise the layout's own text stays.
     */
    @Arg
    public String tip;
    /**
     * Chooses between the ensure-buy button and the not-enough block in onCreateView.
     */
    public boolean isEnough;
    /**
     * A string flag: only exactly "1" shows the near-fish option; null or any other value hides
     * it.
     */
    public String hasNearFish;
    public boolean showBuyByTicket = false;


    /**
     * Empty public constructor so the framework can recreate the fragment; its values then come
     * back from the arguments bundle.
     */
    public BuySpotShowFragment() {
    }

    /**
     * Arguments outlive recreation, which is why every value goes there rather than straight into
     * fields. Example: newInstance(30, b, null, false, "1", true) gives the not-enough block, the
     * near option and the ticket button.
     */
    public static BuySpotShowFragment newInstance(int price, BalanceModule balance, String tishi, boolean isEnough,
                                                  String hasNearFish, boolean showBuyByTicket) {
        BuySpotShowFragment fragment = new BuySpotShowFragment();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement BuySpotActionListener throws, so every
        // attached instance has a listener to report clicks to.
        if (context instanceof BuySpotActionListener) {
            listener = (BuySpotActionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onClick(View view) {
        // With no listener the method returns before dismiss, so the dialog stays open.
        if (listener == null) {
            return;
        }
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
            // Cancel calls no listener method but still falls through to dismiss.
            case R.id.cancel:
                break;
            case R.id.charge:
                listener.onChargeClick();
                break;
            default:
                break;
        }
        // Reached for every id, including cancel and unknown ones, so each handled click closes
        // the dialog.
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title style and theme to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        // Without arguments the fields keep their defaults: price 0, balance null, all flags
        // false.
        if (getArguments() != null) {
            balance = (BalanceModule) getArguments().getSerializable(BALANCE_KEY);
            isEnough = getArguments().getBoolean(IS_ENOUGH_KEY);
            price = getArguments().getInt(PRICE_KEY);
            tip = getArguments().getString(TIP_KEY);
            hasNearFish = getArguments().getString(HAS_NEAR_FISH_KEY);
            showBuyByTicket = getArguments().getBoolean(SHOW_BUY_BY_TICKET_KEY);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by this point, so its window can take the enter/exit animation.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.animate_filter);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_buy_spot, container, false);
        binding.setFragment(this);
        //判断是否余额充足
        if (isEnough) {
            // Enough balance hides the not-enough block and the charge button, leaving ensure-buy
            // as the layout declares it.
            binding.notEnoughLayout.setVisibility(View.GONE);
            binding.charge.setVisibility(View.GONE);
        } else {
            // Otherwise the not-enough block shows and ensure-buy hides; charge keeps its layout
            // visibility.
            binding.notEnoughLayout.setVisibility(View.VISIBLE);
            binding.ensureBuy.setVisibility(View.GONE);
        }
        //是否用就近鱼情
        if ("1".equals(hasNearFish)) {
            // The string comparison is null-safe, so a missing flag hides the option instead of
            // failing.
            binding.hasBuyNear.setVisibility(View.VISIBLE);
        } else {
            binding.hasBuyNear.setVisibility(View.GONE);
        }

        //是否显示使用卡券购买
        binding.buyByTicket.setVisibility(showBuyByTicket ? View.VISIBLE : View.GONE);

        // The price is concatenated into a fixed sentence; price 30 puts "30" between its two
        // parts.
        binding.costTv.setText("查看此钓点需要打赏" + price + "钓币");
        binding.balanceTv.setText("(您当前余额为" + balance.getBalance() + "钓币)");

        // A null or empty tip keeps the layout's default hint.
        if (StringUtil.isNonEmpty(tip)) {
            binding.warmHint.setText(tip);
        }
        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After this, clicks hit the early return in onClick.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes balance, isEnough and price under the argument keys; onCreate itself reads only
        // from getArguments().
        super.onSaveInstanceState(outState);
        outState.putSerializable(BALANCE_KEY, balance);
        outState.putBoolean(IS_ENOUGH_KEY, isEnough);
        outState.putInt(PRICE_KEY, price);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Without a dialog or window the layout parameters are left unchanged.
        if (dialog == null || window == null) {
            return;
        }

        // Bottom gravity, full width and content height make the dialog a sheet along the bottom
        // edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The modified params take effect only once written back with setAttributes.
        window.setAttributes(params);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If the FragmentManager throws IllegalStateException it is swallowed: show returns
            // normally, no dialog appears and the caller is not told.
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            //java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            //这个时间段，保证应用不崩溃
        }
    }


    /**
     * One callback per button except cancel; onClick picks the method from the clicked view's id.
     */
    public interface BuySpotActionListener {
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
