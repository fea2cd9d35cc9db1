/*
 * Carries one ranking row: two int user ids and three string fields, extending BaseModel.
 */
package com.lanvaria.udiao685216.bean;

import com.lanvaria.udiao685216.module.BaseModel;

public class StarRank extends BaseModel {
    public int userid;
    public String face;
    public String accid;
    public String moneys;
    public int touserid;
}
