package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.pharmacy.domain.refills.RefillablePrescriptionsRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsFromListGroup;
import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This intent service gets the refillable prescriptions of the account's patients, one group a
 * patient, sent back under {@link #EXTRA_REFILLS_FROM_LIST_GROUPS}.
 */
public class RefillsFromListIntentService extends AbstractPharmacyRefillsIntentService {

    private static final String LOG_TAG = "RefillsFromListIntentService";

    private static final String EXTRA_REFILLABLE_PRESCRIPTIONS_REQUEST = "EXTRA_REFILLABLE_PRESCRIPTIONS_REQUEST";

    public static final String EXTRA_REFILLS_FROM_LIST_GROUPS = "EXTRA_REFILLS_FROM_LIST_GROUPS";

    /**
     * Filled by RefillsFromListIntentService_MembersInjector during onCreate.
     */
    @Inject
    RefillsFromListWebServiceAdapter webServiceAdapter;

    public RefillsFromListIntentService() {
        super("RefillsFromListIntentService");
    }

    /**
     * Builds an intent for the refillable prescriptions the request names.
     */
    public static Intent buildGetRefillablePrescriptionsIntent(Context context, Handler handler,
            RefillablePrescriptionsRequest request) {
        Intent intent = new Intent(context, RefillsFromListIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
        intent.putExtra(EXTRA_REFILLABLE_PRESCRIPTIONS_REQUEST, request);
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
        RefillablePrescriptionsRequest request = intent.getParcelableExtra(EXTRA_REFILLABLE_PRESCRIPTIONS_REQUEST);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_REFILLS_FROM_LIST_GROUPS,
                new ArrayList<RefillsFromListGroup>(webServiceAdapter.getRefillablePrescriptions(request)));
        reply(bundle);
    }
}
