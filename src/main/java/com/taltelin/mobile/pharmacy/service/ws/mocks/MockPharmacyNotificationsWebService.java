package com.taltelin.mobile.pharmacy.service.ws.mocks;

import android.content.Context;

import com.taltelin.mobile.mobileserviceselector.client.adapter.MobileServiceSelectorAdapter;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsResponse;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

/**
 * Mocking the Pharmacy Notifications Web Service
 * 
 */
public class MockPharmacyNotificationsWebService {

	/**
	 * Returns the Notification Summary for the Patient
	 * @param context the context
	 * @return the notifications.
	 * @throws ApplicationException when parsing fails
	 */
	public static NotificationsResponse getPharmacyNotifications(Context context) throws ApplicationException{
		NotificationsResponse listNotifications;
		MobileServiceSelectorAdapter adapter = new MobileServiceSelectorAdapter(context);
		// Fixed stub name, so every call parses the same notification payload; a bad stub surfaces
		// as ApplicationException.
		String responseData = 
				adapter.getStubDataByName("pharmacynotificationresponse");

		listNotifications =  JsonHelper.parse(responseData, NotificationsResponse.class);
		return listNotifications;
	}
}
