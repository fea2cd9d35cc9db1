/*
 * Response for notifications: an int code, a message and a list of Realm-backed entries.
 */
package com.lanvaria.udiao685216.module.sysnotification;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.List;

public class SysNotification extends BaseModel {
    public int code;
    public String msg;
    public List<SysNotificationContent> data;
}
