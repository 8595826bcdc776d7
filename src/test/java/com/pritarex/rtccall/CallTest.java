/*
 * Robolectric tests of calling, driven through the page bridge. Logging in and out starts and
 * stops CallService. A video or audio call to two callees shows a toast, starts the call screen
 * with the signed-in user and the callee list, and reports a hang-up to the web page as
 * JavaScript. Each test starts MainActivity through Pages and signs in as u1 before calling. The
 * audio test first refuses the permission prompt, and the call starts only once the microphone is
 * granted.
 */
package com.pritarex.rtccall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pritarex.Pages;
import com.pritarex.main.InitData;
import com.pritarex.main.MainActivity;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;
import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * Two callees in the JSON the page sends. The tests expect Bob's name in the toast, both names
     * on the call screen, and u1 added as a third entry in the profile's other data.
     */
    static final String USERS = "[{\"id\":\"u2\",\"avatar\":\"a2\",\"userName\":\"Bob\"},"
            + "{\"id\":\"u3\",\"avatar\":\"a3\",\"userName\":\"Ann\"}]";

    // utilcodex's toast shows its text in its own view
    static String toast() {
        // Reads the message view of the latest toast, so it throws if no toast has been shown at
        // all.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginStartsAndLogoutStopsCallService() {
        MainActivity activity = Pages.start();
        Pages.bridge(activity).loginWithUser("u1");
        assertEquals("u1", ProfileManager.getInstance().getUserId());
        // getNextStartedService takes the recorded start off the queue; the stop check below reads
        // the separate queue of stopped services.
        assertEquals(CallService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        Pages.bridge(activity).logout();
        // After logout the profile holds no user id.
        assertEquals(null, ProfileManager.getInstance().getUserId());
        assertEquals(CallService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoCallStartsScreenAndHangUpTellsPage() {
        MainActivity activity = Pages.start();
        InitData bridge = Pages.bridge(activity);
        bridge.loginWithUser("u1");
        // Both permissions are granted before the call, so no prompt has to be answered, unlike in
        // the audio test.
        Pages.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        bridge.videoCall(USERS);
        Pages.idle();
        assertEquals("视频呼叫:Bob...等人", toast());
        // The expected other data is USERS with {"id":"u1"} spliced in before the closing bracket:
        // ...Ann"}] becomes ...Ann"},{"id":"u1"}].
        assertEquals(USERS.replace("]", ",{\"id\":\"u1\"}]"), ProfileManager.getInstance().getOtherData());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("u1", ((TRTCVideoCallActivity.UserInfo) intent.getSerializableExtra("self")).userId);
        List<TRTCVideoCallActivity.UserInfo> callees = (List<TRTCVideoCallActivity.UserInfo>) intent.getSerializableExtra("callees");
        // Callees keep the page's order, so index 1 is Ann's entry, u3.
        assertEquals("u3", callees.get(1).userId);
        // The screen is built from the very intent MainActivity started, so it reads the extras
        // checked above; text1 lists each callee's name followed by a newline.
        Activity call = Robolectric.buildActivity(TRTCVideoCallActivity.class, intent).setup().get();
        assertEquals("Bob\nAnn\n", ((TextView) call.findViewById(android.R.id.text1)).getText().toString());
        // button1 hangs up, which must send videoCallStatus(0) back to MainActivity's page.
        call.findViewById(android.R.id.button1).performClick();
        assertEquals("javascript:videoCallStatus(0)", Pages.lastJs(activity));
    }

    @Test
    public void audioCallAsksForMicrophone() {
        MainActivity activity = Pages.start();
        InitData bridge = Pages.bridge(activity);
        bridge.loginWithUser("u1");
        bridge.audioCall(USERS);
        // Refusing the prompt must send configAuthSate(2,0) to the page.
        Pages.answerPermissions(activity, false);
        assertEquals("javascript:configAuthSate(2,0)", Pages.lastJs(activity));
        // Clears anything started by the refused attempt, so getNextStartedActivity below sees
        // only the second call.
        shadowOf(activity).clearNextStartedActivities();
        // The microphone alone is enough for an audio call.
        Pages.grant(Manifest.permission.RECORD_AUDIO);
        bridge.audioCall(USERS);
        Pages.idle();
        assertEquals("语音呼叫:Bob...等人", toast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TRTCAudioCallActivity.class.getName(), intent.getComponent().getClassName());
        Activity call = Robolectric.buildActivity(TRTCAudioCallActivity.class, intent).setup().get();
        call.findViewById(android.R.id.button1).performClick();
        assertEquals("javascript:audioCallStatus(0)", Pages.lastJs(activity));
    }
}
