/*
 * Holds one image or video entry for a fishing post: its server id and unique code, its url, its
 * coordinates and location text, and its upload state. Constant codes describe image kinds and
 * location states. equals compares entries by content, so List methods such as contains, indexOf
 * and remove match an entry with equal fields, not only the same instance.
 */
package com.lanvaria.udiao685216.module.publishfishimg;

import com.lanvaria.udiao685216.module.BaseModel;

public class PublishFishingImg extends BaseModel {

    /**
     * Has no default, so it starts null; equals treats two null ids as a match.
     */
    public String imageid; // 图片ID
    public String uniqueid = ""; // 图片唯一码
    public String url = "";
    public float lat;
    public float lng;
    public String localCode = "";
    /**
     * The default text pairs with the zero defaults of lat and lng.
     */
    public String location = "0.0 0.0";
    /**
     * @Fields DEMO:
     * 样板图片
     */
    public static final int DEMO = 3;
    public static final int ADD = 4;
    public static final int FISH = 5;
    public static final int HAS_LOCATION = 1;// 有地址
    public static final int HAS_NO_LOCATION = 0;// 无地址
    public static final int HAS_CONFIRM_LOCATION = 2;// 有地址而且手动输入
    public int locationType = HAS_NO_LOCATION;// 1是有地址，0是无地址
    public boolean isShowDeleteBtn = false;
    /**
     * -1 lies outside both constant ranges (0 to 2 for locationType, 3 to 5 for DEMO, ADD and
     * FISH), so a new entry is of no known kind until this is set.
     */
    public int imgType = -1;

    public String photo = ""; // 上传图片路径
    public int status; // 上传状态 0:默认 1：成功 2：失败
    public boolean isvideo; // 是否是视频

    /**
     * Two entries are equal only when the id, url, location text, location type, delete-button
     * flag, kind, upload status and video flag all match. For example, the same picture at status
     * 0 and at status 1 compares unequal.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // The argument's url and location are dereferenced without a null check, so both must stay
        // non-null, as their "" and "0.0 0.0" defaults are.
        if (o instanceof PublishFishingImg) {
            PublishFishingImg item = (PublishFishingImg) o;

            // Ignores uniqueid, lat, lng, localCode and photo. A null imageid matches only a null
            // imageid.
            if ((item.imageid == null ? this.imageid == null : item.imageid.equals(this.imageid))
                    && item.url.equals(this.url)
                    && item.location.equals(this.location)
                    && item.locationType == this.locationType
                    && item.isShowDeleteBtn == this.isShowDeleteBtn
                    && item.imgType == this.imgType
                    && item.status == this.status
                    && item.isvideo == this.isvideo
                    ) {
                return true;
            }
        }
        return false;
    }

    public String getLocalCode() {
        return localCode;
    }
}
