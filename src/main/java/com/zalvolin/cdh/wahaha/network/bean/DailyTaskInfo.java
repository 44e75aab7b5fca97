/*
 * One daily task: its text, a reward amount kept as a String, an int status and a count.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class DailyTaskInfo {

    /**
     * id
     */
    public int id;

    /**
     * content
     */
    public String content;

    /**
     * money
     */
    public String money;

    /**
     * status
     */
    public int status;

    /**
     * count
     */
    public int count;
}
