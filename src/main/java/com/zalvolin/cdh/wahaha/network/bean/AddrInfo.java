/*
 * Carries one postal address record: recipient name and phone, province, city and area ids,
 * free-text address, area name, an is_default int flag and the owning user_id.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can go through Java object serialization. is_default is an
 * int, not a boolean, so callers compare it with a number.
 */
public class AddrInfo implements Serializable {

    /**
     * id
     */
    public int id;

    /**
     * user_name
     */
    public String user_name;

    /**
     * mobile
     */
    public String mobile;

    /**
     * province_id
     */
    public int province_id;

    /**
     * city_id
     */
    public int city_id;

    /**
     * area_id
     */
    public int area_id;

    /**
     * address
     */
    public String address;

    /**
     * area_name
     */
    public String area_name;

    /**
     * is_default
     */
    public int is_default;

    /**
     * user_id
     */
    public int user_id;

    /**
     * create_time
     */
    public String create_time;
}
