/*
 * Gives every backend call one line of arguments. send turns key/value pairs into RequestParams
 * and encodes lists and beans as JSON. post adds the session, and CommonOkHttpClient then enqueues
 * the request with a DisposeDataHandle that parses the reply into the target class. Login and
 * token-check calls go through remember, which saves the returned user so that addSession adds it
 * to every later call. The two ground calls that carry media build their params by hand, so that
 * addMedia can split local files from addresses already uploaded. Every method returns OkHttp's
 * Call, which the caller may cancel.
 */
package com.lanvaria.udiao685216.network.http;

import com.alibaba.fastjson.JSON;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.okhttp.CommonOkHttpClient;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.elreria.baselib.weather.Weather;
import com.github.mikephil.charting.data.DiaryChartModule;
import com.github.mikephil.charting.data.FishingStatusChartModule;
import com.lanvaria.udiao685216.bean.FishingSpotBean;
import com.lanvaria.udiao685216.bean.Money;
import com.lanvaria.udiao685216.copydouyin.bean.CommentOneListModule;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfoModule;
import com.lanvaria.udiao685216.module.AnswerDetailModule;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.module.BD;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.module.CityHotHistoryModule;
import com.lanvaria.udiao685216.module.CityListModule;
import com.lanvaria.udiao685216.module.DiaryBean;
import com.lanvaria.udiao685216.module.DiaryDetailModule;
import com.lanvaria.udiao685216.module.DiaryHomeModule;
import com.lanvaria.udiao685216.module.EditDataModule;
import com.lanvaria.udiao685216.module.FIshGoodMoudle;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.module.FindSearchListModule;
import com.lanvaria.udiao685216.module.FishBannerModule;
import com.lanvaria.udiao685216.module.FishCollectModule;
import com.lanvaria.udiao685216.module.FishCommnetModule;
import com.lanvaria.udiao685216.module.FishDetailModule;
import com.lanvaria.udiao685216.module.FishListModule;
import com.lanvaria.udiao685216.module.GoodsDetailModule;
import com.lanvaria.udiao685216.module.MarketDefaultConfig;
import com.lanvaria.udiao685216.module.MessageListModule;
import com.lanvaria.udiao685216.module.MyAnswerModule;
import com.lanvaria.udiao685216.module.NearUserModule;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.PublishFishDataModule;
import com.lanvaria.udiao685216.module.RemainValueModule;
import com.lanvaria.udiao685216.module.ResultNoData;
import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.SkillDetailsModule;
import com.lanvaria.udiao685216.module.SmallVideoDetailListModule;
import com.lanvaria.udiao685216.module.SmallVideoListModule;
import com.lanvaria.udiao685216.module.SpotInfoModule;
import com.lanvaria.udiao685216.module.TeachingListModule;
import com.lanvaria.udiao685216.module.UpgradeModule;
import com.lanvaria.udiao685216.module.VideoDetailModule;
import com.lanvaria.udiao685216.module.WeatherBarModule;
import com.lanvaria.udiao685216.module.comment.CommentBean;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotDetailModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.GetFreeCouponModule;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.module.market.MarketAddOnListModule;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.module.market.MarketAddressListModule;
import com.lanvaria.udiao685216.module.market.MarketCartNum;
import com.lanvaria.udiao685216.module.market.MarketCommentDetailModule;
import com.lanvaria.udiao685216.module.market.MarketCouponModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsInfo;
import com.lanvaria.udiao685216.module.market.MarketGoodsListModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsSearchInfoModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketHomeModule;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketOrderASDetailModule;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.module.market.MarketOrderListModule;
import com.lanvaria.udiao685216.module.market.MarketOrderLogisticsModule;
import com.lanvaria.udiao685216.module.market.MarketSecModule;
import com.lanvaria.udiao685216.module.market.MarketSecOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.module.market.ReasonModule;
import com.lanvaria.udiao685216.module.market.UploadCommentModule;
import com.lanvaria.udiao685216.module.message.UnreadNewModule;
import com.lanvaria.udiao685216.module.payorders.PayOrdersModule;
import com.lanvaria.udiao685216.module.publishFishing.PublishFishingModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHot;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.module.sysnotification.SysNotification;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.module.weatherusercity.WeatherUserCity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import unnamed.DisposeDataHandle;
import unnamed.RequestCallback;

/**
 * The app's calls to its backend. Each one posts its arguments as form fields (files as multipart)
 * to {@code HttpConstants.API_URL + part + "/" + method}, named as the method's parameters; lists
 * and beans go as JSON text. Every call also carries the signed-in user as myuid, randomcode and
 * token: those saved in SPManager (user_id, rundom_code, user_token) at the last successful login or
 * token check, so they outlive a restart of the app. The reply arrives on the main thread
 * through JsonResponseCallback: the bean named per method (or the JSON object) to onSuccess, an
 * ApiError to onError, and a reply asking to log in again to the event bus (EventMessage 69).
 * Methods are grouped by the part of the app that calls them.
 */
public class RequestCenter {

    /**
     * One route part per section below; SPOT and getFishingSpotDetail, for example, give
     * api/spot/getFishingSpotDetail. MEDIA and COMMON name parts that have no call of their own
     * here.
     */
    static final String START = "start", CATCH = "catch", SPOT = "spot", PUBLISH = "publish", MEDIA = "media",
            VIDEO = "video", COMMUNITY = "community", MARKET = "market", ORDER = "order", ME = "me", COMMON = "common";

    /** Posts params to url; multipart when they hold files. The reply becomes a bean of targetClass (null: the JSON). */
    public static Call post(String url, RequestParams params, RequestCallback callback, Class<?> targetClass) {
        // The session is added here, so every route through send or post carries it; only
        // sendPlainRequest skips it.
        addSession(params);
        return sendPlainRequest(url, params, callback, targetClass);
    }

    /** Posts params to url as they are, with nothing added. */
    public static Call sendPlainRequest(String url, RequestParams params, RequestCallback callback, Class<?> targetClass) {
        // The request is only enqueued: the Call returns at once, and the reply comes later
        // through the DisposeDataHandle.
        return CommonOkHttpClient.enqueue(CommonRequest.createRequest(url, params),
                new DisposeDataHandle(callback, targetClass));
    }

    /** Posts params to url on behalf of the user userId (sent as userid). */
    public static Call sendSignedRequest(String userId, String url, RequestParams params, RequestCallback callback,
                                         Class<?> targetClass) {
        // userid is added before post, so addSession still adds myuid for the saved user, and the
        // two may differ.
        params.addParam("userid", userId);
        return post(url, params, callback, targetClass);
    }

    /** api/me/updateProfile: the changed profile fields of the signed-in user. */
    public static Call sendAuthorizedRequest(RequestParams params, RequestCallback callback) {
        // Fixed route with a null targetClass, so onSuccess gets the JSON; the caller fills params
        // with the profile fields.
        return post(HttpConstants.API_URL + ME + "/updateProfile", params, callback, null);
    }

    /** Uploads the files in params to url; a reply that is not JSON arrives as text. */
    public static Call uploadFile(String url, RequestParams params, RequestCallback callback, Class<?> targetClass) {
        // The same path as post, so the session fields travel with the upload's parts too.
        return post(url, params, callback, targetClass);
    }

