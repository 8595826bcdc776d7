package com.pritarex.main;

import android.app.Activity;

public class WelcomeAdActivity extends Activity {
}
