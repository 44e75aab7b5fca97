/*
 * One game round record: player, room, result code, cost, exchange values, replay video_url, and
 * is_exchange and is_appeal int flags.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.io.Serializable;

/**
 * Serializable for Java object serialization. exchange_money is a double here while DollInfo,
 * HomeDollInfo and RoomInfo declare it as int, so copying it into those needs an explicit cast
 * that drops any fraction.
 */
public class GameRecordInfo implements Serializable {

    /**
     * id
     */
    public int id;

    /**
     * user_id
     */
    public int user_id;

    /**
     * room_id
     */
    public int room_id;

    /**
     * room_name
     */
    public String room_name;

    /**
     * game_result
     */
    public int game_result;

    /**
     * money
     */
    public int money;

    /**
     * room_photo
     */
    public String room_photo;

    /**
     * status
     */
    public int status;

    /**
     * nick_name
     */
    public String nick_name;

    /**
     * day_count
     */
    public int day_count;

    /**
     * exchange_point
     */
    public double exchange_point;

    /**
     * exchange_money
     */
    public double exchange_money;

    /**
     * video_url
     */
    public String video_url;

    /**
     * user_photo
     */
    public String user_photo;

    /**
     * is_exchange
     */
    public int is_exchange;

    /**
     * is_appeal
     */
    public int is_appeal;

    /**
     * account
     */
    public String account;

    /**
     * create_time
     */
    public String create_time;
}
