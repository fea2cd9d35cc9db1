// Stand-in for Umeng share's UMWeb: a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public void setTitle(String title) { this.title = title; }

    public void setDescription(String description) { this.description = description; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
