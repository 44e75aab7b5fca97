/*
 * One medal level: name, icon, level number, type and status. min_count and get_fee are Strings,
 * so numeric comparisons need parsing first, which throws on non-numeric text.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class MedalInfo {

    /**
     * id
     */
    public int id;

    /**
     * medal_name
     */
    public String medal_name;

    /**
     * icon
     */
    public String icon;

    /**
     * min_count
     */
    public String min_count;

    /**
     * level
     */
    public int level;

    /**
     * get_fee
     */
    public String get_fee;

    /**
     * type
     */
    public int type;

    /**
     * status
     */
    public int status;

    /**
     * create_time
     */
    public String create_time;

}
