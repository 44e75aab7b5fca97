/*
 * Recharge offers, VIP cards and coin packages, plus the is_get_vip flag also found on
 * LoginResponse and VipRewardInfo.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.wahaha.network.bean.VipCardInfo;

import java.util.List;

public class RechargePkgResponse {

    public List<VipCardInfo> card_list;

    public List<RechargePkgInfo> recharge_list;

    public int is_get_vip;

}
