package com.taltelin.mobile.components

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.common.util.alert.AlertModal

/**
 * The host activity must implement PriceDisclaimerDialogListener, or attaching the dialog throws.
 */
class PriceDisclaimerDialog : DialogFragment() {

    // Use this instance of the interface to deliver action events
    var mListener: PriceDisclaimerDialogListener? = null

    /* The activity that creates an instance of this dialog fragment must
   * implement this interface in order to receive event callbacks.
   * Each method passes the DialogFragment in case the host needs to query it. */
    interface PriceDisclaimerDialogListener {
        fun onOkGotItClick(dialog: DialogFragment)
        fun onViewFaqsClick(dialog: DialogFragment)
    }

    companion object {
        /**
         * Tag used when showing the dialog, so the fragment can be found again by the fragment
         * manager.
         */
        const val TAG = "PriceDisclaimerTagID"
    }
    // Override the Fragment.onAttach() method to instantiate the PriceDisclaimerDialogListener
    override fun onAttach(context: Context?) {
        // The listener is taken from the attaching context, so it is restored after recreation
        // without being set by hand.
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the PriceDisclaimerDialogListener so we can send events to the host
            mListener = context as PriceDisclaimerDialogListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException((context.toString() +
                    " must implement NoticeDialogListener"))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only the positive button is wired up; onViewFaqsClick is never invoked from this dialog.
        return AlertModal.buildAlertDialogWithPositiveCallback(context, R.string.common_estimated_price_disclaimer_title,
                        R.string.common_estimated_price_disclaimer_text,
                        R.string.common_ok_got_it,
                        DialogInterface.OnClickListener { dialog, id ->
                            // Send the positive button event back to the host activity
                            mListener?.onOkGotItClick(this@PriceDisclaimerDialog)
                        }).create()
    }
}
