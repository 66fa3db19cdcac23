package com.taltelin.mobile.bootstrap.service.ws;

import com.taltelin.mobile.R;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Bootstrap Featuers for the app retrieved here.
 */
public class BootstrapAppFeatureWebServiceAdapter {

    /**
     * Name used for logging output.
     */
    private static final String LOG_TAG = "BootstrapAppFeatureWebServiceAdapter";

    /**
     * The Service used to make HTTP requests.
     */
    private BootstrapService bootstrapService;

    /**
     * @param bootstrapService The object responsible for making HTTP requests to the bootstrap endpoint.
     */
    @Inject
    public BootstrapAppFeatureWebServiceAdapter(BootstrapService bootstrapService) {
        this.bootstrapService = bootstrapService;
    }

    /**
     * Retrieve the set of bootstrapped features for the application.
     *
     * @param context The application context.
     * @return The set of features returned by the service.
     * @throws ApplicationException An error occurred reaching the service or in parsing results.
     */
    public BootstrapFeaturesResponse getBootstrapResponse(TaltelinContext context) throws ApplicationException {
        try {

            // Read before the authentication check so both branches share one lookup; it is only
            // used when the user is signed in and the context is valid.
            ShoppingContext tShoppingContext =
                context.getComponent(UserStoreManagerComponent.class).getCurrentShoppingContext();

            Response<BootstrapFeaturesResponse, ErrorResponse> response;
            // Store-specific features are requested only for an authenticated user with a valid
            // shopping context; otherwise the banner-wide request is sent.
            if (context.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
                    && ShoppingContextUtils.isValid(tShoppingContext)) {

                // Safe to dereference here because isValid has already been checked for this
                // context.
                String tDivisionNumber = tShoppingContext.getLocation().getDestination().getDivisionNumber();
                String tStoreNumber = tShoppingContext.getLocation().getDestination().getStoreNumber();

                Log.v(LOG_TAG, "preferred store processing getBootstrapResponse call invoked for:" + tDivisionNumber
                        + "/" + tStoreNumber);
                response =
                    bootstrapService.getBootstrapFeaturesForStore(context.getBanner().getBannerKey(), tDivisionNumber,
                            tStoreNumber).execute();
            } else {
                Log.v(LOG_TAG, "getBootstrapResponse call invoked without preferred store");
                response = bootstrapService.getBootstrapFeatures(context.getBanner().getBannerKey()).execute();
            }
            // A non-successful response becomes an ApplicationException carrying the server's
            // detail message, or the generic HTTP error string when no error body was parsed.
            if (!response.isSuccessful()) {
                ErrorResponse error = response.error();
                throw new ApplicationException(error != null ? error.getDetailMessage() : context
                        .getApplicationContext().getString(R.string.http_response_error));
            }
            // May be null if a successful response had no body; callers receive that null
            // unchanged.
            return response.body();

        } catch (ApplicationException e) {
            // Rethrown with only the message, so any second message argument from a lower layer is
            // not carried over.
            throw new ApplicationException(e.getMessage());
        } catch (IOException e) {
            // Network failures keep the IO message and add the localized generic HTTP error text.
            throw new ApplicationException(e.getMessage(), context.getApplicationContext().getString(
                    R.string.http_response_error));
        }
    }

    /**
     * @param context The user's current context.
     * @param division The division id of the store to query for.
     * @param storeId The store id of the store to query.
     * @return The set of features returned by the service for the store.
     * @throws ApplicationException If the application encounters an error
     */
    public BootstrapFeaturesResponse getBootstrapResponseForStore(TaltelinContext context, String division,
            String storeId) throws ApplicationException {
        // Same error mapping as getBootstrapResponse, but the division and store are taken from
        // the caller instead of the shopping context.
        try {
            Log.v(LOG_TAG, "preferred store processing getBootstrapResponse invoked for:" + division + "/" + storeId);
            final Response<BootstrapFeaturesResponse, ErrorResponse> response =
                bootstrapService.getBootstrapFeaturesForStore(context.getBanner().getBannerKey(), division, storeId)
                        .execute();
            if (!response.isSuccessful()) {
                ErrorResponse error = response.error();
                throw new ApplicationException(error != null ? error.getDetailMessage() : context
                        .getApplicationContext().getString(R.string.http_response_error));
            }
            return response.body();

        } catch (ApplicationException e) {
            throw new ApplicationException(e.getMessage());
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(), context.getApplicationContext().getString(
                    R.string.http_response_error));
        }
    }

}
