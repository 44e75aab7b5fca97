// Stand-in for the Hyphenate IM SDK's EMOptions (needs native code and the IM server): the defaults only.
package com.hyphenate.chat;

public class EMOptions {
}
