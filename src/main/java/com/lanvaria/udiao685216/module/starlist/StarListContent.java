/*
 * One ranking entry of tip data as strings; rank is an int and defaults to 0.
 */
package com.lanvaria.udiao685216.module.starlist;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * touserid:打赏用户ID
 * nickname:昵称
 * money:打赏金额
 * face:头像地址
 */

public class StarListContent extends BaseModel {
    public String touserid;
    public String nickname;
    public String money;
    public String face;
    public int rank;
}
