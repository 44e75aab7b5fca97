/*
 * One VIP card offer: type code, name, description and three double amounts, day_money, all_money
 * and sale_fee. vip_type shares its name with LoginResponse and VipRewardInfo.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class VipCardInfo {

    /**
     * id
     */
    public int id;

    /**
     * 类型
     */
    public int vip_type;

    /**
     * vip_name
     */
    public String vip_name;

    /**
     * vip_describe
     */
    public String vip_describe;

    /**
     * day_money
     */
    public double day_money;

    /**
     * all_money
     */
    public double all_money;

    /**
     * sale_fee
     */
    public double sale_fee;
}
