/*
 * Holds one account balance, as an int count of cents.
 */
package com.lanvaria.udiao685216.module.relievefreeze;

import com.lanvaria.udiao685216.module.BaseModel;

public class RelieveFreezeContent extends BaseModel{
    public int balance;//账号余额(单位:分）
}
