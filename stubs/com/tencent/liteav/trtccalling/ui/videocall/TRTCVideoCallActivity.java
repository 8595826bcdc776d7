// Stand-in for the Tencent TRTC calling kit: a plain call screen.
package com.tencent.liteav.trtccalling.ui.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TRTCVideoCallActivity extends Activity {

    public interface CallInterface {
        void callStatus(Integer status);
    }

    public static CallInterface callInterface;

    public static class UserInfo implements Serializable {
        public String userId;
        public String userAvatar;
        public String userName;
    }

    public static void startCallSomeone(Context context, UserInfo self, List<UserInfo> callees) {
        start(context, TRTCVideoCallActivity.class, self, callees);
    }

    protected static void start(Context context, Class<?> screen, UserInfo self, List<UserInfo> callees) {
        context.startActivity(new Intent(context, screen).putExtra("self", self)
                .putExtra("callees", new ArrayList<>(callees)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView names = new TextView(this);
        names.setId(android.R.id.text1);
        for (UserInfo user : (List<UserInfo>) getIntent().getSerializableExtra("callees")) {
            names.append(user.userName + "\n");
        }
        Button hangUp = new Button(this);
        hangUp.setId(android.R.id.button1);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> {
            finish();
            report(0);
        });
        layout.addView(names);
        layout.addView(hangUp);
        setContentView(layout);
    }

    // 通话状态: 0 = 挂断
    protected void report(int status) {
        callInterface.callStatus(status);
    }
}
