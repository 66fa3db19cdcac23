/*
 * Drives the order-modification checkout through a fixed sequence of steps. It starts at
 * MODIFY_ITEMS, and nextStep moves forward through MODIFY_PAYMENT and ORDER_COMPLETE to FINISHED,
 * while previousStep only allows going from MODIFY_PAYMENT back to MODIFY_ITEMS. Each allowed move
 * updates the inherited currentStep and then notifies the step listeners held by NotifyingFlow;
 * any other move throws IllegalArgumentException.
 */
package com.taltelin.mobile.checkout.domain;

import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.config.CheckoutScope;

import javax.inject.Inject;

/**
 * Extensions of {@link NotifyingFlow}
 *
 * Flow representing modifying an order
 */
@CheckoutScope
public class ModifyOrderFlow extends NotifyingFlow {

    /**
     * Constructor
     *
     * Step starting in this flow
     */
    @Inject
    public ModifyOrderFlow() {
        // Starting step; a listener added later is sent this step right away by addStepListener.
        currentStep = Step.MODIFY_ITEMS;
    }

    /**
     * Move to the next step.
     */
    @Override
    public void nextStep() {
        switch (currentStep) {
            case MODIFY_ITEMS:
                currentStep = Step.MODIFY_PAYMENT;
                break;
            case MODIFY_PAYMENT:
                currentStep = Step.ORDER_COMPLETE;
                break;
            case ORDER_COMPLETE:
                currentStep = Step.FINISHED;
                break;
            default:
                // Reached from FINISHED or any step set through goToStep outside this sequence;
                // the throw comes before notification, so currentStep and listeners are left
                // unchanged.
                throw new IllegalArgumentException("Cannot go to next step from current step "
                        + currentStep.name());
        }
        notifyMoveToStepListeners(currentStep);
    }

    /**
     * Move to the previous step.
     */
    @Override
    public void previousStep() {
        switch (currentStep) {
            case MODIFY_ITEMS:
                throw new IllegalArgumentException("There is no previous step from ModifyItems");
            case MODIFY_PAYMENT:
                currentStep = Step.MODIFY_ITEMS;
                notifyMoveToStepListeners(currentStep);
                break;
            case ORDER_COMPLETE:
                throw new IllegalArgumentException("Cannot go to previous step from OrderComplete");
            default:
                throw new IllegalArgumentException("Cannot go to previous step from current step "
                        + currentStep.name());
        }
    }

}
