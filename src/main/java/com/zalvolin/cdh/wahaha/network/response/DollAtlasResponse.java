/*
 * A list of HomeDollInfo entries with two counts, catch_count and all_count.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.HomeDollInfo;

import java.util.List;

public class DollAtlasResponse {

    public int catch_count;

    public int all_count;

    public List<HomeDollInfo> list;

}
