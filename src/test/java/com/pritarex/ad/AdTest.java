/*
 * Exercises the ad calls the page makes through the bridge; each ad appears as a dialog that the
 * test closes with its negative button. Results are read from the last javascript: URL:
 * adRewardResult with 0, 1 or -1, and adInterstitialResult(1). The open-ad test follows the intent
 * MainActivity starts into WelcomeAdActivity and expects that activity to finish once its dialog
 * is closed.
 */
package com.pritarex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pritarex.Pages;
import com.pritarex.main.MainActivity;
import com.pritarex.main.WelcomeAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Closes the ad as a user would, by pressing the negative button of the newest dialog, then
     * idles so the close callback reaches the page; the test fails if no dialog is showing.
     */
    private static void close() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Pages.idle();
    }

    @Test
    public void rewardOnlyWhenWatchedToTheEnd() {
        MainActivity activity = Pages.start();
        Pages.bridge(activity).loadFNADRewardAd();
        Pages.idle();
        // Moves the main looper clock five seconds ahead so timed work in the ad runs; the page is
        // expected to have received adRewardResult(0) by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("javascript:adRewardResult(0)", Pages.lastJs(activity));
        close();
        // Closing the dialog after those five seconds leaves the answer at 0.
        assertEquals("javascript:adRewardResult(0)", Pages.lastJs(activity));
        Pages.bridge(activity).loadFNADRewardAd();
        Pages.idle();
        // The second ad is closed with no clock advance, and for this case the test expects 1.
        close();
        assertEquals("javascript:adRewardResult(1)", Pages.lastJs(activity));
    }

    @Test
    public void offlineReportsError() {
        MainActivity activity = Pages.start();
        // A null active network makes the app treat the device as offline; the test expects -1 and
        // no dialog at all.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Pages.bridge(activity).loadFNADRewardAd();
        assertEquals("javascript:adRewardResult(-1)", Pages.lastJs(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialClosed() {
        MainActivity activity = Pages.start();
        Pages.bridge(activity).loadInterstitialAd();
        Pages.idle();
        close();
        assertEquals("javascript:adInterstitialResult(1)", Pages.lastJs(activity));
    }

    @Test
    public void openAdShowsWelcomeAd() {
        // These permissions are granted before the activity starts, so no permission dialog comes
        // before the welcome ad.
        Pages.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Pages.start();
        Pages.bridge(activity).openAd();
        Pages.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeAdActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the welcome activity from the exact intent MainActivity fired, so any extras it
        // carries arrive.
        WelcomeAdActivity welcome = Robolectric.buildActivity(WelcomeAdActivity.class, intent).setup().get();
        Pages.idle();
        close();
        assertTrue(welcome.isFinishing());
    }
}
