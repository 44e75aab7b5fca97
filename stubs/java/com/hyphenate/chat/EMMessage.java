// Stand-in for the Hyphenate IM SDK's EMMessage (needs native code and the IM server): a text message whose
// attributes keep the type they were set with.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    /**
     * Only Chat and ChatRoom exist here; the SDK's ChatType also has GroupChat.
     */
    public enum ChatType {Chat, ChatRoom}

    /**
     * Only TXT exists here; the SDK's Type also covers image, voice, video, location, file and
     * command messages.
     */
    public enum Type {TXT}

    private final Map<String, Object> attributes = new HashMap<>();
    private final Type type;
    private final EMMessageBody body;
    final String to;
    ChatType chatType = ChatType.Chat;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, int value) {
        attributes.put(attribute, value);
    }

    public int getIntAttribute(String attribute, int defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = attributes.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
