/*
 * Unfreeze response whose data is the balance int itself, not a RelieveFreezeContent.
 */
package com.lanvaria.udiao685216.module.relievefreeze;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * Desc:解除冻结
 */

public class RelieveFreezeModule extends BaseModel{

    public int code;
    public String msg;
    public int data;//账号余额(单位:分）
}
