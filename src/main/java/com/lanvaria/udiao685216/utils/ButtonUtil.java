/*
 * Rejects clicks that come too soon after the last accepted one, and reports named button clicks
 * to the Umeng analytics agent. All three checks share lastClickTime, so a click accepted by one
 * starts the window that the others measure against.
 */
package com.lanvaria.udiao685216.utils;

import com.lanvaria.udiao685216.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击按钮工具类
 */
public class ButtonUtil {
    public static long lastClickTime;
    /* 判断是否太过频繁点击 1000 */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window runs from the last
        // accepted click. For example, of clicks 600 ms and 1100 ms after it, the first is
        // rejected and the second is accepted. A gap of zero or less is also accepted.
        if (0 < timeD && timeD < 1 * 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否为快速点击，内置毫秒 300
     * @return true：快速 false：正常速度
     */
    public static boolean isQuickClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否快速点击，并且可以指定毫秒
     *
     * @param milSeconds 毫秒
     * @return true：快速 false：正常速度
     */
    public static boolean isFastClickWithin(int milSeconds) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < milSeconds) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 统计按钮点击事件
     */
    public static void trackEvent(String name, String event){
        Map map = new HashMap();
        map.put("name", name);
        // The event id is passed as is; the button name travels in the attribute map under the key
        // "name".
        MobclickAgent.onEventObject(App.instance.getContext(), event, map);
    }
}
