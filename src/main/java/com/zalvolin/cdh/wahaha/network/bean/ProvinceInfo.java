/*
 * Top of the region tree: a province with its name and code and its cities, each city holding its
 * areas.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.util.List;

public class ProvinceInfo {

    /**
     * id
     */
    public int id;

    /**
     * province_name
     */
    public String province_name;

    /**
     * province_code
     */
    public String province_code;

    /**
     * Cities of this province; null until assigned.
     */
    public List<CityInfo> city_list;

}
