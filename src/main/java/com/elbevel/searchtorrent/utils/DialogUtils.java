/*
 * Builds an AlertDialog from resource ids, using the held activity as its context, and routes each
 * button to one method of a CallbackDialog. The dialog comes back from create() without being
 * shown, so callers must call show() themselves.
 */
package com.elbevel.searchtorrent.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Building dialogs -> title, message, icon and two buttons that hand the dialog to a callback.
 */

public class DialogUtils {
    private final Activity activity;

    public DialogUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every int argument is a resource id. A null callback only fails later, when a button is
     * clicked.
     */
    public Dialog buildDialogWarning(int title, int msg, int positive, int negative, int icon, final CallbackDialog callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(icon)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener receives a DialogInterface, and the cast lets the callback
                        // take a Dialog. AlertDialog buttons dismiss their dialog by default, so
                        // it is already closing when the callback runs.
                        callback.onPositiveClick((Dialog) dialog);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNegativeClick((Dialog) dialog);
                    }
                })
                .create();
    }
}
