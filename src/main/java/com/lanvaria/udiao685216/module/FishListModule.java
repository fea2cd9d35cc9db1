/*
 * Models a paged list: the outer object carries page_s, code, count, message, tips and a city name
 * and id beside a List of DataBean items. Each DataBean is one item and implements the list
 * library's MultiItemEntity, so an adapter built on it asks getItemType for the view type, which
 * reads itemType. Accessors are plain reads and writes of public fields, and many fields have a
 * getter only and are written by direct field access. Values are mostly Strings, with a few ints
 * and booleans for counts, flags and the item type.
 */
package com.lanvaria.udiao685216.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FishListModule extends BaseModel {
    /**
     * page_s, cityName, city_id and tips have getters only; code and count are ints and read 0
     * until set, so an unset count looks like an empty result.
     */
    public int page_s;
    public int code;
    public int count;
    public String cityName;
    public String city_id;
    public String tips;
    /**
     * data may be null; setData stores the caller's list itself, so later changes to that list
     * show through getData.
     */
    public List<DataBean> data;


    public String getCityName() {
        return cityName;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPage_s() {
        return page_s;
    }

    public String getTips() {
        return tips;
    }

    public String getMessage() {
        return message;
    }

    /**
     * message is declared after getMessage; field order does not matter in Java, so the getter
     * reads this same field.
     */
    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean extends BaseModel and implements MultiItemEntity, so one class serves both as a
     * model and as a row of a multi-type adapter, with the row's view type held in itemType.
     */
    public static class DataBean extends BaseModel implements MultiItemEntity {
        public String province;
        public String provinceid;
        public String city;
        public String cityid;
        /**
         * photo_num is an int kept apart from photo, a single String, and photos, a List; nothing
         * here keeps photo_num equal to the size of photos.
         */
        public int photo_num;
        public String addday;
        public String very;
        public String comment;
        public String area;

        public String time2;
        public String isvideo;
        public String spottype;
        public String costype;
        public String spotprice;
        public String spotdeal;
        public String cost;
        public String costprice;
        public String explain;
        /**
         * location is an int here, while SpotBean in FishDetailModule keeps location as a String.
         */
        public int location;
        public String distance;


        public String newCityid;
        public String newProvinceid;
        public String knowChatTag;
        public String time;
        public String id;
        public String address;
        public String describe;
        public String userid;
        public String userface;
        public String usernick;
        public String userlevel;
        public String usercredit;
        public String userdeal;
        /**
         * photo and photos are separate fields: setPhoto writes only the single String, and photos
         * has a getter but no setter.
         */
        public String photo;
        public String collect;
        public String photo_time;
        public String fishingmode;
        public List<String> photos;
        /**
         * star is an int and reads 0 until set; the detail model keeps star as a String, so moving
         * a value between the two needs conversion.
         */
        public int star;
        public boolean sign;
        /**
         * 点赞数量
         */
        public String good;

        public String grow; // 生长的期限
        public String waters; // 钓点

        public String addtime; // 添加时间

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWaters() {
            return waters;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }


        public String getCollect() {
            return collect;
        }


        public String getUserface() {
            return userface;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }


        public String getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }


        public String getComment() {
            return comment;
        }

        public String getGood() {
            return good;
        }


        public String getSpottype() {
            return spottype;
        }


        public boolean isSign() {
            return sign;
        }

        public String getSpotdeal() {
            return spotdeal;
        }

        public String getSpotprice() {
            return spotprice;
        }

        public String getTime() {
            return time;
        }

        public int getStar() {
            return star;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getLook() {
            return look;
        }

        /**
         * geohash has no getter or setter, so it is reachable only as a public field; look and
         * is_show have both.
         */
        public String look;
        public String is_show;
        public int geohash;

        /**
         * Named isIs_good so that, by bean naming, the boolean property is is_good; is_good and
         * is_collect are booleans, unlike good and collect, which are Strings.
         */
        public boolean isIs_good() {
            return is_good;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getFishingmode() {
            return fishingmode;
        }

        public boolean is_good;
        public boolean is_collect;

        public int getLocation() {
            return location;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getExplain() {
            return explain;
        }

        public String getCostype() {
            return costype;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCostprice() {
            return costprice;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getKnowChatTag() {
            return knowChatTag;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public void setLook(String look) {
            this.look = look;
        }

        public void setLocation(int location) {
            this.location = location;
        }


        public void setGood(String good) {
            this.good = good;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_good(boolean is_good) {
            this.is_good = is_good;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }



        /**
         * Returns itemType, which is 0 until setType writes it; for example after setType(2) both
         * getItemType() and getType() return 2, and the adapter uses 2 to pick the item's view
         * type.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int itemType;

        /**
         * getType and setType are aliases over itemType; there is no separate type field.
         */
        public int getType() {
            return itemType;
        }

        public void setType(int itemType) {
            this.itemType = itemType;
        }
    }
}
