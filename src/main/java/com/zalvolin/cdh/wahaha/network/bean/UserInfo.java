/*
 * A user account: identity, profile, bound login type and id, point and money balances, play and
 * catch counts, parent_id, status, creation ip and share_code.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * Serializable for Java object serialization, and annotated for the xUtils database layer.
 */
public class UserInfo implements Serializable {

    /**
     * The key xUtils uses for this class, kept apart from the server id field below, so the two
     * values need not match.
     */
    @Id
    public int _id;

    /**
     * id
     */
    public int id;

    /**
     * account
     */
    public String account;

    /**
     * mobile
     */
    public String mobile;

    /**
     * nick_name
     */
    public String nick_name;

    /**
     * user_photo
     */
    public String user_photo;

    /**
     * sex
     */
    public int sex;

    /**
     * create_time
     */
    public String create_time;

    /**
     * login_time
     */
    public String login_time;

    /**
     * band_type
     */
    public int band_type;

    /**
     * band_id
     */
    public String band_id;

    /**
     * point
     */
    public int point;

    /**
     * money
     */
    public int money;

    /**
     * play_count
     */
    public int play_count;

    /**
     * catch_count
     */
    public int catch_count;

    /**
     * parent_id
     */
    public int parent_id;

    /**
     * status
     */
    public int status;

    /**
     * create_ip
     */
    public String create_ip;

    /**
     * share_code
     */
    public String share_code;
}
