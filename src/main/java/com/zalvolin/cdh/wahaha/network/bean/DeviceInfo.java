/*
 * Describes one device and its camera: ids, serial, stream address in rtmp_url, picture address in
 * pic_url, the owning room_id and place and camera_no numbers. RoomInfo.device_list holds a list
 * of these.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.io.Serializable;

/**
 * Serializable for Java object serialization. status and is_shared are Strings here, unlike the
 * int status in most sibling beans, so checks on them must use string equality rather than ==.
 */
public class DeviceInfo implements Serializable {

    /**
     * id
     */
    public int id;

    /**
     * device_id
     */
    public String device_id;

    /**
     * device_name
     */
    public String device_name;

    /**
     * device_serial
     */
    public String device_serial;

    /**
     * camera_id
     */
    public String camera_id;

    /**
     * camera_name
     */
    public String camera_name;

    /**
     * place
     */
    public int place;

    /**
     * camera_no
     */
    public int camera_no;

    /**
     * room_id
     */
    public int room_id;

    /**
     * rtmp_url
     */
    public String rtmp_url;

    /**
     * pic_url
     */
    public String pic_url;

    /**
     * status
     */
    public String status;

    /**
     * create_time
     */
    public String create_time;

    /**
     * is_shared
     */
    public String is_shared;
}
