/*
 * A user's profile plus one MedalInfo for each of the recharge, play and catch tracks.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.MedalInfo;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;

public class PersonalInfoResponse {

    public UserInfo user_info;

    public MedalInfo recharge_medal;

    public MedalInfo play_medal;

    public MedalInfo catch_medal;

}
