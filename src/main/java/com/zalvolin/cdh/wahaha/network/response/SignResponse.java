/*
 * Sign-in state: is_sign flag, money as a String, sign_count and the list of reward steps.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.SignInRewardInfo;

import java.util.List;

public class SignResponse {

    public int is_sign;

    public String money;

    public int sign_count;

    public List<SignInRewardInfo> sign_list;

}
