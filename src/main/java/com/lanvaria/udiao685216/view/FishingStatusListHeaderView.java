/*
 * Shows a fishing-status summary line and a chart of fishing conditions for one city, inside a
 * data-bound header layout. loadFishingStatus requests the curve; a non-empty reply is stored in
 * chartModule and drawn by setupChart, while an empty reply or a failure hides the chart behind
 * the empty views. setupChart styles both axes and then calls setData, which turns each record's
 * score into a level from 1 to 5. Each chart entry keeps its record, so the x-axis formatter can
 * read the day from the shared entries list. setupChart reads chartModule, so it can only run
 * after a successful load has set it.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.FishingStatusChartModule;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FishingStatusReportModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.util.ArrayList;

import unnamed.LayoutStatusHeaderBinding;
import unnamed.RequestCallback;

public class FishingStatusListHeaderView extends RelativeLayout {

    /**
     * With more than five records, at most five points show at once and the chart can be dragged
     * sideways.
     */
    public static final int MAX_VISIBLE_X_COUNT = 5;
    /**
     * The left axis runs from 1 to 6 with six evenly spaced labels. Levels 1 to 5 get the five
     * quality words and the top label 6 stays blank.
     */
    public static final int MAX_Y_LABEL_COUNT = 6;

    public LayoutStatusHeaderBinding binding;
    /**
     * Rebuilt on each setData call. Because an entry's x value equals its index, the x-axis
     * formatter can use the x value to look up the entry.
     */
    public ArrayList<Entry> entries = new ArrayList<>();
    public FishingStatusReportModule fishingStatusReport;
    public FishingStatusChartModule chartModule;

    /**
     * Changes only when loadFishingStatus gets a usable id. A later call with "-1" or "" keeps the
     * old value.
     */
    public String cityId = "";

    public String getCityId() {
        return cityId;
    }

    public FishingStatusListHeaderView(Context context) {
        super(context);
        inflateBinding();
    }

    public void setFishingStatus(FishingStatusReportModule fishingStatusReport) {
        this.fishingStatusReport = fishingStatusReport;
        // A state of "0" shows the placeholder text. Any other state joins text, state and level,
        // so text "T", state "2" and level "3" give "T: 2 3".
        if (fishingStatusReport.getData().getState().equals("0")) {
            binding.statusText.setText("暂无鱼情播报");
        } else {
            binding.statusText.setText(fishingStatusReport.getData().getText() + ": " + fishingStatusReport.getData().getState() + " " + fishingStatusReport.getData().getLevel());
        }

    }

    private void inflateBinding() {
        // Passing true attaches the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_status_header, this, true);
    }

    /**
     * With a city id that is neither "-1" nor empty, the id is stored and the code is sent as
     * empty. Otherwise the city code is sent. The cityId argument is passed to the request as
     * given in both cases.
     */
    public void loadFishingStatus(String cityCode, String cityId) {
        String code = "";
        code += cityCode;
        // A valid city id takes precedence over the city code
        if (!cityId.equals("-1") && !cityId.isEmpty()) {
            this.cityId = "";
            this.cityId += cityId;
            code = "";
        }

        RequestCenter.getFishingStatusCurve(code, cityId, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                FishingStatusChartModule result = (FishingStatusChartModule) o;
                // A null result, null data or an empty list is handled exactly like a failed
                // request.
                if (result == null || result.getData() == null || result.getData().size() == 0) {
                    binding.chart.setVisibility(GONE);
                    binding.emptyView.setVisibility(VISIBLE);
                    binding.emptyTip.setVisibility(VISIBLE);
                } else {
                    // Must be set before setupChart, which reads it throughout.
                    chartModule = result;
                    binding.chart.setVisibility(VISIBLE);
                    binding.emptyView.setVisibility(GONE);
                    binding.emptyTip.setVisibility(GONE);
                    setupChart();
                }
            }

            @Override
            public void onFailure(Object o) {
                binding.chart.setVisibility(GONE);
                binding.emptyView.setVisibility(VISIBLE);
                binding.emptyTip.setVisibility(VISIBLE);
            }
        });
    }

    private void setupChart() {
        // Extra padding around the plot, in the order left, top, right, bottom.
        binding.chart.setExtraOffsets(7, 0, 30, 20);
        binding.chart.setSelectType(1);
        binding.chart.setBackground(getResources().getDrawable(R.drawable.bg_fishingstatus_item));
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        binding.chart.getLegend().setEnabled(false);

        binding.chart.getAxisRight().setEnabled(false);
        YAxis axisLeft = binding.chart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setXOffset(8f);
        axisLeft.setAxisMinimum(1f);
        axisLeft.setAxisMaximum((float) MAX_Y_LABEL_COUNT);
        axisLeft.setLabelCount(MAX_Y_LABEL_COUNT, true);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.parseColor("#fff5f5f5"));
        axisLeft.setZeroLineColor(Color.parseColor("#fff5f5f5"));
        axisLeft.setTextColor(Color.parseColor("#666666"));
        axisLeft.setAxisLineColor(Color.parseColor("#fff5f5f5"));
        axisLeft.setValueFormatter(new ValueFormatter() {
            public final String[] labels = new String[]{
                    "极差", "差", "一般", "好", "极好"
            };

            @Override
            public String getFormattedValue(float value) {
                // The axis value is shifted to a zero-based index, so 1 gives labels[0] and 6
                // gives index 5. Index 5 equals the array length, so the label is "".
                int index = (int) value - 1;
                return index < labels.length ? labels[index] : "";
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.parseColor("#FFF5F5F5"));
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(11.0f);
        // More than five records use five x labels. Otherwise the label count is size minus one,
        // so four records ask for three labels, and the minimum is set to match.
        if (chartModule.getData().size() > 5) {
            xAxis.setLabelCount(MAX_VISIBLE_X_COUNT);
        } else {
            xAxis.setAxisMinLabels(chartModule.getData().size() - 1);
            xAxis.setLabelCount(chartModule.getData().size() - 1);
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only positions inside entries get a label, and the float is cast back to the
                // record's index.
                if (value >= 0 && value < entries.size()) {
                    FishingStatusChartModule.DataBean data = (FishingStatusChartModule.DataBean) entries.get((int) value).getData();
                    if (data == null)
                        return "";
                    // Drop everything up to the first '-'
                    String formatString = data.getDay().trim();
                    String retVal = data.getDay().trim();
                    // Keeps the text after the first '-', so " x-y " gives "y". With no '-' the
                    // index is -1, and substring(0) returns the whole trimmed day.
                    retVal = retVal.substring(formatString.indexOf("-") + 1, formatString.length());
                    return retVal;
                }
                return "";
            }
        });

        // Fills entries and the chart data before the visible range is limited, because the
        // library works out that range from data already set.
        setData(chartModule.getData());

        if (chartModule.getData().size() > 5) {
            binding.chart.setVisibleXRangeMaximum(MAX_VISIBLE_X_COUNT);
        }


        binding.chart.setNoDataText("");
        binding.chart.invalidate();

        // Scrolls to the end of the data so the latest points are in view.
        binding.chart.moveViewToX(chartModule.getData().size());
        binding.chart.setTouchEnabled(true);
    }

    /**
     * Maps a 0 to 100 style score to a level, for example 95→5, 85→4, 70→3, 45→2 and 10→1. NaN or
     * negative scores fail every check and give 1.
     */
    private int scoreToLevel(float score) {
        if (score >= 90) {
            return 5;
        }
        if (score >= 80 && score < 90) {
            return 4;
        } else if (score >= 60 && score < 80) {
            return 3;
        } else if (score >= 30 && score < 60) {
            return 2;
        }
        return 1;
    }

    private void setData(ArrayList<FishingStatusChartModule.DataBean> dataBeanArrayList) {
        entries.clear();

        for (int i = 0; i < dataBeanArrayList.size(); i++) {
            // Each value string is parsed with Float.valueOf, and text that is not a number throws
            // NumberFormatException. The entry stores the index, the level, an icon and the record
            // itself.
            entries.add(new Entry(i, scoreToLevel(Float.valueOf(dataBeanArrayList.get(i).getValue())), getResources().getDrawable(R.drawable.icon_fish), dataBeanArrayList.get(i)));
        }
        // On a repeat load the existing data set is reused: its entries are swapped and the data
        // and chart are told of the change.
        if (binding.chart.getData() != null &&
                binding.chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) binding.chart.getData().getDataSetByIndex(0);
            set1.setEntries(entries);
            set1.notifyDataSetChanged();
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(entries, "图表。。。");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FF0066FF"));
            set1.setCircleColor(Color.parseColor("#FF0066FF"));
            set1.setValueTextColor(Color.parseColor("#FF0066FF"));
            set1.setLineWidth(3f);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(3f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(11f);
            set1.disableDashedLine();
            set1.disableDashedHighlightLine();
            set1.setDrawFilled(true);

            // API 18 and later fill under the line with a gradient drawable. Older versions use a
            // transparent fill.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_blue));
            } else {
                set1.setFillColor(Color.TRANSPARENT);
            }
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet lineDataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which is 1, so it covers the
                    // area down to the bottom of the plot.
                    return binding.chart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            binding.chart.setData(data);
        }
    }

}
