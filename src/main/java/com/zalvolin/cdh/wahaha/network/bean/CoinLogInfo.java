/*
 * One coin log entry: a double amount, a description and its time as a String.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class CoinLogInfo {

    /**
     * get_money
     */
    public double get_money;

    /**
     * create_time
     */
    public String create_time;

    /**
     * description
     */
    public String description;
}
