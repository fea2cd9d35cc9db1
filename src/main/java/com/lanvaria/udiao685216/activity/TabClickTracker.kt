/*
 * Reports bottom tab selections to the Umeng analytics agent as event udiao001 with a tabname
 * attribute. Position 2, and any position not listed, sends nothing. Selecting the current tab
 * again is also ignored.
 */
package com.lanvaria.udiao685216.activity

import com.lanvaria.udiao685216.App
import com.umeng.analytics.MobclickAgent
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener as TabSelectListener

class TabClickTracker : TabSelectListener {


    override fun onSelected(position: Int, prePosition: Int) {
        // A new map is built on each call, so attributes from one event never carry into the next.
        val tempPair: MutableMap<String, Any> = HashMap()
        when (position) {
            0 -> {
                tempPair["tabname"] = "click_fishing"
                MobclickAgent.onEventObject(App.mApplication, "udiao001", tempPair)
            }
            1 -> {
                tempPair["tabname"] = "click_mall"
                MobclickAgent.onEventObject(App.mApplication, "udiao001", tempPair)
            }
            3 -> {
                tempPair["tabname"] = "click_diaoquan"
                MobclickAgent.onEventObject(App.mApplication, "udiao001", tempPair)
            }
            4 -> {
                tempPair["tabname"] = "click_my"
                MobclickAgent.onEventObject(App.mApplication, "udiao001", tempPair)
            }
        }
    }

    override fun onRepeat(position: Int) {
    }
}
