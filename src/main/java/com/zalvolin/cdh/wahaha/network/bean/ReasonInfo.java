/*
 * One selectable reason: id, its text in word, and an int status.
 */
package com.zalvolin.cdh.wahaha.network.bean;

public class ReasonInfo {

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
