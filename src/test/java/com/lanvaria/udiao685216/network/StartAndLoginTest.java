/*
 * Runs sign-in and main-screen requests through RequestCenter against the backend. Values the
 * backend keeps, such as the issued verify code and a user's stored token, are read straight from
 * its store. The call helper turns each callback-style request into a blocking one that returns
 * the finished Result.
 */
package com.lanvaria.udiao685216.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanvaria.udiao685216.BaseApplication;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.TestBackend.Result;
import com.lanvaria.udiao685216.module.BD;
import com.lanvaria.udiao685216.module.CityHotHistoryModule;
import com.lanvaria.udiao685216.module.WeatherBarModule;
import com.lanvaria.udiao685216.module.market.GetFreeCouponModule;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import unnamed.ApiError;

/** Signing in by phone and the main screen's calls, through RequestCenter and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartAndLoginTest {

    private BackendServer server;

    @Before
    public void startBackend() {
        server = TestBackend.server();
    }

    /**
     * Creates a Result, hands it to the request as its callback, and blocks on await(), so each
     * request reads like a plain function call.
     */
    private static Result call(java.util.function.Consumer<Result> request) {
        Result result = new Result();
        request.accept(result);
        return result.await();
    }

    @Test
    public void phoneSignInNeedsTheIssuedCode() {
        call(r -> RequestCenter.getVerifyCode("13900000011", "device", r));
        // The code the backend issued for that phone, read from its store.
        String code = server.store.verifyCode("13900000011");
        // Any other six digits will do: if the issued code is 000000, the wrong one is 111111,
        // otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        ApiError refused = (ApiError) call(r -> RequestCenter.loginByPhone("13900000011", wrong, "test", "", "", "", r)).failure;
        // A wrong code is refused with code 2.
        assertEquals(2, refused.getErrorCode());

        UserInfoData info = (UserInfoData) call(r -> RequestCenter.loginByPhone("13900000011", code, "test", "", "", "", r)).success;
        assertEquals("13900000011", info.data.phone);
        assertFalse(info.token.isEmpty());
        // The returned token is the one the backend stored for that user.
        assertEquals(info.token, server.store.user(info.data.userid).getString("token"));
    }

    @Test
    public void freeCouponIsGivenOncePerSignedInUser() {
        // The coupon is tied to the signed-in user.
        TestBackend.signIn("13900000022");

        GetFreeCouponModule coupon = (GetFreeCouponModule) call(RequestCenter::getFreeCoupon).success;
        assertEquals(0, coupon.code);
        assertNotNull(coupon.endtime);

        // A second request from the same user is refused with code 2.
        ApiError again = (ApiError) call(RequestCenter::getFreeCoupon).failure;
        assertEquals(2, again.getErrorCode());
    }

    @Test
    public void weatherBarShowsTheNearestCity() {
        // An empty first argument and a coordinate pair; the expected weather is that of the
        // backend's nearest city.
        WeatherBarModule bar = (WeatherBarModule) call(r -> RequestCenter.getWeatherBar("", "114.30,30.60", r)).success;
        assertEquals("阴", bar.data.weather.condition);
        assertEquals("20", bar.data.weather.temp);
    }

    @Test
    public void geocodedCityJoinsTheUsersHistory() {
        TestBackend.signIn("13900000033");

        // Geocoding as a signed-in user also records the city in that user's history; latitude is
        // matched within 1e-6.
        BD bd = (BD) call(r -> RequestCenter.geocode("成都市", r)).success;
        assertEquals(30.5728, bd.result.location.lat, 1e-6);

        CityHotHistoryModule cities = (CityHotHistoryModule) call(RequestCenter::getHotHistoryCities).success;
        // The geocoded city is first in the history, and the hot list is not empty.
        assertEquals("成都", cities.data.history.get(0).cityname);
        assertTrue(cities.data.hot.size() >= 1);
    }
}
