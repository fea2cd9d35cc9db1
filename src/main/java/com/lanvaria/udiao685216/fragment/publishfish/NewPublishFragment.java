/*
 * Builds the second page of the fishing-post publish form and copies every edit and selection
 * straight into publishActivity.publishModule.data. onCreateView inflates the layout, adds it as
 * page 1 of the pager given through setViewPager, and initViews wires click listeners, touch
 * handling and text watchers. Row clicks open SelectDialogFragment pickers or a
 * TimeRangePickerDialog, and their results come back through onSelected or the dialog listener,
 * which update a label and the matching model field. setViewPager must run before the view is
 * created, and onAttach must have set publishActivity before any handler fires, since many
 * handlers use it without a null check.
 */
package com.lanvaria.udiao685216.fragment.publishfish;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.filter.SpaceFilter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.view.TimeRangePickerDialog;
import com.lanvaria.udiao685216.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.Arg;

/**
 * Second publish page. It mirrors every field edit and selection straight into
 * publishActivity.publishModule.data, so the activity always holds the current form state.
 */
public class NewPublishFragment extends BaseFragment implements View.OnClickListener, SelectDialogFragment.SelectListener,
        View.OnTouchListener {

    /**
     * Host activity that owns publishModule and initModule. onAttach reassigns it from getActivity
     * and onDetach clears it, and every write to the form model goes through it.
     */
    @Arg
    public PublishFishActivity publishActivity;
    /**
     * Root of the inflated page. onCreateView assigns it before initViews looks up the child views
     * from it.
     */
    public View contentView;
    /**
     * Supplied by setViewPager. onCreateView calls addPageView on it, so it has to be set before
     * the view is created.
     */
    public NoScrollViewPager viewPager;
    /*旧版跳转按钮*/
    public RelativeLayout oldVersionLayout;
    /*清除按钮*/
    public ImageView baitDelIcon;
    public ImageView fishhookDelIcon;
    public ImageView lineDelIcon;
    public TextView pleaseSelectText;//请选择
    public TextView envText;
    public TextView costPriceText;//费用标识
    /**
     * Set to GONE in initViews. The clickable environment row is envDetailLayout, and that row
     * opens showEnvSelector.
     */
    public RelativeLayout envLayout;
    public RelativeLayout envDetailLayout;
    /**
     * Replaced by each show*Selector call, so it refers only to the picker opened most recently.
     */
    public SelectDialogFragment selectDialog;
    public RelativeLayout timeLayout;
    public RelativeLayout fingerlingLayout;
    public RelativeLayout waterDepthLayout;
    public RelativeLayout fishWeightLayout;
    public RelativeLayout lengthLayout;
    //编辑框
    public EditText describeEdit;
    public EditText lineEdit;
    public EditText fishhookEdit;
    public EditText baitEdit;
    //textbox
    public TextView timeText;
    public RelativeLayout reservedLayoutL;
    public RelativeLayout reservedLayoutM;
    public RelativeLayout reservedLayoutK;
    public TextView fingerlingText;
    public TextView waterDepthText;
    public TextView fishWeightText;
    public TextView lengthText;


    //线下免费分享、收费分享
    public TextView freeShareText, freeSelectText, chargeShareText, chargeSelectText;

    public NewPublishFragment() {
        // Required empty public constructor
    }

    /**
     * Passes no arguments, so viewPager comes later from setViewPager and publishActivity from
     * onAttach.
     */
    public static NewPublishFragment newInstance() {
        return new NewPublishFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type. The host must
        // be a PublishFishActivity because the handlers read publishModule and initModule from it.
        publishActivity = (PublishFishActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // When ButtonUtil reports a fast click within 1000, the handler returns before any branch
        // runs. No dialog opens, no spot type toggles and no analytics event is sent for that tap.
        if (ButtonUtil.isFastClickWithin(1000)) {
            return;
        }
        switch (v.getId()) {
            // Only the activity's describe mode changes here. The udiao024 event is sent only
            // inside the null check, so a detached fragment neither switches mode nor logs the
            // event.
            case R.id.to_old:
                if (publishActivity != null) {
                    publishActivity.setDescribeMode(0);
                    //统计跳转到旧版发布行为
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", "跳转到旧版发布");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao024", map);
                }
                break;

            case R.id.details_env:
                showEnvSelector();
                break;

            case R.id.details_time:
                showTimePicker();
                break;

            case R.id.details_fish_class:
                showFingerlingSelector();
                break;

            case R.id.details_water_deep:
                showWaterDepthSelector();
                break;

            case R.id.details_fish_get:
                showFishWeightSelector();
                break;

            case R.id.details_fish_pole:
                showLengthSelector();
                break;

            case R.id.bait_del:
                // setText("") fires the bait watcher, which also hides the delete icon and writes
                // an empty new_bait. The assignment below stores the same value.
                baitEdit.setText("");
                publishActivity.publishModule.data.new_bait = "";
                break;
            case R.id.fishhook_del:
                fishhookEdit.setText("");
                publishActivity.publishModule.data.new_fishhook = "";
                break;
            case R.id.line_del:
                lineEdit.setText("");
                publishActivity.publishModule.data.new_line = "";
                break;

            case R.id.mianfei_select:
                // new_spottype is 0 for none, 1 for free and 2 for paid, and the two are mutually
                // exclusive. Tapping the one already selected clears it back to 0. Nothing changes
                // unless a photo with a location has been added.
                if (publishActivity.checkHasLocatedImage()) {
                    int type = publishActivity.publishModule.data.new_spottype;
                    // Example: with type 2 (paid), tapping free sets type 1, colors the free icon
                    // main_color and turns the paid icon grey. Tapping free again sets 0 and
                    // leaves both icons grey.
                    if (type != 1) {
                        freeSelectText.setTextColor(getResources().getColor(R.color.main_color));
                        chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        publishActivity.publishModule.data.new_spottype = 1;
                    } else if (type == 1) {
                        freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        publishActivity.publishModule.data.new_spottype = 0;
                    }
                }
                // This analytics event is sent on every debounced tap, even when no photo has a
                // location and the type is unchanged. Free and paid share event id udiao025 and
                // differ only by name.
                Map<String, Object> map = new HashMap<>();
                map.put("name", "点击免费共享");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao025", map);
                break;

            case R.id.shoufei_select:
                if (publishActivity.checkHasLocatedImage()) {
                    int type = publishActivity.publishModule.data.new_spottype;
                    // Mirrors the free branch with 2 in place of 1. From type 1, tapping paid goes
                    // straight to 2, so switching between the two never passes through 0.
                    if (type != 2) {
                        freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        chargeSelectText.setTextColor(getResources().getColor(R.color.main_color));
                        publishActivity.publishModule.data.new_spottype = 2;
                    } else if (type == 2) {
                        freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                        publishActivity.publishModule.data.new_spottype = 0;
                    }
                }
                // A new variable name is needed because map is already declared in the shared
                // scope of this switch statement.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("name", "点击收费共享");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao025", map2);
                break;

            // Tapping the label text only shows an explanatory toast. The spot type changes only
            // through the separate select icons.
            case R.id.tv_mianfei:
                ToastUtils.show("其他人可直接查看您的钓点");
                break;

            case R.id.tv_shoufei:
                ToastUtils.show("其他人需要向您购买钓点");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_new_publish, container, false);
        // The page is registered at index 1 before its child views are looked up. A null viewPager
        // throws NullPointerException here.
        viewPager.addPageView(contentView, 1);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, handlers that reach publishActivity without a null check would throw, so they
        // assume the fragment is attached.
        publishActivity = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.describe:
                // While the description text can scroll, each touch asks the parent not to
                // intercept, so drags scroll the text rather than the surrounding container.
                // ACTION_UP hands interception back to the parent.
                if (publishActivity.canScrollText(describeEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles it for cursor
        // placement, selection and its own scrolling.
        return false;
    }

    /**
     * Must be called before the fragment's view is created, because onCreateView adds this page to
     * the pager.
     */
    public void setViewPager(NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setSpotType(int type) {
        // Unlike the tap toggle, this path skips checkHasLocatedImage and always stores the given
        // type. A value outside 0 to 2 leaves both icon colors as they were but is still written
        // to new_spottype.
        switch (type) {
            case 0:
                freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                break;
            case 1:
                freeSelectText.setTextColor(getResources().getColor(R.color.main_color));
                chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                break;
            case 2:
                freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
                chargeSelectText.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
        publishActivity.publishModule.data.new_spottype = type;
    }

    private void initViews(View view) {
        // contentView and view are the same object here, because onCreateView assigns contentView
        // before calling this method.
        baitDelIcon = (ImageView) contentView.findViewById(R.id.bait_del);
        // Each delete icon clears its own EditText. The watchers below switch the icon's
        // visibility only when the text changes, so its starting visibility comes from the layout.
        baitDelIcon.setOnClickListener(this);
        fishhookDelIcon = (ImageView) contentView.findViewById(R.id.fishhook_del);
        fishhookDelIcon.setOnClickListener(this);
        lineDelIcon = (ImageView) contentView.findViewById(R.id.line_del);
        lineDelIcon.setOnClickListener(this);
        envText = (TextView) contentView.findViewById(R.id.env);
        envLayout = (RelativeLayout) contentView.findViewById(R.id.relativelayout_huanjing);
        envLayout.setVisibility(View.GONE);
        envDetailLayout = (RelativeLayout) view.findViewById(R.id.details_env);
        envDetailLayout.setOnClickListener(this);
        timeLayout = (RelativeLayout) view.findViewById(R.id.details_time);
        fingerlingLayout = (RelativeLayout) view.findViewById(R.id.details_fish_class);
        waterDepthLayout = (RelativeLayout) view.findViewById(R.id.details_water_deep);
        fishWeightLayout = (RelativeLayout) view.findViewById(R.id.details_fish_get);
        lengthLayout = (RelativeLayout) view.findViewById(R.id.details_fish_pole);
        timeLayout.setOnClickListener(this);
        fingerlingLayout.setOnClickListener(this);
        waterDepthLayout.setOnClickListener(this);
        fishWeightLayout.setOnClickListener(this);
        lengthLayout.setOnClickListener(this);
        timeText = (TextView) view.findViewById(R.id.time);
        fingerlingText = (TextView) view.findViewById(R.id.fingerling);
        waterDepthText = (TextView) view.findViewById(R.id.water);
        fishWeightText = (TextView) view.findViewById(R.id.fishweight);
        lengthText = (TextView) view.findViewById(R.id.length);
        describeEdit = (EditText) view.findViewById(R.id.describe);
        //允许滑动
        describeEdit.setOnTouchListener(this);
        //添加监听，放到实体类里
        describeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads describeEdit rather than s, which holds the same text. An emptied box
                // writes "" so that an older description does not stay in new_pathelse.
                String pathElse = describeEdit.getText().toString();
                if (!TextUtils.isEmpty(pathElse) && pathElse.length() > 0) {
                    publishActivity.publishModule.data.new_pathelse = pathElse;
                } else {
                    publishActivity.publishModule.data.new_pathelse = "";
                }
            }
        });
        lineEdit = (EditText) view.findViewById(R.id.line);
        // Input filters run in array order. SpaceFilter's output is then capped at 10 characters
        // by LengthFilter, and longer pasted text is cut off.
        lineEdit.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(10)});
        lineEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String line = lineEdit.getText().toString();
                // The delete icon is visible only while there is text, and new_line follows the
                // text on every change. Visibility is set only when it differs from the current
                // state.
                if (!TextUtils.isEmpty(line) && line.length() > 0) {
                    if (lineDelIcon.getVisibility() != View.VISIBLE) {
                        lineDelIcon.setVisibility(View.VISIBLE);
                    }
                    publishActivity.publishModule.data.new_line = line;
                } else {
                    if (lineDelIcon.getVisibility() != View.GONE) {
                        lineDelIcon.setVisibility(View.GONE);
                    }
                    publishActivity.publishModule.data.new_line = "";
                }
            }
        });
        fishhookEdit = (EditText) view.findViewById(R.id.fishhook);
        // Same pattern as the line box: the filters cap input at 10 characters, and the watcher
        // keeps the delete icon and new_fishhook in step with the text.
        fishhookEdit.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(10)});
        fishhookEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fishhook = fishhookEdit.getText().toString();
                if (!TextUtils.isEmpty(fishhook) && fishhook.length() > 0) {
                    if (fishhookDelIcon.getVisibility() != View.VISIBLE) {
                        fishhookDelIcon.setVisibility(View.VISIBLE);
                    }
                    publishActivity.publishModule.data.new_fishhook = fishhook;
                } else {
                    if (fishhookDelIcon.getVisibility() != View.GONE) {
                        fishhookDelIcon.setVisibility(View.GONE);
                    }
                    publishActivity.publishModule.data.new_fishhook = "";
                }
            }
        });
        baitEdit = (EditText) view.findViewById(R.id.bait);
        // The bait box allows up to 20 characters after SpaceFilter. Otherwise the watcher works
        // like the line and fishhook watchers, writing new_bait.
        baitEdit.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(20)});
        baitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String bait = baitEdit.getText().toString();
                if (!TextUtils.isEmpty(bait) && bait.length() > 0) {
                    if (baitDelIcon.getVisibility() != View.VISIBLE) {
                        baitDelIcon.setVisibility(View.VISIBLE);
                    }
                    publishActivity.publishModule.data.new_bait = bait;
                } else {
                    if (baitDelIcon.getVisibility() != View.GONE) {
                        baitDelIcon.setVisibility(View.GONE);
                    }
                    publishActivity.publishModule.data.new_bait = "";
                }
            }
        });
        //旧版跳转按钮
        oldVersionLayout = (RelativeLayout) view.findViewById(R.id.to_old);
        oldVersionLayout.setOnClickListener(this);
        pleaseSelectText = (TextView) contentView.findViewById(R.id.tv_qingxuanze);
        costPriceText = (TextView) contentView.findViewById(R.id.tv_costprice);
        freeShareText = (TextView) contentView.findViewById(R.id.tv_mianfei);
        freeShareText.setOnClickListener(this);
        freeSelectText = (TextView) contentView.findViewById(R.id.mianfei_select);
        chargeShareText = (TextView) contentView.findViewById(R.id.tv_shoufei);
        chargeShareText.setOnClickListener(this);
        chargeSelectText = (TextView) contentView.findViewById(R.id.shoufei_select);
        //线下钓点修改
        Typeface n_fontface = Typeface.createFromAsset(publishActivity.getAssets(), "iconfont.ttf");
        freeShareText.setTypeface(n_fontface);
        freeSelectText.setTypeface(n_fontface);
        chargeShareText.setTypeface(n_fontface);
        chargeSelectText.setTypeface(n_fontface);
        // One StringBuilder is reused for both labels. Each label is its text, a space and
        // font_help, and the builder is emptied with delete before the next label is built.
        StringBuilder sbSpot = new StringBuilder();
        sbSpot.append("免费共享钓点 ");
        sbSpot.append(getResources().getString(R.string.font_help));
        freeShareText.setText(sbSpot.toString());
        sbSpot.delete(0, sbSpot.length());
        sbSpot.append("有偿共享钓点 ");
        sbSpot.append(getResources().getString(R.string.font_help));
        chargeShareText.setText(sbSpot.toString());
        sbSpot.delete(0, sbSpot.length());
        freeSelectText.setText(getResources().getString(R.string.font_select));
        // Both select icons start grey, which matches spot type 0. A later tap or setSpotType
        // recolors them.
        freeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
        chargeSelectText.setText(getResources().getString(R.string.font_select));
        chargeSelectText.setTextColor(getResources().getColor(R.color.d8d8d8));
        freeSelectText.setOnClickListener(this);
        chargeSelectText.setOnClickListener(this);
    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        if (publishActivity != null) {
            // A fishingId of "-1" marks a new post. Any other value is treated as editing an
            // existing post, and the activity fills this page from publishModule. fishingId must
            // be non-null for equals to be called on it.
            if (!publishActivity.fishingId.equals("-1")) {
                //若为编辑模式，则初始化数据
                publishActivity.fillNewForm(publishActivity.publishModule);
            }
        }
    }

    /*环境选择器：野生免费，野生收费，养殖收费*/
    public void showEnvSelector() {
        // Options supplied in initModule.grow take priority. The built-in list is used when the
        // activity, initModule or grow is missing. Any option string must contain the word pairs
        // that onSelected tests, or grow and cost stay unset.
        if (publishActivity != null && publishActivity.initModule != null && publishActivity.initModule.grow != null) {
            // The final argument is the key that onSelected receives back. onSelected maps it to a
            // branch, and a key it does not list is ignored.
            selectDialog = SelectDialogFragment.newInstance("环境", null, null,
                    publishActivity.initModule.grow, "grow");
        } else {
            selectDialog = SelectDialogFragment.newInstance("环境", null, null,
                    new ArrayList<String>(Arrays.asList("野生·免费", "野生·收费", "养殖·收费")), "grow");
        }
        selectDialog.setListener(this);
        // publishActivity is dereferenced here even on the fallback path, so this assumes the fragment
        // is attached.
        selectDialog.show(publishActivity.getFragmentManager(), "");
    }

    public void showFishWeightSelector() {
        // Weight ranges come from initModule.fishweight when available, otherwise from the
        // built-in list of 14 entries. The chosen entries come back under the key "fishweight".
        if (publishActivity != null && publishActivity.initModule != null && publishActivity.initModule.fishweight != null) {
            selectDialog = SelectDialogFragment.newInstance("鱼获", null, null,
                    publishActivity.initModule.fishweight, "fishweight");
        } else {
            selectDialog = SelectDialogFragment.newInstance("鱼获", null, null,
                    new ArrayList<String>(Arrays.asList("0-0.5斤", "0.5-1斤", "1-2斤", "2-4斤", "4-6斤", "6-8斤", "8-10斤", "10-12斤", "12-14斤",
                            "14-16斤", "16-18斤", "18-20斤", "20斤以上","无渔获")), "fishweight");
        }
        selectDialog.setListener(this);
        selectDialog.show(publishActivity.getFragmentManager(), "");
    }

    public void showTimePicker() {
        Dialog dialog;
        // The default range is the two hours up to now. Example: at 01:15, setting HOUR_OF_DAY to
        // -1 rolls back to 23:15 of the previous day because Calendar is lenient, so the default
        // reads "23:15 - 01:15".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 2);
        int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
        int lastMinute = calendar.get(Calendar.MINUTE);
        // Values below 10 get a leading zero, so hour 9 and minute 5 become "09:05". The same
        // padded parts are also passed one by one to the dialog as its initial start and end.
        StringBuilder stringBuilder = new StringBuilder(lastHour < 10 ? "0" + lastHour : String.valueOf(lastHour)).append(":").
                append(lastMinute < 10 ? "0" + lastMinute : String.valueOf(lastMinute)).
                append(" - ").append(hour < 10 ? "0" + hour : String.valueOf(hour)).
                append(":").
                append(minute < 10 ? "0" + minute : String.valueOf(minute));
        dialog = new TimeRangePickerDialog(getActivity(), stringBuilder.toString(),
                new TimeRangePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String new_longtime) {
                        // Stores exactly the string the dialog returns, with no parsing. A cancel
                        // leaves both the label and new_longtime unchanged.
                        timeText.setText(new_longtime);
                        timeText.setTextColor(getResources().getColor(R.color.normal_black));
                        publishActivity.publishModule.data.new_longtime = new_longtime;
                    }
                }, lastHour < 10 ? "0" + lastHour : String.valueOf(lastHour), lastMinute < 10 ? "0" + lastMinute : String.valueOf(lastMinute),
                hour < 10 ? "0" + hour : String.valueOf(hour),
                minute < 10 ? "0" + minute : String.valueOf(minute));
        dialog.show();
    }

    public void showWaterDepthSelector() {
        // Depth options come from initModule.water when present, otherwise from the built-in list
        // running from below 1 m through 3 m and above in 0.1 m steps.
        if (publishActivity != null && publishActivity.initModule != null && publishActivity.initModule.water != null) {
            selectDialog = SelectDialogFragment.newInstance("水深", null, null,
                    publishActivity.initModule.water, "water");
        } else {
            selectDialog = SelectDialogFragment.newInstance("水深", null, null,
                    new ArrayList<String>(Arrays.asList("1米以下", "1.1米", "1.2米", "1.3米", "1.4米", "1.5米", "1.6米", "1.7米", "1.8米", "1.9米",
                            "2.0米", "2.1米", "2.2米", "2.3米", "2.4米", "2.5米", "2.6米", "2.7米", "2.8米", "2.9米",
                            "3.0米", "3米以上")), "water");
        }
        selectDialog.setListener(this);
        selectDialog.show(publishActivity.getFragmentManager(), "");
    }

    public void showFingerlingSelector() {
        // Fish kinds come from initModule.fingerling when present, otherwise from the built-in
        // list. Several kinds may come back, and onSelected joins them with spaces.
        if (publishActivity != null && publishActivity.initModule != null && publishActivity.initModule.fingerling != null) {
            selectDialog = SelectDialogFragment.newInstance("鱼种", null, null,
                    publishActivity.initModule.fingerling, "fingerling");
        } else {
            selectDialog = SelectDialogFragment.newInstance("鱼种", null, null,
                    new ArrayList<String>(Arrays.asList("鲫鱼", "草鱼", "白条", "昂刺(黄辣丁)"
                            , "鲤鱼", "青鱼", "鳊鱼", "罗非", "鲢鳙", "鲟鱼", "黑鱼", "鲶鱼", "翘嘴", "鲈鱼", "其他")),
                    "fingerling");
        }
        selectDialog.setListener(this);
        selectDialog.show(publishActivity.getFragmentManager(), "");
    }

    public void showLengthSelector() {
        // Rod lengths come from initModule.length when present, otherwise from the built-in list.
        // The results come back under the key "length".
        if (publishActivity != null && publishActivity.initModule != null && publishActivity.initModule.length != null) {
            selectDialog = SelectDialogFragment.newInstance("竿长", null, null,
                    publishActivity.initModule.length, "length");
        } else {
            selectDialog = SelectDialogFragment.newInstance("竿长", null, null,
                    new ArrayList<String>(Arrays.asList("1.6米", "2.1米", "2.4米", "2.7米",
                            "3.0米", "3.3米", "3.6米", "3.9米", "4.2米", "4.5米", "4.8米", "5.4米", "6.3米", "7.2米", "8米以上")), "length");
        }
        selectDialog.setListener(this);
        selectDialog.show(publishActivity.getFragmentManager(), "");
    }


    @Override
    public void onSelected(String key, ArrayList<String> dataList, String costPrice) {
        // Maps the dialog key to a branch number. An unknown key leaves -1, and the second switch
        // then does nothing.
        int type = -1;
        StringBuilder stringBuilder = new StringBuilder();
        switch (key) {
            case "grow":
                type = 0;
                break;
            case "fingerling":
                type = 1;
                break;
            case "water":
                type = 2;
                break;
            case "fishweight":
                type = 3;
                break;
            case "length":
                type = 4;
                break;
        }

        switch (type) {
            case 0:
                // Only the first entry is used for the environment, so dataList must be non-empty
                // or get(0) throws. Example: "野生·收费" with costPrice "20" sets grow 1, cost 2 and
                // costprice "20", and the label reads "野生·收费  20".
                if (TextUtils.isEmpty(dataList.get(0))) {
                    return;
                }
                stringBuilder.append(dataList.get(0)).append("  ");
                // An option that matches none of the three word pairs keeps the previous new_grow
                // and new_cost, but the label and costprice are still updated.
                if (dataList.get(0).contains("野生") && dataList.get(0).contains("免费")) {
                    publishActivity.publishModule.data.new_grow = 1;
                    publishActivity.publishModule.data.new_cost = 1;
                } else if (dataList.get(0).contains("野生") && dataList.get(0).contains("收费")) {
                    publishActivity.publishModule.data.new_grow = 1;
                    publishActivity.publishModule.data.new_cost = 2;
                } else if (dataList.get(0).contains("养殖") && dataList.get(0).contains("收费")) {
                    publishActivity.publishModule.data.new_grow = 2;
                    publishActivity.publishModule.data.new_cost = 2;
                }
                // A null or empty costPrice clears new_costprice, so switching from a paid option
                // to a free one drops an earlier price.
                if (!TextUtils.isEmpty(costPrice) && costPrice.length() > 0) {
                    stringBuilder.append(costPrice);
                    publishActivity.publishModule.data.new_costprice = costPrice;
                } else {
                    publishActivity.publishModule.data.new_costprice = "";
                }
                if (stringBuilder.length() > 0) {
                    envText.setText(stringBuilder.toString());
                    envText.setTextColor(getResources().getColor(R.color.normal_black));
                }
                break;
            case 1:
                // Every selected kind is appended with a trailing space. Two picks A and B give "A
                // B ", final space included, and that string is shown and stored. An empty list
                // leaves both the label and the field unchanged.
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        stringBuilder.append(dataList.get(i)).append(" ");
                    }
                    if (stringBuilder.toString() != null) {
                        fingerlingText.setText(stringBuilder.toString());
                        fingerlingText.setTextColor(getResources().getColor(R.color.normal_black));
                        publishActivity.publishModule.data.new_fingerling = stringBuilder.toString();
                    }
                }
                break;
            case 2:
                // Depth entries are concatenated with no separator. The joined text is shown and
                // stored in new_water, and an empty list changes nothing.
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        stringBuilder.append(dataList.get(i));
                    }
                    if (stringBuilder.toString() != null) {
                        waterDepthText.setText(stringBuilder.toString());
                        waterDepthText.setTextColor(getResources().getColor(R.color.normal_black));
                        publishActivity.publishModule.data.new_water = stringBuilder.toString();
                    }
                }
                break;
            case 3:
                // Weight entries are joined the same way as depth, with no separator. The result
                // goes to new_fishweight, and an empty list changes nothing.
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        stringBuilder.append(dataList.get(i));
                    }
                    if (stringBuilder.toString() != null) {
                        fishWeightText.setText(stringBuilder.toString());
                        fishWeightText.setTextColor(getResources().getColor(R.color.normal_black));
                        publishActivity.publishModule.data.new_fishweight = stringBuilder.toString();
                    }
                }
                break;
            case 4:
                // Rod lengths are joined with a trailing space after each, as the fish kinds are.
                // The result is stored in new_length.
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        stringBuilder.append(dataList.get(i)).append(" ");
                    }
                    if (stringBuilder.toString() != null) {
                        lengthText.setText(stringBuilder.toString());
                        lengthText.setTextColor(getResources().getColor(R.color.normal_black));
                        publishActivity.publishModule.data.new_length = stringBuilder.toString();
                    }
                }
                break;
        }
    }

    @Override
    public void cancle() {

    }
}
