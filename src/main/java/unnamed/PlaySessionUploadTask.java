/*
 * Periodic task that, on each run, emits a play-session event built for the current time, then
 * uploads a header for the current user through the uploader. It reports success only when that
 * upload succeeds, and its next run falls one minute after the last upload attempt.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONObject;

public class PlaySessionUploadTask extends RetryableTask {

    public final SessionUploader uploader;
    public final DataProvider dataProvider;
    public static final long[] DEFAULT_INTERVALS = {
            60000
    };
    public long lastUploadTime;

    public PlaySessionUploadTask(Context context, DataProvider dataProvider, SessionUploader uploader) {
        super(context);
        this.uploader = uploader;
        this.dataProvider = dataProvider;
    }

    @Override
    public long nextRunTime() {
        // lastUploadTime starts at 0, so the first due time is 60000 ms after the epoch, which has
        // already passed.
        return lastUploadTime + 1000 * 60;
    }

    @Override
    public long[] retryIntervals() {
        return DEFAULT_INTERVALS;
    }

    @Override
    public String getName() {
        return "p";
    }

    @Override
    public boolean needNetwork() {
        return false;
    }

    @Override
    public boolean doWork() {
        // Stays false when the user id is 0 or when no header is available.
        boolean allSucc = false;
        final long curTime = System.currentTimeMillis();

        {
            com.bytedance.embedapplog.w session = com.bytedance.embedapplog.p.e();
            if (session != null) {
                // A null session or bundle skips the event, but the upload below still runs.
                Bundle bundle = session.a(curTime, 50000);
                if (bundle != null) {
                    AppLog.onEventV3("play_session", bundle);
                    AppLog.flush();
                }
            }
        }

        final int userId = dataProvider.getUserId();

        if (userId != 0) {
            JSONObject header = dataProvider.getHeader();
            if(header != null){
                allSucc = uploader.upload(header);
                // Recorded whether or not the upload succeeded, which moves the next run time to
                // one minute later.
                lastUploadTime = System.currentTimeMillis();
            }else {
                TeaLogger.logUnexpected(null);
            }

        }

        return allSucc;
    }
}
