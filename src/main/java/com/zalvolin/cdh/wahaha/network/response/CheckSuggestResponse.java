/*
 * Carries a single int status code and nothing else.
 */
package com.zalvolin.cdh.wahaha.network.response;

public class CheckSuggestResponse {

    public int status;
}
