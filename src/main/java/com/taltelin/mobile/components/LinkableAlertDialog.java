package com.taltelin.mobile.components;

import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Builds an {@link AlertDialog} whose message has its web addresses, phone numbers and e-mail
 * addresses turned into links that open when tapped.
 */
public class LinkableAlertDialog {

    private final AlertDialog.Builder builder;

    public LinkableAlertDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Sets the dialog's message, with its links found.
     */
    public LinkableAlertDialog setMessage(CharSequence message) {
        SpannableString linkableMessage = new SpannableString(message == null ? "" : message);
        Linkify.addLinks(linkableMessage, Linkify.ALL);
        builder.setMessage(linkableMessage);
        return this;
    }

    /**
     * @return the dialog, whose message links respond to taps once it is shown.
     */
    public AlertDialog create() {
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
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
