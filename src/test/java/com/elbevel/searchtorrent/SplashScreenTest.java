/*
 * Robolectric tests for the splash's connectivity gate, with the main looper advanced by hand
 * through idleFor. The shared ConnectivityManager starts online. A test goes offline by setting a
 * null active network, which makes the splash show its no-internet dialog. The tests require four
 * things. Online opens MainActivity and finishes. Closing the dialog finishes without starting
 * anything. Try Again rechecks after four seconds. A recheck that falls due while paused still
 * yields exactly one start.
 */
package com.elbevel.searchtorrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    /** Runs the main looper beside the real clock until the activity starts another, or 8 s pass. */
    static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        // Each round moves the looper clock 100 ms and also sleeps 100 ms of real time, so delays
        // on either clock elapse. After 80 rounds, or 8 s, null is returned.
        for (int i = 0; i < 80 && next == null; i++) {
            idle(100);
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock and runs whatever falls due, and idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a button of the latest dialog, which hands the click on through the main looper, and returns the dialog. */
    private static AlertDialog click(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // Runs the posted click so the callback has finished before the caller asserts.
        idle(0);
        return dialog;
    }

    @Test
    public void onlineOpensMainAndFinishes() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(MainActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogCloseEndsSplash() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title sits in the appcompat alertTitle view, not in a framework id.
        assertEquals(splash.getString(R.string.title_no_internet), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(splash.getString(R.string.msg_no_internet), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Closing must finish without any screen being started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tryAgainChecksAfterFourSeconds() throws Exception {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AlertDialog first = click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.isShowing());
        // At 3.9 s no new dialog exists yet. At 4.0 s the recheck runs, still offline, and shows a
        // fresh dialog.
        idle(3900);
        assertSame(first, ShadowDialog.getLatestDialog());
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, Try Again dismisses the second dialog. The recheck 4 s later finds the
        // network and starts MainActivity.
        assertFalse(click(AlertDialog.BUTTON_POSITIVE).isShowing());
        idle(4000);
        assertEquals(MainActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void leavingDropsPendingStarts() throws Exception {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        click(AlertDialog.BUTTON_POSITIVE);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing before the 4 s recheck makes it come due while the activity is paused.
        controller.pause();
        idle(4000);
        // Two resumes with a pause between them must still produce one start.
        controller.resume().pause().resume();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(controller.get()).getComponent().getClassName());
        // Another half second gives any duplicate start time to appear, and none may.
        Thread.sleep(500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
