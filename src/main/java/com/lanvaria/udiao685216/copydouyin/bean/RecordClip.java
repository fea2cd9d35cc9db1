/*
 * Fixed at construction except for the captureVideo flag, which starts false and is the only field
 * with a setter. RecordClipsInfo sums getDurationBySpeed over its clips to get the playing length
 * of the whole video.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import java.io.Serializable;

/**
 * One recorded segment of a short video: its file, where it starts and how long it is
 * (microseconds), the speed it was shot at and where the music was when it started.
 */
public class RecordClip implements Serializable {
    public String filePath;
    public long trimIn;
    public long duration;
    public float speed;
    public long musicStartPos;
    public boolean captureVideo;

    public RecordClip(String filePath, long trimIn, long duration, float speed, long musicStartPos) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.duration = duration;
        this.speed = speed;
        this.musicStartPos = musicStartPos;
    }

    public String getFilePath() { return filePath; }
    public long getTrimIn() { return trimIn; }
    public long getDuration() { return duration; }
    public float getSpeed() { return speed; }
    public long getMusicStartPos() { return musicStartPos; }
    public boolean isCaptureVideo() { return captureVideo; }
    public void setCaptureVideo(boolean captureVideo) { this.captureVideo = captureVideo; }

    /** How long the segment plays at its speed, e.g. 4 s shot at speed 2 plays 2 s. */
    public long getDurationBySpeed() {
        // A speed of 0 or below would divide by zero or flip the sign, so the raw duration is
        // returned instead. The cast truncates, e.g. 1000001 at speed 2 gives 500000.
        return speed > 0 ? (long) (duration / speed) : duration;
    }
}
