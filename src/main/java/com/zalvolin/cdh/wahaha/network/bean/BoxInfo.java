/*
 * Describes one box: name and icon, the need_point cost, day_count and open_count counters, a
 * box_order position and an int status. box_order is a plain int; nothing in this class sorts by
 * it.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class BoxInfo {

    /**
     * id
     */
    public int id;

    /**
     * box_name
     */
    public String box_name;

    /**
     * box_icon
     */
    public String box_icon;

    /**
     * need_point
     */
    public int need_point;

    /**
     * day_count
     */
    public int day_count;

    /**
     * open_count
     */
    public int open_count;

    /**
     * box_order
     */
    public int box_order;

    /**
     * status
     */
    public int status;

    /**
     * create_time
     */
    public String create_time;
}
