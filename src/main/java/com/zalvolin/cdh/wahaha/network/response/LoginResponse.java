/*
 * Login reply: the UserInfo, unread message count, coin limits, two sets of share texts and links,
 * a qr_code string, sign-in and first-login flags, and VIP state. Each field is public and also
 * has a get and set pair; the pairs add no logic, so code may use either form and see the same
 * value.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.UserInfo;

/**
 * Property names derived from the accessors keep the underscores, for example getUnread_count
 * gives unread_count, so bean-property tools see the same names as the fields.
 */
public class LoginResponse {

    public int unread_count;//未读消息数量

    public int max_get_money;//最大获取金币数

    public int share_money;//分享获取金币数

    /**
     * First share set, title, content and url, kept apart from the catch_share set below.
     */
    public String share_title;

    public String share_content;

    public String share_url;

    public String qr_code;

    /**
     * Second share set, named for catches, parallel to share_title, share_content and share_url.
     */
    public String catch_share_title;

    public String catch_share_content;

    public String catch_share_url;

    public int is_sign;//是否签到

    public int is_first_login;//是否首次登录

    public int vip_type;//VIP类型

    /**
     * A double, unlike the int money values above, so its accessors use double as well.
     */
    public double vip_money;

    public int is_get_vip;//是否领取vip奖励

    /**
     * Null until assigned; getUser_info returns the same object, not a copy.
     */
    public UserInfo user_info;

    /**
     * Accessors from here down only read or assign the matching field; they validate nothing, so
     * any int is accepted and String setters also take null.
     */
    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getMax_get_money() {
        return max_get_money;
    }

    public void setMax_get_money(int max_get_money) {
        this.max_get_money = max_get_money;
    }

    public int getShare_money() {
        return share_money;
    }

    public void setShare_money(int share_money) {
        this.share_money = share_money;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getCatch_share_title() {
        return catch_share_title;
    }

    public void setCatch_share_title(String catch_share_title) {
        this.catch_share_title = catch_share_title;
    }

    public String getCatch_share_content() {
        return catch_share_content;
    }

    public void setCatch_share_content(String catch_share_content) {
        this.catch_share_content = catch_share_content;
    }

    public String getCatch_share_url() {
        return catch_share_url;
    }

    public void setCatch_share_url(String catch_share_url) {
        this.catch_share_url = catch_share_url;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(int is_first_login) {
        this.is_first_login = is_first_login;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public double getVip_money() {
        return vip_money;
    }

    public void setVip_money(double vip_money) {
        this.vip_money = vip_money;
    }

    public int getIs_get_vip() {
        return is_get_vip;
    }

    public void setIs_get_vip(int is_get_vip) {
        this.is_get_vip = is_get_vip;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
