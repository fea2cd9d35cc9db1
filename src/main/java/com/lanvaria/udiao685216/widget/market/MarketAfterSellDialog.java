/*
 * Shows a full-width bottom sheet that lists after-sale reasons, lets the user mark one, and hands
 * the marked reason to the hosting activity on submit. newInstance packs the initial reason and
 * the list into the arguments. onStart reads them back, builds a ReasonAdapter that marks the row
 * equal to selectedReason, and sizes the window. A row tap updates selectedReason here and in the
 * adapter. The submit button passes it to the ReasonSelectListener taken from the host in
 * onAttach, then dismisses.
 */
package com.lanvaria.udiao685216.widget.market;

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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;

import java.util.ArrayList;

import unnamed.MarketAfterSellDialogBinding;

public class MarketAfterSellDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    public static final String ARG_DATA_ARGS = "data_args";
    public static final String ARG_DATA_STRINGS = "data_strings";
    /**
     * Overwritten by every newInstance call, so it refers only to the most recently created
     * dialog.
     */
    public static MarketAfterSellDialog instance;
    public MarketAfterSellDialogBinding binding;
    /**
     * The reason currently marked. It starts as the argument value, which may be null, and submit
     * reports it even if no row was tapped.
     */
    public String selectedReason = "";
    public ArrayList<String> reasons;
    public ReasonSelectListener listener;
    public ReasonAdapter reasonAdapter;


    /**
     * reason may be one of reasons to pre-mark that row; a value absent from the list leaves every
     * row unmarked.
     */
    public static MarketAfterSellDialog newInstance(String reason, ArrayList<String> reasons) {
        Bundle args = new Bundle();
        args.putString(ARG_DATA_ARGS, reason);
        args.putStringArrayList(ARG_DATA_STRINGS, reasons);
        instance = new MarketAfterSellDialog();
        instance.setArguments(args);
        return instance;
    }

    private void readArguments() {
        selectedReason = getArguments().getString(ARG_DATA_ARGS);
        reasons = getArguments().getStringArrayList(ARG_DATA_STRINGS);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement ReasonSelectListener; any other host fails here with a
        // RuntimeException as soon as the fragment is attached.
        if (context instanceof ReasonSelectListener) {
            listener = (ReasonSelectListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // listener is cleared in onDetach, so this check skips the callback once the
                // fragment is detached.
                if (listener != null) {
                    listener.onReasonSelected(selectedReason);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only what the inflated layout draws is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_market_as, container, true);
        // Routes the layout's click bindings to onClick.
        binding.setClick(this);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached host is no longer held or called.
        listener = null;

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped string from the adapter's data, which is the reasons list set in
        // onStart.
        selectedReason = (String) adapter.getData().get(position);
        // setSelectedReason redraws every row, moving the mark from the old row to this one.
        reasonAdapter.setSelectedReason(selectedReason);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the dialog re-reads the arguments and rebuilds the
        // adapter, which resets the mark to the initial reason.
        readArguments();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        window.setWindowAnimations(R.style.main_menu_animStyle);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reasonAdapter = new ReasonAdapter(R.layout.item_reason, selectedReason);
        reasonAdapter.setOnItemClickListener(this::onItemClick);
        reasonAdapter.setNewData(reasons);
        binding.recyclerView.setAdapter(reasonAdapter);
        // Uses the full screen width measured above and lets the height follow the content;
        // together with BOTTOM gravity this docks the dialog as a sheet.
        getDialog().getWindow().setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and dismisses the dialog directly; returning false for other
                // keys keeps their default handling.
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
        // If the manager rejects the transaction with IllegalStateException, the exception is
        // swallowed and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(String reason);
    }

    public static class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public String selectedReason = "";

        public ReasonAdapter(int layoutResId, @Nullable String selectedReason) {
            super(layoutResId);
            this.selectedReason = selectedReason;
        }

        public void setSelectedReason(String reson) {
            selectedReason = reson;
            notifyDataSetChanged();
        }

        public String getSelectedReason() {
            return selectedReason;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_reason, item);

            ImageView select = helper.getView(R.id.iv_select);
            // equals is called on the item, so a null selectedReason marks no row, and only an
            // exact text match gets the selected icon.
            if (item.equals(selectedReason)) {
                Glide.with(App.instance.getContext()).load(R.drawable.market_select).into(select);
            } else {
                Glide.with(App.instance.getContext()).load(R.drawable.checkbox_nobg).into(select);
            }
        }
    }

}
