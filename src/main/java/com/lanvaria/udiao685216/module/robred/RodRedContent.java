package com.lanvaria.udiao685216.module.robred;

/**
 * status:领取状态: 1:成功领取 2:已经领取过 3钻石不足 4:没有权限
 * userid:参加渔币红包的用户
 * moneys:领取到的钻石数量
 */

public class RodRedContent {
    public int status;
    public String userid;//字符串
    /**
     * moneys is a string, so parse it before adding or comparing amounts.
     */
    public String moneys;//字符串
}
