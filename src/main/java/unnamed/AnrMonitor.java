/*
 * Hands the Android ANR trace file to a callback, once per run, until the callback accepts it. The
 * constructor passes resetTask with 4500 and this with 5000, 40 and 5000 to f.b().a. resetTask
 * clears the reported flag that makes run skip its work.
 */
package unnamed;

import java.io.File;

public class AnrMonitor implements Runnable {

    public final com.bytedance.tea.crash.a.c callback;
    public long lastTraceTime;
    /**
     * True after callback.a returns true; run does nothing while it is set, and resetTask sets it
     * back to false.
     */
    public volatile boolean reported = false;
    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            setReported(AnrMonitor.this, false);
        }
    };

    public AnrMonitor(com.bytedance.tea.crash.a.c callback) {
        this.callback = callback;
        lastTraceTime = readTraceTime();
        AnrConfig.init(2L);
        com.bytedance.tea.crash.e.f.b().a(4500L, resetTask);
        com.bytedance.tea.crash.e.f.b().a(5000L, this, 40, 5000L);
    }

    public static boolean setReported(AnrMonitor monitor, boolean reported) {
        monitor.reported = reported;
        return reported;
    }

    private boolean traceFileExists() {
        File file = new File("/data/anr/traces.txt");
        return file.exists() && file.canRead();
    }

    private long readTraceTime() {
        File file = new File("/data/anr/traces.txt");
        if (file.exists()) {
            return file.lastModified();
        }
        return 0;
    }

    @Override
    public void run() {
        if (!reported) {
            String tracePath = null;
            int maxTraces = 200;
            // A readable trace file is passed with 200 as the first argument; otherwise the path
            // stays null and 100 is passed.
            if (traceFileExists()) {
                tracePath = "/data/anr/traces.txt";
            } else {
                maxTraces = 100;
            }
            if (callback.a(maxTraces, tracePath, 25)) {
                reported = true;
            }
        }
    }
}
