// Stand-in for the Hyphenate IM SDK's EMValueCallBack (needs native code and the IM server).
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
