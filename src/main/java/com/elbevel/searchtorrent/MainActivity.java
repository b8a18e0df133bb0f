/*
 * Shows the main layout and starts one donate screen per click. Each handler sends an explicit
 * Intent naming its own activity class, so every click pushes a new screen on top of this one. No
 * state is shared between the handlers. They only need the public void (View) signature so the
 * layout can reach them.
 */
package com.elbevel.searchtorrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elbevel.searchtorrent.donate_activity.bhim_qr_code;
import com.elbevel.searchtorrent.donate_activity.bitcoin_qr_code;
import com.elbevel.searchtorrent.donate_activity.paytm_qr_code;
import com.elbevel.searchtorrent.donate_activity.tez_qr_code;

/**
 * Main screen -> one button per donate screen, bound by the layout's onClick.
 */

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here before any of its buttons can call the handlers below.
        setContentView(R.layout.activity_main);
    }

    public void onClickBhim(View v) {
        startActivity(new Intent(this, bhim_qr_code.class));
    }

    public void onClickPaytm(View v) {
        startActivity(new Intent(this, paytm_qr_code.class));
    }

    public void onClickTez(View v) {
        startActivity(new Intent(this, tez_qr_code.class));
    }

    public void onClickBitcoin(View v) {
        startActivity(new Intent(this, bitcoin_qr_code.class));
    }
}
