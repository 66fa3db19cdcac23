/*
 * Sign-in screen for checkout and for the pay flow. It sends login taps, the keyboard's done
 * action and password edits to a presenter, and the presenter drives the screen back through the
 * view methods: progress, errors, lockout dialogs, fingerprint prompts and navigation. Two boolean
 * flags, read from the arguments on first creation and from saved state after recreation, choose
 * the layout, the prompt text and the analytics names. The presenter is attached at the end of
 * onViewCreated and detached in onDestroyView, so its calls only arrive while the view exists.
 * Fingerprint dialog results come back through the ResultListener callbacks and are passed on to
 * the presenter.
 */
package com.taltelin.mobile.checkout.ui.login

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.DialogFragment
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.ProgressDialogFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.controller.CheckoutActivity
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.domain.UserPreferences
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment
import com.taltelin.mobile.fingerprint.FingerprintSigninManager
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.krogerpay.TaltelinPayActivity
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryFragment
import com.taltelin.mobile.user.LoginToApplicationActivity
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.app.GUIUtil
import javax.inject.Inject

class CheckoutLoginFragment : 
    AbstractFragment(), 
    AlertDialogFragment.AlertDialogClickListener, 
    CheckoutLoginContract.View, 
    FingerprintSigninFragment.ResultListener {

    /**
     * Injected in onCreate only when the host is a CheckoutActivity; reading a lateinit property
     * before it is set throws.
     */
    @Inject
    lateinit var presenter: CheckoutLoginContract.Presenter
    
    /**
     * Passed to the presenter every time the view is created, so a recreated screen shows the
     * timeout message again.
     */
    private var sessionHasTimedOut: Boolean = false
    /**
     * Built once, with the text of the first showLoginProgress call; later calls reuse it, even
     * with a different message or banner name.
     */
    private var progressFragment: ProgressDialogFragment? = null
    /**
     * Chooses the layout, the prompt text and both analytics names.
     */
    private var fromTaltelinPay: Boolean = false
    /**
     * Cached so repeated pin-setup navigation replaces in the same fragment instance.
     */
    private var taltelinPayPinEntryFragment: TaltelinPayPinEntryFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is CheckoutActivity) {
            CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        }
        
        // Without this flag onCreateOptionsMenu is not called, and the menu would not be cleared.
        setHasOptionsMenu(true)
        
        // First creation: a missing arguments bundle or key gives false for both flags.
        if (savedInstanceState == null) {
            sessionHasTimedOut = arguments?.getBoolean(CheckoutLoginFragment.EXTRA_SESSION_TIMED_OUT) ?: false
            fromTaltelinPay = arguments?.getBoolean(CheckoutLoginFragment.EXTRA_FROM_TALTELIN_PAY) ?: false
        } else {
            // Bundle.getBoolean gives false for a missing key, so a state bundle without these
            // keys resets both flags.
            sessionHasTimedOut = savedInstanceState.getBoolean(CheckoutLoginFragment.EXTRA_SESSION_TIMED_OUT)
            fromTaltelinPay = savedInstanceState.getBoolean(CheckoutLoginFragment.EXTRA_FROM_TALTELIN_PAY)
            // The fingerprint dialog is only present if it was showing before the restore
            val fingerprintFragment = requireFragmentManager()
                .findFragmentByTag("FingerprintFragment") as? FingerprintSigninFragment
            // Points a restored fingerprint dialog at this new fragment instance, so its results
            // reach the current presenter.
            fingerprintFragment?.setResultsListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Both clicks only notify the presenter; it decides what happens and calls back into the
        // view.
        requireView().findViewById<Button>(R.id.checkout_login_button)
            .setOnClickListener { presenter.onLoginButtonClick() }
            
        requireView().findViewById<Button>(R.id.checkout_login_forgot_password)
            .setOnClickListener { presenter.onForgotPasswordLinkClick() }
            
        requireView().findViewById<TextInputEditText>(R.id.checkout_login_password_field)
            .addTextChangedListener(object : TextWatcherAdapter() {
                // Fires on every change, including the setText("") in resetPasswordField, so
                // clearing the field also notifies the presenter.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onPasswordTextChanged()
                }
            })
            
        requireView().findViewById<TextInputEditText>(R.id.checkout_login_password_field)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onLoginButtonClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            
        // The TaltelinPay layout reuses the same view IDs but swaps in a bannerized prompt.
        if (fromTaltelinPay) {
            requireView().findViewById<TextView>(R.id.checkout_login_verify_account_message).apply {
                // Only the pay-flow layout gets this prompt; the checkout layout keeps its own
                // text.
                text = BannerizeHelper.bannerize(getString(R.string.enter_password_text), taltelinContext)
            }
        }
        
        // Attached before handleSessionTimeout, so the presenter can already call
        // showSessionTimeoutMessage or hideSessionTimeoutMessage.
        presenter.attachView(this)
        presenter.handleSessionTimeout(sessionHasTimedOut)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both flags are saved so that onCreate can restore them before getLayoutId runs.
        outState.putBoolean(CheckoutLoginFragment.EXTRA_SESSION_TIMED_OUT, sessionHasTimedOut)
        outState.putBoolean(CheckoutLoginFragment.EXTRA_FROM_TALTELIN_PAY, fromTaltelinPay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After detaching, the presenter must not touch the view; the requireView calls in this
        // class would throw without one.
        presenter.detachView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already placed in the menu, so the sign-in screen shows no options.
        menu?.clear()
    }

    override fun getLayoutId(): Int {
        // The layout depends on fromTaltelinPay, so the flag must be restored in onCreate before the
        // view is inflated.
        return if (fromTaltelinPay) R.layout.taltelin_pay_login_fragment else R.layout.checkout_login_fragment
    }

    /**
     * Setting empty text triggers the password watcher, so the presenter hears about the change.
     */
    override fun resetPasswordField() {
        requireView().findViewById<TextInputEditText>(R.id.checkout_login_password_field)
            .setText("")
    }

    /**
     * Returns a String snapshot of the field, not the live editable text.
     */
    override fun getEnteredPassword(): CharSequence {
        return requireView().findViewById<TextInputEditText>(R.id.checkout_login_password_field)
            .text.toString()
    }

    override fun toggleLoginButton(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.checkout_login_button).apply {
            isEnabled = enabled
        }
    }

    /**
     * The message resource takes bannerName as its one format argument. The dialog is not
     * cancelable, so back or an outside tap cannot dismiss it while sign-in runs.
     */
    override fun showLoginProgress(@StringRes message: Int, bannerName: String) {
        if (progressFragment == null) {
            progressFragment = ProgressDialogFragment.buildProgressDialogFragment(
                requireContext().getString(message, bannerName)
            )
        }
        
        progressFragment?.apply {
            isCancelable = false
            show(this@CheckoutLoginFragment.requireFragmentManager(), "ProgressDialog")
        }
    }

    override fun hideLoginProgress() {
        // Removal goes through the helper, not through the cached progressFragment.
        ProgressDialogFragment.removeDialogFromFragment(this)
    }

    override fun hideSoftKeyboard() {
        GUIUtil.hideSoftKeyboard(requireView(), com.dranotia.mobile.R.id.checkout_login_password_field)
    }

    override fun navigateToMainLogin() {
        // Signs the user out before opening the main login. HomeActivity is passed as the
        // breadcrumb, and this activity is finished so back does not return to it.
        UserPreferences.signout(getTaltelinContext())
        
        val intent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
            .withBreadCrumbClass(HomeActivity::class.java.name)
            .create()
            
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The timeout message and the verify-account message are shown one at a time; this method and
     * hideSessionTimeoutMessage swap them.
     */
    override fun showSessionTimeoutMessage() {
        requireView().findViewById<TextView>(R.id.checkout_login_session_timeout_message)
            .apply { visibility = View.VISIBLE }
            
        requireView().findViewById<TextView>(R.id.checkout_login_verify_account_message)
            .apply { visibility = View.GONE }
    }

    override fun hideSessionTimeoutMessage() {
        requireView().findViewById<TextView>(R.id.checkout_login_session_timeout_message)
            .apply { visibility = View.GONE }
        
        requireView().findViewById<TextView>(R.id.checkout_login_verify_account_message)
            .apply { visibility = View.VISIBLE }
    }

    /**
     * The snackbar is anchored on the password field. Null analytics names would be sent as empty
     * strings.
     */
    override fun showLoginError(loginError: String) {
        ErrorMessenger.from(getTaltelinContext()).showSnackbar(
            requireView().findViewById<TextInputEditText>(R.id.checkout_login_password_field),
            loginError,
            analyticsFeatureName ?: "",
            analyticsPageName ?: "",
            ErrorEventConstants.CHECKOUT
        )
    }

    /**
     * The only dialog here that registers this fragment as its listener, so its button reaches
     * onClick and then onAccountLockoutAcknowledged.
     */
    override fun showAccountLockedOutDialog() {
        AlertDialogFragment.alertDialogFragment(
            getString(R.string.checkout_login_okay_button),
            getString(R.string.checkout_login_locked_out_message)
        )
        .withTitle(getString(R.string.checkout_login_locked_out_title))
        .withClickListener(this, Companion.REQUEST_CODE_ALERT_DIALOG)
        .build()
        .show(requireFragmentManager(), "AlertDialogWithListener")
    }

    /**
     * No listener is registered, so dismissing this warning sends nothing to the presenter.
     */
    override fun showLockoutWarningDialog() {
        AlertDialogFragment.alertDialogFragment(
            getString(R.string.checkout_login_okay_button),
            getString(R.string.checkout_login_lockout_imminent_message)
        )
        .withTitle(getString(R.string.checkout_login_lockout_imminent_title))
        .withClickListener(null, 0)
        .build()
        .show(requireFragmentManager(), "AlertDialogWithListener")
    }

    /**
     * Stored basic-auth credentials are cleared before the reset page opens in a browser, so
     * fingerprint sign-in cannot reuse the old password.
     */
    override fun directToForgotPasswordPage(uri: String) {
        FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext())
        startActivity(IntentUtil.buildIntentForOpeningWebpage(uri))
    }

    override fun populateEmailField(emailAddress: String) {
        requireView().findViewById<TextInputLayout>(R.id.checkout_login_email_input_layout)
            .apply {
                // Turning off the hint animation keeps the label from animating when the text is
                // set in code.
                setHintAnimationEnabled(false)
                
                requireView().findViewById<TextInputEditText>(R.id.checkout_login_email_field)
                    .setText(emailAddress)
                    
                // The content description includes the address, so accessibility services read the
                // prefilled email.
                contentDescription = getString(
                    R.string.checkout_login_email_address_accessibility, emailAddress
                )
            }
    }

    override fun updateActionBar() {
        // The title follows the host activity type, not the fromTaltelinPay flag.
        if (activity is TaltelinPayActivity) {
            updateSupportActionBar(getString(R.string.taltelin_pay_title))
        } else {
            updateSupportActionBar(getString(R.string.checkout_title))
        }
    }

    /**
     * Analytics names track the fromTaltelinPay flag so TaltelinPay and checkout sign-ins are reported
     * separately.
     */
    override fun getAnalyticsPageName(): String? {
        return if (fromTaltelinPay) {
            "app:krogerpay:signin"
        } else {
            "app:checkout:clicklist:signin"
        }
    }

    override fun getAnalyticsFeatureName(): String? {
        return if (fromTaltelinPay) {
            "taltelin pay"
        } else {
            "checkout"
        }
    }

    /**
     * requestCode and which are ignored, so any button of the locked-out dialog counts as
     * acknowledgement.
     */
    override fun onClick(requestCode: Int, which: Int) {
        presenter.onAccountLockoutAcknowledged()
    }

    override fun showFingerprintAuth() {
        // The tag check stops a second fingerprint dialog from stacking. Enrollment uses the same
        // tag, so only one of the two can show at a time, and onCreate looks up this tag on
        // restore.
        if (FragmentHelper.getFragmentByTag(requireActivity(), "FingerprintFragment") == null) {
            FingerprintSigninFragment.build(
                FingerprintSigninFragment.FingerPrintSignInMode.AUTHORIZE, this, null
            )
            .show(requireFragmentManager(), "FingerprintFragment")
        }
    }

    override fun showEnrollmentForFingerprint() {
        // Same guard as showFingerprintAuth, in enroll mode; a dialog already open in either mode
        // blocks this one.
        if (FragmentHelper.getFragmentByTag(requireActivity(), "FingerprintFragment") == null) {
            FingerprintSigninFragment.build(
                FingerprintSigninFragment.FingerPrintSignInMode.ENROLL, this, null
            )
            .show(requireFragmentManager(), "FingerprintFragment")
        }
    }

    /**
     * The three result callbacks only forward to the presenter and keep no state here.
     */
    override fun onAuthSucceeded() {
        presenter.onFingerprintSucceeded()
    }

    override fun onEnrollSucceeded() {
        presenter.onFingerprintEnrollmentSucceeded()
    }

    override fun onEnrollDismissed() {
        presenter.onFingerprintEnrollmentDismissed()
    }

    override fun showFingerprintError() {
        // The dialog has no click listener; its button only dismisses it. The alert is shown
        // through ErrorMessenger, which also gets the analytics names for the checkout error
        // event.
        val alertDialog = AlertDialogFragment.alertDialogFragment(
            getString(R.string.fingerprint_use_password),
            getString(R.string.fingerprint_manager_cred_errors)
        ).build()
        
        ErrorMessenger.from(getTaltelinContext()).showAlertDialog(
            alertDialog as DialogFragment,
            requireFragmentManager(),
            "dialog",
            getString(R.string.fingerprint_manager_cred_errors),
            analyticsFeatureName!!,
            analyticsPageName!!,
            ErrorEventConstants.CHECKOUT
        )
    }

    override fun navigateToTaltelinPayPinSetup() {
        // Picks the fragment in this order: the cached field, then one already in the activity
        // under the tag (for example after recreation), then a new one built with true.
        if (taltelinPayPinEntryFragment == null) {
            val fragment = FragmentHelper.getFragmentByTag(
                getActivity(), "TaltelinPayPinEntryFragment"
            )
            if (fragment != null) {
                taltelinPayPinEntryFragment = fragment as TaltelinPayPinEntryFragment
            } else {
                taltelinPayPinEntryFragment = TaltelinPayPinEntryFragment.buildTaltelinPayPINEntryFragment(true)
            }
        }
        
        // Replaced in under the same tag, so a later lookup finds this instance.
        FragmentHelper.replaceFragmentInActivity(
            getActivity(), 
            taltelinPayPinEntryFragment, 
            "TaltelinPayPinEntryFragment"
        )
    }

    override fun onFingerprintInvalid() {
        // Implementation intentionally left empty
    }

    companion object {
        /**
         * Public, unlike the extras, so callers can tag and find this fragment.
         */
        const val FRAGMENT_TAG = "CheckoutLoginFragment"
        
        private const val EXTRA_SESSION_TIMED_OUT = "EXTRA_SESSION_TIMED_OUT"
        private const val EXTRA_FROM_TALTELIN_PAY = "EXTRA_FROM_TALTELIN_PAY"
        /**
         * Passed to the locked-out dialog; onClick does not check it.
         */
        private const val REQUEST_CODE_ALERT_DIALOG = 0
        
        /**
         * JvmOverloads gives Java callers a one-argument builder where fromTaltelinPay defaults to
         * false.
         */
        @JvmOverloads
        @JvmStatic
        fun buildCheckoutLoginFragment(
            sessionHasTimedOut: Boolean, 
            fromTaltelinPay: Boolean = false
        ): CheckoutLoginFragment {
            // Both flags always go into the arguments, so onCreate finds explicit values on first
            // creation.
            val fragment = CheckoutLoginFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_SESSION_TIMED_OUT, sessionHasTimedOut)
            args.putBoolean(EXTRA_FROM_TALTELIN_PAY, fromTaltelinPay)
            fragment.arguments = args
            return fragment
        }
    }
}
