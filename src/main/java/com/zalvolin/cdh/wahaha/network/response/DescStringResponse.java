/*
 * Wraps one text field, content, and nothing else.
 */
package com.zalvolin.cdh.wahaha.network.response;

public class DescStringResponse {

    public String content;
}
