/*
 * Sends a batch of alternate id updates to the customer profile web service on a background worker
 * and reports the outcome to the caller through a Messenger. A caller builds the start intent with
 * buildUpdateAlternateIdsServiceIntent, which packs a Messenger around its Handler together with
 * the update list. onHandleIntent unpacks both, checks that the user is authenticated, calls the
 * injected adapter, and fills one Message whose Bundle holds either the response status and
 * updates or an error string. The adapter field must be injected before onHandleIntent runs, and
 * the Application must implement TaltelinContextProvider for context lookups to work.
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
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.user.service.response.UpdateAlternateIdsResponse;
import com.taltelin.mobile.user.service.ws.CustomerProfileWebServiceAdapter;
import com.taltelin.mobile.util.app.AlternateIDServiceException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * {@code UpdateAlternateIdsIntentService} is responsible for updating Alternate ids.
 */

public class UpdateAlternateIdsIntentService extends DaggerIntentService
        implements TaltelinContextProvider {


  /**
   * Bundle key for the error text from both caught service and application exceptions; it has the
   * same string value as UPDATE_ALTERNATE_ID_APPLICATION_EXCEPTION, so both constants read the
   * same entry.
   */
  public static final String UPDATE_ALTERNATE_ID_SERVICE_EXCEPTION = "UpdateAlternateIdsServiceException";

  public static final String UPDATE_ALTERNATE_ID_APPLICATION_EXCEPTION = "UpdateAlternateIdsServiceException";

  public static final String UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_STATUS =
      "UpdateAlternateIdsServiceResponseStatus";

  public static final String UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_UPDATES =
      "UpdateAlternateIdsServiceResponseUpdates";

  private static final String LOG_TAG = "UpdateAlternateIdsService";

  private static final String UPDATE_ALTERNATE_ID_SERVICE_HANDLER_NAME =
      "UpdateAlternateIdsServiceHandler";

  /**
   * Intent extra key for the update list; it is written in buildUpdateAlternateIdsServiceIntent
   * and read in onHandleIntent, so both sides must use this constant.
   */
  private static final String UPDATE_ALTERNATE_ID_SERVICE_UPDATE_LIST =
          "updateList";

  @Inject
  CustomerProfileWebServiceAdapter customerProfileWebServiceAdapter;

  /**
   * Build an intent for an UpdateAlternateIds service call with the callbackHandler and the list of updates.
   *
   * @param context application context
   * @param callbackHandler {@link Handler} to handle responses from the service
   * @param alternateIdUpdateInputList alternate id updates to send
   * @return {@link Intent} populated with parameters for the web service call.
   */
  public static Intent buildUpdateAlternateIdsServiceIntent(
          Context context,
          Handler callbackHandler,
          ArrayList<AlternateIdUpdateInput> alternateIdUpdateInputList) {
    Intent serviceIntent = new Intent(context, UpdateAlternateIdsIntentService.class);

    // The Handler is wrapped in a Messenger because a Messenger is Parcelable and can travel in
    // the Intent, while a Handler cannot; replies arrive on the thread that owns the Handler's
    // Looper.
    Messenger messenger = new Messenger(callbackHandler);
    serviceIntent.putExtra(UPDATE_ALTERNATE_ID_SERVICE_HANDLER_NAME, messenger);
    serviceIntent.putParcelableArrayListExtra(UPDATE_ALTERNATE_ID_SERVICE_UPDATE_LIST, alternateIdUpdateInputList);

    return serviceIntent;

  }

  public UpdateAlternateIdsIntentService() {
    super("UpdateAlternateIdsIntentService");
  }

  @Override
  protected void onHandleIntent(Intent startServiceIntent) {
    Log.v(LOG_TAG, "onHandleIntent is issuing service call to update alternate ids");
    Messenger callbackHandler = startServiceIntent
                                  .getParcelableExtra(UPDATE_ALTERNATE_ID_SERVICE_HANDLER_NAME);

    // One Message is obtained up front and sent in every caught outcome. If the user is not
    // authenticated, no data is set on it, so the receiver gets a message with no status, updates
    // or error keys.
    Message msg = Message.obtain();
    try {
      // getTaltelinContext casts the Application, so this throws ClassCastException if the
      // application does not implement TaltelinContextProvider.
      TaltelinUserManagerComponent taltelinUserManagerComponent = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);
      boolean isAuthenticated = taltelinUserManagerComponent.isAuthenticated();
      if (isAuthenticated) {
        ArrayList<AlternateIdUpdateInput> alternateIdUpdateInputList = startServiceIntent.getParcelableArrayListExtra(
                UPDATE_ALTERNATE_ID_SERVICE_UPDATE_LIST);
        UpdateAlternateIdsResponse response = customerProfileWebServiceAdapter.updateAlternateIds(getTaltelinContext(), alternateIdUpdateInputList);
        Bundle bundle = buildServiceResponseBundle(response);
        msg.setData(bundle);
      }
    } catch (UnauthorizedException ue) {
      // Unauthorized failures go under a separate UNAUTHORIZED key, so the receiver can tell them
      // apart from other errors, which use the exception key.
      Bundle bundle = new Bundle();
      bundle.putString("UNAUTHORIZED", ue.getMessage());
      msg.setData(bundle);
    } catch (ApplicationException ae) {
      Log.v(LOG_TAG, "UpdateAlternateIdsIntentService ApplicationException has occurred: " + ae.getMessage());
      Bundle bundle = new Bundle();
      bundle.putString(UPDATE_ALTERNATE_ID_SERVICE_EXCEPTION, ae.getMessage());

      msg.setData(bundle);
    } catch (AlternateIDServiceException aide) {
      Log.v(LOG_TAG, "UpdateAlternateIdsIntentService AlternateIDServiceException has occurred: " + aide.getMessage());
      Bundle bundle = new Bundle();
      bundle.putString(UPDATE_ALTERNATE_ID_SERVICE_EXCEPTION, aide.getMessage());

      msg.setData(bundle);
    }


    // Sending sits outside the first try, so the caller still hears back after any of the three
    // caught exceptions.
    try {
      Log.v(LOG_TAG, "updateShopperCardService is sending the message to the handler");
      callbackHandler.send(msg);
    } catch (RemoteException e) {

    }

  }

  /**
   * Build the bundle from the response object.
   * @param response UpdateAlternateIdsResponse built from the service response.
   * @return bundle representing the response.
   */
  private Bundle buildServiceResponseBundle(UpdateAlternateIdsResponse response) {
    Bundle bundle = new Bundle();
     // The status string and the updates list go under two separate public keys, which the
     // receiving Handler uses to read them.
     bundle.putString(UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_STATUS, response.status);
     bundle.putParcelableArrayList(UPDATE_ALTERNATE_ID_SERVICE_RESPONSE_UPDATES, response.updates);
    return bundle;
  }

  @Override
  public TaltelinContext getTaltelinContext() {
    // Every service resolves its context this way, which requires the Application to implement
    // TaltelinContextProvider.
    return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
  }
}
