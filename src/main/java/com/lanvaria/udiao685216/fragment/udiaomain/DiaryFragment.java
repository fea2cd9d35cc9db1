/*
 * Shows the fishing diary home screen: the selected date, that day's count and weight, a
 * horizontal list of totals, a scrollable catch curve, and check-in and share buttons. onResume
 * calls loadHomeData, which either loads today's data directly or hands off to updateDateDisplay
 * for another date picked in the calendar dialog. Both paths chain requests: home data first, then
 * the curve, then renderHomeAndChart and setupChart to draw it. The fields selectedDate, todayId
 * and chartEntries are shared state that the click handlers read later, so they must be set before
 * a record or history page is opened.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DiaryChartModule;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.DakaEditActivity;
import com.lanvaria.udiao685216.activity.DakaInfoActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.fragment.diary.SelectCalendarFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.DiaryBean;
import com.lanvaria.udiao685216.module.DiaryHomeModule;
import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.ImageUtil;
import com.elreria.baselib.widget.calendarview.Calendar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.DiaryResult;
import unnamed.FragmentDiaryBinding;
import com.bumptech.glide.RequestBuilder;
import unnamed.HistoryAdapter;
import unnamed.ItemBinder;
import unnamed.ListDivider;
import unnamed.Parameter;
import unnamed.RequestCallback;

public class DiaryFragment extends BaseFragment {
    /**
     * Upper bound on x-axis labels and on the visible x range once the curve has more points than
     * this.
     */
    public static final int maxVisibleLabels = 6;

    @Parameter
    public ShopBannerMoudle banner;

    public FragmentDiaryBinding binding;

    /**
     * "0" means the selected day has no record; openDayRecord then opens the web history page for
     * that day instead of the detail screen.
     */
    public String todayId = "0";
    /**
     * Date the screen is showing; it starts as today in onCreateView and is replaced by the
     * calendar dialog.
     */
    public com.elreria.baselib.widget.calendarview.Calendar selectedDate;

    /**
     * Lower bound of the left axis; the fill formatter also closes the area down to it.
     */
    public int axisMinimum = 0;
    /**
     * Largest fish count in the current curve, reset to 1 before each scan so the axis never
     * collapses when all counts are zero.
     */
    public long maxFishCount = 1L;
    /**
     * Fixed number of left-axis labels; it also serves as the divisor for chartOffset and the axis
     * headroom.
     */
    public float labelCount = 10.0F;
    /**
     * Amount added to every plotted y value, and the y of the two padding points at each end of
     * the curve.
     */
    public float chartOffset = 1.0F;
    /**
     * Set true only by a single tap and false by every other gesture, so dragging the curve does
     * not open a record.
     */
    public boolean chartSelectable = false;
    /**
     * Entries of the current curve, indexed by x value; the x-axis formatter and moveChartToDay
     * read them.
     */
    public ArrayList<Entry> chartEntries;
    /**
     * Lets the empty-data placeholder be set up once; later empty responses leave the views as
     * they are.
     */
    public boolean firstLoad = true;

    public interface ResultCallback {
        void onResult(DiaryResult result);
    }

    public static DiaryFragment newInstance() {
        return new DiaryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets selectedDate to today, wires the totals list and the buttons, and leaves data loading
     * to onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (FragmentDiaryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_diary, container, false);
        // The date is split into year, month and day strings so the calendar object can be built
        // from integers.
        Date date = new Date();
        String formatDate = new SimpleDateFormat("yyyy年MM月dd日").format(date).toString();
        String formatYear = new SimpleDateFormat("yyyy").format(date).toString();
        String formatMonth = new SimpleDateFormat("MM").format(date).toString();
        String formatDay = new SimpleDateFormat("dd").format(date).toString();
        // setCurrentDay(true) marks this date as today for later isToday checks.
        selectedDate = new Calendar();
        selectedDate.setDay(Integer.parseInt(formatDay));
        selectedDate.setMonth(Integer.parseInt(formatMonth));
        selectedDate.setYear(Integer.parseInt(formatYear));
        selectedDate.setCurrentDay(true);
        binding.dateText.setText(formatDate);


        // The totals list scrolls horizontally, with a drawable divider between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ListDivider mDivider = new ListDivider(getActivity(), RecyclerView.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_divide);
        mDivider.setDrawable(drawable);
        binding.historyList.addItemDecoration(mDivider);
        binding.historyList.setLayoutManager(layoutManager);
        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), new ItemBinder() {
            @Override
            public void bind(ViewDataBinding binding, Object module, int position) {
                DiaryHomeModule.DataBean.TotalBean bean = (DiaryHomeModule.DataBean.TotalBean) module;

                String type = bean.getTitle();
                // Titles map to history-note types: monthly total opens type "1", yearly "0",
                // overall "3"; any other title does nothing.
                switch (type) {
                    case "月累计":
                        openHistoryNote("1");
                        break;
                    case "年累计":
                        openHistoryNote("0");
                        break;
                    case "总累计":
                        openHistoryNote("3");
                        break;
                }
            }
        });
        // An empty no-data text keeps the chart blank until the curve data arrives.
        binding.chart.setNoDataText("");
        binding.chart.invalidate();
        binding.historyList.setAdapter(historyAdapter);
        // Listeners are attached here once; they read selectedDate and todayId when clicked, so
        // they always see the current values.
        onViewClicked();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Pending viewport moves queued by moveViewToX are cleared before the view goes away.
        binding.chart.clearAllViewportJobs();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLazyLoad(View rootView, Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes any progress dialog still open from shareDiary, then reloads the data for the
        // selected date.
        dismissProgressDialog();
        loadHomeData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Attaches a click listener to each button; every listener is a thin wrapper over a method
     * further down.
     */
    public void onViewClicked() {
        binding.punchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle paramsBundle = new Bundle();
                DiaryBean resultIntent = new DiaryBean();
                // The pattern fixes the time at 07:00, so formatting the selected day gives that
                // day's morning as text.
                SimpleDateFormat sf7 = new SimpleDateFormat("yyyy-MM-dd 07:00");
                String times7 = sf7.format(selectedDate.getTimeMillis());
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                try {
                    // Parsing with the HH:mm pattern turns the text back into epoch milliseconds
                    // at 07:00 local time on the selected day; if that fails, the bean is sent
                    // without a select time.
                    Long times3 = Long.parseLong(String.valueOf(sf.parse(times7).getTime()));
                    if (System.currentTimeMillis() < times3) {
                        resultIntent.setSelectTime(times3);
                    } else {
                        resultIntent.setSelectTime(times3);
                    }
                } catch (Exception ex) {
                    System.out.println("参数为空！");
                }
                // The bean goes to the edit screen under the key "daka_intent".
                paramsBundle.putSerializable("daka_intent", resultIntent);
                AppManager.Companion.getInstance().startActivity(DiaryFragment.this.getActivity(), DakaEditActivity.class, paramsBundle);
            }
        });
        // The record card and its info view both open the same record, using the id from the last
        // data load.
        binding.todayRecordCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDayRecord(DiaryFragment.this.todayId, null);
            }
        });
        binding.todayRecordInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDayRecord(DiaryFragment.this.todayId, null);
            }
        });

        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarPicker();
            }
        });

        // The history entry and the "more" link both open the overall history, type "3".
        binding.historyEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHistoryNote("3");
            }
        });

        binding.historyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHistoryNote("3");
            }
        });

        // Each share button passes a label string that shareDiary compares against its four fixed
        // labels.
        binding.wechatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDiary("微信");
            }
        });

        binding.qqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDiary("QQ");
            }
        });

        binding.momentsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDiary("朋友圈");
            }
        });

        binding.weiboShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDiary("微博");
            }
        });
    }

    /**
     * Posting defers the scroll until after the current layout pass, so fullScroll sees the final
     * content height.
     */
    public void scrollToBottom() {
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Shows the calendar dialog preset to selectedDate; any change is applied when the dialog is
     * destroyed.
     */
    private void showCalendarPicker() {
        final SelectCalendarFragment calendarFragment = SelectCalendarFragment.newInstance(selectedDate);
        getActivity().getSupportFragmentManager().beginTransaction().add(calendarFragment, "").commitAllowingStateLoss();
        // The listener is attached after the commit, before the dialog can deliver a selection.
        calendarFragment.setListener(new SelectCalendarFragment.CalendarSelectListener() {
            @Override
            public void onDateSelected(com.elreria.baselib.widget.calendarview.Calendar calendar) {
                // The date is only stored here; the screen refresh runs in onDestroy, which
                // follows the dismiss.
                selectedDate = calendar;
                calendarFragment.dismiss();
            }

            // Runs whenever the dialog is destroyed, with or without a new selection, so the
            // screen reloads for whatever selectedDate holds.
            @Override
            public void onDestroy() {
                updateDateDisplay();
            }
        });
    }

    /**
     * An id of "0" means no record, so the web history page opens for one day; otherwise the
     * detail screen opens with the id.
     */
    private void openDayRecord(String id, String day) {
        // Throws if id is null, so callers pass todayId or an id already checked for null.
        if (id.equals("0")) {
            RequestParams params = new RequestParams();
            params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
            params.addParam("device", App.instance.getDevice());
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
            // A null day falls back to selectedDate as yyyy-MM-dd; day, starttime and endtime get
            // the same value, so the query covers exactly one day with type "2".
            params.addParam("day", day == null ? formatDay.format(selectedDate.getTimeMillis()) : day.trim());
            params.addParam("type", "2");
            params.addParam("starttime", day == null ? formatDay.format(selectedDate.getTimeMillis()) : day.trim());
            params.addParam("endtime", day == null ? formatDay.format(selectedDate.getTimeMillis()) : day.trim());
            // The parameters are encoded into the query string of the historynote URL, which the
            // web activity opens in mode 2.
            String baseUrl = CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "daka/historynote", params);
            CommonAgentWebActivity.start(getActivity(), 2, baseUrl);
        } else {
            DakaInfoActivity.start(getContext(), id + "");
        }

    }

    /**
     * Loads and shows the data for selectedDate, which may be any date picked in the calendar.
     */
    private void updateDateDisplay() {
        final String selectedMonth = selectedDate.getMonth() < 10
                ? "0" + selectedDate.getMonth()
                : ("" + selectedDate.getMonth());
        final String selectedDay = selectedDate.getDay() < 10
                ? "0" + selectedDate.getDay()
                : ("" + selectedDate.getDay());
        // Month and day are zero-padded, so month 3 and day 7 become "03" and "07", giving
        // yyyy-MM-dd; moveChartToDay later compares against this same string.
        final String requestDate = selectedDate.getYear() + "-" + selectedMonth + "-" + selectedDay;
        // Three requests are chained: day totals, then home data, then the curve; each starts only
        // after the previous one succeeds, and a failure at any step leaves the views as they are.
        RequestCenter.getDiaryByDay(requestDate, new RequestCallback() {
            @Override
            public void onSuccess(Object module) {
                binding.numberText.setText(((DiaryHomeModule) module).getData().getToday().getNumber() + "");
                binding.weightText.setText(((DiaryHomeModule) module).getData().getToday().getWeight() + "");
                todayId = (((DiaryHomeModule) module).getData().getToday().getId());

                // Home data refreshes the weather bar cache and the totals list, and is passed on
                // for the card text.
                RequestCenter.getDiaryHome(new RequestCallback() {
                    @Override
                    public void onSuccess(Object module) {
                        final DiaryHomeModule homeModule = ((DiaryHomeModule) module);
                        if (homeModule.getData().getWeatherbackground() != null) {
                            Cache.getInstance().setWeatherBar(homeModule.getData().getWeatherbackground());
                        }
                        ((HistoryAdapter) binding.historyList.getAdapter()).setData(homeModule.getData().getHistory());
                        // The curve is drawn only after both earlier responses, because
                        // renderHomeAndChart needs the home module for its card text.
                        RequestCenter.getDiaryCurve(new RequestCallback() {
                            @Override
                            public void onSuccess(Object module) {
                                renderHomeAndChart(((DiaryChartModule) module), homeModule);
                                // After setupChart has scrolled to the end, this moves the view
                                // back to the picked day.
                                moveChartToDay(requestDate);
                            }

                            @Override
                            public void onFailure(Object module) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(Object module) {
                    }
                });

            }

            @Override
            public void onFailure(Object module) {
            }
        });

        // These updates run right away, before any response arrives; the date is shown without
        // zero padding.
        binding.dateText.setText(selectedDate.getYear() + "年" + selectedDate.getMonth() + "月" + selectedDate.getDay() + "日");

        // The button reads as a check-in for today or for a date the calendar marks as punchable,
        // and as a make-up check-in otherwise.
        if (selectedDate.isToday() || selectedDate.isPunchable()) {
            binding.punchButton.setText("打卡");
        } else {
            binding.punchButton.setText("补卡");
        }

        if (selectedDate.isToday()) {
            binding.catchLabel.setText("今日钓获");
        } else {
            binding.catchLabel.setText("当日钓获");
        }
    }

    private void refreshChart() {
        binding.chart.invalidate();
    }

    /**
     * Chooses between the empty placeholder and the curve, then builds the card text from the
     * totals.
     */
    private void renderHomeAndChart(DiaryChartModule chartModule, DiaryHomeModule homeModule) {
        if (chartModule == null) {
            return;
        }
        // An empty curve shows a blurred background and the placeholder only on the first load;
        // later empty results change nothing.
        if (chartModule == null || chartModule.getData().size() == 0) {
            if (firstLoad) {
                ShowImageUtils.showBlurredUrl(chartModule.getBackground(),binding.backgroundImage );
                binding.placeholder.setVisibility(View.VISIBLE);
                binding.chartContainer.setVisibility(View.GONE);
                binding.cardText.setVisibility(View.GONE);
                binding.chart.setVisibility(View.GONE);
                firstLoad = false;
            }

        } else {
            ((RequestBuilder) Glide.with(this)
                    .load(chartModule.getBackground())
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.backgroundImage);
            // With data, the placeholder is hidden and the chart and card are shown before
            // setupChart fills them.
            binding.placeholder.setVisibility(View.GONE);
            binding.chartContainer.setVisibility(View.VISIBLE);
            binding.cardText.setVisibility(View.VISIBLE);
            binding.chart.setVisibility(View.VISIBLE);
            setupChart(chartModule);
            // The card text is read from the third history item, so history must hold at least
            // three items here.
            SpannableString content = new SpannableString(homeModule.getData().getHistory().get(2).getCard());
            // The spans take pixel sizes converted from dp: 24 for the number, 12 for the unit, 8
            // for the caption line.
            AbsoluteSizeSpan topSpan = new AbsoluteSizeSpan(DensityUtil.dpToPxSystem(24.0F));
            AbsoluteSizeSpan middleSpan = new AbsoluteSizeSpan(DensityUtil.dpToPxSystem(12.0F));
            AbsoluteSizeSpan bottomSpan = new AbsoluteSizeSpan(DensityUtil.dpToPxSystem(8.0F));
            content.setSpan(topSpan, 0, homeModule.getData().getHistory().get(2).getCard().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString con1 = new SpannableString("次");
            con1.setSpan(middleSpan, 0, con1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString bottom = new SpannableString(chartModule.getText());
            bottom.setSpan(bottomSpan, 0, bottom.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The card shows the number, then the unit, then the curve's caption text on a new
            // line.
            binding.cardText.setText(content);
            binding.cardText.append(con1);
            binding.cardText.append("\n");
            binding.cardText.append(bottom);
        }
    }

    /**
     * Styles the chart, sets the axis ranges from the data, fills the entries and adds the tap
     * handling.
     */
    private void setupChart(DiaryChartModule module) {

        if (module == null || module.getData() == null) {
            return;
        }

        // All offsets are zero, so the curve fills the view edge to edge with no legend,
        // description or right axis.
        binding.chart.setSelectType(0);
        binding.chart.setViewPortOffsets(0F, 0F, 0F, 0F);
        binding.chart.setBackgroundColor(Color.TRANSPARENT);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(false);
        binding.chart.setHighlightPerTapEnabled(true);
        binding.chart.getLegend().setEnabled(false);

        binding.chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setEnabled(true);

        // The scan keeps the largest fish count, starting from 1; with counts 3, 20 and 7 it ends
        // at 20.
        maxFishCount = 1L;
        for (int index = 0; index < module.getData().size(); index++) {
            if (module.getData().get(index).getFish_count() > maxFishCount) {
                maxFishCount = module.getData().get(index).getFish_count();
            }
        }

        // The long is divided by a float, so the result stays fractional: max 20 gives 20 / 10 * 4
        // = 8.
        chartOffset = maxFishCount / labelCount * 4;
        leftAxis.setAxisMinimum(axisMinimum);
        // The top adds chartOffset and half a label step above the peak: with max 20 it is 20 + 8
        // + 20 / 20 = 29, leaving headroom over the highest point.
        leftAxis.setAxisMaximum(maxFishCount + chartOffset + maxFishCount / (labelCount * 2));
        // Forcing the count spaces 10 labels evenly from the minimum to the maximum; the labels
        // themselves are transparent.
        leftAxis.setLabelCount((int) labelCount, true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextColor(Color.TRANSPARENT);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setDrawGridLines(false);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(0);
        xAxis.setAxisLineColor(0);
        xAxis.setTextColor(0xFFFFFFFF);
        xAxis.setTextSize(9);

        // Up to six points, there is one label per entry except the trailing padding point: 3 data
        // points give 4 labels.
        if (module.getData().size() > maxVisibleLabels) {
            xAxis.setLabelCount(maxVisibleLabels);
        } else {
            xAxis.setLabelCount(module.getData().size() + 1);
        }

        // Each x value is cast to an index into chartEntries, which works because every entry's x
        // equals its index.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Padding entries carry no data and out-of-range values have no entry, so both get
                // an empty label.
                if (value >= 0 && value < chartEntries.size()) {
                    DiaryChartModule.DataBean data = (DiaryChartModule.DataBean) chartEntries.get((int) value).getData();
                    if (data == null) {
                        return "";
                    } else {
                        return data.getDay().trim();
                    }
                }
                return "";
            }
        });
        // fillChartData reads chartOffset, so the axis math above must run first.
        fillChartData(module.getData());


        // Limiting the visible range to six units makes longer curves scroll horizontally.
        if (module.getData().size() > maxVisibleLabels) {
            binding.chart.setVisibleXRangeMaximum(maxVisibleLabels);
        }

        binding.chart.setNoDataText("");
        binding.chart.invalidate();
        // Scrolls so the last data point, whose x equals the data size, is in view.
        binding.chart.moveViewToX(module.getData().size());

        binding.chart.setTouchEnabled(true);
        // Every gesture except a single tap clears chartSelectable, so a drag or fling that ends
        // on a point does not open it.
        binding.chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                chartSelectable = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                chartSelectable = false;
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                chartSelectable = false;
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                chartSelectable = true;
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                chartSelectable = false;
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                chartSelectable = false;
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                chartSelectable = false;
            }
        });

        // A selected point opens its record only while chartSelectable is true and the point
        // carries data with an id.
        binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (!chartSelectable) {
                    return;
                }

                // Padding entries have null data, so tapping them does nothing.
                DiaryChartModule.DataBean bean = (DiaryChartModule.DataBean) e.getData();
                if (bean == null || bean.getId() == null) {
                    return;
                }

                // The point's own day string is passed, so a record with id "0" opens the history
                // page for that day.
                openDayRecord(bean.getId(), bean.getDay());
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * Builds the entries with a padding point at each end, then either updates the existing data
     * set or creates and styles a new one.
     */
    private void fillChartData(ArrayList<DiaryChartModule.DataBean> datas) {

        chartEntries = new ArrayList<>();

        // The leading padding point at x=0 sits at the offset baseline and starts the fill there.
        chartEntries.add(0, new Entry(0, chartOffset));

        // Data points take x from 1 to the data size, with y = fish count + chartOffset; each
        // carries the fish icon and its data bean.
        for (int i = 0; i < datas.size(); i++) {
            chartEntries.add(new Entry(i + 1, datas.get(i).getFish_count() + chartOffset, getResources().getDrawable(R.drawable.icon_fish), datas.get(i)));
        }

        // The trailing padding point's x is one past the last data point: with 3 data points it is
        // 4.
        chartEntries.add(new Entry(chartEntries.size(), chartOffset));

        LineDataSet set1;
        // If the chart already has a data set, only its entries are replaced and the styling from
        // the first call stays.
        if (binding.chart.getData() != null &&
                binding.chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.chart.getData().getDataSetByIndex(0);
            set1.setEntries(chartEntries);
            set1.notifyDataSetChanged();
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();
        } else {
            // The dashed-line settings are turned off again below, so the line is solid white with
            // small filled circles.
            set1 = new LineDataSet(chartEntries, "图表。。。");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10, 5, 0);
            set1.setColor(0xFFFFFFFF);
            set1.setCircleColor(0xFFFFFFFF);
            set1.setDrawCircles(true);
            set1.setLineWidth(2F);
            set1.setCircleRadius(2.5F);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9);
            set1.disableDashedLine();
            set1.disableDashedHighlightLine();

            set1.setDrawFilled(true);
            // The fill runs down to the left axis minimum, 0 here.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.chart.getAxisLeft().getAxisMinimum();
                }
            });

            // From API 18 the fill is grey and the container gets a translucent grey background;
            // below that the fill is black.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillColor(0xFF888888);
                binding.chartContainer.setBackgroundColor(0x55888888);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            binding.chart.setData(data);
        }
    }

    /**
     * Moves the view to the entry whose trimmed day equals the requested string; the loop does not
     * break, so the last match wins.
     */
    private void moveChartToDay(String day) {

        if (chartEntries == null) {
            return;
        }

        // Scanning every entry skips the padding points, whose data is null.
        for (int i = 0; i < chartEntries.size(); i++) {
            DiaryChartModule.DataBean bean = (DiaryChartModule.DataBean) chartEntries.get(i).getData();

            if (bean == null) {
                continue;
            }

            if (bean == null) {
                continue;
            }

            if (bean.getDay().trim().equals(day)) {
                binding.chart.moveViewToX(i);
            }
        }
    }

    /**
     * Called from onResume; today's data comes straight from the home and curve requests, and any
     * other date goes through updateDateDisplay.
     */
    private void loadHomeData() {
        // Today's numbers come from the home response, so the by-day request is not needed here.
        if (selectedDate.isToday()) {
            //载入当前的钓鱼数据
            RequestCenter.getDiaryHome(new RequestCallback() {
                @Override
                public void onSuccess(Object module) {
                    final DiaryHomeModule homeModule = ((DiaryHomeModule) module);
                    ((HistoryAdapter) binding.historyList.getAdapter()).setData(homeModule.getData().getHistory());
                    if (homeModule.getData().getWeatherbackground() != null) {
                        Cache.getInstance().setWeatherBar(homeModule.getData().getWeatherbackground());
                    }
                    // A null or empty number or weight is shown as "0".
                    if (homeModule.getData().getToday().getNumber() != null) {
                        if (!TextUtils.isEmpty(homeModule.getData().getToday().getNumber())) {
                            binding.numberText.setText(homeModule.getData().getToday().getNumber());
                        } else {
                            binding.numberText.setText("0");
                        }

                    } else {
                        binding.numberText.setText("0");
                    }
                    if (homeModule.getData().getToday().getWeight() != null) {
                        if (!TextUtils.isEmpty(homeModule.getData().getToday().getWeight())) {
                            binding.weightText.setText(homeModule.getData().getToday().getWeight());
                        } else {
                            binding.weightText.setText("0");
                        }

                    } else {
                        binding.weightText.setText("0");
                    }
                    // Stored for the record card clicks; "0" sends them to the web history page.
                    todayId = (homeModule.getData().getToday().getId());

                    // selectedDate is checked again because it may have changed while the request
                    // was in flight.
                    if (selectedDate.isToday()) {
                        binding.punchButton.setText("打卡");
                    } else {
                        if (homeModule.getData().getToday().getNumber().equals(0)) {
                            binding.punchButton.setText("补卡");
                        } else {
                            binding.punchButton.setText("打卡");
                        }
                    }
                    // Without moveChartToDay, setupChart leaves the view at the newest point.
                    RequestCenter.getDiaryCurve(new RequestCallback() {
                        @Override
                        public void onSuccess(Object module) {
                            renderHomeAndChart(((DiaryChartModule) module), homeModule);
                        }

                        @Override
                        public void onFailure(Object module) {
                        }
                    });
                }

                @Override
                public void onFailure(Object module) {
                }
            });

        } else {

            updateDateDisplay();
        }
    }

    private void ignoreRange(Double min, Double max) {

    }

    /**
     * Parses a yyyy-MM-dd string to midnight in the default time zone, in epoch milliseconds.
     */
    public static long parseDateMillis(String date) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            return inputFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that cannot be parsed gives 0 after the stack trace is printed.
        return 0;
    }

    /**
     * Opens the web history page for a range type: "0" current year, "1" current month, "3" all
     * time.
     */
    private void openHistoryNote(String type) {
        RequestParams params = new RequestParams();
        params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
        params.addParam("device", App.instance.getDevice());
        // Any type other than the three handled below keeps this empty day value.
        params.addParam("day", "");
        switch (type) {
            case "0":
                // The year and month come from the device clock, not from selectedDate.
                params.addParam("day", new SimpleDateFormat("yyyy").format(new Date()));
                break;
            case "1":
                params.addParam("day", new SimpleDateFormat("yyyy-MM").format(new Date()));
                break;
            case "3":
                params.addParam("day", "");
                break;

        }
        // The type value is sent as given, next to the day built above.
        params.addParam("type", type);
        String baseUrl = CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "daka/historynote", params);
        CommonAgentWebActivity.start(getActivity(), 2, baseUrl);
    }

    /**
     * Downloads the user's share image off the main thread, then shares it on the main thread to
     * the platform that matches the label.
     */
    private void shareDiary(final String platform) {
        showProgressDialog("请等待");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image URL is built from the backend base and the current user's id.
                String shareUrl = HttpConstants.BACKEND + "Diary/Dk/shareImg/userid/" + Cache.getInstance().getUserInfo().getUserid();
                final Bitmap bitmap = ImageUtil.loadBitmap(shareUrl);
                // Work on the UI and the share SDK is posted back to the main looper after the
                // blocking download.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                // If the fragment has detached during the download, the dialog is closed and
                // nothing is shared.
                if (getActivity() == null) {
                    dismissProgressDialog();
                    return;
                }
                // The same bitmap is used for both the image and its thumbnail.
                UMImage image = new UMImage(getActivity(), bitmap);
                image.setThumb(new UMImage(getActivity(), bitmap));
                // 微信好友
                if (platform == "微信") {
                    // Each branch logs the same analytics event id with a name for the target,
                    // then starts the share to that platform.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", "打卡分享到微信好友");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao051", map);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                } else if (platform == "朋友圈") {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", "打卡分享到微信朋友圈");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao051", map);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                } else if (platform == "微博") {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", "打卡分享到微博");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao051", map);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).withMedia(image).share();
                } else if (platform == "QQ") {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", "打卡分享到qq好友");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao051", map);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(image).share();
                }
                    }
                });
            }
        }).start();
    }

}
