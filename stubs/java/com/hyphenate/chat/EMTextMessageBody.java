// Stand-in for the Hyphenate IM SDK's EMTextMessageBody (needs native code and the IM server).
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
