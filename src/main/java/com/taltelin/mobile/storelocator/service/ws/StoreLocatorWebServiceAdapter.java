package com.taltelin.mobile.storelocator.service.ws;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.contract.StoreContract;
import com.taltelin.mobile.store.contract.StoreResultsContract;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

/**
 * An adapter that encapsulates the use of the StoreLocator web APIs.
 */
public class StoreLocatorWebServiceAdapter {

    /**
     * Endpoint name reported in error analytics.
     */
    private static final String ERROR_FIND_SIMILAR_ENDPOINT_NAME = "findSimilar";

    /**
     * The retrofit2 service to retrieve endpoint information.
     */
    @Inject
    public StoreLocatorService storeLocatorService;

    /**
     * The singleton instance of this adapter.
     */
    private static StoreLocatorWebServiceAdapter INSTANCE;

    /**
     * The default number of results the find stores near location call will return.
     */
    private static final String MAX_RESULTS = "15";

    /**
     * Constructor to inject dependencies.
     * @param storeLocatorService The retrofit2 service to retrieve endpoint information.
     */
    @VisibleForTesting
    public StoreLocatorWebServiceAdapter(StoreLocatorService storeLocatorService) {
        // This constructor skips injection and uses the given service directly.
        this.storeLocatorService = storeLocatorService;
    }

