/*
 * Dialog with two 24-hour TimePickers for picking a start and end time and reporting the range as
 * one string. The seven-argument constructor pulls an existing "h:m" pair out of the position text
 * and computes the dialog width. onCreate then inflates the layout, finds the views, presets and
 * styles the pickers and wires the buttons, in that order. Picker listeners keep the time and
 * zero-padded hour and minute strings in step. Submit fills any time still unset from the pickers
 * and puts "次日" before the end when the start hour is later. Cancel calls onCancel.
 */
package com.lanvaria.udiao685216.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import java.lang.reflect.Field;
import java.util.List;

public class TimeRangePickerDialog extends Dialog {
    public String endTime;
    public String startTime;
    /**
     * The hour strings are compared as integers on submit. They start as the constructor arguments
     * and are overwritten whenever the matching picker changes.
     */
    public String endHour;
    public String endMinute;
    public String startHour;
    public String startMinute;
    public OnTimeSelectedListener listener;
    public TimePicker startPicker, endPicker;
    public View cancelButton, submitButton;

    /**
     * Pixel width applied to the window in onCreate.
     */
    public int dialogWidth;

    public ImageView titleBg;
    public Context context;

    /**
     * The shorter constructors leave listener, the times and dialogWidth at their defaults; only
     * the seven-argument constructor fills them.
     */
    public TimeRangePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TimeRangePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public TimeRangePickerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public TimeRangePickerDialog(Context context, String position, OnTimeSelectedListener listener, String startHour, String startMinute, String endHour, String endMinute) {

        super(context, R.style.dialogtimeselect);
        this.endHour = endHour;
        this.startHour = startHour;
        this.endMinute = endMinute;
        this.startMinute = startMinute;
        this.context = context;

        // Every "digits:digits" run in position is collected. With at least two, the first becomes
        // startTime and the second endTime, so "22:00 - 次日06:00" yields 22:00 and 06:00. With
        // fewer, both stay null and the pickers keep their own initial time.
        List<String> mStringList = StringUtil.findAllMatches(position, "\\d+:\\d+");
        if (!StringUtil.isListEmpty(mStringList)) {
            if (mStringList.size() >= 2) {
                this.startTime = StringUtil.findAllMatches(position, "\\d+:\\d+").get(0);
                this.endTime = StringUtil.findAllMatches(position, "\\d+:\\d+").get(1);
            }
        }
        this.listener = listener;


        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width minus 80dp: a 1080 px screen at density 3 gives 1080 − 240 = 840 px.
        dialogWidth = dm.widthPixels - dpToPx(80, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_time_range_picker, null));

