/*
 * Wraps a binder and, in a, sends transaction code 1 carrying only an interface token, rethrows
 * any remote exception, then returns the reply's string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements com.yxcorp.kuaishou.addfp.a.b.g.a_2 {

    public IBinder remote;

    public DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String a() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            this.remote.transact(1, obtain, obtain2, 0);
            // Must come before readString: a reply that carries an exception is rethrown here, and
            // the finally block still recycles both parcels.
            obtain2.readException();
            return obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
