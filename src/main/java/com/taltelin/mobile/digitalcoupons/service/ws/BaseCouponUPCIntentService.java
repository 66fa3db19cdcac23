package com.taltelin.mobile.digitalcoupons.service.ws;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import dagger.android.DaggerIntentService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fetches the list of products associated with coupon ids
 */
public abstract class BaseCouponUPCIntentService<T extends Product> extends DaggerIntentService implements TaltelinContextProvider {

    /** Tag for logging from this class. */
    protected static final String LOG_TAG = "CficItemsByNameIntentService";

    /** Messenger key name */
    protected static final String MESSENGER = "Messenger";

    /** Extra string key for the product results. */
    protected static final String EXTRA_CFIC_RESULTS = "EXTRA_CFIC_RESULTS";

    /** Extra string key for coupon ids. */
    protected static final String EXTRA_COUPON_IDS = "EXTRA_COUPON_IDS";

    /** Extra string key for store number. */
    protected static final String EXTRA_STORE_NUMBER = "EXTRA_STORE_NUMBER";

    /** Extra string key for storeDivisionNumber. */
    protected static final String EXTRA_DIVISION_NUMBER = "EXTRA_DIVISION_NUMBER";

    /** Extra string key for the store banner. */
    protected static final String EXTRA_BANNER_KEY = "EXTRA_BANNER_KEY";

    /** Call the super class. */
    public BaseCouponUPCIntentService(String value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String couponIds;
        String storeNumber;
        String divisionNumber;
        String bannerKey;
        // A null intent is dropped with no reply message and no event posted.
        if (intent == null) {
            return;
        }

        // The messenger may be missing from the intent. In that case sendMessage skips the reply
        // and only the event is posted.
        Messenger messenger = intent.getParcelableExtra(MESSENGER);
        Message msg = Message.obtain();

        // Read the passed extras
        couponIds = intent.getStringExtra(EXTRA_COUPON_IDS);

        try {

            // Use the extras to call the web service
            storeNumber = intent.getStringExtra(EXTRA_STORE_NUMBER);
            divisionNumber = intent.getStringExtra(EXTRA_DIVISION_NUMBER);
            bannerKey = intent.getStringExtra(EXTRA_BANNER_KEY);

            // Both the store and division numbers are required. A missing one is reported through
            // the error path. The banner key is not checked and may be null.
            if (null == storeNumber || null == divisionNumber) {
                throw new ApplicationException("Unable to get user's preferred store.");
            }

            ArrayList<T> result = getAdapter().getUPCsForCoupons(getTaltelinContext(), divisionNumber, storeNumber,
                    bannerKey, couponIds);
            // On success, the result goes both to the messenger caller and to the event bus.
            sendNotificationsMessage(messenger, result, couponIds);
        } catch (ApplicationException e) {
            // Only ApplicationException is caught. Any other runtime failure escapes the service.
            handleException(messenger, msg, couponIds);
        }
    }

    /**
     * @param messenger - service at which this will be sent
     * @param msg - message to send
     */
    private void handleException(Messenger messenger, Message msg, String couponId) {
        Bundle bundle = new Bundle();
        bundle.putString("ERROR", "We are experiencing technical difficulties. " +
                "Please try to view this feature again in a few moments.");
        msg.setData(bundle);

        sendMessage(messenger, msg);
        // The error event carries an empty list rather than null, so subscribers can iterate the
        // result without a null check.
        new CouponUpcServiceEvent<T>(ServiceEvent.ServiceResponseType.Error, Collections.<T>emptyList(), couponId).post();
    }

    /**
     * @param messenger - service at which this will be sent
     * @param shoppingList - list of the products found for the coupons
     */
    private void sendNotificationsMessage(final Messenger messenger, final ArrayList<T> shoppingList, String couponId) {

        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        // The list is sent as parcelables, which works because T extends Product.
        bundle.putParcelableArrayList(EXTRA_CFIC_RESULTS, shoppingList);
        msg.setData(bundle);
        sendMessage(messenger, msg);
        new CouponUpcServiceEvent<T>(ServiceEvent.ServiceResponseType.Success, shoppingList, couponId).post();
    }

    /**
     * handle the sending of the message to the messenger.
     * @param messenger
     * @param msg
     */
    private void sendMessage(Messenger messenger, Message msg) {
        try {
            // The caller's process may have died. A RemoteException is only logged, and the event
            // posting that follows still runs.
            if (messenger != null) {
                messenger.send(msg);
            }
        } catch (RemoteException e) {
            Log.v(LOG_TAG, "Error sending message:" + e.getMessage());
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {

        // This cast assumes the Application implements TaltelinContextProvider, and throws
        // ClassCastException otherwise.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * fetch an adapter to perform the coupon:UPC fetch
     * @return adapter instance
     */
    protected abstract CouponUPCWebServiceAdapter<T> getAdapter();
}
