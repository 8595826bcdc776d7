/*
 * Launches MainActivity with the package's launch intent and checks two things. It should load
 * Constants.startUrl. The bridge's keyboard state should follow the IME insets dispatched to the
 * WebView: 1 while the IME is visible with a bottom inset, and 0 again after empty insets.
 */
package com.pritarex.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pritarex.Constants;
import com.pritarex.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity and prints the page it loaded (the README's start command). */
    @Test
    public void launcherLoadsStartPageAndTracksKeyboard() {
        // The activity gets the package's launch intent, as a launcher start would deliver it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        WebView webView = Pages.web(activity);
        System.out.println("loaded: " + Pages.lastJs(activity));
        assertEquals(Constants.startUrl, Pages.lastJs(activity));
        InitData bridge = Pages.bridge(activity);
        assertEquals(0, bridge.getKeyBoardState());
        // A visible IME with a 300 px bottom inset stands for an open keyboard.
        WindowInsetsCompat shown = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .setVisible(WindowInsetsCompat.Type.ime(), true).build();
        ViewCompat.dispatchApplyWindowInsets(webView, shown);
        assertEquals(1, bridge.getKeyBoardState());
        // Default-built insets have no visible IME, so the state returns to 0.
        ViewCompat.dispatchApplyWindowInsets(webView, new WindowInsetsCompat.Builder().build());
        assertEquals(0, bridge.getKeyBoardState());
    }
}
