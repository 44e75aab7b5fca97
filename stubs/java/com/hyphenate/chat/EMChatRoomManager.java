// Stand-in for the Hyphenate IM SDK's EMChatRoomManager (needs native code and the IM server): joining and
// leaving rooms of the in-process chat (see EMClient).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Any non-empty id joins; Hyphenate rejects unknown rooms.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(201, "User is not logged in");
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(700, "invalid chat room id");
            return;
        }
        client.rooms.add(roomId);
        callback.onSuccess(new EMChatRoom(roomId));
    }

    public void leaveChatRoom(String roomId) {
        client.rooms.remove(roomId);
    }
}
