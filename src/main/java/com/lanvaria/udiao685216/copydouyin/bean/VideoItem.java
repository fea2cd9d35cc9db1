/*
 * A plain Serializable record of one local video, so it can pass whole between screens in an
 * Intent or Bundle. The fields are public, and the accessors only read and write them.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import java.io.Serializable;

/** A short video made on the phone: its file, cover (uriString), title and where it was taken. */
public class VideoItem implements Serializable {
    public String id;
    public String filePath;
    public String uriString;
    public String displayName;
    public String title;
    /** Milliseconds, as text. */
    public String duration;
    /**
     * dateTaken is a number while duration is text, so anything that sums or sorts durations has
     * to parse them first.
     */
    public long dateTaken;
    /** "longitude,latitude". */
    public String location;
    /**
     * shareType is a plain int with no set of allowed values defined here; it is 0 unless set.
     */
    public int shareType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getUriString() { return uriString; }
    public void setUriString(String uriString) { this.uriString = uriString; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public long getDateTaken() { return dateTaken; }
    public void setDateTaken(long dateTaken) { this.dateTaken = dateTaken; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
}
