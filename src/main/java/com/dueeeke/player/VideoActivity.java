/*
 * Plays the video whose address arrives in the "url" extra in a full-window VideoView with system
 * playback controls. The intent extras choose the screen orientation, whether the status bar is
 * hidden, and whether playback starts at once.
 */
package com.dueeeke.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 播放 url：direction 为 "landscape"/"1" 横屏，否则竖屏；autoplay、full 为 "1"/"true" 时自动播放、全屏
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String direction = intent.getStringExtra("direction");
        // Only the exact strings "landscape" or "1" lock landscape; anything else, including a
        // missing extra, locks portrait.
        setRequestedOrientation("landscape".equals(direction) || "1".equals(direction)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (on(intent.getStringExtra("full"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(intent.getStringExtra("url")));
        if (on(intent.getStringExtra("autoplay"))) {
            video.start();
        }
    }

    /**
     * Accepts only "1" or "true", case-sensitively; null, "0" or "True" count as off.
     */
    private static boolean on(String value) {
        return "1".equals(value) || "true".equals(value);
    }
}
