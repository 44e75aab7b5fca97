/*
 * Delivery details: shipping fee and its type code, an item count limit, the user's money and the
 * dolls to ship.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.DollInfo;

import java.util.List;

public class DeliverDetailsResponse {

    public int yun_fee_type;//运费类型

    public double yun_fee;

    public int count_limit;//数量上限

    public double user_money;

    public List<DollInfo> doll_list;

}