    /**
     * keyValues alternate key and value: ("id", id, "page", 2) sends the fields id and page.
     */
    private static Call send(String part, String method, RequestCallback callback, Class<?> targetClass,
                             Object... keyValues) {
        RequestParams params = new RequestParams();
        // Steps two at a time; a trailing key without a value is dropped, so ("a", 1, "b") sends
        // only a.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Null, text, numbers and booleans pass through unchanged; anything else, a list or a
            // bean, becomes JSON text, so an ArrayList of 1 and 3 is sent as "[1,3]".
            boolean plain = value == null || value instanceof CharSequence || value instanceof Number
                    || value instanceof Boolean;
            // Keys must be Strings; any other type fails this cast with a ClassCastException.
            params.addParam((String) keyValues[i], plain ? value : JSON.toJSONString(value));
        }
        // All routes built here share one form: API_URL + part + "/" + method.
        return post(HttpConstants.API_URL + part + "/" + method, params, callback, targetClass);
    }

    /** Adds the session user, unless the call brings its own token (it then speaks for the user it names). */
    private static void addSession(RequestParams params) {
        SPManager saved = SPManager.getInstance();
        // No saved user_id means no one is signed in, and the call goes without session fields.
        String userId = saved.getString("user_id", null);
        // A token already in params means the call names its own user, so none of the three
        // session fields are added, not even myuid.
        if (userId == null || params.stringParams.containsKey("token")) {
            return;
        }
        params.addParam("myuid", userId);
        // A randomcode passed by the caller, as getMyInfo passes one, is kept; myuid and token
        // still come from the saved session.
        if (!params.stringParams.containsKey("randomcode")) params.addParam("randomcode", saved.getString("rundom_code", null));
        // The saved values are read on every call, so a new login applies to the very next
        // request.
        params.addParam("token", saved.getString("user_token", null));
    }

    /** Saves the user of a successful login or token check as the session, then reports as usual. */
    private static RequestCallback remember(final RequestCallback callback) {
        return new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a UserInfoData with data is saved; a reply without data, or of another
                // class, leaves the session as it was.
                if (data instanceof UserInfoData && ((UserInfoData) data).data != null) {
                    UserInfoData info = (UserInfoData) data;
                    SPManager.getInstance().saveString("user_id", info.data.userid);
                    SPManager.getInstance().saveString("rundom_code", info.randomcode);
                    // All three are saved before the caller hears of success, so requests made
                    // from its onSuccess already carry the new session.
                    SPManager.getInstance().saveString("user_token", info.token);
                }
                // callback may be null; the reply then serves only to save the session.
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(Object error) {
                // Errors save nothing and reach the caller unchanged.
                if (callback != null) callback.onError(error);
            }
        };
    }

    // ---------------------------------------------------------------- start/main: routes api/start/<method>
    /** api/start/checkUpgrade: nums */
    public static Call checkUpgrade(String nums, RequestCallback callback) {
        // nums goes as given, and the reply is parsed into UpgradeModule.
        return send(START, "checkUpgrade", callback, UpgradeModule.class, "nums", nums);
    }
    /** api/start/getFreeCoupon */
    public static Call getFreeCoupon(RequestCallback callback) {
        // No fields of its own: the request carries only the session, if there is one.
        return send(START, "getFreeCoupon", callback, GetFreeCouponModule.class);
    }
    /** api/start/getWeatherBar: userid, location */
    public static Call getWeatherBar(String userid, String location, RequestCallback callback) {
        // userid is a field of its own, sent beside the session's myuid.
        return send(START, "getWeatherBar", callback, WeatherBarModule.class, "userid", userid, "location", location);
    }
    /** api/start/getCityList */
    public static Call getCityList(RequestCallback callback) {
        // No arguments beyond the session; the reply fills CityListModule.
        return send(START, "getCityList", callback, CityListModule.class);
    }
    /** api/start/getHotHistoryCities */
    public static Call getHotHistoryCities(RequestCallback callback) {
        // getHotHistoryCities and getCityHotHistory are two routes that both parse into
        // CityHotHistoryModule.
        return send(START, "getHotHistoryCities", callback, CityHotHistoryModule.class);
    }
    /** api/start/getCityHotHistory */
    public static Call getCityHotHistory(RequestCallback callback) {
        return send(START, "getCityHotHistory", callback, CityHotHistoryModule.class);
    }
    /** api/start/geocode: address */
    public static Call geocode(String address, RequestCallback callback) {
        // geocode and geocodeAddress both send address as given and parse into BD.
        return send(START, "geocode", callback, BD.class, "address", address);
    }
    /** api/start/geocodeAddress: address */
    public static Call geocodeAddress(String address, RequestCallback callback) {
        return send(START, "geocodeAddress", callback, BD.class, "address", address);
    }
    /** api/start/getMarketDefaultConfig */
    public static Call getMarketDefaultConfig(RequestCallback callback) {
        // Session only; the reply fills MarketDefaultConfig.
        return send(START, "getMarketDefaultConfig", callback, MarketDefaultConfig.class);
    }
    /** api/start/verifyUserToken: userid, token */
    public static Call verifyUserToken(String userid, String token, RequestCallback callback) {
        // token is in params, so addSession adds nothing; remember saves the confirmed user, so a
        // successful check renews the saved session.
        return send(START, "verifyUserToken", remember(callback), UserInfoData.class, "userid", userid, "token", token);
    }
    /** api/start/joinChat: userid, timestamp, billingtoken */
    public static Call joinChat(String userid, String timestamp, String billingtoken, RequestCallback callback) {
        // targetClass is null, so this and the other chat calls below hand the JSON reply to
        // onSuccess.
        return send(START, "joinChat", callback, null, "userid", userid, "timestamp", timestamp, "billingtoken", billingtoken);
    }
    /** api/start/leaveChat: userid, json */
    public static Call leaveChat(String userid, String json, RequestCallback callback) {
        // json is already text and goes as it is, without being encoded again.
        return send(START, "leaveChat", callback, null, "userid", userid, "json", json);
    }
    /** api/start/leaveChatAt: userid, callid, timestamp */
    public static Call leaveChatAt(String userid, String callid, String timestamp, RequestCallback callback) {
        // Three plain strings; the JSON reply reaches the caller.
        return send(START, "leaveChatAt", callback, null, "userid", userid, "callid", callid, "timestamp", timestamp);
    }
    /** api/start/deleteChat: userid */
    public static Call deleteChat(String userid, RequestCallback callback) {
        // Only userid beside the session; the reply arrives as JSON.
        return send(START, "deleteChat", callback, null, "userid", userid);
    }
    /** api/start/reportCallId: userid, callid */
    public static Call reportCallId(String userid, String callid, RequestCallback callback) {
        // callid goes beside userid; no bean is parsed.
        return send(START, "reportCallId", callback, null, "userid", userid, "callid", callid);
    }
    /** api/start/reportCallError: userid, callid, code */
    public static Call reportCallError(String userid, String callid, String code, RequestCallback callback) {
        // code is a String here and goes as given.
        return send(START, "reportCallError", callback, null, "userid", userid, "callid", callid, "code", code);
    }

    // ---------------------------------------------------------------- catches: routes api/catch/<method>
    /** api/catch/getFishBanner */
    public static Call getFishBanner(RequestCallback callback) {
        // Session only; the reply fills FishBannerModule.
        return send(CATCH, "getFishBanner", callback, FishBannerModule.class);
    }
    /** api/catch/getRemainValue */
    public static Call getRemainValue(RequestCallback callback) {
        // Session only; the reply fills RemainValueModule.
        return send(CATCH, "getRemainValue", callback, RemainValueModule.class);
    }
    /** api/catch/getFishList: page, cityid, sort, type, location, cityname, pagesize */
    public static Call getFishList(int page, String cityid, int sort, int type, String location, String cityname, String pagesize, RequestCallback callback) {
        // page, sort and type are ints and pass through as numbers, while pagesize is a String;
        // all seven keys are added in the order listed.
        return send(CATCH, "getFishList", callback, FishListModule.class, "page", page, "cityid", cityid, "sort", sort, "type", type, "location", location, "cityname", cityname, "pagesize", pagesize);
    }
    /** api/catch/getFishingShowDetail: id, userid, location */
    public static Call getFishingShowDetail(String id, String userid, String location, RequestCallback callback) {
        // id, userid and location go as given; the reply is FishDetailModule.
        return send(CATCH, "getFishingShowDetail", callback, FishDetailModule.class, "id", id, "userid", userid, "location", location);
    }
    /** api/catch/getFishingSpotInfo: spotid, single */
    public static Call getFishingSpotInfo(String spotid, boolean single, RequestCallback callback) {
        // single is a boolean and passes through unchanged.
        return send(CATCH, "getFishingSpotInfo", callback, SpotInfoModule.class, "spotid", spotid, "single", single);
    }
    /** api/catch/getFishComments: id, page */
    public static Call getFishComments(String id, int page, RequestCallback callback) {
        // getFishComments and getFishingEvaluate both parse into CommentBean; the first takes page
        // as an int, the second as a String.
        return send(CATCH, "getFishComments", callback, CommentBean.class, "id", id, "page", page);
    }
    /** api/catch/getFishingEvaluate: id, page */
    public static Call getFishingEvaluate(String id, String page, RequestCallback callback) {
        return send(CATCH, "getFishingEvaluate", callback, CommentBean.class, "id", id, "page", page);
    }
    /** api/catch/addFishComment: id, userid, content */
    public static Call addFishComment(String id, String userid, String content, RequestCallback callback) {
        // The reply parses into FishCommnetModule, spelled as the class is.
        return send(CATCH, "addFishComment", callback, FishCommnetModule.class, "id", id, "userid", userid, "content", content);
    }
    /** api/catch/replyFishValue: touserid, userid, id, floor, content */
    public static Call replyFishValue(String touserid, String userid, String id, String floor, String content, RequestCallback callback) {
        // touserid and floor identify the comment answered; the reply arrives as JSON.
        return send(CATCH, "replyFishValue", callback, null, "touserid", touserid, "userid", userid, "id", id, "floor", floor, "content", content);
    }
    /** api/catch/likeFish: id */
    public static Call likeFish(String id, RequestCallback callback) {
        // likeFish and likeFishing hit separate routes but share FIshGoodMoudle.
        return send(CATCH, "likeFish", callback, FIshGoodMoudle.class, "id", id);
    }
    /** api/catch/likeFishing: id */
    public static Call likeFishing(String id, RequestCallback callback) {
        return send(CATCH, "likeFishing", callback, FIshGoodMoudle.class, "id", id);
    }
    /** api/catch/collectFish: id */
    public static Call collectFish(String id, RequestCallback callback) {
        // The reply parses into FishCollectModule.
        return send(CATCH, "collectFish", callback, FishCollectModule.class, "id", id);
    }
    /** api/catch/followAuthor: userid */
    public static Call followAuthor(String userid, RequestCallback callback) {
        // userid is a field of its own, sent beside the session's myuid.
        return send(CATCH, "followAuthor", callback, null, "userid", userid);
    }
    /** api/catch/getBalance */
    public static Call getBalance(RequestCallback callback) {
        // Session only; the reply fills BalanceModule.
        return send(CATCH, "getBalance", callback, BalanceModule.class);
    }
    /** api/catch/getDiaryHome */
    public static Call getDiaryHome(RequestCallback callback) {
        // Session only; the reply fills DiaryHomeModule.
        return send(CATCH, "getDiaryHome", callback, DiaryHomeModule.class);
    }
    /** api/catch/getDiaryByDay: date */
    public static Call getDiaryByDay(String date, RequestCallback callback) {
        // date goes as the caller formatted it; the reply uses the same DiaryHomeModule as
        // getDiaryHome.
        return send(CATCH, "getDiaryByDay", callback, DiaryHomeModule.class, "date", date);
    }
    /** api/catch/getDiaryCurve */
    public static Call getDiaryCurve(RequestCallback callback) {
        // The chart data parses into DiaryChartModule.
        return send(CATCH, "getDiaryCurve", callback, DiaryChartModule.class);
    }
    /** api/catch/getFishingStatusCurve: code, cityid */
    public static Call getFishingStatusCurve(String code, String cityid, RequestCallback callback) {
        // code and cityid go as given; the reply fills FishingStatusChartModule.
        return send(CATCH, "getFishingStatusCurve", callback, FishingStatusChartModule.class, "code", code, "cityid", cityid);
    }

    /** api/catch/buyFishSpot: id. Pays the catch's spot price in coins (钓币) from the balance to see its spot. */
    public static Call buyFishSpot(String id, RequestCallback callback) {
        // The outcome arrives as JSON; nothing here checks the balance beforehand.
        return send(CATCH, "buyFishSpot", callback, null, "id", id);
    }
    /** api/catch/getDiaryDetail: id */
    public static Call getDiaryDetail(String id, RequestCallback callback) {
        // The reply fills DiaryDetailModule.
        return send(CATCH, "getDiaryDetail", callback, DiaryDetailModule.class, "id", id);
    }
    /** api/catch/saveDiary: data (a new check-in when it has no id, else the entry to change) */
    public static Call saveDiary(DiaryBean data, RequestCallback callback) {
        // DiaryBean is not a plain value, so send writes it as one JSON text field named data.
        return send(CATCH, "saveDiary", callback, null, "data", data);
    }

    // ---------------------------------------------------------------- spots/weather: routes api/spot/<method>
    /** api/spot/getFishingSpotList: location, keyword, spottype, paytype, range, page, sorttype */
    public static Call getFishingSpotList(String location, String keyword, ArrayList<Integer> spottype, int paytype, String range, int page, int sorttype, RequestCallback callback) {
        // spottype is a list and goes as JSON text, so types 1 and 2 become "[1,2]"; the other
        // fields go as given.
        return send(SPOT, "getFishingSpotList", callback, FishingSpotListModule.class, "location", location, "keyword", keyword, "spottype", spottype, "paytype", paytype, "range", range, "page", page, "sorttype", sorttype);
    }
    /** api/spot/getFishingSpotComments: id, page, pagesize */
    public static Call getFishingSpotComments(String id, int page, int pagesize, RequestCallback callback) {
        // FishingSpotDetailPresenter asks for page 1 with 10 per page.
        return send(SPOT, "getFishingSpotComments", callback, FishingSpotCommentListModule.class, "id", id, "page", page, "pagesize", pagesize);
    }
    /** api/spot/reportFishingSpot: id, type, item, content */
    public static Call reportFishingSpot(String id, int type, String item, String content, RequestCallback callback) {
        // type is an int; item and content go as given, and the reply arrives as JSON.
        return send(SPOT, "reportFishingSpot", callback, null, "id", id, "type", type, "item", item, "content", content);
    }
    /** api/spot/getWeather: userid, location, type, accountid, randomcode */
    public static Call getWeather(String userid, String location, String type, String accountid, RequestCallback callback, String randomcode) {
        // The caller's randomcode is kept by addSession, while myuid and token still come from the
        // saved session.
        return send(SPOT, "getWeather", callback, Weather.class, "userid", userid, "location", location, "type", type, "accountid", accountid, "randomcode", randomcode);
    }
    /** api/spot/getWeatherCity: userid, cityid, type, accountid, randomcode */
    public static Call getWeatherCity(String userid, String cityid, String type, String accountid, RequestCallback callback, String randomcode) {
        // Like getWeather, but it sends the city by cityid instead of a location.
        return send(SPOT, "getWeatherCity", callback, Weather.class, "userid", userid, "cityid", cityid, "type", type, "accountid", accountid, "randomcode", randomcode);
    }
    /** api/spot/getWeatherUserCity: userid, device */
    public static Call getWeatherUserCity(String userid, String device, RequestCallback callback) {
        // The three weather-city lookups all parse into WeatherUserCity, whose data holds the
        // CityContent entries.
        return send(SPOT, "getWeatherUserCity", callback, WeatherUserCity.class, "userid", userid, "device", device);
    }
    /** api/spot/getHotWeatherCities: userid, device */
    public static Call getHotWeatherCities(String userid, String device, RequestCallback callback) {
        // The same fields and bean as getWeatherUserCity, on another route.
        return send(SPOT, "getHotWeatherCities", callback, WeatherUserCity.class, "userid", userid, "device", device);
    }
    /** api/spot/searchWeatherCity: userid, keyword, device */
    public static Call searchWeatherCity(String userid, String keyword, String device, RequestCallback callback) {
        // keyword goes as typed; the matches arrive in WeatherUserCity.data.
        return send(SPOT, "searchWeatherCity", callback, WeatherUserCity.class, "userid", userid, "keyword", keyword, "device", device);
    }
    /** api/spot/deleteWeatherCity: userid, cityid, device */
    public static Call deleteWeatherCity(String userid, String cityid, String device, RequestCallback callback) {
        // No bean; the caller gets the JSON.
        return send(SPOT, "deleteWeatherCity", callback, null, "userid", userid, "cityid", cityid, "device", device);
    }

    /** api/spot/getFishingSpotDetail: id, location (the viewer's "longitude,latitude", for the grounds near it) */
    public static Call getFishingSpotDetail(String id, String location, RequestCallback callback) {
        // An empty location is accepted; PublishFishingSpotPresenter passes one when it needs only
        // the ground's fields.
        return send(SPOT, "getFishingSpotDetail", callback, FishingSpotDetailModule.class, "id", id, "location", location);
    }
    /** api/spot/collectFishingSpot: id; collects the ground, or uncollects it when collected */
    public static Call collectFishingSpot(String id, RequestCallback callback) {
        // targetClass is null; FishingSpotDetailPresenter treats any success as collected.
        return send(SPOT, "collectFishingSpot", callback, null, "id", id);
    }
    /** api/spot/commentFishingSpot: id, content, replyid (the comment answered; absent for a new one), image files file0.. */
    public static Call commentFishingSpot(String id, String content, String replyId, List<String> imagePaths, RequestCallback callback) {
        // Built by hand rather than through send, so the image paths can become file parts.
        RequestParams params = new RequestParams();
        params.addParam("id", id);
        params.addParam("content", content);
        // replyid is added even when it is null, as it is for a new comment.
        params.addParam("replyid", replyId);
        // Null images, as for a reply, add nothing.
        addMedia(params, imagePaths);
        // post still adds the session, as it does for every call.
        return post(HttpConstants.API_URL + SPOT + "/commentFishingSpot", params, callback, null);
    }
    /**
     * api/spot/publishFishingSpot: id (absent for a new ground), title, phone, gps, address, province, city, area,
     * type, farm, free, daycost, cost, introduce; new photos and videos as files file0.., kept ones as the list pictures
     */
    public static Call publishFishingSpot(String id, FishingSpotBean spot, List<String> mediaPaths, RequestCallback callback) {
        RequestParams params = new RequestParams();
        // A null id marks a new ground; PublishFishingSpotPresenter passes null for one.
        params.addParam("id", id);
        params.addParam("title", spot.getTitle());
        params.addParam("phone", spot.getPhone());
        params.addParam("gps", spot.getGps());
        params.addParam("address", spot.getAddress());
        params.addParam("province", spot.getProvince());
        params.addParam("city", spot.getCity());
        params.addParam("area", spot.getArea());
        params.addParam("type", spot.getFishingSpotType());
        // farm, free and daycost are booleans added as they are.
        params.addParam("farm", spot.isFarm());
        params.addParam("free", spot.isSelectFree());
        params.addParam("daycost", spot.isDayCost());
        params.addParam("cost", spot.getCost());
        params.addParam("introduce", spot.getIntroduce());
        // mediaPaths may hold the form's "" add tile, which addMedia skips.
        addMedia(params, mediaPaths);
        return post(HttpConstants.API_URL + SPOT + "/publishFishingSpot", params, callback, null);
    }

    /** Local files go as file0, file1, ...; paths that are no local file (already uploaded) as the JSON list pictures. */
    private static void addMedia(RequestParams params, List<String> paths) {
        // Null paths add nothing: no files and no pictures field.
        if (paths == null) return;
        ArrayList<String> kept = new ArrayList<>();
        // index counts files only, so the part names run without gaps: file0 and file1 even when
        // an address lies between them.
        int index = 0;
        for (String path : paths) {
            // Skips null entries and the empty add tile.
            if (path == null || path.isEmpty()) continue;
            File file = new File(path);
            // A path that is not an existing regular file, whether an uploaded address, a deleted
            // file or a directory, goes into the kept list.
            if (file.isFile()) {
                params.addFile("file" + index++, file);
            } else {
                kept.add(path);
            }
        }
        // pictures is sent only when something was kept. "/a.jpg" (a file), "p/b.jpg" (not a local
        // file) and "/c.mp4" (a file) send file0, file1 and pictures ["p/b.jpg"].
        if (!kept.isEmpty()) params.addParam("pictures", JSON.toJSONString(kept));
    }

    // ---------------------------------------------------------------- publish: routes api/publish/<method>
    /** api/publish/getPublishFishInit: randomcode, userid */
    public static Call getPublishFishInit(String randomcode, String userid, RequestCallback callback) {
        // The caller's randomcode is kept by addSession; myuid and token are added from the saved
        // session.
        return send(PUBLISH, "getPublishFishInit", callback, PublishFishInitModule.class, "randomcode", randomcode, "userid", userid);
    }
    /** api/publish/getPublishFishData: id */
    public static Call getPublishFishData(String id, RequestCallback callback) {
        // getPublishFishData and editFishData both parse into PublishFishDataModule.
        return send(PUBLISH, "getPublishFishData", callback, PublishFishDataModule.class, "id", id);
    }
    /** api/publish/editFishData: id */
    public static Call editFishData(String id, RequestCallback callback) {
        return send(PUBLISH, "editFishData", callback, PublishFishDataModule.class, "id", id);
    }
    /** api/publish/publishFish: data */
    public static Call publishFish(PublishFishDataModule data, RequestCallback callback) {
        // The whole PublishFishDataModule goes as JSON text under data.
        return send(PUBLISH, "publishFish", callback, null, "data", data);
    }
    /** api/publish/pushFishing: data. The reply is a ResultNoData with the new catch's fishing_id. */
    public static Call pushFishing(PublishFishingModule data, RequestCallback callback) throws java.io.FileNotFoundException {
        // Callers must catch FileNotFoundException because of the throws clause; the module goes
        // as JSON text under data.
        return send(PUBLISH, "pushFishing", callback, ResultNoData.class, "data", data);
    }
    /** api/publish/publishFishing: userid, id, touserid, randomcode, token. The catch id as the older form edits it. */
    public static Call publishFishing(String userid, String id, String touserid, String randomcode, String token, RequestCallback callback) {
        // Because token is in params, addSession adds nothing, and the call runs as the given
        // user.
        return send(PUBLISH, "publishFishing", callback, PublishFishingModule.class, "userid", userid, "id", id, "touserid", touserid, "randomcode", randomcode, "token", token);
    }
    /** api/publish/getFishLocation: imageid */
    public static Call getFishLocation(String imageid, RequestCallback callback) {
        // No bean; the caller reads the location from the JSON.
        return send(PUBLISH, "getFishLocation", callback, null, "imageid", imageid);
    }
    /** api/publish/deleteImages: uniqueid, imageids, all */
    public static Call deleteImages(String uniqueid, String imageids, RequestCallback callback, boolean all) {
        // all is a boolean; imageids is one String, joined by the caller.
        return send(PUBLISH, "deleteImages", callback, null, "uniqueid", uniqueid, "imageids", imageids, "all", all);
    }
    /** api/publish/discardUploadedFiles: type, userid, uniqueid, device */
    public static Call discardUploadedFiles(String type, String userid, String uniqueid, String device, RequestCallback callback) {
        // Four plain strings; the reply arrives as JSON.
        return send(PUBLISH, "discardUploadedFiles", callback, null, "type", type, "userid", userid, "uniqueid", uniqueid, "device", device);
    }

    // ---------------------------------------------------------------- media: routes api/media/<method>
    // (no RequestCenter call of its own: its uploads go through the generic entry points)

    // ---------------------------------------------------------------- videos: routes api/video/<method>
    /** api/video/getVideoList: page */
    public static Call getVideoList(String page, RequestCallback callback) {
        // page is a String here, while getSmallVideoList takes an int; both go as given.
        return send(VIDEO, "getVideoList", callback, FindListMultipleItem.class, "page", page);
    }
    /** api/video/getMyVideoList: userid, page */
    public static Call getMyVideoList(String userid, String page, RequestCallback callback) {
        // userid names the list's owner and is sent beside myuid.
        return send(VIDEO, "getMyVideoList", callback, FindListMultipleItem.class, "userid", userid, "page", page);
    }
    /** api/video/getVideoNum: id */
    public static Call getVideoNum(String id, RequestCallback callback) {
        // The counts arrive as JSON.
        return send(VIDEO, "getVideoNum", callback, null, "id", id);
    }
    /** api/video/getTeachingList: page */
    public static Call getTeachingList(String page, RequestCallback callback) {
        // getTeachingList and getUserTeachingList both parse into TeachingListModule.
        return send(VIDEO, "getTeachingList", callback, TeachingListModule.class, "page", page);
    }
    /** api/video/getUserTeachingList: userid, page */
    public static Call getUserTeachingList(String userid, String page, RequestCallback callback) {
        return send(VIDEO, "getUserTeachingList", callback, TeachingListModule.class, "userid", userid, "page", page);
    }
    /** api/video/getVideoDetail: id */
    public static Call getVideoDetail(String id, RequestCallback callback) {
        // getVideoDetail and getTeachDetail both parse into VideoDetailModule.
        return send(VIDEO, "getVideoDetail", callback, VideoDetailModule.class, "id", id);
    }
    /** api/video/getTeachDetail: id */
    public static Call getTeachDetail(String id, RequestCallback callback) {
        return send(VIDEO, "getTeachDetail", callback, VideoDetailModule.class, "id", id);
    }
    /** api/video/buyWithCoins: id */
    public static Call buyWithCoins(String id, RequestCallback callback) {
        // The outcome of the coin purchase arrives as JSON.
        return send(VIDEO, "buyWithCoins", callback, null, "id", id);
    }
    /** api/video/getPaidCommentList: id, page */
    public static Call getPaidCommentList(String id, String page, RequestCallback callback) {
        // Paid comments share CommentBean with the catch comments.
        return send(VIDEO, "getPaidCommentList", callback, CommentBean.class, "id", id, "page", page);
    }
    /** api/video/replyPaidComment: id, touserid, content, commentid */
    public static Call replyPaidComment(String id, String touserid, String content, String commentid, RequestCallback callback) {
        // commentid names the comment answered; no bean is parsed.
        return send(VIDEO, "replyPaidComment", callback, null, "id", id, "touserid", touserid, "content", content, "commentid", commentid);
    }
    /** api/video/postComment: id, touserid, type, content, commentid */
    public static Call postComment(String id, String touserid, int type, String content, String commentid, RequestCallback callback) {
        // postComment, comment and addComment send the same five fields to three routes; type is
        // an int.
        return send(VIDEO, "postComment", callback, null, "id", id, "touserid", touserid, "type", type, "content", content, "commentid", commentid);
    }
    /** api/video/comment: id, touserid, type, content, commentid */
    public static Call comment(String id, String touserid, int type, String content, String commentid, RequestCallback callback) {
        return send(VIDEO, "comment", callback, null, "id", id, "touserid", touserid, "type", type, "content", content, "commentid", commentid);
    }
    /** api/video/getSmallVideoList: page, userid */
    public static Call getSmallVideoList(int page, String userid, RequestCallback callback) {
        // page is an int and passes through as a number.
        return send(VIDEO, "getSmallVideoList", callback, SmallVideoListModule.class, "page", page, "userid", userid);
    }
    /** api/video/getSmallVideoDetail: id, userid, type, page (the small-video player's pages) */
    public static Call getSmallVideoDetail(String id, String userid, String type, int page, RequestCallback callback) {
        // type and page choose which page of the small-video player to fetch.
        return send(VIDEO, "getSmallVideoDetail", callback, SmallVideoDetailListModule.class, "id", id, "userid", userid, "type", type, "page", page);
    }
    /** api/video/getVideoComments: id, page */
    public static Call getVideoComments(String id, int page, RequestCallback callback) {
        // The top-level comments and the replies to one comment share CommentOneListModule.
        return send(VIDEO, "getVideoComments", callback, CommentOneListModule.class, "id", id, "page", page);
    }
    /** api/video/getCommentReplies: commentid, page */
    public static Call getCommentReplies(String commentid, int page, RequestCallback callback) {
        // commentid takes the place of id here.
        return send(VIDEO, "getCommentReplies", callback, CommentOneListModule.class, "commentid", commentid, "page", page);
    }
    /** api/video/addComment: id, touserid, type, content, commentid */
    public static Call addComment(String id, String touserid, int type, String content, String commentid, RequestCallback callback) {
        return send(VIDEO, "addComment", callback, null, "id", id, "touserid", touserid, "type", type, "content", content, "commentid", commentid);
    }
    /** api/video/getMusicList: page */
    public static Call getMusicList(int page, RequestCallback callback) {
        // page is an int; the reply fills MusicInfoModule.
        return send(VIDEO, "getMusicList", callback, MusicInfoModule.class, "page", page);
    }
    /** api/video/getMyMoney: userid */
    public static Call getMyMoney(String userid, RequestCallback callback) {
        // Money is also the reply bean of getMoneyList in the me part.
        return send(VIDEO, "getMyMoney", callback, Money.class, "userid", userid);
    }

    // ---------------------------------------------------------------- community: routes api/community/<method>
    /** api/community/getRecommendList: page */
    public static Call getRecommendList(String page, RequestCallback callback) {
        // getRecommendList, getSkillList and getProblemList all parse into FindListMultipleItem.
        return send(COMMUNITY, "getRecommendList", callback, FindListMultipleItem.class, "page", page);
    }
    /** api/community/getSkillList: page */
    public static Call getSkillList(String page, RequestCallback callback) {
        return send(COMMUNITY, "getSkillList", callback, FindListMultipleItem.class, "page", page);
    }
    /** api/community/getProblemList: page */
    public static Call getProblemList(String page, RequestCallback callback) {
        return send(COMMUNITY, "getProblemList", callback, FindListMultipleItem.class, "page", page);
    }
    /** api/community/getMySkillList: userid, page */
    public static Call getMySkillList(String userid, String page, RequestCallback callback) {
        // userid names whose list is fetched.
        return send(COMMUNITY, "getMySkillList", callback, FindListMultipleItem.class, "userid", userid, "page", page);
    }
    /** api/community/getUserQandAList: userid, page */
    public static Call getUserQandAList(String userid, String page, RequestCallback callback) {
        return send(COMMUNITY, "getUserQandAList", callback, FindListMultipleItem.class, "userid", userid, "page", page);
    }
    /** api/community/getNewsList: userid, page */
    public static Call getNewsList(String userid, int page, RequestCallback callback) {
        // page is an int here, unlike the String pages above.
        return send(COMMUNITY, "getNewsList", callback, FindListMultipleItem.class, "userid", userid, "page", page);
    }
    /** api/community/getMyNews: userid, page */
    public static Call getMyNews(String userid, int page, RequestCallback callback) {
        return send(COMMUNITY, "getMyNews", callback, FindListMultipleItem.class, "userid", userid, "page", page);
    }
    /** api/community/getSkillDetail: id, flag, sourcetype */
    public static Call getSkillDetail(String id, String flag, String sourcetype, RequestCallback callback) {
        // flag and sourcetype go as given; the reply fills SkillDetailsModule.
        return send(COMMUNITY, "getSkillDetail", callback, SkillDetailsModule.class, "id", id, "flag", flag, "sourcetype", sourcetype);
    }
    /** api/community/getAnswerList: page, id */
    public static Call getAnswerList(String page, String id, RequestCallback callback) {
        // page is the first argument and id the second; the reply fills AnswerListModule.
        return send(COMMUNITY, "getAnswerList", callback, AnswerListModule.class, "page", page, "id", id);
    }
    /** api/community/getAnswerDetail: id */
    public static Call getAnswerDetail(String id, RequestCallback callback) {
        // The reply fills AnswerDetailModule.
        return send(COMMUNITY, "getAnswerDetail", callback, AnswerDetailModule.class, "id", id);
    }
    /** api/community/getMyAnswerList: page */
    public static Call getMyAnswerList(String page, RequestCallback callback) {
        // The reply fills MyAnswerModule.
        return send(COMMUNITY, "getMyAnswerList", callback, MyAnswerModule.class, "page", page);
    }
    /** api/community/getNearUserList: page, location */
    public static Call getNearUserList(String page, String location, RequestCallback callback) {
        // location goes as the caller formatted it.
        return send(COMMUNITY, "getNearUserList", callback, NearUserModule.class, "page", page, "location", location);
    }
    /** api/community/getCommentList: id, page, type */
    public static Call getCommentList(String id, String page, int type, RequestCallback callback) {
        // type is an int and passes through as a number.
        return send(COMMUNITY, "getCommentList", callback, CommentBean.class, "id", id, "page", page, "type", type);
    }
    /** api/community/publishComment: id, touserid, type, content, floor */
    public static Call publishComment(String id, String touserid, int type, String content, String floor, RequestCallback callback) {
        // publishComment and sendComment send the same fields to two routes; floor goes as a
        // String.
        return send(COMMUNITY, "publishComment", callback, null, "id", id, "touserid", touserid, "type", type, "content", content, "floor", floor);
    }
    /** api/community/sendComment: id, touserid, type, content, floor */
    public static Call sendComment(String id, String touserid, int type, String content, String floor, RequestCallback callback) {
        return send(COMMUNITY, "sendComment", callback, null, "id", id, "touserid", touserid, "type", type, "content", content, "floor", floor);
    }
    /** api/community/praiseComment: id, touserid, type, operation */
    public static Call praiseComment(String id, String touserid, String type, String operation, RequestCallback callback) {
        // praiseComment, sendPraise, like and likeOrOpposeAnswer share one field set; operation is
        // a String.
        return send(COMMUNITY, "praiseComment", callback, null, "id", id, "touserid", touserid, "type", type, "operation", operation);
    }
    /** api/community/sendPraise: id, touserid, type, operation */
    public static Call sendPraise(String id, String touserid, String type, String operation, RequestCallback callback) {
        return send(COMMUNITY, "sendPraise", callback, null, "id", id, "touserid", touserid, "type", type, "operation", operation);
    }
    /** api/community/like: id, touserid, type, operation */
    public static Call like(String id, String touserid, String type, String operation, RequestCallback callback) {
        return send(COMMUNITY, "like", callback, null, "id", id, "touserid", touserid, "type", type, "operation", operation);
    }
    /** api/community/likeOrOpposeAnswer: id, touserid, type, operation */
    public static Call likeOrOpposeAnswer(String id, String touserid, String type, String operation, RequestCallback callback) {
        return send(COMMUNITY, "likeOrOpposeAnswer", callback, null, "id", id, "touserid", touserid, "type", type, "operation", operation);
    }
    /** api/community/collect: id, touserid, type */
    public static Call collect(String id, String touserid, String type, RequestCallback callback) {
        // collect, collectAnswer and toggleCollect send id, touserid and type; the reply arrives
        // as JSON.
        return send(COMMUNITY, "collect", callback, null, "id", id, "touserid", touserid, "type", type);
    }
    /** api/community/collectAnswer: id, touserid, type */
    public static Call collectAnswer(String id, String touserid, Object type, RequestCallback callback) {
        // type is an Object: text or a number goes as given, and anything else becomes JSON text.
        return send(COMMUNITY, "collectAnswer", callback, null, "id", id, "touserid", touserid, "type", type);
    }
    /** api/community/toggleCollect: id, touserid, type */
    public static Call toggleCollect(String id, String touserid, String type, RequestCallback callback) {
        return send(COMMUNITY, "toggleCollect", callback, null, "id", id, "touserid", touserid, "type", type);
    }
    /** api/community/followUser: userid */
    public static Call followUser(String userid, RequestCallback callback) {
        // followUser and toggleFollowUser send the target userid beside myuid.
        return send(COMMUNITY, "followUser", callback, null, "userid", userid);
    }
    /** api/community/toggleFollowUser: userid */
    public static Call toggleFollowUser(String userid, RequestCallback callback) {
        return send(COMMUNITY, "toggleFollowUser", callback, null, "userid", userid);
    }
    /** api/community/getEditData: id, type */
    public static Call getEditData(String id, String type, RequestCallback callback) {
        // getEditData and requestEditData both parse into EditDataModule.
        return send(COMMUNITY, "getEditData", callback, EditDataModule.class, "id", id, "type", type);
    }
    /** api/community/requestEditData: id, type */
    public static Call requestEditData(String id, String type, RequestCallback callback) {
        return send(COMMUNITY, "requestEditData", callback, EditDataModule.class, "id", id, "type", type);
    }
    /** api/community/publishQuestion: title, content, photo, id */
    public static Call publishQuestion(String title, String content, String photo, String id, RequestCallback callback) {
        // photo is one String, built by the caller.
        return send(COMMUNITY, "publishQuestion", callback, null, "title", title, "content", content, "photo", photo, "id", id);
    }
    /** api/community/publishSkillOrAnswer: title, content, problemid, id, type */
    public static Call publishSkillOrAnswer(String title, String content, String problemid, String id, String type, RequestCallback callback) {
        // problemid, id and type go as given; no bean is parsed.
        return send(COMMUNITY, "publishSkillOrAnswer", callback, null, "title", title, "content", content, "problemid", problemid, "id", id, "type", type);
    }
    /** api/community/getSearchHistory */
    public static Call getSearchHistory(RequestCallback callback) {
        // Session only; the reply fills SearchHistoryHot.
        return send(COMMUNITY, "getSearchHistory", callback, SearchHistoryHot.class);
    }
    /** api/community/clearSearchHistory */
    public static Call clearSearchHistory(RequestCallback callback) {
        // Session only; the reply arrives as JSON.
        return send(COMMUNITY, "clearSearchHistory", callback, null);
    }
    /** api/community/searchQuestions: keyword, page */
    public static Call searchQuestions(String keyword, Object page, RequestCallback callback) {
        // page is an Object, so an Integer or a String goes as given, and any other type is sent
        // as JSON text.
        return send(COMMUNITY, "searchQuestions", callback, FindSearchListModule.class, "keyword", keyword, "page", page);
    }

    // ---------------------------------------------------------------- market: routes api/market/<method>
    /** api/market/getMarketHome */
    public static Call getMarketHome(RequestCallback callback) {
        // Session only; the reply fills MarketHomeModule.
        return send(MARKET, "getMarketHome", callback, MarketHomeModule.class);
    }
    /** api/market/getShopNav: userid */
    public static Call getShopNav(String userid, RequestCallback callback) {
        // getShopNav and getShopBanner send userid beside the session.
        return send(MARKET, "getShopNav", callback, ShopNavModule.class, "userid", userid);
    }
    /** api/market/getShopBanner: userid */
    public static Call getShopBanner(String userid, RequestCallback callback) {
        return send(MARKET, "getShopBanner", callback, ShopBannerMoudle.class, "userid", userid);
    }
    /** api/market/getMarketGoodsList: categoryid, keyword, filtertype, sorttype, page */
    public static Call getMarketGoodsList(String categoryid, String keyword, String filtertype, String sorttype, int page, RequestCallback callback) {
        // Parses into ShopListModule, the same bean as getShopList and searchShopGoods.
        return send(MARKET, "getMarketGoodsList", callback, ShopListModule.class, "categoryid", categoryid, "keyword", keyword, "filtertype", filtertype, "sorttype", sorttype, "page", page);
    }
    /** api/market/getDiscountList */
    public static Call getDiscountList(RequestCallback callback) {
        // Session only; the reply fills MaketDiscountListModule.
        return send(MARKET, "getDiscountList", callback, MaketDiscountListModule.class);
    }
    /** api/market/getSeckillList: all */
    public static Call getSeckillList(boolean all, RequestCallback callback) {
        // all is a boolean and passes through unchanged.
        return send(MARKET, "getSeckillList", callback, MarketSecModule.class, "all", all);
    }
    /** api/market/getMarketNotice */
    public static Call getMarketNotice(RequestCallback callback) {
        // The notice reply parses into MarketCartNum.
        return send(MARKET, "getMarketNotice", callback, MarketCartNum.class);
    }
    /** api/market/getMarketGoodsDetail: id */
    public static Call getMarketGoodsDetail(String id, RequestCallback callback) {
        // getMarketGoodsDetail and getMarketGoodsInfo both parse into MarketGoodsInfo.
        return send(MARKET, "getMarketGoodsDetail", callback, MarketGoodsInfo.class, "id", id);
    }
    /** api/market/getMarketGoodsInfo: id */
    public static Call getMarketGoodsInfo(String id, RequestCallback callback) {
        return send(MARKET, "getMarketGoodsInfo", callback, MarketGoodsInfo.class, "id", id);
    }
    /** api/market/getMarketGoodsSpecificate: id */
    public static Call getMarketGoodsSpecificate(String id, RequestCallback callback) {
        // getMarketGoodsSpecificate and getGoodsSpecs both parse into MarketGoodsSpecificate.
        return send(MARKET, "getMarketGoodsSpecificate", callback, MarketGoodsSpecificate.class, "id", id);
    }
    /** api/market/getGoodsSpecs: id */
    public static Call getGoodsSpecs(String id, RequestCallback callback) {
        return send(MARKET, "getGoodsSpecs", callback, MarketGoodsSpecificate.class, "id", id);
    }
    /** api/market/getMarketRelatedGoods: id, page, pagesize */
    public static Call getMarketRelatedGoods(String id, int page, int pagesize, RequestCallback callback) {
        // The related goods and the goods comments both parse into MarketCommentDetailModule; page
        // and pagesize are ints.
        return send(MARKET, "getMarketRelatedGoods", callback, MarketCommentDetailModule.class, "id", id, "page", page, "pagesize", pagesize);
    }
    /** api/market/getGoodsComments: id, page, pagesize */
    public static Call getGoodsComments(String id, int page, int pagesize, RequestCallback callback) {
        return send(MARKET, "getGoodsComments", callback, MarketCommentDetailModule.class, "id", id, "page", page, "pagesize", pagesize);
    }
    /** api/market/addMarketCart: num, skuid */
    public static Call addMarketCart(int num, String skuid, RequestCallback callback) {
        // num is an int; the result comes as BaseMarketModule.
        return send(MARKET, "addMarketCart", callback, BaseMarketModule.class, "num", num, "skuid", skuid);
    }
    /** api/market/getCart */
    public static Call getCart(RequestCallback callback) {
        // Session only; the reply fills MarketMyCart.
        return send(MARKET, "getCart", callback, MarketMyCart.class);
    }
    /** api/market/updateCartNum: id, skuid, num */
    public static Call updateCartNum(String id, String skuid, int num, RequestCallback callback) {
        // num is the new quantity, sent as an int.
        return send(MARKET, "updateCartNum", callback, BaseMarketModule.class, "id", id, "skuid", skuid, "num", num);
    }
    /** api/market/deleteCartItem: ids */
    public static Call deleteCartItem(String ids, RequestCallback callback) {
        // ids is one String, joined by the caller.
        return send(MARKET, "deleteCartItem", callback, BaseMarketModule.class, "ids", ids);
    }
    /** api/market/computeOrder: goods, addressid, couponid, details, remark */
    public static Call computeOrder(ArrayList<MarketSkus> goods, String addressid, String couponid, boolean details, String remark, RequestCallback callback) {
        // goods, a list of MarketSkus, becomes JSON text; details is a boolean.
        return send(MARKET, "computeOrder", callback, MarketOrderConfirmModule.class, "goods", goods, "addressid", addressid, "couponid", couponid, "details", details, "remark", remark);
    }
    /** api/market/confirmMarketBuyNow: skuid, couponid, addressid, coupondefault, cartids */
    public static Call confirmMarketBuyNow(String skuid, String couponid, String addressid, int coupondefault, String cartids, RequestCallback callback) {
        // coupondefault is an int here and a boolean in confirmMarketCartOrder; each passes as
        // given.
        return send(MARKET, "confirmMarketBuyNow", callback, MarketOrderConfirmModule.class, "skuid", skuid, "couponid", couponid, "addressid", addressid, "coupondefault", coupondefault, "cartids", cartids);
    }
    /** api/market/confirmMarketCartOrder: goods, addressid, couponid, coupondefault, cartids */
    public static Call confirmMarketCartOrder(ArrayList<MarketSkus> goods, String addressid, String couponid, boolean coupondefault, String cartids, RequestCallback callback) {
        // goods goes as JSON text; cartids is one String.
        return send(MARKET, "confirmMarketCartOrder", callback, MarketOrderConfirmModule.class, "goods", goods, "addressid", addressid, "couponid", couponid, "coupondefault", coupondefault, "cartids", cartids);
    }
    /** api/market/getSearchGoodsHistory */
    public static Call getSearchGoodsHistory(RequestCallback callback) {
        // Session only; the reply fills MarketGoodsSearchInfoModule.
        return send(MARKET, "getSearchGoodsHistory", callback, MarketGoodsSearchInfoModule.class);
    }
    /** api/market/searchGoods: keyword, page, sort */
    public static Call searchGoods(String keyword, int page, String sort, RequestCallback callback) {
        // page is an int; sort goes as given.
        return send(MARKET, "searchGoods", callback, MarketGoodsListModule.class, "keyword", keyword, "page", page, "sort", sort);
    }
    /** api/market/getShopList: type, page */
    public static Call getShopList(String type, int page, RequestCallback callback) {
        // type and page go as given; the reply fills ShopListModule.
        return send(MARKET, "getShopList", callback, ShopListModule.class, "type", type, "page", page);
    }
    /** api/market/searchShopGoods: category, keyword, sort, coupon, page */
    public static Call searchShopGoods(String category, String keyword, String sort, String coupon, int page, RequestCallback callback) {
        // Five filters; page is the only int.
        return send(MARKET, "searchShopGoods", callback, ShopListModule.class, "category", category, "keyword", keyword, "sort", sort, "coupon", coupon, "page", page);
    }
    /** api/market/getSearchHistoryByDevice: userid, device */
    public static Call getSearchHistoryByDevice(String userid, String device, RequestCallback callback) {
        // userid and device go as given; the reply fills SearchHistoryHot.
        return send(MARKET, "getSearchHistoryByDevice", callback, SearchHistoryHot.class, "userid", userid, "device", device);
    }
    /** api/market/reportDevice: userid, device */
    public static Call reportDevice(String userid, String device, RequestCallback callback) {
        // No bean; the JSON reply reaches the caller.
        return send(MARKET, "reportDevice", callback, null, "userid", userid, "device", device);
    }
    /** api/market/favoriteGoods: id */
    public static Call favoriteGoods(String id, RequestCallback callback) {
        // No bean; the JSON reply reaches the caller.
        return send(MARKET, "favoriteGoods", callback, null, "id", id);
    }
    /** api/market/getGoodsDetail: id */
    public static Call getGoodsDetail(String id, RequestCallback callback) {
        // The reply fills GoodsDetailModule.
        return send(MARKET, "getGoodsDetail", callback, GoodsDetailModule.class, "id", id);
    }

    // ---------------------------------------------------------------- orders: routes api/order/<method>
    /** api/order/getMarketOrderConfirm: goods, addressid, couponid, coupondefault, cartids */
    public static Call getMarketOrderConfirm(ArrayList<MarketSkus> goods, String addressid, String couponid, boolean coupondefault, String cartids, RequestCallback callback) {
        // goods becomes JSON text; the reply fills MarketOrderConfirmModule.
        return send(ORDER, "getMarketOrderConfirm", callback, MarketOrderConfirmModule.class, "goods", goods, "addressid", addressid, "couponid", couponid, "coupondefault", coupondefault, "cartids", cartids);
    }
    /** api/order/getMarketSecOrderConfirm: goodsids, couponid, addressid, coupondefault, cartids */
    public static Call getMarketSecOrderConfirm(String goodsids, String couponid, String addressid, int coupondefault, String cartids, RequestCallback callback) {
        // goodsids is one String; coupondefault is an int here.
        return send(ORDER, "getMarketSecOrderConfirm", callback, MarketSecOrderConfirmModule.class, "goodsids", goodsids, "couponid", couponid, "addressid", addressid, "coupondefault", coupondefault, "cartids", cartids);
    }
    /** api/order/createMarketOrder: couponid, addressid, cartids, paytype, goods; the reply as JSON (order_no, payinfo, price, order_id) */
    public static Call createMarketOrder(String couponid, String addressid, String cartids, String paytype, ArrayList<MarketSkus> goods, RequestCallback callback) {
        // targetClass is null, so the caller reads the order fields from the JSON itself; goods is
        // sent as JSON text.
        return send(ORDER, "createMarketOrder", callback, null, "couponid", couponid, "addressid", addressid, "cartids", cartids, "paytype", paytype, "goods", goods);
    }
    /** api/order/getMarketOrderInfo: id */
    public static Call getMarketOrderInfo(String id, RequestCallback callback) {
        // getMarketOrderInfo, getMarketOrderPayInfo, getWaitPayOrderInfo and getOrderInfo all
        // parse into MarketOrderInfoModule, keyed by id or by orderno.
        return send(ORDER, "getMarketOrderInfo", callback, MarketOrderInfoModule.class, "id", id);
    }
    /** api/order/getMarketOrderPayInfo: orderno */
    public static Call getMarketOrderPayInfo(String orderno, RequestCallback callback) {
        return send(ORDER, "getMarketOrderPayInfo", callback, MarketOrderInfoModule.class, "orderno", orderno);
    }
    /** api/order/getWaitPayOrderInfo: orderno */
    public static Call getWaitPayOrderInfo(String orderno, RequestCallback callback) {
        return send(ORDER, "getWaitPayOrderInfo", callback, MarketOrderInfoModule.class, "orderno", orderno);
    }
    /** api/order/getOrderInfo: id */
    public static Call getOrderInfo(String id, RequestCallback callback) {
        return send(ORDER, "getOrderInfo", callback, MarketOrderInfoModule.class, "id", id);
    }
    /** api/order/queryMarketOrderPayStatus: orderno */
    public static Call queryMarketOrderPayStatus(String orderno, RequestCallback callback) {
        // queryMarketOrderPayStatus and checkOrder both take orderno and parse into
        // BaseMarketModule.
        return send(ORDER, "queryMarketOrderPayStatus", callback, BaseMarketModule.class, "orderno", orderno);
    }
    /** api/order/checkOrder: orderno */
    public static Call checkOrder(String orderno, RequestCallback callback) {
        return send(ORDER, "checkOrder", callback, BaseMarketModule.class, "orderno", orderno);
    }
    /** api/order/checkMarketOrder: couponid */
    public static Call checkMarketOrder(String couponid, RequestCallback callback) {
        // Parses into MarketCouponModule, like computeCoupon.
        return send(ORDER, "checkMarketOrder", callback, MarketCouponModule.class, "couponid", couponid);
    }
    /** api/order/cancelMarketOrder: id */
    public static Call cancelMarketOrder(String id, RequestCallback callback) {
        // The cancel calls take id (cancelMarketOrder) or orderno (cancelPay).
        return send(ORDER, "cancelMarketOrder", callback, BaseMarketModule.class, "id", id);
    }
    /** api/order/cancelPay: orderno */
    public static Call cancelPay(String orderno, RequestCallback callback) {
        return send(ORDER, "cancelPay", callback, BaseMarketModule.class, "orderno", orderno);
    }
    /** api/order/deleteMarketOrder: id */
    public static Call deleteMarketOrder(String id, RequestCallback callback) {
        // The delete calls also split between id and orderno.
        return send(ORDER, "deleteMarketOrder", callback, BaseMarketModule.class, "id", id);
    }
    /** api/order/deleteOrder: orderno */
    public static Call deleteOrder(String orderno, RequestCallback callback) {
        return send(ORDER, "deleteOrder", callback, BaseMarketModule.class, "orderno", orderno);
    }
    /** api/order/confirmMarketOrderReceipt: id */
    public static Call confirmMarketOrderReceipt(String id, RequestCallback callback) {
        // The receipt calls split the same way.
        return send(ORDER, "confirmMarketOrderReceipt", callback, BaseMarketModule.class, "id", id);
    }
    /** api/order/confirmReceipt: orderno */
    public static Call confirmReceipt(String orderno, RequestCallback callback) {
        return send(ORDER, "confirmReceipt", callback, BaseMarketModule.class, "orderno", orderno);
    }
    /** api/order/getOrderList: type, page */
    public static Call getOrderList(int type, int page, RequestCallback callback) {
        // type and page are ints.
        return send(ORDER, "getOrderList", callback, MarketOrderListModule.class, "type", type, "page", page);
    }
    /** api/order/getGoodsList: page, status, keyword */
    public static Call getGoodsList(int page, int status, Object keyword, RequestCallback callback) {
        // keyword is an Object: text passes through, and any other type becomes JSON text.
        return send(ORDER, "getGoodsList", callback, MarketGoodsListModule.class, "page", page, "status", status, "keyword", keyword);
    }
    /** api/order/getRefundOrders: page */
    public static Call getRefundOrders(int page, RequestCallback callback) {
        // page is an int; the reply fills MarketOrderListModule.
        return send(ORDER, "getRefundOrders", callback, MarketOrderListModule.class, "page", page);
    }
    /** api/order/getRefundReasons */
    public static Call getRefundReasons(RequestCallback callback) {
        // Session only; the reply fills ReasonModule.
        return send(ORDER, "getRefundReasons", callback, ReasonModule.class);
    }
    /** api/order/applyRefund: id, reason, photos, content */
    public static Call applyRefund(String id, String reason, String photos, String content, RequestCallback callback) {
        // photos is one String, joined by the caller.
        return send(ORDER, "applyRefund", callback, BaseMarketModule.class, "id", id, "reason", reason, "photos", photos, "content", content);
    }
    /** api/order/applyReturnRefund: id, skuid, reason, photos, content */
    public static Call applyReturnRefund(String id, String skuid, String reason, String photos, String content, RequestCallback callback) {
        // skuid names the item; the other fields match applyRefund.
        return send(ORDER, "applyReturnRefund", callback, BaseMarketModule.class, "id", id, "skuid", skuid, "reason", reason, "photos", photos, "content", content);
    }
    /** api/order/applyExchange: id, skuid, reason, photos, content */
    public static Call applyExchange(String id, String skuid, String reason, String photos, String content, RequestCallback callback) {
        // The same fields as applyReturnRefund, on another route.
        return send(ORDER, "applyExchange", callback, BaseMarketModule.class, "id", id, "skuid", skuid, "reason", reason, "photos", photos, "content", content);
    }
    /** api/order/getAfterSalesDetail: id, goodsid, skuid */
    public static Call getAfterSalesDetail(String id, String goodsid, String skuid, RequestCallback callback) {
        // id, goodsid and skuid together pick the after-sales record.
        return send(ORDER, "getAfterSalesDetail", callback, MarketOrderASDetailModule.class, "id", id, "goodsid", goodsid, "skuid", skuid);
    }
    /** api/order/submitComment: ids, star, content */
    public static Call submitComment(String ids, String star, String content, RequestCallback callback) {
        // star goes as a String.
        return send(ORDER, "submitComment", callback, BaseMarketModule.class, "ids", ids, "star", star, "content", content);
    }
    /** api/order/submitGoodsComment: comments, id */
    public static Call submitGoodsComment(ArrayList<UploadCommentModule> comments, String id, RequestCallback callback) {
        // comments, a list of UploadCommentModule, becomes one JSON text field.
        return send(ORDER, "submitGoodsComment", callback, BaseMarketModule.class, "comments", comments, "id", id);
    }
    /** api/order/getExpressInfo: no */
    public static Call getExpressInfo(String no, RequestCallback callback) {
        // no is sent as the field named no.
        return send(ORDER, "getExpressInfo", callback, MarketOrderLogisticsModule.class, "no", no);
    }
    /** api/order/getAddressList */
    public static Call getAddressList(RequestCallback callback) {
        // Session only; the reply fills MarketAddressListModule.
        return send(ORDER, "getAddressList", callback, MarketAddressListModule.class);
    }
    /** api/order/addAddress: address */
    public static Call addAddress(MarketAddressInfo address, RequestCallback callback) {
        // MarketAddressInfo goes whole as JSON text under address; editAddress sends it the same
        // way.
        return send(ORDER, "addAddress", callback, BaseMarketModule.class, "address", address);
    }
    /** api/order/editAddress: address */
    public static Call editAddress(MarketAddressInfo address, RequestCallback callback) {
        return send(ORDER, "editAddress", callback, BaseMarketModule.class, "address", address);
    }
    /** api/order/deleteAddress: id */
    public static Call deleteAddress(String id, RequestCallback callback) {
        // Only the id beside the session.
        return send(ORDER, "deleteAddress", callback, BaseMarketModule.class, "id", id);
    }
    /** api/order/computeCoupon: price */
    public static Call computeCoupon(String price, RequestCallback callback) {
        // price is a String; the reply fills MarketCouponModule.
        return send(ORDER, "computeCoupon", callback, MarketCouponModule.class, "price", price);
    }
    /** api/order/getFreeShippingGoods: page, keyword, classifyid, priceorder, goods */
    public static Call getFreeShippingGoods(int page, String keyword, String classifyid, String priceorder, ArrayList<MarketSkus> goods, RequestCallback callback) {
        // goods becomes JSON text; page is an int.
        return send(ORDER, "getFreeShippingGoods", callback, MarketAddOnListModule.class, "page", page, "keyword", keyword, "classifyid", classifyid, "priceorder", priceorder, "goods", goods);
    }

    // ---------------------------------------------------------------- me: routes api/me/<method>
    /** api/me/getVerifyCode: phone, device */
    public static Call getVerifyCode(String phone, String device, RequestCallback callback) {
        // getVerifyCode and sendVerifyCode send the same fields to two routes; before any login,
        // no session fields are added.
        return send(ME, "getVerifyCode", callback, null, "phone", phone, "device", device);
    }
    /** api/me/loginByPhone: phone, code, channel, openid, unionid, type */
    public static Call loginByPhone(String phone, String code, String channel, String openid, String unionid, String type, RequestCallback callback) {
        // Wrapped in remember: on success, the new user's id, randomcode and token replace the
        // saved session. A session still saved from earlier is sent along as myuid and token.
        return send(ME, "loginByPhone", remember(callback), UserInfoData.class, "phone", phone, "code", code, "channel", channel, "openid", openid, "unionid", unionid, "type", type);
    }
    /** api/me/loginByQQ: openid, accesstoken, channel */
    public static Call loginByQQ(String openid, String accesstoken, String channel, RequestCallback callback) {
        // Also wrapped in remember, so a successful QQ login becomes the saved session.
        return send(ME, "loginByQQ", remember(callback), UserInfoData.class, "openid", openid, "accesstoken", accesstoken, "channel", channel);
    }
    /** api/me/loginByWechat: type, openid, accesstoken, channel */
    public static Call loginByWechat(String type, String openid, String accesstoken, String channel, RequestCallback callback) {
        // Also wrapped in remember.
        return send(ME, "loginByWechat", remember(callback), UserInfoData.class, "type", type, "openid", openid, "accesstoken", accesstoken, "channel", channel);
    }
    /** api/me/loginWithCode: code, channel */
    public static Call loginWithCode(String code, String channel, RequestCallback callback) {
        // Also wrapped in remember.
        return send(ME, "loginWithCode", remember(callback), UserInfoData.class, "code", code, "channel", channel);
    }
    /** api/me/sendVerifyCode: phone, device */
    public static Call sendVerifyCode(String phone, String device, RequestCallback callback) {
        return send(ME, "sendVerifyCode", callback, null, "phone", phone, "device", device);
    }
    /** api/me/updatePhone: randomcode, userid, phone, code */
    public static Call updatePhone(String randomcode, String userid, String phone, String code, RequestCallback callback) {
        // The caller's randomcode is kept by addSession; myuid and token are still added.
        return send(ME, "updatePhone", callback, null, "randomcode", randomcode, "userid", userid, "phone", phone, "code", code);
    }
    /** api/me/getMyInfo: userid, randomcode */
    public static Call getMyInfo(String userid, String randomcode, RequestCallback callback) {
        // getMyInfo and getPersonInfo parse into PersonModule, and both keep the caller's
        // randomcode.
        return send(ME, "getMyInfo", callback, PersonModule.class, "userid", userid, "randomcode", randomcode);
    }
    /** api/me/getPersonInfo: userid, randomcode */
    public static Call getPersonInfo(String userid, String randomcode, RequestCallback callback) {
        return send(ME, "getPersonInfo", callback, PersonModule.class, "userid", userid, "randomcode", randomcode);
    }
    /** api/me/deletePhoto: userid, index */
    public static Call deletePhoto(String userid, String index, RequestCallback callback) {
        // index goes as a String; no bean is parsed.
        return send(ME, "deletePhoto", callback, null, "userid", userid, "index", index);
    }
    /** api/me/getUnreadNew */
    public static Call getUnreadNew(RequestCallback callback) {
        // Session only; the reply fills UnreadNewModule.
        return send(ME, "getUnreadNew", callback, UnreadNewModule.class);
    }
    /** api/me/getSysNotification: userid, last */
    public static Call getSysNotification(String userid, String last, RequestCallback callback) {
        // last goes as given; the reply fills SysNotification.
        return send(ME, "getSysNotification", callback, SysNotification.class, "userid", userid, "last", last);
    }
    /** api/me/getMessageList: page, type */
    public static Call getMessageList(String page, String type, RequestCallback callback) {
        // page and type are Strings here.
        return send(ME, "getMessageList", callback, MessageListModule.class, "page", page, "type", type);
    }
    /** api/me/setMessageRead: id, type */
    public static Call setMessageRead(String id, String type, RequestCallback callback) {
        // setMessageRead, readMessage and markMessageRead send id and type to three routes.
        return send(ME, "setMessageRead", callback, null, "id", id, "type", type);
    }
    /** api/me/readMessage: id, type */
    public static Call readMessage(String id, String type, RequestCallback callback) {
        return send(ME, "readMessage", callback, null, "id", id, "type", type);
    }
    /** api/me/markMessageRead: id, type */
    public static Call markMessageRead(String id, String type, RequestCallback callback) {
        return send(ME, "markMessageRead", callback, null, "id", id, "type", type);
    }
    /** api/me/deleteMessage: userid, id, randomcode, token */
    public static Call deleteMessage(String userid, String id, String randomcode, String token, RequestCallback callback) {
        // Because token is in params, addSession adds none of the session fields.
        return send(ME, "deleteMessage", callback, null, "userid", userid, "id", id, "randomcode", randomcode, "token", token);
    }
    /** api/me/getMoneyList: userid */
    public static Call getMoneyList(String userid, RequestCallback callback) {
        // The reply parses into Money, like getMyMoney.
        return send(ME, "getMoneyList", callback, Money.class, "userid", userid);
    }
    /** api/me/createProductOrder: alipay, userid, channel, id, productid */
    public static Call createProductOrder(boolean alipay, String userid, String channel, String id, String productid, RequestCallback callback) {
        // alipay is a boolean; the order arrives as JSON for the caller to read.
        return send(ME, "createProductOrder", callback, null, "alipay", alipay, "userid", userid, "channel", channel, "id", id, "productid", productid);
    }
    /** api/me/createRechargeOrder: alipay, userid, channel, id, ordertype */
    public static Call createRechargeOrder(boolean alipay, String userid, String channel, String id, int ordertype, RequestCallback callback) {
        // ordertype is an int here.
        return send(ME, "createRechargeOrder", callback, null, "alipay", alipay, "userid", userid, "channel", channel, "id", id, "ordertype", ordertype);
    }
    /** api/me/createPackageOrder: userid, channel, id, ordertype */
    public static Call createPackageOrder(String userid, String channel, String id, int ordertype, RequestCallback callback) {
        // PayPresenter calls this and reads code, order_no and data.payinfo from the JSON reply.
        return send(ME, "createPackageOrder", callback, null, "userid", userid, "channel", channel, "id", id, "ordertype", ordertype);
    }
    /** api/me/createOrderByProductId: productid, channel, ordertype */
    public static Call createOrderByProductId(String productid, String channel, String ordertype, RequestCallback callback) {
        // ordertype is a String here.
        return send(ME, "createOrderByProductId", callback, null, "productid", productid, "channel", channel, "ordertype", ordertype);
    }
    /** api/me/queryPayOrder: userid, orderno */
    public static Call queryPayOrder(String userid, String orderno, RequestCallback callback) {
        // The reply fills PayOrdersModule.
        return send(ME, "queryPayOrder", callback, PayOrdersModule.class, "userid", userid, "orderno", orderno);
    }

    // ---------------------------------------------------------------- common: routes api/common/<method>
    // generic entry points: sendPlainRequest, sendSignedRequest, sendAuthorizedRequest, uploadFile, post (above)
}
