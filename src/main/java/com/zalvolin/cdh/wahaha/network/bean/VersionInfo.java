/*
 * One release entry: readable version_no, int version_code, change text, download url, client
 * type, status and an is_pay flag.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class VersionInfo {

    /**
     * version_no
     */
    public String version_no;

    /**
     * create_time
     */
    public String create_time;

    /**
     * update_content
     */
    public String update_content;

    /**
     * client_type
     */
    public int client_type;

    /**
     * version_url
     */
    public String version_url;

    /**
     * version_code
     */
    public int version_code;

    /**
     * status
     */
    public int status;

    /**
     * is_pay
     */
    public int is_pay;
}
