/*
 * Builds and shows the checkout's one-button alert. createAlertDialog uses the generic login error
 * text for any body or title that is null or empty. It makes the dialog non-cancelable and hands
 * the caller's listener and request code to the builder. showAlertDialog builds the dialog the
 * same way and shows it under the tag "AlertDialogWithListener".
 */
package com.taltelin.mobile.checkout.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;

import org.apache.commons.lang3.StringUtils;

public class CheckoutAlertDialog {

    /**
     * Values callers may pass as requestCode; each is given to withClickListener together with the
     * listener, and nothing in this class reads them.
     */
    public static final int REQUEST_CODE_GO_TO_CART = 1;
    public static final int REQUEST_CODE_GO_TO_ORDER_METHOD = 2;
    public static final int REQUEST_CODE_GO_TO_PAYMENT = 3;
    public static final int REQUEST_CODE_GO_TO_PREVIOUS = 4;
    public static final int REQUEST_CODE_GO_TO_MODIFY_ITEMS = 5;
    public static final int REQUEST_CODE_GO_TO_HOME = 6;

    public static DialogFragment createAlertDialog(Fragment fragment, int requestCode,
        @Nullable String body, @Nullable String title,
        AlertDialogFragment.AlertDialogClickListener alertDialogClickListener) {

        // StringUtils.isEmpty treats null and "" alike, so either one gets the fallback text; a
        // string of spaces is not empty and is kept.
        if (StringUtils.isEmpty(body)) {
            body = fragment.getString(R.string.checkout_login_generic_error);
        }

        if (StringUtils.isEmpty(title)) {
            title = fragment.getString(R.string.checkout_login_generic_error_title);
        }

        return AlertDialogFragment.alertDialogFragment(
            fragment.getString(R.string.common_ok_got_it),
            body
        )
            .withTitle(title)
            .withCancelable(false)
            .withClickListener(alertDialogClickListener, requestCode)
            .build();
    }

    public static void showAlertDialog(Fragment fragment, int requestCode,
        @Nullable String body, @Nullable String title,
        AlertDialogFragment.AlertDialogClickListener alertDialogClickListener) {

        // AgeRestrictedItemsFragment.onCreate looks up this same tag after recreation to reattach
        // itself as the dialog's click listener.
        createAlertDialog(fragment, requestCode, body, title, alertDialogClickListener)
            .show(fragment.getFragmentManager(), "AlertDialogWithListener");
    }
}
