/*
 * Unchecked error that carries the code and message from a failed response.
 */
package com.zalvolin.cdh.projectbase.network;

public class ApiException extends RuntimeException {

    public int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
