/*
 * Holds a code, a message and an accid/token pair, read and written only through public fields.
 */
package com.lanvaria.udiao685216.module;

public class ChatToken {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String accid;
        public String token;

    }
}
