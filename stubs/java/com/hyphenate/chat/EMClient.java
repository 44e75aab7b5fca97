// Stand-in for the Hyphenate IM SDK's EMClient (needs native code and the IM server): an in-process chat client.
// The clients logged in within this process stand for the server's online users: a room message reaches the
// message listeners of the other logged-in clients that joined that room. getInstance() is the app's client,
// whose login is kept in SharedPreferences; a test may make further clients with new EMClient().
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class EMClient {
    static final List<EMClient> online = new CopyOnWriteArrayList<>();

    private static final EMClient instance = new EMClient();

    final Set<String> rooms = new CopyOnWriteArraySet<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private SharedPreferences prefs;
    private boolean debug;
    String currentUser;

    public EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    // one init per app process: the client starts afresh from the login kept for this install
    public void init(Context context, EMOptions options) {
        online.remove(this);
        rooms.clear();
        connectionListeners.clear();
        chatManager.listeners.clear();
        prefs = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        if (currentUser != null) online.add(this);
    }

    public void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Callbacks run before login returns; Hyphenate logs in asynchronously and calls back on
     * another thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(102, "invalid password");
            return;
        }
        if (currentUser != null) {
            callback.onError(200, "User is already login");
            return;
        }
        for (EMClient other : online) {
            if (username.equals(other.currentUser)) {
                other.logout(false);
                for (EMConnectionListener l : other.connectionListeners) l.onDisconnected(206);
            }
        }
        currentUser = username;
        online.add(this);
        if (prefs != null) prefs.edit().putString("user", username).apply();
        if (debug) Log.d("EMClient", "login " + username);
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        online.remove(this);
        rooms.clear();
        currentUser = null;
        if (prefs != null) prefs.edit().remove("user").apply();
        return 0;
    }

    /**
     * The nickname is dropped; Hyphenate sends it to the server.
     */
    public boolean updateCurrentUserNick(String nickname) {
        return currentUser != null;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    boolean isDebug() {
        return debug;
    }
}