        // Sizes the window to dialogWidth wide and as tall as its content.
        getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        // findViews must run first, because setupPickers and setListeners use the views it stores.
        findViews();
        setupPickers();
        setListeners();
    }

    private void setupPickers() {
        startPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);

        // Blocking descendant focus keeps the spinners' text fields from taking focus, so times
        // are changed by scrolling rather than typing.
        startPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        hideDividers(startPicker);
        hideDividers(endPicker);

        // Presets apply only when both times were parsed. The hour is the text before the first
        // colon and the minute the rest, so "06:30" sets 6 and 30. API 23 and later use
        // setHour/setMinute, and older versions use the setCurrent* calls.
        if (!StringUtil.isEmptyString(startTime) && !StringUtil.isEmptyString(endTime)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startPicker.setHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));
                startPicker.setMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)));
                endPicker.setHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));
                endPicker.setMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)));
            } else {

                startPicker.setCurrentHour(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));
                startPicker.setCurrentMinute(Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1)));
                endPicker.setCurrentHour(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));
                endPicker.setCurrentMinute(Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1)));

            }
        }
        // Listeners are attached after the presets, so presetting leaves startHour and startMinute
        // at their constructor values until the user turns a spinner.
        startPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                // Zero-pads single digits: hour 7 and minute 5 become "07" and "05", giving
                // "07:05".
                startHour = (hourOfDay < 10 ? "0" : "") + hourOfDay;
                startMinute = (minute < 10 ? "0" : "") + minute;
                startTime = startHour + ":" + startMinute;

            }
        });

        endPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                endHour = (hourOfDay < 10 ? "0" : "") + hourOfDay;
                endMinute = (minute < 10 ? "0" : "") + minute;
                endTime = endHour + ":" + endMinute;
            }
        });


    }

    private void hideDividers(TimePicker timePicker) {

        // Relies on TimePicker's spinner layout, where child 0 is a LinearLayout whose child 1
        // holds the NumberPickers. Children that are not NumberPickers are skipped.
        LinearLayout llFirst = (LinearLayout) timePicker.getChildAt(0);
        LinearLayout mSlotPickers = (LinearLayout) llFirst.getChildAt(1);
        for (int j = 0; j < mSlotPickers.getChildCount(); j++) {
            if (mSlotPickers.getChildAt(j) instanceof NumberPicker) {
                Field dividerField = null;
                // NumberPicker's private mSelectionDivider field is found by name through
                // reflection and replaced with an empty ColorDrawable, so no divider lines are
                // drawn. If the field is absent, the dividers stay, and a failed set is only
                // logged.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                NumberPicker picker = (NumberPicker) mSlotPickers.getChildAt(j);
                setPickerMargins(picker);
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        dividerField = pf;
                        break;
                    }
                }
                if (dividerField != null) {
                    dividerField.setAccessible(true);
                    try {
                        dividerField.set(mSlotPickers.getChildAt(j), new ColorDrawable());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void setPickerMargins(NumberPicker picker) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        // Negative 16dp side margins pull neighbouring spinners closer together. Above API 17 the
        // same values also go into the start and end margins, and the params object is edited in
        // place.
        params.setMargins(-dpToPx(16, context), 0, -dpToPx(16, context), 0);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(-dpToPx(16, context));
            params.setMarginEnd(-dpToPx(16, context));
        }
    }

    private void findViews() {
        startPicker = (TimePicker) findViewById(R.id.timePickerStart);
        endPicker = (TimePicker) findViewById(R.id.timePickerEnd);
        cancelButton = findViewById(R.id.cancelBtn);
        submitButton = findViewById(R.id.submitBtn);
        titleBg = (ImageView) findViewById(R.id.title_bg);
        ShowImageUtils.showResourceWithTransform(R.drawable.publish_select_bg, titleBg);
        // Looks up the platform id "divider" at runtime and recolours it only when both pickers
        // contain a TextView with that id.
        int timePickerDivider = android.content.res.Resources.getSystem().getIdentifier("divider",
                "id", "android");

        TextView timePickerDividerStart = (TextView) startPicker.findViewById(timePickerDivider);
        TextView timePickerDividerEnd = (TextView) endPicker.findViewById(timePickerDivider);
        if(timePickerDividerStart != null && timePickerDividerEnd != null) {
            timePickerDividerStart.setTextColor(Color.parseColor("#333333"));
            timePickerDividerEnd.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports onCancel to the listener, then closes the dialog.
                listener.onCancel();
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Fills only the times that are still unset, reading the pickers directly, so
                    // a picker at 9:05 gives "09:05".
                    if (StringUtil.isEmptyString(startTime)) {
                        int h = startPicker.getCurrentHour(), m = startPicker.getCurrentMinute();
                        startHour = (h < 10 ? "0" : "") + h;
                        startMinute = (m < 10 ? "0" : "") + m;
                        startTime = startHour + ":" + startMinute;
                    }
                    if (StringUtil.isEmptyString(endTime)) {
                        int h = endPicker.getCurrentHour(), m = endPicker.getCurrentMinute();
                        endHour = (h < 10 ? "0" : "") + h;
                        endMinute = (m < 10 ? "0" : "") + m;
                        endTime = endHour + ":" + endMinute;
                    }
                    // Compares hours only: start 22 and end 06 give "22:00 - 次日06:00", while start
                    // 08:30 and end 08:10 get no marker.
                    if (Integer.valueOf(startHour) > Integer.valueOf(endHour)) {
                        listener.onConfirm(startTime + " - " + "次日" + endTime);
                    } else {
                        listener.onConfirm(startTime + " - " + endTime);
                    }
                    dismiss();

                } catch (Exception e) {
                    dismiss();
                }
            }
        });

        // Touching outside cancels the dialog without reaching listener.onCancel, which only the
        // cancel button calls.
        setCanceledOnTouchOutside(true);
    }

    public interface OnTimeSelectedListener {
        void onConfirm(String time);

        void onCancel();
    }

    /**
     * Rounds up: 80dp at density 1.33 is 106.4, so 107 px.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }
}
