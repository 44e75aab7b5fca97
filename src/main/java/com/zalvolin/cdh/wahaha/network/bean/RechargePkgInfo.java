/*
 * One recharge package: coins in fee, bonus coins in free_fee, price as a double in need_money,
 * plus name, description, status and creation time. Nothing here adds fee and free_fee together.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class RechargePkgInfo {

    /**
     * id
     */
    public int id;

    /**
     * fee
     */
    public int fee;

    /**
     * package_name
     */
    public String package_name;

    /**
     * recharge_describe
     */
    public String recharge_describe;

    /**
     * status
     */
    public int status;

    /**
     * 额外赠送币数
     */
    public int free_fee;

    /**
     * 所需金额
     */
    public double need_money;

    /**
     * create_time
     */
    public String create_time;
}
