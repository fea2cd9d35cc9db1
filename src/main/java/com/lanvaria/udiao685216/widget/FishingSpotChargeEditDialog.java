/*
 * A bottom-sheet dialog for a fishing spot's price, offering a "free" toggle and two price fields,
 * a day cost and a weight cost. newInstance packs the starting state into arguments; onCreateView
 * inflates the binding and calls initViews, which restores that state and wires the fields. The
 * fields and the free flag exclude each other: touching a field turns free mode off and clears the
 * other field, and turning free mode on clears both. Submitting hands the choice to the host
 * activity, which must implement ChargeEditListener. Every path through dismiss(), and a cancel,
 * tells the host the dialog closed.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;

import unnamed.DialogFishingSpotChargeBinding;

public class FishingSpotChargeEditDialog extends DialogFragment {

    public static final String ARG_WEIGHT_COST = "args_weight_cost";
    public static final String ARG_DAY_COST = "args_day_cost";
    public static final String ARG_SELECT_FREE = "args_selectfree";
    /**
     * Set by each newInstance call to the newest dialog it built.
     */
    public static FishingSpotChargeEditDialog instance;
    public DialogFishingSpotChargeBinding binding;
    public String weightCost;
    public String dayCost;
    public boolean selectFree = false;
    public ChargeEditListener listener;

    /**
     * Costs go into the arguments only when free is false, so a free dialog opens with both fields
     * empty.
     */
    public static FishingSpotChargeEditDialog newInstance(boolean free, String dayCost, String weightCost) {
        Bundle args = new Bundle();
        if (!free) {
            args.putString(ARG_DAY_COST, dayCost);
            args.putString(ARG_WEIGHT_COST, weightCost);
        }
        args.putBoolean(ARG_SELECT_FREE, free);
        instance = new FishingSpotChargeEditDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Runs from onCreateView after binding is assigned, because every step here uses it; the
     * arguments must have come from newInstance.
     */
    private void initViews() {
        setCustomPriceHint(binding.etDayCost);
        setCustomPriceHint(binding.etWeightCost);
        // The cursor shows only while a field has focus; setCustomPriceHint hides it at first.
        binding.etDayCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.etDayCost.setCursorVisible(hasFocus);
            }
        });
        binding.etWeightCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.etWeightCost.setCursorVisible(hasFocus);
            }
        });
        selectFree = getArguments().getBoolean(ARG_SELECT_FREE);
        if (!selectFree) {
            weightCost = getArguments().getString(ARG_WEIGHT_COST);
            dayCost = getArguments().getString(ARG_DAY_COST);
            binding.etWeightCost.setText(weightCost);
            binding.etDayCost.setText(dayCost);
        }
        // Sets the free button's look to match the restored flag; in free mode both fields are
        // already empty, so the clearing it does has no visible effect.
        updateFreeMode(selectFree);
        // On the first touch of day cost, free mode turns off and weight cost is cleared, so at
        // most one price is kept. Returning false lets the EditText still take focus and place the
        // cursor.
        binding.etDayCost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateFreeMode(false);
                    binding.etWeightCost.setText("");
                }
                return false;
            }
        });
        // Mirrors the day-cost listener: touching weight cost clears day cost.
        binding.etWeightCost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateFreeMode(false);
                    binding.etDayCost.setText("");
                }
                return false;
            }
        });
    }

    /**
     * Close, submit and the back key all come through here, so the host hears
     * onChargeDialogDismiss on each of them.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null)
            listener.onChargeDialogDismiss();
    }

    /**
     * A touch outside cancels the dialog without calling dismiss(), so the host is notified here
     * as well.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null)
            listener.onChargeDialogDismiss();
    }

    /**
     * The host context must implement ChargeEditListener, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FishingSpotChargeEditDialog.ChargeEditListener) {
            listener = (FishingSpotChargeEditDialog.ChargeEditListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.close:
                this.dismiss();
                break;
            // Flips free mode; switching it on clears both price fields.
            case R.id.free:
                updateFreeMode(!selectFree);
                break;
            // A submit with both fields empty and free mode off shows a toast asking for a price
            // and keeps the dialog open. Otherwise the listener gets the weight cost before the
            // day cost, and the following dismiss() sends onChargeDialogDismiss after
            // onChargeSubmit.
            case R.id.tv_submit:
                weightCost = binding.etWeightCost.getText().toString();
                dayCost = binding.etDayCost.getText().toString();
                if (weightCost.isEmpty() && dayCost.isEmpty() && !selectFree) {
                    ToastUtils.show("请输入价格");
                    return;
                }
                if (listener != null)
                    listener.onChargeSubmit(selectFree, weightCost, dayCost);
                this.dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background and shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fishingspotcharge, container, true);
        binding.setHandler(this);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the listener means the null checks skip any callback made after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The window settings are applied in onStart because the dialog's window exists by then: it
     * sits at the bottom, spans the full display width and wraps its content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);//宽度持平
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // Returning true consumes Back, so it closes the dialog through dismiss() and not through
        // a cancel.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FishingSpotChargeEditDialog.this.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An IllegalStateException from the fragment transaction is swallowed, so in that case the
     * dialog does not appear and no error reaches the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Records the flag and restyles the free button as selected or unselected; selecting free also
     * empties both price fields.
     */
    private void updateFreeMode(boolean free) {
        selectFree = free;
        if (selectFree) {
            binding.tvFree.setBackground(getResources().getDrawable(R.drawable.bg_blue_round4c));
            binding.tvFree.setTextColor(getResources().getColor(R.color.white));
            binding.etDayCost.setText("");
            binding.etWeightCost.setText("");
        } else {
            binding.tvFree.setBackground(getResources().getDrawable(R.drawable.bg_circlegray4c));
            binding.tvFree.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * The ImageSpan covers the first character of the hint, one of its leading spaces, with the
     * edit icon sized at 14 by 17 dp; the remaining spaces leave a gap before the text.
     */
    public void setCustomPriceHint(EditText editText) {
        SpannableString ss = new SpannableString("   自定义价格为");
        Drawable d = getActivity().getResources().getDrawable(R.drawable.icon_edit);
        d.setBounds(0, 0, DensityUtil.dpToPx(getActivity(), 14.0F), DensityUtil.dpToPx(getActivity(), 17.0F));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
        editText.setCursorVisible(false);
    }

    public interface ChargeEditListener {
        void onChargeDialogDismiss();

        void onChargeSubmit(boolean free, String weightCost, String dayCost);
    }
}
