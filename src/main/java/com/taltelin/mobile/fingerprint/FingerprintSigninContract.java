/*
 * Declares the view, presenter and model roles for fingerprint sign-in. The presenter is attached
 * to a view, driven by resume and stop events, and calls the view's show methods. The model
 * reports each scan outcome back through one FingerprintAuthResult callback.
 */
package com.taltelin.mobile.fingerprint;

import android.support.annotation.NonNull;

/**
 * Container for model/view/presenter contracts.
 */
public interface FingerprintSigninContract {
    interface View {
        void showErrorMessage(@NonNull CharSequence s);
        void showFingerprintInvalid();
        void showFingerprintSuccess();
        void showShowFingerPrintAddedError();
        void showGeneralErrorMessage();
        void showLockOutMessage();
    }

    interface Presenter {
        /**
         * The fragment passes true here only in AUTHORIZE mode and false when enrolling.
         */
        void onResumed(boolean isAuthMode);
        void onStopped();
        void attachView(@NonNull FingerprintSigninContract.View view);
        void detachView();
    }

    interface Model {
        void beginScanning(@NonNull FingerprintAuthResult result);
        void stopScanning();
        void checkForNewFingerprintAdded();
        FingerprintSigninModel.ErrorState getErrorState();

        interface FingerprintAuthResult {
            void onSuccess();
            void onError(@NonNull CharSequence message);
            void onLockOut();
            void onFailure();
        }
    }

}
