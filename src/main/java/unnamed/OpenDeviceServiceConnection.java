/*
 * Service connection that turns the bound binder into a service object of type d and stores it in
 * the callback through the static a_2.a(target, service). It then calls countDown on the object
 * that a_2.a(callback) returns, if that object is not null. A null binder stores null, and a
 * disconnect also stores null. Any Throwable in onServiceConnected is swallowed, so a failure
 * before the countDown call means that call never happens.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class OpenDeviceServiceConnection
        implements ServiceConnection {
    public com.yxcorp.kuaishou.addfp.a.b.b.a_2 callback;

    public OpenDeviceServiceConnection(com.yxcorp.kuaishou.addfp.a.b.b.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            com.yxcorp.kuaishou.addfp.a.b.b.a_2 target = this.callback;
            com.yxcorp.kuaishou.addfp.a.b.b.d service;
            if (binder == null) {
                service = null;
            } else {
                // Use the local interface if present, otherwise wrap the remote binder
                IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // The local interface is used only when it is an instance of b; otherwise,
                // including when there is no local interface, the binder is wrapped in a new e.
                service = localInterface != null && localInterface instanceof com.yxcorp.kuaishou.addfp.a.b.a.b
                        ? (com.yxcorp.kuaishou.addfp.a.b.b.d) localInterface
                        : new com.yxcorp.kuaishou.addfp.a.b.b.e(binder);
            }
            com.yxcorp.kuaishou.addfp.a.b.b.a_2.a(target, service);
            if (com.yxcorp.kuaishou.addfp.a.b.b.a_2.a(this.callback) != null) {
                com.yxcorp.kuaishou.addfp.a.b.b.a_2.a(this.callback).countDown();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        com.yxcorp.kuaishou.addfp.a.b.b.a_2.a(this.callback, null);
    }
}
