/*
 * One sign-in reward step: the dayCount it applies to, its money as a String, and status.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class SignInRewardInfo {

    /**
     * id
     */
    public int id;

    /**
     * dayCount
     */
    public int dayCount;

    /**
     * money
     */
    public String money;

    /**
     * status
     */
    public int status;
}
