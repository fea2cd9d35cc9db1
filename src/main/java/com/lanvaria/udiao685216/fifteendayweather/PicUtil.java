/*
 * Maps weather data to drawable resource ids. One method turns numeric icon codes, given as
 * strings, into the w-numbered drawable of the same number. Two methods take a Chinese weather
 * description and map its synonyms onto one icon, each drawing from a different drawable set, and
 * the last picks a day or night drawable for a small set of descriptions. Every lookup is an exact
 * string match in a switch, so any other wording falls to that method's fallback, and a null
 * argument throws NullPointerException from the string switch.
 */
package com.lanvaria.udiao685216.fifteendayweather;

import com.lanvaria.udiao685216.R;

public class PicUtil {


    /**
     * 根据天气图标代码返回对应的天气图标资源ID
     *
     * @param iconCode 天气图标代码
     * @return 天气图标资源ID，未知代码返回-1
     */
    public static int getWeatherIconByCode(String iconCode) {
        int iconResId = -1;

        switch (iconCode) {
            case "0":
                iconResId = R.drawable.w0;
                break;
            case "1":
                iconResId = R.drawable.w1;
                break;
            case "2":
                iconResId = R.drawable.w2;
                break;
            case "3":
                iconResId = R.drawable.w3;
                break;
            case "4":
                iconResId = R.drawable.w4;
                break;
            // There is no case for "5", although w5 is used by the description-based methods, so
            // code "5" yields -1.
            case "6":
                iconResId = R.drawable.w6;
                break;
            case "7":
                iconResId = R.drawable.w7;
                break;
            case "8":
                iconResId = R.drawable.w8;
                break;
            case "9":
                iconResId = R.drawable.w9;
                break;
            case "10":
                iconResId = R.drawable.w10;
                break;
            case "13":
                iconResId = R.drawable.w13;
                break;
            case "14":
                iconResId = R.drawable.w14;
                break;
            case "15":
                iconResId = R.drawable.w15;
                break;
            case "16":
                iconResId = R.drawable.w16;
                break;
            case "17":
                iconResId = R.drawable.w17;
                break;
            case "18":
                iconResId = R.drawable.w18;
                break;
            case "19":
                iconResId = R.drawable.w19;
                break;
            case "20":
                iconResId = R.drawable.w20;
                break;
            case "21":
                iconResId = R.drawable.w21;
                break;
            case "29":
                iconResId = R.drawable.w29;
                break;
            case "30":
                iconResId = R.drawable.w30;
                break;
            case "31":
                iconResId = R.drawable.w31;
                break;
            case "32":
                iconResId = R.drawable.w32;
                break;
            case "33":
                iconResId = R.drawable.w33;
                break;
            case "34":
                iconResId = R.drawable.w34;
                break;
            case "35":
                iconResId = R.drawable.w35;
                break;
            case "36":
                iconResId = R.drawable.w36;
                break;
            case "44":
                iconResId = R.drawable.w44;
                break;
            case "45":
                iconResId = R.drawable.w45;
                break;
            case "46":
                iconResId = R.drawable.w46;
                break;
        }

        return iconResId;
    }


