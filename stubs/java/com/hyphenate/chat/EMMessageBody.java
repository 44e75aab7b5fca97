// Stand-in for the Hyphenate IM SDK's EMMessageBody (needs native code and the IM server).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
