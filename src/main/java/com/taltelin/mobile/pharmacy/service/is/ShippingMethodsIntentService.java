package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.pharmacy.domain.refills.ShippingMethod;
import com.taltelin.mobile.pharmacy.service.ws.ShippingMethodsWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This intent service gets the ways a mail order of refills can be shipped, sent back under
 * {@link #EXTRA_SHIPPING_METHODS}.
 */
public class ShippingMethodsIntentService extends AbstractPharmacyRefillsIntentService {

    private static final String LOG_TAG = "ShippingMethodsIntentService";

    public static final String EXTRA_SHIPPING_METHODS = "EXTRA_SHIPPING_METHODS";

    /**
     * Filled by ShippingMethodsIntentService_MembersInjector during onCreate.
     */
    @Inject
    ShippingMethodsWebServiceAdapter webServiceAdapter;

    public ShippingMethodsIntentService() {
        super("ShippingMethodsIntentService");
    }

    /**
     * Builds an intent for the shipping methods.
     */
    public static Intent buildGetShippingMethodsIntent(Context context, Handler handler) {
        Intent intent = new Intent(context, ShippingMethodsIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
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
        bundle.putParcelableArrayList(EXTRA_SHIPPING_METHODS,
                new ArrayList<ShippingMethod>(webServiceAdapter.getShippingMethods()));
        reply(bundle);
    }
}
