// Stand-in for the live-push page (camera preview pushed to a stream server): a plain screen showing both URLs.
package com.tencent.live;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LivePushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("pushUrl") + "\n" + getIntent().getStringExtra("pullInfoUrl"));
        setContentView(text);
    }
}
