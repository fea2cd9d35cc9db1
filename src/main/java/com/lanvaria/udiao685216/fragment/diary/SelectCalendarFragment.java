/*
 * A dialog fragment around a platform CalendarView. The day to preselect travels in the arguments
 * and is read in onCreate. Each tap on a day becomes a Calendar that goes straight to the
 * listener. onStart pins the window to the bottom at full width, and onDestroy tells the listener
 * the dialog is gone.
 */
package com.lanvaria.udiao685216.fragment.diary;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elreria.baselib.widget.calendarview.Calendar;
import com.lanvaria.udiao685216.R;

/**
 * Bottom dialog with a month calendar for choosing the day shown in the check-in diary. Days after
 * today cannot be chosen.
 */
public class SelectCalendarFragment extends DialogFragment {

    private static final String ARG_SELECTED = "selected";

    public interface CalendarSelectListener {
        void onDateSelected(Calendar calendar);

        /** The dialog is gone, chosen or not. */
        void onDestroy();
    }

    /**
     * Not kept in the arguments, so it is null after the system re-creates the fragment. Every
     * call on it is guarded for that case.
     */
    public CalendarSelectListener listener;
    public Calendar selected;

    public static SelectCalendarFragment newInstance(Calendar selected) {
        SelectCalendarFragment fragment = new SelectCalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CalendarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            // Read here, before onCreateView, so that the view can preselect this day.
            selected = (Calendar) getArguments().getSerializable(ARG_SELECTED);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(inflater.getContext());
        calendarView.setBackgroundColor(0xFFFFFFFF);
        // Sets the upper limit to the moment the view is built. This is how later days are
        // blocked.
        calendarView.setMaxDate(System.currentTimeMillis());
        if (selected != null) {
            // No animation, and the chosen day is scrolled into view.
            calendarView.setDate(selected.getTimeMillis(), false, true);
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = new Calendar();
                day.setYear(year);
                // CalendarView gives a 0-based month and the stored month is one higher, so a
                // month of 2 from the view is stored as 3.
                day.setMonth(month + 1);
                day.setDay(dayOfMonth);
                java.util.Calendar now = java.util.Calendar.getInstance();
                // The comparison uses the raw month, because java.util.Calendar.MONTH is 0-based
                // too.
                day.setCurrentDay(now.get(java.util.Calendar.YEAR) == year
                        && now.get(java.util.Calendar.MONTH) == month
                        && now.get(java.util.Calendar.DAY_OF_MONTH) == dayOfMonth);
                if (listener != null) {
                    listener.onDateSelected(day);
                }
            }
        });
        return calendarView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // These settings only apply when the fragment is shown as a dialog. With no dialog or
            // window they are skipped.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destruction: after a choice, on plain dismissal, and when the fragment is
        // re-created.
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
