/*
 * Drop-down panel for choosing a fishing-spot distance or district. Every choice is written to the
 * range of the shared FishingSpotListparam instance. The panel has two modes that share one list:
 * range mode shows the preset distances plus a box for typing kilometres, and district mode shows
 * the district names. A list click or the confirm button stores the range, dismisses the popup and
 * calls confirmListener. setConfirmListener must therefore be called before the user can choose,
 * since both paths call it without a null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.FishingSpotRangeAdapter;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.pickerview.util.SoftInputUtil;
import com.elreria.baselib.widget.DrawableTextView;

import java.util.ArrayList;

/**
 * @desc 钓场距离选择展示面板
 */
public class FishingSpotRangePopup extends BasePopup {

    public static final int MODE_RANGE = 0;
    public static final int MODE_DISTRICT = 1;
    /**
     * Static list shared by every instance. The click handler maps positions 0, 1 and 2 to the
     * stored ranges "0", "10" and "20".
     */
    public static ArrayList<String> RANGE_OPTIONS = new ArrayList<>();

    static {
        RANGE_OPTIONS.add("全城");
        RANGE_OPTIONS.add("10公里");
        RANGE_OPTIONS.add("20公里");
    }

    /**
     * Decides how a list click is read: in MODE_RANGE the position picks a preset, and in
     * MODE_DISTRICT the clicked text itself becomes the range.
     */
    public int mode = MODE_RANGE;
    public ConstraintLayout editRangeLayout;
    public DrawableTextView rangeTab;
    public DrawableTextView districtTab;
    public EditText rangeInput;
    public FishingSpotRangeAdapter rangeAdapter;
    public ArrayList<String> districts;
    public View emptyView;
    public DismissListener dismissListener;

    public ImageView backgroundImage;
    public TextView confirmButton;

    public View anchorView;

