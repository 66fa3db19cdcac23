/*
 * Runs saved-address operations (save, edit, remove and list all) by handing each request to
 * DeliveryAddressPreferences. Callers build an Intent with one of the static builders, which set
 * an action code, the address Parcelables and optionally a ResultReceiver. onHandleIntent switches
 * on that code, and sendResults replies through the receiver when one is present. As an
 * IntentService, it handles queued intents one at a time on a worker thread. Its TaltelinContext
 * comes from the Application.
 */
package com.taltelin.mobile.addressmanagement.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

import java.util.ArrayList;
import java.util.List;

public class AddressIntentService extends IntentService implements TaltelinContextProvider {

	/**
	 * Private extra keys that only the builders below write, so requests must come from those
	 * builders.
	 */
	private static final String EXTRA_ACTION = "action";
	private static final String EXTRA_ADDRESS = "address";
	private static final String EXTRA_ORIGINAL = "originalAddress";
	private static final String EXTRA_RECEIVER = "receiver";

	/**
	 * Keys read by receivers: EXTRA_RESULTS holds an ArrayList of DeliveryAddress after remove and
	 * get-all, and EXTRA_ADDRESS_EDITED is present after an edit.
	 */
	public static final String EXTRA_RESULTS = "results";
	public static final String EXTRA_ADDRESS_EDITED = "addressEdited";
	public static final String EXTRA_ZIP_CODE = "zipCode";

	private static final int ACTION_SAVE = 1;
	private static final int ACTION_EDIT = 2;
	private static final int ACTION_REMOVE = 3;
	private static final int ACTION_GET_ALL = 4;

	/**
	 * Values passed as the resultCode of ResultReceiver.send.
	 */
	public static final int SUCCESS = 11;
	public static final int ERROR = 12;


	/**
	 * No receiver is attached, so the SUCCESS sent after saving reaches no one.
	 */
	public static Intent buildSaveAddressIntent(Context context, DeliveryAddress newAddress) {
		return new Intent(context, AddressIntentService.class)
				.putExtra(EXTRA_ACTION, ACTION_SAVE)
				.putExtra(EXTRA_ADDRESS, newAddress);
	}

	public static Intent buildEditAddressIntent(Context context, DeliveryAddress editedAddress,
												DeliveryAddress originalAddress, @Nullable ResultReceiver receiver) {
		Intent intent = new Intent(context, AddressIntentService.class)
				.putExtra(EXTRA_ACTION, ACTION_EDIT)
				.putExtra(EXTRA_ADDRESS, editedAddress)
				.putExtra(EXTRA_ORIGINAL, originalAddress);

		// The receiver is optional here; without it the edit still runs and sendResults drops the
		// reply.
		if (receiver != null) {
			intent.putExtra(EXTRA_RECEIVER, receiver);
		}
		return intent;
	}

	public static Intent buildDeleteAddressIntent(Context context, DeliveryAddress deleteAddress, ResultReceiver receiver) {
		return new Intent(context, AddressIntentService.class)
				.putExtra(EXTRA_ACTION, ACTION_REMOVE)
				.putExtra(EXTRA_ADDRESS, deleteAddress)
				.putExtra(EXTRA_RECEIVER, receiver);
	}

	/**
	 * The delete still runs, but no updated list is delivered.
	 */
	public static Intent buildDeleteAddressIntent(Context context, DeliveryAddress deleteAddress) {
		return new Intent(context, AddressIntentService.class)
				.putExtra(EXTRA_ACTION, ACTION_REMOVE)
				.putExtra(EXTRA_ADDRESS, deleteAddress);
	}

