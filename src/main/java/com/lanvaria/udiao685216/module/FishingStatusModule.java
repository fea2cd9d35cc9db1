/*
 * Plain holder for one fishing-conditions record: eight text fields plus two int fields, score and
 * share. Every field is public and also has a getter and setter. Nothing is computed or checked
 * here, so whatever values a caller or deserializer assigns come back unchanged. toString renders
 * the whole record in one line for logging.
 */
package com.lanvaria.udiao685216.module;

public class FishingStatusModule {
    public String content;
    public String condition;
    /**
     * score and share are primitive ints, so a record that never sets them reads 0 rather than
     * null.
     */
    public int score;
    public String humidity;
    public String pressure;
    public String winddir;
    public String windlevel;
    public String temp;
    /**
     * gps is a single String; no coordinate parsing or format is enforced here.
     */
    public String gps;
    public int share;

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getGps() {
        return gps;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public int getScore() {
        return score;
    }

    public int getShare() {
        return share;
    }

    public String getTemp() {
        return temp;
    }

    public String getWinddir() {
        return winddir;
    }

    public String getWindlevel() {
        return windlevel;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWinddir(String winddir) {
        this.winddir = winddir;
    }

    public void setWindlevel(String windlevel) {
        this.windlevel = windlevel;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so temp "20" with
        // score 3 gives temp='20' and score=3, and a null String prints as content='null'.
        return "FishingStatusModule{" +
                "content='" + content + '\'' +
                ", condition='" + condition + '\'' +
                ", score=" + score +
                ", humidity='" + humidity + '\'' +
                ", pressure='" + pressure + '\'' +
                ", winddir='" + winddir + '\'' +
                ", windlevel='" + windlevel + '\'' +
                ", temp='" + temp + '\'' +
                ", gps='" + gps + '\'' +
                ", share=" + share +
                '}';
    }
}
