/*
 * Fetches the signed-in user's rewards summary on the IntentService worker thread and reports the
 * result back to the caller. Callers start it with an intent from one of the two static builders.
 * Each builder packs a Messenger around the caller's Handler and a force-refresh flag. For
 * ACTION_SUMMARY, onHandleIntent serves RewardsSummaryCache data when the flag is off and the
 * cache is valid; otherwise it downloads through RewardsWebServiceAdapter and stores the result in
 * the cache. Each reply Bundle is posted as a RewardsServiceEvent first and then sent to the
 * Messenger, so bus subscribers and the Handler see the same data.
 */
package com.taltelin.mobile.rewards.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.taltelin.mobile.cache.RewardsSummaryCache;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.loyalty.service.RewardsServiceEvent;
import com.taltelin.mobile.rewards.domain.RewardsSummaryResponse;
import com.taltelin.mobile.rewards.ws.RewardsWebServiceAdapter;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.ArrayList;

public class RewardsIntentService extends IntentService implements
        TaltelinContextProvider {

    /**
     * Also passed to the superclass constructor, where it names the worker thread.
     */
    private static final String LOG_TAG = "RewardsIntentService";
    
    private static final String EXTRA_MESSENGER = "EXTRA_MESSENGER";
    /**
     * Public because it is the intent action, and it is also the Bundle key under which replies
     * carry the program list (or null).
     */
    public static final String ACTION_SUMMARY = "ACTION_SUMMARY";
    private static final String EXTRA_PROGRAM = "EXTRA_PROGRAM";
    private static final String EXTRA_FORCE_REFRESH = "EXTRA_FORCE_REFRESH";
    
    // ==========================
    //        CONSTRUCTORS
    // ==========================
    
    public RewardsIntentService() {
        super(LOG_TAG);
    }
    
    // ==========================
    //    PUBLIC STATIC METHODS
    // ==========================

    public static Intent buildSummaryIntent(
            Context context,
            Handler handler) {

        Intent intent = new Intent(context, RewardsIntentService.class);
        intent.setAction(ACTION_SUMMARY);
        // This false flag is the only difference from buildSummaryForceIntent, so requests built
        // here may be answered from the cache.
        intent.putExtra(EXTRA_FORCE_REFRESH, false);
        // Replies sent through this Messenger arrive as Messages on the given Handler, so they are
        // handled on that Handler's thread rather than the service's worker thread.
        Messenger messenger = new Messenger(handler);
        intent.putExtra(EXTRA_MESSENGER, messenger);
        
        return intent;
    }
    
    public static Intent buildSummaryForceIntent(
            Context context,
            Handler handler) {

        Intent intent = new Intent(context, RewardsIntentService.class);
        intent.setAction(ACTION_SUMMARY);
        intent.putExtra(EXTRA_FORCE_REFRESH, true);
        Messenger messenger = new Messenger(handler);
        intent.putExtra(EXTRA_MESSENGER, messenger);
        
        return intent;
    }
    
    

    // ==========================
    //         OVERRIDES
    // ==========================
    
    @Override
    protected void onHandleIntent(Intent intent) {
        // Read before the authentication check so that the blank reply for signed-out users also
        // has somewhere to go.
        Messenger replyMessenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        String action = intent.getAction();

        // Signed-out users get an empty summary reply
        if (!getTaltelinContext()
                .getComponent
                        (TaltelinUserManagerComponent.class)
                .isAuthenticated()) {
            // Processing stops here, so a signed-out user gets only this blank reply.
            sendBlankSuccessMessage(replyMessenger);
            return;
        }

        // Any other action throws instead of replying, so the caller's Handler gets no message for
        // it.
        if (ACTION_SUMMARY.equals(action)) {
            RewardsSummaryCache cache = RewardsSummaryCache.getInstance();

            // Defaults to false when the extra is absent, so an intent built without the builders
            // is answered from the cache whenever the cache is valid.
            boolean forceReload = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false);

            try {
                RewardsSummaryResponse summaryResponse = null;
                // Cache validity is checked only when no refresh is forced, so a force intent
                // always reaches the network.
                if (!forceReload && cache.isCacheValid(getTaltelinContext())) {
                    summaryResponse = cache.getCachedData(getTaltelinContext());
                }
                else {
                    RewardsWebServiceAdapter webServiceAdapter = RewardsWebServiceAdapter.getInstance();
                    summaryResponse = webServiceAdapter.downloadRewardPrograms(getTaltelinContext());
                    // Reached only when the download returns normally; a thrown
                    // ApplicationException leaves the existing cache contents untouched.
                    cache.setCacheData(getTaltelinContext(), summaryResponse);
                }

                sendSummaryReplyMessage(replyMessenger, summaryResponse);
            } catch (ApplicationException appEx) {
                // Only ApplicationException is caught here; the adapter turns HTTP failures, empty
                // bodies and IOExceptions into this type, so those all end as an error reply.
                Log.e(LOG_TAG, "Error while trying to get rewards summary");
                sendErrorReplyMessage(replyMessenger, appEx.getMessage());
            }
            
        } else {
            throw new UnsupportedOperationException("Unexpected service action provided "
                        + action + ">");
        }
    }
    
    // ==========================
    //          PRIVATES
    // ==========================
    private void sendBlankSuccessMessage(Messenger replyMessenger) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        // The summary key is present but holds null, so receivers must handle a null list under
        // ACTION_SUMMARY as well as a filled one.
        data.putParcelable(ACTION_SUMMARY,null);
        message.setData(data);
        sendServiceSummaryEvent(message);
        sendMessage(replyMessenger, message);
    }
    
    private void sendSummaryReplyMessage(
            Messenger replyMessenger, RewardsSummaryResponse response) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        // The programs are copied into an ArrayList<Parcelable> because putParcelableArrayList
        // takes only an ArrayList; this compiles only because the program elements are Parcelable.
        data.putParcelableArrayList(ACTION_SUMMARY, new ArrayList<Parcelable>(response.getLoyaltyPrograms()));
        message.setData(data);
        sendServiceSummaryEvent(message);
        sendMessage(replyMessenger, message);
    }
    
    private void sendErrorReplyMessage(Messenger replyMessenger, String errorMessage) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        // The same "ERROR" key is read back in sendServiceErrorEvent, so the two must stay in
        // step.
        data.putString("ERROR", errorMessage);
        message.setData(data);
        sendServiceErrorEvent(message);
        sendMessage(replyMessenger, message);
    }
    
    private void sendMessage(Messenger replyMessenger, Message message) {
        try {
            // A RemoteException is only logged. The matching event has already been posted, so bus
            // subscribers still receive the result even if the Handler does not.
            replyMessenger.send(message);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "Error sending message", e);
        }
    }
    
    /*
     * These post service events in addition to the Messenger replies above.
     */
    private void sendServiceErrorEvent(Message message){
        RewardsServiceEvent serviceEvent = new RewardsServiceEvent(
                ServiceEvent.ServiceResponseType.Error,
                RewardsServiceEvent.RewardsServiceType.None);
        serviceEvent.setData(message.getData());
        // The error code is always 0 here, and the text is the message stored under "ERROR" by
        // sendErrorReplyMessage.
        serviceEvent.setError(0, message.getData().getString("ERROR"));
        serviceEvent.post();
    }
    
    private void sendServiceSummaryEvent(Message message) {
        RewardsServiceEvent serviceEvent = new RewardsServiceEvent(
                ServiceEvent.ServiceResponseType.Success,
                RewardsServiceEvent.RewardsServiceType.Summary);
        serviceEvent.setData(message.getData());
        serviceEvent.post();
    }
    
    private void sendServiceTransactionEvent(Message message) {
        RewardsServiceEvent serviceEvent = new RewardsServiceEvent(
                ServiceEvent.ServiceResponseType.Success,
                RewardsServiceEvent.RewardsServiceType.Transactions);
        serviceEvent.setData(message.getData());
        serviceEvent.post();
    }
    
    private void sendServiceDetailsEvent(Message message) {
        RewardsServiceEvent serviceEvent = new RewardsServiceEvent(
                ServiceEvent.ServiceResponseType.Success,
                RewardsServiceEvent.RewardsServiceType.Details);
        serviceEvent.setData(message.getData());
        serviceEvent.post();
    }


    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application object to implement TaltelinContextProvider; any other
        // Application makes this cast throw ClassCastException.
        return ((TaltelinContextProvider)getApplication()).getTaltelinContext();
    }
}
