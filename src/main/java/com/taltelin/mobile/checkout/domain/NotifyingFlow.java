package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.Step;

import java.util.HashSet;
import java.util.Set;

/**
 * Step and proceed listeners are held in HashSets, so duplicates are ignored and notification
 * order is unspecified. The second button and Google Pay button each keep only one listener, which
 * the latest setter replaces.
 */
public abstract class NotifyingFlow implements Flow {

    /**
     * Current step.
     */
    protected Step currentStep;

    /**
     * Collection of {@link Flow.StepListener} listeners notify when the current step changes.
     */
    private final Set<StepListener> stepListeners = new HashSet<>();

    /**
     * Proceed listeners.
     */
    private final Set<ProceedListener> proceedListeners = new HashSet<>();

    private SecondButtonListener secondButtonListener;
    private GooglePayButtonListener googlePayButtonListener;

    /**
     * Notify any step listeners that the step has changed.
     *
     * @param newStep New step to move to.
     */
    protected void notifyMoveToStepListeners(final Step newStep) {
        // Adding or removing listeners from inside a callback while this loop runs would throw
        // ConcurrentModificationException.
        for (StepListener stepListener : stepListeners) {
            stepListener.onMoveToStep(newStep);
        }
    }

    /**
     * Notify any listeners proceed is enabled or disabled.
     *
     * @param enabled Proceed is enabled if true, disabled otherwise.
     */
    protected void notifyProceedEnabledListeners(final boolean enabled) {
        for (StepListener stepListener : stepListeners) {
            stepListener.onProceedEnabled(enabled);
        }
    }

    /**
     * Notify second button listeners that the button is enabled or disabled.
     *
     * @param enabled Proceed is enabled if true, disabled otherwise.
     */
    protected void notifySecondButtonEnabledListeners(final boolean enabled) {
        for (StepListener stepListener : stepListeners) {
            stepListener.enableSecondeButton(enabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Step getCurrentStep() {
        return currentStep;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addStepListener(final StepListener stepListener) {
        stepListeners.add(stepListener);
        // A new listener is told the current step at once, so it does not wait for the next
        // change; this may pass null if a subclass never set a step.
        stepListener.onMoveToStep(currentStep);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeStepListener(final StepListener stepListener) {
        // Removing a listener that was never added has no effect.
        stepListeners.remove(stepListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addProceedListener(@NonNull final ProceedListener proceedListener) {
        proceedListeners.add(proceedListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeProceedListener(@NonNull final ProceedListener proceedListener) {
        proceedListeners.remove(proceedListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void proceed() {
        for (ProceedListener proceedListener : proceedListeners) {
            proceedListener.onProceed();
        }
    }

    @Override
    public void onSecondButtonPressed() {
        // With no listener set, the press is silently ignored.
        if (secondButtonListener != null) {
            secondButtonListener.onSecondButton();
        }
    }

    @Override
    public void onGooglePayButtonPressed() {
        if (googlePayButtonListener != null) {
            googlePayButtonListener.onGooglePayButtonPressed();
        }
    }

    @Override
    public void setSecondButtonListener(@Nullable final SecondButtonListener secondButtonListener) {
        this.secondButtonListener = secondButtonListener;
    }

    @Override
    public void setGooglePayButtonListener(@Nullable final GooglePayButtonListener googlePayButtonListener) {
        this.googlePayButtonListener = googlePayButtonListener;
    }

    @Override
    public void goToStep(Step step) {
        // Any step may be set directly, skipping the subclass nextStep/previousStep rules;
        // listeners are notified even when the step is unchanged.
        currentStep = step;
        notifyMoveToStepListeners(currentStep);
    }

    @Override
    public void setAllowProceedToNextStep(final boolean allowProceedToNextStep) {
        // Only step listeners are notified here; no state is stored, so a listener added later
        // does not learn the current enabled value.
        notifyProceedEnabledListeners(allowProceedToNextStep);
    }

    @Override
    public void setEnableSecondButton(final boolean enableSecondButton) {
        notifySecondButtonEnabledListeners(enableSecondButton);
    }
}
