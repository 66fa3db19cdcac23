/*
 * Drives fingerprint sign-in with a keystore key. Construction builds a key alias from the banner
 * key, prepares an AES/CBC/PKCS7 cipher, creates the key if it is missing, and wires a platform
 * callback to private handlers. checkForNewFingerprintAdded then initialises the cipher: on
 * success it wraps the cipher in a crypto object, and on failure it wipes stored credentials and
 * the key. beginScanning hands that object to the manager, and results return through the handlers
 * to the FingerprintAuthResult it registered. Failures along the way are recorded in errorState
 * for the caller to read.
 */
package com.taltelin.mobile.fingerprint;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.taltelin.mobile.context.TaltelinContext;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintSigninModel implements FingerprintSigninContract.Model {
    private static final String FINGERPRINT_KEY = "fingerprint_key";
    private final FingerprintSigninManager fingerprintSigninManager;
    private final String keyName;
    private KeyStore androidKeyStore;
    private KeyGenerator keyGenerator;
    /**
     * Null until checkForNewFingerprintAdded initialises the cipher, and set back to null when
     * that fails; beginScanning passes whatever it holds at that moment.
     */
    private FingerprintManagerCompat.CryptoObject fingerprintCrypto;
    private Cipher defaultCipher;
    /**
     * Starts at NO_ERROR and is only ever overwritten with NEW_FINGERPRINT or GENERAL_ERROR, by
     * the constructor, createKey, initCipher or checkForNewFingerprintAdded; the presenter reads
     * it through getErrorState.
     */
    private ErrorState errorState = ErrorState.NO_ERROR;
    private TaltelinContext taltelinContext;
    /**
     * Set on each beginScanning call and used by every handler below to report the outcome.
     */
    private FingerprintAuthResult resultCallback;
    @Nullable
    private CancellationSignal cancellationSignal;
    @Nullable
    private final FingerprintManagerCompat.AuthenticationCallback authCallback;

    public FingerprintSigninModel(final FingerprintSigninManager fingerprintSigninManager,
                                  final KeyStore androidKeyStore, final KeyGenerator keyGenerator,
                                  final TaltelinContext taltelinContext) {
        this.fingerprintSigninManager = fingerprintSigninManager;
        this.androidKeyStore = androidKeyStore;
        this.keyGenerator = keyGenerator;
        this.taltelinContext = taltelinContext;

        // Alias is the banner key followed by the suffix, so a banner key of "abc" gives
        // "abcfingerprint_key".
        keyName = this.taltelinContext.getBanner().getBannerKey() + FINGERPRINT_KEY;

        // Every keystore and cipher step needs API N or later; older devices end with
        // GENERAL_ERROR and no callback.
        if (isBuildHigherThanN()) {
            try {
                // Mode and padding must match the restrictions createKey puts on the key, or
                // cipher initialisation with that key fails.
                defaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                        KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                errorState = ErrorState.GENERAL_ERROR;
            }
            // Generates a key only when the alias holds none, so a key survives repeated
            // construction of this model.
            createKey();
            authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(@Nullable FingerprintManagerCompat.AuthenticationResult result) {
                    handleAuthenticationSuccess(result);
                }

                @Override
                public void onAuthenticationFailed() {
                    handleAuthenticationFailed();
                }

                @Override
                public void onAuthenticationError(int errMsgId, @Nullable CharSequence errString) {
                    handleAuthenticationError(errMsgId, errString);
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, @Nullable CharSequence helpString) {
                    handleAuthenticationHelp(helpMsgId, helpString);
                }
            };
        } else {
            errorState = ErrorState.GENERAL_ERROR;
            authCallback = null;
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isBuildHigherThanN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @SuppressWarnings("UnusedArgs")
    private void handleAuthenticationSuccess(FingerprintManagerCompat.AuthenticationResult result) {
        // Ignores the result and its crypto object; only the fact of success is reported.
        resultCallback.onSuccess();
    }

    private void handleAuthenticationFailed() {
        resultCallback.onFailure();
    }

    private void handleAuthenticationError(int errMsgId,
                                           CharSequence errString) {
        switch (errMsgId) {
            // operation canceled
            case 5:
                // Cancellation is what stopScanning's signal produces, so it is swallowed rather
                // than shown as an error.
                break;
            // too many attempts, sensor locked out
            case 7:
                resultCallback.onLockOut();
                break;
            default:
                resultCallback.onError(errString);
                break;
        }
    }

    private void handleAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help prompts go to onError with their text; helpMsgId is not used.
        resultCallback.onError(helpString);
    }

    /**
     * Registers the callback, then starts a scan bound to fingerprintCrypto, which is null unless
     * checkForNewFingerprintAdded has already initialised the cipher. Below API N it reports the
     * credentials error string instead.
     */
    @Override
    public void beginScanning(@NonNull FingerprintAuthResult resultCallback) {
        this.resultCallback = resultCallback;
        cancellationSignal = new CancellationSignal();
        if (authCallback != null) {
            fingerprintSigninManager.authenticate(authCallback, cancellationSignal, fingerprintCrypto);
        } else {
            this.resultCallback.onError(taltelinContext.getApplicationContext()
                                                     .getString(R.string.fingerprint_manager_cred_errors));
        }
    }

    @Override
    public void stopScanning() {
        // Does nothing if no scan has been started yet.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * Re-initialises the cipher to detect a key invalidated by new enrollment. On success the
     * cipher becomes the crypto object for the next scan. On failure both stored credential sets
     * and the key entry are removed, so the next construction of this model generates a fresh key
     * through createKey; errorState tells the caller which failure occurred.
     */
    @Override
    @SuppressLint("NewApi")
    public void checkForNewFingerprintAdded() {
        if (initCipher()) {
            fingerprintCrypto = new FingerprintManagerCompat.CryptoObject(defaultCipher);
        } else {
            try {
                fingerprintCrypto = null;
                FingerprintSigninManager.clearBasicAuthCredentials(taltelinContext);
                FingerprintSigninManager.clearPharmacyBasicAuthCredentials(taltelinContext);
                androidKeyStore.deleteEntry(keyName);
            } catch (KeyStoreException e) {
                errorState = ErrorState.GENERAL_ERROR;
            }
        }
    }

    private void createKey() {
        if (isBuildHigherThanN()) {
            try {
                // load(null) initialises the provider-backed keystore, which needs no stream or
                // password, before any lookup.
                androidKeyStore.load(null);
                if (getSecretKey() == null) {
                    // The key needs user authentication for each use and is invalidated when a new
                    // fingerprint is enrolled; that later surfaces in initCipher as
                    // KeyPermanentlyInvalidatedException.
                    final KeyGenParameterSpec.Builder keyproperties = new KeyGenParameterSpec.Builder(keyName,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setInvalidatedByBiometricEnrollment(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                    keyGenerator.init(keyproperties.build());
                    keyGenerator.generateKey();
                }
            } catch (final NoSuchAlgorithmException | InvalidAlgorithmParameterException
                    | CertificateException | IOException | KeyStoreException
                    | UnrecoverableKeyException exception) {
                errorState = ErrorState.GENERAL_ERROR;
            }
        }
    }

    /**
     * Returns true when the cipher is ready to encrypt with the stored key, and false on any
     * keystore or key failure, recording which kind in errorState. Below API N it returns true
     * without touching the cipher.
     */
    private boolean initCipher() {
        if (isBuildHigherThanN()) {
            try {
                androidKeyStore.load(null);
                SecretKey key = getSecretKey();
                defaultCipher.init(Cipher.ENCRYPT_MODE, key);
                //cipher init successful
                return true;
            } catch (KeyPermanentlyInvalidatedException e) {
                // This exception is a subclass of InvalidKeyException, so it has to be caught
                // before the general catch below; it means the key was invalidated.
                errorState = ErrorState.NEW_FINGERPRINT;
                return false;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                    | NoSuchAlgorithmException | InvalidKeyException e) {
                errorState = ErrorState.GENERAL_ERROR;
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public ErrorState getErrorState() {
        return errorState;
    }

    @Nullable
    private SecretKey getSecretKey() throws UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException {
        // Returns null when no entry exists under keyName, which is how createKey decides to
        // generate one.
        return (SecretKey) androidKeyStore.getKey(keyName, null);
    }

    /**
     * NEW_FINGERPRINT marks an invalidated key; GENERAL_ERROR covers every other failure and
     * devices below API N.
     */
    public enum ErrorState {
        NO_ERROR,
        NEW_FINGERPRINT,
        GENERAL_ERROR
    }
}
