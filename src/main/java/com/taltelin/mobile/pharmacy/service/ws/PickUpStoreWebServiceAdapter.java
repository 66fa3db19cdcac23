/*
 * Queries the pharmacy store locator service for pickup stores, single store details and similar
 * locations, and turns its replies into app models. Instances come either from getInstance, a
 * lazily created shared instance whose service field is filled through the pharmacy store-locator
 * Dagger component, or from the public constructor, which takes the service directly. Each method
 * sends the banner key from the given TaltelinContext, executes its call synchronously, and
 * reports failures as ApplicationException, falling back to the app's http_response_error string
 * when the server gives no usable message.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import android.support.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.pharmacy.dagger.storelocator.PharmacyStoreLocComponentProvider;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.contract.StoreContract;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Process store results from Pharmacy Pickup Store Locator service
 */

public class PickUpStoreWebServiceAdapter {

    /**
     * Holds the instance created on the first getInstance call and returned on every later one.
     */
    private static PickUpStoreWebServiceAdapter INSTANCE;

    /**
     * Set either by the constructor that takes a service or by member injection in the private
     * constructor; every request method goes through it.
     */
    @Inject
    StoreLocatorService pharmacyStoreLocatorService;

    @VisibleForTesting
    public PickUpStoreWebServiceAdapter(final StoreLocatorService pharmacyStoreLocatorService) {
        this.pharmacyStoreLocatorService = pharmacyStoreLocatorService;
    }

    /**
     * Asks the component returned by initPharmacyComponent to inject this object, which sets
     * pharmacyStoreLocatorService before any search can run.
     */
    private PickUpStoreWebServiceAdapter() {
        PharmacyStoreLocComponentProvider.INSTANCE
                .initPharmacyComponent()
                .inject(this);
    }

    public static PickUpStoreWebServiceAdapter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PickUpStoreWebServiceAdapter();
        }
        return INSTANCE;
    }

    /**
     * Searches by coordinates when location is non-null and by the free-text term otherwise; the
     * term is ignored whenever a location is given.
     */
    public List<TaltelinStore> searchForPharmacyStores(final TaltelinContext taltelinContext,
                                                     final Location location,
                                                     final String searchTerm)
            throws ApplicationException {

        try {
            // Left raw because the body is cast to ResponseBody and parsed by hand below.
            Response response;

            if (location != null) {
                // Uses a dot decimal separator; at least one fraction digit is kept, so 39 becomes
                // "39.0".
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                formatter.setMinimumFractionDigits(1);
                // Lifting the default maximum of three fraction digits keeps coordinates from
                // being rounded: 43.6532 is sent as "43.6532" rather than "43.653".
                formatter.setMaximumFractionDigits(Integer.MAX_VALUE);
                String formattedLatitude = formatter.format(location.getLatitude());
                String formattedLongitude = formatter.format(location.getLongitude());

                // The service receives "lat,long" in the same argument that otherwise carries the
                // search term, e.g. 43.6532 and -79.3832 give "43.6532,-79.3832".
                String latLong = formattedLatitude + "," + formattedLongitude;
                response = pharmacyStoreLocatorService.pharmacyStoreLocations(taltelinContext.getBanner().getBannerKey(), latLong).execute();
            } else {
                response = pharmacyStoreLocatorService.pharmacyStoreLocations(taltelinContext.getBanner().getBannerKey(), searchTerm).execute();
            }

            if (response.isSuccessful()) {
                // The body is read as a string and parsed with a parameterized List of
                // TaltelinStore type, since a plain List.class would lose the element type to
                // erasure.
                String json = ((ResponseBody) response.body()).string();
                Type type = TypeToken.getParameterized(List.class, TaltelinStore.class).getType();
                return JsonHelper.parse(json, type);
            } else {
                // A non-2xx reply yields only the generic localized message; its status and error
                // body are not used.
                throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
            }
        } catch (IOException e) {
            // The I/O message goes in as the first argument and the localized generic text as the
            // second.
            throw new ApplicationException(e.getMessage(), taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Looks up one store by facility id and division number and maps it to the app's
     * TaltelinStore; a 2xx reply without a body is treated as an error.
     */
    public TaltelinStore getTaltelinStoreInfo(final TaltelinContext taltelinContext, final String facilityId, final String divisionNumber)
            throws ApplicationException {

        try {
            Response<StoreContract, ErrorResponse> response = pharmacyStoreLocatorService.storeInfo(taltelinContext.getBanner().getBannerKey(), facilityId, divisionNumber).execute();

            if (response.isSuccessful()) {
                StoreContract storeContract = response.body();

                if (storeContract == null) {
                    throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
                }

                // Map Taltelin store to something the app understands
                Store store = Store.from(storeContract);
                return new StoreMapper().map(store);
            } else {
                // When the service's error body parses, its detail message is used; otherwise the
                // generic localized text is thrown.
                ErrorResponse errorResponse = response.error();
                if (errorResponse != null) {
                    throw new ApplicationException(errorResponse.getDetailMessage());
                } else {
                    throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(), taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Finds addresses similar to the search term; error handling works the same as in
     * getTaltelinStoreInfo.
     */
    public List<SimilarAddress> searchForLocations(final TaltelinContext taltelinContext, final String searchTerm) throws ApplicationException {
        try {
            Response<SimilarLocationsContract, ErrorResponse> response = pharmacyStoreLocatorService.findSimilar(taltelinContext.getBanner().getBannerKey(), searchTerm).execute();

            if (response.isSuccessful()) {
                SimilarLocationsContract locations = response.body();

                if (locations == null) {
                    throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
                }

                // Turning the contract into SimilarAddress items is left to
                // FindSimilarPickUpLocations.
                return FindSimilarPickUpLocations.mapToSimilarAddressCollection(locations);
            } else {
                ErrorResponse errorResponse = response.error();
                if (errorResponse != null) {
                    throw new ApplicationException(errorResponse.getDetailMessage());
                } else {
                    throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
                }
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getMessage(), taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }
}