    /**
     * Constructor to initialize the instance.
     */
    private StoreLocatorWebServiceAdapter() {

        // The service field is filled by member injection, so the component must be ready before
        // getInstance is first called.
        StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);

    }

    /**
     * Get the singleton instance of StoreLocatorWebServiceAdapter.
     *
     * @return The singleton instance of StoreLocatorWebServiceAdapter.
     */
    public static StoreLocatorWebServiceAdapter getInstance() {

        // The instance is created lazily on first use, with no locking.
        if (INSTANCE == null) {
            INSTANCE = new StoreLocatorWebServiceAdapter();
        }

        return INSTANCE;
    }

    /**
     * Makes a service call and returns a list of SimilarAddresses.
     * The list of addresses is a selection of addresses that are in the close proximity of the
     * stringAddress that was provided during the service call. Note: This is where 'Did you mean:'
     * type results come from.
     *
     * @param context       The TaltelinContext for this call.
     * @param stringAddress The string-based address to search against.
     * @param count         The maximum number of items to return.
     * @return A list a SimilarAddresses equal to or less than count.
     * @throws ApplicationException if an error occurred trying to retrieve a
     *                              recommendation of addresses from the server.
     */
    public List<SimilarAddress> searchForLocations(final TaltelinContext context,
                                                   final String stringAddress, final int count)
            throws ApplicationException {

        try {
            Response<SimilarLocationsContract, ErrorResponse> response = storeLocatorService
                    .findSimilar(context.getBanner().getBannerKey(), stringAddress)
                    .execute();

            // Analytics are posted only for unsuccessful responses, not for IOExceptions or empty
            // bodies.
            if (!response.isSuccessful()) {
                sendErrorAnalytics(context);
                ErrorResponse error = response.error();
                // The server's detail message is used when an error body was parsed; otherwise the
                // generic HTTP error text is used.
                throw new ApplicationException(error != null? error.getDetailMessage() :
                        context.getApplicationContext().getString(R.string.http_response_error));
            }

            SimilarLocationsContract locationsContract = response.body();
            // A successful response with no body is still treated as a failure.
            if (locationsContract == null) {
                throw new ApplicationException(
                        context.getApplicationContext().getString(R.string.http_response_error));
            }
            return FindSimilar.mapToSimilarAddressCollection(locationsContract);

        } catch (IOException e) {
            // Network failures keep the IOException message alongside the user-facing error text.
            throw new ApplicationException(e.getMessage(),
                    context.getApplicationContext().getString(R.string.http_response_error));
        }

    }

    /**
     * Reports a failed similar-address lookup to analytics.
     *
     * @param context The TaltelinContext for this call.
     */
    private void sendErrorAnalytics(TaltelinContext context) {
        // The failure is reported under the registration address step, with "findSimilar" as the
        // endpoint name.
        RegistrationAnalyticsUtil.registrationAnalyticCaseRegistrationError(context,
                context.getApplicationContext().getString(R.string.
                        store_locator_no_long_lat_found),
                "create account-find address",
                ERROR_FIND_SIMILAR_ENDPOINT_NAME).post();
    }

    /**
     * Gets stores that are near to location.
     *
     * @param context The TaltelinContext for this call.
     * @param location         The location that stores should be near.
     * @param storeTypes       A list of store types. Can be services like Pharmacy, Fuel, etc,
     *                         Store or Banner data like "Mini-Warehouse", or department types like
     *                         FastLane, etc.
     * @param bannerMarketsOnly If true, then only stores in the specified client's list
     *                          of markets will be returned.
     * @param marketsAndCStores If true, then all market and Convenience store type
     *                          stores should be returned, if false they should not.
     * @param fuelCenters       The search should be limited to stores that have fuel centers.
     * @param maxResults        The maximum number of stores that should be returned.
     * @param limit             Currently unused.
     * @return A list of TaltelinStores that are near to the location provided.
     * @throws ApplicationException if something fatal is wrong calling the service.
     */
    public List<TaltelinStore> findStoresNearLocation(final TaltelinContext context,
                                                    final Location location,
                                                    final Set<String> storeTypes,
                                                    final boolean bannerMarketsOnly,
                                                    final boolean marketsAndCStores,
                                                    final boolean fuelCenters,
                                                    final int maxResults,
                                                    final int limit)
            throws ApplicationException {

        try {

            final Set<String> typesList = storeTypes == null
                                          ? Collections.<String>emptySet()
                                          : storeTypes;

            final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
            final String latitude = numberFormat.format(location.getLatitude());
            final String longitude = numberFormat.format(location.getLongitude());
            // Zero or a negative count falls back to MAX_RESULTS, so 0 sends "15" and 20 sends
            // "20".
            final String maxStores = maxResults <= 0
                                              ? MAX_RESULTS
                                              : String.valueOf(maxResults);

            // If we have a pharmacy request, short circuit and execute that instead
            if (typesList.contains("Pharmacy")) {

                // Pharmacy searches use their own endpoint. The coordinates go as one "lat,long"
                // string, and every other flag and filter is ignored.
                Response<ResponseBody, ErrorResponse> response = storeLocatorService
                        .pharmacyStoreLocations(context.getBanner().getBannerKey(),
                                                latitude + "," + longitude).execute();
                if (!response.isSuccessful()) {
                    throw new ApplicationException(
                            context.getApplicationContext()
                                    .getString(R.string.http_response_error));
                }
                //noinspection ConstantConditions
                return JsonHelper.parse(response.body().string(),
                        TypeToken.getParameterized(List.class, TaltelinStore.class).getType());
            }

            // Pull the open-24-hours ("-3") and in-market ("-2") flags out of the type list
            final StoresNearLocationEndpointHelper helper;
            // Fuel-center searches ignore the type list, the 24-hour and market flags, and both
            // market booleans.
            if (fuelCenters) {
                helper = StoresNearLocationEndpointHelper.forFuelCenters(maxStores);
            } else {
                // The "-3" and "-2" markers are removed from the caller's own set, so they never
                // reach the joined type string. A null set became an empty set above, so nothing
                // is removed in that case.
                final boolean open24Hours = typesList.contains("-3");
                if (open24Hours) {
                    typesList.remove("-3");
                }
                final boolean marketFlag =
                        typesList.contains("-2");
                if (marketFlag) {
                    typesList.remove("-2");
                }
                // If both market booleans are true, marketsAndCStores wins over bannerMarketsOnly.
                if (marketsAndCStores) {
                    helper = StoresNearLocationEndpointHelper
                            .forMarketsAndCStores(StringUtils.join(typesList, ","),
                                                  maxStores,
                                                  open24Hours,
                                                  marketFlag);
                } else if (bannerMarketsOnly) {
                    helper = StoresNearLocationEndpointHelper
                            .forBannerMarketsOnly(StringUtils.join(typesList, ","),
                                                  maxStores,
                                                  open24Hours,
                                                  marketFlag,
                                                  context.getBanner().getBannerKey());
                } else {
                    helper = StoresNearLocationEndpointHelper
                            .forMarketsOnly(StringUtils.join(typesList, ","),
                                            maxStores,
                                            open24Hours,
                                            marketFlag);
                }
            }

            // The trailing limit is always MAX_RESULTS here, whatever maxResults or limit the
            // caller passed.
            return findStoresNearLocation(context,
                                          context.getBanner().getBannerKey(),
                                          latitude,
                                          longitude,
                                          helper.getFilter(),
                                          helper.getBannerFilter(),
                                          helper.getMaxResults(),
                                          helper.getStoreType(),
                                          helper.getOpen24Hours(),
                                          helper.getDepartments(),
                                          MAX_RESULTS);

        } catch  (final IOException exception) {
            throw new ApplicationException(
                    exception.getMessage(),
                    context.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Gets stores that are near to location.
     * This function is similar to the function above but is better in that it gives the caller
     * more direct control over the essential endpoint variables they really care about (filters).
     *
     * @param context         The TaltelinContext for this call.
     * @param bannerCode      The banner code.
     * @param latitude        The latitude of the location.
     * @param longitude       The longitude of the location.
     * @param filter          The filter that should be applied to the store search.
     * @param bannerFilter    The banner that should be applied to the store search.
     * @param maxResults      The maximum number of stores that should be returned.
     * @param lookupByTypes   A comma delimited string of meta data types used to
     *                        limit the search scope.
     * @param open            The open-24-hours flag.
     * @param departments     The departments each store must have.
     * @param limit           The result limit passed to the endpoint.
     * @return A list of TaltelinStores that are near to the location provided.
     * @throws ApplicationException if something fatal is wrong calling the service.
     */
    public List<TaltelinStore> findStoresNearLocation(
            final TaltelinContext context,
            final String bannerCode,
            final String latitude,
            final String longitude,
            @Nullable final String filter,
            @Nullable final String bannerFilter,
            @Nullable final String maxResults,
            @Nullable final String lookupByTypes,
            @Nullable final String open,
            @Nullable final String departments,
            @Nullable String limit)
            throws ApplicationException {

        try {

            // Null optional parameters are passed unchanged to the service.
            return handleStoreResultsResponse(context, storeLocatorService.searchNearLocation(
                bannerCode, latitude, longitude, filter, bannerFilter, maxResults, lookupByTypes,
                open, departments, limit).execute());

        } catch  (final IOException e) {
            throw new ApplicationException(
                    e.getMessage(),
                    context.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * @param context The TaltelinContext for this call.
     * @param response         The HTTP response object.
     * @return List of {@code TaltelinStore}
     * @throws ApplicationException if something is wrong calling the service.
     */
    private List<TaltelinStore> handleStoreResultsResponse(
            TaltelinContext context, Response<StoreResultsContract, ErrorResponse> response) throws ApplicationException {
        if (!response.isSuccessful()) {
            ErrorResponse error = response.error();

            throw new ApplicationException(error != null ? error.getDetailMessage()
                    : context.getApplicationContext().getString(R.string.http_response_error));
        }

        StoreResultsContract storeResultsContract = response.body();
        // A successful response with no body yields an empty list rather than an error.
        if (storeResultsContract != null) {
            StoreMapper mapper = new StoreMapper();
            ArrayList<TaltelinStore> resultList = new ArrayList<>();

            // Each contract is turned into a Store first and then mapped, so the result keeps the
            // server's order and count.
            for (StoreContract storeContract : storeResultsContract.getStoreContracts()) {
                resultList.add(mapper.map(Store.from(storeContract)));
            }

            return resultList;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * <p>Gets info for a specific store. Storeinfo requires the storeNumber and divisionNumber. </p>
     *
     * @param context The TaltelinContext for this call.
     * @param storeNumber      The storeNumber.
     * @param divisionNumber   The divisionNumber for the requested store.
     * @return {@code TaltelinStore}
     * @throws ApplicationException if something is inherently wrong with the call.
     */
    public TaltelinStore getTaltelinStoreInfo(TaltelinContext context, String divisionNumber,
                                          String storeNumber) throws ApplicationException {

        try {
            Response<StoreContract, ErrorResponse> response = storeLocatorService
                    .storeInfo(context.getBanner().getBannerKey(), storeNumber, divisionNumber)
                    .execute();

            if (!response.isSuccessful()) {
                ErrorResponse error = response.error();
                throw new ApplicationException(
                        error != null ? error.getDetailMessage() :
                                context.getApplicationContext()
                                        .getString(R.string.http_response_error));
            }

            StoreContract storeContract = response.body();

            // An empty body here is an error, unlike the near-location search, because a single
            // store is expected.
            if (storeContract == null) {
                throw new ApplicationException(
                        context.getApplicationContext().getString(R.string.http_response_error));
            }
            return new StoreMapper().map(Store.from(storeContract));

        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(),
                    context.getApplicationContext().getString(R.string.http_response_error));
        }
    }
}
