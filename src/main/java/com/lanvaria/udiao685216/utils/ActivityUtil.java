/*
 * Tracks open activities in one shared list, in the order they were added, and keeps at most two:
 * adding a third finishes and drops the oldest. finishAll finishes each listed activity that is
 * not already finishing, but it does not empty the list.
 */
package com.lanvaria.udiao685216.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    public List<Activity> activities = new ArrayList<Activity>();
    public static ActivityUtil instance;

    public static ActivityUtil getInstance(){
        if (instance == null){
            instance = new ActivityUtil();
        }

        return instance;
    }

    public void addActivity(Activity activity){
        this.activities.add(activity);

        // 最多不能超过两个界面
        if (this.activities.size() > 2){
            finishOldest();
        }
    }

    public void removeActivity(Activity activity){
        this.activities.remove(activity);
    }

    // 关闭最先打开的
    public void finishOldest(){
        // Index 0 is the oldest entry because addActivity appends at the end.
        this.activities.get(0).finish();
        this.activities.remove(0);
    }

    public void finishAll(){
        for(Activity item : this.activities){
            if(!item.isFinishing()){
                item.finish();
            }
        }
    }
}
