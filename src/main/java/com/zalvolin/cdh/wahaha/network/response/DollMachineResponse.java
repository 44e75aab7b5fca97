/*
 * A list of rooms plus token and key strings, names that RoomInfo also carries.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;

import java.util.List;

public class DollMachineResponse {

    public String token;

    public String key;

    public List<RoomInfo> room_list;

}
