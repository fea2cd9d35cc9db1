/*
 * Robolectric tests that drive the location helper, the two weather screens and the followed-city
 * manager against the test backend, with one account signed in and the location and storage
 * permissions granted before each test. The helpers cover the repeated steps. locate registers a
 * callback with LocationHelper and waits for a fix or an error. openWeather starts
 * WeatherKtActivity through its own start method and builds it from the recorded intent.
 * openCityManager reaches the city manager fragment, and followed reads the user's followed city
 * ids from the backend store. Replies arrive asynchronously, so each check polls with
 * TestBackend.await before asserting on the screen and the store.
 */
package com.lanvaria.udiao685216.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.elreria.baselib.weather.Weather;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.weather.WeatherActivity;
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity;
import com.lanvaria.udiao685216.adapter.SearchCityAdapter;
import com.lanvaria.udiao685216.adapter.UserCityAdapter;
import com.lanvaria.udiao685216.adapter.UserCityDelAdapter;
import com.lanvaria.udiao685216.fragment.CityManageFragment;
import com.lanvaria.udiao685216.fragment.SearchCityFragment;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import unnamed.LocationHelperCallback;

/** The current location with its city, the weather of a city or of the location, and the followed cities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationWeatherJobsTest {

    /**
     * Backend whose store followed() reads, so tests can check what the screens changed on the
     * server side.
     */
    private BackendServer server;
    /**
     * Signed-in account; its randomcode is passed to WeatherActivity and its userid selects the
     * store record.
     */
    private UserInfoData me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        me = TestBackend.signIn("13903000003");
        // Granted before any activity is built, so the screens' permission checks pass without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks LocationHelper for one fix, as the screens do; returns {location or null, error text or null}. */
    private static Object[] locate() {
        // Slot 0 takes a location and slot 1 an error text; an array lets the anonymous callback
        // write results that the method returns afterwards.
        Object[] got = new Object[2];
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                got[0] = location;
            }

            @Override
            public void onError(int code, String message) {
                got[1] = code + " " + message;
            }
        });
        // Stops waiting as soon as either callback has written its slot, with a limit of 10000 ms.
        TestBackend.await(() -> got[0] != null || got[1] != null, 10000);
        return got;
    }

    private static WeatherKtActivity openWeather(String cityId, String cityName) {
        // A started plain Activity serves as the context that start launches from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherKtActivity.Companion.start(caller, cityId, cityName);
        // Robolectric records the launch instead of performing it; this takes that intent so the
        // screen is built with the extras start put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeatherKtActivity weather = Robolectric.buildActivity(WeatherKtActivity.class, intent).setup().get();
        // The screen counts as opened once the view model's weather LiveData holds a value.
        TestBackend.await(() -> weather.mViewModel.getWeatherLiveData().getValue() != null, 10000);
        return weather;
    }

    @Test
    public void currentLocationWithCityFromReverseGeocoding() {
        // the device knows only its position: the city comes from the backend
        System.setProperty("udiao.location", "121.47,31.23,,,黄浦区南京东路");
        AMapLocation location = (AMapLocation) locate()[0];
        assertEquals("上海", location.getCity());
        assertEquals("黄浦区南京东路", location.getStreet());
        assertEquals(31.23, LocationHelper.Companion.getInstance().getLastLocation().getLatitude(), 1e-6);

        // A value that cannot be parsed must reach onError and also clear the remembered last
        // location.
        System.setProperty("udiao.location", "not a position");
        Object[] failed = locate();
        assertNull(failed[0]);
        // The actual error text is the assertion message, so a failure shows what came back
        // instead of code 12.
        assertTrue(String.valueOf(failed[1]), String.valueOf(failed[1]).startsWith("12 "));
        assertNull(LocationHelper.Companion.getInstance().getLastLocation());
    }

    @Test
    public void weatherOfACityByName() {
        // With a null id, the city is looked up by its name alone.
        WeatherKtActivity activity = openWeather(null, "北京");
        Weather weather = activity.mViewModel.getWeatherLiveData().getValue();
        // The city name is shown in dateText.
        assertEquals("北京", activity.mDataBinding.dateText.getText().toString());
        assertEquals("晴", weather.data.now.condition);
        assertEquals("18", weather.data.now.temp);
        // Expects 24 hourly entries and 15 daily entries.
        assertEquals(24, weather.data.hours.size());
        assertEquals(15, weather.data.days.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingTheSummaryShowsTheDetailPageWhichScrollsToThe15DayChart() {
        WeatherKtActivity activity = openWeather(null, "北京");
        // a finger down and up in the middle of the page
        android.view.View page = activity.mDataBinding.forecastPager;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap; idleFor then lets the click
        // handling run.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        TestBackend.idleFor(100);
        // Page index 1 is the detail page reached by tapping the summary.
        assertEquals(1, activity.mDataBinding.forecastPager.getCurrentItem());
        assertTrue(TestBackend.scrolledIntoView(activity.findViewById(R.id.weather_view), activity.findViewById(R.id.my_scrollView)));
    }

    @Test
    public void weatherOfTheCurrentLocation() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The position string is also longitude first; false and the address are passed along
        // unchanged with the user's randomcode.
        WeatherActivity.startWithLocation(caller, "113.26,23.13", false, "广州市天河区", me.randomcode);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept so the same screen can be recreated below.
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class, intent).setup();
        WeatherActivity weather = controller.get();
        TextView address = weather.findViewById(R.id.address);
        TestBackend.await(() -> "广州市天河区".equals(address.getText().toString()), 10000);
        assertFalse(weather.isFinishing());

        // turning the screen: the recreated screen loads again into the pages it shows
        WeatherActivity turned = controller.recreate().get();
        // && binds tighter than ||, so the wait ends when the screen finishes or the pressure text
        // has loaded; assertFalse then tells these two outcomes apart.
        TestBackend.await(() -> turned.isFinishing() || turned.findViewById(R.id.presure_tv) != null
                && ((TextView) turned.findViewById(R.id.presure_tv)).getText().toString().startsWith("气压"), 10000);
        assertFalse(turned.isFinishing());
    }

    @Test
    public void followCitiesBySearchAndDeleteOne() {
        // Opening a city by id adds it to the followed list in the store.
        WeatherKtActivity activity = openWeather("310100", null);
        assertTrue(followed().contains("310100"));

        CityManageFragment manage = openCityManager(activity);
        TestBackend.await(() -> manage.mDataBinding.cityRecyclerView.getAdapter() != null
                && manage.mDataBinding.cityRecyclerView.getAdapter().getItemCount() > 0, 10000);
        UserCityAdapter cities = (UserCityAdapter) manage.mDataBinding.cityRecyclerView.getAdapter();
        assertEquals("上海", cities.getData().get(0).city);

        // add by search
        manage.mDataBinding.getRoot().findViewById(R.id.add_city).performClick();
        TestBackend.idleFor(200);
        // Tapping add_city puts the search fragment under SEARCH_CITY_TAG.
        SearchCityFragment search = (SearchCityFragment) activity.getSupportFragmentManager().findFragmentByTag(WeatherKtActivity.SEARCH_CITY_TAG);
        search.mDataBinding.searchKey.setText("广州");
        SearchCityAdapter found = (SearchCityAdapter) search.mDataBinding.recyclerview.getAdapter();
        // Typing 广州 should yield exactly one match, which is then picked as position 0.
        TestBackend.await(() -> found.getData().size() == 1, 10000);
        found.getOnItemClickListener().onItemClick(found, null, 0);
        // 440100 is the id the store receives for the chosen match.
        TestBackend.await(() -> followed().contains("440100"), 10000);

        // long press, then the delete mark of the first city
        TestBackend.idleFor(200);
        // Reopened so the list loads again with both followed cities.
        CityManageFragment again = openCityManager(activity);
        TestBackend.await(() -> again.mDataBinding.cityRecyclerView.getAdapter() != null
                && again.mDataBinding.cityRecyclerView.getAdapter().getItemCount() == 2, 10000);
        UserCityAdapter list = (UserCityAdapter) again.mDataBinding.cityRecyclerView.getAdapter();
        // A long press fills selectedRecyclerView with the delete adapter; its child click at 0
        // removes the first city, 310100.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0);
        UserCityDelAdapter delete = (UserCityDelAdapter) again.mDataBinding.selectedRecyclerView.getAdapter();
        delete.getOnItemChildClickListener().onItemChildClick(delete, null, 0);
        TestBackend.await(() -> !followed().contains("310100"), 10000);
        // the store changes before the reply reaches the screen
        TestBackend.await(() -> delete.getData().size() != 2, 10000);
        assertEquals(1, delete.getData().size());
    }

    @Test
    public void deletingTwoCitiesBeforeTheFirstReplyRemovesThoseTwo() {
        WeatherKtActivity activity = openWeather("310100", null);
        // followed() returns the store's own array here because opening 310100 created it, so add
        // writes straight into the store.
        followed().add("440100");
        followed().add("110100");
        CityManageFragment manage = openCityManager(activity);
        TestBackend.await(() -> manage.mDataBinding.selectedRecyclerView.getAdapter() != null
                && manage.mDataBinding.selectedRecyclerView.getAdapter().getItemCount() == 3, 10000);
        UserCityDelAdapter delete = (UserCityDelAdapter) manage.mDataBinding.selectedRecyclerView.getAdapter();
        // Deleting index 1 before index 0 keeps index 0 on the same item, so the first two of the
        // three cities are removed before either reply arrives.
        delete.getOnItemChildClickListener().onItemChildClick(delete, null, 1);
        delete.getOnItemChildClickListener().onItemChildClick(delete, null, 0);
        TestBackend.await(() -> followed().size() == 1, 10000);
        TestBackend.await(() -> delete.getData().size() == 1, 10000);
        // The single id left in the store must be the one the delete list still shows.
        assertEquals(followed().getString(0), delete.getData().get(0).cityid);
    }

    @Test
    public void unknownCityClosesTheWeatherScreen() {
        // 999999 is an id the backend does not know.
        WeatherKtActivity activity = openWeather("999999", null);
        assertTrue(activity.isFinishing());
        assertEquals("获取天气数据失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(followed().contains("999999"));
    }

    private static CityManageFragment openCityManager(WeatherKtActivity activity) {
        // The plus view opens the manager under CITY_MANAGER_TAG once idleFor has let the
        // transaction run.
        activity.findViewById(R.id.plus).performClick();
        TestBackend.idleFor(200);
        return (CityManageFragment) activity.getSupportFragmentManager().findFragmentByTag(WeatherKtActivity.CITY_MANAGER_TAG);
    }

    private JSONArray followed() {
        JSONArray cities = server.store.user(me.data.userid).getJSONArray("weatherCities");
        // A user without the field gets an empty array, so contains and size still work; adding to
        // that array does not reach the store.
        return cities == null ? new JSONArray() : cities;
    }
}
