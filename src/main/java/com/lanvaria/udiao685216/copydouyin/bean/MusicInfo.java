/*
 * Carries one track between the music list, the picker and the recorder. SelectMusicActivity plays
 * the track from filePath and fills in duration when it is 0 or less, and RecordClipsInfo keeps
 * the chosen track. The fields are plain public fields with accessors, and the only derived value
 * is getTrimOut, which falls back to the whole duration while trimOut is 0 or less. Because the
 * class is Serializable, the whole object, flags included, can travel as an Intent extra.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import java.io.Serializable;

/**
 * A background music track: what the music list shows (title, artist, cover), where it is (its
 * URL, then the downloaded file), and how it is used in a short video: the part from trimIn to
 * trimOut (microseconds) at volume.
 */
public class MusicInfo implements Serializable {
    public String id;
    public String title;
    public String artist;
    public String imagePath;
    public String fileUrl;
    public String filePath;
    public String exoPlayerPath;
    /** Microseconds. */
    public long duration;
    public long trimIn;
    public long trimOut;
    /**
     * Starts at full volume, 1.0, while every other field starts at its Java default.
     */
    public float volume = 1.0f;
    /**
     * play and prepare are flags that are only stored here; nothing in this class changes them.
     */
    public boolean play;
    public boolean prepare;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    /** The local file the player plays. */
    public String getExoPlayerPath() { return exoPlayerPath; }
    public void setExoplayerPath(String exoPlayerPath) { this.exoPlayerPath = exoPlayerPath; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getTrimIn() { return trimIn; }
    public void setTrimIn(long trimIn) { this.trimIn = trimIn; }
    /** The end of the used part; the whole track when not set. */
    public long getTrimOut() { return trimOut > 0 ? trimOut : duration; }
    /**
     * Storing 0 or a negative value makes getTrimOut report duration again, e.g. trimOut 0 with
     * duration 30000000 gives 30000000.
     */
    public void setTrimOut(long trimOut) { this.trimOut = trimOut; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public boolean isPlay() { return play; }
    public void setPlay(boolean play) { this.play = play; }
    public boolean isPrepare() { return prepare; }
    public void setPrepare(boolean prepare) { this.prepare = prepare; }
}
