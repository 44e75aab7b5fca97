/*
 * Holds one city with its parent province_id and its areas, the middle level of the province, city
 * and area tree.
 */
package com.zalvolin.cdh.wahaha.network.bean;

import java.util.List;

public class CityInfo {

    /**
     * id
     */
    public int id;

    /**
     * city_name
     */
    public String city_name;

    /**
     * province_id
     */
    public int province_id;

    /**
     * Child areas of this city; null until assigned.
     */
    public List<AreaInfo> area_list;

}
