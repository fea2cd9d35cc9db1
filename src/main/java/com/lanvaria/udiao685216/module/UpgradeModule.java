/*
 * Models the reply to an app upgrade check: status code, message, an upgrade value, a download
 * URL, a host version and explanation text.
 */
package com.lanvaria.udiao685216.module;

public class UpgradeModule {

    public int code;
    public String message;
    public String upgrade;
    public String downloadurl;

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getHostversion() {
        return hostversion;
    }

    /**
     * hostversion, explain and downloadurl have getters only, so they are set just through their
     * public fields.
     */
    public String hostversion;

    public String getExplain() {
        return explain;
    }

    public String explain;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }
}
