/*
 * A room status update: type and game_result codes, loopTime, room_model, point and money costs,
 * and the PlayerInfo involved.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.PlayerInfo;

public class RoomStatusResponse {

    public int type;

    public int game_result;

    public int loopTime;

    public int room_model;

    public int need_point;

    public int room_money;

    public PlayerInfo userInfo;

}
