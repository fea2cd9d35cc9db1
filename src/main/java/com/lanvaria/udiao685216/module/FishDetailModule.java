/*
 * Models the full detail of one record as a tree of plain beans: a top level with code, message
 * and success beside a single DataBean, and a DataBean that groups nested beans for the catch
 * values, a product (MarketSpu), a spot, a user, a video, a distance and duration pair, relation
 * values and server values. Nothing here computes or checks anything; each getter returns its
 * field as stored and each setter overwrites it. Every field is also public, so direct field
 * access and the accessors read and write the same state. Most values, prices, counts and
 * distances included, are Strings, so callers parse them and must expect null or non-numeric text.
 * All nested types are static, so they are created without an outer instance.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.shoplist.ShopListContent;

import java.io.Serializable;
import java.util.List;

/**
 * code, message and success sit beside data rather than inside it; data stays null until set,
 * whether through setData or the public field, so readers of getData must handle null.
 */
public class FishDetailModule extends BaseModel {

    /**
     * code is an int here, while FishingStatusDetailModule keeps its code as a String, so one
     * status check cannot serve both models without conversion.
     */
    public int code;
    public String message;
    /**
     * success is a primitive boolean, so it reads false until something sets it, and a missing
     * value cannot be told apart from an explicit false.
     */
    public boolean success;
    /**
     * getData and the public data field are the same reference, so a change made through one is
     * seen through the other.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public String getMessage() {
        return message;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * DataBean and each bean nested in it here implement Serializable; serializing a DataBean also
     * needs ActivityContent, ShopListContent and the List objects actually held in newdescribe,
     * photo, spotphoto, environmentPhoto and recommend to be serializable at runtime, because Java
     * serialization walks every non-transient field.
     */
    public static class DataBean implements Serializable {

        /**
         * fishing carries the catch's own values (id, photos, price text, weight and more); this
         * level only groups it with the related beans.
         */
        public FishingBean fishing;
        /**
         * The field is named spu but its accessors are getMarketSpu and setMarketSpu, so tools
         * that map by field name see spu while tools that map by bean property see marketSpu.
         */
        public MarketSpu spu;

        public RelationBean relation;
        public UserBean user;
        public SpotBean spot;
        public VideoBean video;
        public CarBean car;
        /**
         * activity is typed ActivityContent, declared outside this file; like the other nested
         * values it is null until set.
         */
        public ActivityContent activity;
        public ServerBean server;
        /**
         * share, purchase, hasFish and is_coupon are single Strings rather than beans or booleans,
         * so callers compare their text and must allow for null.
         */
        public String share;

        /**
         * newdescribe is a list of title and description pairs; it may be null or empty, and
         * nothing here orders or limits it.
         */
        public List<NewdescribeBean> newdescribe;
        public String purchase;
        public String hasFish; // 是否有鱼获
        /**
         * recommend reuses ShopListContent from the shoplist package, so a change to that type
         * changes what this detail model holds.
         */
        public List<ShopListContent> recommend;
        public String is_coupon; // 当前渔获是否有赠送优惠券


        public ActivityContent getActivity() {
            return activity;
        }

        public CarBean getCar() {
            return car;
        }

        public FishingBean getFishing() {
            return fishing;
        }

        public String getHasFish() {
            return hasFish;
        }

        public String getIs_coupon() {
            return is_coupon;
        }

        public MarketSpu getMarketSpu() {
            return spu;
        }

        public List<NewdescribeBean> getNewdescribe() {
            return newdescribe;
        }

        public String getPurchase() {
            return purchase;
        }

        public List<ShopListContent> getRecommend() {
            return recommend;
        }

        public RelationBean getRelation() {
            return relation;
        }

        public ServerBean getServer() {
            return server;
        }

        public String getShare() {
            return share;
        }

        public SpotBean getSpot() {
            return spot;
        }

