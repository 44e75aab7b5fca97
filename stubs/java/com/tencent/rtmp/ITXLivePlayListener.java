// Stand-in for Tencent LiteAV's ITXLivePlayListener (not served; needs native code and a stream server).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    // 2004: playback began (first frame shown)
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
