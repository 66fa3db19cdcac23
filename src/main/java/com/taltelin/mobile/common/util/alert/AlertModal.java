package com.taltelin.mobile.common.util.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.taltelin.mobile.R;
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity;

/**
 * Utility for user interaction via alert modal.
 */
public class AlertModal {

    /**
     * Creates the AlertModal for price disclaimer
     *
     * @param context
     *            the context.
     * @param showFaqButton
     *            - determines if the FAQ button should be visible or not
     * @return the constructed AlertDialog
     */
    public static AlertDialog buildPriceDisclaimerAlertDialog(
            final Context context, boolean showFaqButton) {
        // A null callback on the positive button means pressing it only dismisses the dialog.
        AlertDialog.Builder builder = buildAlertDialogWithPositiveCallback(context,
                R.string.common_estimated_price_disclaimer_title,
                R.string.common_estimated_price_disclaimer_text,
                R.string.common_ok_got_it, null);
        // The neutral button is added only when requested, so the dialog has one or two buttons.
        if(showFaqButton){
            builder.setNeutralButton(R.string.checkout_view_faqs, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the context captured at build time; it must still be able to start an
                    // activity when the FAQ button is pressed.
                    context.startActivity(FaqDetailFragmentActivity.buildFaqDetailIntent(
                            context, context.getString(R.string.faq_topic_clicklist_pickup), "",
                            true,  null));
                }
            });
        }
        // Returns a created but unshown dialog; the caller decides when to call show().
        return builder.create();
    }

    /**
     * Build a AlertDialog with a positive button and callback to handle when the positive button is
     * pressed.
     *
     * @param context
     *            the context.
     * @param titleRes
     *            the id for the string resource.
     * @param messageRes
     *            the id for the string resource
     * @param positiveButtonStringResId
     *            the string value for the positive button.
     * @param positiveCallback
     *            the callback to handle processing when button pressed.
     * @return the configured alert dialog builder.
     */
    public static AlertDialog.Builder buildAlertDialogWithPositiveCallback(final Context context,
            final int titleRes, final int messageRes, final int positiveButtonStringResId,
            final DialogInterface.OnClickListener positiveCallback) {
        // Returns the builder rather than a dialog so callers can add more buttons before
        // create().
        return new AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveButtonStringResId, positiveCallback);
    }

    /**
     * Build a AlertDialog without title and with positive and negative buttons
     *
     * @param context
     *            the context.
     * @param messageRes
     *            the id for the string resource
     * @param positiveButtonStringResId
     *            the string value for the positive button.
     * @param positiveCallback
     *            the callback to handle processing when positive button pressed.
     * @param negativeButtonStringResId
     *            the string value for the negative button.
     * @return the configured alert dialog builder.
     */
    public static AlertDialog.Builder buildAlertDialogWithPositiveAndNegativeButtonWithoutTitle(final Context context,
                                                                       final int messageRes, final int positiveButtonStringResId,
                                                                       final DialogInterface.OnClickListener positiveCallback,
                                                                       final int negativeButtonStringResId) {
        // The negative button has no callback, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(positiveButtonStringResId, positiveCallback)
                .setNegativeButton(negativeButtonStringResId, null);
    }
}
