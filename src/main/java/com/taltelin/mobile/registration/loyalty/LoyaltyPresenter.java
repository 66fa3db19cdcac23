/*
 * Holds the choice between entering an existing loyalty number and creating one from an alternate
 * id. It validates the entered text with the validator for that choice and tells the view which
 * layout, field state and bottom action to show. The inner LoyaltyPresenterState keeps the current
 * stub and the two validators. Because it is an inner class, it calls the presenter's view
 * directly, so switching stubs needs an attached view. attachView picks the starting stub from the
 * host values. For example, if the host's create value is "ABC", the creation layout shows without
 * animation, "ABC" is written back into its field, and the AltIdValidator result enables or
 * disables the bottom action.
 */
package com.taltelin.mobile.registration.loyalty;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registration.validation.AltIdValidator;
import com.taltelin.mobile.registration.validation.LoyaltyCardValidator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * Collect the loyalty information from the user.
 */
public class LoyaltyPresenter implements LoyaltyContract.Presenter {

    /**
     * The values double as dialog selectors in showInfoDialog and as layout selectors in
     * updateViewStubs.
     */
    public static final int EXISTING_LOYALTY = 0;
    public static final int CREATE_LOYALTY = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EXISTING_LOYALTY, CREATE_LOYALTY})
    public @interface LoyaltyPresenterStub {
    }

    private LoyaltyContract.View view;
    private LoyaltyPresenterState state;
    private TaltelinContext taltelinContext;

    /**
     * Creates a new instance of the LoyaltyPresenter.
     */
    @Inject
    public LoyaltyPresenter(@NonNull TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        // Starts on EXISTING_LOYALTY; attachView sets the real stub before anything is shown.
        this.state = new LoyaltyPresenterState(LoyaltyPresenter.EXISTING_LOYALTY);
    }

    @Override
    public void attachView(final LoyaltyContract.View view) {
        this.view = view;

        // Any non-null create value, even an empty string, selects the creation stub. If both host
        // values are null, the existing stub is used, its field is set to "", and validation of
        // null fails.
        if (view.getLoyalty(LoyaltyPresenter.CREATE_LOYALTY) != null) {
            state.setCurrentStub(LoyaltyPresenter.CREATE_LOYALTY, false);
        } else {
            state.setCurrentStub(LoyaltyPresenter.EXISTING_LOYALTY, false);
        }

        String loyalty = this.view.getLoyalty(state.getCurrentStub());

        updateLoyalty(loyalty != null ? loyalty : "");
        // The raw value, which may be null, is validated so that the starting field state and
        // bottom action match what the host holds.
        forceValidationCheck(loyalty);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void clickedAltIdCamera() {
        view.openCameraScanner();
    }

    @Override
    public void clickedAltIdInfo() {
        view.showInfoDialog(state.getCurrentStub());
    }

    @Override
    public void clickedCreateLoyalty() {
        // Animated switches also clear the field and host value of the newly chosen stub.
        state.setCurrentStub(LoyaltyPresenter.CREATE_LOYALTY, true);
    }

    @Override
    public void clickedExistingLoyalty() {
        state.setCurrentStub(LoyaltyPresenter.EXISTING_LOYALTY, true);
    }

    public void forceValidationCheck(String text) {
        // The result marks only the current stub's field and also becomes the bottom action's
        // enabled flag.
        boolean enable = state.isLoyaltyValid(text);

        if (getState().getCurrentStub() == EXISTING_LOYALTY) {
            view.setExistingLoyaltyInputValidity(enable);
        } else {
            view.setCreatedLoyaltyInputValidity(enable);
        }

        view.hostEnableBottomAction(enable);
    }

    @Override
    public void loyaltyTextChanged(final String text) {
        // The host is updated before validation runs.
        view.hostLoyaltyTextChanged(text);
        forceValidationCheck(text);
    }

    @Override
    public LoyaltyPresenterState getState() {
        return state;
    }

    @Override
    public void updateLoyalty(String loyalty) {
        if (getState().getCurrentStub() == CREATE_LOYALTY) {
            view.hostSetCreateLoyalty(loyalty);
        } else {
            view.hostSetExistingLoyalty(loyalty);
        }

    }

    @Override
    public void clickedPhoneNumber(String number) {
        // Analytics are posted before the dialer opens.
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationClickedPhoneNumber(taltelinContext, number).post();
        view.callPhoneNumber(number);
    }

    @Override
    public void skipLoyalty() {
        // Both branches set the stub to its current value with animation. This replays the layout
        // switch and clears the current stub's value before the host skips.
        if (state.getCurrentStub() == EXISTING_LOYALTY) {
            state.setCurrentStub(EXISTING_LOYALTY, true);
        } else {
            state.setCurrentStub(CREATE_LOYALTY, true);
        }
        view.skipLoyalty();
    }

    /**
     * Fragment state.
     */
    public class LoyaltyPresenterState {
        private @LoyaltyPresenter.LoyaltyPresenterStub
        int currentStub;

        /**
         * One validator per stub; isLoyaltyValid picks between them by the current stub.
         */
        LoyaltyCardValidator loyaltyCardValidator = new LoyaltyCardValidator();
        AltIdValidator altIdValidator = new AltIdValidator();

        LoyaltyPresenterState(@LoyaltyPresenter.LoyaltyPresenterStub int currentStub) {
            this.currentStub = currentStub;
        }

        public void setCurrentStub(@LoyaltyPresenter.LoyaltyPresenterStub int newStub, boolean animate) {
            this.currentStub = newStub;
            // The view is told before any clearing, so updateLoyalty("") writes into the stub that
            // was just chosen.
            view.updateViewStubs(state.getCurrentStub(), animate);

            if (animate) {
                updateLoyalty("");
            }
        }

        public @LoyaltyPresenter.LoyaltyPresenterStub
        int getCurrentStub() {
            return this.currentStub;
        }

        public boolean isLoyaltyValid(String text) {
            boolean isValid = false;
            // Null text is always invalid; non-null text goes to the card validator for
            // EXISTING_LOYALTY and to the alternate id validator otherwise.
            if (text != null) {

                if (state.getCurrentStub() == EXISTING_LOYALTY) {
                    isValid = loyaltyCardValidator.isValid(text);
                } else {
                    isValid = altIdValidator.isValid(text);
                }


            }
            return isValid;
        }
    }
}
