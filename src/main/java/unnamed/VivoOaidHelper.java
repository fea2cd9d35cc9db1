/*
 * Reads a device identifier (oaid) through a content provider, using a lazily created shared
 * instance. Construction checks a system property and starts a worker thread with a handler only
 * when the property reads "1". getOaid returns the cached value if there is one. Otherwise it
 * posts a request to that handler, blocks on a shared lock for up to 2 s, moves the stored id into
 * the cache, and registers a content observer on the provider URI once. The identifier values, the
 * handler and its thread are static and shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class VivoOaidHelper {

    /**
     * Decided once in the constructor; when false, no handler exists and getOaid returns null.
     */
    public boolean supported = false;
    public Context context;
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile VivoOaidHelper instance;

    public static HandlerThread handlerThread;
    public static Handler handler;

    public static String oaid;
    public static String cachedOaid; //oaid

    public static IdentifierObserver oaidObserver, vaidObserver, aaidObserver;

    /**
     * This is the monitor that requestIdFromService waits on, and getLock exposes it.
     */
    public static Object lock = new Object();

    public static VivoOaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (VivoOaidHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is kept, and later contexts are ignored.
                    instance = new VivoOaidHelper(context);
                }
            }
        }
        return instance;
    }


    public VivoOaidHelper(Context context) {
        this.context = context;
        String str = getSystemProperty("persist.sys.identifierid.supported", "0");
        // Any value other than "1", including the fallbacks, leaves the helper unsupported and
        // creates no thread.
        supported = ("1".equals(str));
        if (supported) {
            handlerThread = new HandlerThread("vivo_work");
            handlerThread.start();
            handler = new IdentifierHandler(this, handlerThread.getLooper(), context);
        }
    }

    public static String getSystemProperty(String property,
                                    String defaultValue) {
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            // SystemProperties is not public API, so it is reached by reflection, and defaultValue
            // is used only if that lookup throws.
            Method method = spClz.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(spClz, property, "unknown");
            return value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static String queryIdProvider(Context context, int type, String appId) {
        Cursor cursor = null;
        try {
            Uri providerUri = null;
            // Types 1 and 2 append the appId to the path. Any other type leaves the URI null, and
            // the query's failure is then logged and yields null.
            switch (type) {
                case 0:
                    providerUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    break;
                case 1:
                    providerUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
                    break;
                case 2:
                    providerUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
                    break;
            }
            cursor = context.getContentResolver().query(providerUri, null, null, null, null);
            // A missing cursor or an empty result yields null, and only the first row's value
            // column is read.
            if (cursor == null || !cursor.moveToNext()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex("value"));
        } catch (Throwable e) {
            Log2.logError(e);
            return null;
        } finally {
            // The cursor is closed on every path, including the early return and caught errors.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getIdentifier(Context context, int type, String appId) {
        return queryIdProvider(context, type, appId);
    }

    public static String setOaid(String id) {
        oaid = id;
        return oaid;
    }


    public static Object getLock() {
        return lock;
    }

    /**
     * 发送请求后等待结果，超时 2s 就停止等待
     *
     * @param requestType 请求的标识类型
     * @param appId       类型为 1 或 2 时附带的 appid
     */
    public final void requestIdFromService(int requestType, String appId) {
        try {
            synchronized (lock) {
                // The lock is held from before sendMessage until wait releases it, so a notify
                // sent under the same lock cannot arrive before the wait begins.
                Message message = handler.obtainMessage();
                message.what = 666;
                Bundle bundle = new Bundle();
                bundle.putInt("type", requestType);
                // Only the per-app types 1 and 2 carry an app id.
                if (requestType == 1 || requestType == 2) {
                    bundle.putString("appid", appId);
                }
                message.setData(bundle);

                handler.sendMessage(message);
                long inTime = SystemClock.uptimeMillis();

                try {
                    // An interruption is swallowed and treated like any other early return.
                    lock.wait(2000);
                } catch (InterruptedException e) {
                }
                // Elapsed time, not a flag, decides whether a result arrived. At 2000 ms or more
                // the request counts as timed out and nothing is cached, so the next getOaid call
                // asks again.
                long waitTime = SystemClock.uptimeMillis() - inTime;
                if (waitTime < 2000) { // wait() 可能早早的没等够时间就返回
                    switch (requestType) {
                        case 0:
                            // Moves the delivered id into the cache and clears the slot so the
                            // next request starts empty. If wait returned with oaid still null,
                            // the cache stays null.
                            cachedOaid = oaid;
                            oaid = null;
                            break;
                        case 1:
                            // For types 1 and 2 the delivered value is cleared rather than cached.
                            if (!TextUtils.isEmpty(oaid)) {
                                oaid = null;
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(oaid)) {
                                oaid = null;
                            }
                            break;
                    }
                }
            }
        } catch (Throwable t) {
            Log2.logError(t);
        }
    }


    public final boolean isSupported() {
        return supported;
    }


    public final String getOaid() {
        if (!supported) {
            return null;
        }
        // A cached value returns at once without touching the handler.
        String id = cachedOaid;
        if (id != null) {
            return id;
        }
        // This call can block the calling thread for up to 2 s.
        requestIdFromService(0, null);
        // Because the field is static, the observer is registered only once per process, and it
        // watches the OAID path and its descendants.
        if (null == oaidObserver) {
            oaidObserver = new IdentifierObserver(VivoOaidHelper.instance, 0, null);
            Context ctx = context;
            ctx.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, oaidObserver);
        }

        // Returns null when the request timed out or produced no id.
        return cachedOaid;
    }



}
