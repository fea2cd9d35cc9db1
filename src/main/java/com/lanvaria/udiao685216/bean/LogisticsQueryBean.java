/*
 * A Realm record pairing a logistics info string with a long time value, keyed by logisticsId so
 * that each id has at most one stored row; the values go through plain accessors.
 */
package com.lanvaria.udiao685216.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LogisticsQueryBean extends RealmObject {

    @PrimaryKey
    public String logisticsId;
    public long timeStep;
    public String logisticsInfo;

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public long getTimeStep() {
        return timeStep;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setTimeStep(long timeStep) {
        this.timeStep = timeStep;
    }
}
