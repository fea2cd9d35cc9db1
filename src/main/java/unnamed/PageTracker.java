/*
 * Records screen views from activity lifecycle callbacks. On each resume, createPageEvent builds a
 * bc named after the activity class, with the last paused page as its referrer. On pause,
 * finishPageEvent stamps the end time and the duration onto the object that page.g() returns. A
 * started-activity counter turns the first start and the last stop into foreground and background
 * calls on the listener. All tracking state is static, so every registered instance shares it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.embedapplog.bc;
import com.bytedance.embedapplog.p;

import java.util.HashSet;

public class PageTracker implements Application.ActivityLifecycleCallbacks {
    public final ForegroundListener listener;
    // -1 means not init.
    public static int sCurrentWindowHash = -1;
    public static Object sCurrentActivity;
    public static bc sCurrentPage;
    public static int sStartedActivityCount;
    public static bc sPendingPage;
    public static Object sPendingObject;
    public static long sPauseTime;
    public static String sLastPageName;
    public static String sLastReferrer;
    public static long sLastReferrerTime;
    /**
     * Holds hash codes of activities that were created and not yet resumed or destroyed, so that a
     * resume can tell a fresh creation from a return.
     */
    public static final HashSet<Integer> sCreatedActivityHashes = new HashSet<>(8);

    public PageTracker(ForegroundListener listener) {
        this.listener = listener;
    }

    public static bc createPageEvent(String name, String tab, long timestamp, String referrer) {
        bc event = new bc();
        if (!TextUtils.isEmpty(tab)) {
            // For example, name "MainActivity" and tab "feed" give "MainActivity:feed", while an
            // empty or null tab leaves the bare name.
            event.l = name + ":" + tab;
        } else {
            event.l = name;
        }
        event.a = timestamp;
        event.j = -1L;
        // A null referrer becomes the empty string. j starts at -1 here, and finishPageEvent
        // writes the duration to the object from page.g().
        event.k = referrer == null ? "" : referrer;
        p.a(event);
        return event;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCreatedActivityHashes.add(activity.hashCode());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sCreatedActivityHashes.remove(activity.hashCode());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (sPendingPage != null) {
            discard(sPendingObject);
        }
        // Without a resumed page there is nothing to finish or to name as the next referrer.
        if (sCurrentPage == null) {
            return;
        }
        // This name becomes the referrer of the next resumed page, and it also keeps
        // onActivityStopped from returning early.
        sLastPageName = sCurrentPage.l;
        sPauseTime = System.currentTimeMillis();
        finishPageEvent(sCurrentPage, sPauseTime);
        sCurrentPage = null;
        // Only a top-level activity clears the window hash and the activity reference; a child
        // activity leaves its parent's values.
        if (!activity.isChild()) {
            sCurrentWindowHash = -1;
            sCurrentActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timestamp = System.currentTimeMillis();
        sCurrentPage = createPageEvent(activity.getClass().getName(), "", timestamp, sLastPageName);
        // remove returns true on the first resume after onActivityCreated, giving m = 0, while a
        // later resume of the same activity gives m = 1.
        sCurrentPage.m = !sCreatedActivityHashes.remove(activity.hashCode()) ? 1 : 0;
        if (!activity.isChild()) {
            try {
                // If reading the window throws, the exception is logged and the earlier hash and
                // activity stay in place.
                sCurrentWindowHash = activity.getWindow().getDecorView().hashCode();
                sCurrentActivity = activity;
            } catch (Exception e) {
                TeaLogger.logUnexpected(e);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartedActivityCount++;
        // Only the step from 0 to 1 reports foreground; later starts just count.
        if (sStartedActivityCount == 1 && listener != null) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // While no page name is recorded, a stop is ignored and the counter is not decremented.
        if (sLastPageName == null) {
            return;
        }
        sStartedActivityCount--;
        if (sStartedActivityCount <= 0) {
            sLastPageName = null;
            sLastReferrer = null;
            sLastReferrerTime = 0;
            sPauseTime = 0;
            if (listener != null) {
                listener.onForegroundChanged(false);
            }
        }
    }

    public static bc finishPageEvent(bc page, long timestamp) {
        bc event = (bc) page.g();
        event.a = timestamp;
        // For example, a page opened at 1000 and finished at 4500 gets j = 3500. A negative
        // duration is logged, and j keeps whatever value page.g() returned.
        long duration = timestamp - page.a;
        if (duration >= 0) {
            event.j = duration;
        } else {
            TeaLogger.logUnexpected(null);
        }
        p.a(event);
        return event;
    }

    public static void discard(Object object) {
    }
}
