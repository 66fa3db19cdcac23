/*
 * Wraps two Retrofit service interfaces, one for customer profile calls and one for rewards calls,
 * and turns the outcome of each synchronous call into a return value or a typed exception. Each
 * public method that calls the network runs the call with execute() on the calling thread, keyed
 * by the current banner's key from the context, and turns IOException into ApplicationException.
 * Failed HTTP responses are sorted by status code (400, 401, 404, 409) and by flags in the error
 * body into specific exception types. The message comes from the error body, or from a localized
 * fallback string when the body has none. Some methods first check a feature toggle that forces a
 * failure, and some log registration analytics when a call fails.
 */
package com.taltelin.mobile.user.service.ws;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.contract.CustomerProfileContract;
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.domain.FormResponseResults;
import com.taltelin.mobile.http.NetworkComponentProvider;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.myaccount.advertising_options.AdvertisingPreferenceRequest;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registration.service.RegistrationRequest;
import com.taltelin.mobile.registration.service.RegistrationResponse;
import com.taltelin.mobile.rewards.service.RewardsApi;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.MappedGUID;
import com.taltelin.mobile.user.domain.UpdateShopperCardResponse;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;
import com.taltelin.mobile.user.domain.UserEmailPreference;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.user.service.request.EmailSubscriptionUpdate;
import com.taltelin.mobile.user.service.request.NewEmailRequestBody;
import com.taltelin.mobile.user.service.request.PasswordMapperBean;
import com.taltelin.mobile.user.service.request.UpdateAlternateIdsBody;
import com.taltelin.mobile.user.service.request.UpdateUserPhysicalShopperCardRequestBody;
import com.taltelin.mobile.user.service.response.AdvertisingPreferenceErrorResponse;
import com.taltelin.mobile.user.service.response.EmailExistsResponse;
import com.taltelin.mobile.user.service.response.MobileProfileErrorResponse;
import com.taltelin.mobile.user.service.response.UpdateAlternateIdsResponse;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.AlternateIDServiceException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.BannerPreferredStoreMissingException;
import com.taltelin.mobile.util.app.ConflictErrorResponse;
import com.taltelin.mobile.util.app.CustomerProfileErrorResponse;
import com.taltelin.mobile.util.app.DetailsErrorResponse;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Adapter for the customer profile and rewards web services.
 */
public class CustomerProfileWebServiceAdapter {

    /** The Log tag. */
    private static final String LOG_TAG = CustomerProfileWebServiceAdapter.class
            .getSimpleName();

    /**
     * Fallback text used when an error body carries no usable detail: formatErrorMessage returns
     * it for a null or empty detail list, and updatePersonalInformation throws it for a 409
     * without detail.
     */
    private static final String UNKNOWN_PROBLEM_ERROR_MESSAGE = "Unknown problem with no details";

    /** Instance of the Adapter. */
    private static CustomerProfileWebServiceAdapter instance;

    /**
     * Retrofit-created API used for profile, login, mapped GUID, email availability,
     * subscriptions, advertising preference, password, email address, personal information and
     * account creation calls.
     */
    private final CustomerProfileApi customerProfileApi;

    /**
     * Retrofit-created API used here only for the shopper card updates and the alternate ID
     * update.
     */
    private final RewardsApi rewardsApi;

    /**
     * Injection constructor; getInstance also uses it, passing interfaces created from the shared
     * Retrofit object.
     */
    @Inject
    public CustomerProfileWebServiceAdapter(RewardsApi rewardsApi, CustomerProfileApi customerProfileApi) {

        this.rewardsApi = rewardsApi;
        this.customerProfileApi = customerProfileApi;
    }

    /**
     * Get an instance of this class.
     * 
     * @return {@link com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter
     *         CustomerProfileWebServiceAdapter} instance.
     */
    public static CustomerProfileWebServiceAdapter getInstance() {

        // The shared instance is built on the first call and reused afterwards. Objects built
        // through the injected constructor are separate from it.
        if (instance == null) {
            // Both API interfaces come from the same Retrofit object supplied by the network
            // component, so they share its configuration.
            Retrofit r = NetworkComponentProvider.INSTANCE.getComponent().retrofit();
            instance = new CustomerProfileWebServiceAdapter(r.create(RewardsApi.class), r.create(CustomerProfileApi.class));
        }
        return instance;
    }

