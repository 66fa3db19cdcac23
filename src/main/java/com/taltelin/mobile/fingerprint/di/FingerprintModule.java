package com.taltelin.mobile.fingerprint.di;

import android.security.keystore.KeyProperties;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninContract;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.fingerprint.FingerprintSigninModel;
import com.taltelin.mobile.fingerprint.FingerprintSigninPresenter;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the fingerprint sign-in model and presenter, with the Android key store and an AES key
 * generator of it, which keep the key that the stored credentials are encrypted with.
 */
@Module
public class FingerprintModule {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    @Provides
    static KeyStore providesKeystore() {
        try {
            return KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("The Android key store is not available", e);
        }
    }

    @Provides
    static KeyGenerator providesKeyGenerator() {
        try {
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No AES key generator in the Android key store", e);
        }
    }

    @Provides
    static FingerprintSigninContract.Model provideModel(FingerprintSigninManager manager,
                                                       KeyStore keyStore, KeyGenerator keyGenerator,
                                                       TaltelinContext taltelinContext) {
        return new FingerprintSigninModel(manager, keyStore, keyGenerator, taltelinContext);
    }

    @Provides
    static FingerprintSigninContract.Presenter providePresenter(FingerprintSigninContract.Model model) {
        return new FingerprintSigninPresenter(model);
    }
}
