// Stand-in for Tencent LiteAV's TXCloudVideoView (not served; needs native code and a stream server): the view a
// TXLivePlayer renders its plain picture into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        setBackground(null);
    }
}
