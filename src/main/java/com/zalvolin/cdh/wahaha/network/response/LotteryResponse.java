/*
 * Carries a single int, get_fee.
 */
package com.zalvolin.cdh.wahaha.network.response;

public class LotteryResponse {

    public int get_fee;
}
