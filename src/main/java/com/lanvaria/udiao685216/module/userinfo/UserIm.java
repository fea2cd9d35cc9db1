package com.lanvaria.udiao685216.module.userinfo;

import com.lanvaria.udiao685216.module.BaseModel;

public class UserIm extends BaseModel{

    /*
    "status": 200，//200:可以注册成功	201:用户已存在，无需重新注册，返回缓存信息

    accid	:string  网易IMID
    imtoken	:string  网易IMtoken
     */

    public int status;
    /**
     * accid and imtoken start as empty strings rather than null.
     */
    public String accid = "";
    public String imtoken = "";
}
