/*
 * Runs account sign-up, sign-in, loyalty card and profile requests off the main thread and reports
 * each outcome to a caller-supplied ResultReceiver. A caller builds an Intent with one of the
 * static builders, which tags it with an action code, the receiver and the request data, then
 * starts the service with it. onHandleIntent reads the action code, calls the matching web-service
 * adapter and sends a success code with a result Bundle. An ApplicationException or
 * UnauthorizedException from any action is turned into that action's error code with a fixed
 * message. Sign-in and profile sync also write the returned customer profile into shared app
 * state: the stored profile, alternate IDs, stores, delivery addresses and the current user.
 */
package com.taltelin.mobile.registration.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.customer.profile.model.BannerSpecificDetails;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.service.request.UpdateUserPhysicalShopperCardRequestBody;
import com.taltelin.mobile.user.service.request.VirtualShopperCardRequestBody;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.service.ws.VirtualShopperCardWebServiceAdapter;
import com.taltelin.mobile.user.util.AlternateIdUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;

import dagger.android.DaggerIntentService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * RegistrationIntentService
 */
public class RegistrationIntentService extends DaggerIntentService implements TaltelinContextProvider {
    /**
     * Extra key for the result receiver. Every builder sets it, and onHandleIntent sends at most
     * one message to it per handled Intent.
     */
    private static final String EXTRA_RECEIVER = "receiver";
    /**
     * Key for the int action code. onHandleIntent reads it with a default of 0, which matches no
     * ACTION_ constant and so ends in the unknown-intent path.
     */
    public static final String EXTRA_ACTION = "action";
    /**
     * String resource resolved in onHandleIntent and passed to isEmailAvailable as its error text.
     */
    public static final int EMAIL_ALREADY_IN_USE_STRING_REF = R.string.registration_email_already_in_use;
    /**
     * Bundle keys the receiver reads on success: a boolean under EXTRA_EMAIL_RESULT, a
     * RegistrationLoyaltyResponse under EXTRA_LOYALTY_RESULT, an UpdateUserProfileServiceResponse
     * under EXTRA_UPDATE_LOYALTY_RESULT and a RegistrationResponse under
     * EXTRA_CREATE_ACCOUNT_RESULT.
     */
    public static final String EXTRA_EMAIL_RESULT = "emailResult";
    public static final String EXTRA_LOYALTY_RESULT = "loyaltyResult";
    /**
     * Sent next to EXTRA_LOYALTY_RESULT with PLUS_CARD or VIRTUAL_CARD, because three different
     * checks share the same success code.
     */
    public static final String EXTRA_CARD_TYPE = "cardType";
    public static final String EXTRA_UPDATE_LOYALTY_RESULT = "updateLoyaltyResult";
    public static final String EXTRA_CREATE_ACCOUNT_RESULT = "createAccountResult";
    /**
     * The existing-card and existing-alt-ID checks both report PLUS_CARD. Only the new-alt-ID
     * check reports VIRTUAL_CARD.
     */
    public static final String PLUS_CARD = "plus card";
    public static final String VIRTUAL_CARD = "virtual card";

    /**
     * Request extras stay private because only the builders below write them and only
     * onHandleIntent reads them. A builder and its switch case must use the same key, or the case
     * reads null.
     */
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_CARD_NUMBER = "cardNumber";
    private static final String EXTRA_LAST_NAME = "lastName";
    private static final String EXTRA_DIVISION = "division";
    private static final String EXTRA_ALT_ID = "altId";
    private static final String EXTRA_FIRST_NAME = "firstName";
    private static final String EXTRA_ADDRESS = "address";
    /**
     * The two virtual-card update variants use separate keys, so each case reads only the request
     * its own builder stored.
     */
    private static final String EXTRA_EXISTING_LOYALTY_UPDATE_REQUEST = "existingLoyaltyUpdate";
    private static final String EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST = "virtualLoyaltyUpdate";
    private static final String EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST_WITHOUT_ADDRESS =
            "virtualLoyaltyUpdateWithoutAddress";
    private static final String EXTRA_CREATE_ACCOUNT_REQUEST = "createAccountRequest";

