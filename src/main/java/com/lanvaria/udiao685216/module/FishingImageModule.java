/*
 * Holds one image or video entry and its upload state; every String field starts non-null, with
 * status at "0" and location at "0,0", so reads before an upload need no null check.
 */
package com.lanvaria.udiao685216.module;

/**
 * 上传图片的图片结果
 */

public class FishingImageModule extends BaseModel {

    public int type;
    /**
     * 上传状态
     */
    public String status = "0";
    /**
     * 成功后得到的imageid
     */
    public String imageid = "";


    public String imagePath = "";
    public String datetime = "";

    public String location = "0,0";
    /**
     * 上传唯一标识码
     */
    public String uniqueid = "";

    /**
     * 视频地址
     */
    public String videoPath = "";

    /**
     * 仅用来标识数据的唯一码
     */

    public String localUniqueCode = "";

    /**
     * 添加图片的视图
     */
    public int addPhotoRes;
}
