/*
 * Three MedalInfo lists for recharge, play and catch, each paired with an AchievementInfo for the
 * same track.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.AchievementInfo;
import com.zalvolin.cdh.wahaha.network.bean.MedalInfo;

import java.util.List;

public class MedalListResponse {

    public List<MedalInfo> recharge_list;

    public List<MedalInfo> play_list;

    public List<MedalInfo> catch_list;

    public AchievementInfo recharge_medal;

    public AchievementInfo play_medal;

    public AchievementInfo catch_medal;

}
