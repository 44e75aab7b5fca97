/*
 * One winning log entry: player account, nickname and photo, room, cost, result code, appeal flag
 * and replay video_url.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.io.Serializable;

/**
 * Serializable for Java object serialization. Every field here also exists with the same type in
 * GameRecordInfo, which adds status, day count and the exchange fields.
 */
public class WinLogInfo implements Serializable {

    /**
     * id
     */
    public int id;

    /**
     * user_id
     */
    public int user_id;

    /**
     * account
     */
    public String account;

    /**
     * nick_name
     */
    public String nick_name;

    /**
     * room_id
     */
    public int room_id;

    /**
     * room_name
     */
    public String room_name;

    /**
     * money
     */
    public int money;

    /**
     * room_photo
     */
    public String room_photo;

    /**
     * game_result
     */
    public int game_result;

    /**
     * is_appeal
     */
    public int is_appeal;

    /**
     * user_photo
     */
    public String user_photo;

    /**
     * video_url
     */
    public String video_url;

    /**
     * create_time
     */
    public String create_time;
}
