/*
 * Resolves an address string by running one GoogleGeoCodeAsyncTask at a time.
 */
package com.taltelin.mobile.addressmanagement.model;

import com.taltelin.mobile.addressmanagement.util.GoogleGeoCodeAsyncTask;

import javax.inject.Inject;

public class ResolveAddressRepositoryImpl implements ResolveAddressRepository {

	private GoogleGeoCodeAsyncTask addressTask;

	@Inject
	public ResolveAddressRepositoryImpl() { }

	@Override
	public void resolveAddressFromAutoComplete(String address, GoogleGeoCodeAsyncTask.Callback callback) {
		// Any earlier task is cancelled before the new one starts, so the field only tracks the
		// latest request.
		if (addressTask != null) {
			addressTask.cancel(true);
		}
		addressTask = new GoogleGeoCodeAsyncTask(callback);
		addressTask.execute(address);
	}
}
