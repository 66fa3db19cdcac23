package com.taltelin.mobile.biometric

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.fingerprint.FingerprintManager

import javax.inject.Inject

/**
 * Tells whether the device can sign the user in with biometrics, through the app's
 * [FingerprintManager].
 */
class TaltelinBiometricManager @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val fingerprintManager: FingerprintManager
) {

    /**
     * True when the device has a fingerprint scanner with at least one enrolled fingerprint.
     */
    fun areBiometricsAvailable(): Boolean =
        fingerprintManager.canAuthenticateWithFingerprint(taltelinContext)
}
