/*
 * Bridges Android bind-service callbacks to an owner object: on connect the IBinder, converted by
 * c.a, is stored in owner.b and the non-null result of e.a(owner) is counted down; on disconnect
 * owner.b is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BinderServiceConnection implements ServiceConnection {
    public com.yxcorp.kuaishou.addfp.a.b.a.e owner;

    public BinderServiceConnection(com.yxcorp.kuaishou.addfp.a.b.a.e owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Any Throwable is swallowed, so if c.a throws, owner.b keeps its previous value and no
        // countdown happens.
        try {
            this.owner.b = com.yxcorp.kuaishou.addfp.a.b.a.c.a(iBinder);
            if (com.yxcorp.kuaishou.addfp.a.b.a.e.a(this.owner) != null) {
                com.yxcorp.kuaishou.addfp.a.b.a.e.a(this.owner).countDown();
            }
        } catch (Throwable th) {
            return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.b = null;
    }
}
