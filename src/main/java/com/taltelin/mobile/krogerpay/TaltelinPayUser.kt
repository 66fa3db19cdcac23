package com.taltelin.mobile.krogerpay

import androidx.annotation.VisibleForTesting

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.biometric.TaltelinBiometricManager
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.util.StringUtil
import com.taltelin.mobile.util.StringUtilKt

import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class holds and encapsulates information pertaining to the current TaltelinPay user, and some
 * basic methods to interact with the TaltelinPay user
 */
@Singleton
class TaltelinPayUser @Inject constructor(
    private val preferences: TaltelinPreferencesManager,
    private val customerProfileRepository: CustomerProfileRepository,
    private val taltelinBiometricManager: TaltelinBiometricManager,
    private val configurationComponent: ConfigurationComponent
) {

    val id: String?
        get() = customerProfileRepository.getActiveProfile()?.userId

    /**
     * Check if the current user has a loyalty card number
     */
    val isLoyal: Boolean
        get() {
            val loyaltyCardNumber = customerProfileRepository.getActiveProfile()?.loyaltyCardNumber
            return !loyaltyCardNumber.isNullOrEmpty()
        }

    /**
     * The number of times the current user has tried entering their PIN
     */
    var pinAttempts: Int = 0
        private set

    private val autoHideMillis: Long
        get() = configurationComponent
            .getFeatureToggleValue(FeatureSet.FeatureToggle.FEATURE_TOGGLE_KP_AUTO_HIDE_FEEDBACK_MINUTES)
            ?.toLong()
            ?.times(60)
            ?.times(1000)
            ?: AUTO_HIDE_TIME_MILLIS

    private val feedbackInteractionExpirationMillis: Long
        get() = configurationComponent
            .getFeatureToggleValue(FeatureSet.FeatureToggle.FEATURE_TOGGLE_KP_FEEDBACK_EXPIRATION_INTERACTION_MINUTES)
            ?.toLong()
            ?.times(60)
            ?.times(1000)
            ?: KP_FEEDBACK_EXPIRATION_INTERACTION

    private val feedbackNoInteractionExpirationMillis: Long
        get() = configurationComponent
            .getFeatureToggleValue(FeatureSet.FeatureToggle.FEATURE_TOGGLE_KP_FEEDBACK_EXPIRATION_NO_INTERACTION_MINUTES)
            ?.toLong()
            ?.times(60)
            ?.times(1000)
            ?: KP_FEEDBACK_EXPIRATION_NO_INTERACTION

    var hasSeenHelpTag: Boolean
        get() = preferences.getBoolean(KP_HAS_SEEN_HELP_BOX, false)
        set(value) = preferences.setBoolean(KP_HAS_SEEN_HELP_BOX, value)

    var hasSeenOnBoarding: Boolean
        get() = preferences.getBoolean(KP_HAS_SEEN_ON_BOARDING, false)
        set(value) = preferences.setBoolean(KP_HAS_SEEN_ON_BOARDING, value)

    /**
     * Set while the user leaves to add or edit a card, so the return skips PIN entry
     */
    var isManagingCards: Boolean = false

    var hasSeenVoiceDialog: Boolean
        get() = preferences.getBoolean(KP_HAS_SEEN_VOICE_DIALOG, false)
        set(value) = preferences.setBoolean(KP_HAS_SEEN_VOICE_DIALOG, value)

    @VisibleForTesting
    internal var kpFeedbackHideExpiration: Long
        get() = preferences.getLong(KP_HAS_SEEN_FEEDBACK_EXPIRATION, 0)
        set(value) = preferences.setLong(KP_HAS_SEEN_FEEDBACK_EXPIRATION, value)

    private var kpAutoHideExpiration: Long
        get() = preferences.getLong(KP_AUTO_HIDE_FEEDBACK_EXPIRATION, 0)
        set(value) = preferences.setLong(KP_AUTO_HIDE_FEEDBACK_EXPIRATION, value)

    fun willAutoHideFeedbackQuestion(): Boolean {
        return kpAutoHideExpiration != 0L && System.currentTimeMillis() > kpAutoHideExpiration
    }

    fun canShowFeedbackQuestion(): Boolean {
        return hasSeenHelpTag &&
            !willAutoHideFeedbackQuestion() &&
            (kpFeedbackHideExpiration == 0L || System.currentTimeMillis() > kpFeedbackHideExpiration)
    }

    fun setHasSeenFeedbackExpiration(withUserInteraction: Boolean) {
        kpFeedbackHideExpiration = System.currentTimeMillis() + if (withUserInteraction) {
            feedbackInteractionExpirationMillis
        } else {
            feedbackNoInteractionExpirationMillis
        }
    }

    fun setAutoHideFeedbackExpiration() {
        if (kpAutoHideExpiration == 0L) {
            kpAutoHideExpiration = System.currentTimeMillis() + autoHideMillis
        }
    }

    fun removeHasSeenFeedbackExpiration() {
        preferences.remove(KP_HAS_SEEN_FEEDBACK_EXPIRATION)
    }

    fun removeAutoHideFeedbackExpiration() {
        preferences.remove(KP_AUTO_HIDE_FEEDBACK_EXPIRATION)
    }

    /**
     * Returns true if the user needs to setup a PIN
     * Returns false if the user has already setup a PIN
     */
    fun needsToSetupPin(): Boolean {
        return isNewUser || hasSamePin(RESET_PIN)
    }

    /**
     * When the user tries entering their PIN incorrectly, we will increment their attempt count
     */
    fun incrementPinAttemptCount() {
        pinAttempts++
    }

    /**
     * When the user enters the PIN correctly, we will reset their attempt count
     */
    fun resetPinAttemptCount() {
        pinAttempts = 0
    }

    /**
     * When the user has correctly entered their PIN in both create and retype views, we will save
     * and lock the PIN
     */
    fun savePin(pin: String): Boolean =
        id?.let {
            preferences.setString(getPinHashKey(it), getPinHashValue(pin))
            true
        } ?: false

    /**
     * In the event that a user has forgotten their PIN during login, we will reset the user's PIN
     */
    fun resetPin() {
        resetPinAttemptCount()
        deletePin()
    }

    /**
     * Get the current user's PIN
     */
    val pin: String?
        get() = id?.let { preferences.getString(getPinHashKey(it)) }

    /**
     * Determine if a user is new (has not configured a PIN) by checking the PIN
     */
    val isNewUser: Boolean
        get() = StringUtil.isNullOrBlank(pin)

    /**
     * Compare the hash of an entered PIN with the PIN that the user has configured
     * @param enteredPin the PIN that the user has entered
     * @return true if the pins are the same, false if they are not
     */
    fun hasSamePin(enteredPin: String): Boolean =
        pin == StringUtilKt.hashString(HASH_TYPE, enteredPin)

    val areBiometricsAvailable: Boolean
        get() = taltelinBiometricManager.areBiometricsAvailable()

    /**
     * Records whether the user turned down fingerprint sign-in for Taltelin Pay; setting up a new
     * PIN clears it so the offer is made again.
     */
    fun setHasDeclinedFingerprintEnrollment(declined: Boolean) {
        preferences.setBoolean(KP_HAS_DECLINED_FINGERPRINT_ENROLLMENT, declined)
    }

    /**
     * Fingerprint sign-in stands in for the PIN when the device offers biometrics and the user has
     * not turned it down.
     */
    fun hasFingerprintAuthenticationEnabled(): Boolean =
        areBiometricsAvailable && !preferences.getBoolean(KP_HAS_DECLINED_FINGERPRINT_ENROLLMENT, false)

    /**
     * Set the user's PIN to the RESET_PIN value so that when they hit login, they will be taken to
     * the create PIN screen
     */
    private fun deletePin() {
        id?.let { preferences.setString(getPinHashKey(it), getPinHashValue(RESET_PIN)) }
    }

    /**
     * We are storing a hashed value of the current user's ID along with the TALTELIN_PAY_PIN key in
     * order to keep users that login & logout on the same device secure
     *
     * For example if we did the following:
     * 1. Login as user KTUSER1
     * 2. Create PIN 9633
     * 3. Logout
     * 4. Login as user KTUSER2
     * If we had stored the PIN the prefs with just a KP_PIN key we would wrongly ask KTUSER2 to
     * login with KTUSER1's PIN of 9633
     */
    private fun getPinHashKey(userId: String): String = StringUtilKt.hashString(HASH_TYPE, "${TALTELIN_PAY_PIN_PREF}$userId")

    private fun getPinHashValue(pin: String): String = StringUtilKt.hashString(HASH_TYPE, pin)

    companion object {
        const val KP_HAS_SEEN_HELP_BOX = "kp_has_seen_help_box"
        const val KP_HAS_SEEN_VOICE_DIALOG = "kp_has_seen_voice_dialog"
        const val KP_HAS_SEEN_ON_BOARDING = "kp_has_seen_on_boarding"
        const val KP_HAS_DECLINED_FINGERPRINT_ENROLLMENT = "kp_has_declined_fingerprint_enrollment"
        const val RESET_PIN = "reset_pin"
        const val HASH_TYPE = "SHA-256"
        const val TALTELIN_PAY_PIN_PREF = "TALTELIN_PAY_PIN"

        const val KP_HAS_SEEN_FEEDBACK_EXPIRATION = "kp_has_seen_feedback_expiration"
        const val KP_AUTO_HIDE_FEEDBACK_EXPIRATION = "kp_auto_hide_feedback_expiration"

        private const val KP_FEEDBACK_EXPIRATION_INTERACTION = 90L * 24L * 60L * 60L * 1000L
        private const val KP_FEEDBACK_EXPIRATION_NO_INTERACTION = 14L * 24L * 60L * 60L * 1000L

        private const val AUTO_HIDE_TIME_MILLIS = 8L * 24L * 60L * 60L * 1000L
    }
}
