/*
 * Serializable record of one media item with plain getters and setters. It holds a path, a name
 * and a selection flag. Width, height and duration are kept as strings, not numbers.
 */
package com.zhihu.matisse.udiao.bean;

import com.zhihu.matisse.udiao.BaseModel;

public class MediaOutPut extends BaseModel {
    public boolean selected = false;
    /**
     * Width, height and duration default to the text "0", not null, so code that parses them gets
     * zero before they are set.
     */
    public String width = "0";
    public String height = "0";
    public String duration = "0";
    /**
     * path starts empty, and name starts as the four-letter text "null", not a null reference.
     */
    public String path = "";
    public String name = "null";

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDuration() {
        return duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
