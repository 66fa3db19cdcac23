package com.taltelin.mobile.components;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

/**
 * Builds an {@link AlertDialog} whose message is read aloud in another form than it shows: a card
 * number or an address shown for the eye gets a spoken description for screen readers.
 */
public class AccessibleAlertDialog {

    private final AlertDialog.Builder builder;
    private CharSequence accessibleMessage;

    public AccessibleAlertDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Sets the message that the dialog shows and the text that screen readers speak for it.
     */
    public AccessibleAlertDialog setMessage(CharSequence message, CharSequence accessibleMessage) {
        builder.setMessage(message);
        this.accessibleMessage = accessibleMessage;
        return this;
    }

    /**
     * @return the dialog, whose message view takes the spoken description once it is shown.
     */
    public AlertDialog create() {
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null && accessibleMessage != null) {
                messageView.setContentDescription(accessibleMessage);
            }
        });
        return dialog;
    }

    /**
     * Creates the dialog and shows it.
     */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
