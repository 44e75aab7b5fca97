/*
 * Holds one batch entry: id, name, icon, an int status code and creation time as a String.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class BatchInfo {

    /**
     * id
     */
    public int id;

    /**
     * batch_name
     */
    public String batch_name;

    /**
     * icon
     */
    public String icon;

    /**
     * status
     */
    public int status;

    /**
     * create_time
     */
    public String create_time;
}