	/**
	 * The zip code and in-memory address are passed unchanged to
	 * DeliveryAddressPreferences.getAllAddresses.
	 */
	public static Intent buildGetAllAddressesIntent(Context context, DeliveryAddress inMemoryAddress,
													ResultReceiver receiver, String zipCode) {
		return new Intent(context, AddressIntentService.class)
				.putExtra(EXTRA_ACTION, ACTION_GET_ALL)
				.putExtra(DeliveryAddress.EXTRA_IN_MEMORY_ADDRESS, inMemoryAddress)
				.putExtra(EXTRA_ZIP_CODE, zipCode)
				.putExtra(EXTRA_RECEIVER, receiver);
	}

	public AddressIntentService() {
		// IntentService uses this name for its worker thread.
		super("AddressIntentService");
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		// A null intent carries no action, so it is ignored.
		if (intent == null) {
			return;
		}

		// A missing action reads as -1 and falls to the default branch, which throws.
		int action = intent.getIntExtra(EXTRA_ACTION, -1);

		// Empty bundle used by save and edit; remove and get-all build their own.
		Bundle resultsBundle = new Bundle();

		switch (action) {
			case ACTION_SAVE:
				DeliveryAddress newAddress = intent.getParcelableExtra(EXTRA_ADDRESS);
				DeliveryAddressPreferences.saveNewAddress(getTaltelinContext(), newAddress);
				sendResults(intent, resultsBundle, SUCCESS);
				break;

			case ACTION_EDIT:
				newAddress = intent.getParcelableExtra(EXTRA_ADDRESS);
				DeliveryAddress originalAddress = intent.getParcelableExtra(EXTRA_ORIGINAL);
				DeliveryAddressPreferences.editExistingAddress(getTaltelinContext(), originalAddress, newAddress);
				// Key and value are the same constant, so receivers only need to test for the key.
				resultsBundle.putString(EXTRA_ADDRESS_EDITED, EXTRA_ADDRESS_EDITED);
				sendResults(intent, resultsBundle, SUCCESS);
				break;

			case ACTION_REMOVE:
				DeliveryAddress deleteAddress = intent.getParcelableExtra(EXTRA_ADDRESS);
				List<DeliveryAddress> deliveryAddresses =
						DeliveryAddressPreferences.deleteAddress(getTaltelinContext(), deleteAddress);
				// A null list sends no reply at all, so a waiting receiver gets no callback.
				if (deliveryAddresses != null) {
					Bundle re = new Bundle();
					// Copied into an ArrayList because putParcelableArrayList accepts only
					// ArrayList.
					re.putParcelableArrayList(EXTRA_RESULTS, new ArrayList<>(deliveryAddresses));
					sendResults(intent, re, SUCCESS);
				}
				break;

			case ACTION_GET_ALL:
				DeliveryAddress inMemoryAddress = intent.getParcelableExtra(DeliveryAddress.EXTRA_IN_MEMORY_ADDRESS);
				String zipCode = intent.getStringExtra(EXTRA_ZIP_CODE);
				List<DeliveryAddress> addresses =
						DeliveryAddressPreferences.getAllAddresses(getTaltelinContext(), inMemoryAddress, zipCode);
				if (addresses != null) {
					Bundle re = new Bundle();
					re.putParcelableArrayList(EXTRA_RESULTS, new ArrayList<>(addresses));
					sendResults(intent, re, SUCCESS);
				}
				break;

			default:
				// Thrown on the worker thread for an unknown or missing action code.
				throw new UnsupportedOperationException("AddressIntentService received unknown intent.");
		}
	}

	/**
	 * sends resultsBundle back to receiver (from intent)
	 */
	private void sendResults(Intent originalIntent, Bundle resultsBundle, int result) {
		// Both checks are needed because the key can be absent, or present with a null value when
		// a delete builder is given a null receiver.
		if (originalIntent.hasExtra(EXTRA_RECEIVER)) {
			ResultReceiver receiver = originalIntent.getParcelableExtra(EXTRA_RECEIVER);
			if (receiver != null) {
				receiver.send(result, resultsBundle);
			}
		}
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Assumes the Application implements TaltelinContextProvider. Otherwise the cast throws
		// ClassCastException.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}
}
