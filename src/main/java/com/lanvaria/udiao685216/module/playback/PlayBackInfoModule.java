/*
 * Envelope holding a code, a msg and one PlayBackInfoContent in data; data stays null unless it is
 * filled.
 */
package com.lanvaria.udiao685216.module.playback;

import com.lanvaria.udiao685216.module.BaseModel;

public class PlayBackInfoModule extends BaseModel {

    public int code;
    public PlayBackInfoContent data;
    public String msg;

}
