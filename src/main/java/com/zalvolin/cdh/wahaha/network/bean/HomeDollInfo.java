/*
 * One doll as shown in listings: name, photo and flag, point and money prices, free, game, catch
 * and room counts, like and unlike counts and a nested RoomInfo. HomeRoomResponse and
 * DollAtlasResponse hold lists of these.
 */
package com.zalvolin.cdh.wahaha.network.bean;

/**
 * room_id_list and room_status_list are single Strings, not lists, so any per-room values have to
 * be split out by whoever reads them.
 */
public class HomeDollInfo {

    /**
     * id
     */
    public int id;

    /**
     * doll_name
     */
    public String doll_name;

    /**
     * doll_photo
     */
    public String doll_photo;

    /**
     * doll_flag
     */
    public String doll_flag;

    /**
     * create_time
     */
    public String create_time;

    /**
     * free_count
     */
    public int free_count;

    /**
     * need_point
     */
    public int need_point;

    /**
     * exchange_money
     */
    public int exchange_money;

    /**
     * need_money
     */
    public int need_money;

    /**
     * status
     */
    public int status;

    /**
     * room_id_list
     */
    public String room_id_list;

    /**
     * room_status_list
     */
    public String room_status_list;

    /**
     * is_single
     */
    public int is_single;

    /**
     * get_count
     */
    public int get_count;

    /**
     * game_count
     */
    public int game_count;

    /**
     * weihu_count
     */
    public int weihu_count;

    /**
     * room_count
     */
    public int room_count;

    /**
     * like_count
     */
    public int like_count;

    /**
     * unlike_count
     */
    public int unlike_count;

    /**
     * Same name and int type as RoomInfo.room_model and RoomStatusResponse.room_model, but without
     * a doc comment.
     */
    public int room_model;

    /**
     * Nested room object; null until assigned.
     */
    public RoomInfo room_info;
}
