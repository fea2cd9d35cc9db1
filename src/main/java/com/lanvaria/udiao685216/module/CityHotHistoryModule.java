/*
 * Holds a code, a message and a DataBean that splits into two lists, history and hot, whose rows
 * carry city and province names and ids. The wrapper has getters and setters for code, data and
 * message, while DataBean has only getters, so its two lists are filled by writing the public
 * fields. The two row types look alike but differ in types: HistoryBean keeps id as a String and
 * HotBean keeps it as an int, so code that handles both cannot treat the id the same way.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class CityHotHistoryModule {

    public int code;
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Null until assigned; getHistory and getHot return these references as they are, so a
         * caller that changes a returned list changes the one held here.
         */
        public List<HistoryBean> history;
        public List<HotBean> hot;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        /**
         * ncityid, nprovinceid and provinceid are ints that read 0 when unset, so a stored 0
         * cannot be told apart from a missing value; the name fields read null instead.
         */
        public static class HistoryBean {

            public String cityname;
            public String id;
            public int ncityid;
            public String ncityname;
            public int nprovinceid;
            public String nprovincename;
            public int provinceid;

            public String getCityname() {
                return cityname;
            }

            public String getId() {
                return id;
            }

            public int getNcityid() {
                return ncityid;
            }

            public String getNcityname() {
                return ncityname;
            }

            public int getNprovinceid() {
                return nprovinceid;
            }

            public String getNprovincename() {
                return nprovincename;
            }

            public int getProvinceid() {
                return provinceid;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNcityid(int ncityid) {
                this.ncityid = ncityid;
            }

            public void setNcityname(String ncityname) {
                this.ncityname = ncityname;
            }

            public void setNprovinceid(int nprovinceid) {
                this.nprovinceid = nprovinceid;
            }

            public void setNprovincename(String nprovincename) {
                this.nprovincename = nprovincename;
            }

            public void setProvinceid(int provinceid) {
                this.provinceid = provinceid;
            }
        }

        /**
         * Getters cover every field except provinceid, and setters cover only cityname, id,
         * ncityname and nprovincename, so the other ids are set through the public fields.
         */
        public static class HotBean {

            public String cityname;
            public int id;
            public int ncityid;
            public String ncityname;
            public int nprovinceid;
            public String nprovincename;
            public int provinceid;

            public String getCityname() {
                return cityname;
            }

            public int getId() {
                return id;
            }

            public int getNcityid() {
                return ncityid;
            }

            public String getNcityname() {
                return ncityname;
            }

            public int getNprovinceid() {
                return nprovinceid;
            }

            public String getNprovincename() {
                return nprovincename;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNcityname(String ncityname) {
                this.ncityname = ncityname;
            }

            public void setNprovincename(String nprovincename) {
                this.nprovincename = nprovincename;
            }
        }
    }
}
