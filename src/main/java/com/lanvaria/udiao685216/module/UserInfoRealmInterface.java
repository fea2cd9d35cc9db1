/*
 * Declares a getter and setter pair for every stored user field, named realmGet$ and realmSet$
 * plus the field name, so each accessor keeps the exact spelling of its field. Every value is a
 * string except the last pair, which is a boolean.
 */
package com.lanvaria.udiao685216.module;

/**
 * The accessors Realm's annotation processor gives a model's proxy: UserInfoRealm implements them
 * over its own fields, and a managed copy reaches the stored values through them.
 */
public interface UserInfoRealmInterface {
    /**
     * Like every other field here, userid and token are read and written only as strings, so
     * callers must parse any numeric meaning themselves.
     */
    String realmGet$userid();
    void realmSet$userid(String userid);
    String realmGet$token();
    void realmSet$token(String token);
    String realmGet$accid();
    void realmSet$accid(String accid);
    String realmGet$device();
    void realmSet$device(String device);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    String realmGet$sex();
    void realmSet$sex(String sex);
    String realmGet$phone();
    void realmSet$phone(String phone);
    String realmGet$collect();
    void realmSet$collect(String collect);
    String realmGet$fishing();
    void realmSet$fishing(String fishing);
    String realmGet$fishingcount();
    void realmSet$fishingcount(String fishingcount);
    String realmGet$invite();
    void realmSet$invite(String invite);
    String realmGet$deal();
    void realmSet$deal(String deal);
    String realmGet$follow();
    void realmSet$follow(String follow);
    String realmGet$income();
    void realmSet$income(String income);
    /**
     * rank and rankval are separate pairs; this interface derives neither from the other.
     */
    String realmGet$rank();
    void realmSet$rank(String rank);
    String realmGet$rankval();
    void realmSet$rankval(String rankval);
    String realmGet$face();
    void realmSet$face(String face);
    String realmGet$classify();
    void realmSet$classify(String classify);
    String realmGet$credit();
    void realmSet$credit(String credit);
    String realmGet$wealth();
    void realmSet$wealth(String wealth);
    String realmGet$wealthin();
    void realmSet$wealthin(String wealthin);
    String realmGet$wealthout();
    void realmSet$wealthout(String wealthout);
    String realmGet$fans();
    void realmSet$fans(String fans);
    String realmGet$imtoken();
    void realmSet$imtoken(String imtoken);
    String realmGet$moneyfill();
    void realmSet$moneyfill(String moneyfill);
    String realmGet$moneyearn();
    void realmSet$moneyearn(String moneyearn);
    String realmGet$newprovincename();
    void realmSet$newprovincename(String newprovincename);
    String realmGet$newcityname();
    void realmSet$newcityname(String newcityname);
    String realmGet$randomcode();
    void realmSet$randomcode(String randomcode);
    /**
     * version is a stored string field like the others, set and read through its own pair.
     */
    String realmGet$version();
    void realmSet$version(String version);
    /**
     * The only pair that is not a string: a primitive boolean, so it cannot be null, and an unset
     * value reads as false.
     */
    boolean realmGet$isOPenUdiaoCamera();
    void realmSet$isOPenUdiaoCamera(boolean isOPenUdiaoCamera);
}
