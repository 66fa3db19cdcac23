/*
 * Drives the PIN screen in two modes. In enrollment it asks for a PIN twice, saves it when both
 * entries match and then offers fingerprint enrollment. In verification it compares the entry with
 * the stored PIN and counts failures. The first entry is held in pinCode between checkPin calls,
 * so the same instance must see both entries, and attach should come first because view calls are
 * skipped while no view is attached.
 */
package com.taltelin.mobile.krogerpay.ui.pin

import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.krogerpay.TaltelinPayUser
import com.taltelin.mobile.krogerpay.service.Communications

import javax.inject.Inject

open class TaltelinPayPinEntryPresenter @Inject constructor(
    private val communications: Communications,
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper
) : TaltelinPayPinEntryContract.Presenter {

    companion object {
        private const val MAX_ATTEMPT = 5
    }

    @Inject
    lateinit var taltelinPayUser: TaltelinPayUser

    private var pinCode: String? = null

    private var view: TaltelinPayPinEntryContract.View? = null

    override fun attach(view: TaltelinPayPinEntryContract.View) {
        this.view = view
    }

    /**
     * In enrollment the declined-fingerprint flag is cleared; otherwise the fingerprint option is
     * shown only if the user has it enabled. The title is set in both cases.
     */
    override fun showInitialScreen(isEnrollment: Boolean) {
        if (isEnrollment) {
            taltelinPayUser.setHasDeclinedFingerprintEnrollment(false)
        } else if (taltelinPayUser.hasFingerprintAuthenticationEnabled()) {
            view?.showFingerprintAuth()
        }
        displayTitle(isEnrollment)
    }

    override fun onFingerprintEnrollmentDismissed() {
        pinSuccessfulDisableFingerprint()
    }

    override fun checkPin(enteredCode: String, isEnrollment: Boolean) {
        if (isEnrollment) {
            setupNewPIN(enteredCode)
        } else {
            verifyPin(enteredCode)
        }
    }

    private fun displayTitle(isCreatingPin: Boolean) {
        val title: Int
        val contentDescription: Int
        if (isCreatingPin) {
            title = if (taltelinPayUser.isNewUser) R.string.create_a_pin_to_use_taltelin_pay else R.string.enter_new_pin_for_taltelin_pay
            contentDescription = if (taltelinPayUser.isNewUser) R.string.create_a_pin_to_use_taltelin_pay_accessibility else R.string.enter_new_pin_for_taltelin_pay
        } else {
            title = R.string.enter_your_pin_to_use_taltelin_pay
            contentDescription = R.string.enter_your_pin_to_use_taltelin_pay_accessibility
        }
        view?.setPinPageTitle(title, contentDescription)
    }

    private fun setupNewPIN(enteredCode: String) {
        // A null or empty pinCode means this is the first entry. A mismatch clears it, so the next
        // entry starts over as a first entry.
        if (pinCode.isNullOrEmpty()) {
            pinCode = enteredCode
            view?.showReenterPinScreen()
        } else if (enteredCode == pinCode) {
            sendPinEmail()
            paymentAnalyticsWrapper.sendAnalyticForSavePin(taltelinPayUser.isNewUser)
            taltelinPayUser.savePin(enteredCode)
            if (taltelinPayUser.hasFingerprintAuthenticationEnabled()) {
                view?.showEnrollmentForFingerprint()
            } else {
                pinSuccessfulDisableFingerprint()
            }
        } else {
            pinCode = null
            view?.showMismatchedPinScreen()
        }
    }

    private fun sendPinEmail() {
        if (taltelinPayUser.isNewUser) {
            communications.sendOnBoardingCompleteEmail()
        } else {
            communications.sendPinChangedEmail()
        }
    }

    // -----------------
    // PIN method calls
    // -----------------

    private fun verifyPin(enteredCode: String) {
        if (taltelinPayUser.hasSamePin(enteredCode)) {
            successfulPinAttempt()
        } else {
            incorrectPinAttempt()
        }
    }

    /**
     * Marks fingerprint enrollment as declined before reporting success. It runs both when
     * fingerprints are not enabled after saving and when the enrollment offer is dismissed.
     */
    private fun pinSuccessfulDisableFingerprint() {
        taltelinPayUser.setHasDeclinedFingerprintEnrollment(true)
        view?.pinEnteredSuccessfully()
    }

    private fun successfulPinAttempt() {
        // A correct PIN clears the failure count, so earlier wrong entries do not carry toward the
        // limit.
        taltelinPayUser.resetPinAttemptCount()
        view?.pinEnteredSuccessfully()
    }

    private fun incorrectPinAttempt() {
        taltelinPayUser.incrementPinAttemptCount()
        // The count is incremented first, so starting from 4 the fifth wrong entry makes it 5 and
        // resets the stored PIN instead of showing the wrong-PIN alert.
        if (taltelinPayUser.pinAttempts == MAX_ATTEMPT) {
            maxInvalidPinAttemptsReached()
        } else {
            view?.showWrongPinAlert()
        }
    }

    private fun maxInvalidPinAttemptsReached() {
        taltelinPayUser.resetPin()
        view?.showMaxAttemptsExceededAlert()
    }
}
