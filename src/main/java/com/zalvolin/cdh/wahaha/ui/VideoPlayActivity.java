/*
 * Plays the video whose address comes in the "url" intent extra, under a top bar titled by the
 * "title" extra. An empty or absent url shows a toast and returns before the VideoView is looked
 * up, so the screen stays open with nothing playing.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;

public class VideoPlayActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initTopBar(getIntent().getStringExtra("title"));

        String url = getIntent().getStringExtra("url");
        //未上传录像的游戏没有video_url
        if (TextUtils.isEmpty(url)) {
            T.showShort("暂无录像");
            return;
        }
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
