/*
 * Declares the navigation contract for a stepped checkout. An implementation tracks the current
 * Step and moves back, forward or to a given step. It tells registered StepListener objects about
 * step changes and about whether proceeding and the second button are enabled. Proceed presses go
 * to listeners that are added and removed, while the second-button and Google Pay listeners are
 * set one at a time and may be null.
 */
package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.Step;

/**
 * interface for navigation through featured steps
 */
public interface Flow {

    /* Getters */
    Step getCurrentStep();

    /* Setters */
    void setGooglePayButtonListener(@Nullable GooglePayButtonListener googlePayButtonListener);

    /* Others */
    void previousStep();
    void nextStep();
    void goToStep(Step step);
    void onGooglePayButtonPressed();
    void onSecondButtonPressed();
    void setAllowProceedToNextStep(boolean allowProceedToNextStep);

    void removeProceedListener(@NonNull ProceedListener proceedListener);
    void addProceedListener(@NonNull ProceedListener proceedListener);

    void addStepListener(StepListener listener);
    void removeStepListener(StepListener listener);

    /**
     * Conduct a Proceed for the current step
     */
    void proceed();

    interface StepListener {
        void onMoveToStep(Step step);
        void onProceedEnabled(boolean proceedEnabled);
        void enableSecondeButton (boolean secondButtonEnabled);
    }

    interface ProceedListener {
        void onProceed();
    }

    interface SecondButtonListener {
        void onSecondButton ();
    }

    interface GooglePayButtonListener {
        void onGooglePayButtonPressed ();
    }

    void setSecondButtonListener(@Nullable SecondButtonListener secondButtonListener);
    void setEnableSecondButton(boolean secondButtonEnabled);

}
