// Stand-in for the Hyphenate IM SDK's EMChatRoom (needs native code and the IM server): a joined room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
