// Stand-in for the Aliyun short video recorder: a plain screen that records camera video with sound to a file.
package com.aliyun.svideo.recorder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

import java.io.File;

public class AlivcSvideoRecordActivity extends Activity {

    public interface RecordFinishActivityListener {
        void recordDidFinish(String filepath, Activity recordActivity, Activity liveActivity);
    }

    public static RecordFinishActivityListener sFinishListener;
    private MediaRecorder mRecorder;

    /**
     * param is ignored here, so every recording is 640x480 and saved to record.mp4; the Aliyun
     * recorder takes its settings from this parameter.
     */
    public static void startRecord(Context context, AlivcRecordInputParam param) {
        context.startActivity(new Intent(context, AlivcSvideoRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        }
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        Button button = new Button(this);
        button.setText("录制");
        addContentView(button, new ViewGroup.LayoutParams(-2, -2));
        String path = new File(getExternalCacheDir(), "record.mp4").getPath();
        //点一次开始录制，再点完成；这一个页面既是录制页也是交回结果的页面
        button.setOnClickListener(v -> {
            try {
                if (mRecorder == null) {
                    mRecorder = new MediaRecorder();
                    mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mRecorder.setVideoSize(640, 480);
                    mRecorder.setOutputFile(path);
                    mRecorder.setPreviewDisplay(preview.getHolder().getSurface());
                    mRecorder.prepare();
                    mRecorder.start();
                    button.setText("完成");
                } else {
                    mRecorder.stop();
                    sFinishListener.recordDidFinish(path, this, this);
                }
            } catch (Exception e) {
                Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecorder != null) {
            mRecorder.release();
        }
    }
}
