/*
 * One points log entry with a double amount, a description and an int type code. user_id is a
 * String here, though most other beans declare it as int.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class PointLogInfo {

    /**
     * id
     */
    public int id;

    /**
     * user_id
     */
    public String user_id;

    /**
     * 积分类型
     */
    public int type;

    /**
     * description
     */
    public String description;

    /**
     * get_point
     */
    public double get_point;

    /**
     * create_time
     */
    public String create_time;
}
