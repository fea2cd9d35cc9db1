/*
 * Keeps one process-wide crash collector built from a Context, created lazily with double-checked
 * locking on the class and run when start is called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class CrashReporter2 {

    public final com.bytedance.tea.crash.a.c collector;

    public static volatile CrashReporter2 instance = null;

    public CrashReporter2(@NonNull Context context) {
        this.collector = new com.bytedance.tea.crash.a.c(context);
    }

    public static CrashReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashReporter2.class) {
                // The Context given on any later call is ignored once the instance exists.
                if (instance == null) {
                    instance = new CrashReporter2(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        collector.a();
    }

}
