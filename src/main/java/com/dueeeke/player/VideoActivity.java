package com.dueeeke.player;

import android.app.Activity;

public class VideoActivity extends Activity {
}
