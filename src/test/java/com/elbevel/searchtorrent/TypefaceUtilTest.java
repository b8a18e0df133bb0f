/*
 * Checks TypefaceUtil through the static Typeface.MONOSPACE field. Creating the splash must
 * replace that instance, and overriding with a missing asset must leave the same instance in
 * place.
 */
package com.elbevel.searchtorrent;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceUtilTest {

    @Test
    public void splashOverridesMonospace() {
        Typeface before = Typeface.MONOSPACE;
        // Only the create step runs, so the splash must apply the override by then.
        Robolectric.buildActivity(SplashScreen.class).create();
        assertNotSame(before, Typeface.MONOSPACE);
    }

    @Test
    public void missingAssetLeavesFont() {
        Typeface before = Typeface.MONOSPACE;
        TypefaceUtil.overrideFont(RuntimeEnvironment.getApplication(), "MONOSPACE", "fonts/missing.ttf");
        assertSame(before, Typeface.MONOSPACE);
    }
}
