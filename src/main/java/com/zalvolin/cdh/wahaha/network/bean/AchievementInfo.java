/*
 * Holds a medal's name, its current icon and the count needed for the next level.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class AchievementInfo {

    /**
     * 勋章名称
     */
    public String medal_name;

    /**
     * 当前勋章图标
     */
    public String icon;

    /**
     * 下一级需要的数量
     */
    public int next_level_count;

}
