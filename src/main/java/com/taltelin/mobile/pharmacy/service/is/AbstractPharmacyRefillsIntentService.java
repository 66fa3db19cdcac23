package com.taltelin.mobile.pharmacy.service.is;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

/**
 * The common part of the refill services: each takes the reply messenger from its intent
 * ("Messenger", as the other pharmacy services), does its request and answers through it. A
 * failed call answers as the other pharmacy services do: an unauthorized response as the error
 * itself ("SERVICE_ERROR_PHARMACY_UNAUTHORIZED"), any other as its message ("ERROR").
 */
public abstract class AbstractPharmacyRefillsIntentService extends AbstractIntentService {

    public AbstractPharmacyRefillsIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapter is set before onHandleIntent uses it.
        inject(PharmacyComponentProvider.getInstance().getComponent());
    }

    /**
     * Injects this service's fields through the pharmacy component.
     */
    protected abstract void inject(PharmacyComponent component);

    /**
     * Does the request of the intent and answers through {@link #sendMessage}.
     */
    protected abstract void processRequest(Intent intent) throws ApplicationException, WebServiceResponseException;

    /**
     * @return the tag this service logs under.
     */
    protected abstract String getLogTag();

    @Override
    protected void onHandleIntent(Intent intent) {
        messenger = (Messenger) intent.getParcelableExtra("Messenger");
        try {
            processRequest(intent);
        } catch (WebServiceResponseException e) {
            processWebServiceException(e);
        } catch (ApplicationException e) {
            Log.v(getLogTag(), "onHandleIntent threw exception: " + e.getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("ERROR",
                    "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
            reply(bundle);
        }
    }

    /**
     * Answers a failed call; a service that gives a status code a meaning of its own overrides it.
     */
    protected void processWebServiceException(WebServiceResponseException e) {
        Bundle bundle = new Bundle();
        if ((e.getWebServiceResponseError() != null) && (e.getWebServiceResponseError().getStatus() == 401)) {
            bundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED", e.getWebServiceResponseError());
        } else {
            bundle.putString("ERROR", e.getMessage());
        }
        reply(bundle);
    }

    /**
     * Sends the bundle to the caller.
     */
    protected void reply(Bundle bundle) {
        Message message = Message.obtain();
        message.setData(bundle);
        sendMessage(getLogTag(), message);
    }
}
