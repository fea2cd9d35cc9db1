/*
 * Offers a one-shot check of wired headset state through AudioManager, and a registration that
 * forwards the state extra of each ACTION_HEADSET_PLUG broadcast to a listener. register replaces
 * any earlier receiver.
 */
package com.netease.transcoding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Watches wired headset plugging: state 1 is plugged in, 0 unplugged. */
public final class HeadsetPlugReceiver {

    public interface HeadsetStateListener {
        void onStateChanged(int state);
    }

    public Context context;
    public HeadsetStateListener listener;
    public BroadcastReceiver receiver;

    @SuppressWarnings("deprecation")
    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no audio service, the check reports no headset.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public void register(Context context, HeadsetStateListener headsetStateListener) {
        // The old receiver is unregistered through the context it was registered with, since the
        // new call may pass a different one.
        if (receiver != null && this.context != null) {
            this.context.unregisterReceiver(receiver);
            receiver = null;
        }
        this.context = context;
        this.listener = headsetStateListener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Broadcasts without a state extra are ignored. listener is read when each
                // broadcast arrives, so replacing it later redirects events.
                if (listener != null && intent.hasExtra("state")) {
                    listener.onStateChanged(intent.getIntExtra("state", 0));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}
