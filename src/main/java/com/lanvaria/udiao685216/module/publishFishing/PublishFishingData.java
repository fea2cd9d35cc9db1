package com.lanvaria.udiao685216.module.publishFishing;

import com.lanvaria.udiao685216.module.BaseModel;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;

import java.util.ArrayList;
import java.util.List;

public class PublishFishingData extends BaseModel {
    /**
     * Both ids start as the string "-1" rather than null or empty.
     */
    public String userid ="-1";//用户id
    public String fish_id ="-1";//钓点id需要编辑才有
    public String describe="";//钓点描述，50字
    public String costprice="";//费用具体描述20字
    public int spottype=0;//钓点类型
    public String costAndGrow="";
    public String proofreadingLng="";//校准经纬度
    public String proofreadingLat="";
    /**
     * isedit starts false and issure starts true.
     */
    public boolean isedit=false;//是否是编辑发布钓点
    public boolean issure=true;//验证钓点
    public String myloaction="";//地理位置，从高德缓存得到
    /**
     * grow, cost, new_grow and new_cost default to 0 when not set.
     */
    public int grow;//鱼塘时
    public int cost;//收费钓点包括（年票，季票，月票几个字段详情）
    //验证数据
    public String new_longtime="";//建塘时长
    public String new_fingerling="";//鱼苗投放
    public String new_water="";//鱼塘水质
    public String new_fishweight="";//预估鱼的重量
    public String new_length="";//预估长度
    public String new_line="";//推荐线
    public String new_fishhook="";//推荐钩种
    public String new_bait="";//推荐饵料
    public String videourl="";//视频链接
    public String vid="";//视频id
    public String new_pathelse="";//其他通道
    public String  new_costprice="";//费用具体描述20字
    public int new_spottype=0;//钓点类型

    public int is_newdescribe;//钓点认证描述（钓点主填写才有）
    public int new_cost;//钓点费用描述
    public int new_grow;//鱼塘时
    /**
     * Starts as an empty list, so it is never null unless reassigned.
     */
    public List<PublishFishingImg> picture=new ArrayList<>();//发布钓点图片上传信息
}
