/*
 * Keeps an app-wide, lazily created registry of open activities as a stack, with the most recently
 * pushed activity on top. Activities join through pushActivity and leave through removeActivity or
 * the finish methods, which also remove them. currentActivity and getActivityCount read the same
 * stack. The launch helpers build explicit intents, and exitApp finishes every tracked activity
 * before ending the process.
 */
package com.elreria.baselib

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Stack

class AppManager {

    /**
     * Public and nullable, so pushActivity accepts null entries and callers can change the stack
     * directly.
     */
    val activityStack = Stack<Activity?>()


    /**
     * 结束所有Activity
     */
    private fun finishAllActivities() {
        for (activity in activityStack) {
            if (activity != null) {
                activity.finish()
            }
        }
        // The loop removes nothing itself, so clearing afterwards empties the stack in one step.
        activityStack.clear()
    }

    fun pushActivity(activity: Activity?) {
        activityStack.add(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
            activity.finish()
        }
    }

    /**
     * 返回当前在前台显示的activity数量（activity 不是fragment）
     */
    fun getActivityCount(): Int {
        return activityStack.size
    }

    /**
     * 当前在前台显示的Activity
     */
    val currentActivity: Activity?
        get() = activityStack.lastOrNull()

    fun removeActivity(activity: Activity?) {
        activityStack.remove(activity)
    }

    /**
     * Finish all activities of the given class.
     */
    fun finishActivitiesOfClass(cls: Class<*>) {
        // Iterates a copy because finishActivity removes entries from activityStack. Matching is
        // by exact class, so subclasses are not finished.
        for (activity in activityStack.toList()) {
            if (activity?.javaClass == cls) {
                finishActivity(activity)
            }
        }
    }

    /**
     * Finish the activity at the top of the stack.
     */
    fun finishTopActivity() {
        if (activityStack.empty()) return
        finishActivity(activityStack.lastElement())
    }

    /**
     * 通过Activity的包名+类名来启动Activity(可传递参数)
     */
    fun startActivity(activity: Activity?, currentClass: Class<out Activity>?, bundle: Bundle?) {
        val intent = Intent(activity, currentClass)
        if (bundle != null) intent.putExtras(bundle)
        activity?.startActivity(intent)
    }

    /**
     * 通过Activity的包名+类名来启动Activity
     */
    fun startActivity(activity: Activity, currentClass: Class<out Activity>?) {
        startActivity(activity, currentClass, null)
    }


    fun startActivityForResult(activity : Activity?, currentClass: Class<out Activity>?, bundle: Bundle?, requestCode : Int){
        val intent = Intent(activity, currentClass)
        if (bundle != null) intent.putExtras(bundle)
        activity?.startActivityForResult(intent, requestCode)
    }


    /**
     * 退出应用程序
     */
    fun exitApp(context: Context) {
        //标记需要全部关了并退出APP 不是单纯的返回
        finishAllActivities()
        val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Ends the process with status 0 after every tracked activity has been asked to finish.
        System.exit(0)
    }

    companion object {
        private val lazyInstance = lazy { AppManager() }
        fun getInstance() : AppManager = lazyInstance.value
    }
}
