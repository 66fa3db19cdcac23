package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListMailOrderSubmitWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import javax.inject.Inject;

/**
 * This intent service submits a mail order of refills from the list; the order's status comes
 * back under {@link #EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE}.
 */
public class RefillsFromListMailOrderSubmitIntentService extends AbstractPharmacyRefillsIntentService {

    private static final String LOG_TAG = "RefillsFromListMailOrderSubmitIntentService";

    private static final String EXTRA_SUBMIT_ORDER_REQUEST = "EXTRA_SUBMIT_ORDER_REQUEST";

    public static final String EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE = "EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE";

    /**
     * Filled by RefillsFromListMailOrderSubmitIntentService_MembersInjector during onCreate.
     */
    @Inject
    RefillsFromListMailOrderSubmitWebServiceAdapter webServiceAdapter;

    public RefillsFromListMailOrderSubmitIntentService() {
        super("RefillsFromListMailOrderSubmitIntentService");
    }

    /**
     * Builds an intent that submits the mail order.
     */
    public static Intent buildSubmitMailOrderIntent(Context context, Handler handler,
            RefillsSubmitOrderPrescriptionRequest request) {
        Intent intent = new Intent(context, RefillsFromListMailOrderSubmitIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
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
        RefillsSubmitOrderPrescriptionRequest request = intent.getParcelableExtra(EXTRA_SUBMIT_ORDER_REQUEST);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REFILLS_SUBMIT_ORDER_RESPONSE, webServiceAdapter.submitMailOrder(request));
        reply(bundle);
    }
}
