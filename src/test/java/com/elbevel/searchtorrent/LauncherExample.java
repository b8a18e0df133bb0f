/*
 * Reuses SplashScreenTest.waitForNextActivity to wait for the handover. If the splash does not
 * start another screen within that helper's limit, next is null and start(next) throws on
 * getComponent(). NATIVE graphics mode makes draw() put real pixels into the bitmap.
 */
package com.elbevel.searchtorrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, no test: does what a phone's launcher does. Starts the manifest's launcher activity, runs the main
 * looper beside the real clock until it opens the next screen, starts that one, and writes a PNG of each under
 * target/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherExample {

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and makes the window visible, so the decor
        // view is laid out before screenshot reads its size.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void screenshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. An unmeasured view would be zero by zero,
        // and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = SplashScreenTest.waitForNextActivity(splash);
        // The splash is drawn after the wait, so the picture shows it as it was at handover.
        screenshot(splash);
        screenshot(start(next));
    }
}
