/*
 * Posts a shopper's aisle-location feedback for a product on an IntentService worker thread and
 * reports the outcome to the caller's Handler. Callers build the Intent with getFeedbackIntent,
 * which packs the feedback fields and a Messenger wrapping their Handler. onHandleIntent reads
 * them back and checks authentication through the application's TaltelinContext. It then submits
 * an AisleLocationFeedback through the injected web service adapter and replies through
 * sendMessage. A reply with an empty data Bundle means success, and a Bundle with an "ERROR"
 * string means failure.
 */
package com.taltelin.mobile.shoppinglist.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.shoppinglist.domain.AisleLocationFeedback;
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackWebServiceAdapter;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

public class AisleLocationFeedbackIntentService extends DaggerIntentService implements TaltelinContextProvider {
    private static final String LOG_TAG = "AisleLocationFeedbackIntentService";
    /**
     * Sent as the application field of every AisleLocationFeedback this service builds.
     */
    private static final String APPLICATION_NAME = "Mobile";
    protected static final String ACTION_TYPE = "actionType";
    protected static final String ACTION_POST_FEEDBACK = "postFeedback";
    protected static final String MESSAGE_HANDLER = "messageHandler";
    protected static final String EXTRA_UPC = "upc";
    protected static final String EXTRA_DIVISION = "division";
    protected static final String EXTRA_STORE = "store";
    protected static final String EXTRA_AISLE = "aisleNumber";
    protected static final String EXTRA_COMMENT = "comment";
    protected static final String EXTRA_REASON = "reason";

    /**
     * Package-private so the members injector in this package can assign it directly;
     * DaggerIntentService injects in onCreate, so the field is set before onHandleIntent runs.
     */
    @Inject
    AisleLocationFeedbackWebServiceAdapter aisleLocationFeedbackWebServiceAdapter;

    public AisleLocationFeedbackIntentService() {
        // The name passed to IntentService becomes the name of its worker thread.
        super(LOG_TAG);
    }

    public static Intent getFeedbackIntent(Context context, Handler messageHandler, String upc, String division,
            String store, String aisle, String comment, String reason) {
        Intent intent = new Intent(context, AisleLocationFeedbackIntentService.class);
        intent.putExtra(ACTION_TYPE, ACTION_POST_FEEDBACK);
        intent.putExtra(EXTRA_UPC, upc);
        intent.putExtra(EXTRA_DIVISION, division);
        intent.putExtra(EXTRA_STORE, store);
        intent.putExtra(EXTRA_AISLE, aisle);
        intent.putExtra(EXTRA_COMMENT, comment);
        intent.putExtra(EXTRA_REASON, reason);
        // Messenger is Parcelable, so wrapping the Handler lets it travel as an extra and lets the
        // worker thread post replies onto the Handler's own thread.
        intent.putExtra(MESSAGE_HANDLER, new Messenger(messageHandler));
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String actionType = intent.getStringExtra(ACTION_TYPE);
        TaltelinUserManagerComponent userManager = this.getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);
        // An unauthenticated user gets the same empty success reply and nothing is submitted, so
        // the caller's Handler sees success whether or not a submission happened.
        if (!userManager.isAuthenticated()) {
            sendServiceSuccessMessage(intent);
        }
        else if (ACTION_POST_FEEDBACK.equals(actionType)) {
            try {
                String division = intent.getStringExtra(EXTRA_DIVISION);
                String store = intent.getStringExtra(EXTRA_STORE);
                String upc = intent.getStringExtra(EXTRA_UPC);
                String aisleNumber = intent.getStringExtra(EXTRA_AISLE);
                String comments = intent.getStringExtra(EXTRA_COMMENT);
                String reason = intent.getStringExtra(EXTRA_REASON);
                AisleLocationFeedback feedback = new AisleLocationFeedback(
                        upc, division, store, aisleNumber, comments, APPLICATION_NAME, reason);
                aisleLocationFeedbackWebServiceAdapter.submitCustomerFeedback(feedback);
                // Reached only if submitCustomerFeedback returned without throwing.
                sendServiceSuccessMessage(intent);
            } catch (Exception e) {
                // Any exception from reading extras, building the feedback or the web call ends up
                // here and becomes an ERROR reply.
                sendServiceErrorMessage(intent, e);
            }
        }
    }

    private void sendServiceSuccessMessage(Intent intent) {
        Log.v(LOG_TAG, "locationFeedbackService returned success");
        Bundle extraBundle = new Bundle();
        // An empty Bundle is the success signal, because receivers tell the outcomes apart by
        // whether the "ERROR" key is present.
        sendMessage(intent, extraBundle);
    }

    private void sendServiceErrorMessage(Intent intent, Exception e) {
        Log.e(LOG_TAG, "locationFeedbackService returned an error: " + e.getMessage());
        // If e.getMessage() is null, the ERROR key is still present but holds null.
        Bundle extraBundle = getErrorBundle(e.getMessage());
        sendMessage(intent, extraBundle);
    }

    private Bundle getErrorBundle(String errorMessage) {
        Bundle extraBundle = new Bundle();
        extraBundle.putString("ERROR", errorMessage);
        return extraBundle;
    }

    private void sendMessage(Intent intent, Bundle bundle) {
        // Message.obtain reuses a pooled Message instead of allocating a new one.
        Message msg = Message.obtain();
        msg.setData(bundle);
        // The Messenger is read from the same intent that carried the request, so each reply goes
        // to the Handler of the caller that started it.
        Messenger handler = intent.getParcelableExtra(MESSAGE_HANDLER);
        try {
            handler.send(msg);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "sendMessage had an error", e);
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Depends on the Application class implementing TaltelinContextProvider; any other
        // application class makes this cast fail.
        TaltelinContextProvider contextProvider = (TaltelinContextProvider) getApplication();
        return contextProvider.getTaltelinContext();
    }
}
