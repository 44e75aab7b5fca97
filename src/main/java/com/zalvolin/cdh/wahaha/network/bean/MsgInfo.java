/*
 * One notice for a user with title, content and creation time. notice_type and status are ints;
 * this class defines no constants for their codes.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class MsgInfo
{
    /**
     * id
     */
    public int id;

    /**
     * user_id
     */
    public int user_id;

    /**
     * 通知类型
     */
    public int notice_type;

    /**
     * title
     */
    public String title;

    /**
     * content
     */
    public String content;

    /**
     * 状态
     */
    public int status;

    /**
     * create_time
     */
    public String create_time;
}
