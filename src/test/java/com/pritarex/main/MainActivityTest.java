package com.pritarex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pritarex.Constants;
import com.pritarex.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsStartPageAndTracksKeyboard() {
        MainActivity activity = Pages.start();
        assertEquals(Constants.startUrl, Pages.lastJs(activity));
        InitData bridge = Pages.bridge(activity);
        assertEquals(0, bridge.getKeyBoardState());
        WindowInsetsCompat shown = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .setVisible(WindowInsetsCompat.Type.ime(), true).build();
        ViewCompat.dispatchApplyWindowInsets(Pages.web(activity), shown);
        assertEquals(1, bridge.getKeyBoardState());
    }

    @Test
    public void phoneDialsAfterPermission() {
        MainActivity activity = Pages.start();
        Pages.bridge(activity).phone("");
        Pages.idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Pages.bridge(activity).phone("10086");
        Pages.answerPermissions(activity, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }
}
