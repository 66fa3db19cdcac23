/*
 * Fetches the signed-in customer's profile on the IntentService worker thread and reports it back
 * to a caller's Handler. getIntent packs a Messenger into the start intent. onHandleIntent calls
 * the injected adapter with the application's TaltelinContext and converts the result with
 * PersonalInformation.from. It then sends one Message whose Bundle holds either the contact info
 * under USER_CONTACT_INFO_KEY or an "UNAUTHORIZED" or "ERROR" string.
 */
package com.taltelin.mobile.user.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

/**
 * IntentService to return contact information for user.
 * 
 */
public class UserContactInfoIntentService extends DaggerIntentService implements TaltelinContextProvider {

	/**
	 * Service name string.
	 */
	public static final String SERVICE_NAME = "UserContactInfoIntentService";

	/**
	 * Key for the contact information within {@link Bundle}.
	 */
	public static final String USER_CONTACT_INFO_KEY = "UserContactInfoKey";

	/**
	 * Handler name.
	 */
	public static final String USER_CONTACT_INFO_HANDLER = "userContactInfoHandler";

	/**
	 * Log tag.
	 */
	private static final String LOG_TAG = SERVICE_NAME;
	
	/**
	 * customer profile service
	 */
	@Inject
	CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

	/**
	 * Helper to create service intent.
	 * 
	 * @param context
	 *            Context.
	 * @param handler
	 *            Handler to send response to.
	 * @return Configured intent to pass to startService.
	 */
	public static Intent getIntent(Context context, Handler handler) {
		Intent intent = new Intent(context, UserContactInfoIntentService.class);
		// Wrapping the Handler in a Messenger makes it parcelable, so it can travel in the intent
		// extras, and the reply arrives on the Handler's own looper.
		intent.putExtra(USER_CONTACT_INFO_HANDLER, new Messenger(handler));
		return intent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		Messenger messenger = intent.getParcelableExtra(USER_CONTACT_INFO_HANDLER);

		// The same pooled Message carries either the result or the error, so exactly one reply is
		// sent for each handled intent.
		final Message message = Message.obtain();

		try {
			PersonalInformation userContactInfo = PersonalInformation.from(customerProfileWebServiceAdapter
					.getCustomerProfile(getTaltelinContext()));
					
				
			Bundle bundle = new Bundle();
					
			bundle.putParcelable(USER_CONTACT_INFO_KEY, userContactInfo);

			message.setData(bundle);
				
		} catch (UnauthorizedException e) {
			
			Log.v(LOG_TAG, SERVICE_NAME + " returned an error: " + e.getMessage());
			Bundle bundle = new Bundle();
			bundle.putString("UNAUTHORIZED", e.getMessage());
			message.setData(bundle);

		} catch (ApplicationException e) {
			Log.v(LOG_TAG, SERVICE_NAME + " returned an error: " + e.getMessage());
			Bundle bundle = new Bundle();
			// The ERROR value here comes from getMessageToDisplay, but the generic catch below
			// uses getMessage, so the receiver reads the same key with either kind of text.
			bundle.putString("ERROR", e.getMessageToDisplay());
			message.setData(bundle);

		} catch (Exception e) {
			// Any other failure, including a runtime exception from the adapter or from
			// PersonalInformation.from, is still turned into an ERROR reply, so the caller always
			// hears back.
			Log.v(LOG_TAG, SERVICE_NAME + " returned an error: " + e.getMessage());
			Bundle bundle = new Bundle();
			bundle.putString("ERROR", e.getMessage());
			message.setData(bundle);
		}

		try {
			messenger.send(message);
		} catch (RemoteException exception) {
			// A RemoteException means the receiving side can no longer be reached; it is only
			// logged and the reply is dropped.
			Log.v(LOG_TAG, SERVICE_NAME + " had an error sending message.", exception);
		}

	}

	/**
	 * Default constructor.
	 */
	public UserContactInfoIntentService() {
		super(SERVICE_NAME);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TaltelinContext getTaltelinContext() {
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}
}
