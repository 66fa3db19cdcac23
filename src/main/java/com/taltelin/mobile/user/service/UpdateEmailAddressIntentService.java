/*
 * Sends a new email address to the customer profile web service on a worker thread and reports the
 * outcome through a Messenger. buildUpdateEmailAddressIntentService stores the caller's Handler,
 * wrapped in a Messenger, and the address in the start intent. onHandleIntent reads them back,
 * calls the injected adapter, and sends one Message whose Bundle carries the address and, on
 * failure, an ERROR string.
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
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

/**
 * UpdateEmailAddress allows the client to interact with the Update Email Address web service
 */
public class UpdateEmailAddressIntentService extends DaggerIntentService
        implements TaltelinContextProvider {
  public static final String SERVICE_NAME = "UpdateEmailAddressIntentService";

  public static final String UPDATE_EMAIL_ADDRESS_HANDLER = "UpdateEmailAddressHandler";

  /**
   * Used twice: as the extra name for the address in the start intent and as the reply bundle key
   * that echoes the address back.
   */
  public static final String UPDATE_EMAIL_ADDRESS_KEY = "UpdateEmailAddressKey";

  private static final String LOG_TAG = "UpdateEmailAddressIntentService";

  @Inject
  CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

  public UpdateEmailAddressIntentService() {
    super(SERVICE_NAME);
  }

  /**
   * Builds an intent for UpdateEmailAddressIntentService with the appropriate key value pairs set.
   * 
   * @param context application context
   * @param callbackHandler {@link Handler} upon response from the service
   * @return {@link Intent} for UpdateEmailAddressService
   */
  public static Intent buildUpdateEmailAddressIntentService(
          Context context,
          Handler callbackHandler,
          String emailAddress) {

      Intent serviceIntent = new Intent(context, UpdateEmailAddressIntentService.class);
    Messenger emailAddressHandler = new Messenger(callbackHandler);
    serviceIntent.putExtra(UPDATE_EMAIL_ADDRESS_HANDLER, emailAddressHandler);
    serviceIntent.putExtra(UPDATE_EMAIL_ADDRESS_KEY,
            emailAddress);
    return serviceIntent;
  }

  @Override
  protected void onHandleIntent(Intent startServiceIntent) {
    Messenger emailAddressHandler = startServiceIntent.
            getParcelableExtra(UPDATE_EMAIL_ADDRESS_HANDLER);
    String emailAddress = startServiceIntent
            .getStringExtra(UPDATE_EMAIL_ADDRESS_KEY);
    Message msg = Message.obtain();

    try{
      TaltelinContext kc = getTaltelinContext();
      customerProfileWebServiceAdapter.updateEmailAddress(kc, emailAddress);
      // On success the bundle holds only the echoed address, so the absence of an ERROR key is
      // what marks success.
      Bundle bundle = new Bundle();
      bundle.putString(UPDATE_EMAIL_ADDRESS_KEY,
              emailAddress);
      msg.setData(bundle);

    } catch (ApplicationException ae) {
      Bundle bundle = new Bundle();
      bundle.putString(UPDATE_EMAIL_ADDRESS_KEY,
              emailAddress);
      String errorMessage = ae.getMessage();
      bundle.putString("ERROR", StringUtil.isNotEmpty(ae.getUserFacingMessage()) ?
              ae.getUserFacingMessage() :
              errorMessage);

      msg.setData(bundle);
    } catch (Exception ex) {
      String errorMessage = ex.getMessage();
      String logMessage = LOG_TAG + " returned an error: " + ex.getMessage();
      Log.v(LOG_TAG, logMessage);
      Bundle bundle = new Bundle();
      bundle.putString("ERROR", errorMessage);
      msg.setData(bundle);
    }

    // The reply is sent outside the first try, so every caught outcome reaches the caller; a
    // failed delivery is only logged.
    try {
      emailAddressHandler.send(msg);
    } catch (RemoteException e) {
      Log.v(LOG_TAG, "UpdateEmailAddressIntentService had an error sending message.", e);
    }
  }

  @Override
  public TaltelinContext getTaltelinContext() {
    return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
  }

}
