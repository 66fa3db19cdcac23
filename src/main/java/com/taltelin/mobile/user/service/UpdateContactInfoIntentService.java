/*
 * Sends a user's changed personal information to the customer profile web service on a worker
 * thread and reports back through a Messenger. buildUpdateContactInfoIntentService packs the
 * caller's Handler and a PersonalInformation into the start intent. onHandleIntent reads both,
 * converts the model with PersonalInformationContract.fromModel, and calls the injected adapter.
 * It then sends one Message whose Bundle signals success, an unauthorized failure or a general
 * error.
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
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

/**
 * UpdateContactInfo allows the client to interact with the Update Contact Info
 * web service
 */
public class UpdateContactInfoIntentService extends DaggerIntentService
        implements TaltelinContextProvider {
  public static final String SERVICE_NAME = "UpdateContactInfoIntentService";

  /**
   * Both keys name extras in the start intent only; the reply bundle uses its own UNAUTHORIZED and
   * ERROR keys instead.
   */
  public static final String UPDATE_CONTACT_INFO_HANDLER = "updateContactInfoHandler";
  public static final String UPDATE_CONTACT_INFO_KEY = "UpdateContactInfoKey";
  private static final String LOG_TAG = "UpdateContactInfoIntentService";

  @Inject
  CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

  public UpdateContactInfoIntentService() {
    super(SERVICE_NAME);
  }

  /**
   * Builds an intent for UpdateContactInfoIntentService with the appropriate
   * key value pairs set
   * 
   * @param context application context
   * @param callbackHandler {@link android.os.Handler} upon response from the
   *          service
   * @param personalInformation contact info to update
   * @return {@link Intent} for UpdateContactInfoService
   */
  public static Intent buildUpdateContactInfoIntentService(
          Context context,
          Handler callbackHandler,
          PersonalInformation personalInformation) {

      Intent serviceIntent = new Intent(context, UpdateContactInfoIntentService.class);
    // A Messenger is Parcelable, so the Handler's target can be carried inside the Intent and
    // called back from the service.
    Messenger messenger = new Messenger(callbackHandler);
    serviceIntent.putExtra(UPDATE_CONTACT_INFO_HANDLER, messenger);
    serviceIntent.putExtra(UPDATE_CONTACT_INFO_KEY,
            personalInformation);
    return serviceIntent;
  }

  @Override
  protected void onHandleIntent(Intent startServiceIntent) {
    Messenger callbackHandler = startServiceIntent
            .getParcelableExtra(UPDATE_CONTACT_INFO_HANDLER);
    PersonalInformation contactInfo = startServiceIntent
            .getParcelableExtra(UPDATE_CONTACT_INFO_KEY);
    Message msg = Message.obtain();

    try {
      TaltelinContext kc = getTaltelinContext();
      customerProfileWebServiceAdapter.updatePersonalInformation(kc,
          PersonalInformationContract.fromModel(contactInfo));
      // Success is signalled by an empty Bundle: the receiver finds neither an UNAUTHORIZED nor an
      // ERROR key.
      Bundle bundle = new Bundle();
      msg.setData(bundle);
     
    } catch (UnauthorizedException ue) {
      String errorMessage = ue.getMessage();
      String logMessage = LOG_TAG + " returned an error: " + errorMessage;
      Log.v(LOG_TAG, logMessage);
      Bundle bundle = new Bundle();
      bundle.putString("UNAUTHORIZED", ue.getMessage());
      msg.setData(bundle);
    } catch (Exception ae) {
      String errorMessage = ae.getMessage();

      // An ApplicationException's user-facing message is preferred when it is non-empty. For
      // example, with user-facing text "Please try again" and message "HTTP 500", ERROR holds
      // "Please try again"; with empty user-facing text it holds "HTTP 500".
      if (ae instanceof ApplicationException) {
        ApplicationException appEx = (ApplicationException) ae;
        if (StringUtil.isNotEmpty(appEx.getUserFacingMessage())) {
          errorMessage = appEx.getUserFacingMessage();
        }
      }
      String logMessage = LOG_TAG + " returned an error: " + errorMessage;
      Log.v(LOG_TAG, logMessage);
      Bundle bundle = new Bundle();
      bundle.putString("ERROR", errorMessage);
      msg.setData(bundle);
    }

    try {
      callbackHandler.send(msg);
    } catch (RemoteException e) {
      Log.v(LOG_TAG, "UpdateContactInfoIntentService had an error sending message.", e);
    }
  }

  @Override
  public TaltelinContext getTaltelinContext() {
    return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
  }

}