        public UserBean getUser() {
            return user;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setActivity(ActivityContent activity) {
            this.activity = activity;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public void setFishing(FishingBean fishing) {
            this.fishing = fishing;
        }

        public void setHasFish(String hasFish) {
            this.hasFish = hasFish;
        }

        public void setIs_coupon(String is_coupon) {
            this.is_coupon = is_coupon;
        }

        /**
         * Writes the spu field; together with getMarketSpu this forms the bean property marketSpu.
         */
        public void setMarketSpu(MarketSpu spu) {
            this.spu = spu;
        }

        public void setNewdescribe(List<NewdescribeBean> newdescribe) {
            this.newdescribe = newdescribe;
        }

        public void setPurchase(String purchase) {
            this.purchase = purchase;
        }

        public void setRelation(RelationBean relation) {
            this.relation = relation;
        }

        public void setServer(ServerBean server) {
            this.server = server;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setSpot(SpotBean spot) {
            this.spot = spot;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * MarketSpu keeps market_price, price and vip_price all as Strings, so any comparison or
         * arithmetic between them needs parsing first, and parsing null or non-numeric text will
         * fail.
         */
        public static class MarketSpu implements Serializable {

            public String cover;
            public String market_price;
            public String name;
            public String price;
            public String spu_id;
            public String vip_price;
            /**
             * goods_photo and cover are separate image fields with no rule here tying one to the
             * other, so either can be set while the other is null.
             */
            public String goods_photo;

            public String getCover() {
                return cover;
            }

            public String getGoods_photo() {
                return goods_photo;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public String getVip_price() {
                return vip_price;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGoods_photo(String goods_photo) {
                this.goods_photo = goods_photo;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }
        }

        /**
         * FishingBean holds the catch's own values, all Strings except photo; costype, costprice,
         * fishingmode and locationhide have getters but no setters, so they are written only
         * through direct field access.
         */
        public static class FishingBean implements Serializable {

            public String addtime;
            public String method;
            public String waters;
            public String costype;
            /**
             * cost and costprice are separate Strings with no link enforced here; setting one
             * leaves the other unchanged.
             */
            public String cost;
            public String fishingmode;
            public String describe;
            public String costprice;
            public String grow;
            /**
             * weight and amount are text, so totals or sorting by weight need parsing and a plan
             * for null or non-numeric values.
             */
            public String weight;
            public String collect;
            public String amount;
            public String evaluate;
            public String id;
            public String time;
            public String address;
            /**
             * distance here belongs to the catch; SpotBean and CarBean each keep their own
             * distance, and nothing keeps the three in step.
             */
            public String distance;
            public String locationhide;
            /**
             * photo may be null or empty; setPhoto stores the caller's list itself, so later
             * changes to that list show through getPhoto.
             */
            public List<String> photo;
            /**
             * star is a String here, while FishListModule.DataBean uses int and
             * FishingStatusListModule.DataBean uses double for star, so code that moves this value
             * between models must convert it.
             */
            public String star;
            public String good;
            public String comment;

            public String getAddress() {
                return address;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getAmount() {
                return amount;
            }

            public String getCollect() {
                return collect;
            }

            public String getComment() {
                return comment;
            }

            public String getCost() {
                return cost;
            }

            public String getCostprice() {
                return costprice;
            }

            public String getCostype() {
                return costype;
            }

            public String getDescribe() {
                return describe;
            }

            public String getDistance() {
                return distance;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public String getFishingmode() {
                return fishingmode;
            }

            public String getGood() {
                return good;
            }

            public String getGrow() {
                return grow;
            }

            public String getId() {
                return id;
            }

            public String getLocationhide() {
                return locationhide;
            }

            public String getMethod() {
                return method;
            }

            public List<String> getPhoto() {
                return photo;
            }

            public String getStar() {
                return star;
            }

            public String getTime() {
                return time;
            }

            public String getWaters() {
                return waters;
            }

            public String getWeight() {
                return weight;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public void setGrow(String grow) {
                this.grow = grow;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWaters(String waters) {
                this.waters = waters;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        /**
         * SpotBean holds the spot's price, handling rule, address, text and two photo lists,
         * spotphoto and environmentPhoto; environmentPhoto has a getter but no setter, so it is
         * filled through the field.
         */
        public static class SpotBean implements Serializable {
            public String spottype;
            public String distance;
            public String spotcover;
            public String spotprice;// 费用
            public String spotdeal; // 处理规则
            public String spotbought; // 商家
            public String spotmy; // 我的场子
            /**
             * setSpotphoto keeps the given list reference, as setPhoto does in FishingBean.
             */
            public List<String> spotphoto;
            public String spotinfo;
            public String tishi;
            public String spotaddress;
            /**
             * gps and location are both Strings with no format enforced here, so their parsing
             * rules live with whatever reads them.
             */
            public String gps;
            public String spottext; // 钓场介绍
            public String location;
            public String environmentAddress; // 环境地址
            public List<String> environmentPhoto; // 环境图片

            public String getDistance() {
                return distance;
            }

            public String getEnvironmentAddress() {
                return environmentAddress;
            }

            public List<String> getEnvironmentPhoto() {
                return environmentPhoto;
            }

            public String getGps() {
                return gps;
            }

            public String getLocation() {
                return location;
            }

            public String getSpotaddress() {
                return spotaddress;
            }

            public String getSpotbought() {
                return spotbought;
            }

            public String getSpotcover() {
                return spotcover;
            }

            public String getSpotdeal() {
                return spotdeal;
            }

            public String getSpotinfo() {
                return spotinfo;
            }

            public String getSpotmy() {
                return spotmy;
            }

            public List<String> getSpotphoto() {
                return spotphoto;
            }

            public String getSpotprice() {
                return spotprice;
            }

            public String getSpottext() {
                return spottext;
            }

            public String getSpottype() {
                return spottype;
            }

            public String getTishi() {
                return tishi;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setEnvironmentAddress(String environmentAddress) {
                this.environmentAddress = environmentAddress;
            }

            public void setGps(String gps) {
                this.gps = gps;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setSpotaddress(String spotaddress) {
                this.spotaddress = spotaddress;
            }

            public void setSpotbought(String spotbought) {
                this.spotbought = spotbought;
            }

            public void setSpotcover(String spotcover) {
                this.spotcover = spotcover;
            }

            public void setSpotdeal(String spotdeal) {
                this.spotdeal = spotdeal;
            }

            public void setSpotinfo(String spotinfo) {
                this.spotinfo = spotinfo;
            }

            public void setSpotmy(String spotmy) {
                this.spotmy = spotmy;
            }

            public void setSpotphoto(List<String> spotphoto) {
                this.spotphoto = spotphoto;
            }

            public void setSpotprice(String spotprice) {
                this.spotprice = spotprice;
            }

            public void setSpottext(String spottext) {
                this.spottext = spottext;
            }

            public void setSpottype(String spottype) {
                this.spottype = spottype;
            }

            public void setTishi(String tishi) {
                this.tishi = tishi;
            }
        }

        /**
         * RelationBean holds mygood, mycollect and myfollow as Strings; no type here limits them
         * to fixed values, so callers compare text and must allow for null.
         */
        public static class RelationBean implements Serializable {
            public String mygood;
            public String mycollect;
            public String myfollow;

            public String getMycollect() {
                return mycollect;
            }

            public String getMyfollow() {
                return myfollow;
            }

            public String getMygood() {
                return mygood;
            }

            public void setMycollect(String mycollect) {
                this.mycollect = mycollect;
            }

            public void setMyfollow(String myfollow) {
                this.myfollow = myfollow;
            }

            public void setMygood(String mygood) {
                this.mygood = mygood;
            }
        }

        /**
         * UserBean keeps every field as a String apart from sign; rankval has a getter but no
         * setter, so it is set only by direct field access.
         */
        public static class UserBean implements Serializable {
            public String rankval;
            public String usercredit;
            public String userdeal;
            public String userface;
            public String userid;
            public String usernick;
            public String userrank;
            /**
             * sign is a primitive boolean and reads false until set, so absent and false look the
             * same.
             */
            public boolean sign;

            public String getRankval() {
                return rankval;
            }

            public String getUsercredit() {
                return usercredit;
            }

            public String getUserdeal() {
                return userdeal;
            }

            public String getUserface() {
                return userface;
            }

            public String getUserid() {
                return userid;
            }

            public String getUsernick() {
                return usernick;
            }

            public String getUserrank() {
                return userrank;
            }

            public boolean isSign() {
                return sign;
            }

            public void setSign(boolean sign) {
                this.sign = sign;
            }

            public void setUsercredit(String usercredit) {
                this.usercredit = usercredit;
            }

            public void setUserdeal(String userdeal) {
                this.userdeal = userdeal;
            }

            public void setUserface(String userface) {
                this.userface = userface;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public void setUserrank(String userrank) {
                this.userrank = userrank;
            }
        }

        /**
         * NewdescribeBean is one entry of DataBean.newdescribe, a title paired with a description.
         */
        public static class NewdescribeBean implements Serializable {

            public String description;
            public String title;

            public String getDescription() {
                return description;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * CarBean holds distance and duration as plain Strings; no unit or format is fixed here.
         */
        public static class CarBean implements Serializable {

            public String distance;
            public String duration;

            public String getDistance() {
                return distance;
            }

            public String getDuration() {
                return duration;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }
        }

        /**
         * VideoBean groups imvid, vid and videourl with environmentVideoUrl, all Strings;
         * environmentVideoUrl has a getter but no setter, so it is written only through the field.
         */
        public static class VideoBean implements Serializable {

            public String imvid;
            public String vid;
            public String videourl;
            public String environmentVideoUrl;

            public String getEnvironmentVideoUrl() {
                return environmentVideoUrl;
            }

            public String getImvid() {
                return imvid;
            }

            public String getVid() {
                return vid;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setImvid(String imvid) {
                this.imvid = imvid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }
        }

        /**
         * ServerBean carries stime and scode as two Strings; nothing here checks or combines them.
         */
        public static class ServerBean implements Serializable {

            public String stime;
            public String scode;

            public String getScode() {
                return scode;
            }

            public String getStime() {
                return stime;
            }

            public void setScode(String scode) {
                this.scode = scode;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }
        }
    }
}
