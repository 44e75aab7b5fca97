/*
 * Describes one banner: image, optional link url, title, an is_go int flag and an embedded
 * RoomInfo.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class BannerInfo {

    /**
     * id
     */
    public String id;

    /**
     * banner_imgurl
     */
    public String banner_imgurl;

    /**
     * create_time
     */
    public String create_time;

    /**
     * is_go
     */
    public int is_go;

    /**
     * url
     */
    public String url;

    /**
     * title
     */
    public String title;

    /**
     * Nested room object; it stays null unless assigned.
     */
    public RoomInfo room_info;

}
