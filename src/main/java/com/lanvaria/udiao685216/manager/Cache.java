/*
 * Keeps app-wide session state in one lazily created instance: shared request parameters, the
 * signed-in user's profile, region and district, market config, a weather bar model and trade-page
 * display options. The profile is cached in memory and backed by the default Realm. getUserInfo
 * loads it on first need using the user id stored through SPManager. saveUserInfo and setUserInfo
 * replace the memory copy, then upsert a converted UserInfoRealm.
 */
package com.lanvaria.udiao685216.manager;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.module.MarketDefaultConfig;
import com.lanvaria.udiao685216.module.UserInfoRealm;
import com.lanvaria.udiao685216.module.WeatherBarModule;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.utils.EntityUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.ImportFlag;

public class Cache {

    public static Cache instance;

    /**
     * The outer null test skips the lock once an instance exists; the inner test under the class
     * lock stops two first callers from both constructing one.
     */
    public static Cache getInstance() {
        if (instance == null) {
            synchronized (Cache.class) {
                if (instance == null) {
                    instance = new Cache();
                }
            }
        }
        return instance;
    }

    /**
     * getParams adds defaults into this same map and returns it, so entries callers put here
     * persist for later requests.
     */
    public Map<String, String> params;

    /**
     * Static and shared: buildShowParams resets and returns this one object instead of making a
     * new one.
     */
    public static AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);

    public UserinfoContent userInfo;

    public String region = "\u5168\u56fd";

    public String district = "";

    /**
     * Read once from the lastlocation_city preference when the instance is built; empty when
     * nothing was stored.
     */
    public String lastLocation = "";

    public void setMarketConfig(MarketDefaultConfig marketConfig) {
        this.marketConfig = marketConfig;
    }

    public MarketDefaultConfig marketConfig;

    public WeatherBarModule weatherBar;

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Adds isv_code and udiao only when absent, so existing values are kept; the device code comes
     * from App.instance, which must exist by then.
     */
    public Map<String, String> getParams() {
        if (!params.containsKey("isv_code")) {
            params.put("isv_code", App.instance.getDeviceCode());
        }
        if (!params.containsKey("udiao")) {
            params.put("udiao", "\u4f18\u9493");
        }
        return params;
    }

    /**
     * Replaces null with a default config, so this never returns null, even after
     * setMarketConfig(null).
     */
    public MarketDefaultConfig getMarketConfig() {
        if (marketConfig == null) {
            marketConfig = new MarketDefaultConfig();
        }
        return marketConfig;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Reads SPManager, so preferences must be usable before the first getInstance call.
     */
    public Cache() {
        params = new HashMap<>();
        lastLocation = SPManager.getInstance().getString("lastlocation_city", "");
    }

    /**
     * Without a cached profile, looks up the saved user_id (default "-1") in the default Realm. A
     * hit is cached; a miss returns null uncached, so the query repeats on each call until a user
     * is stored.
     */
    public UserinfoContent getUserInfo() {
        if (null != userInfo) {
            return userInfo;
        }
        String userId = SPManager.getInstance().getString("user_id", "-1");
        Realm realm = Realm.getDefaultInstance();
        UserInfoRealm obj = realm.where(UserInfoRealm.class).equalTo("userid", userId).findFirst();
        if (null != obj) {
            return userInfo = EntityUtils.convertTo(realm.copyFromRealm(obj), UserinfoContent.class);
        }
        return null;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public WeatherBarModule getWeatherBar() {
        return weatherBar;
    }

    public void setWeatherBar(WeatherBarModule weatherBar) {
        this.weatherBar = weatherBar;
    }

    public AlibcShowParams buildShowParams() {
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        return showParams;
    }

    public void saveUserInfo(UserInfoData info) {
        // Copies randomcode, classify, IM token and account id from the wrapper onto info.data; a
        // null info.userim throws before the cached profile changes.
        info.data.randomcode = info.randomcode;
        info.data.classify = info.classify;
        info.data.setImtoken(info.userim.imtoken);
        info.data.setAccid(info.userim.accid);
        userInfo = info.data;
        Realm realm = Realm.getDefaultInstance();
        final UserInfoRealm userInfoRealm = EntityUtils.convertTo(userInfo, UserInfoRealm.class);
        // copyToRealmOrUpdate upserts by primary key, so saving the same user again replaces its
        // row.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(userInfoRealm, new ImportFlag[0]);
            }
        });
    }

    public void setUserInfo(UserinfoContent userInfo) {
        this.userInfo = userInfo;
        final UserInfoRealm userInfoRealm = EntityUtils.convertTo(this.userInfo, UserInfoRealm.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(userInfoRealm, new ImportFlag[0]);
            }
        });
    }
}
