package com.taltelin.mobile.fingerprint;

import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.preferences.PreferencesManager;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Fingerprint sign-in manager. CRUD for making credentials and the enabled-state available.
 */
@Reusable
public class FingerprintSigninManager {
    /**
     * Preference keys: renaming any of these makes stored credentials and settings unreadable,
     * which then act as absent or as their default.
     */
    private static final String BASIC_CREDENTIALS = "BASIC_AUTH_CREDENTIALS";
    private static final String PHARMACY_BASIC_CREDENTIALS = "PHARMACY_BASIC_AUTH_CREDENTIALS";
    private static final String FINGERPRINT_ENABLED_BY_USER_KEY = "FINGERPRINT_ENABLED_BY_USER";
    private static final String PHARMACY_FINGERPRINT_ENABLED_BY_USER_KEY = "PHARMACY_FINGERPRINT_ENABLED_BY_USER";

    private final TaltelinContext taltelinContext;
    private final FingerprintManager fingerprintManager;

    @Inject
    public FingerprintSigninManager(TaltelinContext taltelinContext,
                                    FingerprintManager fingerprintManager) {
        this.taltelinContext = taltelinContext;
        this.fingerprintManager = fingerprintManager;
    }


    /**
     * Clear the pharmacy basic auth credentials.
     *
     * @param taltelinContext the context
     */
    public static void clearPharmacyBasicAuthCredentials(final TaltelinContext taltelinContext) {
        clearCredentials(taltelinContext, PHARMACY_BASIC_CREDENTIALS);
    }

    /**
     * Clear only the basic auth credentials.
     *
     * @param taltelinContext the context
     */
    public static void clearBasicAuthCredentials(final TaltelinContext taltelinContext) {
        clearCredentials(taltelinContext, BASIC_CREDENTIALS);
    }

    /**
     * Clear the credentials with a certain key.
     *
     * @param taltelinContext the context
     * @param key           the key
     */
    private static void clearCredentials(final TaltelinContext taltelinContext, String key) {
        // Clearing writes an empty string rather than removing the key; readers treat empty as "no
        // credentials".
        PreferencesManager.setEncryptedString(taltelinContext, key, "");
    }

    /**
     * Is fingerprint enabled for authentication by the user. Defaults to true.
     *
     * @param context the taltelin context
     * @return boolean yes or no
     */
    public static boolean isFingerprintEnabledByUser(TaltelinContext context) {
        return getFingerprintEnabled(context, FINGERPRINT_ENABLED_BY_USER_KEY);
    }

    /**
     * Is fingerprint enabled for pharmacy authentication by the user. Defaults to true.
     *
     * @param context the taltelin context
     * @return boolean yes or no
     */
    public static boolean isPharmacyFingerprintEnabledByUser(TaltelinContext context) {
        return getFingerprintEnabled(context, PHARMACY_FINGERPRINT_ENABLED_BY_USER_KEY);
    }

    /**
     * Is fingerprint enabled inside of the app for auth for the specified flow key. Defaults to true.
     *
     * @param context    the context
     * @param flowHeader the header of the flow
     * @return true yes false no
     */
    private static boolean getFingerprintEnabled(final TaltelinContext context, String flowHeader) {
        // An unset key reads as true, so fingerprint counts as enabled until the user turns it
        // off.
        return context
                .getPreferencesManager()
                .getBoolean(flowHeader, true);
    }


    /**
     * Setter for storing whether or not the logged in user has enabled fingerprint authentication.
     * @param taltelinContext taltelin context
     * @param isEnabled true if enabled
     */
    public static void setFingerprintEnabledByUser(TaltelinContext taltelinContext, boolean isEnabled) {
        setFingerprintEnabledValue(taltelinContext, FINGERPRINT_ENABLED_BY_USER_KEY, isEnabled);
    }

    /**
     * Setter for storing whether or not the logged in user has enabled fingerprint authentication for Pharmacy.
     *
     * @param taltelinContext taltelin context
     * @param isEnabled     true if enabled
     */
    public static void setFingerprintEnabledByUserForPharmacy(TaltelinContext taltelinContext, boolean isEnabled) {
        setFingerprintEnabledValue(taltelinContext, PHARMACY_FINGERPRINT_ENABLED_BY_USER_KEY, isEnabled);
    }

    /**
     * Set the value for a certain key.
     *
     * @param taltelinContext the taltelin context
     * @param flowKey       the flow key to set for
     * @param isEnabled     the value to set
     */
    private static void setFingerprintEnabledValue(final TaltelinContext taltelinContext, final String flowKey, final boolean isEnabled) {
        taltelinContext.getPreferencesManager().setBoolean(flowKey, isEnabled);
    }


    /**
     * Stores the pharmacy basic auth credentials in an encrypted shared preference.
     * @param credentials credential instance
     */
    public void storePharmacyBasicAuthCredentials(@NonNull BasicAuthCredentials credentials) {
        // Saving credentials also re-enables the pharmacy flag, undoing an earlier opt-out.
        setFingerprintEnabledByUserForPharmacy(taltelinContext, true);
        PreferencesManager.setEncryptedString(taltelinContext,
                PHARMACY_BASIC_CREDENTIALS, credentials.getConfiguration());
    }

