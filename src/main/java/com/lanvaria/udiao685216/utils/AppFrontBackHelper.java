/*
 * Reports when the app as a whole comes to the foreground or goes to the background by counting
 * started activities through the application's lifecycle callbacks. register stores the listener
 * and hooks the callbacks. The count rising from 0 to 1 fires onFront with the activity that just
 * started, and the count falling back to 0 fires onBack.
 */
package com.lanvaria.udiao685216.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppFrontBackHelper {
    public FrontBackListener listener;

    public void register(Application application, FrontBackListener listener){
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Application application){
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Counts activities between onStart and onStop. It lives on the callbacks object, so it
        // carries over if the same helper is registered again.
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // When one activity opens another, the new one starts before the old one stops, so the
            // count goes 1, 2, 1 and neither event fires. With a null listener the notice is
            // skipped.
            if (startedCount==1&& getListener(AppFrontBackHelper.this) != null){
                getListener(AppFrontBackHelper.this).onFront(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount==0&& getListener(AppFrontBackHelper.this) != null){
                getListener(AppFrontBackHelper.this).onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static FrontBackListener getListener(AppFrontBackHelper helper) {
        return helper.listener;
    }

    public interface FrontBackListener{
        void onFront(Activity activity);
        void onBack();
    }
}
