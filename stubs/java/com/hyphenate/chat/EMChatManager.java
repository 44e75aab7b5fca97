// Stand-in for the Hyphenate IM SDK's EMChatManager (needs native code and the IM server): messages of the
// in-process chat (see EMClient) go to the other logged-in clients in the room, or to the client of the user.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run here on the sender's thread; Hyphenate delivers on a background thread.
     */
    public void sendMessage(EMMessage message) {
        boolean room = message.chatType == EMMessage.ChatType.ChatRoom;
        if (client.currentUser == null || (room && !client.rooms.contains(message.to))) return;
        if (client.isDebug()) Log.d("EMClient", client.currentUser + " -> " + message.to);
        for (EMClient other : EMClient.online) {
            if (other != client && (room ? other.rooms.contains(message.to) : other.currentUser.equals(message.to))) {
                for (EMMessageListener l : other.chatManager().listeners) {
                    List<EMMessage> messages = new ArrayList<>();
                    messages.add(message);
                    l.onMessageReceived(messages);
                }
            }
        }
    }
}
