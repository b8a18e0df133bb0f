/*
 * Shows the activity_bhim_qr_code layout at full window brightness, and copies the text in
 * R.string.bhi_upi to the clipboard when its copy handler runs.
 */
package com.elbevel.searchtorrent.donate_activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.elbevel.searchtorrent.R;

@SuppressLint("Registered")
public class bhim_qr_code extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhim_qr_code);
        setTitle("Donate Via BHIM UPI");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full brightness for this window only; the system brightness setting is not
        // changed.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);    // Setting the brightness to full
    }
    /**
     * Has the public void shape with one View argument that an android:onClick attribute requires,
     * and v is not used. The toast appears before the copy, and the clip label repeats the toast
     * text while the clip data is the string resource.
     */
    public void onClickBhimUpiCopy(View v)
    {
        String text = getResources().getString(R.string.bhi_upi) ;
        Toast.makeText(getApplicationContext(), "BHIM UPI Copied", Toast.LENGTH_SHORT).show();
        android.content.ClipboardManager clipboard;
        clipboard = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("BHIM UPI Copied" , text);
        clipboard.setPrimaryClip(clip);
    }
}
