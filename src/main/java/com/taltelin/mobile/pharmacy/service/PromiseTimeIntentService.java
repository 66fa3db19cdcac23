package com.taltelin.mobile.pharmacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;
import com.taltelin.mobile.pharmacy.service.ws.PromiseTimeWebServiceAdapter;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * A promise time service which will fetch the promise time information from pharmacy promise time
 * webservice.
 */
public class PromiseTimeIntentService extends IntentService implements
		TaltelinContextProvider
{
    @Inject
	PromiseTimeWebServiceAdapter webServiceAdapter;

	private static final String MESSENGER = "Messenger";
	/**
	 * The spelling of this key is shared by the builders and onHandleIntent; changing it here
	 * changes it on both sides at once.
	 */
	private static final String PROMISE_TIME_SERVICE_KEY = "PROMOISE_TIME_SERVICE_KEY";
	private static final String EXTRA_RECEIVER = "receiver";
	private static final String FACILITY_ID = "FACILITY_ID";
	public static final String PROMISE_TIMES = "PROMISE_TIMES";
	/**
	 * Result codes given to the ResultReceiver: 103 on success, 104 on any failure.
	 */
	public static final int RESULT_CODE_SUCCESS_PROMISE_TIME = 103;
	public static final int RESULT_CODE_ERROR_PROMISE_TIME = 104;
	private static final String LOG_TAG = "PromiseTimeIntentService";
	private static final int ANONYMOUS = 0;
    private static final int AUTHENTICATED = 1;

	/**
	 * Builds an {@link Intent} for anonymous promise time service.
	 * 
	 * @param context
	 *            The context to be attached with.
	 * @param handler
	 *            The handler to be attached.
	 * @param storeId
	 *            The store id.
	 * 
	 * @return the build intent for Promise time.
	 */
	public static Intent buildAnonymousPromiseIntent(Context context,
			Handler handler, String storeId)
	{

		Intent intent = new Intent(context, PromiseTimeIntentService.class);
		Messenger messenger = new Messenger(handler);
		intent.putExtra(MESSENGER, messenger);
		intent.putExtra(PROMISE_TIME_SERVICE_KEY, ANONYMOUS);
		intent.putExtra(FACILITY_ID, storeId);
		return intent;
	}

	/**
	 * Builds the {@link Intent} for user-oriented promise time service.
	 * 
	 * @param context
	 *            The context to be attached with.
	 * @param resultReceiver
	 *            The result receiver.
	 * @param storeId
	 *            The store id.
	 * 
	 * @return the new promise time intent.
	 */
	public static Intent buildMobilePharmacyPromiseIntent(Context context,
			ResultReceiver resultReceiver, String storeId)
	{
		Intent intent = new Intent(context, PromiseTimeIntentService.class);
		intent.putExtra(PROMISE_TIME_SERVICE_KEY, AUTHENTICATED);
		intent.putExtra(EXTRA_RECEIVER, resultReceiver);
		intent.putExtra(FACILITY_ID, storeId);
		return intent;
	}

	public PromiseTimeIntentService()
	{
		super("PromiseTimeIntentService");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Injection must run before onHandleIntent, which uses webServiceAdapter straight away.
		PharmacyComponentProvider.getInstance().getComponent().inject(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{

		// Fetch the messenger for sending the message back to the activity.
		Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
		// The message is sent only for anonymous requests; authenticated results travel through
		// the ResultReceiver instead.
		Message message = Message.obtain();

		// intent service result receiver.
		ResultReceiver resultReceiver = intent
				.getParcelableExtra(EXTRA_RECEIVER);
		// A missing key defaults to ANONYMOUS, so an intent built by hand without the key is
		// handled as anonymous and answered through the messenger.
		int serviceKey = intent.getIntExtra(PROMISE_TIME_SERVICE_KEY,
				ANONYMOUS);
		try
		{
			String facilityId = intent.getStringExtra(FACILITY_ID);
			switch (serviceKey)
			{
				case ANONYMOUS:
					// A null result is still put in the bundle and sent, so the anonymous caller
					// must handle a message whose PROMISE_TIMES is null.
					StorePromiseTimes promiseTimes = null;
                    promiseTimes =
                            webServiceAdapter.getAnonymousPromiseTime(facilityId);
					Bundle bundle = new Bundle();
					bundle.putParcelable(PROMISE_TIMES, promiseTimes);
					message.setData(bundle);
					break;
				case AUTHENTICATED:
					StorePromiseTime storePromiseTime = webServiceAdapter
							.getMobilePharmacyPromiseTime(facilityId);
					// A null promise time counts as a service error for authenticated callers,
					// giving result code 104 rather than 103.
					if (storePromiseTime != null)
					{
						bundle = new Bundle();
						bundle.putParcelable(PROMISE_TIMES, storePromiseTime);
						sendSuccessMessage(bundle, resultReceiver,
								RESULT_CODE_SUCCESS_PROMISE_TIME);
					}
					else
					{
						sendServiceErrorMessage(resultReceiver,
								RESULT_CODE_ERROR_PROMISE_TIME);
					}
					break;
				default:
					break;
			}
		}
		catch (Exception exception)
		{
			switch (serviceKey)
			{
				// The error bundle goes into the messenger message; the receiver is told as well
				// only when one was supplied, since the anonymous builder never adds one.
				case ANONYMOUS:
					Log.e(LOG_TAG, "Error while trying to get promise time",
							exception);
					Bundle bundle = new Bundle();
					bundle.putString("ERROR",
							"We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
					message.setData(bundle);
					// Anonymous requests normally carry no result receiver.
					if (resultReceiver != null)
					{
						sendServiceErrorMessage(resultReceiver,
								RESULT_CODE_ERROR_PROMISE_TIME);
					}
					break;
				// Authenticated intents always carry a receiver from
				// buildMobilePharmacyPromiseIntent, so it is used here without a null check.
				case AUTHENTICATED:
					sendServiceErrorMessage(resultReceiver,
							RESULT_CODE_ERROR_PROMISE_TIME);
					break;
				default:
					break;
			}

		}

		// Reached after both success and failure, so an anonymous caller gets exactly one message,
		// carrying either PROMISE_TIMES or ERROR.
		if (serviceKey == ANONYMOUS)
		{
			try
			{
				messenger.send(message);
			}
			catch (RemoteException exception)
			{
				Log.w(LOG_TAG, "Error sending message", exception);
			}
		}

	}

	/**
	 * This will send the result success message to the pharmacy activity.
	 * 
	 * @param bundle
	 *            The bundle contains the promise time information.
	 * @param resultReceiver
	 *            The {@link ResultReceiver} instance to send the response.
	 * @param resultCode
	 *            The result code.
	 */
	private void sendSuccessMessage(Bundle bundle,
			ResultReceiver resultReceiver, int resultCode)
	{
		resultReceiver.send(resultCode, bundle);
	}

	/**
	 * This will send an error message in a {@link Bundle} to the pharmacy
	 * activity.
	 * 
	 * @param resultReceiver
	 *            The {@link ResultReceiver} instance.
	 * @param resultCode
	 *            The result code.
	 */
	private void sendServiceErrorMessage(ResultReceiver resultReceiver,
			int resultCode)
	{
		Bundle bundle = new Bundle();
		bundle.putString("ERROR",
				"We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
		resultReceiver.send(resultCode, bundle);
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
