package com.taltelin.mobile.user.service;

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
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment;
import com.taltelin.mobile.user.service.ws.CommunityRewardsWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNoShopperCardException;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Service to fetch community rewards
 * 
 */

public class CommunityRewardsIntentService extends IntentService implements TaltelinContextProvider {
    private static final String LOG_TAG = "CommunityRewardsIntentService";

    /**
     * Extra in the intent that is used to identify the messenger handling
     * service handling this call
     */
    private static final String COMMUNITY_REWARDS_HANDLER_NAME =
            "communityRewardsServiceHandler";

    private static final String ACTION_GET_COMMUNITY_REWARDS = "getCommunityRewards";

    protected static final String ACTION_TYPE = "CommunityRewardsActionType";

    /**
     * Response bundle key
     */
    public static final String COMMUNITY_REWARDS_KEY = "communityRewards";

    /**
     * Response bundle key - response bundle key to use if the response is
     * telling the receiver to go get a card
     */
    public static final String COMMUNITY_REWARDS_NO_CARD_KEY = "communityRewardsNoCard";


    /**
     *
     * @param context - the context this is called from
     * @param communityRewardsHandler - the handler to be notified when the call
     *        is complete
     * @return an intent to use with the intent service to get a list of
     *         Community Rewards Enrollments
     */
    public static Intent buildGetCommunityRewardsIntent(Context context,
            Handler communityRewardsHandler) {
        Intent communityRewardsIntent = new Intent(context, CommunityRewardsIntentService.class);

        // Wrapping the handler in a Messenger lets the reply be posted back to the handler's own
        // thread.
        Messenger messenger = new Messenger(communityRewardsHandler);
        communityRewardsIntent.putExtra(COMMUNITY_REWARDS_HANDLER_NAME, messenger);
        communityRewardsIntent.putExtra(ACTION_TYPE, ACTION_GET_COMMUNITY_REWARDS);
        return communityRewardsIntent;
    }

    /**
     * Creates the service, using the log tag as its worker thread name.
     */
    public CommunityRewardsIntentService() {
        // IntentService handles intents one at a time on a worker thread with this name.
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent _intent) {
        // With a null intent there is no messenger to reply to, so nothing is done.
        if (_intent == null)
        {
            return;
        }

        Messenger messenger = _intent.getParcelableExtra(COMMUNITY_REWARDS_HANDLER_NAME);

        // One message is sent on every path. When the action does not match, or when an exception
        // type is not caught below, its data stays empty, so the receiver tells outcomes apart by
        // which key is present.
        Message responseMsg = Message.obtain();

        try {
            if (ACTION_GET_COMMUNITY_REWARDS.equals(_intent.getStringExtra(ACTION_TYPE))) {
                Log.v(LOG_TAG, "onHandleIntent is getting community rewards data");
                CommunityRewardsWebServiceAdapter ws = CommunityRewardsWebServiceAdapter.getInstance();
                List<CommunityRewardsEnrollment> responseList = ws.getCommunityRewards(getTaltelinContext());
                Bundle responseBundle = new Bundle();
                // This cast holds only while the adapter returns an ArrayList; any other List type
                // throws ClassCastException here.
                responseBundle.putParcelableArrayList(COMMUNITY_REWARDS_KEY,
                        (ArrayList<CommunityRewardsEnrollment>) responseList);
                responseMsg.setData(responseBundle);
            }
        } catch (ValidIdButNoShopperCardException e) {
            Bundle responseBundle = new Bundle();
            // The empty string is only a marker, and the receiver checks for the key's presence.
            responseBundle.putString(COMMUNITY_REWARDS_NO_CARD_KEY, "");
            responseMsg.setData(responseBundle);
        } catch (UnauthorizedException e) {
            Bundle responseBundle = new Bundle();
            // A literal key, not a public constant, so receivers must match this exact string.
            responseBundle.putString("UNAUTHORIZED", e.getMessage());
            responseMsg.setData(responseBundle);
        } catch (ApplicationException e) {
            Log.v(LOG_TAG, "getCommunityRewards returned an error: " + e.getMessage());
            Bundle responseBundle = new Bundle();
            // Sends the message meant for the user rather than the raw exception message that is
            // logged above.
            responseBundle.putString("ERROR", e.getMessageToDisplay());
            responseMsg.setData(responseBundle);
        }
        try {
            // Requires the intent to carry the messenger extra, as buildGetCommunityRewardsIntent
            // sets it.
            messenger.send(responseMsg);
        } catch (RemoteException e) {
            // the receiving handler is gone; nothing left to notify
        }
    }

	@Override
	public TaltelinContext getTaltelinContext() {
		// The application object must implement TaltelinContextProvider, or this cast throws
		// ClassCastException.
		return ((TaltelinContextProvider)getApplication()).getTaltelinContext();
	}

}
