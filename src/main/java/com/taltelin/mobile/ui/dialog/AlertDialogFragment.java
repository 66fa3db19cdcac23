package com.taltelin.mobile.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * An alert with a message, an OK button and optionally a title and a cancel button, built with
 * {@link #alertDialogFragment(String, String)}. A listener hears which button was pressed,
 * together with the request code it was given. Links in the message open when tapped.
 */
public class AlertDialogFragment extends AbstractDialogFragment {
    public static final String DIALOG_TAG_NO_LISTENER = "AlertDialogNoListener";
    public static final String DIALOG_TAG_WITH_LISTENER = "AlertDialogWithListener";

    private static final String EXTRA_MESSAGE_STRING = "MESSAGE_STRING";
    private static final String EXTRA_OK_STRING = "OK_STRING";
    private static final String EXTRA_CANCEL_STRING = "CANCEL_STRING";
    private static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
    private static final String EXTRA_TITLE = "TITLE";

    private AlertDialogClickListener listener;
    private int requestCode;

    /**
     * Hears a button press: the request code the dialog was built with and the
     * {@link DialogInterface} constant of the button.
     */
    public interface AlertDialogClickListener {
        void onClick(int requestId, int button);
    }

    @NonNull
    public static Builder alertDialogFragment(@NonNull String okButtonText, @NonNull String bodyText) {
        return new Builder(okButtonText, bodyText);
    }

    /**
     * Builds an {@link AlertDialogFragment}.
     */
    public static class Builder {
        private final String okButtonText;
        private final String bodyText;
        private String cancelButtonText;
        private String title;
        private AlertDialogClickListener clickListener;
        private int requestCode;
        private boolean cancelable = true;

        private Builder(String okButtonText, String bodyText) {
            this.okButtonText = okButtonText;
            this.bodyText = bodyText;
        }

        public Builder withCancelButton(@NonNull String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public Builder withClickListener(@Nullable AlertDialogClickListener listener, int requestCode) {
            this.clickListener = listener;
            this.requestCode = requestCode;
            return this;
        }

        public Builder withTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder withCancelable(boolean isCancelable) {
            this.cancelable = isCancelable;
            return this;
        }

        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_MESSAGE_STRING, bodyText);
            args.putString(EXTRA_OK_STRING, okButtonText);
            args.putInt(EXTRA_REQUEST_CODE, requestCode);
            if (!TextUtils.isEmpty(cancelButtonText)) {
                args.putString(EXTRA_CANCEL_STRING, cancelButtonText);
            }
            if (!TextUtils.isEmpty(title)) {
                args.putString(EXTRA_TITLE, title);
            }
            fragment.setOnClickListener(clickListener);
            fragment.setCancelable(cancelable);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        requestCode = savedInstanceState != null
                ? savedInstanceState.getInt(EXTRA_REQUEST_CODE) : args.getInt(EXTRA_REQUEST_CODE, 0);
        DialogInterface.OnClickListener buttonListener = (dialog, id) -> {
            if (listener != null) {
                listener.onClick(requestCode, id);
            }
        };
        SpannableString message = new SpannableString(TextUtils.isEmpty(args.getString(EXTRA_MESSAGE_STRING))
                ? "" : args.getString(EXTRA_MESSAGE_STRING));
        Linkify.addLinks(message, Linkify.ALL);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(args.getString(EXTRA_OK_STRING), buttonListener);
        if (args.containsKey(EXTRA_CANCEL_STRING)) {
            builder.setNegativeButton(args.getString(EXTRA_CANCEL_STRING), buttonListener);
        }
        if (args.containsKey(EXTRA_TITLE)) {
            builder.setTitle(args.getString(EXTRA_TITLE));
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_REQUEST_CODE, requestCode);
    }

    public void setOnClickListener(AlertDialogClickListener listener) {
        this.listener = listener;
    }
}
