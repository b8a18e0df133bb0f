/*
 * Asks ConnectivityManager for the active network. No active network counts as offline, and a
 * network that exists but is not yet connected also gives false.
 */
package com.elbevel.searchtorrent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checking network -> true when the device has an active, connected network.
 */

public class NetworkCheck {
    public static boolean isConnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