    /**
     * 根据天气描述返回对应的天气图标资源ID
     *
     * @param weatherDesc 天气描述
     * @return 天气图标资源ID
     */
    public static int getWeatherIcon(String weatherDesc) {
        // Preset because the "暴雪" and "冻雨" cases break without assigning; the default branch
        // overwrites it for unmatched text, so only those two cases end with w17.
        int iconResId = R.drawable.w17; // 暴雪、冻雨使用的图标

        switch (weatherDesc) {
            case "晴":
            // Grouped labels share one assignment, so "大部晴朗" falls through to the "晴" assignment
            // and gets w0.
            case "大部晴朗":
                iconResId = R.drawable.w0; // 晴天图标
                break;
            case "多云":
            case "少云":
                iconResId = R.drawable.w1; // 多云图标
                break;
            case "阴":
                iconResId = R.drawable.w2; // 阴天图标
                break;
            case "阵雨":
            case "小阵雨":
            case "局部阵雨":
            case "强阵雨":
                iconResId = R.drawable.w3; // 阵雨图标
                break;
            case "阵雪":
            case "小阵雪":
                iconResId = R.drawable.w13; // 阵雪图标
                break;
            case "雷阵雨":
            case "雷暴":
            case "雷电":
                iconResId = R.drawable.w4; // 雷阵雨图标
                break;
            // All four hail-type descriptions map to w5, which getWeatherIconByCode has no code
            // for.
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                iconResId = R.drawable.w5; // 雷阵雨伴有冰雹图标
                break;
            case "雨夹雪":
                iconResId = R.drawable.w6; // 雨夹雪图标
                break;
            case "小雨":
            case "小到中雨":
                iconResId = R.drawable.w7; // 小雨图标
                break;
            case "中雨":
            case "雨":
                iconResId = R.drawable.w8; // 中雨图标
                break;
            case "大雨":
            case "中到大雨":
                iconResId = R.drawable.w9; // 大雨图标
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                iconResId = R.drawable.w10; // 暴雨图标
                break;
            case "小雪":
                iconResId = R.drawable.w14; // 小雪图标
                break;
            case "中雪":
            case "小到中雪":
            case "雪":
                iconResId = R.drawable.w15; // 中雪图标
                break;
            case "大雪":
                iconResId = R.drawable.w16; // 大雪图标
                break;
            case "浮尘":
            case "扬沙":
            case "尘卷风":
                iconResId = R.drawable.w29; // 浮尘图标
                break;
            // Matches only the single character "霾"; the compound "雾霾" ends in the default w21
            // here, although getWeatherIconByDayNight accepts it.
            case "霾":
                iconResId = R.drawable.w45; // 霾图标
                break;
            case "雾":
            case "冻雾":
                iconResId = R.drawable.w18; // 雾
                break;
            case "强沙尘暴":
            case "沙尘暴":
                iconResId = R.drawable.w20; // 沙尘暴
                break;
            // The empty case body keeps the preset w17 instead of reaching the default w21.
            case "暴雪":
            case "冻雨":
                break;
            default:
                iconResId = R.drawable.w21; // 未知天气
                break;
        }

        return iconResId;
    }


