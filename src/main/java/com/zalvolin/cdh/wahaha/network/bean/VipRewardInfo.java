/*
 * VIP reward state: type, money, day count and two int flags.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class VipRewardInfo {

    public int vip_type;

    public int vip_money;

    public int day_count;

    public int is_get_vip;//是否领取vip奖励

    public int is_get;//是否可领取vip金额

}
