/*
 * One ranking row: user id, nickname, photo, getcount kept as a String, and an int row_num.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class RankInfo {

    /**
     * id
     */
    public int id;

    /**
     * nick_name
     */
    public String nick_name;

    /**
     * user_photo
     */
    public String user_photo;

    /**
     * getcount
     */
    public String getcount;

    /**
     * row_num
     */
    public int row_num;
}
