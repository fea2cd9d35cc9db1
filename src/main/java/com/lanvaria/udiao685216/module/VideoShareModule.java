/*
 * Response to a video share request: a status code, a message and a text data value.
 */
package com.lanvaria.udiao685216.module;

public class VideoShareModule extends BaseModel {

    public int code;
    public String msg;
    public String data;

}
