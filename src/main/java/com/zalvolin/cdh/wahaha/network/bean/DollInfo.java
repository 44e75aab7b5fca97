/*
 * One doll the user holds, tied to a room and a game log entry, with its money and exchange
 * values, replay video_url, counts and status. DeliverDetailsResponse lists these as doll_list.
 */
package com.zalvolin.cdh.wahaha.network.bean;

/**
 * money and exchange_money are ints while exchange_point is a double, so mixing them in arithmetic
 * widens the result to double.
 */
public class DollInfo {

    /**
     * id
     */
    public int id;

    /**
     * room_id
     */
    public int room_id;

    /**
     * user_id
     */
    public int user_id;

    /**
     * room_game_log_id
     */
    public String room_game_log_id;

    /**
     * doll_type
     */
    public int doll_type;

    /**
     * room_name
     */
    public String room_name;

    /**
     * money
     */
    public int money;

    /**
     * exchange_money
     */
    public int exchange_money;

    /**
     * room_photo
     */
    public String room_photo;

    /**
     * count
     */
    public int count;

    /**
     * account
     */
    public String  account;

    /**
     * status
     */
    public int status;

    /**
     * video_url
     */
    public String video_url;

    /**
     * day_count
     */
    public int day_count;

    /**
     * exchange_type
     */
    public int exchange_type;

    /**
     * exchange_point
     */
    public double exchange_point;

    /**
     * create_time
     */
    public String create_time;

    /**
     * Unlike the other fields it has no doc comment and is a boolean; it starts false for every
     * new instance until something sets it.
     */
    public boolean isChecked;
}
