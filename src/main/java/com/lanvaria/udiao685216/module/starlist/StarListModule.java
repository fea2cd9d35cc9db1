package com.lanvaria.udiao685216.module.starlist;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.List;

/**
 * code :状态码
 * msg	:string	 描述
 * data	:[]		结果集
 */

public class StarListModule extends BaseModel {
    public int code;
    public String msg;
    public List<StarListContent> data;
    /**
     * self has the same shape as each entry in data.
     */
    public StarListContent self;
}
