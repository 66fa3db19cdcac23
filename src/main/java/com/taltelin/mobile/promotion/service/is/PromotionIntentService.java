/*
 * Fetches the list of promotion images, from a cache or from the web service, on the IntentService
 * worker thread and sends the result back through a Messenger supplied by the caller. Callers
 * build the Intent with one of the two static builders, which wrap their Handler in a Messenger
 * and set the cache flag. onHandleIntent stores that Messenger and calls processRequest. A success
 * produces a reply Message and a posted PromotionImageServiceEvent carrying the same bundle. The
 * two handled exception types become error replies only, with no event.
 */
package com.taltelin.mobile.promotion.service.is;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.cache.PromotionImageCache;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.heroPromotion.service.ws.HeroPromotionWebServiceAdapter;
import com.taltelin.mobile.promotion.domain.PromotionImage;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to used to fetch Promotion image
 */

public class PromotionIntentService extends IntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "PromotionIntentService";

    /**
     * Replaced at the start of each onHandleIntent from the intent extras; IntentService handles
     * one intent at a time on one worker thread, so it always refers to the request currently
     * being processed.
     */
    private Messenger messenger;

    /**
     * Extra key under which the builders store the Messenger that wraps the caller's Handler.
     */
    private static final String MESSENGER = "Messenger";

    /**
     * Extra key for the cache flag; an intent without it is read as false in processRequest, so it
     * goes to the network.
     */
    private static final String EXTRA_USE_CACHE = "EXTRA_USE_CACHE";

    /**
     * Success event that carries the same reply bundle as the Messenger reply. It is an inner
     * class, so creating it needs a service instance.
     */
    public class PromotionImageServiceEvent extends ServiceEvent {
        public PromotionImageServiceEvent(ServiceResponseType responseType) {
            super(responseType);
        }
    }

    /**
     * Bundle key under which the reply holds the PromotionImage list as a parcelable ArrayList;
     * receivers read the list with this key.
     */
    public static final String EXTRA_PROMOTION_RESPONSE_KEY = "EXTRA_PROMOTION_RESPONSE_KEY";

    public PromotionIntentService() {
        super("PromotionIntentService");
    }

    /**
     * Use this to build cached the intent
     */
    public static Intent buildPromotionsIntent(Context context, Handler handler) {
        Intent intent = new Intent(context, PromotionIntentService.class);
        // The Handler receives the replies on the thread of its own Looper, not on the service's
        // worker thread.
        intent.putExtra(MESSENGER, new Messenger(handler));
        intent.putExtra(EXTRA_USE_CACHE, true);
        return intent;
    }

    /**
     * Always launch a call to a fresh set of PromotionImages
     */
    public static Intent buildPromotionsForceRefreshIntent(Context context, Handler handler) {
        Intent intent = new Intent(context, PromotionIntentService.class);
        intent.putExtra(MESSENGER, new Messenger(handler));
        intent.putExtra(EXTRA_USE_CACHE, false);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(LOG_TAG, "onHandleIntent invoked");

        if (intent == null) {
            return;
        }
        // Cast of the MESSENGER extra; both reply paths below send through this field, so it must
        // be set before processRequest runs.
        messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
        try {
            processRequest(intent);
        } catch (WebServiceResponseException wex) {
            processWebServiceException(wex);
        } catch (ApplicationException appEx) {
            processApplicationException(appEx);
        }
    }

    private void processWebServiceException(WebServiceResponseException wex) {
        Message message = Message.obtain();
        Bundle b = new Bundle();

        // A 401 status returns the response error object under its own key so the receiver can
        // tell it apart. Any other status, or no error object at all, returns only the exception
        // message under "ERROR".
        if (wex.getWebServiceResponseError() != null &&
                wex.getWebServiceResponseError().getStatus() == 401) {
            b.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED", wex
                    .getWebServiceResponseError());
            message.setData(b);
        } else {
            b.putString("ERROR", wex.getMessage());
            message.setData(b);
        }
        sendMessage(message);
    }

    private void processApplicationException(ApplicationException appEx) {
        Message message = Message.obtain();
        Log.v(LOG_TAG, "onHandleIntent threw exception: " + appEx.getMessage());
        Bundle b = new Bundle();
        // The exception's own message goes only to the log; the receiver always gets this fixed
        // text under "ERROR".
        b.putString("ERROR",
                "We are experiencing technical difficulties. " +
                        "Please try to view this feature again in a few moments.");
        message.setData(b);
        sendMessage(message);
    }

    private void processRequest(Intent intent) throws ApplicationException,
            WebServiceResponseException {
        PromotionImageCache cache = PromotionImageCache.getInstance();

        boolean useCache = intent.getBooleanExtra(EXTRA_USE_CACHE, false);
        Log.d(LOG_TAG, "PromotionIntentService use cache: " + useCache);
        List<PromotionImage> responseList;
        // Cached data is used only when the caller asked for it and the cache reports itself valid
        // for the current context; otherwise the list comes from the network.
        if (useCache && cache.isCacheValid(getTaltelinContext())) {// use cache
            responseList = cache.getCachedData(getTaltelinContext());
        } else {// get data from the network
            // The form factor sent to the web service comes from the device size: small devices
            // ask for mobile images, all others for tablet images.
            HeroPromotionWebServiceAdapter.FormFactor formFactor = LayoutTypeSpecifications.isThisDeviceSmall
                    (this.getApplicationContext())
                    ? HeroPromotionWebServiceAdapter.FormFactor.mobile
                    : HeroPromotionWebServiceAdapter.FormFactor.tablet;
            responseList =
                    HeroPromotionWebServiceAdapter.getINSTANCE()
                            .getPromotionImages(this.getTaltelinContext(),
                                    formFactor);
            // The old entry is expired before the fresh list is stored, so the cache holds only
            // the network result just fetched.
            cache.expireCache(getTaltelinContext());
            cache.setCacheData(getTaltelinContext(), responseList);
        }
        Message message = Message.obtain();
        Bundle b = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes ArrayList, while the cache
        // and adapter return a List.
        b.putParcelableArrayList(EXTRA_PROMOTION_RESPONSE_KEY,
                new ArrayList<>(responseList));

        message.setData(b);
        // The copy is taken before sending because a sent Message belongs to the receiving queue
        // and may be recycled there; the event therefore reads its bundle from this separate copy.
        Message eventMessage = Message.obtain(message);
        sendMessage(message);
        sendServiceEventEvent(eventMessage);
    }

    private void sendMessage(Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // A failed send is only logged. The service does not retry and still posts the success
            // event afterwards.
            Log.v(LOG_TAG, "Error sending message:" + e.getMessage());
        }
    }

    private void sendServiceEventEvent(Message message) {
        PromotionImageServiceEvent promotionImageServiceEvent =
                new PromotionImageServiceEvent(ServiceEvent.ServiceResponseType.Success);
        promotionImageServiceEvent.setData(message.getData());
        promotionImageServiceEvent.post();
    }

    /**
     * { @inheritDoc }
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // The Application object must implement TaltelinContextProvider, or this cast throws
        // ClassCastException.
        TaltelinContextProvider ctxProvider = (TaltelinContextProvider) getApplication();
        return ctxProvider.getTaltelinContext();
    }
}
