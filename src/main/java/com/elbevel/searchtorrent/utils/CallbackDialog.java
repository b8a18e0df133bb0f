/*
 * Two callbacks, each given the dialog whose button was clicked.
 */
package com.elbevel.searchtorrent.utils;

import android.app.Dialog;

/**
 * Button clicks of a dialog built by DialogUtils.
 */

public interface CallbackDialog {
    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
}
