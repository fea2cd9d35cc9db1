package com.lanvaria.udiao685216.module.shoplist;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.List;

/**
 * code :状态码
 * msg	:string	 描述
 * data	:[]		结果集
 */

public class ShopListModule extends BaseModel {
    public int code;
    public String msg;
    public List<ShopListContent> data;
    /**
     * photo sits at the top level of the response, next to data.
     */
    public String photo;
}
