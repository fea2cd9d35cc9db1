/*
 * Connects the views of the buy-hint layout to BuyHintFragment's fields and routes clicks on six
 * of them to its onViewClicked; BuyHintFragment keeps this object as the Unbinder returned by
 * ButterKnife.bind. Construction fills the fields and attaches the listeners, and unbind reverses
 * both exactly once, after which the fragment's view fields are null.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class BuyHintFragment_ViewBinding implements Unbinder {
    public BuyHintFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    public View useDiaobiView;
    public View goChargeView;
    public View cancelView;
    public View useRmbView;
    public View publishFishView;
    public View inviteView;

    @UiThread
    public BuyHintFragment_ViewBinding(final BuyHintFragment target, View source) {
        this.target = target;

        // costTv and balance only get a field; the other six ids get both a field and a click
        // handler.
        target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", SuperTextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        // Each clickable view is looked up once, cast into its typed field and reused for the
        // listener; the string names the field in the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.use_diaobi, "field 'useDiaobi' and method 'onViewClicked'");
        target.useDiaobi = Utils.castView(view, R.id.use_diaobi, "field 'useDiaobi'", SuperTextView.class);
        this.useDiaobiView = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which
        // tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_charge, "field 'goCharge' and method 'onViewClicked'");
        target.goCharge = Utils.castView(view, R.id.go_charge, "field 'goCharge'", SuperTextView.class);
        this.goChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cancel is routed to onViewClicked too, which has no case for it and just dismisses.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", SuperTextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_rmb, "field 'useRmb' and method 'onViewClicked'");
        target.useRmb = Utils.castView(view, R.id.use_rmb, "field 'useRmb'", TextView.class);
        this.useRmbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_fish, "field 'publishFish' and method 'onViewClicked'");
        target.publishFish = Utils.castView(view, R.id.publish_fish, "field 'publishFish'", TextView.class);
        this.publishFishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
        target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
        this.inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyHintFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.costTv = null;
        target.balance = null;
        target.useDiaobi = null;
        target.goCharge = null;
        target.cancel = null;
        target.useRmb = null;
        target.publishFish = null;
        target.invite = null;

        // Removing the listeners stops the views holding the anonymous listeners, which reference
        // the fragment.
        useDiaobiView.setOnClickListener(null);
        useDiaobiView = null;
        goChargeView.setOnClickListener(null);
        goChargeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        useRmbView.setOnClickListener(null);
        useRmbView = null;
        publishFishView.setOnClickListener(null);
        publishFishView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
