/*
 * Wraps a user-info reply: the profile in data, which is non-null on construction, plus token
 * fields and IM credentials.
 */
package com.lanvaria.udiao685216.module.userinfo;

import com.lanvaria.udiao685216.module.BaseModel;

public class UserInfoData extends BaseModel {
    /**
     * A String here, unlike the int codes of the other responses.
     */
    public String code;
    public String message = "";
    public UserinfoContent data = new UserinfoContent();
    public String token = "";
    public String randomcode = "";
    public String classify = "";
    public String splashImg = "";
    /*
    网易IM相关参数
     */
    public UserIm userim;
}
