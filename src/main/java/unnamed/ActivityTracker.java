/*
 * Keeps a reference to the activity most recently reported by the application's lifecycle
 * callbacks and tells a listener when a pause happens while that listener reports being in the
 * foreground. The static register method creates the tracker and registers it with the
 * application, so callbacks flow in from then on. The created, started and resumed callbacks
 * overwrite the shared activity field. Destroying that same activity clears it, so getActivity can
 * return null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ForegroundListener2 listener;
    public Activity activity;

    public ActivityTracker(ForegroundListener2 listener) {
        this.listener = listener;
    }

    /**
     * Creates the tracker and registers it, so it only starts seeing events that occur after this
     * call.
     */
    public static ActivityTracker register(ForegroundListener2 listener, Application application) {
        ActivityTracker monitor = new ActivityTracker(listener);
        application.registerActivityLifecycleCallbacks(monitor);
        return monitor;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The background notice fires only when the listener still reports being in the
        // foreground.
        if (listener.isForeground()) {
            listener.onEnterBackground();
        }
    }

    @Override public void onActivityStopped(Activity activity) {

    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only for the activity it holds, so destroying an older activity leaves
        // a newer one in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
