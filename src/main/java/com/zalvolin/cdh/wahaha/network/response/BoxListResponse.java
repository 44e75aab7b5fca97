/*
 * A page of BoxInfo entries with an all_count total.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.BoxInfo;

import java.util.List;

public class BoxListResponse {

    public int all_count;

    public List<BoxInfo> list;

}
