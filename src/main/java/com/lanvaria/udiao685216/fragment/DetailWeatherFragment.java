/*
 * Shows two forecast charts: a pair of 24-hour views that scroll together inside an index scroll
 * view, and a 15-day line chart. onCreateView inflates the layout, and initViews finds every view
 * and fills the 15-day chart with blank placeholder rows, so both public show methods depend on
 * onCreateView having run. showHourlyWeather turns the hourly list into parallel int arrays
 * (temperature, wind level, pressure, hour, icon) and pushes the same arrays and extremes into
 * both hour views. showDayForecast swaps the placeholders for models built from the daily list,
 * while a vertical scroll view tells its parent when it may take touch events.
 */
package com.lanvaria.udiao685216.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fifteendayweather.PicUtil;
import com.lanvaria.udiao685216.fifteendayweather.WeatherModel;
import com.lanvaria.udiao685216.fifteendayweather.ZzWeatherView;
import com.lanvaria.udiao685216.twentyfourweather.IndexHorizontalScrollView;
import com.lanvaria.udiao685216.twentyfourweather.MyScrollView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourViewF;
import com.lanvaria.udiao685216.utils.DateUtil;
import com.elreria.baselib.weather.DayContent;
import com.elreria.baselib.weather.HoursContent;
import com.elreria.baselib.weather.Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.QualityLevel;

public class DetailWeatherFragment extends Fragment {

    public static final String IMG_KEY = "KEY_IMG";
    public static final String TITLE_KEY = "KEY_TITLE";
    public View rootView;

    //24小时指数和24小时天气预报滚动的父控件
    public IndexHorizontalScrollView indexScrollView;
    /**
     * Draws the hourly series; it gets the same data as today24HourViewF and is linked to it
     * through indexScrollView.setHourViews.
     */
    public Today24HourView today24HourView;
    public Today24HourViewF today24HourViewF;
    public ZzWeatherView weatherView;
    public MyScrollView scrollView;
    /**
     * Parallel arrays: entry i of temps, windLevels, pressures, hours and weatherRes all describe
     * hourly item i, and all five are reallocated on every parseHourlyData call.
     */
    public int[] temps; // 温度
    public int[] windLevels; //风级
    public int[] pressures; // 气压
    public int[] hours; //小时
    public int[] weatherRes;  //图标资源
    // 风
    public ArrayList<Integer> windIds;

    /**
     * Formats each day's date as month/day for the 15-day chart.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");      // 15天预报的日期
    /**
     * Must match the predictDate strings; a mismatch makes parse throw a ParseException, which
     * buildDayModels catches.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 传过来的日期格式
    // 天气状况
    public ArrayList<Integer> conditionIds;
    // 气压
    public ArrayList<Integer> pressureValues;

    /**
     * Static accessor that the border listener's anonymous class uses to reach this fragment's
     * scroll view.
     */
    public static MyScrollView getScrollView(DetailWeatherFragment mScrollView) {
        return mScrollView.scrollView;
    }

