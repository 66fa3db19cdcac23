/*
 * Contract for resolving autocomplete text into a geocode result delivered through a callback.
 */
package com.taltelin.mobile.addressmanagement.model;

import com.taltelin.mobile.addressmanagement.util.GoogleGeoCodeAsyncTask;

public interface ResolveAddressRepository {

	void resolveAddressFromAutoComplete(String address, GoogleGeoCodeAsyncTask.Callback callback);

}
