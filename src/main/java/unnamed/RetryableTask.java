/*
 * Base for repeating work: subclasses supply the due time, tag, network need, backoff table and
 * the work itself, and getRetryDelay combines them into one delay. failureCount is reset on
 * success and advanced on each failure.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

public abstract class RetryableTask {

    public final Context context;
    public boolean stopped;
    public int failureCount = 0;

    public RetryableTask(Context context) {
        this.context = context;
    }

    public abstract long getNextRunTime();

    public void stop() {
        this.stopped = true;
    }

    public abstract String getTag();

    public abstract boolean isNetworkRequired();

    public abstract long[] getBackoffDelays();

    public abstract boolean doWork() throws JSONException;

    public boolean isStopped() {
        return stopped;
    }

    // Runs the work when it is due and returns the delay in milliseconds until the next run.
    public final long getRetryDelay() {
        // When a needed network is missing, the work is skipped and a fixed one-minute delay is
        // returned, leaving failureCount unchanged.
        if (isNetworkRequired() && !NetworkUtils.isNetworkAvailable(context)) {
            return 60000L;
        }

        long nextRunTime = getNextRunTime();
        long now = System.currentTimeMillis();
        // A one-second tolerance lets work that is due slightly ahead run now: due at now+800
        // runs, due at now+5000 returns 5000.
        if (nextRunTime > now + 1000) return nextRunTime - now;

        boolean worked;
        try {
            worked = doWork();
        } catch (Exception e) {
            TeaLogger.logUnexpected(e);
            worked = false;
        }
        long delay;
        if (worked) {
            failureCount = 0;
            // The due time is read again after doWork, so if doWork does not move it forward the
            // delay can be zero or negative.
            delay = getNextRunTime() - System.currentTimeMillis();
        } else {
            long delays[] = getBackoffDelays();
            // Backoff cycles through the table: with {1000, 5000}, failures 1, 2 and 3 give 1000,
            // 5000 and 1000; an empty table makes the modulo throw ArithmeticException outside the
            // try.
            delay = delays[failureCount++ % delays.length];
        }

        TeaLogger.info(getTag() + " worked:" + worked + " " + delay, null);
        return delay;
    }


}
