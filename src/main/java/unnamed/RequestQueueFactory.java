/*
 * Builds a started RequestQueue whose cache is a DiskBasedCache in the reqQueue folder under
 * FileUtils.getCacheDir; each overload fills in one missing piece and delegates to the next.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class RequestQueueFactory {
    public static RequestQueue createRequestQueue(Context context) {
        return createRequestQueue(context, (HttpStack)null);
    }

    public static RequestQueue createRequestQueue(Context context, HttpStack stack) {
        // A null stack is replaced by a new j.
        if (stack == null) {
            stack = new com.bytedance.sdk.adnet.core.j();
        }
        return createRequestQueue(context, new BasicNetwork(stack));
    }

    public static RequestQueue createRequestQueue(Context context, Network network) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(FileUtils.getCacheDir(context), "reqQueue")), network);
        queue.start();
        return queue;
    }
}
