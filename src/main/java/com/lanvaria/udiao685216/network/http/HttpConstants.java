/*
 * Builds every backend address once, when the class loads. Every constant is a prefix plus a fixed
 * path, so the system property must be set before first use to take effect. API_URL serves
 * RequestCenter's routes and the upload endpoints, and BASE_URL serves the in-app pages. The
 * getShareUrl overloads assemble the share pages with query strings.
 */
package com.lanvaria.udiao685216.network.http;

/**
 * Every address the app calls or opens. All of them derive from one setting, the backend's base
 * address: the system property "udiao.backend", by default port 8765 of this machine. Requests go
 * to api/, pages for the in-app browser are under h5/, uploaded files under files/.
 */
public class HttpConstants {

    /**
     * Must stay the first field: static fields initialise in textual order, and the constants
     * below read BACKEND; placed lower, they would see null and begin with the text "null".
     */
    public static final String BACKEND = backend();

    /** RequestCenter's routes: API_URL + part + "/" + method. */
    public static final String API_URL = BACKEND + "api/";
    /**
     * Alias: API_BASE_URL and API_URL are the same string.
     */
    public static final String API_BASE_URL = API_URL;
    /**
     * Uploaded files sit beside api/, not under it.
     */
    public static final String FILE_URL = BACKEND + "files/";

    // ---- H5 pages
    public static final String BASE_URL = BACKEND + "h5/";
    /**
     * WEB_BASE_URL and H5_BASE_URL are both aliases of BASE_URL.
     */
    public static final String WEB_BASE_URL = BASE_URL;
    public static final String H5_BASE_URL = BASE_URL;

    /**
     * Each page is BASE_URL plus a fixed path with no trailing slash; MAP_SEARCH_URL, for example,
     * ends in h5/map/search.
     */
    public static final String MAP_SEARCH_URL = BASE_URL + "map/search";
    public static final String MAP_SUBMIT_URL = BASE_URL + "map/submit";
    public static final String MINE_URL = BASE_URL + "mine";
    public static final String USER_CENTER_URL = BASE_URL + "user/center";
    public static final String EVALUATE_URL = BASE_URL + "evaluate";
    public static final String COLLECT_URL = BASE_URL + "collect";
    public static final String WALLET_URL = BASE_URL + "wallet";
    public static final String MY_BUY_URL = BASE_URL + "my/buy";
    public static final String MY_SELL_URL = BASE_URL + "my/sell";
    public static final String FISHING_URL = BASE_URL + "fishing";
    public static final String FOLLOW_URL = BASE_URL + "follow";
    public static final String FANS_URL = BASE_URL + "fans";
    public static final String INVITE_URL = BASE_URL + "invite";
    public static final String INVITE_LIST_URL = BASE_URL + "invite/list";
    public static final String WAY_INVITE_URL = BASE_URL + "invite/way";
    public static final String MAKEMONEY_LIST_URL = BASE_URL + "makemoney/list";
    public static final String FISHING_DIARY_URL = BASE_URL + "fishing/diary";
    public static final String USER_FISHING = BASE_URL + "user/fishing";
    public static final String USER_FOLLOW = BASE_URL + "user/follow";
    public static final String USER_FANS = BASE_URL + "user/fans";
    public static final String USER_INVITE = BASE_URL + "user/invite";
    /**
     * REPORT and REPORT_URL are different pages: report/user and report/content.
     */
    public static final String REPORT = BASE_URL + "report/user";
    public static final String REPORT_URL = BASE_URL + "report/content";
    public static final String COMPLAINT_URL = BASE_URL + "complaint";
    public static final String FEEDBACK_URL = BASE_URL + "feedback";
    public static final String AGREEMENT_URL = BASE_URL + "agreement";
    public static final String PRIVACY_URL = BASE_URL + "privacy";
    public static final String USER_AGREEMENT_URL = BASE_URL + "user/agreement";
    public static final String PRIVACY_POLICY_URL = BASE_URL + "privacy/policy";
    public static final String HELP_URL = BASE_URL + "help";
    public static final String FISHING_HELP_URL = BASE_URL + "fishing/help";
    public static final String PUBLISH_FISH_HELP = BASE_URL + "publish/help";
    public static final String FISHING_SPOT_URL = BASE_URL + "fishing/spot";
    public static final String FISHING_SPOT_MAP_URL = BASE_URL + "fishing/spot/map";
    public static final String FOLLOW_LIST_URL = BASE_URL + "follow/list";
    public static final String NOTICE_WEB_URL = BASE_URL + "notice";
    public static final String DETAIL_SPECIAL_URL = BASE_URL + "detail/special";
    public static final String FLY_SPECIAL_URL = BASE_URL + "fly/special";
    public static final String GIVE_URL = BASE_URL + "give";
    public static final String REWARD_MESSAGE_URL = BASE_URL + "reward/message";
    public static final String DETAIL_PAGE_URL = BASE_URL + "detail/page";

    // ---- uploads and data
    public static final String UPLOAD_FILE = API_URL + "common/uploadFile";
    /**
     * These upload routes share api/common/ with RequestCenter's common part, but callers post to
     * them directly, through uploadFile or post.
     */
    public static final String UPLOAD_FISH_IMG = API_URL + "common/uploadFishImg";
    public static final String UPLOAD_FISHING_IMG_URL = API_URL + "common/uploadFishingImg";
    public static final String UPLOAD_ENV_IMG_URL = API_URL + "common/uploadEnvImg";
    public static final String MARKET_UPLOAD_IMAGE = API_URL + "common/marketUploadImage";
    public static final String MARKET_UPLOAD_IMAGES = API_URL + "common/marketUploadImages";
    /** The community editors' image upload: replies the addresses of the files. */
    public static final String UPLOAD_IMG_VIDEO_URL = API_URL + "community/uploadImgVideo";
    /**
     * Another address under api/common/, reached the same way as the uploads above.
     */
    public static final String ADDRESS_DATA_URL = API_URL + "common/addressData";

    /** The app's own share page. */
    public static String getShareUrl(String userid) {
        // userid is appended as given, with no URL encoding; userid u1 gives BASE_URL +
        // "share/app?userid=u1".
        return BASE_URL + "share/app?userid=" + userid;
    }

    /** The share page of one item: type videoShow, teachShow, newsshow, skillshow, ... */
    public static String getShareUrl(String type, String userid, String id) {
        // For example, type videoShow, userid u1 and id 9 give BASE_URL +
        // "share/videoShow?userid=u1&id=9".
        return BASE_URL + "share/" + type + "?userid=" + userid + "&id=" + id;
    }

    public static String getShareUrl(String type, String userid, String device, String id) {
        // device is appended after id, giving ...?userid=u1&id=9&device=d1.
        return getShareUrl(type, userid, id) + "&device=" + device;
    }

    private static String backend() {
        // Read only once, at class load; without the property the default on port 8765 is used.
        String base = System.getProperty("udiao.backend", "http://localhost:8765/");
        // A value without the final slash gets one, so concatenations such as BACKEND + "api/"
        // never run the two parts together.
        return base.endsWith("/") ? base : base + "/";
    }
}
