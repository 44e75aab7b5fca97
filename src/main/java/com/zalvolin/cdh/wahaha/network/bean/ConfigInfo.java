/*
 * One configuration entry named by config_key, with a display name, icon, url and int status;
 * ConfigResponse carries a list of these.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class ConfigInfo {

    /**
     * id
     */
    public int id;

    /**
     * icon
     */
    public String icon;

    /**
     * config_key
     */
    public String config_key;

    /**
     * config_name
     */
    public String config_name;

    /**
     * url
     */
    public String url;

    /**
     * status
     */
    public int status;
}
