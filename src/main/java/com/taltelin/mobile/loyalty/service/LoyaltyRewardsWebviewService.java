package com.taltelin.mobile.loyalty.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNoShopperCardException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

/**
 * This service launch request the retrieval of the loyalty rewards web view html
 */
public class LoyaltyRewardsWebviewService extends DaggerIntentService
        implements TaltelinContextProvider {

    /**
     * The public keys name both the request extras and the keys of the reply Bundle sent back to
     * the caller's Handler.
     */
    public static final String LOYALTY_WEBVIEW_URL = "loyaltyWebviewUrl";
    public static final String LOYALTY_WEBVIEW_DATA = "loyaltyWebviewData";
    public static final String LOYALTY_WEBVIEW_RELOAD = "loyaltyWebviewReload";
    private static final String LOG_TAG = "LoyaltyRewardsWebviewService";
    /**
     * Extra key for the reply Messenger; it stays private, so intents must be built through
     * buildLoyaltyRewardsWebviewServiceIntent.
     */
    private static final String LOYALTY_HANDLER_NAME = "loyaltyWebviewServiceHandler";

    @Inject
    RewardsWebviewWebServiceAdapter rewardsWebviewWebServiceAdapter;

    /**
     * Creates a loyalty webview service intent.
     * 
     * @param context The application context suitable for new android.content.Intent().
     * @param handler The service handler.
     * @param loyaltyRewardsWebviewUrl The loyalty rewards web view URL.
     * @param reload Indicates if the page should be loaded or reloaded.
     * @return The rewards webview service intent
     */
    public static Intent buildLoyaltyRewardsWebviewServiceIntent(Context context, Handler handler,
            String loyaltyRewardsWebviewUrl, boolean reload) {
        Intent intent = new Intent(context, LoyaltyRewardsWebviewService.class);
        // The Handler is wrapped in a Messenger so the result can be sent back across the service
        // boundary.
        intent.putExtra(LOYALTY_HANDLER_NAME, new Messenger(handler));
        intent.putExtra(LOYALTY_WEBVIEW_URL, loyaltyRewardsWebviewUrl);
        intent.putExtra(LOYALTY_WEBVIEW_RELOAD, reload);
        return intent;
    }

    /**
     * Creates a LoyaltyRewardsWebviewService instance.
     */
    public LoyaltyRewardsWebviewService() {
        // The name is used for the worker thread; IntentService handles intents one at a time on
        // it.
        super("LoyaltyRewardsWebviewService");
    }

    /**
     * Called for the Intent to be handled. Receives messages from the Intent, informing the service to perform
     * loyalty rewards web view service requests.
     * 
     * @param intent The launch mechanism for the service requests.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Without the Messenger extra this is null and the send below throws, so the intent must
        // come from the builder method.
        Messenger messenger = intent.getParcelableExtra(LOYALTY_HANDLER_NAME);
        // Exactly one Message is sent per intent, success or failure; each branch fills only its
        // Bundle.
        Message msg = Message.obtain();
        try {
            String loyaltyRewardsWebviewUrl = intent.getStringExtra(LOYALTY_WEBVIEW_URL);
            boolean reload = intent.getBooleanExtra(LOYALTY_WEBVIEW_RELOAD, false);

            Log.v(LOG_TAG, "onHandleIntent is getting loyalty webview data using url <"
                    + loyaltyRewardsWebviewUrl + ">");

            // Runs on the worker thread, so this blocking network call does not block the UI
            // thread.
            String html =
                    rewardsWebviewWebServiceAdapter
                            .getLoyaltyRewardsFromWebviewService(loyaltyRewardsWebviewUrl);
            Log.v(LOG_TAG, "onHandleIntent retrieved webview response");

            Bundle b = new Bundle();
            b.putString(LOYALTY_WEBVIEW_DATA, html);
            b.putString(LOYALTY_WEBVIEW_URL, loyaltyRewardsWebviewUrl);
            // The URL and reload flag are echoed back so the receiver can act without keeping its
            // own request state.
            b.putBoolean(LOYALTY_WEBVIEW_RELOAD, reload);

            msg.setData(b);
        } catch (ValidIdButNotConfirmedException e1) {
            Log.v(LOG_TAG, "onHandleIntent has caught ValidIdButNoShopperCardException");

            Bundle b = new Bundle();
            // The receiver checks for the presence of the key; the value is always empty.
            b.putString("unconfirmed", "");
            msg.setData(b);

        } catch (ValidIdButNoShopperCardException e1) {
            Log.v(LOG_TAG, "onHandleIntent has caught ValidIdButNoShopperCardException");

            Bundle b = new Bundle();
            // As above, only the presence of this key signals that no shopper card is linked.
            b.putString("noshoppercard", "");
            msg.setData(b);

        } catch (ApplicationException e) {
            Log.v(LOG_TAG, "onHandleIntent has caught ApplicationException with message <"
                    + e.getMessage() + ">");
            Bundle b = new Bundle();
            // Carries the user-facing message rather than getMessage(), which goes only to the
            // log.
            b.putString("ERROR", e.getMessageToDisplay());

            msg.setData(b);
        } catch (UnauthorizedException e) {
            Bundle b = new Bundle();
            b.putString("UNAUTHORIZED", e.getMessage());

            // No log here, unlike the other branches; the message text is passed to the receiver
            // as is.
            msg.setData(b);
        }

        // If the receiver has gone away, the send fails and the result is dropped.
        try {
            messenger.send(msg);
        } catch (RemoteException e2) {
            // Don't worry it's irrelevant.
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider, otherwise this cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
