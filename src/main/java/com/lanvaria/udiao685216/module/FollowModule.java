/*
 * Public int code and String message of a reply, without accessors.
 */
package com.lanvaria.udiao685216.module;

public class FollowModule {

    /**
     * code : 2
     * message : error
     */

    public int code;
    public String message;

}
