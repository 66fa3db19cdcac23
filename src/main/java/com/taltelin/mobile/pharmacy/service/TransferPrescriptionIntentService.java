/*
 * Submits a prescription transfer on the IntentService worker thread and reports the outcome to
 * the caller's Handler through a Messenger. The static builder packs the Messenger, the ANONYMOUS
 * key and the Parcelable transaction into the Intent, and onCreate injects the adapter.
 * onHandleIntent then calls the adapter and sends one Message holding either the response or an
 * ERROR string. An AUTHENTICATED key does no work and sends a Message with no data.
 */
package com.taltelin.mobile.pharmacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.prescription.NewOrTransferPrescriptionResponse;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.TransferPrescriptionWebServiceAdapter;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * TransferPrescription service.
 */
public class TransferPrescriptionIntentService extends
		IntentService implements TaltelinContextProvider
{

    /**
     * Package-private so the generated injector in this package can assign it; stays null until
     * injection runs in onCreate.
     */
    @Inject
	TransferPrescriptionWebServiceAdapter webServiceAdapter;

	private static final int AUTHENTICATED = 1;
	private static final int ANONYMOUS = 0;

	private static final String MESSENGER = "Messenger";
	private static final String LOG_TAG = "TransferPrescriptionIntentService";
	/**
	 * Bundle key for a successful response; since it is private, the receiving Handler must read
	 * the same literal string.
	 */
	private static final String TRANSFER_RESPONSE = "TRANSFER_RESPONSE";
	private static final String TRANSFER_REQUEST = "TRANSFER_REQUEST";
	private static final String TRANSFER_SERVICE_KEY = "TRANSFER_SERVICE_KEY";

	/**
	 * Builds an {@link Intent} for anonymous transfer prescription update.
	 * 
	 * @param context
	 *            The context to be attached with.
	 * @param handler
	 *            The handler to be attached.
	 * @param transferRequest
	 *            The TransferPrescriptionTransaction object which has the
	 *            necessary information for transfer prescription update.
	 * 
	 * @return the build intent for Prescription Update for transfer.
	 */
	public static Intent buildAnonymousTransferPrescriptionIntent(
			Context context, Handler handler,
			TransferPrescriptionTransaction transferRequest)
	{

		Intent intent = new Intent(context,
				TransferPrescriptionIntentService.class);
		// Wrapping the Handler in a Parcelable Messenger lets the worker thread post the result
		// back onto the Handler's own thread.
		Messenger messenger = new Messenger(handler);
		intent.putExtra(MESSENGER, messenger);
		intent.putExtra(TRANSFER_SERVICE_KEY, ANONYMOUS);
		intent.putExtra(TRANSFER_REQUEST, transferRequest);
		return intent;
	}


	public TransferPrescriptionIntentService()
	{
		super("TransferPrescriptionIntentService");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		PharmacyComponentProvider.getInstance().getComponent().inject(this);
	}
	
	/**
	 * Handles an intent synchronously on the caller's thread, outside the service lifecycle:
	 * onCreate is not called, so the adapter must already be injected, and attachBaseContext
	 * throws IllegalStateException if this instance already has a base context.
	 */
	public void onHandleIntent(  Intent intent,   Context base)
	{
		attachBaseContext(base);
		onHandleIntent(intent);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		// Null if the intent was not made by the builder; the final send then throws
		// NullPointerException, which the RemoteException handler does not catch.
		Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
		Message message = Message.obtain();
		int serviceKey = 0;

		NewOrTransferPrescriptionResponse transferPrescriptionResponse = null;
		try
		{
			serviceKey = intent.getIntExtra(TRANSFER_SERVICE_KEY, ANONYMOUS);
			TransferPrescriptionTransaction transferRequest = intent
					.getParcelableExtra(TRANSFER_REQUEST);
			switch (serviceKey)
			{
				case ANONYMOUS:
					transferPrescriptionResponse = webServiceAdapter
							.submitAnonymousTransfer(transferRequest);
					// A false result becomes an ERROR entry; a null response throws here and falls
					// through to the catch block's generic message.
					if (transferPrescriptionResponse.isSuccessful())
					{
						Bundle bundle = new Bundle();
						bundle.putParcelable(TRANSFER_RESPONSE,
								transferPrescriptionResponse);
						message.setData(bundle);
					}
					else
					{
						Log.e(LOG_TAG,
								"Error while trying to send transfer");
						Bundle bundle = new Bundle();
						bundle.putString("ERROR", "Error while trying to send transfer");
						message.setData(bundle);
					}
					break;
				case AUTHENTICATED:
					break;
				default:
					break;
			}

		}
		catch (Exception exception)
		{
			// Any failure, from the adapter call or a missing response, replaces the message data
			// with the generic user-facing text.
			Log.e(LOG_TAG, "Error while trying to send transfer", exception);
			Bundle bundle = new Bundle();
			bundle.putString("ERROR",
					"We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
			message.setData(bundle);
		}

		// Sent on every path, so the Handler tells success from failure by whether the data holds
		// TRANSFER_RESPONSE or ERROR; for AUTHENTICATED the data is empty.
		try
		{
			messenger.send(message);
		}
		catch (RemoteException e)
		{
			// Only logged, so if delivery fails the caller never hears about this transfer.
			Log.v(LOG_TAG,
					"TransferPrescriptionIntentService had an error sending message.",
					e);
		}
	}

	/**
	 * Accessor to retrieve the pharmacy user repo singleton.
	 * @return an instance of {@link PharmacyUserRepo}
	 */
	protected PharmacyUserRepo getPharmacyUserRepo()
	{
		return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
	}

	/**
	 * Get the taltelin context for user related activity/task.
	 * 
	 * @return The taltelin context.
	 */
	@Override
	public TaltelinContext getTaltelinContext()
	{
		// Assumes the application class implements TaltelinContextProvider; otherwise this cast
		// throws ClassCastException.
		TaltelinContextProvider taltelinContextProvider = (TaltelinContextProvider) getApplication();
		return taltelinContextProvider.getTaltelinContext();
	}
}
