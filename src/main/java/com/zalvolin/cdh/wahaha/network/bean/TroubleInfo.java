/*
 * Same shape as ReasonInfo: id, text in word, and an int status.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class TroubleInfo {

    /**
     * id
     */
    public int id;

    /**
     * word
     */
    public String word;

    /**
     * status
     */
    public int status;
}