    /**
     * Stores the basic auth credentials in an encrypted shared preference.
     * @param credentials credential instance
     */
    public void storeBasicAuthCredentials(@NonNull BasicAuthCredentials credentials) {
        setFingerprintEnabledByUser(taltelinContext, true);
        PreferencesManager.setEncryptedString(taltelinContext,
                BASIC_CREDENTIALS, credentials.getConfiguration());
    }

    /**
     * Retrieves the enrolled pharmacy credentials from preferences.
     * @return auth credentials
     */
    @NonNull
    public Optional<BasicAuthCredentials> getPharmacyBasicAuthCredentials() {
        String creds = PreferencesManager.getEncryptedString(taltelinContext,
                PHARMACY_BASIC_CREDENTIALS);

        // Empty is the cleared state written by clearCredentials, reported as no credentials.
        if (creds.isEmpty()) {
            return Optional.empty();
        }

        BasicAuthCredentials cred = new BasicAuthCredentials();
        cred.setFromConfiguration(creds);

        return Optional.of(cred);
    }

    /**
     * Retrieves the enrolled credentials from preferences.
     * @return auth credentials
     */
    @NonNull
    public Optional<BasicAuthCredentials> getCredentials() {
        String creds = PreferencesManager.getEncryptedString(taltelinContext,
                BASIC_CREDENTIALS);

        if (creds.isEmpty()) {
            return Optional.empty();
        }

        BasicAuthCredentials cred = new BasicAuthCredentials();
        cred.setFromConfiguration(creds);

        return Optional.of(cred);
    }

    /**
     * Calls the authenticate method on the fingerprint scanner manager.
     * @param callback success/failure callback
     * @param cancellationSignal used to cancel the scanning process
     * @param crypto crypto object
     */
    public void authenticate(FingerprintManagerCompat.AuthenticationCallback callback,
                             CancellationSignal cancellationSignal,
                             FingerprintManagerCompat.CryptoObject crypto) {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(taltelinContext.getApplicationContext());
        // Flags 0 and a null handler, so callbacks arrive on the main looper; a null crypto object
        // authenticates without a key.
        fingerprintManagerCompat.authenticate(crypto,
                0, cancellationSignal,
                callback, null);
    }

    /**
     * Checks that no pharmacy credentials have been saved and that the fingerprint setting is enabled for pharmacy.
     *
     * @return yes or no
     */
    public boolean shouldTryToEnrollPharmacy() {
        boolean pharmacyEnrolled = getPharmacyBasicAuthCredentials().isPresent();
        // Enrollment is offered only when nothing is stored, so existing credentials are never
        // overwritten by this check.
        return !pharmacyEnrolled && isFingerprintEnabledAndPresentForPharmacy();
    }

    /**
     * Checks that no credentials have been saved and that the fingerprint setting is enabled.
     * @return yes or no
     */
    public boolean shouldTryToEnroll() {
        boolean cam2Enrolled = getCredentials().isPresent();
        return !cam2Enrolled && isFingerprintEnabledAndPresent();
    }

    /**
     * Checks to see that the saved pharmacy credentials have values and that the fingerprint setting is enabled.
     * @return yes or no
     */
    public boolean shouldTryPharmacyAuthenticate() {
        boolean pharmacyEnrolled = getPharmacyBasicAuthCredentials().isPresent();
        return pharmacyEnrolled && isFingerprintEnabledAndPresentForPharmacy();
    }

    /**
     * Checks to see that the saved credentials have values and that the fingerprint setting is enabled.
     * @return yes or no
     */
    public boolean shouldTryToAuthenticate() {
        boolean cam2Enrolled = getCredentials().isPresent();
        return cam2Enrolled && isFingerprintEnabledAndPresent();
    }

    /**
     * Checks to see whether the enrolled user is the same user who is currently trying to authenticate.
     *
     * @param username username
     * @return yes or no
     */
    public boolean isEnrolledUserTheSame(@NonNull String username) {
        Optional<BasicAuthCredentials> creds = getCredentials();
        // False when no credentials are stored; the username comparison is case-sensitive.
        return creds.isPresent() && creds.get().getUsername().equals(username);
    }

    /**
     * Checks that the user has fingerprint enabled and the device can authenticate with a fingerprint.
     * @return yes or no
     */
    public boolean isFingerprintEnabledAndPresent() {
        return isFingerprintEnabledByUser(taltelinContext) &&
                fingerprintManager.canAuthenticateWithFingerprint(taltelinContext);
    }

    /**
     * Checks that the pharmacy flow has been enabled for fingerprint and the device can authenticate with a fingerprint.
     *
     * @return yes or no
     */
    private boolean isFingerprintEnabledAndPresentForPharmacy() {
        return isPharmacyFingerprintEnabledByUser(taltelinContext) &&
                fingerprintManager.canAuthenticateWithFingerprint(taltelinContext);
    }

    /**
     * Does the device have a fingerprint scanner.
     *
     * @return yes or no
     */
    public boolean hasFingerprintScanner() {
        return fingerprintManager.hasFingerprintScanner(taltelinContext);
    }
}
