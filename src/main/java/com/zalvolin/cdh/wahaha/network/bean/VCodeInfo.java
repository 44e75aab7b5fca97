/*
 * Verification code reply: id, time and status, all kept as Strings.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class VCodeInfo {

    /**
     * id
     */
    public String id;

    /**
     * time
     */
    public String time;

    /**
     * status
     */
    public String status;
}
