/*
 * Periodic, retryable job that reports a session snapshot and then uploads stored event records.
 * doWork first saves a session built from the provider's header and an app-info object, but only
 * once the send interval has passed since the last report. It then loads the pending events, sends
 * each one to the configured URIs, and returns successes and failures to the store in one update
 * call. A run succeeds only when every loaded event got status 200. That also moves
 * lastSuccessTime, which getNextRunTime uses to schedule the next run.
 */
package unnamed;

import android.content.Context;

import com.bytedance.embedapplog.ba;
import com.bytedance.embedapplog.bb;
import com.bytedance.embedapplog.p;
import com.bytedance.embedapplog.w;

import java.util.ArrayList;

import org.json.JSONObject;

public class EventUploadTask extends RetryableTask
{
    public final SessionUploader eventStore;
    public final Settings settings;
    public final DataProvider headerProvider;
    public long lastSuccessTime;
    public long lastReportTime;
    /**
     * Static backoff table with one entry, shared by all instances. getNextRunTime overwrites that
     * entry with the clamped interval, so every instance sees the latest value.
     */
    public static final long[] DEFAULT_INTERVALS;
    
    public EventUploadTask(final Context context, final SessionUploader eventStore, final Settings settings, final DataProvider dataProvider) {
        super(context);
        this.eventStore = eventStore;
        this.settings = settings;
        this.headerProvider = dataProvider;
    }
    
    @Override
    public long getNextRunTime() {
        long triggerMillies = this.settings.getSendInterval();
        // Intervals above one minute or not positive fall back to 60000 ms. For example, 120000
        // becomes 60000, while 30000 stays 30000.
        if (triggerMillies > 60000L || triggerMillies <= 0L) {
            triggerMillies = 60000L;
        }
        EventUploadTask.DEFAULT_INTERVALS[0] = triggerMillies;
        return this.lastSuccessTime + triggerMillies;
    }
    
    @Override
    public long[] getBackoffDelays() {
        return EventUploadTask.DEFAULT_INTERVALS;
    }
    
    @Override
    public boolean doWork() {
        // This check uses the raw send interval, not the clamped one. With an interval of 120000,
        // runs happen every 60000 ms but a session is saved only every 120000 ms.
        if (System.currentTimeMillis() > this.lastReportTime + this.settings.getSendInterval()) {
            final JSONObject heeader = this.headerProvider.getHeader();
            final w appInfo = p.e();
            // If either the header or the app info is null, the session step is skipped and
            // lastReportTime stays unchanged, so the next run tries again.
            if (appInfo != null && heeader != null) {
                final ba session = appInfo.a();
                if (session != null) {
                    this.eventStore.saveSession(heeader, session, appInfo.b());
                    this.lastReportTime = System.currentTimeMillis();
                }
            }
        }
        final ArrayList<bb> events = this.eventStore.loadEvents();
        final ArrayList<bb> successItems = new ArrayList<bb>(events.size());
        final ArrayList<bb> failItems = new ArrayList<bb>(events.size());
        final String[] uris = NetworkUtils.getUris(this.context, this.headerProvider.getConfig());
        for (final bb event : events) {
            final int result = UploadClient.send(uris, event.j, this.settings);
            if (result == 200) {
                successItems.add(event);
            }
            else {
                // The returned status is kept on the event before it is passed to the store as a
                // failure.
                event.l = result;
                failItems.add(event);
            }
        }
        // The store is not called when no events were loaded.
        if (successItems.size() > 0 || failItems.size() > 0) {
            this.eventStore.updateEvents(successItems, failItems);
        }
        TeaLogger.info(this.getTag() + successItems.size() + " " + events.size(), null);
        // With no pending events both sizes are 0, so an empty run still counts as a success and
        // updates lastSuccessTime.
        if (successItems.size() == events.size()) {
            this.lastSuccessTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isNetworkRequired() {
        return true;
    }
    
    @Override
    public String getTag() {
        return "s";
    }
    
    static {
        DEFAULT_INTERVALS = new long[] { 60000L };
    }
}
