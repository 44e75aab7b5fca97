/*
 * Describes one game room: photos and name, status codes, point and money costs, join counts, its
 * players and devices, video level and type, IM group id, and token and key strings. BannerInfo,
 * HomeDollInfo and DollMachineResponse embed it.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * user_list is declared as ArrayList while device_list uses the List interface; both stay null
 * until assigned, so readers must check before iterating.
 */
public class RoomInfo {

    /**
     * id
     */
    public int id;

    /**
     * photo
     */
    public String photo;

    /**
     * room_name
     */
    public String room_name;

    /**
     * room_photo
     */
    public String room_photo;

    /**
     * create_time
     */
    public String create_time;

    /**
     * room_status
     */
    public int room_status;

    /**
     * need_point
     */
    public int need_point;

    /**
     * need_money
     */
    public int need_money;

    /**
     * exchange_money
     */
    public int exchange_money;

    /**
     * game_status
     */
    public int game_status;

    /**
     * user_list
     */
    public ArrayList<PlayerInfo> user_list;

    /**
     * today_join_count
     */
    public int today_join_count;

    /**
     * all_join_count
     */
    public int all_join_count;

    /**
     * doll_id
     */
    public String doll_id;

    /**
     * room_label
     */
    public String room_label;

    /**
     * device_id
     */
    public String device_id;

    /**
     * im_group_id
     */
    public String im_group_id;

    /**
     * room_model
     */
    public int room_model;

    /**
     * video_level
     */
    public int video_level;

    /**
     * video_type
     */
    public int video_type;

    /**
     * device_list
     */
    public List<DeviceInfo> device_list;

    /**
     * token
     */
    public String token;

    /**
     * key
     */
    public String key;

    /**
     * A single player kept apart from user_list; null until assigned. token and key above also
     * appear at the top level of DollMachineResponse.
     */
    public PlayerInfo cur_user;
}
