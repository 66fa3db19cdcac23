/*
 * Runs a checkout screen where the user first accepts terms and then types a verification code
 * sent to their profile email. It is the view half of an injected presenter: the button and PIN
 * listeners forward to the presenter, and the presenter calls back to show progress, alerts, or
 * the code-entry panel. The `state` field picks which of two containers is visible, and only
 * navigateToCodeConfirmation changes it. The presenter is injected in onCreate, attached at the
 * end of onViewCreated and detached in onDestroyView. Alert dialogs carry request codes that come
 * back through onClick.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyauthorization

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v4.app.DialogFragment
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.GenericErrorEvent
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.app.GUIUtil

import javax.inject.Inject

class ThirdPartyAuthorizationFragment :
    AbstractFragment(),
    AlertDialogFragment.AlertDialogClickListener,
    ThirdPartyAuthorizationContract.View,
    TaltelinContextProvider {

    companion object {
        /**
         * Action codes passed to showProgressDialog to pick its title; any other value falls
         * through to the generic loading title.
         */
        const val ACTION_SETUP_ACCOUNT = 40
        const val ACTION_CONFIRM_CODE = 41
        const val ACTION_RESEND_CODE = 42
        const val FRAGMENTTAG = "THIRD_PARTY_AUTHORIZATION_TAG"

        /**
         * Panel states for changeState; any value other than TERMS_CONDITION shows the
         * verification panel.
         */
        private const val TERMS_CONDITION = 0
        private const val VERIFICATION = 1
        /**
         * Request codes tag alert dialogs so onClick can tell them apart; REQUEST_CODE_ERROR also
         * routes the dialog through ErrorMessenger. Dialogs shown with code 0 match no onClick
         * branch, so their button only dismisses.
         */
        private const val REQUEST_CODE_CLOSE = 32
        private const val REQUEST_CODE_SUCCESS = 33
        private const val REQUEST_CODE_ERROR = 34

        @JvmStatic fun newInstance(): ThirdPartyAuthorizationFragment {
            return ThirdPartyAuthorizationFragment()
        }
    }

    @Inject
    lateinit var presenter: ThirdPartyAuthorizationPresenter

    /**
     * Re-casts the host activity on every access, so it throws if the fragment is detached or the
     * host is not a CheckoutFragmentHost.
     */
    private val contract get() = requireActivity() as CheckoutFragmentHost
    private var progressDialog: ProgressDialog? = null
    private var state = 0

    override fun getLayoutId(): Int = R.layout.fragment_third_party_authorization

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is assigned before
        // onViewCreated calls attachView.
        CheckoutComponentProvider.INSTANCE.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<Button>(R.id.instacart_accept_terms_button).setOnClickListener { onTermsAccepted() }
        // The listener fires once the PIN field reports a complete entry; onVerificationCode then
        // reads the whole text.
        view!!.findViewById<PinEntryEditText>(R.id.pin_entry_edit_text).setOnPinEnteredListener { onVerificationCode() }
        // If the profile lookup returns null, the ?. yields null and the address field is left
        // empty.
        view!!.findViewById<TextView>(R.id.user_verification_address).text = CustomerProfileUtil.getCustomerProfile(
            taltelinContext
        )?.emailAddress
        view!!.findViewById<Button>(R.id.instacart_terms_of_services_link).setOnClickListener { setupLinks(getString(R.string.instacart_terms_of_service_link)) }
        view!!.findViewById<Button>(R.id.instacart_privacy_policy_link).setOnClickListener { setupLinks(getString(R.string.instacart_privacy_policy_link)) }
        view!!.findViewById<Button>(R.id.instacart_resend_code_button).setOnClickListener { resendCode() }
        Linkify.addLinks(
            view!!.findViewById<TextView>(R.id.instacart_account_help), Linkify.PHONE_NUMBERS
        )
        // The icon flag is set while this view exists and is set back to false in onDestroyView.
        contract.updateCheckoutActionBarIcon(true)
        // Attaching last means any presenter callback arrives after all listeners and views above
        // are set up.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the host changes made while this screen was shown, then drops the presenter link
        // so no callback reaches a destroyed view.
        contract.showBottomBar()
        contract.updateCheckoutActionBarIcon(false)
        presenter.detachView()
        // Dismisses any open progress dialog so it does not outlive the view.
        hideProgressDialog()
    }

    override fun invalidCode() {
        // Clears the rejected PIN so the user can type a new code from the start.
        view!!.findViewById<PinEntryEditText>(R.id.pin_entry_edit_text)
            .setText(null)
        val title: String =
            getString(R.string.invalid_authorization_code_title)
        val body: String =
            getString(R.string.invalid_authorization_code)
        val okButtonText: String = getString(R.string.ok_button)
        showAlertDialog(
            title, body, okButtonText, "",
            false, 0
        )
        // Reports the invalid code to analytics with the same message text the dialog shows.
        GenericErrorEvent(
            taltelinContext, getString(
                R.string.invalid_authorization_code
            ),
            "fulfillment error", null, "instacart account", "instacart account", -2, ""
        ).post()
    }

    override fun showProgressDialog(action: Int) {
        // For example, ACTION_CONFIRM_CODE (41) gives the validating title, while 0 gives the
        // loading title.
        val loadingTitle = when (action) {
            ACTION_SETUP_ACCOUNT -> getString(R.string.instacart_setting_up_title)
            ACTION_CONFIRM_CODE -> getString(R.string.instacart_validating_title)
            ACTION_RESEND_CODE -> getString(R.string.instacart_resend_code_title)
            else -> getString(R.string.instacart_loading_title)
        }
        // The last two arguments make the dialog indeterminate and not cancelable, so the user
        // cannot back out while a request runs.
        progressDialog = ProgressDialog.show(
            context, loadingTitle, getString(R.string.instacart_loading_message),
            true, false
        )
        progressDialog?.show()
    }

    override fun hideProgressDialog() {
        // dismiss releases the dialog window; a later showProgressDialog creates a new dialog.
        progressDialog?.dismiss()
        // Nulling the field makes a repeated hideProgressDialog a no-op.
        progressDialog = null
    }

    override fun navigateToCodeConfirmation() {
        // Moves from the terms panel to the code-entry panel; nothing in this class sets the state
        // back.
        state = VERIFICATION
        changeState()
    }

    private fun onTermsAccepted() {
        presenter.onTermsAccepted()
    }

    private fun resendCode() {
        presenter.resendCode()
    }

    private fun onVerificationCode() {
        val pinEntryEditText =
            view!!.findViewById<PinEntryEditText>(R.id.pin_entry_edit_text)
        // Sends the full text of the PIN field as the code; the presenter decides whether it is
        // valid.
        presenter.verificationCodeEntered(pinEntryEditText.text.toString())
    }

    override fun showCodeSentMessage() {
        val title: String = getString(R.string.code_sent_title)
        val body: String = getString(R.string.code_sent_body)
        val okButtonText: String = getString(R.string.ok_button)
        showAlertDialog(
            title, body, okButtonText, "",
            false, 0
        )
    }

    /**
     * The yes label is passed as the cancel button text; onClick finishes the activity only when
     * BUTTON_NEGATIVE arrives with REQUEST_CODE_CLOSE, while the no button just closes the dialog.
     */
    fun showCloseMessage() {
        val title: String = getString(R.string.are_you_sure_you_wish_to_cancel)
        val body: String = getString(R.string.instacart_cancel_body)
        val noButtonText: String = getString(R.string.no_continue_to_checkout)
        val yesButtonText: String = getString(R.string.yes_return_to_cart)
        showAlertDialog(
            title, body, noButtonText, yesButtonText,
            false, REQUEST_CODE_CLOSE
        )
    }

    /**
     * Tagged REQUEST_CODE_SUCCESS, so any button click on this dialog calls presenter.onProceed.
     */
    override fun showSuccessMessage() {
        val title: String = getString(R.string.instacart_success_title)
        val body: String = getString(R.string.instacart_success_body)
        val okButtonText: String = getString(R.string.ok_button)
        showAlertDialog(
            title, body, okButtonText, "",
            false, REQUEST_CODE_SUCCESS
        )
    }

    override fun showErrorMessage() {
        val title: String = getString(R.string.instacart_error_title)
        val body: String = getString(R.string.instacart_error_body)
        val okButtonText: String = getString(R.string.ok_button)
        showAlertDialog(
            title, body, okButtonText, "",
            false, REQUEST_CODE_ERROR
        )
    }

    /**
     * Shares REQUEST_CODE_ERROR with showErrorMessage, so it is reported through ErrorMessenger
     * and onClick does nothing on dismissal.
     */
    override fun showNetworkError() {
        val title: String = getString(R.string.instacart_network_error_title)
        val body: String = getString(R.string.instacart_network_error_body)
        val okButtonText: String = getString(R.string.ok_button)
        showAlertDialog(
            title, body, okButtonText, "",
            false, REQUEST_CODE_ERROR
        )
    }

    private fun changeState() {
        // beginDelayedTransition must run before the visibility changes so that they are animated
        // inside the transition container.
        TransitionManager.beginDelayedTransition(
            view!!.findViewById<LinearLayout>(R.id.instacart_transition_container)
        )
        when (state) {
            TERMS_CONDITION -> {
                view!!.findViewById<LinearLayout>(R.id.terms_and_conditions_container).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.authorization_container).visibility =
                    View.GONE
            }
            else -> {
                view!!.findViewById<LinearLayout>(R.id.authorization_container).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.terms_and_conditions_container).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Requires an attached context whose application implements TaltelinContextProvider; otherwise
     * the !! or the cast throws.
     */
    override fun getTaltelinContext(): TaltelinContext =
        (context!!.applicationContext as TaltelinContextProvider).taltelinContext

    override fun getAnalyticsFeatureName() = "instacart account"

    override fun getAnalyticsPageName() = "app:checkout:clicklist:instacart-account"

    private fun showAlertDialog(
        title: String,
        body: String,
        okButtonText: String,
        cancelButtonText: String,
        cancelable: Boolean,
        requestCode: Int
    ) {
        // Assigned only in the else branch; the error branch shows its dialog and returns early.
        val fragment: AlertDialogFragment
        // Error dialogs are shown through ErrorMessenger so they get reported to analytics
        if (requestCode == REQUEST_CODE_ERROR) {
            val errorMessenger: ErrorMessenger = ErrorMessenger.from(taltelinContext)
            val alertDialogFragment: AlertDialogFragment =
                AlertDialogFragment.alertDialogFragment(okButtonText, body)
                    .withTitle(title)
                    .withCancelButton(cancelButtonText)
                    .withCancelable(cancelable)
                    .withClickListener(this, requestCode)
                    .build()
            // ErrorMessenger shows the dialog under the tag "dialog" and receives the body text
            // along with the feature and page names for error reporting.
            errorMessenger.showAlertDialog(
                alertDialogFragment as DialogFragment,
                requireFragmentManager(), "dialog", body,
                analyticsFeatureName, analyticsPageName, ErrorEventConstants.CHECKOUT
            )
            return
        } else {
            fragment = AlertDialogFragment.alertDialogFragment(okButtonText, body)
                .withTitle(title)
                .withCancelButton(cancelButtonText)
                .withCancelable(cancelable)
                .withClickListener(this, requestCode)
                .build()
        }
        fragment.showDialogInFragment(this)
    }

    /**
     * `which` is the DialogInterface button constant; request codes with no branch, including 0
     * and REQUEST_CODE_ERROR, are ignored.
     */
    override fun onClick(requestCode: Int, which: Int) {
        when (requestCode) {
            REQUEST_CODE_CLOSE -> if (which == DialogInterface.BUTTON_NEGATIVE) {
                activity?.finish()
            }
            REQUEST_CODE_SUCCESS -> {
                presenter.onProceed()
            }
        }
    }

    private fun setupLinks(url: String) {
        // Opens the terms or privacy link from the button that was clicked in an outside app.
        val intent = IntentUtil.buildIntentForOpeningWebpage(url)

        try {
            // If the fragment has no context the ?. skips the launch; if no app can handle the
            // intent, the catch shows the no-browser message instead.
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            GUIUtil.displayMessage(context, context?.getString(R.string.error_no_browser_client))
        }
    }
}
