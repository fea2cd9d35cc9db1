/*
 * Shows weather for either a city id or a location in a two-page ViewPager2, with a summary page
 * and a detail page. onCreate reads the launch extras, builds both page fragments, then attaches
 * the pager and starts one of two loads. Each load zips three requests (now, hours, days) into one
 * Weather by copying the hours and days lists into the "now" response, then updates the address,
 * background images and both fragments on the main thread. The timeOfDay field is shared between
 * loads: only the location load recomputes it, and both use it to pick the background icon.
 * onNewIntent always reloads by city id, and WeatherActivityAutoSaveState carries the launch
 * fields across recreation.
 */
package com.lanvaria.udiao685216.activity.weather;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.fifteendayweather.PicUtil;
import com.lanvaria.udiao685216.fragment.DetailWeatherKtFragment;
import com.lanvaria.udiao685216.fragment.SimpleWeatherKtFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.DateUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.weather.Weather;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Arg;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import unnamed.LoadingDialog;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RequestCallback;

@Deprecated
public class WeatherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Condition text taken from the "now" part of the latest response; PicUtil uses it with
     * timeOfDay to pick the background icon.
     */
    public String condition;
    /**
     * Pager pages in order, with index 0 the summary fragment and index 1 the detail fragment; the
     * adapter reads this list directly, so it has to be filled before the adapter is attached.
     */
    public List<Fragment> fragments;
    public LinearLayout linearLayout;
    public ImageView dayNightImage;
    public ImageView weatherBgImage;
    public RelativeLayout closeView;
    public ImageView plusView;
    public TextView addressView;
    public ViewPager2 viewPager;
    public LoadingDialog weatherLoadingDialog;
    public SimpleWeatherKtFragment simpleWeatherFragment;
    public DetailWeatherKtFragment detailWeatherFragment;
    /**
     * 0 means day and 1 means night, as set by computeTimeOfDay; the city-id load never recomputes
     * it, so it keeps its initial 0 or whatever the last location load set.
     */
    public int timeOfDay = 0;

    @Arg
    public boolean isSelectCity;
    @Arg
    public String cityId;
    @Arg
    public String location;
    @Arg
    public String myRoad;
    @Arg
    public String randomCode;
    /**
     * Set from Cache in onCreate; its userid goes with every weather request, so a null cached
     * value fails as soon as a load starts.
     */
    @Arg
    public UserinfoContent userInfo;

    /**
     * 解析Sunset和Sunrise时间所用的数据格式转换器
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Puts only "cityid" in the intent, so onCreate finds a non-empty cityId and takes the city-id
     * load.
     */
    public static void startWithCityId(Context context, String cityId) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("cityid", cityId);
        context.startActivity(intent);
    }

    /**
     * Leaves out "cityid", so onCreate takes the location load; address is stored as "myroad" and
     * shown only when isSelectCity is false.
     */
    public static void startWithLocation(Context context, String location, boolean isSelectCity,
                                         String address, String randomCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("isSelectCity", isSelectCity);
        intent.putExtra("myroad", address);
        intent.putExtra("randomcode", randomCode);
        context.startActivity(intent);
    }

    /**
     * Process-wide switch; when false, onCreate skips copying fields back from the saved bundle.
     */
    public static boolean autoRestoreEnabled = true;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The fields are written before super so they land in the same bundle the framework hands
        // back to onCreate.
        WeatherActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);

    }

    /**
     * Serves pages from the activity's fragments list instead of building new ones, so the pages
     * shown are the same instances the load callbacks update.
     */
    public class WeatherPagerAdapter extends FragmentStateAdapter {

        public WeatherPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        public WeatherPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        public WeatherPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        @NonNull
        public Fragment createFragment(int position) {
            // getItemCount limits position to 0 or 1; the raw List element is cast back to
            // Fragment.
            return (Fragment) WeatherActivity.getFragments(WeatherActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            // fragments must be set before the adapter is queried, which is why initData runs
            // before setUpViews.
            return WeatherActivity.getFragments(WeatherActivity.this).size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring runs before super.onCreate, but the intent and Cache reads further down
        // reassign each of these six fields afterwards.
        if (autoRestoreEnabled && (savedInstanceState != null)) {
            WeatherActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21. Content is laid out under the status bar, and
        // setUpViews pads the header to make up for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only has an effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }

        // Only the view with id root is taken from the inflated tree and set as the content view.
        RelativeLayout root = (RelativeLayout) View.inflate(this, R.layout.activity_weather, null)
                .findViewById(R.id.root);
        setContentView(root);

        // Whatever restoreState put in userInfo is replaced here by the cached value.
        userInfo = Cache.getInstance().getUserInfo();
        randomCode = getIntent().getStringExtra("randomcode");

        location = getIntent().getStringExtra("location");
        isSelectCity = getIntent().getBooleanExtra("isSelectCity", false);
        myRoad = getIntent().getStringExtra("myroad");
        cityId = getIntent().getStringExtra("cityid");

        // Must run before setUpViews, because the pager adapter reads the fragments list that
        // initData creates.
        initData();
        setUpViews();

        // A null or empty cityId falls through to the location load, which needs location set
        // instead.
        if (StringUtil.isNonEmpty(cityId)) {
            loadWeatherByCity();
        } else {
            loadWeatherByLocation();
        }
    }

    private void loadWeatherByCity() {
        // The dialog blocks touches until a result arrives; success dismisses it after a 500 ms
        // delay and failure dismisses it at once.
        showLoadingDialog(this);

        // onNewIntent can start a reload while the detail page is showing, so the pager is moved
        // back to the summary page first.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
        // The field is read again here because onNewIntent may have replaced the intent since
        // onCreate.
        cityId = getIntent().getStringExtra("cityid");
        // zip emits once, after each of the three requests has emitted; all three city requests
        // report failure through onError, so any single failure skips the merge and goes to the
        // error consumer.
        Observable.zip(fetchNowByCity(userInfo.userid, cityId, App.instance.getDevice()),
                fetchHoursByCity(userInfo.userid, cityId, App.instance.getDevice()),
                fetchDaysByCity(userInfo.userid, cityId, App.instance.getDevice()), new Function3<Weather,
                                Weather, Weather, Weather>() {
                    @Override
                    public Weather apply(Weather weather, Weather weatherHours,
                                         Weather weatherDays) throws Exception {
                        weather.data.hours = weatherHours.data.hours;
                        weather.data.hours = weatherHours.data.hours;
                        weather.data.days = weatherDays.data.days;
                        return weather;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Weather>() {
                    @Override
                    public void accept(Weather weather) throws Exception {
                        condition = weather.data.now.condition;
                        // Shows the city alone when it matches the county, otherwise "city
                        // county"; with city "A" and county "B" the label is "A B".
                        addressView.setText(weather.data.city.city
                                .equals(weather.data.city.county) ?
                                weather.data.city.city :
                                weather.data.city.city + " " + weather.data.city.county);

                        simpleWeatherFragment.updateWeather(weather);
                        // timeOfDay is not recomputed on this path; a result of -1 means there is
                        // no icon for the condition, so the image is hidden.
                        int resID = PicUtil.getWeatherIconByDayNight(condition, timeOfDay);
                        if (resID != -1) {
                            weatherBgImage.setVisibility(View.VISIBLE);
                            Glide.with(App.instance.getContext()).load(resID).into(weatherBgImage);
                        } else {
                            weatherBgImage.setVisibility(View.INVISIBLE);
                        }

                        // Sunrise and sunset come from days index 1, so the list needs at least
                        // two entries; RxJava sends an exception thrown inside this consumer to
                        // the error consumer below.
                        simpleWeatherFragment.setTexts(DateUtil.getHourMinute(weather.data.days.get(1).sunrise),
                                DateUtil.getHourMinute(weather.data.days.get(1).sunset));
                        detailWeatherFragment.setWeather(weather);

                        // The Handler is created on the main thread, so the delayed dismiss also
                        // runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        }, 500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the dialog is closed, a toast is shown and the activity
                        // finishes.
                        dismissLoading();
                        ToastUtils.show("请重新尝试");
                        finish();
                    }
                });
    }

    private void loadWeatherByLocation() {
        showLoadingDialog(this);

        // The now and hours requests turn failures into a Weather with code -1 rather than an
        // error, so zip still emits; only a failed days request reaches the error consumer.
        Observable.zip(fetchNowByLocation(userInfo.userid, location, App.instance.getDevice()),
                fetchHoursByLocation(userInfo.userid, location, App.instance.getDevice()),
                fetchDaysByLocation(userInfo.userid, location, App.instance.getDevice()),
                new Function3<Weather,
                        Weather, Weather, Weather>() {
                    @Override
                    public Weather apply(Weather weather, Weather weatherHours,
                                         Weather weatherDays) throws Exception {
                        weather.data.hours = weatherHours.data.hours;
                        weather.data.days = weatherDays.data.days;
                        return weather;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Weather>() {
                    @Override
                    public void accept(Weather weather) throws Exception {
                        // A code of -1 on the merged object means the "now" request failed, so the
                        // screen closes without touching the views.
                        if (weather.code == -1) {
                            dismissLoading();
                            ToastUtils.show("获取天气数据失败");
                            finish();
                            return;
                        }
                        condition = weather.data.now.condition;
                        if (isSelectCity) {
                            // 省 市 区，省为空时不显示地址
                            String address = "";
                            if (!TextUtils.isEmpty(weather.data.city.province)) {
                                String county = TextUtils.isEmpty(weather.data.city.county) ? ""
                                        : weather.data.city.county + " ";
                                address = weather.data.city.province + " "
                                        + (TextUtils.isEmpty(weather.data.city.city) ? "" : weather.data.city.city + " ")
                                        + county;
                            }
                            addressView.setText(address);
                        } else {
                            // When the location did not come from city selection, the address the
                            // caller passed under "myroad" is shown as is.
                            addressView.setText(myRoad);
                        }
                        simpleWeatherFragment.updateWeather(weather);
                        // The layout may lack this view, hence the null check.
                        LinearLayout first = findViewById(R.id.first);
                        if (first != null) {
                            first.setVisibility(View.VISIBLE);
                        }
                        long time = new Date().getTime();
                        // Compares the current time with day 1's sunrise and sunset;
                        // computeTimeOfDay also stores the result in the field, which the icon
                        // lookup below reads.
                        timeOfDay = computeTimeOfDay(time, weather.data.days.get(1).sunrise,
                                weather.data.days.get(1).sunset);
                        if (timeOfDay == 0) {
                            dayNightImage.setImageResource(R.drawable.day_bg);
                        } else {
                            dayNightImage.setImageResource(R.drawable.night_bg);
                        }
                        int resID = PicUtil.getWeatherIconByDayNight(condition, timeOfDay);
                        if (resID != -1) {
                            weatherBgImage.setVisibility(View.VISIBLE);
                            Glide.with(App.instance.getContext()).load(resID).into(weatherBgImage);
                        } else {
                            weatherBgImage.setVisibility(View.INVISIBLE);
                        }
                        // The detail fragment is filled before the sunrise and sunset texts go to
                        // the summary fragment, the reverse of the city-id path.
                        detailWeatherFragment.setWeather(weather);
                        simpleWeatherFragment.setTexts(DateUtil.getHourMinute(weather.data.days.get(1).sunrise),
                                DateUtil.getHourMinute(weather.data.days.get(1).sunset));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        }, 500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        ToastUtils.show("请重新尝试");
                        finish();
                    }
                });
    }

    /**
     * Wraps a callback request in an Observable that emits one value and completes; on failure it
     * emits a placeholder Weather with code -1 instead of an error. Callers pass the device value
     * as randomCode, and the activity's randomCode field goes as the last argument.
     */
    private Observable<Weather> fetchNowByLocation(String userId, String location, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeather(userId, location, "now",
                        randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                Weather weather = new Weather();
                                weather.code = -1;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    /**
     * Same shape as fetchNowByLocation: a failure is reported as a placeholder Weather with code
     * -1 so the zip still completes.
     */
    private Observable<Weather> fetchHoursByLocation(String userId, String location, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeather(userId, location, "hours",
                        randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                Weather weather = new Weather();
                                weather.code = -1;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    /**
     * Unlike the other two location requests, a failure here is an onError, which stops the zip
     * and triggers the error consumer.
     */
    private Observable<Weather> fetchDaysByLocation(String userId, String location, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeather(userId, location, "days",
                        randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                emitter.onError(new Exception("获取天气失败"));
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    /**
     * The three city-id requests differ only in the "now", "hours" or "days" argument, and each
     * turns a failed callback into onError.
     */
    private Observable<Weather> fetchNowByCity(String userId, String cityId, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeatherCity(userId, cityId,
                        "now", randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                emitter.onError(new Exception("获取天气失败"));
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    private Observable<Weather> fetchHoursByCity(String userId, String cityId, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeatherCity(userId, cityId,
                        "hours", randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                emitter.onError(new Exception("获取天气失败"));
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    private Observable<Weather> fetchDaysByCity(String userId, String cityId, String randomCode) {
        return Observable.create(new ObservableOnSubscribe<Weather>() {
            @Override
            public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
                RequestCenter.getWeatherCity(userId, cityId,
                        "days", randomCode, new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                Weather weather = (Weather) data;
                                emitter.onNext(weather);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Object error) {
                                emitter.onError(new Exception("获取天气失败"));
                            }
                        }, WeatherActivity.this.randomCode);
            }
        });
    }

    /**
     * The new intent replaces the old one so that loadWeatherByCity reads its "cityid".
     * This path always loads by city id.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        loadWeatherByCity();
    }

    /**
     * Must run after initData, because the adapter attached here reads fragments straight away.
     */
    private void setUpViews() {
        dayNightImage = findViewById(R.id.day_night);
        weatherBgImage = findViewById(R.id.weather_bg);

        addressView = findViewById(R.id.address);
        addressView.setOnClickListener(this);
        plusView = findViewById(R.id.plus);
        plusView.setOnClickListener(this);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        linearLayout = findViewById(R.id.liner_layout);
        // The top padding is the status bar height plus 10 dp, because onCreate lets content draw
        // under the status bar.
        linearLayout.setPadding(0, DensityUtil.getStatusBarHeight(this) + DensityUtil.dp2px(10.0F),
                0, 0);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new WeatherPagerAdapter(this));
        // While swiping from page 0 toward page 1 the header blends from alpha 00 to alpha E6 of
        // the same color; at offset 0.5 the alpha is about 0x73. With only two pages an odd
        // position arrives only at offset 0, which gives the E6 color.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                ArgbEvaluator evaluator = new ArgbEvaluator();
                if (position % 2 == 0) {
                    getLinearLayout(WeatherActivity.this).setBackgroundColor(Color.parseColor("#000E3953"));
                    int evaluate = (int) evaluator.evaluate(positionOffset,
                            Color.parseColor("#000E3953"), Color.parseColor("#E60E3953"));
                    getLinearLayout(WeatherActivity.this).setBackgroundColor(evaluate);
                } else {
                    getLinearLayout(WeatherActivity.this).setBackgroundColor(Color.parseColor("#E60E3953"));
                    int evaluate = (int) evaluator.evaluate(positionOffset,
                            Color.parseColor("#E60E3953"),
                            Color.parseColor("#000E3953"));
                    getLinearLayout(WeatherActivity.this).setBackgroundColor(evaluate);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The list is rebuilt on every call and its order sets the page order.
        fragments = new ArrayList<>();
        // After a recreate the pager takes back the pages the FragmentManager restored (tags "f0"
        // and "f1"), so those are the ones kept here.
        Fragment restoredSimple = getSupportFragmentManager().findFragmentByTag("f0");
        // After a recreate the fragment restored under tag "f0" is reused, and the cast assumes it
        // is the summary fragment.
        simpleWeatherFragment = restoredSimple != null ? (SimpleWeatherKtFragment) restoredSimple
                : SimpleWeatherKtFragment.Companion.newInstance();
        // The listener is set again on a restored fragment as well, since the callback object does
        // not come back with it.
        simpleWeatherFragment.setListener(new SimpleWeatherKtFragment.BottomClickListener() {
            @Override
            public void onBottomClick() {
                // 切换到详细天气界面
                getViewPager(WeatherActivity.this).setCurrentItem(1);
            }
        });
        Fragment restoredDetail = getSupportFragmentManager().findFragmentByTag("f1");
        detailWeatherFragment = restoredDetail != null ? (DetailWeatherKtFragment) restoredDetail
                : DetailWeatherKtFragment.Companion.newInstance();
        fragments.add(simpleWeatherFragment);
        fragments.add(detailWeatherFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The plus button and the address label both open city management, and close ends this
        // screen.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.plus:
                CityManageActivity.start(this);
                break;
            case R.id.address:
                CityManageActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Static entry to computeTimeOfDay; it also writes the activity's timeOfDay field.
     */
    public static int getTimeOfDayFor(WeatherActivity activity, long currentTimeMil, String sunrise, String sunset) {
        return activity.computeTimeOfDay(currentTimeMil, sunrise, sunset);
    }

    /**
     * Parses both strings with dateFormat and returns 1 (night) when the current time is before
     * sunrise or after sunset, otherwise 0 (day), also storing the result in timeOfDay. With
     * sunrise 06:00 and sunset 18:30 on the same date, 19:00 gives 1 and exactly 18:30 gives 0; a
     * string that fails to parse gives 0.
     */
    private int computeTimeOfDay(long currentTimeMil, String sunrise, String sunset) {
        Date sunriseDate;
        Date sunsetDate;
        try {
            sunriseDate = dateFormat.parse(sunrise);
            sunsetDate = dateFormat.parse(sunset);
        } catch (ParseException e) {
            timeOfDay = 0;
            return 0;
        }
        if (currentTimeMil < sunriseDate.getTime() || currentTimeMil > sunsetDate.getTime()) {
            timeOfDay = 1;
            // Night!
            return 1;
        } else {
            timeOfDay = 0;
            // Day!
            return 0;
        }
    }

    /**
     * Reuses the existing dialog when one is open; because dismissLoading clears the field, the
     * next call builds a new dialog for the given context.
     */
    public void showLoadingDialog(Context context) {
        if (weatherLoadingDialog == null) {
            weatherLoadingDialog = new LoadingDialog(context, "加载天气数据...");
        }
        weatherLoadingDialog.show();
        weatherLoadingDialog.setCancelable(false);
        weatherLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissLoading() {
        // The null check lets both the delayed and the immediate dismiss calls run without harm
        // after the dialog is already gone.
        if (weatherLoadingDialog != null) {
            weatherLoadingDialog.dismiss();
            weatherLoadingDialog = null;
        }
    }

    /**
     * Returns false at the first permission that is not granted; with no arguments it returns
     * true.
     */
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestAppPermissions(int requestCode, String... permission) {
        // Below API 23 nothing is requested and no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, permission, requestCode);
        }
    }

    /**
     * Static accessors for the fields.
     */
    public static ViewPager2 getViewPager(WeatherActivity activity) {
        return activity.viewPager;
    }

    public static LinearLayout getLinearLayout(WeatherActivity activity) {
        return activity.linearLayout;
    }

    public static String getCondition(WeatherActivity activity) {
        return activity.condition;
    }

    public static DetailWeatherKtFragment getDetailWeatherFragment(WeatherActivity activity) {
        return activity.detailWeatherFragment;
    }

    public static TextView getAddressView(WeatherActivity activity) {
        return activity.addressView;
    }

    /**
     * Returns the value it just stored.
     */
    public static String setCondition(WeatherActivity activity, String condition) {
        activity.condition = condition;
        return condition;
    }

    public static SimpleWeatherKtFragment getSimpleWeatherFragment(WeatherActivity activity) {
        return activity.simpleWeatherFragment;
    }

    public static List getFragments(WeatherActivity activity) {
        return activity.fragments;
    }

    public static ImageView getDayNightImage(WeatherActivity activity) {
        return activity.dayNightImage;
    }

    public static int getTimeOfDay(WeatherActivity activity) {
        return activity.timeOfDay;
    }

    public static ImageView getWeatherBgImage(WeatherActivity activity) {
        return activity.weatherBgImage;
    }

}
