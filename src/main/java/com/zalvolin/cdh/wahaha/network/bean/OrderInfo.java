/*
 * One delivery order: order number, recipient and phone, remarks, province and address, shipping
 * fee, express company, tracking number and remarks, goods name, linked game log, status and room
 * display fields.
 */
package com.zalvolin.cdh.wahaha.network.bean;

/**
 * id, province_id and game_log_id are Strings here, whereas AddrInfo keeps province_id as an int;
 * yun_fee is a double, matching DeliverDetailsResponse.yun_fee.
 */
public class OrderInfo {

    /**
     * id
     */
    public String id;

    /**
     * order_no
     */
    public String order_no;

    /**
     * user_name
     */
    public String user_name;

    /**
     * mobile
     */
    public String mobile;

    /**
     * remarks
     */
    public String remarks;

    /**
     * province_id
     */
    public String province_id;

    /**
     * address
     */
    public String address;

    /**
     * yun_fee
     */
    public double yun_fee;

    /**
     * express_company
     */
    public String express_company;

    /**
     * express_no
     */
    public String express_no;

    /**
     * express_remarks
     */
    public String express_remarks;

    /**
     * order_goodsname
     */
    public String order_goodsname;

    /**
     * game_log_id
     */
    public String game_log_id;

    /**
     * create_time
     */
    public String create_time;

    /**
     * status
     */
    public int status;

    /**
     * room_photo
     */
    public String room_photo;

    /**
     * room_name
     */
    public String room_name;

    /**
     * all_count
     */
    public int all_count;

}
