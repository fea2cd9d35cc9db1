/*
 * Bottom dialog shown when a tip costs cost diaobi: it states the cost and the balance, then
 * offers the coin option when the balance covers the cost, or the RMB, charge, publish and invite
 * options when it doesn't. newInstance packs balance and cost into arguments that onCreate reads
 * back before onCreateView builds the view. The three payment choices go to the host through
 * OnBuyHintListener, which onAttach demands and onDetach clears, while publish and invite open
 * activities directly; every click then dismisses the dialog.
 */
package com.lanvaria.udiao685216.fragment;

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
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;

import unnamed.Arg;

/**
 * 打赏所需钓币的购买提示弹窗
 */

public class BuyHintFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; they differ from the keys
     * BuyHintFragmentAutoSaveState uses.
     */
    public static final String ARG_BALANCE = "balance";
    public static final String ARG_COST = "COST";

    @Arg
    public int cost;

    @Arg
    public BalanceModule balanceModule;

    @BindView(R.id.cost_tv)
    public SuperTextView costTv;
    @BindView(R.id.balance)
    public TextView balance;
    @BindView(R.id.use_diaobi)
    public SuperTextView useDiaobi;
    @BindView(R.id.go_charge)
    public SuperTextView goCharge;
    @BindView(R.id.cancel)
    public SuperTextView cancel;

    public Unbinder unbinder;

    @BindView(R.id.use_rmb)
    public TextView useRmb;
    @BindView(R.id.publish_fish)
    public TextView publishFish;
    @BindView(R.id.invite)
    public TextView invite;

    public OnBuyHintListener listener;

    public BuyHintFragment() {
    }

    public static BuyHintFragment newInstance(BalanceModule balance, int cost) {
        BuyHintFragment fragment = new BuyHintFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BALANCE, balance);
        args.putInt(ARG_COST, cost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement OnBuyHintListener fails at attach with a RuntimeException.
        if (context instanceof OnBuyHintListener) {
            listener = (OnBuyHintListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);

        if (getArguments() != null) {
            balanceModule = (BalanceModule) getArguments().getSerializable(ARG_BALANCE);
            cost = getArguments().getInt(ARG_COST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window animations are set here, before the dialog is shown; layout params are applied
        // later in onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.animate_filter);
        }
        View view = inflater.inflate(R.layout.fragment_buy_hint, container, false);
        // Binding must come first, since the text and visibility calls below use the bound views;
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        costTv.setText(String.format("需要打赏%s钓币", cost));
        balance.setText(String.format("您当前余额为%s钓币", balanceModule.getBalance()));

        // A balance equal to the cost counts as enough: balance 200 with cost 200 shows the coin
        // option and hides the RMB, charge, publish and invite choices.
        if (balanceModule.getBalance() >= cost) {
            if (View.VISIBLE != useRmb.getVisibility()) {
                useDiaobi.setVisibility(View.VISIBLE);
            }
            if (View.GONE != useRmb.getVisibility()) {
                useRmb.setVisibility(View.GONE);
            }
            if (View.GONE != goCharge.getVisibility()) {
                goCharge.setVisibility(View.GONE);
            }

            publishFish.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);

        } else {
            if (View.GONE != useDiaobi.getVisibility()) {
                useDiaobi.setVisibility(View.GONE);
            }
            if (View.VISIBLE != useRmb.getVisibility()) {
                useRmb.setVisibility(View.VISIBLE);
            }
            if (View.VISIBLE != goCharge.getVisibility()) {
                goCharge.setVisibility(View.VISIBLE);
            }

            // cost / 100.0 gives the RMB price: 250 gives 2.5 and "¥2.5", while 1999 gives 19.99,
            // which %.1f rounds to "¥20.0".
            double rmb = cost / 100.0;

            publishFish.setVisibility(View.VISIBLE);
            invite.setVisibility(View.VISIBLE);

            String rmbText = String.format("%.1f", rmb);
            useRmb.setText(String.format("直接购买 ¥%s", rmbText));
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom of the screen at full width and content height.
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wlp);
        }
    }

    @OnClick({R.id.invite, R.id.publish_fish, R.id.use_diaobi, R.id.go_charge, R.id.cancel, R.id.use_rmb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.use_diaobi:
                if (listener != null) {
                    listener.onUseDiaobi();
                }
                break;
            case R.id.go_charge:
                if (listener != null) {
                    listener.onGoCharge();
                }
                break;
            case R.id.use_rmb:
                if (listener != null) {
                    listener.onUseRmb();
                }
                break;
            case R.id.publish_fish:
                PublishFishActivity.start(getContext(), "-1");
                break;

            case R.id.invite:
                // The invite page URL carries token, myuid and randomcode from the cached user
                // info as query parameters.
                RequestParams headerParams = new RequestParams();
                headerParams.addParam("token", Cache.getInstance().getUserInfo().token);// 用户token
                headerParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);// 自己用户id
                headerParams.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);// 随机数


                String url = CommonRequest.buildQueryUrl(HttpConstants.INVITE_URL, headerParams);
                CommonAgentWebActivity.start(getContext(), 2, url);
                break;
            default:
                break;
        }
        // Every click, cancel included, closes the dialog after its action; cancel reaches here
        // only through default.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing, as when the host state is already saved, is
        // swallowed and the dialog just doesn't appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public interface OnBuyHintListener {
        void onUseRmb();

        void onGoCharge();

        void onUseDiaobi();
    }
}
