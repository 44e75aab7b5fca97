/*
 * Holds payment parameters, each a String: ali_charge on its own, then appId, partnerId, prepayId,
 * packageValue, nonceStr, timeStamp and sign. timeStamp stays text, so no numeric conversion
 * happens here.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class PayParamsInfo {

    /**
     * ali_charge
     */
    public String ali_charge;

    /**
     * timeStamp
     */
    public String timeStamp;

    /**
     * packageValue
     */
    public String packageValue;

    /**
     * partnerId
     */
    public String partnerId;

    /**
     * appId
     */
    public String appId;

    /**
     * nonceStr
     */
    public String nonceStr;

    /**
     * prepayId
     */
    public String prepayId;

    /**
     * sign
     */
    public String sign;
}
