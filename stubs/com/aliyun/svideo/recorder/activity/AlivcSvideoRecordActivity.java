// Stand-in for the Aliyun short video recorder: a plain screen that records to a file.
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

public class AlivcSvideoRecordActivity extends Activity {

    public interface RecordFinishActivityListener {
        void recordDidFinish(String filepath, Activity recordActivity, Activity liveActivity);
    }

    public static RecordFinishActivityListener sFinishListener;

    public static void startRecord(Context context, AlivcRecordInputParam param) {
    }
}
