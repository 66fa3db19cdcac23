package com.taltelin.mobile.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * A spinner with a message (and an optional title) shown as a dialog while work goes on. A dialog
 * that isn't cancelable also ignores the back key and touches outside it.
 */
public class ProgressDialogFragment extends AbstractDialogFragment {

    public static final String DIALOG_TAG = "ProgressDialog";

    private static final String EXTRA_TITLE_STRING = "TITLE_STRING";
    private static final String EXTRA_MESSAGE_STRING = "MESSAGE_STRING";
    private static final String EXTRA_CANCELABLE = "CANCELABLE";

    public static ProgressDialogFragment buildProgressDialogFragment(String message, boolean cancelable) {
        return buildProgressDialogFragment(null, message, cancelable);
    }

    public static ProgressDialogFragment buildProgressDialogFragment(String title, String message, boolean cancelable) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_TITLE_STRING, title);
        arguments.putString(EXTRA_MESSAGE_STRING, message);
        arguments.putBoolean(EXTRA_CANCELABLE, cancelable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        TaltelinContext taltelinContext =
                ((TaltelinContextProvider) requireContext().getApplicationContext()).getTaltelinContext();
        ProgressDialog dialog = new ProgressDialog(getActivity());
        String title = arguments.getString(EXTRA_TITLE_STRING);
        if (title != null) {
            dialog.setTitle(BannerizeHelper.bannerize(title, taltelinContext));
        }
        dialog.setMessage(BannerizeHelper.bannerize(arguments.getString(EXTRA_MESSAGE_STRING), taltelinContext));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        if (!arguments.getBoolean(EXTRA_CANCELABLE, true)) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((shown, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        return dialog;
    }
}
