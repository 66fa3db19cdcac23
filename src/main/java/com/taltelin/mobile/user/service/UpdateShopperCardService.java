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
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.user.domain.UpdateUserProfileServiceResponse;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest.CardType;
import com.taltelin.mobile.user.service.request.VirtualShopperCardRequestBody;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.user.service.ws.VirtualShopperCardWebServiceAdapter;
import com.taltelin.mobile.user.util.AlternateIdUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 * Update Shopper card service
 * </pre>
 * 
 */
public class UpdateShopperCardService extends DaggerIntentService implements
		TaltelinContextProvider {

	/**
	 * The logging tag.
	 */
	private static final String LOG_TAG = "UpdateShopperCardService";

	/**
	 * Registered handler name.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_HANDLER_NAME = "updateShopperCardServiceHandler";

	/**
	 * The first name parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_FIRST_NAME = "firstName";

	/**
	 * The last name parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME = "lastName";

	/**
	 * The related last name parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_RELATED_LAST_NAME = "relatedlastName";

	/**
	 * The shopper card parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD = "shopperCard";

	/**
	 * The virtual alternate id parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_VIRTUALT_ALTERNATEID = "virtualAlternateID";

	/**
	 * The shopper zip code parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_ZIP_CODE = "zipCode";

	/**
	 * The division parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_DIVISION = "division";

	/**
	 * The banner parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_BANNER = "banner";

	/**
	 * The street address line 1 parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_ADDRESS1 = "address1";

	/**
	 * The street address line 2 parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_ADDRESS2 = "address2";

	/**
	 * The customer city parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_CITY = "customercity";

	/**
	 * The customer state parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_STATECODE = "customerstatecode";

	/**
	 * The customer's zip code parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_ZIP = "customerzip";

	/**
	 * The country code parameter.
	 */
	private static final String UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_COUNTRYCODE = "customercountrycode";

	/**
	 * The shopper card type.
	 */
	private static final String UPDATE_SHOPPER_CARD_TYPE = "cardtype";

	/**
	 * The response reason parameter.
	 */
	public static final String UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_REASON = "responseReason";

	/**
	 * The response valid parameter.
	 */
	public static final String UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_VALID = "responseValid";

	/**
	 * The response reason code parameter.
	 */
	public static final String UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_REASONCODE = "responseReasonCode";

	/**
	 * The response card number parameter.
	 */
	public static final String UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_CARDNUMBER = "virtualCardNumber";
	
	/**
	 * Application exception
	 */
	public static final String UPDATE_SHOPPER_CARD_APPLICATION_EXCEPTION = "updateShopperApplicationException";

	/**
	 * Virtual shopper card web service adapter.
	 */
	@Inject
	VirtualShopperCardWebServiceAdapter virtualShopperCardWebServiceAdapter;
	
	/**
	 * The customer profile Web service interface
	 */
	@Inject
	CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

	
	/**
	 * Constructor for creating UpdateShopperCardService.
	 */
	public UpdateShopperCardService() {
		// The name passed to super names the worker thread of this IntentService; intents are
		// handled one at a time, in order, on that thread.
		super("UpdateShopperCardService");
	}

	/**
	 * Builds the update shopper card service intent.
	 * @param context
	 *            Context
	 * @param handler
	 *            Handler
	 * @param shopperCard
	 *            Shopper card number
	 * @param lastName
	 *            Last name
	 * @param zipCode
	 *            Zip Code
	 * @param division
	 *            Division
	 * @param banner
	 *            Banner
	 * @return Intent
	 */
	@Deprecated
	public static Intent buildUpdateShopperCardServiceIntent(Context context,
			Handler handler, String shopperCard, String lastName,
			String zipCode, String division, String banner) {
		// Without a card type extra, an intent from this builder makes valueOf fail in
		// onHandleIntent.
		Intent intent = new Intent(context, UpdateShopperCardService.class);

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_HANDLER_NAME,
				new Messenger(handler));

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD, shopperCard);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME, lastName);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_ZIP_CODE, zipCode);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_DIVISION, division);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_BANNER, banner);

		return intent;
	}

	/**
	 * Builds the Update Shopper's Only Card service intent.
	 * 
	 * @param context
	 *            Context
	 * @param handler
	 *            Handler
	 * @param request
	 *            The registration request object.
	 * @return The intent
	 */
	public static Intent buildUpdateShopperCardServiceIntent(Context context,
			Handler handler, RegistrationShopperCardRequest request) {

		// The handler is wrapped in a Messenger so the reply can travel in the intent and be
		// posted back to the caller's thread.
		Intent intent = new Intent(context, UpdateShopperCardService.class);

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_HANDLER_NAME,
				new Messenger(handler));

		// The card type is stored by its name so onHandleIntent can rebuild it with valueOf; both
		// must use the same CardType constants.
		intent.putExtra(UPDATE_SHOPPER_CARD_TYPE, request.getCardType()
				.toString());

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD,
				request.shopperCardNumber);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_FIRST_NAME,
				request.firstName);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME,
				request.lastName);
		// The customer zip code is stored under the shopper zip code key, but the non-virtual
		// branch never reads it.
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_ZIP_CODE,
				request.customerZipCode);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_DIVISION,
				request.storeDivisionNumber);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_BANNER, request.banner);

		return intent;
	}

	/**
	 * Builds the Update Shopper's Virtual Only Card service intent.
	 * 
	 * @param context
	 *            Context
	 * @param handler
	 *            Handler
	 * @param request
	 *            The registration request object.
	 * @return The intent
	 */
	public static Intent buildUpdateVirtualShopperCardServiceIntent(
			Context context, Handler handler,
			RegistrationShopperCardRequest request) {

		Intent intent = new Intent(context, UpdateShopperCardService.class);

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_HANDLER_NAME,
				new Messenger(handler));

		intent.putExtra(UPDATE_SHOPPER_CARD_TYPE, request.getCardType()
				.toString());

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_VIRTUALT_ALTERNATEID,
				request.virtualCardAlternateID);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_FIRST_NAME,
				request.firstName);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME,
				request.lastName);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_RELATED_LAST_NAME,
				request.relatedCardLastName);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD,
				request.shopperCardNumber);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_DIVISION,
				request.storeDivisionNumber);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_ADDRESS1,
				request.customerAddress1);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_ADDRESS2,
				request.customerAddress2);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_CITY,
				request.customerCity);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_STATECODE,
				request.customerStateCode);
		// The customer zip goes under its own key, which the virtual path copies into
		// customerZipCode. The shopper zip code key is not set here, so shopperCardZipCode stays
		// null.
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_ZIP,
				request.customerZipCode);
		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_COUNTRYCODE,
				request.customerCountryCode);

		intent.putExtra(UPDATE_SHOPPER_CARD_SERVICE_BANNER, request.banner);

		return intent;
	}

	/**
	 * Runs on the worker thread. The reply Message is always sent, even on failure, so the
	 * caller's Handler always gets exactly one reply per intent unless the send itself fails.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		Log.v(LOG_TAG,
				"onHandleIntent is issuing service call to update shopper card");

		// Get Handler from intent
		Messenger messenger = (Messenger) intent
				.getParcelableExtra(UPDATE_SHOPPER_CARD_SERVICE_HANDLER_NAME);

		final Message message = Message.obtain();

		// The card type extra must be present and must match a CardType constant. A missing or
		// unknown value makes valueOf throw, which these catch blocks do not handle, so no reply
		// is sent. The deprecated builder never sets this extra.
		try {
			
			
			
			/*
			 * Determine type of shopper card request from intent.
			 */
			CardType cardType = CardType.valueOf(intent
					.getStringExtra(UPDATE_SHOPPER_CARD_TYPE));

			
			String shopperNumber = intent
					.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD);
			
			// For a non-virtual request this extra is never set by the builders, so it reads as
			// null and is not stored.
			String virtualAlternateID = intent
					.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_VIRTUALT_ALTERNATEID);
			
			UpdateUserProfileServiceResponse response = null;
			
			
			
			/*
			 * Update the virtual shopper card if the intent is for a
			 * VIRTUAL only shopper card.
			 */
			if (cardType.equals(CardType.virtual)) {
				// Only the virtual branch reads the address, first name and related last name
				// extras; the other branch uses just the card number, last name and division.
				RegistrationShopperCardRequest shopperCardRequest = createVirtualCardRequest(intent);

				VirtualShopperCardRequestBody shopperCardBody = encodeHttpRestBody(shopperCardRequest);

				response = virtualShopperCardWebServiceAdapter
						.updateVirtualShopperCard(shopperCardBody);
				
			} else {
				
				String lastName = intent
						.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME);
				String storeDivisionNumber = intent
						.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_DIVISION);
				
				/*
				 * Update existing card information.
				 */
				response = customerProfileWebServiceAdapter
						.updateCardInfo(getTaltelinContext(),
								shopperNumber, lastName, storeDivisionNumber);
			}
			
			/*
			 * Store the alternate ids if the virtual shopper card request was valid.
			 */
			if (response.isValid() && cardType.equals(CardType.virtual)) {

				// The stored list replaces the existing alternate ids with a single entry built
				// from the intent's virtual alternate id, not from the response.
				List<AlternateIds> newList = new ArrayList<AlternateIds>();
				AlternateIds ids = new AlternateIds(virtualAlternateID);
				newList.add(ids);

				AlternateIdUtil.setAlternateIds(getTaltelinContext(), newList);

			}
			
			/*
			 * Put the service response into the message.
			 */
			Bundle bundle = buildServiceResponseBundle(response);
			message.setData(bundle);

		} catch ( UnauthorizedException e) {
			
			// The "UNAUTHORIZED" key is a literal rather than a public constant, so receivers must
			// use the same string to detect this case.
			Bundle bundle = new Bundle();
			bundle.putString("UNAUTHORIZED", e.getMessage());
			message.setData(bundle);

		
		} catch (ApplicationException e) {

			// An ApplicationException reply carries only the exception message under the
			// application exception key; none of the response keys are set, so a receiver reading
			// the valid flag gets the Bundle default of false.
			Log.v(LOG_TAG,
					"updateShopperCardService ApplicationException has occurred: "
							+ e.getMessage());

			Bundle bundle = new Bundle();
			bundle.putString(UPDATE_SHOPPER_CARD_APPLICATION_EXCEPTION,
					e.getMessage());

			message.setData(bundle);
			
		}

		// A RemoteException here means the caller's Messenger is gone; the reply is dropped
		// without logging.
		try {

			Log.v(LOG_TAG,
					"updateShopperCardService is sending the message to the handler");

			messenger.send(message);
		} catch (RemoteException e) {
			// do nothing
		}

	}

	/*
	 * Create http rest http body.
	 */
	private VirtualShopperCardRequestBody encodeHttpRestBody(
			RegistrationShopperCardRequest shopperCardRequest) {
		return new VirtualShopperCardRequestBody(shopperCardRequest);
	}

	/*
	 * Build service response bundle.
	 */
	private Bundle buildServiceResponseBundle(
			UpdateUserProfileServiceResponse response) {
		// Receivers read these four keys through the public constants declared above; renaming a
		// key string breaks them.
		Bundle bundle = new Bundle();
		bundle.putString(UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_REASON,
				response.getReason());
		bundle.putBoolean(UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_VALID,
				response.isValid());
		bundle.putInt(UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_REASONCODE,
				response.getReasonCode());
		bundle.putString(UPDATE_SHOPPER_CARD_SERVICE_RESPONSE_CARDNUMBER,
				response.getVirtualCardNumber());

		return bundle;
	}

	/*
	 * Create virtual card request.
	 */
	private RegistrationShopperCardRequest createVirtualCardRequest(
			Intent intent) {

		// The request is built from intent extras in three steps; each step fills fields the
		// others do not touch, so their order does not matter.
		RegistrationShopperCardRequest shopperCardRequest = new RegistrationShopperCardRequest(
				CardType.virtual);

		setLastnameAndShopperStoreInfoForShopperCardRequest(intent,
				shopperCardRequest);

		setCustomerAddressForShopperCardRequest(intent, shopperCardRequest);

		setShopperCardAndAltIDsForShopperCardRequest(intent, shopperCardRequest);

		return shopperCardRequest;
	}

	/*
	 * Set last name shopper store info for shopper card request.
	 */
	private void setLastnameAndShopperStoreInfoForShopperCardRequest(
			Intent intent, RegistrationShopperCardRequest shopperCardRequest) {
		shopperCardRequest.firstName = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_FIRST_NAME);
		shopperCardRequest.lastName = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_LAST_NAME);
		shopperCardRequest.relatedCardLastName = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_RELATED_LAST_NAME);
		shopperCardRequest.storeDivisionNumber = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_DIVISION);
		shopperCardRequest.banner = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_BANNER);

	}

	/*
	 * Set shopper card and alternate ids for shopper card request.
	 */
	private void setShopperCardAndAltIDsForShopperCardRequest(Intent intent,
			RegistrationShopperCardRequest shopperCardRequest) {

		shopperCardRequest.shopperCardZipCode = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_ZIP_CODE);
		shopperCardRequest.shopperCardNumber = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_SHOPPER_CARD);
		shopperCardRequest.virtualCardAlternateID = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_VIRTUALT_ALTERNATEID);
	}

	/*
	 * Sets customer address for shopper card request.
	 */
	private void setCustomerAddressForShopperCardRequest(Intent intent,
			RegistrationShopperCardRequest shopperCardRequest) {

		shopperCardRequest.customerAddress1 = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_ADDRESS1);
		shopperCardRequest.customerAddress2 = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_ADDRESS2);
		shopperCardRequest.customerZipCode = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_ZIP);
		shopperCardRequest.customerCity = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_CITY);
		shopperCardRequest.customerStateCode = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_STATECODE);
		shopperCardRequest.customerCountryCode = intent
				.getStringExtra(UPDATE_SHOPPER_CARD_SERVICE_CUSTOMER_COUNTRYCODE);
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Assumes the Application object implements TaltelinContextProvider; otherwise the cast
		// throws ClassCastException.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}

}
