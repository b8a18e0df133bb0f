/*
 * Robolectric tests that drive the donate flow through the real layouts. One clicks each "Donate
 * Via" button on the main screen and checks which activity it started. The other opens every
 * donate screen, checks its title and full brightness, and checks that each "Copy" button puts its
 * string resource on the clipboard and shows a toast. Both find buttons by their visible text, so
 * they depend on the labels holding those words and on layout order.
 */
package com.elbevel.searchtorrent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elbevel.searchtorrent.donate_activity.bhim_qr_code;
import com.elbevel.searchtorrent.donate_activity.bitcoin_qr_code;
import com.elbevel.searchtorrent.donate_activity.paytm_qr_code;
import com.elbevel.searchtorrent.donate_activity.tez_qr_code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    /** The views of the activity whose text holds the given words, in layout order. */
    private static ArrayList<View> withText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is case-insensitive and by containment, so any view whose text includes the
        // words counts, in the order the view tree is walked.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    @Test
    public void mainOpensEachDonateScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ArrayList<View> buttons = withText(main, "Donate Via");
        Class<?>[] screens = {bhim_qr_code.class, paytm_qr_code.class, tez_qr_code.class, bitcoin_qr_code.class};
        // Checking the count first makes a missing or extra match fail here, instead of pairing
        // buttons with the wrong screens below.
        assertEquals(screens.length, buttons.size());
        for (int i = 0; i < screens.length; i++) {
            buttons.get(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void everyCopyButtonCopiesItsString() {
        // Each row holds the activity class, the expected title, then one string resource per Copy
        // button in layout order. The third row has two, so its screen must show two Copy buttons.
        Object[][] screens = {
                {bhim_qr_code.class, "Donate Via BHIM UPI", R.string.bhi_upi},
                {paytm_qr_code.class, "Donate Via Paytm UPI", R.string.paytm_upi_address},
                {tez_qr_code.class, "Donate Via Tez UPI", R.string.tez_upi_address, R.string.tez_phone_no},
                {bitcoin_qr_code.class, "Bitcoin Wallet - BTC Address", R.string.btc_address},
        };
        // ShadowToast counts every toast shown during the test, so the expected total keeps
        // growing across screens instead of restarting.
        int toasts = 0;
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) screen[0]);
            assertEquals(screen[1], activity.getTitle().toString());
            // 1F means the screen forces full brightness, and a delta of 0F demands an exact
            // match.
            assertEquals(1F, activity.getWindow().getAttributes().screenBrightness, 0F);
            ArrayList<View> buttons = withText(activity, "Copy");
            // The resource ids follow the class and the title, so for example the third row gives
            // 4 - 2 = 2 buttons.
            assertEquals(screen.length - 2, buttons.size());
            for (int i = 2; i < screen.length; i++) {
                buttons.get(i - 2).performClick();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals(activity.getString((Integer) screen[i]), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                assertEquals(++toasts, ShadowToast.shownToastCount());
            }
        }
    }
}
