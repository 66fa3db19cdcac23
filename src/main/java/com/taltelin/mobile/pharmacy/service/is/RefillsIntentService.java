package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.pharmacy.service.ws.RefillsWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This intent service gets the order summary of the refill cart (at the patient's usual pharmacy
 * or a chosen one) and submits the refill order for pickup. The summary comes back under
 * "EXTRA_REFILLS_ORDER_SUMMARY_RESPONSE", the order's status under
 * "EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE"; a submit that timed out on the server comes back as
 * "STATUS_CODE" 502.
 */
public class RefillsIntentService extends AbstractPharmacyRefillsIntentService {

    private static final String LOG_TAG = "RefillsIntentService";

    public static final String REFILLS_SERVICE_KEY = "REFILLS_SERVICE_KEY";

    /**
     * Identifies a request for the order summary of the refill cart.
     */
    public static final int REFILLS_SERVICE_KEY_ORDER_SUMMARY_VALUE = 1;

    /**
     * Identifies a request to submit the refill order.
     */
    public static final int REFILLS_SERVICE_KEY_SUBMIT_ORDER_VALUE = 2;

    private static final String EXTRA_REFILL_CART_ITEMS = "EXTRA_REFILL_CART_ITEMS";

    private static final String EXTRA_FACILITY_ID = "EXTRA_FACILITY_ID";

    private static final String EXTRA_SUBMIT_ORDER_REQUEST = "EXTRA_SUBMIT_ORDER_REQUEST";

    public static final String EXTRA_REFILLS_ORDER_SUMMARY_RESPONSE = "EXTRA_REFILLS_ORDER_SUMMARY_RESPONSE";

    public static final String EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE = "EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE";

    public static final String STATUS_CODE = "STATUS_CODE";

    /**
     * Filled by RefillsIntentService_MembersInjector during onCreate.
     */
    @Inject
    RefillsWebServiceAdapter webServiceAdapter;

    public RefillsIntentService() {
        super("RefillsIntentService");
    }

    /**
     * Builds an intent for the order summary of the refill cart at the patient's usual pharmacy.
     */
    public static Intent buildGetRefillsOrderSummaryIntent(Context context, Handler handler,
            List<RefillCartItem> refillCartItems) {
        return buildGetRefillsOrderSummaryIntent(context, handler, refillCartItems, null);
    }

    /**
     * Builds an intent for the order summary of the refill cart at the pharmacy of the facility id.
     */
    public static Intent buildGetRefillsOrderSummaryIntent(Context context, Handler handler,
            List<RefillCartItem> refillCartItems, String facilityId) {
        Intent intent = new Intent(context, RefillsIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
        intent.putExtra(REFILLS_SERVICE_KEY, REFILLS_SERVICE_KEY_ORDER_SUMMARY_VALUE);
        intent.putParcelableArrayListExtra(EXTRA_REFILL_CART_ITEMS, refillCartItems == null
                ? new ArrayList<RefillCartItem>() : new ArrayList<>(refillCartItems));
        intent.putExtra(EXTRA_FACILITY_ID, facilityId);
        return intent;
    }

    /**
     * Builds an intent that submits the refill order.
     */
    public static Intent buildSubmitOrderIntent(Context context, Handler handler,
            RefillsSubmitOrderPrescriptionRequest request) {
        Intent intent = new Intent(context, RefillsIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
        intent.putExtra(REFILLS_SERVICE_KEY, REFILLS_SERVICE_KEY_SUBMIT_ORDER_VALUE);
        intent.putExtra(EXTRA_SUBMIT_ORDER_REQUEST, request);
        return intent;
    }

    @Override
    protected void inject(PharmacyComponent component) {
        component.inject(this);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected void processRequest(Intent intent) throws ApplicationException, WebServiceResponseException {
        Bundle bundle = new Bundle();
        switch (intent.getIntExtra(REFILLS_SERVICE_KEY, 0)) {
        case REFILLS_SERVICE_KEY_ORDER_SUMMARY_VALUE:
            List<RefillCartItem> items = intent.getParcelableArrayListExtra(EXTRA_REFILL_CART_ITEMS);
            RefillsOrderSummaryResponse summary = webServiceAdapter.getRefillsOrderSummary(items,
                    intent.getStringExtra(EXTRA_FACILITY_ID));
            bundle.putParcelable(EXTRA_REFILLS_ORDER_SUMMARY_RESPONSE, summary);
            reply(bundle);
            break;

        case REFILLS_SERVICE_KEY_SUBMIT_ORDER_VALUE:
            RefillsSubmitOrderPrescriptionRequest request = intent.getParcelableExtra(EXTRA_SUBMIT_ORDER_REQUEST);
            RefillsSubmitOrderStatusSummaryResponse status = webServiceAdapter.submitOrder(request);
            bundle.putParcelable(EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE, status);
            reply(bundle);
            break;

        default:
            com.taltelin.mobile.util.log.Log.v(LOG_TAG, "Unexpected onHandleIntent value received");
        }
    }

    /**
     * A gateway timeout (502) is an answer of its own: the order may still go through, which the
     * caller tells the user; any other failure is an error.
     */
    @Override
    protected void processWebServiceException(WebServiceResponseException e) {
        if (e.getWebServiceResponseError() != null && e.getWebServiceResponseError().getStatus() == 502) {
            Bundle bundle = new Bundle();
            bundle.putInt(STATUS_CODE, 502);
            reply(bundle);
        } else {
            super.processWebServiceException(e);
        }
    }
}
