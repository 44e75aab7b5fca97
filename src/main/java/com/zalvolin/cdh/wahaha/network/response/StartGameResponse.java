/*
 * Holds a room game log id, a file_name and a token, all Strings.
 */
package com.zalvolin.cdh.wahaha.network.response;

public class StartGameResponse {

    public String room_game_log_id;

    public String file_name;

    public String token;

}
