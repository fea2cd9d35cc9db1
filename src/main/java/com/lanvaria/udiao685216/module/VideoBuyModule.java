/*
 * Response to a video purchase: a status code, a message and an integer data value.
 */
package com.lanvaria.udiao685216.module;

public class VideoBuyModule extends BaseModel {

    public int code;
    public String msg;
    public int data;

}
