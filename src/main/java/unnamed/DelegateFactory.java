/*
 * Picks a delegate implementation by running a fixed chain of checks on DeviceInfo, g and cg and
 * returning the first one that passes, so reordering the checks changes which delegate a device
 * gets. Above API 28 a second group of checks chooses among cj, bz, bx and bf, with bs as the
 * fallback. On API 28 or lower, the last branch returns bw only when DeviceInfo.a() is false and
 * bw.d(context) is true; otherwise the result is null, which callers must handle.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.bytedance.embedapplog.bf;
import com.bytedance.embedapplog.bs;
import com.bytedance.embedapplog.bw;
import com.bytedance.embedapplog.bx;
import com.bytedance.embedapplog.by;
import com.bytedance.embedapplog.bz;
import com.bytedance.embedapplog.cc;
import com.bytedance.embedapplog.cg;
import com.bytedance.embedapplog.cj;
import com.bytedance.embedapplog.g;

public final class DelegateFactory {

    public static cc createDelegate(Context context) {
        if (DeviceInfo.b()) {
            // Unlike the plain ch returned further down, this branch wraps a new g instance.
            return new com.bytedance.embedapplog.ch(new g());
        } else if (g.a()) {
            return new g();
        } else if (cg.a()) {
            return new cg(context);
        } else if (DeviceInfo.a(context)) {
            return new bw();

        } else if (DeviceInfo.d()) {
            return new com.bytedance.embedapplog.ch();
        } else if (DeviceInfo.c()) {
            return new by();
        } else if (Build.VERSION.SDK_INT > 28) {
            // above Android 9
            if (DeviceInfo.e()) {
                return new cj();
            } else if (DeviceInfo.g()) {
                return new bz();

            } else if (DeviceInfo.f()) {
                return new bx();

            } else if (DeviceInfo.h()) {
                return new bf();
            } else {
                return new bs();
            }
        } else if (!DeviceInfo.a() && bw.d(context)) {
            return new bw();
        } else {
            return null;
        }
    }
}