    /**
     * Result codes sent to the result receiver
     */
    public static final int RESULT_CODE_SUCCESS_EMAIL_AVAILABLE = 1;
    /**
     * Codes 1 to 14 come in pairs, a success code and then the error code for the same operation.
     */
    public static final int RESULT_CODE_ERROR_EMAIL_AVAILABLE = 2;
    public static final int RESULT_CODE_SUCCESS_LOYALTY_AVAILABLE = 3;
    public static final int RESULT_CODE_ERROR_LOYALTY_AVAILABLE = 4;
    public static final int RESULT_CODE_SUCCESS_CREATE_ACCOUNT = 5;
    public static final int RESULT_CODE_ERROR_CREATE_ACCOUNT = 6;
    public static final int RESULT_CODE_SUCCESS_SIGN_IN = 7;
    public static final int RESULT_CODE_ERROR_SIGN_IN = 8;
    public static final int RESULT_CODE_SUCCESS_UPDATE_LOYALTY = 9;
    public static final int RESULT_CODE_ERROR_UPDATE_LOYALTY = 10;
    public static final int RESULT_CODE_SUCCESS_CPS_SYNC = 11;
    public static final int RESULT_CODE_ERROR_CPS_SYNC = 12;
    public static final int RESULT_CODE_SUCCESS_UPDATE_PROFILE = 13;
    public static final int RESULT_CODE_ERROR_UPDATE_PROFILE = 14;
    /**
     * Codes 15 and 16 are errors for the existing and new alt-ID checks. Both checks report
     * success with code 3, the same as the existing-card check.
     */
    public static final int RESULT_CODE_ERROR_ALT_ID_AVAILABLE = 15;
    public static final int RESULT_CODE_ERROR_NEW_ALT_ID_AVAILABLE = 16;

    /**
     * Actions for intent service
     */
    static final int ACTION_IS_EMAIL_AVAILABLE = 1;
    /**
     * Action codes can be seen within the package. ACTION_UPDATE_VIRTUAL_LOYALTY alone is private,
     * so only buildUpdateVirtualLoyaltyInfo can produce it.
     */
    static final int ACTION_IS_EXISTING_PLUS_CARD_AVAILABLE = 2;
    static final int ACTION_IS_EXISTING_ALT_ID_AVAILABLE = 3;
    static final int ACTION_IS_NEW_ALT_ID_AVAILABLE = 4;
    static final int ACTION_CREATE_ACCOUNT = 5;
    static final int ACTION_PROGRAMMATIC_LOGIN = 6;
    static final int ACTION_UPDATE_EXISTING_LOYALTY = 7;
    private static final int ACTION_UPDATE_VIRTUAL_LOYALTY = 8;
    static final int ACTION_CPS_SYNC = 9;
    static final int ACTION_UPDATE_PERSONAL_INFORMATION = 10;
    static final int ACTION_UPDATE_PERSONAL_INFORMATION_WITHOUT_ADDRESS = 11;
    static final int ACTION_UPDATE_VIRTUAL_LOYALTY_WITHOUT_ADDRESS = 12;

    /**
     * Injected by DaggerIntentService when the service is created, before any Intent is handled.
     * It serves the email check, profile reads, personal information updates and physical card
     * updates.
     */
    @Inject
    CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

    /**
     * Injected the same way. It serves both virtual-card update actions, and unlike the other
     * adapter calls it takes no TaltelinContext.
     */
    @Inject
    VirtualShopperCardWebServiceAdapter virtualShopperCardWebServiceAdapter;