    public FishingSpotRangePopup(Context context, ArrayList<String> districts, View anchor) {
        super(context, R.layout.popup_fishingspot_range, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchor;
        this.districts = districts;
        initViews();
    }

    private void initViews() {
        View view = getContentView();
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        editRangeLayout = view.findViewById(R.id.cl_edit_range);
        rangeTab = view.findViewById(R.id.tv_range);
        districtTab = view.findViewById(R.id.tv_district);
        rangeInput = view.findViewById(R.id.et_input_range);
        emptyView = view.findViewById(R.id.view_empty);
        // The hint starts with three spaces. The span over character 0 replaces the first space
        // with the edit icon, and the other two spaces separate the icon from the text.
        SpannableString ss = new SpannableString("   请输入公里数");
        Drawable d = context.getResources().getDrawable(R.drawable.icon_edit);
        d.setBounds(0, 0, DensityUtil.dpToPx(context, 14), DensityUtil.dpToPx(context, 17));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rangeInput.setHint(ss);
        backgroundImage = view.findViewById(R.id.iv_bg);
        confirmButton = view.findViewById(R.id.tv_confirm);
        // A stored range other than "0", "10" or "20" is taken as a custom distance. The confirm
        // button is lit and, if the value parses as an integer, it is prefilled. A district name
        // fails to parse and leaves the box empty, so the check after switchMode turns the button
        // off again.
        if (!FishingSpotListparam.getFishSpotListParamInstance().getRange().equals("10") && !FishingSpotListparam.getFishSpotListParamInstance().getRange().equals("20") && !FishingSpotListparam.getFishSpotListParamInstance().getRange().equals("0")) {
            updateConfirmState(true);
            try {
                Integer.parseInt(FishingSpotListparam.getFishSpotListParamInstance().getRange());
                rangeInput.setText("" + FishingSpotListparam.getFishSpotListParamInstance().getRange());
            } catch (NumberFormatException e) {
            }
        }
        // The decimal flag allows a '.' key on the keyboard, but the filter below drops a '.'
        // input.
        rangeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter drops a typed "." and drops any edit whose end is at position 3 or later, so
        // appending stops at three digits. For example, with "12" typed, dend = 2 allows a third
        // digit, and the next one has dend = 3 and is rejected. A "0" typed at position 0 is also
        // dropped, so the text cannot start with zero. Returning null accepts the input unchanged.
        rangeInput.setFilters(new InputFilter[]{new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".")) {
                    return "";
                }
                //限制输入长度
                if (dend >= 3) {
                    return "";
                }
                //不能以 0 开头
                if (dstart == 0 && source.toString().equals("0")) {
                    return "";
                }
                return null;
            }
        }});
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box does nothing, so tapping the greyed button keeps the popup open.
                if (rangeInput.getText().toString().isEmpty()) {
                    return;
                }
                // The typed digits are stored as they are, as the range string.
                FishingSpotListparam.getFishSpotListParamInstance().setRange(rangeInput.getText().toString());
                rangeAdapter.notifyDataSetChanged();
                SoftInputUtil.hideSoftInput(context, rangeInput);
                getPopupWindow().dismiss();
                // Here the listener runs after dismiss, whereas the list-click path calls it
                // before dismiss.
                confirmListener.onConfirm();
            }
        });
        rangeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeInput.setCursorVisible(true);
            }
        });
        rangeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text lights the button. Clearing the text does not grey it again
                // here; only updateConfirmState(false) does that.
                if (s.length() != 0) {
                    updateConfirmState(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        rangeAdapter = new FishingSpotRangeAdapter(false);
        rangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (mode) {
                    case MODE_RANGE:
                        switch (position) {
                            case 0:
                                FishingSpotListparam.getFishSpotListParamInstance().setRange("0");
                                // updateConfirmState(false) also empties the input box, so picking
                                // a preset discards a typed distance.
                                updateConfirmState(false);
                                break;
                            case 1:
                                FishingSpotListparam.getFishSpotListParamInstance().setRange("10");
                                updateConfirmState(false);
                                break;
                            case 2:
                                FishingSpotListparam.getFishSpotListParamInstance().setRange("20");
                                updateConfirmState(false);
                                break;
                        }
                        break;
                    case MODE_DISTRICT:
                        // In district mode the district name itself is stored as the range, and
                        // the confirm button state is left unchanged.
                        FishingSpotListparam.getFishSpotListParamInstance().setRange(rangeAdapter.getData().get(position));
                        break;
                }
                rangeAdapter.notifyDataSetChanged();
                confirmListener.onConfirm();
                getPopupWindow().dismiss();
            }
        });
        recyclerView.setAdapter(rangeAdapter);
        rangeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(MODE_RANGE);
            }
        });
        districtTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no districts the tab only shows a toast, and the popup stays in its current
                // mode.
                if (districts == null || districts.size() == 0) {
                    ToastUtils.show("暂无该地区信息");
                    return;
                }
                switchMode(MODE_DISTRICT);
            }
        });
        switchMode(MODE_RANGE);
        // This call is guarded because updateConfirmState(false) clears the input and would wipe a
        // prefilled custom distance.
        if (rangeInput.getText().toString().isEmpty()) {
            updateConfirmState(false);
        }
        popupWindow.setAnimationStyle(R.style.animTranslate_top);
    }

    public void showAtAnchor() {
        // Shows the popup directly below anchorView with no offset.
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Records the mode for the click handler, gives the adapter its list and exact-match flag, and
     * swaps the tab visuals. The selected tab gets the empty background and the triangle icon, and
     * the other tab gets the grey background.
     */
    private void switchMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_RANGE:
                // Range mode passes false for exact matching and shows the preset list and the
                // input area.
                rangeAdapter.setRangeMatchExact(false);
                rangeAdapter.setNewData(RANGE_OPTIONS);
                editRangeLayout.setVisibility(View.VISIBLE);
                emptyView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                rangeTab.setBackground(context.getResources().getDrawable(com.elreria.baselib.R.drawable.empty_drawable));
                districtTab.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_round6_top));
                districtTab.setDrawableLeft(context.getResources().getDrawable(com.elreria.baselib.R.drawable.empty_drawable));
                rangeTab.setDrawableLeft(context.getResources().getDrawable(R.drawable.blue_trangle));
                break;
            case MODE_DISTRICT:
                // District mode passes true for exact matching, hides the input area and shows the
                // district list.
                rangeAdapter.setRangeMatchExact(true);
                editRangeLayout.setVisibility(View.GONE);
                emptyView.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_round6_top));
                districtTab.setBackground(context.getResources().getDrawable(com.elreria.baselib.R.drawable.empty_drawable));
                rangeTab.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_round6));
                districtTab.setDrawableLeft(context.getResources().getDrawable(R.drawable.blue_trangle));
                rangeTab.setDrawableLeft(context.getResources().getDrawable(com.elreria.baselib.R.drawable.empty_drawable));
                rangeAdapter.setNewData(districts);
                break;
        }
    }

    /**
     * true paints the button and its background blue with white text. false paints them grey and
     * also clears the input text.
     */
    private void updateConfirmState(boolean turnOn) {
        if (turnOn) {
            backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_blue_circle_round4));
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_round4c));
            confirmButton.setTextColor(Color.WHITE);
        } else {
            rangeInput.setText("");
            backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_gray_circle_round4));
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_round_4c));
            confirmButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Called by both selection paths with no null check.
     */
    public ConfirmCallback confirmListener;

    public void setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

}
