/*
 * A singleton that starts a new named thread for each getSnapshots call and reads frames there
 * with MediaMetadataRetriever. The finished list is posted back through a Handler on the main
 * looper. Nothing is shared or cancelled between calls, so two calls run in parallel, and each
 * listener gets its own list once all of its frames are read.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes cover candidates out of a video in the background: a frame every intervalMs from startMs
 * until durationMs (the whole video when 0), each scaled to width x height, all handed to the
 * listener on the main thread (an empty list when the video cannot be read).
 */
public class SnapShotHelper {

    public interface OnSnapshotListener {
        void onSnapshots(List<Bitmap> bitmaps);
    }

    private static final SnapShotHelper INSTANCE = new SnapShotHelper();

    /**
     * Bound to the main looper, so posts land on the UI thread whichever thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SnapShotHelper getInstance() {
        return INSTANCE;
    }

    public void getSnapshots(final String filePath, final int startMs, final float intervalMs, final long durationMs,
                             final int width, final int height, final OnSnapshotListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    long end = durationMs;
                    if (end <= 0) {
                        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A missing duration leaves end at 0, so a frame is tried only when
                        // startMs is 0 or less.
                        end = length == null ? 0 : Long.parseLong(length);
                    }
                    // A non-positive interval falls back to a step as long as the whole range (at
                    // least 1), so the loop still ends. For example, start 0 and end 10000 take
                    // frames at 0 and 10000 only.
                    float step = intervalMs > 0 ? intervalMs : Math.max(end, 1);
                    // The end is inclusive. For example, start 0, interval 2500 and end 10000 take
                    // frames at 0, 2500, 5000, 7500 and 10000 ms.
                    for (float time = startMs; time <= end; time += step) {
                        // getFrameAtTime takes microseconds, hence the times 1000.
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, so close times can
                        // yield the same picture.
                        Bitmap frame = retriever.getFrameAtTime((long) (time * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            // Null frames are skipped, so the list can be shorter than the number
                            // of times tried. The frame stays unscaled when either size is 0 or
                            // less.
                            bitmaps.add(width > 0 && height > 0 ? Bitmap.createScaledBitmap(frame, width, height, true) : frame);
                        }
                    }
                } catch (Exception e) {
                    // unreadable video: no frames
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing was opened
                    }
                }
                // Posted after release on every path, so the listener is always called on the main
                // thread, with whatever frames were gathered before any failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSnapshots(bitmaps);
                        }
                    }
                });
            }
        }, "SnapShotHelper").start();
    }
}
