/*
 * A single callback through which the recorder reports every event as an integer code plus an
 * optional payload whose type depends on the code.
 */
package com.netease.transcoding.record;

/**
 * The app's receiver of recorder messages, on the looper MediaRecord was made on. Codes: 2 camera
 * error (String), 3 no audio permission, 4 preview started, 5 recording started, 6 recording
 * stopped (Boolean: keep the file), 7 camera switched (Boolean: front), 8 no flash, 9 snapshot
 * (Bitmap).
 */
public interface MessageHandler {
    void handleMessage(int what, Object obj);
}
