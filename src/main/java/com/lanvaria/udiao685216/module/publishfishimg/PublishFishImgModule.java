/*
 * Response for published fishing images: an int status code, a message and a list of image
 * entries.
 */
package com.lanvaria.udiao685216.module.publishfishimg;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.List;

public class PublishFishImgModule extends BaseModel {

    public int code;//状态码
    public String msg;// 返回信息
    public List<PublishFishingImg> data;
}
