/*
 * A list of ConfigInfo entries plus one top-level url string.
 */
package com.zalvolin.cdh.wahaha.network.response;

import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;

import java.util.List;

public class ConfigResponse {

    public String url;

    public List<ConfigInfo> list;

}
