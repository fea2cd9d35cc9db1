/*
 * Stand-in for CityPicker (com.zaaach:citypicker, not served; the app used a fork that takes the whole city
 * list, the current city and history cities): a full-screen dialog with a search box, the current and
 * located city, history and hot cities, and every city under its index letter.
 */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPicker {

    public static final String LOCATING = "正在定位…";

    private final FragmentActivity activity;
    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private List<City> allCities = new ArrayList<>();
    private String currentCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private List<HistoryCity> historyCities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setAllCities(List<? extends City> cities) {
        // The city list comes only from this call and stays empty until it is set; stock
        // CityPicker reads its cities from the database it bundles.
        this.allCities = cities == null ? new ArrayList<>() : new ArrayList<>(cities);
        return this;
    }

    public CityPicker setCurrentCity(String city) {
        this.currentCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        // A null or empty list drops the hot section in this stub; stock CityPicker fills in its
        // own default hot cities instead.
        this.hotCities = cities == null ? new ArrayList<>() : cities;
        return this;
    }

    public CityPicker setHistoryCities(List<HistoryCity> cities) {
        this.historyCities = cities == null ? new ArrayList<>() : cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(activity.getSupportFragmentManager(), "CityPicker");
    }

    /** The picker screen. Rows are section titles (String) or cities. */
    public static class PickerDialog extends DialogFragment {
        CityPicker picker;
        private final List<Object> rows = new ArrayList<>();
        private BaseAdapter adapter;
        private boolean picked;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // recreated without its picker: nothing to show
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            dialog.setContentView(buildView());
            if (picker.enableAnimation && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            dialog.setOnShowListener(d -> {
                if (picker.onPickListener != null) picker.onPickListener.onShow();
            });
            return dialog;
        }

        private View buildView() {
            LinearLayout root = new LinearLayout(requireContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(requireContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(24, 16, 24, 16);
            EditText search = new EditText(requireContext());
            search.setHint("输入城市名或拼音");
            search.setSingleLine(true);
            bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView cancel = new TextView(requireContext());
            cancel.setText("取消");
            cancel.setPadding(24, 16, 0, 16);
            cancel.setOnClickListener(v -> {
                if (picker.onPickListener != null) picker.onPickListener.onCancel();
                dismissAllowingStateLoss();
            });
            bar.addView(cancel);
            root.addView(bar);

            ListView list = new ListView(requireContext());
            adapter = new RowAdapter();
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    fillRows(s.toString().trim());
                }
            });
            fillRows("");
            return root;
        }

        private void fillRows(String query) {
            rows.clear();
            if (query.isEmpty()) {
                if (picker.currentCity != null && !picker.currentCity.isEmpty()) {
                    rows.add("当前：" + picker.currentCity);
                }
                rows.add("定位城市");
                rows.add(picker.locatedCity != null ? picker.locatedCity : new LocatedCity(LOCATING, "", "", ""));
                if (!picker.historyCities.isEmpty()) {
                    rows.add("历史访问");
                    rows.addAll(picker.historyCities);
                }
                if (!picker.hotCities.isEmpty()) {
                    rows.add("热门城市");
                    rows.addAll(picker.hotCities);
                }
                List<City> sorted = new ArrayList<>(picker.allCities);
                Collections.sort(sorted, (x, y) -> x.getSection().compareTo(y.getSection()));
                String section = null;
                for (City city : sorted) {
                    if (!city.getSection().equals(section)) {
                        section = city.getSection();
                        rows.add(section);
                    }
                    rows.add(city);
                }
            } else {
                String q = query.toLowerCase();
                for (City city : picker.allCities) {
                    String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
                    if ((city.getName() != null && city.getName().contains(query)) || pinyin.startsWith(q)) {
                        rows.add(city);
                    }
                }
                if (rows.isEmpty()) {
                    rows.add("抱歉，暂未找到相关城市");
                }
            }
            adapter.notifyDataSetChanged();
        }

        private void onRowClick(int position) {
            Object row = rows.get(position);
            if (!(row instanceof City)) {
                return;
            }
            City city = (City) row;
            if (city instanceof LocatedCity && LOCATING.equals(city.getName())) {
                if (picker.onPickListener != null) picker.onPickListener.onLocate();
                return;
            }
            picked = true;
            if (picker.onPickListener != null) picker.onPickListener.onPick(position, city);
            dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker != null && !picked && picker.onPickListener != null) picker.onPickListener.onCancel();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (picker != null && picker.onPickListener != null) picker.onPickListener.onDismiss();
        }

        private final class RowAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return rows.get(position) instanceof City ? 1 : 0;
            }

            @Override
            public boolean isEnabled(int position) {
                return rows.get(position) instanceof City;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                Object row = rows.get(position);
                if (row instanceof City) {
                    view.setText(((City) row).getName());
                    view.setTextColor(0xFF333333);
                    view.setTextSize(15);
                    view.setBackgroundColor(Color.WHITE);
                    view.setPadding(40, 28, 40, 28);
                } else {
                    view.setText((String) row);
                    view.setTextColor(0xFF999999);
                    view.setTextSize(13);
                    view.setBackgroundColor(0xFFF4F4F4);
                    view.setPadding(40, 12, 40, 12);
                }
                return view;
            }
        }
    }
}
