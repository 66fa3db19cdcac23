/*
 * Shows a title-less dialog that reports a loyalty card link failure. It has a confirm button that
 * dismisses it and a help line with tappable phone numbers. Callers build it through the
 * buildFragment overloads, which store one composed message under KEY_ERROR_MESSAGE. onViewCreated
 * reads that message back, or shows a bannerized resource string when none is stored.
 */
package com.taltelin.mobile.chooseDestiny.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.Window
import com.taltelin.mobile.banner.bannerize
import com.taltelin.mobile.chooseDestiny.R
import com.taltelin.mobile.chooseDestiny.databinding.RegistrationLoyaltyErrorDialogBinding
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.ui.ViewBindingDialogFragment
import javax.inject.Inject

/**
 * Fragment class for registration loyalty link error
 */
class LoyaltyLinkErrorFragment : ViewBindingDialogFragment<RegistrationLoyaltyErrorDialogBinding>(RegistrationLoyaltyErrorDialogBinding::inflate) {

    /**
     * Read only in the fallback branch of setDisplayText; being lateinit, it throws if that branch
     * runs before injection.
     */
    @Inject internal lateinit var banner: TaltelinBanner

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android requires window features to be requested before content is added, so this is
        // done while the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Phone numbers are linkified after setDisplayText has replaced the help view's text,
        // so the links are not dropped with the old text.
        setListeners()
        setDisplayText()
        linkifyErrorHelpText()
    }

    private fun setListeners() {
        binding.registrationLoyaltyErrorConfirm.setOnClickListener {
            dismiss()
        }
    }

    private fun setDisplayText() {
        binding.apply {
            registrationLoyaltyErrorMessage.text =
                arguments?.getString(KEY_ERROR_MESSAGE) ?:
                bannerize(getString(R.string.registration_loyalty_error_help_message_bannerize), banner)
            // Puts the help resource string in front of the view's existing text, taken as plain
            // characters, and parses the combined string as HTML.
            registrationLoyaltyErrorHelp.text = Html.fromHtml(getString(R.string.registration_loyalty_error_help_blue_text) + registrationLoyaltyErrorHelp.text.toString())
        }
    }

    /**
     * Linkification of body text
     */
    private fun linkifyErrorHelpText() {
        binding.apply {
            Linkify.addLinks(registrationLoyaltyErrorHelp, Linkify.PHONE_NUMBERS)
            registrationLoyaltyErrorHelp.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {

        /**
         * Key of the error message
         */
        private const val KEY_ERROR_MESSAGE = "KEY_ERROR_MESSAGE"

        /**
         * Key of the Indicator of Fred Meyer user
         */
        private const val KEY_FRED_MEYER_USER = "KEY_FRED_MEYER_USER"

        /**
         * Creates a new instance of LoyaltyLinkErrorFragment
         */
        @JvmStatic fun buildFragment(errorMessage: String): LoyaltyLinkErrorFragment {
            return LoyaltyLinkErrorFragment().apply {
                Bundle().apply {
                    putString(KEY_ERROR_MESSAGE, errorMessage)
                }.also { arguments = it }
            }
        }

        /**
         * Creates a new instance of LoyaltyLinkErrorFragment
         */
        @JvmStatic fun buildFragment(errors: Bundle): LoyaltyLinkErrorFragment {
            return LoyaltyLinkErrorFragment().apply {
                Bundle().apply {
                    // Bundle.getBoolean returns false when the flag is absent, so such bundles
                    // take the list-joining branch.
                    if (errors.getBoolean(KEY_FRED_MEYER_USER)) {
                        putString(KEY_ERROR_MESSAGE, errors.getString(KEY_ERROR_MESSAGE))
                    } else {
                        var errorMessage = "Oops!! Something's wrong with "
                        errors.getStringArrayList(KEY_ERROR_MESSAGE)?.also { errorList ->
                            for (messageIndex in errorList.indices) {
                                errorMessage += errorList.size.let {
                                    // A sole item ends with a period, the last of several gets
                                    // "and " before it, and the others get ", " after them. For
                                    // [card, email, phone] this gives "Oops!! Something's wrong
                                    // with card, email, and phone." A null or empty list leaves
                                    // only the prefix, with its trailing space.
                                    if (it == 1) "${errorList[messageIndex]}." else if (messageIndex == it - 1) "and ${errorList[messageIndex]}." else "${errorList[messageIndex]}, "
                                }
                            }
                        }
                        putString(KEY_ERROR_MESSAGE, errorMessage)
                    }
                }.also { arguments = it }
            }
        }
    }
}
