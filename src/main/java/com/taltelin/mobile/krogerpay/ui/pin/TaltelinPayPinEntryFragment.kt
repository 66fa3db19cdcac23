package com.taltelin.mobile.krogerpay.ui.pin

import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.components.TextWatcherAdapter
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment
import com.taltelin.mobile.krogerpay.TaltelinPayActivity
import javax.inject.Inject

/**
 * Taltelin Pay's PIN screen: a new PIN is entered twice (setup), or the saved PIN is checked
 * before paying. Each complete entry of [PIN_LENGTH] digits goes to the presenter, which tells
 * the screen what to show next; fingerprint sign-in may stand in for the PIN.
 */
class TaltelinPayPinEntryFragment : AbstractFragment(), TaltelinPayPinEntryContract.View,
    FingerprintSigninFragment.ResultListener {

    @Inject
    lateinit var presenter: TaltelinPayPinEntryContract.Presenter

    private var userNeedsToSetupPin: Boolean = false

    override fun getLayoutId(): Int = R.layout.taltelin_pay_pin_entry_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userNeedsToSetupPin = arguments?.getBoolean(EXTRA_SETUP_PIN, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinField().addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == PIN_LENGTH) {
                    val enteredCode = s.toString()
                    s.clear()
                    presenter.checkPin(enteredCode, userNeedsToSetupPin)
                }
            }
        })
        presenter.attach(this)
        presenter.showInitialScreen(userNeedsToSetupPin)
    }

    private fun pinField(): EditText = requireView().findViewById(R.id.taltelin_pay_pin_field)

    private fun showMessage(@StringRes message: Int) {
        requireView().findViewById<TextView>(R.id.taltelin_pay_pin_message).apply {
            if (message == 0) {
                text = null
                visibility = View.GONE
            } else {
                setText(message)
                visibility = View.VISIBLE
            }
        }
    }

    override fun showCreatePinScreen() {
        setPinPageTitle(R.string.create_a_pin_to_use_taltelin_pay, R.string.create_a_pin_to_use_taltelin_pay_accessibility)
        showMessage(0)
    }

    override fun showReenterPinScreen() {
        setPinPageTitle(R.string.re_enter_your_pin, R.string.re_enter_your_pin_accessibility)
        showMessage(0)
    }

    override fun showMismatchedPinScreen() {
        setPinPageTitle(R.string.create_a_pin_to_use_taltelin_pay, R.string.create_a_pin_to_use_taltelin_pay_accessibility)
        showMessage(R.string.taltelin_pay_pins_did_not_match)
    }

    override fun showWrongPinAlert() {
        showMessage(R.string.taltelin_pay_wrong_pin)
    }

    /**
     * The presenter has discarded the saved PIN: a new one is set up from here.
     */
    override fun showMaxAttemptsExceededAlert() {
        userNeedsToSetupPin = true
        showCreatePinScreen()
        showMessage(R.string.taltelin_pay_max_pin_attempts)
    }

    override fun setPinPageTitle(@StringRes title: Int, @StringRes contentDesc: Int) {
        requireView().findViewById<TextView>(R.id.taltelin_pay_pin_title).apply {
            setText(title)
            contentDescription = getString(contentDesc)
        }
    }

    /**
     * Goes on to Taltelin Pay's payment screen, leaving the screen that asked for the PIN.
     */
    override fun pinEnteredSuccessfully() {
        val activity = activity ?: return
        if (activity !is TaltelinPayActivity) {
            startActivity(Intent(activity, TaltelinPayActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            activity.finish()
        } else {
            activity.supportFragmentManager.popBackStack()
        }
    }

    override fun showFingerprintAuth() {
        showFingerprintFragment(FingerprintSigninFragment.FingerPrintSignInMode.AUTHORIZE)
    }

    override fun showEnrollmentForFingerprint() {
        showFingerprintFragment(FingerprintSigninFragment.FingerPrintSignInMode.ENROLL)
    }

    private fun showFingerprintFragment(mode: FingerprintSigninFragment.FingerPrintSignInMode) {
        if (FragmentHelper.getFragmentByTag(requireActivity(), FINGERPRINT_FRAGMENT_TAG) == null) {
            FingerprintSigninFragment.build(mode, this, null)
                .show(requireFragmentManager(), FINGERPRINT_FRAGMENT_TAG)
        }
    }

    override fun showFingerprintError() {
        showMessage(R.string.fingerprint_manager_cred_errors)
    }

    override fun onEnrollSucceeded() {
        pinEnteredSuccessfully()
    }

    override fun onEnrollDismissed() {
        presenter.onFingerprintEnrollmentDismissed()
    }

    override fun onAuthSucceeded() {
        pinEnteredSuccessfully()
    }

    override fun onFingerprintInvalid() {
        showFingerprintError()
    }

    companion object {
        private const val EXTRA_SETUP_PIN = "EXTRA_SETUP_PIN"
        private const val FINGERPRINT_FRAGMENT_TAG = "FingerprintFragment"
        private const val PIN_LENGTH = 4

        /**
         * @param userNeedsToSetupPin true to set up a new PIN (entered twice), false to check the
         * saved one
         */
        @JvmStatic
        fun buildTaltelinPayPINEntryFragment(userNeedsToSetupPin: Boolean): TaltelinPayPinEntryFragment =
            TaltelinPayPinEntryFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_SETUP_PIN, userNeedsToSetupPin) }
            }
    }
}