    public static DetailWeatherFragment newInstance() {
        Bundle args = new Bundle();
        DetailWeatherFragment fragment = new DetailWeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_weather_detail, container, false);
        // Must run before either show method, since it assigns every view field they use.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 加载布局控件
     */
    private void initViews(View view) {
        scrollView = view.findViewById(R.id.my_scrollView);
        // Arbitrates touches between this vertical scroller and its parent: at the top or bottom
        // edge the parent may intercept again, and in the middle the parent is blocked so the
        // inner content keeps scrolling.
        scrollView.setOnBorderListener(new MyScrollView.OnBorderListener() {
            @Override
            public void onTop() {
                getScrollView(DetailWeatherFragment.this).getParent().requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onBottom() {
                getScrollView(DetailWeatherFragment.this).getParent().requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onMiddle() {
                getScrollView(DetailWeatherFragment.this).getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        indexScrollView = view.findViewById(R.id.indexHorizontalScrollView);
        today24HourView = view.findViewById(R.id.today24HourView);
        today24HourViewF = view.findViewById(R.id.today24HourViewF);
        // Registers both hour views with the horizontal scroller so they move as one.
        indexScrollView.setHourViews(today24HourView, today24HourViewF);


        weatherView = view.findViewById(R.id.weather_view);
        // Placeholder rows let the chart draw 15 columns before real data arrives; showDayForecast
        // later replaces them and uses line type 1 and width 3 instead of type 2 and width 6.
        weatherView.setList(buildPlaceholderModels());
        weatherView.setLineType(2);
        weatherView.setLineWidth(6f);
        // Any exception from setColumnNumber is only logged, so the colour setup below still runs.
        try {
            weatherView.setColumnNumber(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        weatherView.setColors(Color.parseColor("#EFD247"), Color.parseColor("#8FCEDB"));
        weatherView.setDayLineColor(Color.parseColor("#EFD247"));
        weatherView.setNightLineColor(Color.parseColor("#8FCEDB"));

    }

    /**
     * 填充数据
     */
    public void showHourlyWeather(Weather weather) {
        // Requires onCreateView to have run, and weather.data.hours must be non-empty because
        // findMax and findMin read element 0.
        applyWeather(weather);
    }


    /**
     * Builds one model per entry of weather.data.days, in order; the first three are labelled
     * yesterday, today and tomorrow, so the list must start at yesterday for those labels to fit.
     */
    private List<WeatherModel> buildDayModels(Weather weather) {
        ArrayList<WeatherModel> list = new ArrayList<>();
        DayContent one;
        WeatherModel model;
        Date parse = null;
        for (int index = 0; index < weather.data.days.size(); index++) {
            one = weather.data.days.get(index);
            model = new WeatherModel();
            try {
                // A failed parse is only logged; while parse is still null the date shows as a
                // single space.
                parse = dateFormat.parse(one.predictDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (index == 0) {
                model.setWeek("昨天");  //星期
            } else if (index == 1) {
                model.setWeek("今天");
            } else if (index == 2) {
                model.setWeek("明天");
            } else {
                // From the fourth entry on, the weekday name is derived from the date string.
                model.setWeek(DateUtil.getWeekDayFromDate(one.predictDate));
            }
            model.setDate(parse == null ? " " : dayFormat.format(parse)); //时间

            model.setDayWeather(one.conditionDay); //白天天气

            // tempDay and tempNight must be integer strings; otherwise Integer.parseInt throws
            // NumberFormatException, which is not caught here, so one bad day aborts the whole
            // list.
            model.setDayTemp(Integer.parseInt(one.tempDay)); //白天温度

            model.setNightTemp(Integer.parseInt(one.tempNight)); //夜晚温度

            model.setNightWeather(one.conditionNight); //夜晚天气

            model.setWindOrientation(one.windDirDay); // 风向

            model.setWindLevel(one.windLevelDay); //风力

            // Air quality is set to EXCELLENT for every day; the daily data is not read for it.
            model.setQualityLevel(QualityLevel.EXCELLENT); //空气质量
            list.add(model);
        }
        return list;
    }

    /**
     * Produces fifteen rows with blank text and fixed temperatures of 11 and 5, giving the chart a
     * flat layout it can draw.
     */
    private List<WeatherModel> buildPlaceholderModels() {
        ArrayList<WeatherModel> list = new ArrayList<>();
        WeatherModel model;
        for (int index = 0; index < 15; index++) {
            model = new WeatherModel();

            model.setDate(" ");
            model.setWeek(" ");

            model.setDayWeather(" ");

            model.setDayTemp(11);
            model.setNightTemp(5);

            model.setNightWeather(" ");

            model.setWindOrientation(" ");

            model.setWindLevel(" ");

            model.setQualityLevel(QualityLevel.EXCELLENT);
            list.add(model);
        }
        return list;
    }

    public void showDayForecast(Weather weather) {
        // Must be called after onCreateView, since weatherView is assigned in initViews.
        weatherView.setList(buildDayModels(weather));
        weatherView.setLineType(1);
        weatherView.setLineWidth(3f);
        try {
            weatherView.setColumnNumber(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        weatherView.setColors(Color.parseColor("#EFD247"), Color.parseColor("#8FCEDB"));
    }


    /**
     * Order matters: parseHourlyData must fill the arrays before findMax, findMin and the setters
     * read them, and refresh comes last so each view redraws with the complete data.
     */
    private void applyWeather(Weather weather) {
        today24HourView.setWeather(weather);
        today24HourViewF.setWeather(weather);
        // The item count equals the number of hourly entries, which is also the length of every
        // parsed array.
        today24HourViewF.setItemSize(weather.data.hours.size());
        today24HourView.setItemSize(weather.data.hours.size());
        parseHourlyData(weather);

        // Both views get identical extremes, so their vertical scales match; for example, temps
        // {18, 23, 20} give a max of 23 and a min of 18.
        today24HourView.setMaxTemp(findMax(temps));
        today24HourView.setMinTemp(findMin(temps));
        today24HourView.setMaxPresure(findMax(pressures));
        today24HourView.setMinPresure(findMin(pressures));

        today24HourView.setTemp(temps);
        today24HourView.setWeatherRes(weatherRes);
        today24HourView.setWindy(windLevels);
        today24HourView.setPresure(pressures);
        today24HourView.setTime(hours);
        today24HourView.refresh();

        today24HourViewF.setMaxTemp(findMax(temps));
        today24HourViewF.setMinTemp(findMin(temps));
        today24HourViewF.setMaxPresure(findMax(pressures));
        today24HourViewF.setMinPresure(findMin(pressures));

        today24HourViewF.setTemp(temps);
        today24HourViewF.setWeatherRes(weatherRes);
        today24HourViewF.setWindy(windLevels);
        today24HourViewF.setPresure(pressures);
        today24HourViewF.setTime(hours);
        today24HourViewF.refresh();
    }


    /**
     * Linear scan seeded with the first element, so an empty array throws
     * ArrayIndexOutOfBoundsException at arraies[0]. For {4, 9, 2} it returns 9.
     */
    private int findMax(int[] arraies) {
        int maxer = 0;
        int[] values = arraies;
        int TEMP;
        for (TEMP = arraies[0]; maxer < values.length; ++maxer) {
            if (values[maxer] > TEMP) {
                TEMP = values[maxer];
            }
        }
        return TEMP;
    }

    /**
     * Mirrors findMax but keeps the smallest value; {4, 9, 2} gives 2.
     */
    private int findMin(int[] arraies) {
        int miner = 0;
        int[] values = arraies;
        int TEMP;
        for (TEMP = arraies[0]; miner < values.length; ++miner) {
            if (values[miner] < TEMP) {
                TEMP = values[miner];
            }
        }
        return TEMP;
    }

    private void parseHourlyData(Weather hourlyWeather) {
        // All five arrays get the length of data.hours, so one index addresses one hour across all
        // of them.
        temps = new int[hourlyWeather.data.hours.size()];
        windLevels = new int[hourlyWeather.data.hours.size()];
        pressures = new int[hourlyWeather.data.hours.size()];
        hours = new int[hourlyWeather.data.hours.size()];
        weatherRes = new int[hourlyWeather.data.hours.size()];
        for (int i = 0; i < hourlyWeather.data.hours.size(); i++) {
            HoursContent hourly = hourlyWeather.data.hours.get(i);
            // temp, pressure and hour must be integer strings; a parse failure throws out of this
            // method and leaves the arrays partly filled.
            temps[i] = Integer.parseInt(hourly.temp);  //温度

            // windSpeed is mapped to a level from 0 to 18 through fixed bands. Branches are tested
            // top to bottom and the first match wins, so a boundary value takes the lower level: 1
            // gives 0, 5 gives 1, 12.5 gives 3, 19 gives 3 and 250 gives 18.
            double res = Double.parseDouble(hourly.windSpeed);   //风速 转化为风级

            if (res <= 1) {
                windLevels[i] = 0;
            } else if (res >= 1 && res <= 5) {
                windLevels[i] = 1;
            } else if (res > 5 && res <= 11) {
                windLevels[i] = 2;
            } else if (res > 11 && res <= 19) {
                windLevels[i] = 3;
            } else if (res >= 19 && res <= 28) {
                windLevels[i] = 4;
            } else if (res > 28 && res <= 38) {
                windLevels[i] = 5;
            } else if (res > 38 && res <= 49) {
                windLevels[i] = 6;
            } else if (res > 49 && res <= 61) {
                windLevels[i] = 7;
            } else if (res > 61 && res <= 74) {
                windLevels[i] = 8;
            } else if (res > 74 && res <= 88) {
                windLevels[i] = 9;
            } else if (res > 88 && res <= 102) {
                windLevels[i] = 10;
            } else if (res > 102 && res <= 117) {
                windLevels[i] = 11;
            } else if (res >= 117 && res <= 134) {
                windLevels[i] = 12;
            } else if (res >= 134 && res <= 149) {
                windLevels[i] = 13;
            } else if (res > 149 && res <= 166) {
                windLevels[i] = 14;
            } else if (res > 166 && res <= 183) {
                windLevels[i] = 15;
            } else if (res > 183 && res <= 201) {
                windLevels[i] = 16;
            } else if (res > 201 && res <= 220) {
                windLevels[i] = 17;
            } else if (res > 220) {
                windLevels[i] = 18;
            }
            pressures[i] = Integer.parseInt(hourly.pressure);  //气压

            hours[i] = Integer.parseInt(hourly.hour);  //小时

            // The icon resource id is looked up from the condition text through PicUtil.
            weatherRes[i] = PicUtil.getWeatherIcon(hourly.condition); //图标
        }
        int tempCount = temps.length;
        int windCount = windLevels.length;
        int pressureCount = pressures.length;
        int hourCount = hours.length;
    }
}
