/*
 * A bottom-sheet dialog for picking a fishing spot's type, one of three codes, plus a separate
 * "farm" toggle. newInstance stores the starting type and flag in arguments; onCreateView inflates
 * the binding and initFromArguments applies them to the checkbox images. Taps arrive in onClick
 * through the layout's handler binding and change the state fields and the images. Submitting
 * passes both values to the host activity, which must implement SpotTypeEditListener, and then
 * closes the dialog.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvaria.udiao685216.R;

import unnamed.DialogFishingSpotTypeBinding;

public class FishingSpotTypeEditDialog extends DialogFragment {

    public static final String ARG_TYPE = "args_type";
    public static final String ARG_SELECT_FARM="args_selectfarm";
    /**
     * Set by each newInstance call to the newest dialog it built.
     */
    public static FishingSpotTypeEditDialog instance;
    public DialogFishingSpotTypeBinding binding;
    /**
     * Holds 0, 1 or 2, following the views in onClick: river is 0, lake 1, fishpond 2.
     */
    public int spotType = 0;
    public boolean selectFarm=false;
    public SpotTypeEditListener listener;

    public static FishingSpotTypeEditDialog newInstance(int type,boolean selectFarm) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_SELECT_FARM,selectFarm);
        instance = new FishingSpotTypeEditDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Needs binding, so it runs after inflation in onCreateView; a missing type argument reads as
     * 0.
     */
    private void initFromArguments() {
        spotType = getArguments().getInt(ARG_TYPE);
        selectFarm=getArguments().getBoolean(ARG_SELECT_FARM);
        updateSpotType(spotType);
        binding.ivSelectFarm.setImageDrawable(getResources().getDrawable(selectFarm?R.drawable.address_default_on:R.drawable.address_default_off));
    }

    /**
     * Close, submit and the back key come through here and notify onDialogDismiss; a touch outside
     * cancels without calling this method, so on that path the listener is not told.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null)
            listener.onDialogDismiss();
    }

    /**
     * The host context must implement SpotTypeEditListener, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FishingSpotTypeEditDialog.SpotTypeEditListener) {
            listener = (FishingSpotTypeEditDialog.SpotTypeEditListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Each type can be chosen by its checkbox image or by its label.
            case R.id.iv_select_river:
            case R.id.tv_river:
                updateSpotType(0);
                break;
            case R.id.iv_select_lake:
            case R.id.tv_lake:
                updateSpotType(1);
                break;
            case R.id.iv_select_fishpond:
            case R.id.tv_fishpond:
                updateSpotType(2);
                break;
            // The farm flag is independent of the spot type; each tap flips it and swaps its
            // on/off image.
            case R.id.iv_select_farm:
                selectFarm=!selectFarm;
                binding.ivSelectFarm.setImageDrawable(getResources().getDrawable(selectFarm?R.drawable.address_default_on:R.drawable.address_default_off));
                break;
            // The listener gets the current type and farm flag, and the following dismiss() then
            // sends onDialogDismiss.
            case R.id.tv_submit:
                if (listener != null)
                    listener.onSpotTypeSubmit(spotType,selectFarm);
                this.dismiss();
                break;
            case R.id.close:
                this.dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fishingspottype, container, true);
        binding.setHandler(this);
        initFromArguments();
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
        // Returning true consumes Back, so the dialog closes through dismiss() and notifies the
        // listener.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FishingSpotTypeEditDialog.this.dismiss();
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
     * Marks exactly one of the three checkboxes as selected for codes 0 to 2. Any other code is
     * stored but leaves every image unchanged: a 3 keeps whatever was shown before.
     */
    private void updateSpotType(int type) {
        spotType = type;
        switch (spotType) {
            case 0:
                binding.ivSelectLake.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                binding.ivSelectFishpond.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                binding.ivSelectRiver.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selectbg));
                break;
            case 1:
                binding.ivSelectLake.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selectbg));
                binding.ivSelectFishpond.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                binding.ivSelectRiver.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                break;
            case 2:
                binding.ivSelectLake.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                binding.ivSelectFishpond.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selectbg));
                binding.ivSelectRiver.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_nobg));
                break;
        }
    }

    public interface SpotTypeEditListener {
        void onDialogDismiss();

        void onSpotTypeSubmit(int type,boolean selectFarm);
    }

}
