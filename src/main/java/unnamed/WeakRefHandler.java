package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper handler that holds its owner weakly and hands each message to onWeakMessage together
 * with the owner (null once the owner is gone).
 */
public class WeakRefHandler<T> extends Handler {
    public final WeakReference<T> ref;

    public WeakRefHandler(T owner) {
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        onWeakMessage(ref.get(), msg);
    }

    public void onWeakMessage(T owner, Message msg) {
    }
}
