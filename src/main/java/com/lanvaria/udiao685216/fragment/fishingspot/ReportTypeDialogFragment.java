/*
 * A bottom sheet built on the platform android.app.DialogFragment. The data-bound layout gets this
 * fragment through setFragment, and its four rows call onClick. onClick turns the tapped row's id
 * into a FishingSpotReportActivity type, closes the sheet and passes the type on.
 */
package com.lanvaria.udiao685216.fragment.fishingspot;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotReportActivity;

import unnamed.DialogReportspotBinding;

/**
 * Bottom sheet asking what is wrong with a fishing ground: closed, wrong location, wrong
 * information or something else. The choice goes to the listener as a FishingSpotReportActivity
 * type and the sheet closes.
 */
public class ReportTypeDialogFragment extends DialogFragment {

    /**
     * Plain field, never saved, so a re-created sheet has no listener and a choice goes nowhere.
     */
    public OnReportTypeListener listener;

    public static ReportTypeDialogFragment newInstance() {
        return new ReportTypeDialogFragment();
    }

    public void setListener(OnReportTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is attached, which is why it happens here and not in
        // onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogReportspotBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_reportspot, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // 0 stands for a view that is none of the four rows. Such a tap still closes the sheet but
        // sends no type.
        int type = 0;
        if (id == R.id.tv_report_type_one) {
            type = FishingSpotReportActivity.TYPE_CLOSED;
        } else if (id == R.id.tv_report_type_two) {
            type = FishingSpotReportActivity.TYPE_LOCATION_ERROR;
        } else if (id == R.id.tv_report_type_three) {
            type = FishingSpotReportActivity.TYPE_INFO_ERROR;
        } else if (id == R.id.tv_report_type_four) {
            type = FishingSpotReportActivity.TYPE_OTHER;
        }
        // The sheet is dismissed before the listener runs. The listener therefore reacts to a
        // sheet that is already closing.
        dismiss();
        if (type != 0 && listener != null) {
            listener.onReportTypeSelected(type);
        }
    }

    public interface OnReportTypeListener {
        void onReportTypeSelected(int type);
    }
}