    /**
     * Accepts the same descriptions with the same fallbacks as getWeatherIcon, but uses a second
     * icon for sunny (w30), cloudy (w31), showers (w33), snow showers (w34), dust (w35), haze
     * (w46), fog (w32) and sandstorm (w36). Every other group resolves to the same drawable in
     * both methods; for example, "中雨" gives w8 from each.
     */
    public static int getWeatherIconAlt(String weatherDesc) {
        // As in getWeatherIcon, only the "暴雪" and "冻雨" cases keep this value.
        int iconResId = R.drawable.w17; // 暴雪、冻雨使用的图标

        switch (weatherDesc) {
            case "晴":
            case "大部晴朗":
                iconResId = R.drawable.w30; // 晴天图标
                break;
            case "多云":
            case "少云":
                iconResId = R.drawable.w31; // 多云图标
                break;
            case "阴":
                iconResId = R.drawable.w2; // 阴天图标
                break;
            case "阵雨":
            case "小阵雨":
            case "局部阵雨":
            case "强阵雨":
                iconResId = R.drawable.w33; // 阵雨图标
                break;
            case "阵雪":
            case "小阵雪":
                iconResId = R.drawable.w34; // 阵雪图标
                break;
            case "雷阵雨":
            case "雷暴":
            case "雷电":
                iconResId = R.drawable.w4; // 雷阵雨图标
                break;
            case "雷阵雨伴有冰雹":
            case "冰雹":
            case "冰针":
            case "冰粒":
                iconResId = R.drawable.w5; // 雷阵雨伴有冰雹图标
                break;
            case "雨夹雪":
                iconResId = R.drawable.w6; // 雨夹雪图标
                break;
            case "小雨":
            case "小到中雨":
                iconResId = R.drawable.w7; // 小雨图标
                break;
            case "中雨":
            case "雨":
                iconResId = R.drawable.w8; // 中雨图标
                break;
            case "大雨":
            case "中到大雨":
                iconResId = R.drawable.w9; // 大雨图标
                break;
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大到暴雨":
                iconResId = R.drawable.w10; // 暴雨图标
                break;

            case "小雪":
                iconResId = R.drawable.w14; // 小雪图标
                break;
            case "中雪":
            case "小到中雪":
            case "雪":
                iconResId = R.drawable.w15; // 中雪图标
                break;
            case "大雪":
                iconResId = R.drawable.w16; // 大雪图标
                break;
            case "浮尘":
            case "扬沙":
            case "尘卷风":
                iconResId = R.drawable.w35; // 浮尘图标
                break;
            case "霾":
                iconResId = R.drawable.w46; // 霾图标
                break;
            case "雾":
            case "冻雾":
                iconResId = R.drawable.w32; // 雾
                break;
            case "强沙尘暴":
            case "沙尘暴":
                iconResId = R.drawable.w36; // 沙尘暴
                break;
            case "暴雪":
            case "冻雨":
                break;
            default:
                iconResId = R.drawable.w21; // 未知天气
                break;
        }

        return iconResId;
    }



    /**
     * @param dayOrNight 0 为白天，其他为夜晚
     * @return 天气图标资源ID，未匹配（包括“阴”）返回-1
     */
    public static int getWeatherIconByDayNight(String weather, int dayOrNight) {
        int iconRes = -1;
        switch (weather) {
            case "晴":
                iconRes = dayOrNight == 0 ? R.drawable.d_qing : R.drawable.n_qing;
                break;
            case "多云":
                iconRes = dayOrNight == 0 ? R.drawable.d_duoyun : R.drawable.n_duoyun;
                break;
            case "小雨":
                iconRes = dayOrNight == 0 ? R.drawable.d_xiaoyu : R.drawable.n_xiaoyu;
                break;
            case "阵雨":
                // Showers reuse the light-rain pair, so "阵雨" and "小雨" give the same drawable for
                // the same dayOrNight.
                iconRes = dayOrNight == 0 ? R.drawable.d_xiaoyu : R.drawable.n_xiaoyu;
                break;
            case "中雨":
                iconRes = dayOrNight == 0 ? R.drawable.d_zhongyu : R.drawable.n_zhongyu;
                break;
            case "大雨":
                iconRes = dayOrNight == 0 ? R.drawable.d_dayu : R.drawable.n_dayu;
                break;
            case "雷阵雨":
                iconRes = dayOrNight == 0 ? R.drawable.d_leizhenyu : R.drawable.n_leizhenyu;
                break;
            case "雨夹雪":
                iconRes = dayOrNight == 0 ? R.drawable.d_yujiaxue : R.drawable.n_yujiaxue;
                break;
            case "雾霾":
                // Only the compound "雾霾" matches; "雾" or "霾" on their own return -1.
                iconRes = dayOrNight == 0 ? R.drawable.d_wumai : R.drawable.n_wumai;
                break;
            case "小雪":
                iconRes = dayOrNight == 0 ? R.drawable.d_xiaoxue : R.drawable.n_xiaoxue;
                break;
            case "中雪":
                iconRes = dayOrNight == 0 ? R.drawable.d_zhongxue : R.drawable.n_zhongxue;
                break;
            case "大雪":
                iconRes = dayOrNight == 0 ? R.drawable.d_daxue : R.drawable.n_daxue;
                break;

        }
        return iconRes;
    }




}