    /**
     * This method will return a populated customerProfile for the current banner.
     * This method is run on a background thread, do not run on the UI thread.
     */
    public CustomerProfile getCustomerProfile(TaltelinContext context)
            throws ApplicationException,
            InvalidCredentialsException,
            ValidIdButNotConfirmedException,
            BannerPreferredStoreMissingException,
            AccountLockedOutException {

        try {
            // execute() blocks until the response arrives, which is why this method must not run
            // on the UI thread.
            Response<CustomerProfileContract, MobileProfileErrorResponse> response = 
                    customerProfileApi.getCustomerProfile(context.getBanner().getBannerKey()).execute();
            
            // Success handling and all error mapping are shared with the login path through
            // handleCpsResponse.
            return handleCpsResponse(response, context);
        } catch (IOException e) {
            // Network failures keep the raw exception message instead of the localized
            // technical-difficulty text.
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Checks whether the given email address is available for the current banner.
     * This method is run on a background thread, do not run on the UI thread.
     */
    public boolean isEmailAvailable(TaltelinContext context, String emailToCheck, String technicalError)
            throws ApplicationException {

        try {
            // The availability check is scoped to the current banner, so the same address can give
            // different answers under different banners.
            Response<EmailExistsResponse, MobileProfileErrorResponse> response =
                    customerProfileApi.isEmailAvailable(context.getBanner().getBannerKey(), emailToCheck).execute();
            if (response.isSuccessful()) {
                final EmailExistsResponse emailEntity = response.body();
                // A taken address is still a successful response. It is logged as a registration
                // error with the caller's technicalError text, and false is returned rather than
                // an exception thrown.
                if (!emailEntity.isAvailable()) {
                    RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                            context, 
                            technicalError, 
                            "create account-email", 
                            response.endpointPath());
                }
                return emailEntity.isAvailable();
            } else {

                // Logging registration error
                RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                        context, 
                        context.getApplicationContext().getString(R.string.technical_difficulty_error), 
                        "create account-step 1", 
                        response.endpointPath());
                // Any non-successful response throws, so a false return always means the address
                // is taken, never that the service failed.
                throw new ApplicationException(getUserFacingError(response.error(), context));
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * This method will return a populated customerProfile for the passed in username and password.
     * This method is run on a background thread, do not run on the UI thread.
     */
    public CustomerProfile getCustomerProfileForLogin(TaltelinContext context,
            String username, String password, boolean shouldLogRegistrationErrors) 
                throws ApplicationException,
            InvalidCredentialsException,
            ValidIdButNotConfirmedException,
            BannerPreferredStoreMissingException,
            AccountLockedOutException {
        
        // With the programmatic sign-in failure toggle on, the method fails before building
        // headers or making any network call. The three-argument overload reaches this check too,
        // because it delegates here.
        if (context.getComponent(ConfigurationComponent.class)
                .isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_PROGRAMMATIC_SIGN_IN_FAILURE)) {
            throw new ApplicationException(context.getApplicationContext()
                    .getString(R.string.technical_difficulty_error));
        }

        // Basic auth headers come from the given username and password, plus a Personalization-ID
        // header when a pid exists.
        Map<String, String> headers = getLoginHeaders(context, username, password);

        try {
            Response<CustomerProfileContract, MobileProfileErrorResponse> response = 
                    customerProfileApi.getCustomerProfileForLogin(context.getBanner().getBannerKey(), headers).execute(); 
            
            // When logging is requested, a failure is logged and thrown here with only the
            // user-facing message, so handleCpsResponse's typed exceptions (invalid credentials,
            // locked account, unconfirmed account) are not raised on this path. With logging off,
            // failures fall through to handleCpsResponse.
            if (shouldLogRegistrationErrors && !response.isSuccessful()) {

                RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                        context, 
                        BannerizeHelper.bannerize(
                                context.getApplicationContext(), 
                                R.string.registration_programmatic_sign_in_failure_message, 
                                context),
                                "create account-step 4", 
                                response.endpointPath());

                throw new ApplicationException(getUserFacingError(response.error(), context));
            }
            
            // Successful responses, and failures when logging is off, are both resolved by
            // handleCpsResponse.
            return handleCpsResponse(response, context);
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }
    
    /** @return the headers to send for login */
    private Map<String,String> getLoginHeaders (TaltelinContext context, String username, String password) {
        // Supplies the authorization headers derived from the login pair.
        BasicAuthCredentials credentials = new BasicAuthCredentials(username, password);
        // Copies the credential headers into a new mutable HashMap, so the pid entry can be added
        // without writing into the map returned by getHeaders.
        Map<String, String> headers = new HashMap<>(credentials.getHeaders());
        
        String pid = context.getComponent(UserPidComponent.class).getPid();
        // The Personalization-ID header is added only when the pid component has a pid. Otherwise
        // the request carries just the auth headers.
        if (pid != null) {
            headers.put("Personalization-ID", pid);
        }
        
        return headers;
    }

    /**
     * This method will return a populated customerProfile for the passed in username and password.
     * This method is run on a background thread, do not run on the UI thread.
     */
    public CustomerProfile getCustomerProfileForLogin(TaltelinContext context,
            String username, String password) 
                throws ApplicationException,
            InvalidCredentialsException,
            ValidIdButNotConfirmedException,
            BannerPreferredStoreMissingException,
            AccountLockedOutException {
        // Delegates with registration logging off, so login failures are mapped by
        // handleCpsResponse into the typed exceptions callers can catch separately.
        return getCustomerProfileForLogin(context, username, password, false);
    }

    /**
     * Retrieves the 'mapped' GUID for the current customer.
     */
    public MappedGUID getMappedGUIDForCustomer(TaltelinContext context) 
            throws ApplicationException,
            UnauthorizedException {
        try {
            // The mapped GUID is requested for the session's current banner; no credentials are
            // passed here.
            Response<MappedGUID, MobileProfileErrorResponse> response = 
                    customerProfileApi.getMappedGUID(context.getBanner().getBannerKey()).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                final String message = getUserFacingError(response.error(), context);
                
                // Only 401 maps to UnauthorizedException. Every other failure code becomes
                // ApplicationException, and both carry the same user-facing message.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(message);
                } else {
                    throw new ApplicationException(message);
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Variant that builds the request body from card number, zip code and phone number. It has no
     * feature toggle check and logs no analytics on failure.
     */
    @NonNull
    public UpdateUserProfileServiceResponse updateCardInfo(TaltelinContext context,
            String cardNumber, String zipCode, String phoneNumber) 
                    throws ApplicationException, 
                    UnauthorizedException {

        final UpdateUserPhysicalShopperCardRequestBody body = 
                new UpdateUserPhysicalShopperCardRequestBody(cardNumber, zipCode, phoneNumber);
        try {
            Response<UpdateShopperCardResponse, CustomerProfileErrorResponse> response = 
                    rewardsApi.updateShoppersCard(context.getBanner().getBannerKey(), body).execute();
            if (response.isSuccessful()) {
                final UpdateShopperCardResponse shopperCardResponse = response.body();
    
                // Success is reported as an empty message, a true flag, 0 and the card number
                // returned by the service.
                return new UpdateUserProfileServiceResponse(
                        "", 
                        true, 
                        0, 
                        shopperCardResponse.cardNumber);
            } else {
                // For a failure, processHttpException returns a failed result for 400 and throws
                // for other statuses.
                return processHttpException(context, response.error());
            }
        } catch (IOException e) {
            // Unlike most methods here, network failures throw the localized technical-difficulty
            // text rather than the exception message.
            throw new ApplicationException(
                    context.getApplicationContext().getString(R.string.technical_difficulty_error));
        }
    }

    /**
     * Variant taking a prebuilt body. Registration flows use it, so failures are logged to
     * registration analytics.
     */
    @NonNull
    public UpdateUserProfileServiceResponse updateCardInfo(TaltelinContext context,
            UpdateUserPhysicalShopperCardRequestBody body) 
                    throws ApplicationException,
            UnauthorizedException {

        // The loyalty update failure toggle forces a failure before any request is sent.
        if (context.getComponent(ConfigurationComponent.class)
                .isFeatureToggleEnabled(
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_UPDATE_LOYALTY_FAILURE)) {
            throw new ApplicationException(context
                    .getApplicationContext().getString(R.string.technical_difficulty_error));
        }
        try {
            Response<UpdateShopperCardResponse, CustomerProfileErrorResponse> response = 
                    rewardsApi.updateShoppersCard(context.getBanner().getBannerKey(), body).execute();
    
            if (response.isSuccessful()) {
                final UpdateShopperCardResponse shopperCardResponse = response.body();
    
                return new UpdateUserProfileServiceResponse(
                        "", 
                        true, 
                        0, 
                        shopperCardResponse.cardNumber);
            } else {
                
                // Logging registration error
                RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                        context, 
                        BannerizeHelper.bannerize(
                                context.getApplicationContext(),
                                R.string.registration_loyalty_update_failure_message, 
                                context), 
                        "create account-step 4", 
                        response.endpointPath());
                
                // The registration error is logged first, so it is recorded even when
                // processHttpException then throws.
                return processHttpException(context, response.error());
            }
        } catch (IOException e) {
            throw new ApplicationException(
                    context.getApplicationContext().getString(R.string.technical_difficulty_error));
        }
    }

    /**
     * Updates the alternate IDs.
     *
     * @param context        the context
     * @param alternateIdInputList the list of IDs to update
     * @throws ApplicationException the application exception
     */
    @NonNull
    public UpdateAlternateIdsResponse updateAlternateIds(TaltelinContext context,
                                                         ArrayList<AlternateIdUpdateInput> alternateIdInputList)
            throws ApplicationException,
            UnauthorizedException,
            AlternateIDServiceException {

        try {
            final Response<UpdateAlternateIdsResponse, CustomerProfileErrorResponse> response = 
                    rewardsApi.updateAltId(context.getBanner().getBannerKey(),
                            new UpdateAlternateIdsBody(alternateIdInputList)).execute();
            // A 400 is handled like a success here: the code reads body() for both, and a present
            // body is returned with its status set. Callers must inspect status to tell the two
            // apart.
            if (response.isSuccessful() || response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                final UpdateAlternateIdsResponse responseBody = response.body();
                if (responseBody != null) {
                    // Writes the HTTP code into the status field as a string, so a 200 becomes
                    // "200" and a rejected update becomes "400".
                    responseBody.status = Integer.toString(response.code());
                    
                    return responseBody;
                } else {
                    // A success or 400 without a parsed body cannot be reported, so the localized
                    // fallback is thrown.
                    throw new ApplicationException(
                            context.getApplicationContext().getString(R.string.technical_difficulty_error));
                }
            } else {
                // The message stays empty when the error body or its details are missing, so the
                // exceptions below may carry an empty string.
                String message = "";
                if (response.error() != null && response.error().getDetails() != null) {
                    message = response.error().getDetails().getUserFacingMessage();
                }
                // 404 maps to AlternateIDServiceException, 401 to UnauthorizedException, and any
                // other code to ApplicationException.
                if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new AlternateIDServiceException(message);
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(message);
                } else {
                    throw new ApplicationException(message);
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(
                    context.getApplicationContext().getString(R.string.technical_difficulty_error));
        }
    }

    /**
     * Shared by both updateCardInfo overloads to turn a shopper card error body into a result or
     * an exception.
     */
    @NonNull
    private UpdateUserProfileServiceResponse processHttpException(TaltelinContext context, 
            @Nullable final CustomerProfileErrorResponse exceptionEntity)
            throws UnauthorizedException, ApplicationException {
        // The error body is used only when it has details and a non-blank user-facing message.
        // Otherwise the technical-difficulty fallback is thrown whatever the status.
        if (exceptionEntity != null && exceptionEntity.getDetails() != null
                && !StringUtil.isNullOrBlank(exceptionEntity.getDetails().getUserFacingMessage())) {
            // Switches on the status recorded inside the error body, not on the HTTP response
            // code.
            switch(exceptionEntity.getHttpStatus()) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    // A 400 is returned, not thrown: the message with a false flag, 0 and no card
                    // number, so the caller can show it as a form error.
                    return new UpdateUserProfileServiceResponse(
                            exceptionEntity.getDetails().getUserFacingMessage(), 
                            false, 
                            0, 
                            null);

                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    throw new UnauthorizedException(exceptionEntity.getDetails().getUserFacingMessage());

                default:
                    // Every status other than 400 and 401 becomes ApplicationException with the
                    // service's user-facing message.
                    throw new ApplicationException(exceptionEntity.getDetails().getUserFacingMessage());
            }
        }

        throw new ApplicationException(
                context.getApplicationContext().getString(R.string.technical_difficulty_error));
    }

    /**
     * Retrieves a list of email subscriptions for the specified email address.
     */
    public List<UserEmailPreference> getEmailSubscriptions(TaltelinContext context, String emailAddress) 
            throws ApplicationException,
            UnauthorizedException {

        try {
            // Subscriptions are looked up by the given email address under the current banner.
            Response<UserEmailPreference.UserEmailPreferenceWrapper, MobileProfileErrorResponse> response =
                    customerProfileApi.getSubscriptions(context.getBanner().getBannerKey(), emailAddress).execute();
            if (response.isSuccessful()) {
                // The preference list is taken from a wrapper object in the successful body.
                return response.body().getPreferences();
            }
            final String message = getUserFacingError(response.error(), context);
            // Only 401 gets its own exception type; any other failure code throws
            // ApplicationException with the same message.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new UnauthorizedException(message);
            }

            throw new ApplicationException(message);
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Posts the provided list of email subscriptions to the service.
     */
    public void postEmailSubscriptions(TaltelinContext context, String emailAddress, List<UserEmailPreference> emailSubscriptionsList)
            throws ApplicationException,
            UnauthorizedException {

        // The stored basic auth credentials supply the username in the update payload. The cast
        // requires the "BASIC_AUTH_TYPE" entry to be a BasicAuthCredentials, and a different type
        // fails with ClassCastException.
        TaltelinUserManagerComponent taltelinUserManager = context
                .getComponent(TaltelinUserManagerComponent.class);
        BasicAuthCredentials credentials = (BasicAuthCredentials) taltelinUserManager
                .getCredentials("BASIC_AUTH_TYPE");

        // The banner key goes both into the payload and into the request itself.
        final EmailSubscriptionUpdate emailSubscriptionUpdate = new EmailSubscriptionUpdate(
                context.getBanner().getBannerKey(), 
                emailAddress, 
                credentials.getUsername(), 
                emailSubscriptionsList);

        try {
            Response<Void, MobileProfileErrorResponse> response = 
                    customerProfileApi.updateSubscriptions(context.getBanner().getBannerKey(), emailSubscriptionUpdate)
                    .execute();
            if (!response.isSuccessful()) {
                final String message = getUserFacingError(response.error(), context);
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(message);
                }
                // Non-401 failures use the two-argument ApplicationException, with a fixed text
                // first and the service message second.
                throw new ApplicationException("postEmailSubscriptions: Unable to reach service",
                        message);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Posts the user's advertising preference choice.
     * 
     * @param context
     * @param userId customer identification number
     * @param optInChoice boolean of the users choice
     * @throws ApplicationException
     * @throws UnauthorizedException
     */
    public void postPBAPChoice(TaltelinContext context, String userId, boolean optInChoice) 
            throws ApplicationException,
            UnauthorizedException {

        AdvertisingPreferenceRequest advertisingPreferenceRequest =
                new AdvertisingPreferenceRequest(userId, optInChoice);
        
        try {
            Response<Void, AdvertisingPreferenceErrorResponse> response = 
                    customerProfileApi.updatePBAPChoice(context.getBanner().getBannerKey(),
                            advertisingPreferenceRequest).execute();
            if (!response.isSuccessful()) {
                // A 401 uses the generic http_response_error string and ignores any error body.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(
                            context.getApplicationContext().getString(R.string.http_response_error));
                } else {
                    // Only for 400 is the error body's message used, and only when a body was
                    // parsed. Every other code gets the generic string.
                    if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                        AdvertisingPreferenceErrorResponse advertisingPreferenceErrorBody =
                                response.error();
                        throw new ApplicationException(advertisingPreferenceErrorBody != null ?
                                advertisingPreferenceErrorBody.getMessage() :
                                context.getApplicationContext().getString(R.string.http_response_error));
                    }
                    
                    throw new ApplicationException(
                            context.getApplicationContext().getString(R.string.http_response_error));
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Posts a password change. Returns an FormResponseResults object indicating success status.
     * Will throw the relevant exception if the call is not successful.
     */
    public FormResponseResults postPassword(TaltelinContext context, 
            TaltelinCredentials taltelinCredentials, String oldPassword, String newPassword) 
                throws ApplicationException, UnauthorizedException {

        // Both the old and new passwords go in the body; the adapter sends no login headers for
        // this call.
        PasswordMapperBean passwordMapperBean = new PasswordMapperBean(oldPassword, newPassword);
        
        try {
            Response<Void, MobileProfileErrorResponse> response = 
                    customerProfileApi.updatePassword(context.getBanner().getBannerKey(), passwordMapperBean).execute();
            if (response.isSuccessful()) {
                // Success is reported as a true flag with an empty message.
                return new FormResponseResults(true, "");
            }
            final String message = getUserFacingError(response.error(), context);
            // 400 and the codes in the final branch throw the same ApplicationException with the
            // service message. Only 401 differs: it throws a fixed password-change-failed string
            // instead of the service message.
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new ApplicationException(message);
            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(
                            context.getApplicationContext().getString(R.string.password_change_attempt_failed_message));
            } else {
                throw new ApplicationException(message);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Change the user's email address to something new.
     */
    public void updateEmailAddress(TaltelinContext context, String newEmailAddress)
            throws ApplicationException,
            UnauthorizedException {

        NewEmailRequestBody body = new NewEmailRequestBody(newEmailAddress);

        try {
            Response<Void, MobileProfileErrorResponse> response = 
                    customerProfileApi.updateEmailAddress(context.getBanner().getBannerKey(), body).execute();
            if (!response.isSuccessful()) {
                // One error body yields two texts, user-facing and internal, and each falls back
                // to the technical-difficulty string on its own.
                final MobileProfileErrorResponse body2 = response.error();
                final String message = getUserFacingError(body2, context);
                final String error = getInternalError(body2, context);
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new UnauthorizedException(message);
                } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // Only a 400 carries the internal message, as the first argument alongside the
                    // user-facing one.
                    throw new ApplicationException(error, message);
                } else {
                    throw new ApplicationException(message);
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Updates personal information (mailing address, screen name, contact name, phone numbers, etc.)
     */
    public void updatePersonalInformation(TaltelinContext context, 
            PersonalInformationContract body,
            boolean shouldLogRegistrationError) 
                    throws ApplicationException, UnauthorizedException {
        try {
            // Uses plain retrofit2.Response, so the error body is read raw below and parsed into a
            // type chosen by status code.
            retrofit2.Response<Void> response = 
                    customerProfileApi.updatePersonalInformation(context.getBanner().getBannerKey(), body).execute();
            
            if (!response.isSuccessful()) {
                // The analytics entry uses the full request URL from the raw response, where the
                // other methods pass endpointPath.
                if (shouldLogRegistrationError) {
                    RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                            context,
                            context.getApplicationContext()
                            .getString(R.string.registration_mailing_address_update_failure_message),
                            "create account-step 4",
                            response.raw().request().url().toString());
                }
                ResponseBody errorBody = response.errorBody();
                // Exceptions are thrown only when an error body exists. A failed response without
                // one lets the method return normally.
                if (errorBody != null) {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_BAD_REQUEST: {
                            // A 400 body is parsed as a detail list and joined into one message.
                            // Two items "A" and "B" give "One or more fields were
                            // invalid\n\nA\n\nB".
                            DetailsErrorResponse detailsError =
                                    JsonHelper.parse(errorBody.byteStream(),
                                    DetailsErrorResponse.class);
                            final String errorMessage = formatErrorMessage(detailsError);
                            throw new ApplicationException(errorMessage);
                        }
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            // A 401 throws UnauthorizedException with no message, ignoring the
                            // body.
                            throw new UnauthorizedException();
                        case HttpURLConnection.HTTP_CONFLICT: {
                            // A 409 body is parsed as a conflict; its detail supplies both title
                            // and message, and without detail the unknown-problem text is thrown.
                            ConflictErrorResponse errorResponse =
                                    JsonHelper.parse(errorBody.byteStream(),
                                     ConflictErrorResponse.class);
                            if (errorResponse.getDetail() != null) {
                                throw new ApplicationException(errorResponse.getDetail().getUserFacingTitle(),
                                        errorResponse.getDetail().getUserFacingMessage());
                            }
                            throw new ApplicationException(UNKNOWN_PROBLEM_ERROR_MESSAGE);
                        }
                        default:
                            // Codes other than 400, 401 and 409 get the localized
                            // technical-difficulty text.
                            throw new ApplicationException(
                                    context.getApplicationContext()
                                    .getString(R.string.technical_difficulty_error));
                    }
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Updates personal information (mailing address, screen name, contact name, phone numbers, etc.)
     */
    public void updatePersonalInformation(TaltelinContext context, PersonalInformationContract body)
            throws ApplicationException, UnauthorizedException {

        // The address update failure toggle forces a failure before any request. Otherwise the
        // call delegates with registration logging off.
        if (context.getComponent(ConfigurationComponent.class)
                .isFeatureToggleEnabled(
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_UPDATE_ADDRESS_FAILURE)) {
            throw new ApplicationException(context.getApplicationContext()
                    .getString(R.string.technical_difficulty_error));
        }
        updatePersonalInformation(context, body, false);
    }

    private String formatErrorMessage(DetailsErrorResponse error) {

        // A null response, null detail list or empty list all give the unknown-problem text, so
        // callers always receive a non-null message.
        if (error == null || error.getDetails() == null || error.getDetails().size() == 0) {
            return UNKNOWN_PROBLEM_ERROR_MESSAGE;
        }
        
        // Each detail message is appended after a blank line, so every invalid field appears on
        // its own paragraph under this heading.
        String message = "One or more fields were invalid";
        for (DetailsErrorResponse.DetailItem item : error.getDetails()) {
            message += "\n\n" + item.getMessage();
        }
        return message;
    }

    /**
     * This private method will attempt to parse the error response to determine what type of
     * ApplicationException to throw. If the error response does not exist, it will default to a
     * generic error message.
     */
    private CustomerProfile handleCpsResponse(final Response<CustomerProfileContract, MobileProfileErrorResponse> response, 
            final TaltelinContext context) 
                    throws ApplicationException,
                    InvalidCredentialsException,
                    ValidIdButNotConfirmedException,
                    BannerPreferredStoreMissingException,
                    AccountLockedOutException {

        if (response.isSuccessful()) {
            final CustomerProfileContract customerProfileContract = response.body();
            // Each successful profile fetch, through the session or through login, marks the pid
            // as linked before the contract is converted.
            context.getComponent(UserPidComponent.class).setIsPidLinked();
            // The model is built from the contract together with the current banner key.
            return CustomerProfile.from(customerProfileContract, context.getBanner().getBannerKey());
        } else {
            final MobileProfileErrorResponse errorResponse = response.error();
            // Without a parsed error body, no flag can be checked, so the generic fallback is
            // thrown before any typed mapping.
            if (errorResponse == null) {
                throw new ApplicationException(context.getApplicationContext()
                        .getString(R.string.technical_difficulty_error));
            }
            // Order matters. The unconfirmed-account check runs first for any status, then locked
            // and invalid credentials for 401. A 401 flagged both locked and invalid becomes
            // AccountLockedOutException, and a 401 with neither flag ends as ApplicationException.
            if (ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
                throw new ValidIdButNotConfirmedException(getUserFacingError(errorResponse, context));
            }
    
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                    && errorResponse.isAccountLockedError()) {
                throw new AccountLockedOutException(getUserFacingError(errorResponse, context));
            }
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                    && errorResponse.isInvalidCredentialsError()) {
                throw new InvalidCredentialsException(getUserFacingError(errorResponse, context));
            }
    
            // Any status other than 400 that reached this point throws ApplicationException.
            if (response.code() != HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new ApplicationException(getUserFacingError(errorResponse, context));
            } else {
                // Within 400, only the no-profile flag maps to
                // BannerPreferredStoreMissingException; other 400 errors throw
                // ApplicationException.
                if (errorResponse.isNoProfileError()) {
                    throw new BannerPreferredStoreMissingException(getUserFacingError(errorResponse,
                            context));
                }
    
                throw new ApplicationException(getUserFacingError(errorResponse, context));
            }
        }
    }

    /**
     * Attempts to create a new user
     *
     * @param registrationRequest contains the information to create the user
     */
    public RegistrationResponse createNewUser(TaltelinContext context, RegistrationRequest registrationRequest) throws ApplicationException {
        // The create account failure toggle forces a failure before the request is sent.
        if (context.getComponent(ConfigurationComponent.class)
                .isFeatureToggleEnabled(
                        FeatureSet.FeatureToggle.FEATURE_TOGGLE_CREATE_ACCOUNT_FAILURE)) {
            throw new ApplicationException(
                    context.getApplicationContext()
                            .getString(R.string.technical_difficulty_error));
        }
        try {
            Response<RegistrationResponse, DetailsErrorResponse> response = 
                    customerProfileApi.createNewUser(context.getBanner().getBannerKey(), registrationRequest)
                    .execute();
            if (response.isSuccessful()) {
                // Success ignores the service body and returns a new success result with an empty
                // message.
                return new RegistrationResponse(true, "");
            } else {
                // The message is built from the detail list before branching, so both the returned
                // result and the thrown exception use it.
                final String errorMessage = formatErrorMessage(response.error());
                // 400 and 404 are returned as a failed result the form can show. Every other code
                // is logged to analytics and thrown.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST
                        || response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    return new RegistrationResponse(false, errorMessage);
                } else {
                    
                    // Logging registration error
                    RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(
                            context,
                            context.getApplicationContext()
                            .getString(R.string.registration_create_account_failure_message),
                            "create account-step 4", 
                            response.endpointPath());
                    
                    throw new ApplicationException(errorMessage);
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /** @return a user facing error message */
    private String getUserFacingError(MobileProfileErrorResponse errorResponse,
            TaltelinContext context) {
        // A null body or a null or blank message falls back to the technical-difficulty string, so
        // a message of only spaces never reaches the user.
        final boolean hasErrorMessage = errorResponse != null
                && !StringUtil.isNullOrBlank(errorResponse.getUserFacingMessage()); 
        return hasErrorMessage
                ? errorResponse.getUserFacingMessage()
                : context.getApplicationContext().getString(R.string.technical_difficulty_error);
    }

    /** @return an internal error message */
    private String getInternalError(MobileProfileErrorResponse errorResponse,
            TaltelinContext context) {
        // Same fallback rule as getUserFacingError, applied to the internal message.
        // updateEmailAddress uses it to pass both texts on a 400.
        final boolean hasInternalMessage = errorResponse != null
                && !StringUtil.isNullOrBlank(errorResponse.getInternalMessage());
        return hasInternalMessage
                ? errorResponse.getInternalMessage()
                : context.getApplicationContext().getString(R.string.technical_difficulty_error);
    }

}
