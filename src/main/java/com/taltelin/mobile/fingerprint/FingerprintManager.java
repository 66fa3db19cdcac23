package com.taltelin.mobile.fingerprint;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * Fingerprint manager
 */
public class FingerprintManager {

    @Inject
    public FingerprintManager(){}

    /**
     * Check to see that the fingerprint scanner exists.
     * @param taltelinContext taltelin context
     * @return yes or no
     */
    public boolean hasFingerprintScanner(TaltelinContext taltelinContext) {
        // Both checks query the application context, so no activity is held by this call.
        return FingerprintManagerCompat.from(taltelinContext.getApplicationContext())
                .isHardwareDetected();
    }

    /**
     * Check to see if any fingerprints have been enrolled.
     * @param taltelinContext taltelin context
     * @return yes or no
     */
    public boolean hasEnrolledFingerprints(TaltelinContext taltelinContext) {
        return FingerprintManagerCompat.from(taltelinContext.getApplicationContext())
                .hasEnrolledFingerprints();
    }

    /**
     * Check to see if the device can authenticate via fingerprint.
     * @param taltelinContext taltelin context
     * @return yes or no
     */
    public boolean canAuthenticateWithFingerprint(TaltelinContext taltelinContext) {
        // A scanner alone is not enough; with no enrolled fingerprints authentication cannot
        // succeed, so both must hold.
        return hasFingerprintScanner(taltelinContext)
                && hasEnrolledFingerprints(taltelinContext);
    }

}
