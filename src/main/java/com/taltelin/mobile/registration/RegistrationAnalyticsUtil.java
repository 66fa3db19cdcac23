package com.taltelin.mobile.registration;

import com.taltelin.mobile.analytics.events.GenericErrorEvent;
import com.taltelin.mobile.analytics.events.PhoneNumberClickEvent;
import com.taltelin.mobile.analytics.events.registration.RegistrationAddCardEvent;
import com.taltelin.mobile.analytics.events.registration.RegistrationCompleteEvent;
import com.taltelin.mobile.analytics.events.registration.RegistrationStepEvent;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorSearchEvent;
import com.taltelin.mobile.analytics.events.storelocator.StoreSelectedEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Utility class used to generate analytics data from Registration fragments
 */

public class RegistrationAnalyticsUtil {
    /**
     * Used as the channel and often as the modal name in every event built here, so changing it
     * changes all registration analytics.
     */
    public static final String CHANNEL = "create account";

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     *                      created/instantiated
     */
    public static RegistrationStepEvent registrationAnalyticCaseOpenRegistrationStep1(TaltelinContext
            taltelinContext, String modalName) {
        // Unlike the step builders, the caller's modalName goes in the modal slot and the channel
        // fills the last slot.
        return new RegistrationStepEvent(
                taltelinContext, //Context
                "app:signin", //Page Name
                "accounts", //Site Section
                "create-account-start",//Event,
                modalName, //Modal Name
                CHANNEL
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationStepEvent registrationAnalyticCaseRegistrationMoveToStep2(TaltelinContext taltelinContext) {
        // The page name is tagged step1 while the method says step 2: the event marks leaving step
        // 1.
        return new RegistrationStepEvent(
                taltelinContext, //Context
                "app:account:create:step1", //Page Name
                "accounts", //Site Section
                "create-account-step1",//Event,
                CHANNEL, //Modal Name
                CHANNEL + " step1" //Interaction Target -- nullable
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationStepEvent registrationAnalyticCaseRegistrationStep1ExistingEmail(TaltelinContext
            taltelinContext) {
        // Reported under the navigation section as a sign-in start, not as an account step.
        return new RegistrationStepEvent(
                taltelinContext, //Context
                "app:account:create", //Page Name
                "navigation", //Site Section
                "sign-in-start",//Event,
                CHANNEL, //Modal Name
                "sign in" //Interaction Target -- nullable
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationStepEvent registrationAnalyticCaseRegistrationMoveToStep3(TaltelinContext taltelinContext) {
        // Leaving step 2 toward step 3; the page and event names use the step being left.
        return new RegistrationStepEvent(
                taltelinContext, //Context
                "app:account:create:step2", //Page Name
                "accounts", //Site Section
                "create-account-step2",//Event,
                CHANNEL, //Modal Name
                CHANNEL + " step2" //Interaction Target -- nullable
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationStepEvent registrationAnalyticCaseRegistrationMoveToStep4(TaltelinContext taltelinContext) {
        // Leaving step 3 toward step 4, following the same naming offset as the other steps.
        return new RegistrationStepEvent(
                taltelinContext, //Context
                "app:account:create:step3", //Page Name
                "accounts", //Site Section
                "create-account-step3",//Event,
                CHANNEL, //Modal Name
                CHANNEL + " step3" //Interaction Target -- nullable
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationAddCardEvent registrationAddCardEvent(TaltelinContext taltelinContext, String cardToAdd) {
        // Shares the step3 page name with the move-to-step-4 event.
        return new RegistrationAddCardEvent(
                taltelinContext, //Context
                "app:account:create:step3", //Page Name
                cardToAdd
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static PhoneNumberClickEvent registrationAnalyticCaseRegistrationClickedPhoneNumber(TaltelinContext
            taltelinContext, String phoneNumberType) {
        // Channel is passed twice, once for each of two channel-valued arguments.
        return new PhoneNumberClickEvent(
                taltelinContext,
                phoneNumberType,
                CHANNEL,
                CHANNEL
        );
    }

    /**
     * Tracks an error event on the fly
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     * @param modalName Name of the modal dialog reporting an error, nullable
     * @param errorCode standard code for provided error message, nullable
     * @param errorMessage describes error encountered, nullable
     */
    public static GenericErrorEvent registrationAnalyticCaseRegistrationError(TaltelinContext taltelinContext,
                                                                              String modalName,
                                                                              String errorCode,
                                                                              String errorMessage) {
        // The 0 and "log-error" are fixed for every registration error; only modal, code and
        // message vary.
        return new GenericErrorEvent(
                taltelinContext,
                modalName,
                errorCode,
                errorMessage,
                CHANNEL,
                CHANNEL,
                0,
                "log-error"
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static StoreLocatorSearchEvent registrationAnalyticCaseRegistrationStoreSearch(TaltelinContext
            taltelinContext,
                                                                                    String query) {
        // The final false is a fixed flag; every registration store search sends the same value.
        return new StoreLocatorSearchEvent(
                taltelinContext,
                query,
                "store locator",
                CHANNEL,
                false
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static StoreSelectedEvent registrationAnalyticCaseRegistrationSelectStore(TaltelinContext taltelinContext, int storePosition, String storeId, String divisionId) {
        // Builds a minimal store from only its ids, just for the event, and always marks it as a
        // preferred-store change.
        return new StoreSelectedEvent(
                taltelinContext,
                new TaltelinStore(storeId, divisionId),
                StoreSelectedEvent.ChangeType.Preferred,
                storePosition,
                CHANNEL,
                null
        );
    }

    /**
     * @param taltelinContext Tracks analytics based on the current configuration, not the configuration when class was
     *                      first
     */
    public static RegistrationCompleteEvent registrationAnalyticAccountCreated(TaltelinContext taltelinContext,
                                                                               boolean isEmailCheckedOptIn,
                                                                               boolean isAdviertisingOptIn,
                                                                               String plusCard) {
        // The plus card value is passed through unchanged and may be whatever the caller holds.
        return new RegistrationCompleteEvent(
                taltelinContext,//Context
                "accounts",
                "account-created",
                CHANNEL,
                "account created",//String //The button pressed from whichever modal (only for 'optin' page interaction
                isEmailCheckedOptIn,//boolean email opt in status
                isAdviertisingOptIn,//boolean advertising opt in status
                plusCard //The card enrolled or plus card provided during registration
        );
    }

}
