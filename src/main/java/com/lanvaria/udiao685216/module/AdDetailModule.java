/*
 * Response envelope of a code, a message and a list of reward rows whose type adds no fields of
 * its own.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

/**
 * The ad-reward detail list: one DataBean per reward row.
 */
public class AdDetailModule extends BaseModel {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean extends BaseModel {
    }
}
