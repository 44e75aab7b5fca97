/*
 * Carries an integer type, an integer argument and any object as one message.
 */
package com.zalvolin.cdh.projectbase.entity;

public class MessageEvent {

    public int type;
    public int arg;
    public Object obj;

    public MessageEvent(int type, int arg, Object obj) {
        this.type = type;
        this.arg = arg;
        this.obj = obj;
    }
}
