/*
 * Shows a list of strings as flex-wrapped chips in a platform DialogFragment and reports the
 * choice through SelectListener.onSelected(column, selected, value). It is built with newInstance,
 * whose arguments bundle onCreate reads back into column, title, button texts and items; the
 * listener is set with setListener before show. The column decides the behaviour. Grow, water and
 * fishweight allow one choice: water and fishweight report and dismiss at once, while grow waits
 * for OK and asks for a price when the choice contains 收费. Length and fingerling toggle up to
 * maxSelection choices that are reported on OK. The selected list is the state shared by item
 * clicks and the OK button.
 */
package com.lanvaria.udiao685216.fragment.publishfish;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.adapter.item.FishingItemSelectAdapter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;

public class SelectDialogFragment extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String growColumn = "grow";
    public static final String waterColumn = "water";
    public static final String fishWeightColumn = "fishweight";
    public static final String lengthColumn = "length";
    public static final String fingerlingColumn = "fingerling";
    public static final String costAndGrowColumn = "costAndGrow";
    /**
     * Cap on how many items the length and fingerling columns may hold in selected at once.
     */
    public static final int maxSelection = 3;
    /**
     * Holds at most one entry for single-choice columns. This same list object, not a copy, is
     * passed to onSelected.
     */
    public ArrayList<String> selected = new ArrayList<>();
    /**
     * Cleared in onDetach, so later clicks find it null and report nothing.
     */
    public SelectListener listener;

    public PublishFishActivity activity;

    //recyclerview
    public RecyclerView recyclerView;
    public FishingItemSelectAdapter itemAdapter;
    /**
     * The data argument; adapter positions index directly into it.
     */
    public ArrayList<String> items;

    //select column
    public String column;

    //tips
    public TextView hintView;
    public int gridSpan;
    public EditText costEdit;
    public View editLine;
    public ImageView titleBg;
    public TextView titleView, cancelView, okView;
    public String title, cancelText, okText;

    /**
     * value carries the typed price only for grow choices containing 收费 and is null otherwise;
     * cancle is called from the cancel button.
     */
    public interface SelectListener {
        void onSelected(String column, ArrayList<String> result, String value);

        void cancle();
    }

    /**
     * A null cancel or OK text defaults to 取消 or 确定. The "cancleText" key must match the one
     * onCreate reads.
     */
    public static SelectDialogFragment newInstance(String title, String cancelStr, String okStr, ArrayList<String> data, String column) {
        Bundle args = new Bundle();
        SelectDialogFragment fragment = new SelectDialogFragment();
        args.putString("column", column);
        args.putString("title", title);
        args.putString("cancleText", null == cancelStr ? "取消" : cancelStr);
        args.putString("okText", null == okStr ? "确定" : okStr);
        args.putStringArrayList("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PublishFishActivity) getActivity();
    }

    /**
     * When ButtonUtil.isFastClickWithin(500) returns true, the click is dropped. With no listener,
     * OK does nothing and the dialog stays open. With a listener and nothing selected, OK only
     * dismisses. A grow choice containing 收费 needs a non-blank price: "  " trims to length 0, so a
     * toast is shown and the dialog stays open. Otherwise the untrimmed text is passed on.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastClickWithin(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancle:
                if (null != listener) {
                    listener.cancle();
                }
                costEdit.setText("");
                dismiss();
                break;
            case R.id.ok:
                if (null != listener) {
                    if (selected.size() == 0) {
                        dismiss();
                        break;
                    }
                    if (SelectDialogFragment.growColumn.equals(column) && selected.get(0).contains("收费")) {
                        String cost = costEdit.getText().toString();
                        if (TextUtils.isEmpty(cost) || cost.trim().length() <= 0) {
                            ToastUtils.show("请输入收费金额");
                            return;
                        }
                        listener.onSelected(column, selected, costEdit.getText().toString());
                        dismiss();
                    } else {
                        listener.onSelected(column, selected, null);
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        column = getArguments().getString("column");
        title = getArguments().getString("title");
        cancelText = getArguments().getString("cancleText");
        okText = getArguments().getString("okText");
        items = getArguments().getStringArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_publishfish_select, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindViews(root);
        // The cancel button is hidden only when its text is blank; newInstance replaces a null
        // text with the default, so passing "  " is what hides it.
        if (null != cancelText && cancelText.trim().length() > 0) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        titleView.setText(title == null ? "" : title);
        okView.setText(okText);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        // Clearing the listener means an in-flight click after detach reports nothing.
        listener = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        View innerView = view.findViewById(R.id.item_tv);
        if (innerView instanceof TextView) {
            TextView v = (TextView) innerView;
            // Single choice: the previously chosen chip is found through indexOfItem and restored
            // to the unselected style, and the null check covers rows the adapter returns no view
            // for. Then the tapped chip is highlighted and replaces the selection.
            if (SelectDialogFragment.growColumn.equals(column) || SelectDialogFragment.waterColumn.equals(column) || SelectDialogFragment.fishWeightColumn.equals(column)) {
                if (selected.size() >= 1) {
                    int pos = indexOfItem(selected.get(0));
                    if (-1 != pos) {
                        TextView tv = (TextView) adapter.getViewByPosition(pos, R.id.item_tv);
                        if (null != tv) {
                            tv.setBackgroundResource(R.drawable.corner_12_f5f6ff);
                            tv.setTextColor(getResources().getColor(R.color.normal_black));
                        }
                    }
                }
                v.setBackgroundResource(R.drawable.corner_12_00c0ff);
                v.setTextColor(getResources().getColor(R.color.normal_white));
                selected.clear();
                selected.add(items.get(position));
                // For grow, the price field and its line are shown only when the new choice
                // contains 收费, and hidden again when it does not.
                if (SelectDialogFragment.growColumn.equals(column)) {
                    if (selected.get(0).contains("收费")) {
                        if (costEdit.getVisibility() != View.VISIBLE) {
                            costEdit.setVisibility(View.VISIBLE);
                        }
                        if (editLine.getVisibility() != View.VISIBLE) {
                            editLine.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (costEdit.getVisibility() != View.GONE) {
                            costEdit.setVisibility(View.GONE);
                        }
                        if (editLine.getVisibility() != View.GONE) {
                            editLine.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Water and fishweight report at once and close, without waiting for OK.
                    if (null != listener) {
                        listener.onSelected(column, selected, null);
                        dismiss();
                    }
                }
            } else if (SelectDialogFragment.lengthColumn.equals(column)) {
                if (selected.size() > 0) {
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.get(i).equals(items.get(position))) {
                            int pos = indexOfItem(items.get(position));
                            resetItemStyle(adapter, pos);
                            selected.remove(i);
                            return;
                        }
                    }
                }
                if (selected.size() >= maxSelection) {
                    ToastUtils.show("最多选择三个，再次点击取消");
                } else if (selected.size() < maxSelection && selected.size() >= 0) {
                    v.setBackgroundResource(R.drawable.corner_12_00c0ff);
                    v.setTextColor(getResources().getColor(R.color.normal_white));
                    selected.add(items.get(position));
                }
            } else if (SelectDialogFragment.fingerlingColumn.equals(column)) {
                if (selected.size() > 0) {
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.get(i).equals(items.get(position))) {
                            int pos = indexOfItem(items.get(position));
                            resetItemStyle(adapter, pos);
                            selected.remove(i);
                            return;
                        }
                    }
                }
                if (selected.size() >= maxSelection) {
                    ToastUtils.show("最多选择三个，再次点击取消");
                } else if (selected.size() < maxSelection && selected.size() >= 0) {
                    v.setBackgroundResource(R.drawable.corner_12_00c0ff);
                    v.setTextColor(getResources().getColor(R.color.normal_white));
                    selected.add(items.get(position));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            // The window takes 85% of the display width with wrapped height; a 1080 px wide
            // display gives 918 px.
            int width = (int) (metrics.widthPixels * 0.85);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    private void bindViews(View view) {
        hintView = view.findViewById(R.id.tv_duoxuan_hint);
        // The multi-select hint is shown only for the length and fingerling columns.
        if (lengthColumn.equals(column) || fingerlingColumn.equals(column)) {
            if (hintView.getVisibility() != View.VISIBLE) {
                hintView.setVisibility(View.VISIBLE);
            }
        } else {
            if (hintView.getVisibility() != View.GONE) {
                hintView.setVisibility(View.GONE);
            }
        }
        costEdit = view.findViewById(R.id.costprice);
        editLine = view.findViewById(R.id.edit_line);
        titleBg = view.findViewById(R.id.title_bg);
        ShowImageUtils.showResourceWithTransform(R.drawable.publish_select_bg, titleBg);
        titleView = view.findViewById(R.id.title_tv);

        cancelView = view.findViewById(R.id.cancle);
        cancelView.setOnClickListener(this);
        okView = view.findViewById(R.id.ok);
        okView.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerview_data);

        new GridLayoutManager(getActivity(), 3);
        // The flexbox manager lays chips in rows and wraps to the next row when one is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<String> modules = items;
        // Each chip gets a third of the dialog width minus 40 dp. Example: screenWidth 1080 gives
        // 918; if dpToPx returns 120, then 798 / 3 = 266 px.
        int recyclerWidth = ((int) (ScreenUtil.screenWidth * 0.85)) - DensityUtil.dpToPx(App.instance.getContext(), 40.0F);
        int itemWidth = recyclerWidth / 3;
        itemAdapter = new FishingItemSelectAdapter(R.layout.item_publish_select, modules, itemWidth);

        itemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(itemAdapter);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 for a null value or null/empty items; otherwise the first equal entry's index, so
     * duplicate strings always resolve to their first position.
     */
    private int indexOfItem(String value) {
        if (null == value) {
            return -1;
        }
        if (null == items || items.isEmpty()) {
            return -1;
        }
        return items.indexOf(value);
    }

    /**
     * A position of -1 is ignored; otherwise the chip at that position gets the unselected
     * background and black text.
     */
    private void resetItemStyle(BaseQuickAdapter adapter, int pos) {
        if (-1 != pos) {
            TextView tv = (TextView) adapter.getViewByPosition(pos, R.id.item_tv);
            tv.setBackgroundResource(R.drawable.corner_12_f5f6ff);
            tv.setTextColor(getResources().getColor(R.color.normal_black));
        }
    }
}
