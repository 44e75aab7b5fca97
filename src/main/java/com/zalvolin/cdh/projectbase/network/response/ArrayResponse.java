/*
 * Response envelope with a status code, a message and a list of data items.
 */
package com.zalvolin.cdh.projectbase.network.response;

import java.util.List;

public class ArrayResponse<T> {

    public int code;
    public String msg;
    public List<T> data;
}
