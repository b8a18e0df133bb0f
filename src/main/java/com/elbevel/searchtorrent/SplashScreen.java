/*
 * Opens the app: on create it swaps the monospace typeface for an asset font, goes fullscreen and
 * starts the intro animations, and on each resume it checks connectivity. Online, a Timer starts
 * MainActivity 4000 ms later and finishes this screen. Offline, a warning dialog offers a retry,
 * which a Handler runs 4000 ms after the click by calling the same check again. The timer and
 * handler fields hold whichever delay is pending so that onPause can cancel it.
 */
package com.elbevel.searchtorrent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elbevel.searchtorrent.utils.CallbackDialog;
import com.elbevel.searchtorrent.utils.DialogUtils;
import com.elbevel.searchtorrent.utils.NetworkCheck;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handling animation, actions, requests -> display splash screen and process.
 */

public class SplashScreen extends AppCompatActivity {

    /**
     * Holds the Timer of the latest scheduled start; a new one is made for each schedule because a
     * cancelled Timer cannot accept more tasks.
     */
    private Timer timer;
    /**
     * Handler for the delayed retry; it stays null until the first retry, which is why onPause
     * checks it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the typeface swap is in place when the layout is inflated.
        TypefaceUtil.overrideFont(getApplicationContext(), "MONOSPACE", "fonts/DejaVuSansMono.ttf");
        setContentView(R.layout.splash_screen_activity);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startProcess();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending start is dropped on leaving; the next resume checks and schedules again.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startProcess() {
        // Offline, only the dialog is shown and nothing is scheduled; the start then happens only
        // through the dialog's retry or a later resume.
        if (!NetworkCheck.isConnect(this)) {
            dialogNoInternet();
        } else {
            startActivityMainDelay();
        }
    }

    /**
     * Start MainActivity with delay
     */

    private void startActivityMainDelay() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(intent);
                // finish() takes the splash off the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        };
        timer = new Timer();
        // The 4000 ms delay outlasts the intro animations, the longest of which ends at 2000 ms (a
        // 600 ms delay plus 1400 ms).
        timer.schedule(task, 4000);
    }

    /**
     * Dialog show when no internet connection
     */

    public void dialogNoInternet() {
        DialogUtils dialogUtils = new DialogUtils(SplashScreen.this);
        dialogUtils.buildDialogWarning(
                R.string.title_no_internet,
                R.string.msg_no_internet,
                R.string.TRY_AGAIN,
                R.string.CLOSE,
                R.drawable.img_no_internet,
                new CallbackDialog() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        // The dialog is dismissed before the retry is scheduled, so a retry that
                        // is still offline shows a fresh dialog instead of stacking on this one.
                        dialog.dismiss();
                        retryOpenApplication();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        // Close ends the splash without starting MainActivity.
                        finish();
                    }
                }).show();
    }

    private void retryOpenApplication() {
        // Each retry makes a new Handler and replaces the field, so onPause clears only the latest
        // retry's callbacks; the no-argument constructor ties it to the calling thread's Looper.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-enters the same check, so each retry either schedules the start or shows the
                // dialog again.
                startProcess();
            }
        }, 4000);
    }

    /**
     * Setup animation for logo and text
     */

    private void setAnimation() {
        // The welcome text shrinks from 5x to normal size on both axes while fading in, over 1200
        // ms after a 500 ms delay, so it settles at 1700 ms.
        ObjectAnimator welcomeScaleX = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "scaleX", 5F, 1F);
        welcomeScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        welcomeScaleX.setDuration(1200);
        ObjectAnimator welcomeScaleY = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "scaleY", 5F, 1F);
        welcomeScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        welcomeScaleY.setDuration(1200);
        ObjectAnimator welcomeAlpha = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "alpha", 0, 1F);
        welcomeAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        welcomeAlpha.setDuration(1200);
        AnimatorSet welcomeSet = new AnimatorSet();
        welcomeSet.play(welcomeScaleX).with(welcomeScaleY).with(welcomeAlpha);
        welcomeSet.setStartDelay(500);
        welcomeSet.start();

        // The company text runs the same effect from 3x, over 1400 ms after a 600 ms delay, ending
        // at 2000 ms, just after the welcome text.
        ObjectAnimator companyScaleX = ObjectAnimator.ofFloat(findViewById(R.id.company_text), "scaleX", 3F, 1F);
        companyScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        companyScaleX.setDuration(1400);
        ObjectAnimator companyScaleY = ObjectAnimator.ofFloat(findViewById(R.id.company_text), "scaleY", 3F, 1F);
        companyScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        companyScaleY.setDuration(1400);
        ObjectAnimator companyAlpha = ObjectAnimator.ofFloat(findViewById(R.id.company_text), "alpha", 0, 1F);
        companyAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        companyAlpha.setDuration(1400);
        AnimatorSet companySet = new AnimatorSet();
        companySet.play(companyScaleX).with(companyScaleY).with(companyAlpha);
        companySet.setStartDelay(600);
        companySet.start();

        // The logo is made fully opaque before the animation from R.anim.translate_top_to_center
        // moves it.
        findViewById(R.id.imagelogo).setAlpha(1f);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_top_to_center);
        findViewById(R.id.imagelogo).startAnimation(animation);
    }

}
