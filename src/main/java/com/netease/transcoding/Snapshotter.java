/*
 * Opens a video with MediaMetadataRetriever and works out how many evenly spaced frames fit in the
 * window. It then fetches each frame at its time, rescales it if asked, and hands it to the
 * caller's callback with its index and the planned total. The retriever is released on every path.
 * Any exception, including one thrown by the callback, ends the run with false.
 */
package com.netease.transcoding;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.netease.transcoding.util.LogUtil;

/** Takes frames out of a video file with MediaMetadataRetriever. */
public final class Snapshotter {

    /**
     * Frames from start ms every interval ms while within duration ms (one frame when interval is
     * 0 or larger than duration), each scaled to outWidth x outHeight when both are set. sdkRecord
     * marks files the recorder made, whose frames need no rotation here either: the retriever
     * applies the file's rotation. False when the file cannot be read.
     */
    public static boolean snapshot(String file, int start, int interval, int duration, int outWidth, int outHeight,
                                   boolean sdkRecord, TranscodingAPI.SnapshotPara.SnapshotCallback callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file);
            // Only whole steps count: duration 10000 with interval 3000 gives 3 frames, at +0,
            // +3000 and +6000 ms, and a duration equal to the interval gives 1.
            int total = interval > 0 && duration > interval ? duration / interval : 1;
            for (int index = 0; index < total; index++) {
                // The long cast keeps index times interval from overflowing int before the result
                // is scaled from milliseconds to microseconds.
                long timeUs = (start + (long) index * interval) * 1000L;
                // The nearest sync frame is returned, so the picture may come from a slightly
                // different time than the one asked for.
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    LogUtil.instance().w("Snapshotter", "no frame at " + timeUs + " us in " + file);
                    // A missing frame is skipped, so the callback can see gaps in index while
                    // total stays the same.
                    continue;
                }
                if (outWidth > 0 && outHeight > 0 && (frame.getWidth() != outWidth || frame.getHeight() != outHeight)) {
                    frame = Bitmap.createScaledBitmap(frame, outWidth, outHeight, true);
                }
                if (callback != null) {
                    callback.result(frame, index, total);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.instance().e("Snapshotter", "snapshot " + file + " failed", e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }
}
