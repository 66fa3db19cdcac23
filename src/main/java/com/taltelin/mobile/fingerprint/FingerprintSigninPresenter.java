/*
 * Connects the fingerprint view to the model. On resume it either starts scanning at once or first
 * asks the model to recheck its key, then chooses a message or a scan from the resulting error
 * state. The presenter registers itself as the model's result callback and turns each outcome into
 * a view call. These calls are dropped once detachView has cleared the view.
 */
package com.taltelin.mobile.fingerprint;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.inject.Inject;

@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public class FingerprintSigninPresenter implements FingerprintSigninContract.Model.FingerprintAuthResult,
                                            FingerprintSigninContract.Presenter {

    private final FingerprintSigninContract.Model model;
    /**
     * Set by attachView and cleared by detachView; every result callback checks it before use.
     */
    @Nullable
    private FingerprintSigninContract.View view;

    @Inject
    public FingerprintSigninPresenter(final FingerprintSigninContract.Model model) {
        this.model = model;
    }

    @Override
    public void attachView(@NonNull final FingerprintSigninContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * When isNewFingerprintAdded is true the key is rechecked before scanning, so a key
     * invalidated since the last visit is caught first.
     */
    @Override
    public void onResumed(final boolean isNewFingerprintAdded) {
        if (isNewFingerprintAdded) {
            model.checkForNewFingerprintAdded();
            checkFingerprintState();
        } else {
            model.beginScanning(this);
        }
    }

    /**
     * Must run after checkForNewFingerprintAdded, since it reads the state that call records;
     * NO_ERROR falls to the default branch and starts a scan.
     */
    private void checkFingerprintState() {
        switch (model.getErrorState()) {
            case NEW_FINGERPRINT:
                view.showShowFingerPrintAddedError();
                break;
            case GENERAL_ERROR:
                view.showGeneralErrorMessage();
                break;
            default:
                model.beginScanning(this);
        }
    }

    /**
     * Stops scanning for fingerprints.
     */
    @Override
    public void onStopped() {
        model.stopScanning();
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.showFingerprintSuccess();
        }
    }

    @Override
    public void onFailure() {
        if (view != null) {
            view.showFingerprintInvalid();
        }
    }

    @Override
    public void onError(@NonNull CharSequence errString) {
        if (view != null) {
            view.showErrorMessage(errString);
        }
    }

    @Override
    public void onLockOut() {
        if (view != null) {
            view.showLockOutMessage();
        }
    }
}
