// Stand-in for the Hyphenate IM SDK's EMConnectionListener (needs native code and the IM server).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    // 206: the same user logged in on another client
    void onDisconnected(int error);
}
