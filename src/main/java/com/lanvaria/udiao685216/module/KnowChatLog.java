/*
 * Realm-persisted record keyed by callId, storing a long timeSecond and an isUpload flag with
 * plain accessors.
 */
package com.lanvaria.udiao685216.module;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KnowChatLog extends RealmObject {

    @PrimaryKey
    public String callId;
    public long timeSecond;
    public boolean isUpload;


    public KnowChatLog() {
    }

    public String getCallId() {
        return callId;
    }

    public long getTimeSecond() {
        return timeSecond;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setTimeSecond(long timeSecond) {
        this.timeSecond = timeSecond;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
