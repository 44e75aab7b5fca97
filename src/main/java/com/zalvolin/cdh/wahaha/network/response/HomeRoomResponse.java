/*
 * A list of HomeDollInfo entries with a flag string.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.HomeDollInfo;

import java.util.List;

public class HomeRoomResponse {

    public List<HomeDollInfo> list;

    public String flag;

}
