/*
 * A page of PointLogInfo entries plus a point value as a double.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.PointLogInfo;

import java.util.List;

public class PointLogResponse {

    public List<PointLogInfo> list;

    public double point;

}
