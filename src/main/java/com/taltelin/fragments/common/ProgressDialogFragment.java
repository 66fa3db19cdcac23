/*
 * Shows a spinner dialog whose message and back-key behavior come from the fragment's arguments
 * bundle. The static builders fill that bundle with either a message string or a string resource
 * id, plus an optional cancelable flag. onCreateDialog reads the bundle back when the framework
 * creates the dialog. showDialogInFragment and removeDialogFromFragment use the same DIALOG_TAG in
 * the host fragment's manager, so one finds what the other added. An optional dismiss listener is
 * forwarded from onDismiss.
 */
package com.taltelin.fragments.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.util.log.Log;

/**
 * Simple progress dialog fragment.
 *
 *
 */
public class ProgressDialogFragment extends AbstractDialogFragment {

    public static final String LOG_TAG = ProgressDialogFragment.class.getSimpleName();
    public static final String DIALOG_TAG = "ProgressDialog";

    private static final String EXTRA_MESSAGE = "MESSAGE";
    private static final String EXTRA_CANCELABLE = "CANCELABLE";
    private static final String EXTRA_MESSAGE_STRING = "MESSAGE_STRING";

    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the framework has
     * no listener until setOnDismissListener is called again.
     */
    private DialogInterface.OnDismissListener onDimissListener;

    /**
     * The message is a string resource id here, and the text is looked up later in onCreateDialog.
     */
    public static ProgressDialogFragment buildProgressDialogFragment(int message, boolean cancelable) {

        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_MESSAGE, message);
        arguments.putBoolean(EXTRA_CANCELABLE, cancelable);
        df.setArguments(arguments);

        return df;

    }

    /**
     * Stores no cancelable flag, so onCreateDialog treats the dialog as cancelable.
     */
    public static ProgressDialogFragment buildProgressDialogFragment(String message) {

        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_MESSAGE_STRING, message);
        df.setArguments(arguments);

        return df;

    }

    public static ProgressDialogFragment buildProgressDialogFragment(String message, boolean cancelable) {

        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_MESSAGE_STRING, message);
        arguments.putBoolean(EXTRA_CANCELABLE, cancelable);
        df.setArguments(arguments);

        return df;

    }

    /**  Builds a dialog for the given message resource with a dismiss listener.
     *
     * @param message resource id of the message to be displayed
     * @param onDimissListener Listener for the dismissal event
     * @return dialog fragment
     */
    public static ProgressDialogFragment buildProgressDialogFragment(int message,
            DialogInterface.OnDismissListener onDimissListener) {

        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_MESSAGE, message);
        df.setArguments(arguments);
        df.onDimissListener = onDimissListener;

        return df;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A message string takes precedence over a resource id. EXTRA_MESSAGE is read and resolved
        // only when the string key is absent, and every builder stores one of the two keys.
        String message = getArguments().getString(EXTRA_MESSAGE_STRING);

        if (message == null) {

            int messageId = getArguments().getInt(EXTRA_MESSAGE);
            message = getResources().getString(messageId);

        }

        // The resolved text is passed through BannerizeHelper together with the app context before
        // it is shown.
        String bannerizedMessage = BannerizeHelper.bannerize(message, getTaltelinContext());
        // Defaults to true when the builder stored no flag, as with the String-only and listener
        // builders.
        boolean cancelable = getArguments().getBoolean(EXTRA_CANCELABLE, true);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(bannerizedMessage);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // setCancelable is false for every dialog. The cancelable flag only decides whether the
        // outside-touch and back-key settings below are added.
        dialog.setCancelable(false);

        if (!cancelable) {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener (new DialogInterface.OnKeyListener() {
              @Override
              public boolean onKey(DialogInterface dialog, int keyNumber, KeyEvent event) {
                // Disable back button
                if (keyNumber == android.view.KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key so the dialog stays up. Other keys
                    // return false and get the default handling.
                    return true;
                }
                return false;
              }
            });
        }

        return dialog;

    }

    @Override
    public void showDialogInFragment(Fragment fragment) {
        this.show(fragment.getFragmentManager(), DIALOG_TAG);
    }

    /**
     * Removes the referenced dialog from the fragment manager if it is found.
     *
     * @param fragment The fragment containing the dialog to remove
     */
    public static void removeDialogFromFragment(Fragment fragment) {

        // The fragment's own manager is searched, before or after attachment, since that is the
        // manager showDialogInFragment adds the dialog to.
        FragmentManager fragmentManager = fragment.getFragmentManager();


        if (fragmentManager != null) {

            // The cast requires that whatever holds DIALOG_TAG in this manager is an
            // AbstractDialogFragment.
            AbstractDialogFragment dialog =
                    (AbstractDialogFragment) fragmentManager.findFragmentByTag(DIALOG_TAG);

            if (dialog != null) {

                if (dialog.isAdded() && !dialog.isRemoving()) {

                    // The dialog is added and not already being removed, so it is safe to dismiss it.
                    dialog.dismiss();
                }

            } else {
                Log.w(LOG_TAG, "No fragment found to remove.");
            }

        } else {

            Log.w(LOG_TAG, "No fragment manager found.");

        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (onDimissListener != null) {

            // The listener receives the fragment's dialog from getDialog, not the callback's own
            // argument.
            onDimissListener.onDismiss(getDialog());

        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDimissListener) {
        this.onDimissListener = onDimissListener;
    }

    @Override
    public String getAnalyticsPageName() {
        // Both analytics names are null for this dialog.
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }

}