    /**
     * Intent to dispatch a request to validate emails
     * 
     * @param email
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildIsEmailAvailableIntent(String email, Context context, DetachableResultsReceiver receiver) {
        // Every builder targets this service explicitly and stores the receiver and the action
        // code. The caller still has to start the service with the returned Intent.
        Intent intent = new Intent(context, RegistrationIntentService.class);
        // The email is stored as given and trimmed in onHandleIntent. A null email produces no
        // callback of any kind.
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_IS_EMAIL_AVAILABLE);
        return intent;
    }

    /**
     * Intent to dispatch a request to validate existing Plus Cards
     * 
     * @param cardNumber
     * @param lastName
     * @param division
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildExistingPlusCardValidationIntent(
            String cardNumber,
            String lastName,
            String division,
            Context context,
            DetachableResultsReceiver receiver) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        // onHandleIntent reads these three back and passes them to isExistingPlusCardAvailable in
        // the order card number, last name, division.
        intent.putExtra(EXTRA_CARD_NUMBER, cardNumber);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        intent.putExtra(EXTRA_DIVISION, division);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_IS_EXISTING_PLUS_CARD_AVAILABLE);
        return intent;
    }

    /***
     * Intent to dispatch a request to validate existing Alt Ids for Virtual Plus Cards
     * 
     * @param altId
     * @param lastName
     * @param division
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildExistingAltIdValidationIntent(
            String altId,
            String lastName,
            String division,
            Context context,
            DetachableResultsReceiver receiver) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        // The alt ID has its own key, but onHandleIntent reads it into the same local as a card
        // number and passes it in the card-number position.
        intent.putExtra(EXTRA_ALT_ID, altId);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        intent.putExtra(EXTRA_DIVISION, division);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_IS_EXISTING_ALT_ID_AVAILABLE);
        return intent;
    }

    /**
     * Intent to dispatch a request to validate potential new Alt Ids for Virtual Plus Cards
     * 
     * @param altId
     * @param lastName
     * @param division
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildCreateAltIdValidationIntent(
            String altId,
            String lastName,
            String division,
            Context context,
            DetachableResultsReceiver receiver) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_ALT_ID, altId);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        intent.putExtra(EXTRA_DIVISION, division);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        // The extras match buildExistingAltIdValidationIntent. Only the action code differs, and
        // it selects isCreateNewAltIdAvailable, the VIRTUAL_CARD type and error code 16 instead of
        // 15.
        intent.putExtra(EXTRA_ACTION, ACTION_IS_NEW_ALT_ID_AVAILABLE);
        return intent;
    }

    /**
     * Intent to dispatch a request to create a new Taltelin user.
     * 
     * @param firstName
     * @param lastName
     * @param email
     * @param password
     * @param termsAccepted
     * @param marketingOptIn
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildCreateAccountIntent(
            String firstName,
            String lastName,
            String email,
            String password,
            boolean termsAccepted,
            boolean marketingOptIn,
            Context context,
            DetachableResultsReceiver receiver) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        // All six sign-up fields go into one RegistrationRequest, which onHandleIntent passes
        // unchanged to createNewUser.
        RegistrationRequest request = new RegistrationRequest(firstName, lastName, email, password, termsAccepted,
                marketingOptIn);
        intent.putExtra(EXTRA_CREATE_ACCOUNT_REQUEST, request);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_CREATE_ACCOUNT);
        return intent;
    }

    /**
     * Intent to dispatch a programmatic sign in event
     * 
     * @param context
     * @param email
     * @param password
     * @param receiver
     * @return
     */
    public static Intent buildProgrammaticSignInIntent(
            Context context,
            String email,
            String password,
            DetachableResultsReceiver receiver) {
        // On success, onHandleIntent passes the trimmed email and this password to setUserObject,
        // which stores them as the user's basic-auth credentials.
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_PROGRAMMATIC_LOGIN);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_PASSWORD, password);
        return intent;
    }

    /**
     * Intent used to update the information for an existing Plus Card
     * 
     * @param context
     *            Context to register the intent service
     * @param receiver
     *            Service result receiver for handling callbacks in the owning activity
     * @param plusCardNumber
     *            New information for existing PlusCard
     * @param division
     * @param lastName
     * @return
     */
    public static Intent buildUpdateExistingLoyaltyInfo(
            Context context,
            DetachableResultsReceiver receiver,
            String plusCardNumber,
            String division,
            String lastName) {

        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_EXISTING_LOYALTY);
        // The constructor order is card number, last name, division, while this method takes
        // division before last name. Keep that mapping when editing, or the fields are swapped.
        UpdateUserPhysicalShopperCardRequestBody request =
                new UpdateUserPhysicalShopperCardRequestBody(plusCardNumber, lastName, division);
        intent.putExtra(EXTRA_EXISTING_LOYALTY_UPDATE_REQUEST, request);
        return intent;
    }

    /**
     * Intent used to update the information for a new Virtual Plus Card
     * 
     * @param context
     *            Context to register the intent service
     * @param receiver
     *            Service result receiver for handling callbacks in the owning activity
     * @param altId
     *            New Alt Id
     * @param division
     * @param lastName
     * @param firstName
     * @param address
     * @return
     */
    public static Intent buildUpdateVirtualLoyaltyInfo(
            Context context,
            DetachableResultsReceiver receiver,
            String altId,
            String firstName,
            String lastName,
            String division,
            Address address) {

        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_VIRTUAL_LOYALTY);
        // This request includes the address. The address-free variant below uses the four-argument
        // constructor with a different action and extra key.
        VirtualShopperCardRequestBody request =
                new VirtualShopperCardRequestBody(altId, firstName, lastName, division, address);
        intent.putExtra(EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST, request);
        return intent;
    }

    /**
     * Same as buildUpdateVirtualLoyaltyInfo but with no address. It uses
     * ACTION_UPDATE_VIRTUAL_LOYALTY_WITHOUT_ADDRESS and its own extra key. Both variants report
     * through the same success and error codes.
     */
    public static Intent buildUpdateVirtualLoyaltyInfoWithoutAddress(
            Context context,
            DetachableResultsReceiver receiver,
            String altId,
            String firstName,
            String lastName,
            String division) {

        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_VIRTUAL_LOYALTY_WITHOUT_ADDRESS);
        VirtualShopperCardRequestBody
                request = new VirtualShopperCardRequestBody(altId, firstName, lastName, division);
        intent.putExtra(EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST_WITHOUT_ADDRESS, request);
        return intent;
    }

    /**
     * Intent to dispatch cps sync request
     * 
     * @param context
     * @param receiver
     * @return
     */
    public static Intent buildCPSSync(Context context, DetachableResultsReceiver receiver) {
        // Carries nothing but the receiver and the action. The sync fetches the profile for the
        // current context and stores it with fullSync false.
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_CPS_SYNC);
        return intent;
    }

    /**
     * Intent used to update personal information
     *
     * @param context
     * @param receiver
     * @param firstName
     * @param lastName
     * @return
     */
    public static Intent buildUpdateProfileInformation(
            Context context,
            DetachableResultsReceiver receiver,
            String firstName,
            String lastName) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        // This overload has no address, so it selects the without-address action. The overload
        // below, which takes an Address, selects ACTION_UPDATE_PERSONAL_INFORMATION.
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_PERSONAL_INFORMATION_WITHOUT_ADDRESS);
        intent.putExtra(EXTRA_FIRST_NAME, firstName);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        return intent;
    }

    /**
     * Intent used to update personal information
     *
     * @param context
     * @param receiver
     * @param address
     * @param firstName
     * @param lastName
     * @return
     */
    public static Intent buildUpdateProfileInformation(
            Context context,
            DetachableResultsReceiver receiver,
            Address address,
            String firstName,
            String lastName) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_PERSONAL_INFORMATION);
        intent.putExtra(EXTRA_FIRST_NAME, firstName);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        // The Address is stored as a Parcelable and read back with getParcelableExtra.
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    /**
     * Every web-service call and every state write in this class gets its context through this
     * method.
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Expects the application object to implement TaltelinContextProvider. Any other application
        // class fails here with a ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    /**
     * IntentService calls this on a single worker thread, one Intent at a time. The network calls
     * below may therefore block, and no two actions run at once. A null Intent is ignored and no
     * callback is sent.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // The DetachableResultsReceiver stored by the builders is read back as a
            // ResultReceiver. Both send helpers call it directly, so an Intent without one fails
            // with a NullPointerException at the first send.
            ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

            // A missing action yields 0. That reaches the default case, which throws, and the
            // catch then sends nothing.
            int actionType = intent.getIntExtra(EXTRA_ACTION, 0);
            Bundle b;
            try {
                String email;
                boolean available = false;
                String password;
                // Declared before the switch so every case can reuse it. Each loyalty case
                // overwrites it before use.
                RegistrationLoyaltyResponse loyaltyResponse = null;

                switch (actionType) {
                    case ACTION_UPDATE_PERSONAL_INFORMATION_WITHOUT_ADDRESS:
                        String newFirstName = intent.getStringExtra(EXTRA_FIRST_NAME);
                        String newLastName = intent.getStringExtra(EXTRA_LAST_NAME);
                        // Only first and last name are set on the builder before it is converted
                        // to the contract.
                        PersonalInformation.Builder noAddressPersonalInformationBuilder = new PersonalInformation.Builder().setFirstName(newFirstName).setLastName(newLastName);
                        customerProfileWebServiceAdapter.updatePersonalInformation(getTaltelinContext(), PersonalInformationContract.fromModel(noAddressPersonalInformationBuilder.build()));
                        // Success is sent only after updatePersonalInformation returns. If it
                        // throws, this line is skipped and the catch sends
                        // RESULT_CODE_ERROR_UPDATE_PROFILE.
                        sendSuccessMessage(new Bundle(), receiver, RESULT_CODE_SUCCESS_UPDATE_PROFILE);
                        break;
                    case ACTION_UPDATE_PERSONAL_INFORMATION:
                        Address newHomeAddress = intent.getParcelableExtra(EXTRA_ADDRESS);
                        String newFirstName2 = intent.getStringExtra(EXTRA_FIRST_NAME);
                        String newLastName2 = intent.getStringExtra(EXTRA_LAST_NAME);
                        // Same flow as the case above, with the home address also set on the
                        // builder.
                        PersonalInformation.Builder personalInformationBuilder = new PersonalInformation.Builder().setHomeAddress(newHomeAddress).setFirstName(newFirstName2).setLastName(newLastName2);
                        customerProfileWebServiceAdapter.updatePersonalInformation(getTaltelinContext(), PersonalInformationContract.fromModel(personalInformationBuilder.build()));
                        sendSuccessMessage(new Bundle(), receiver, RESULT_CODE_SUCCESS_UPDATE_PROFILE);
                        break;
                    case ACTION_IS_EMAIL_AVAILABLE:
                        email = intent.getStringExtra(EXTRA_EMAIL);
                        // A missing email ends this action with no message at all, neither success
                        // nor error.
                        if (email != null) {
                            String errorString = getString(EMAIL_ALREADY_IN_USE_STRING_REF);
                            // The email is trimmed first, so leading or trailing spaces typed by
                            // the user never reach the check.
                            available = customerProfileWebServiceAdapter.isEmailAvailable(
                                    getTaltelinContext(),
                                    email.trim(),
                                    errorString);
                            b = new Bundle();
                            b.putBoolean(EXTRA_EMAIL_RESULT, available);
                            // The answer is the boolean under EXTRA_EMAIL_RESULT. The error code
                            // is sent only when the check throws, not when the email is taken.
                            sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_EMAIL_AVAILABLE);
                        }
                        break;

                    case ACTION_IS_EXISTING_PLUS_CARD_AVAILABLE:
                        String plusCardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER);
                        String lastName = intent.getStringExtra(EXTRA_LAST_NAME);
                        String division = intent.getStringExtra(EXTRA_DIVISION);
                        // RegistrationWebServiceAdapter is reached through its static getINSTANCE
                        // accessor, not through injection like the other two adapters.
                        loyaltyResponse =
                                RegistrationWebServiceAdapter.getINSTANCE().isExistingPlusCardAvailable(
                                        getTaltelinContext(),
                                        plusCardNumber,
                                        lastName,
                                        division);

                        b = new Bundle();
                        // The response is passed to the receiver as is. The service keeps no state
                        // from availability checks.
                        b.putParcelable(EXTRA_LOYALTY_RESULT, loyaltyResponse);
                        b.putString(EXTRA_CARD_TYPE, PLUS_CARD);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_LOYALTY_AVAILABLE);
                        break;

                    case ACTION_IS_EXISTING_ALT_ID_AVAILABLE:
                        // Java switch cases share one scope, so this case reuses the locals
                        // declared in the plus-card case. Here plusCardNumber holds the alt ID.
                        plusCardNumber = intent.getStringExtra(EXTRA_ALT_ID);
                        lastName = intent.getStringExtra(EXTRA_LAST_NAME);
                        division = intent.getStringExtra(EXTRA_DIVISION);
                        loyaltyResponse =
                                RegistrationWebServiceAdapter.getINSTANCE().isExistingAltIdAvailable(
                                        getTaltelinContext(),
                                        plusCardNumber,
                                        lastName,
                                        division);

                        b = new Bundle();
                        b.putParcelable(EXTRA_LOYALTY_RESULT, loyaltyResponse);
                        // An existing alt ID is reported as PLUS_CARD, the same as a physical card
                        // number.
                        b.putString(EXTRA_CARD_TYPE, PLUS_CARD);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_LOYALTY_AVAILABLE);
                        break;

                    case ACTION_IS_NEW_ALT_ID_AVAILABLE:
                        plusCardNumber = intent.getStringExtra(EXTRA_ALT_ID);
                        lastName = intent.getStringExtra(EXTRA_LAST_NAME);
                        division = intent.getStringExtra(EXTRA_DIVISION);
                        loyaltyResponse =
                                RegistrationWebServiceAdapter.getINSTANCE().isCreateNewAltIdAvailable(
                                        getTaltelinContext(),
                                        plusCardNumber,
                                        lastName,
                                        division);

                        b = new Bundle();
                        b.putParcelable(EXTRA_LOYALTY_RESULT, loyaltyResponse);
                        // Only this check reports VIRTUAL_CARD.
                        b.putString(EXTRA_CARD_TYPE, VIRTUAL_CARD);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_LOYALTY_AVAILABLE);
                        break;

                    case ACTION_CREATE_ACCOUNT:
                        // Read back as the RegistrationRequest that buildCreateAccountIntent
                        // stored.
                        RegistrationRequest request = intent.getParcelableExtra(EXTRA_CREATE_ACCOUNT_REQUEST);
                        RegistrationResponse accountResponse =
                                RegistrationWebServiceAdapter.getINSTANCE().createNewUser(getTaltelinContext(), request);
                        b = new Bundle();
                        b.putParcelable(EXTRA_CREATE_ACCOUNT_RESULT, accountResponse);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_CREATE_ACCOUNT);
                        break;

                    case ACTION_PROGRAMMATIC_LOGIN:
                        email = intent.getStringExtra(EXTRA_EMAIL);
                        if (email != null) {
                            // Trimmed only when present. A null email reaches
                            // getCustomerProfileForLogin unchanged.
                            email = email.trim();
                        }
                        password = intent.getStringExtra(EXTRA_PASSWORD);

                        // This profile fetch is also the credential check. If it throws, the catch
                        // clears the current user and sends RESULT_CODE_ERROR_SIGN_IN.
                        CustomerProfile profile = customerProfileWebServiceAdapter.getCustomerProfileForLogin(getTaltelinContext(), email, password,
                                true);
                        // fullSync true means preferred stores are written as well. This runs
                        // before setUserObject, so the profile state is stored before the user is
                        // updated.
                        updateUserInfo(profile, true);

                        // Credentials are stored with the trimmed email, after the profile has
                        // been fetched.
                        setUserObject(email, password);
                        sendSuccessMessage(new Bundle(), receiver, RESULT_CODE_SUCCESS_SIGN_IN);
                        break;

                    case ACTION_UPDATE_EXISTING_LOYALTY:
                        UpdateUserPhysicalShopperCardRequestBody updateRequest =
                                intent.getParcelableExtra(EXTRA_EXISTING_LOYALTY_UPDATE_REQUEST);
                        // The physical-card response is forwarded without touching local state,
                        // unlike the virtual-card cases, which may store the alt ID.
                        UpdateUserProfileServiceResponse updateResponse = customerProfileWebServiceAdapter.updateCardInfo(
                                getTaltelinContext(),
                                updateRequest);
                        b = new Bundle();
                        b.putParcelable(EXTRA_UPDATE_LOYALTY_RESULT, updateResponse);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_UPDATE_LOYALTY);
                        break;

                    case ACTION_UPDATE_VIRTUAL_LOYALTY:
                        VirtualShopperCardRequestBody virtualRequest =
                                intent.getParcelableExtra(EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST);
                        UpdateUserProfileServiceResponse virtualResponse =
                                virtualShopperCardWebServiceAdapter.updateVirtualShopperCard(virtualRequest);

                        // Runs before the success message, so the alt ID is already saved when the
                        // receiver is notified. An invalid response stores nothing, yet it is
                        // still sent under the success code for the receiver to inspect.
                        handleVirtualLoyaltyUpdateResponse(virtualResponse, virtualRequest);

                        b = new Bundle();
                        b.putParcelable(EXTRA_UPDATE_LOYALTY_RESULT, virtualResponse);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_UPDATE_LOYALTY);
                        break;

                    case ACTION_UPDATE_VIRTUAL_LOYALTY_WITHOUT_ADDRESS:
                        virtualRequest =
                                intent.getParcelableExtra(EXTRA_VIRTUAL_LOYALTY_UPDATE_REQUEST_WITHOUT_ADDRESS);
                        virtualResponse = virtualShopperCardWebServiceAdapter.updateVirtualShopperCard(virtualRequest);
                        // The same post-processing as with the address, so both variants keep the
                        // stored alternate IDs in step.
                        handleVirtualLoyaltyUpdateResponse(virtualResponse, virtualRequest);

                        b = new Bundle();
                        b.putParcelable(EXTRA_UPDATE_LOYALTY_RESULT, virtualResponse);
                        sendSuccessMessage(b, receiver, RESULT_CODE_SUCCESS_UPDATE_LOYALTY);
                        break;

                    case ACTION_CPS_SYNC:
                        CustomerProfile customerProfile =
                                customerProfileWebServiceAdapter.getCustomerProfile(getTaltelinContext());
                        // fullSync false leaves the preferred and click-list stores untouched. The
                        // nearest homeshop store and delivery addresses are still updated.
                        updateUserInfo(customerProfile, false);
                        sendSuccessMessage(new Bundle(), receiver, RESULT_CODE_SUCCESS_CPS_SYNC);

                        break;

                    default:
                        // This goes into the catch below, whose default branch sends nothing, so
                        // an unknown action gets no reply.
                        throw new ApplicationException("unknown intent received");
                }
            } catch (ApplicationException | UnauthorizedException ae) {
                // Maps the failing action to its error code. Exception types other than these two
                // are not caught and leave the receiver without a reply.
                switch (actionType) {
                    case ACTION_IS_EMAIL_AVAILABLE:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_EMAIL_AVAILABLE);
                        break;
                    case ACTION_IS_EXISTING_PLUS_CARD_AVAILABLE:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_LOYALTY_AVAILABLE);
                        break;
                    case ACTION_IS_EXISTING_ALT_ID_AVAILABLE:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_ALT_ID_AVAILABLE);
                        break;
                    case ACTION_IS_NEW_ALT_ID_AVAILABLE:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_NEW_ALT_ID_AVAILABLE);
                        break;
                    case ACTION_CREATE_ACCOUNT:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_CREATE_ACCOUNT);
                        break;
                    case ACTION_PROGRAMMATIC_LOGIN:
                        // Clears the current user before reporting, so a failed programmatic login
                        // leaves no user set.
                        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).updateUser(null);
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_SIGN_IN);
                        break;
                    case ACTION_UPDATE_VIRTUAL_LOYALTY:
                    // All three card-update actions share one error code, just as they share one
                    // success code.
                    case ACTION_UPDATE_EXISTING_LOYALTY:
                    case ACTION_UPDATE_VIRTUAL_LOYALTY_WITHOUT_ADDRESS:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_UPDATE_LOYALTY);
                        break;
                    case ACTION_CPS_SYNC:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_CPS_SYNC);
                        break;
                    // Both personal-information actions report the same error code, whether or not
                    // an address was sent.
                    case ACTION_UPDATE_PERSONAL_INFORMATION:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_UPDATE_PROFILE);
                        break;
                    case ACTION_UPDATE_PERSONAL_INFORMATION_WITHOUT_ADDRESS:
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_UPDATE_PROFILE);
                        break;
                    // Reached by the unknown-action exception above, including action code 0.
                    // Nothing is sent.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * When the response reports valid, replaces the stored alternate IDs with a one-element list
     * holding the requested alt ID. For example, a valid update for alt ID X leaves exactly [X]
     * stored, whatever was stored before. An invalid response changes nothing.
     */
    private void handleVirtualLoyaltyUpdateResponse(
            UpdateUserProfileServiceResponse virtualResponse,
            VirtualShopperCardRequestBody virtualRequest) {
        if (virtualResponse.isValid()) {
            List<AlternateIds> alternateIds = new ArrayList<>();
            alternateIds.add(new AlternateIds(virtualRequest.getAlternateId()));
            AlternateIdUtil.setAlternateIds(getTaltelinContext(), alternateIds);
        }
    }

    /**
     * Reuses the current user if the manager has one, otherwise creates an ApplicationUser. It
     * then attaches basic-auth credentials and hands the user back to the manager.
     */
    private void setUserObject(String email, String password) {
        TaltelinUser user;
        // The manager is asked twice. The first call only decides between reusing a user and
        // creating one.
        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).getUser() != null) {
            user = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).getUser();
        } else {
            user = new ApplicationUser(getTaltelinContext());
        }
        BasicAuthCredentials credentials = new BasicAuthCredentials(email, password);
        // Credentials are stored under the literal key "BASIC_AUTH_TYPE".
        user.putCredentials("BASIC_AUTH_TYPE", credentials);
        // updateUser is called for a reused user and for a new one alike.
        getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).updateUser(user);
    }

    /**
     * Sends the caller's bundle unchanged. The receiver must be non-null.
     */
    private void sendSuccessMessage(Bundle bundle, ResultReceiver receiver, int resultCode) {
        receiver.send(resultCode, bundle);
    }

    /**
     * Every error code carries the same fixed text under "ERROR", so the receiver tells failures
     * apart only by the result code.
     */
    private void sendServiceErrorMessage(ResultReceiver receiver, int resultCode) {
        Bundle b = new Bundle();
        b.putString(
                "ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        receiver.send(resultCode, b);

    }

    /**
     * Writes a fetched profile into local state in a fixed order: the profile itself, then
     * alternate IDs, then stores when fullSync is set, then the nearest homeshop store, then
     * delivery addresses. Login passes fullSync true and CPS sync passes false.
     */
    private void updateUserInfo(CustomerProfile cp, boolean fullSync) {
        CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        // setCustomerProfile is called even when cp is null. The null checks below guard only the
        // data derived from it.
        CustomerProfileUtil.setCustomerProfile(getTaltelinContext(), cp);

        // Alternate IDs are replaced only when the profile has at least one. A null or empty list
        // keeps whatever was stored before.
        if (cp != null && cp.getAlternateIds() != null && !cp.getAlternateIds().isEmpty()) {
            AlternateIdUtil.setAlternateIds(getTaltelinContext(), cp.getAlternateIds());
        }

        // Preferred and click-list stores are written only on a full sync, that is, on login.
        if (cp != null && fullSync) {
            handlePreferredStores(cp.getBannerSpecificDetails());
            handlePreferredClickListStore(cp.getPreferredClickListStore());
        }
        // Runs on every sync. When there is no profile or no nearest store, it clears the stored
        // value instead of keeping it.
        handleNearestHomeshopStore(cp);
        handleDeliveryAddress(cp);
    }

    /**
     * Maps the preferred store together with its banner details and stores it. A null bsd or a
     * missing preferred store leaves the current one unchanged.
     */
    private void handlePreferredStores(BannerSpecificDetails bsd) {
        if (bsd != null && bsd.getPreferredStore() != null) {
            StoreManagerComponent storeManagerComponent =
                    getTaltelinContext().getComponent(StoreManagerComponent.class);
            StoreMapper storeMapper = new StoreMapper();
            storeManagerComponent.setPreferredStore(
                    storeMapper.mapWithBannerSpecificDetails(bsd.getPreferredStore(), bsd));
        }
    }

    private void handleNearestHomeshopStore(CustomerProfile cp) {
        StoreManagerComponent storeManagerComponent = getTaltelinContext().getComponent(StoreManagerComponent.class);

        // Unlike the preferred stores, a missing nearest store clears the previous value. A CPS
        // sync without one therefore removes it.
        if (cp != null && cp.getNearestClickListStore() != null) {
            storeManagerComponent.setNearestHomeshopStore(
                    new StoreMapper().map(cp.getNearestClickListStore())
            );
        } else {
            storeManagerComponent.clearNearestHomeshopStore();
        }

    }

    /**
     * A null store leaves the current click-list store unchanged. It is never cleared here.
     */
    private void handlePreferredClickListStore(Store preferredClickListStore) {
        if (preferredClickListStore != null) {
            StoreManagerComponent storeManagerComponent =
                getTaltelinContext().getComponent(StoreManagerComponent.class);
            storeManagerComponent.setPreferredClickListStore(
                new StoreMapper().map(preferredClickListStore)
            );
        }
    }

    private void handleDeliveryAddress(CustomerProfile cp) {
        // A null profile or a null address list means nothing is saved.
        List<Address> deliveryAddressList = cp != null ? cp.getAllDeliveryAddresses() : null;

        if (deliveryAddressList != null) {
            for (Address address : deliveryAddressList) {
                // Each profile address is converted and saved one at a time. This method never
                // removes any saved address.
                DeliveryAddress deliveryAddress = DeliveryAddress.buildFromCustomerProfileAddress(address);
                DeliveryAddressPreferences.saveNewAddress(getTaltelinContext(), deliveryAddress);
            }
        }
    }


}
