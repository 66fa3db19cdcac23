package com.taltelin.mobile.pharmacy.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * An alert with one or two buttons whose clicks go to its host, together with the data the
 * caller attached to the alert.
 */
public class SimpleAlertDialog {

    /** Receives the button clicks of the alert. */
    public interface SimpleAlertDialogHost {
        void alertButtonPositiveClick(DialogInterface dialogInterface, Bundle data);

        void alertButtonNegativeClick(DialogInterface dialogInterface, Bundle data);
    }

    public SimpleAlertDialogHost host;

    private Bundle data;

    public void setData(Bundle data) {
        this.data = data;
    }

    /**
     * An alert with one button; a title id that is no resource (0 or less) shows no title.
     */
    public AlertDialog buildOneButtonDialog(Context context, int titleResId, String message, int buttonResId) {
        return builder(context, titleResId, message)
                .setPositiveButton(buttonResId != 0 ? buttonResId : android.R.string.ok, positiveClick())
                .create();
    }

    /**
     * An alert with a positive and a negative button; a button id of 0 gives the button the
     * platform's "OK" or "Cancel".
     */
    public AlertDialog buildTwoButtonDialog(Context context, int titleResId, String message,
                                            int positiveButtonResId, int negativeButtonResId) {
        return builder(context, titleResId, message)
                .setPositiveButton(positiveButtonResId != 0 ? positiveButtonResId : android.R.string.ok, positiveClick())
                .setNegativeButton(negativeButtonResId != 0 ? negativeButtonResId : android.R.string.cancel,
                        (dialogInterface, which) -> {
                            if (host != null) {
                                host.alertButtonNegativeClick(dialogInterface, data);
                            }
                        })
                .create();
    }

    private AlertDialog.Builder builder(Context context, int titleResId, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (titleResId > 0) {
            builder.setTitle(titleResId);
        }
        return builder;
    }

    private DialogInterface.OnClickListener positiveClick() {
        return (dialogInterface, which) -> {
            if (host != null) {
                host.alertButtonPositiveClick(dialogInterface, data);
            }
        };
    }
}
