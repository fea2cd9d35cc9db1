/*
 * Builds the old-style publish form page and adds its inflated view as page 0 of a
 * NoScrollViewPager, which must be handed in through setViewPager before onCreateView runs. Its
 * widgets write straight into the host PublishFishActivity's publishModule.data: the description
 * text, spottype from the free and paid select marks, and grow, cost, costAndGrow and costprice
 * from the environment picker's onSelected callback. The activity reference is taken in onAttach
 * and cleared in onDetach, and onLazyLoad asks the activity to fill the form for an existing
 * fishingId.
 */
package com.lanvaria.udiao685216.fragment.publishfish;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OldPublishFragment extends BaseFragment implements View.OnClickListener, SelectDialogFragment.SelectListener, View.OnTouchListener {
    /**
     * Host activity cast in onAttach and set to null in onDetach; every handler below reads and
     * writes the publish data through it.
     */
    public PublishFishActivity activity;

    public View contentView;

    /**
     * Set by setViewPager; onCreateView adds the page to it, so it must be set before the view is
     * created.
     */
    public NoScrollViewPager vp;

    //标题部分
    public RelativeLayout rootLayout, toNewLayout;
    public TextView titleView;

    //费用部分
    public TextView freeShareView, freeSelectView, paidShareView, paidSelectView;
    public int defaultSpotType = 0, paidSpotType = 1;

    public TextView costPriceView;

    //环境
    public RelativeLayout environmentLayout;
    public TextView environmentView;
    /**
     * Rebuilt on each showEnvironmentDialog call; only the latest dialog is held.
     */
    public SelectDialogFragment environmentDialog;
    public EditText describeEdit;

    /**
     * Needs contentView already inflated and activity set, since the typeface is loaded from the
     * activity's assets.
     */
    private void initViews() {
        describeEdit = (EditText) contentView.findViewById(R.id.describe);
        describeEdit.setOnTouchListener(this);
        // Only afterTextChanged acts, so the data is updated once per edit with the whole current
        // text.
        describeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The describe always follows the field. Clearing the field empties the
                // describe in the data.
                String text = describeEdit.getText().toString();
                if (!TextUtils.isEmpty(text) && text.length() > 0) {
                    getPublishActivity(OldPublishFragment.this).publishModule.data.describe = text;
                } else {
                    getPublishActivity(OldPublishFragment.this).publishModule.data.describe = "";
                }
            }
        });
        //环境
        costPriceView = contentView.findViewById(R.id.tv_costprice);
        environmentView = contentView.findViewById(R.id.tv_qingxuanze);
        environmentLayout = contentView.findViewById(R.id.relativelayout_huanjing);
        environmentLayout.setOnClickListener(this);

        //标题部分
        rootLayout = contentView.findViewById(R.id.root);
        // The root is forced to white here, regardless of the layout's background.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));

        toNewLayout = contentView.findViewById(R.id.to_new);
        toNewLayout.setOnClickListener(this);

        titleView = contentView.findViewById(R.id.title_tv);
        // Fake bold draws a thicker stroke with the current font instead of switching to a bold
        // typeface.
        titleView.getPaint().setFakeBoldText(true);

        //费用选择部分
        freeShareView = contentView.findViewById(R.id.tv_mianfei);
        freeShareView.setOnClickListener(this);
        freeSelectView = contentView.findViewById(R.id.mianfei_select);
        paidShareView = contentView.findViewById(R.id.tv_shoufei);
        paidShareView.setOnClickListener(this);
        paidSelectView = contentView.findViewById(R.id.shoufei_select);


        // The icon font is applied to all four fee views so the font_help and font_select strings
        // render with its glyphs.
        Typeface iconFont = Typeface.createFromAsset(activity.getAssets(), "iconfont.ttf");
        freeShareView.setTypeface(iconFont);
        freeSelectView.setTypeface(iconFont);
        paidShareView.setTypeface(iconFont);
        paidSelectView.setTypeface(iconFont);

        // One builder is reused for both labels; delete(0, length) empties it in between,
        // otherwise the paid label would start with the free label's text and glyph.
        final StringBuilder sb = new StringBuilder();
        sb.append("免费共享钓点 ").append(getResources().getString(R.string.font_help));
        freeShareView.setText(sb.toString());

        sb.delete(0, sb.length());
        sb.append("有偿共享钓点 ").append(getResources().getString(R.string.font_help));
        paidShareView.setText(sb.toString());

        sb.delete(0, sb.length());
        // Both marks start grey, the same styling setSpotType gives spottype 0.
        freeSelectView.setText(getResources().getString(R.string.font_select));
        freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));

        paidSelectView.setText(getResources().getString(R.string.font_select));
        paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
        freeSelectView.setOnClickListener(this);
        paidSelectView.setOnClickListener(this);
    }

    /**
     * Takes no arguments; the caller still has to call setViewPager before the fragment's view is
     * created.
     */
    public static OldPublishFragment newInstance() {
        return new OldPublishFragment();
    }


    /**
     * Returns the fragment's activity field, which is null before onAttach and after onDetach.
     */
    public static PublishFishActivity getPublishActivity(OldPublishFragment oldFragment) {
        return oldFragment.activity;
    }


    /**
     * 1 highlights the free mark, 2 the paid mark and 0 greys both; any other value leaves the
     * colours as they were but is still stored in spottype.
     */
    public void setSpotType(int type) {
        switch (type) {
            case 0:
                freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                break;
            case 1:
                freeSelectView.setTextColor(getResources().getColor(R.color.main_color));
                paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                break;
            case 2:
                freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                paidSelectView.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }
        activity.publishModule.data.spottype = type;
    }


    /**
     * Uses the activity's initModule.grow list when the whole chain is non-null, otherwise a fixed
     * three-entry list whose words onSelected matches. Both use growColumn, so the pick comes back
     * through the growColumn branch of onSelected.
     */
    public void showEnvironmentDialog() {
        if (null != activity && null != activity.initModule && null != activity.initModule.grow) {
            environmentDialog = SelectDialogFragment.newInstance("环境", null, null, activity.initModule.grow, SelectDialogFragment.growColumn);
        } else {
            environmentDialog = SelectDialogFragment.newInstance("环境", null, null, new ArrayList<String>(Arrays.asList("野生·免费", "野生·收费", "养殖·收费")), SelectDialogFragment.growColumn);
        }
        environmentDialog.setListener(this);
        environmentDialog.show(activity.getFragmentManager(), "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PublishFishActivity, or this cast throws ClassCastException.
        activity = (PublishFishActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches the activity to describe mode 1 and logs event udiao024, both only while an
            // activity is attached.
            case R.id.to_new:
                if (null != activity) {
                    activity.setDescribeMode(1);
                    Map<String, Object> s = new HashMap<>();
                    s.put("name", "跳转到新版发布");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao024", s);
                }
                break;
            // Tapping the free mark toggles spottype between 1 and 0; from 2 or any other value it
            // goes to 1. Nothing changes unless checkHasLocatedImage returns true, but the
            // analytics event is sent either way.
            case R.id.mianfei_select:
                if (activity.checkHasLocatedImage()) {
                    switch (activity.publishModule.data.spottype) {
                        case 1:
                            freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            activity.publishModule.data.spottype = 0;
                            break;
                        default:
                            freeSelectView.setTextColor(getResources().getColor(R.color.main_color));
                            paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            activity.publishModule.data.spottype = 1;
                            break;
                    }
                }
                Map<String, Object> s = new HashMap<>();
                s.put("name", "点击免费共享");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao025", s);
                break;
            // Mirrors the free mark: spottype toggles between 2 and 0, and from 1 or any other
            // value it goes to 2. It also needs checkHasLocatedImage and logs udiao025 either way,
            // with a different name value.
            case R.id.shoufei_select:
                if (activity.checkHasLocatedImage()) {
                    switch (activity.publishModule.data.spottype) {
                        case 2:
                            freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            paidSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            activity.publishModule.data.spottype = 0;
                            break;
                        default:
                            freeSelectView.setTextColor(getResources().getColor(R.color.d8d8d8));
                            paidSelectView.setTextColor(getResources().getColor(R.color.main_color));
                            activity.publishModule.data.spottype = 2;
                            break;
                    }
                }
                Map<String, Object> p = new HashMap<>();
                p.put("name", "点击收费共享");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao025", p);
                break;
            // Tapping either label text only shows an explanatory toast; the spot type does not
            // change.
            case R.id.tv_shoufei:
                ToastUtils.show("其他人需要向您购买钓点");
                break;
            case R.id.tv_mianfei:
                ToastUtils.show("其他人可直接查看您的钓点");
                break;
            case R.id.relativelayout_huanjing:
                showEnvironmentDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, then added to the pager as page 0 before initViews runs, so
        // vp must already be set.
        contentView = inflater.inflate(R.layout.fragment_old_publish, container, false);
        vp.addPageView(contentView, 0);
        initViews();
        return contentView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the detached activity.
        activity = null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * While canScrollText reports the description can scroll, the parent is asked not to
     * intercept, so a drag scrolls the text and not the parent. The request is lifted on
     * ACTION_UP. Returning false still lets the EditText handle the touch for the cursor and
     * editing.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.describe) {
            if (activity.canScrollText(describeEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    public void setViewPager(NoScrollViewPager viewPager) {
        this.vp = viewPager;
    }

    /**
     * The form is filled from publishModule only when fishingId differs from "-1"; with "-1" the
     * page keeps its initial defaults.
     */
    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        if (null != activity) {
            if (!activity.fishingId.equals("-1")) {
                activity.fillOldForm(activity.publishModule);
            }
        }
    }

    /**
     * Only growColumn is handled, and only the first result entry is used. An empty first entry
     * returns before the label or data change. Text matching none of the three word pairs still
     * updates the label but leaves grow, cost and costAndGrow untouched. costAndGrow is written as
     * grow then cost joined by ";". Example: picking "养殖·收费" with value "50" gives grow 2, cost 2,
     * costAndGrow "2;2", costprice "50" and a visible price view. A null or empty value hides the
     * price view and sets costprice to "".
     */
    @Override
    public void onSelected(String column, ArrayList<String> result, String value) {
        switch (column) {
            case SelectDialogFragment.growColumn:
                if (TextUtils.isEmpty(result.get(0))) {
                    return;
                }
                environmentView.setText(result.get(0));
                if (result.get(0).contains("野生") && result.get(0).contains("免费")) {
                    activity.publishModule.data.cost = 1;
                    activity.publishModule.data.grow = 1;
                    activity.publishModule.data.costAndGrow = "1;1";
                } else if (result.get(0).contains("野生") && result.get(0).contains("收费")) {
                    activity.publishModule.data.grow = 1;
                    activity.publishModule.data.cost = 2;
                    activity.publishModule.data.costAndGrow = "1;2";
                } else if (result.get(0).contains("养殖") && result.get(0).contains("收费")) {
                    activity.publishModule.data.grow = 2;
                    activity.publishModule.data.cost = 2;
                    activity.publishModule.data.costAndGrow = "2;2";
                }
                if (!TextUtils.isEmpty(value) && value.length() > 0) {
                    costPriceView.setText(value);
                    costPriceView.setTextColor(getResources().getColor(R.color.d8d8d8));
                    activity.publishModule.data.costprice = value;
                    if (costPriceView.getVisibility() != View.VISIBLE) {
                        costPriceView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (costPriceView.getVisibility() != View.GONE) {
                        costPriceView.setVisibility(View.GONE);
                    }
                    activity.publishModule.data.costprice = "";
                }
                break;
        }
    }

    /**
     * Cancelling the picker leaves the form and data as they were.
     */
    @Override
    public void cancle() {
    }
}
