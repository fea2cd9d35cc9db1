/*
 * Claim response; data carries the claim status, the user and the amount.
 */
package com.lanvaria.udiao685216.module.robred;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * Desc:领取钻石红包
 */

public class RobRedModule extends BaseModel{
    public int code;
    public String msg;
    public RodRedContent data;
}
