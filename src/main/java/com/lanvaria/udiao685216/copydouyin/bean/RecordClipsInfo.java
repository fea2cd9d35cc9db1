/*
 * Collects the clips in shooting order: addClip appends, removeLastClip takes back the newest, and
 * getClipsDurationBySpeed sums their playing times, so removing the last clip shortens the total
 * straight away.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The segments of one short video being shot, in order, and its music. */
public class RecordClipsInfo implements Serializable {
    /**
     * The list is final, but getClipList hands out this same list, so callers can change it
     * directly without going through addClip.
     */
    public final List<RecordClip> clipList = new ArrayList<>();
    public MusicInfo musicInfo;

    public List<RecordClip> getClipList() { return clipList; }

    public void addClip(RecordClip clip) {
        clipList.add(clip);
    }

    /** The last segment, removed; null when there is none. */
    public RecordClip removeLastClip() {
        return clipList.isEmpty() ? null : clipList.remove(clipList.size() - 1);
    }

    /** Total playing time of the segments at their speeds, in microseconds. */
    public long getClipsDurationBySpeed() {
        long total = 0;
        for (RecordClip clip : clipList) {
            total += clip.getDurationBySpeed();
        }
        return total;
    }

    public MusicInfo getMusicInfo() { return musicInfo; }
    public void setMusicInfo(MusicInfo musicInfo) { this.musicInfo = musicInfo; }
}
