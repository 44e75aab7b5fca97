/*
 * Holds one area's id and name, linked to its parent city through city_id.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class AreaInfo {

    /**
     * id
     */
    public int id;

    /**
     * area_name
     */
    public String area_name;

    /**
     * city_id
     */
	public int city_id;
}
