/*
 * Turns a free-text address query into a structured address and coordinates on a background
 * thread. doInBackground sends the first parameter to GoogleGeoCodingAdapter.findDeliveryAddress,
 * reads the first result when the status is OK, maps its components into an Address and pairs it
 * with the result's geometry location in a TaskResult. onPostExecute hands that pair to the
 * Callback, or calls addressResolveError when the result is null. Cancelling clears the callback.
 */
package com.taltelin.mobile.addressmanagement.util;

import android.os.AsyncTask;

import com.taltelin.mobile.addressmanagement.domain.GoogleAddressComponentResponse;
import com.taltelin.mobile.addressmanagement.service.GoogleGeoCodingAdapter;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Location;

public class GoogleGeoCodeAsyncTask extends AsyncTask<String, Void, GoogleGeoCodeAsyncTask.TaskResult> {

    private static final String ROUTE = "route";

    private static final String STREET_NUMBER = "street_number";

    private static final String LOCALITY = "locality";

    private static final String ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1";

    private static final String POSTAL_CODE = "postal_code";

    private static final String RESPONSE_STATUS_OK = "OK";

    /**
     * Cleared on cancellation, so onPostExecute checks for null before reporting anything.
     */
    private Callback callback;

    public static final class TaskResult {
        public TaskResult(Address address, Location location) {
            super();
            this.address = address;
            this.location = location;
        }

        Address address;

        Location location;

    }

    public GoogleGeoCodeAsyncTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.callback = null;
    }

    @Override
    protected void onCancelled(TaskResult result) {
        // The partial result is dropped and null is passed up instead.
        super.onCancelled(null);
        this.callback = null;
    }

    @Override
    protected void onPostExecute(TaskResult result) {

        if (callback != null) {
            if (result != null) {
                callback.addressResolvedSuccess(result.address, result.location);
            } else {
                callback.addressResolveError();
            }
        }

    }

    @Override
    protected TaskResult doInBackground(String... params) {
        GoogleAddressComponentResponse response = GoogleGeoCodingAdapter
                .findDeliveryAddress(params[0]);

        if (response != null) {
            Address.Builder addrBuilder = new Address.Builder();

            String streetNumber = "";
            String streetName = "";
            String city = "";
            String state = "";
            String postalCode = "";
            TaskResult taskResult = null;
            // A non-OK status leaves taskResult null, which onPostExecute reports as an error.
            if (response.status.equalsIgnoreCase(RESPONSE_STATUS_OK)) {

                // Only the first of the returned results is used.
                GoogleAddressComponentResponse.Result result = response.results.get(0);
                for (GoogleAddressComponentResponse.AddressComponent component : result.address_components) {

                    // Because this is an else-if chain, a component listing several of these types
                    // fills only the first matching field in this order. Any field with no
                    // matching component stays an empty string.
                    if (component.types.contains(STREET_NUMBER)) {
                        streetNumber = component.long_name;
                    } else if (component.types.contains(ROUTE)) {
                        streetName = component.long_name;
                    } else if (component.types.contains(LOCALITY)) {
                        city = component.long_name;
                    } else if (component.types.contains(ADMINISTRATIVE_AREA_LEVEL_1)) {
                        // The state takes the short name, while every other field takes the long
                        // name.
                        state = component.short_name;
                    } else if (component.types.contains(POSTAL_CODE)) {
                        postalCode = component.long_name;
                    }
                }

                // The two parts are always joined with a space, so a result with no street number
                // but a route of "Main St" gives " Main St".
                addrBuilder.setStreetAddress(streetNumber + " " + streetName);
                addrBuilder.setCity(city);
                addrBuilder.setState(state);
                addrBuilder.setPostalCode(postalCode);

                taskResult = new TaskResult(addrBuilder.build(), result.geometry.location);
            }

            return taskResult;

        }

        // A null response from the adapter also ends in addressResolveError.
        return null;
    }

    public interface Callback {

        void addressResolvedSuccess(Address address, Location addressCoordinates);

        void addressResolveError();
    }

}
