/*
 * Stores a user's profile in Realm, keyed by userid. Each public getter or setter calls the
 * matching realmGet$ or realmSet$ accessor from UserInfoRealmInterface, not the field itself. On
 * an unmanaged instance those accessors read or write the plain fields. On a managed object,
 * Realm's generated proxy subclass overrides them so that reads and writes reach the database, and
 * for Realm such writes must happen inside a write transaction.
 */
package com.lanvaria.udiao685216.module;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * No field has an initializer, so every text field is null and the boolean is false until set or
 * loaded.
 */
public class UserInfoRealm extends RealmObject implements UserInfoRealmInterface {

    /**
     * As the primary key, userid identifies the stored row, and Realm keeps at most one object per
     * userid value.
     */
    @PrimaryKey
    public String userid;
    public String token;
    public String accid;
    public String device;
    public String nickname;
    public String sex;
    public String phone;
    public String collect;
    /**
     * fishing, fishingcount, income, rank, rankval, credit, wealth, wealthin, wealthout, fans,
     * imtoken, moneyfill, moneyearn, newprovincename, newcityname and isOPenUdiaoCamera have no
     * getX/setX wrapper. Use their realmGet$/realmSet$ accessors, because touching the public
     * field directly on a managed object goes around Realm's storage.
     */
    public String fishing;
    public String fishingcount;
    public String invite;
    public String deal;

    public String follow;
    public String income;
    public String rank;
    public String rankval;
    public String face;
    public String classify;
    public String credit;
    public String wealth;
    public String wealthin;
    public String wealthout;
    public String fans;
    public String imtoken;
    public String moneyfill;
    public String moneyearn;
    public String newprovincename;
    public String newcityname;
    public String randomcode;
    public String version;

    /**
     * A primitive boolean, so it is false on a new unmanaged instance and can never hold null.
     */
    public boolean isOPenUdiaoCamera;

    /**
     * Goes through realmGet$accid rather than the field, so the same call works whether or not the
     * object is managed; the other wrappers below follow the same pattern.
     */
    public String getAccid() {
        return realmGet$accid();
    }

    public void setAccid(String accid) {
        realmSet$accid(accid);
    }

    public String getClassify() {
        return realmGet$classify();
    }

    public void setClassify(String classify) {
        realmSet$classify(classify);
    }

    public String getCollect() {
        return realmGet$collect();
    }

    public void setCollect(String collect) {
        realmSet$collect(collect);
    }

    public String getDeal() {
        return realmGet$deal();
    }

    public void setDeal(String deal) {
        realmSet$deal(deal);
    }

    public String getDevice() {
        return realmGet$device();
    }

    public void setDevice(String device) {
        realmSet$device(device);
    }

    public String getFace() {
        return realmGet$face();
    }

    public void setFace(String face) {
        realmSet$face(face);
    }

    public String getFollow() {
        return realmGet$follow();
    }

    public void setFollow(String follow) {
        realmSet$follow(follow);
    }

    public String getInvite() {
        return realmGet$invite();
    }

