// Stand-in for the Ezviz SDK's BaseException (not served; needs native code and the camera cloud).
package com.videogo.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
