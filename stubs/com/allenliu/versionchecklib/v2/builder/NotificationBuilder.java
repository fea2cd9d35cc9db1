/*
 * Stand-in for CheckVersionLib's NotificationBuilder (com.allenliu.versionchecklib:library, not served): the
 * look of the download progress notification.
 */
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {

    private int icon = android.R.drawable.stat_sys_download;
    private String contentTitle = "正在下载";

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
