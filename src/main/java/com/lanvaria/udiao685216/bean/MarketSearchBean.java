/*
 * Stores one search-history entry as a Realm object: a text value and a numeric search time. Every
 * public getter and setter goes through the realmGet$/realmSet$ accessor pair, which here reads or
 * writes the field directly, so a subclass overriding those accessors sees every access.
 */
package com.lanvaria.udiao685216.bean;

import io.realm.RealmObject;

import unnamed.RealmModelAccess;
import io.realm.internal.RealmObjectProxy;

public class MarketSearchBean extends RealmObject implements RealmModelAccess {
    public String historyinfo;
    public long searchTime;

    public MarketSearchBean() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the accessor rather than the field, so an overriding proxy supplies the value.
     */
    public String getHistoryinfo() {
        return realmGet$historyinfo();
    }

    public long getSearchTime() {
        return realmGet$searchTime();
    }

    public void setHistoryinfo(String historyinfo) {
        realmSet$historyinfo(historyinfo);
    }

    public void setSearchTime(long searchTime) {
        realmSet$searchTime(searchTime);
    }

    @Override
    public String realmGet$historyinfo() {
        return historyinfo;
    }

    @Override
    public long realmGet$searchTime() {
        return searchTime;
    }

    @Override
    public void realmSet$historyinfo(String historyinfo) {
        this.historyinfo = historyinfo;
    }

    @Override
    public void realmSet$searchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