    public void setInvite(String invite) {
        realmSet$invite(invite);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getRandomcode() {
        return realmGet$randomcode();
    }

    public void setRandomcode(String randomcode) {
        realmSet$randomcode(randomcode);
    }

    public String getSex() {
        return realmGet$sex();
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getUserid() {
        return realmGet$userid();
    }

    /**
     * Realm does not allow the primary key of a stored object to be changed, so call this only on
     * unmanaged instances before they are saved.
     */
    public void setUserid(String userid) {
        realmSet$userid(userid);
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }


    /**
     * Realm relies on this public no-argument constructor. A plain new UserInfoRealm() is not a
     * proxy, so it skips the injection and holds its values only in its own fields until it is
     * copied into a Realm.
     */
    public UserInfoRealm() {
        // Managed proxies need their Realm context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$/realmSet$ pairs implement UserInfoRealmInterface with direct field access.
     * Each is named realmGet$ or realmSet$ plus its field name, which is the form the generated
     * proxy overrides.
     */
    @Override
    public String realmGet$userid() {
        return userid;
    }

    @Override
    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$accid() {
        return accid;
    }

    @Override
    public void realmSet$accid(String accid) {
        this.accid = accid;
    }

    @Override
    public String realmGet$device() {
        return device;
    }

    @Override
    public void realmSet$device(String device) {
        this.device = device;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$collect() {
        return collect;
    }

    @Override
    public void realmSet$collect(String collect) {
        this.collect = collect;
    }

    @Override
    public String realmGet$fishing() {
        return fishing;
    }

    @Override
    public void realmSet$fishing(String fishing) {
        this.fishing = fishing;
    }

    @Override
    public String realmGet$fishingcount() {
        return fishingcount;
    }

    @Override
    public void realmSet$fishingcount(String fishingcount) {
        this.fishingcount = fishingcount;
    }

    @Override
    public String realmGet$invite() {
        return invite;
    }

    @Override
    public void realmSet$invite(String invite) {
        this.invite = invite;
    }

    @Override
    public String realmGet$deal() {
        return deal;
    }

    @Override
    public void realmSet$deal(String deal) {
        this.deal = deal;
    }

    @Override
    public String realmGet$follow() {
        return follow;
    }

    @Override
    public void realmSet$follow(String follow) {
        this.follow = follow;
    }

    @Override
    public String realmGet$income() {
        return income;
    }

    @Override
    public void realmSet$income(String income) {
        this.income = income;
    }

    @Override
    public String realmGet$rank() {
        return rank;
    }

    @Override
    public void realmSet$rank(String rank) {
        this.rank = rank;
    }

    @Override
    public String realmGet$rankval() {
        return rankval;
    }

    @Override
    public void realmSet$rankval(String rankval) {
        this.rankval = rankval;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public String realmGet$classify() {
        return classify;
    }

    @Override
    public void realmSet$classify(String classify) {
        this.classify = classify;
    }

    @Override
    public String realmGet$credit() {
        return credit;
    }

    @Override
    public void realmSet$credit(String credit) {
        this.credit = credit;
    }

    @Override
    public String realmGet$wealth() {
        return wealth;
    }

    @Override
    public void realmSet$wealth(String wealth) {
        this.wealth = wealth;
    }

    @Override
    public String realmGet$wealthin() {
        return wealthin;
    }

    @Override
    public void realmSet$wealthin(String wealthin) {
        this.wealthin = wealthin;
    }

    @Override
    public String realmGet$wealthout() {
        return wealthout;
    }

    @Override
    public void realmSet$wealthout(String wealthout) {
        this.wealthout = wealthout;
    }

    @Override
    public String realmGet$fans() {
        return fans;
    }

    @Override
    public void realmSet$fans(String fans) {
        this.fans = fans;
    }

    @Override
    public String realmGet$imtoken() {
        return imtoken;
    }

    @Override
    public void realmSet$imtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    @Override
    public String realmGet$moneyfill() {
        return moneyfill;
    }

    @Override
    public void realmSet$moneyfill(String moneyfill) {
        this.moneyfill = moneyfill;
    }

    @Override
    public String realmGet$moneyearn() {
        return moneyearn;
    }

    @Override
    public void realmSet$moneyearn(String moneyearn) {
        this.moneyearn = moneyearn;
    }

    @Override
    public String realmGet$newprovincename() {
        return newprovincename;
    }

    @Override
    public void realmSet$newprovincename(String newprovincename) {
        this.newprovincename = newprovincename;
    }

    @Override
    public String realmGet$newcityname() {
        return newcityname;
    }

    @Override
    public void realmSet$newcityname(String newcityname) {
        this.newcityname = newcityname;
    }

    @Override
    public String realmGet$randomcode() {
        return randomcode;
    }

    @Override
    public void realmSet$randomcode(String randomcode) {
        this.randomcode = randomcode;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    /**
     * This pair is the only accessor for the camera flag, since there is no isX/setX wrapper, so
     * callers use it directly.
     */
    @Override
    public boolean realmGet$isOPenUdiaoCamera() {
        return isOPenUdiaoCamera;
    }

    @Override
    public void realmSet$isOPenUdiaoCamera(boolean isOPenUdiaoCamera) {
        this.isOPenUdiaoCamera=isOPenUdiaoCamera;
    }
}
