/*
 * Cancels a pending order modification for one sub-order by calling the modify-order endpoint
 * synchronously on the IntentService worker thread. It then reports back through the Messenger
 * that buildIntentWith packed into the intent. The endpoint is injected from the cart component in
 * the constructor. A reply with an empty bundle means success, and any failure puts a readable
 * message under the key "ERROR".
 */
package com.taltelin.mobile.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.config.CartComponentProvider;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.util.app.ErrorResponse;

import java.io.IOException;

import javax.inject.Inject;

public class CancelModifyOrderService extends IntentService implements TaltelinContextProvider{

    private static final String SUBORDER_ID = "subOrderId";
    private static final String HANDLER = "handler";

    @Inject
    ModifyOrderRetrofitEndPoint modifyOrderRetrofitEndPoint;
    /**
     * Creates the service and injects its dependencies.
     */
    public CancelModifyOrderService() {
        super("CancelModifyOrderService");
        // Injection happens in the constructor, before onCreate, so the endpoint is set when
        // onHandleIntent runs.
        CartComponentProvider.INSTANCE.getComponent().inject(this);
    }

    /**
     * The ServiceHandler is wrapped in a Messenger so the reply reaches it on its own thread.
     */
    public static Intent buildIntentWith(Context context, String subOrderId, ServiceHandler handler){
        Intent intent = new Intent(context, CancelModifyOrderService.class);
        intent.putExtra(HANDLER, new Messenger(handler));
        intent.putExtra(SUBORDER_ID, subOrderId);
        return intent;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        cancelModifyOrder(intent.getStringExtra(SUBORDER_ID),
            (Messenger) intent.getParcelableExtra(HANDLER));
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) this.getApplication()).getTaltelinContext();
    }

    private void cancelModifyOrder(String subOrderId, Messenger callbackHandler) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        try {
                Response<Void, ErrorResponse> response = modifyOrderRetrofitEndPoint.
                    cancelOrderModificationEndpoint(subOrderId).execute();

                // Error text is chosen in order: 503 gives the localized service-not-available
                // string, any other status with an error body gives its detail message, and no
                // error body gives the generic HTTP error string.
                if(!response.isSuccessful()){
                    ErrorResponse errorResponse = response.error();
                    if(errorResponse != null) {
                        // 503: service not available
                        if (errorResponse.getHttpStatus() == 503) {
                            bundle.putString("ERROR",
                                getTaltelinContext().getApplicationContext().getString(R.string.service_not_available));
                        } else {
                            bundle.putString("ERROR", errorResponse.getDetailMessage());
                        }
                    } else {
                        bundle.putString("ERROR", getString(R.string.http_response_error));
                    }

                }
                // Sent on success as well, with an empty bundle, so callers tell outcomes apart by
                // whether the ERROR key is present.
                message.setData(bundle);
                callbackHandler.send(message);
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure gets the generic HTTP error text and is still reported to the
            // caller.
            bundle.putString("ERROR", getString(R.string.http_response_error));
            message.setData(bundle);
            try {
                callbackHandler.send(message);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }catch (RemoteException e) {
            // If sending the reply fails, the caller cannot be told, so the exception is only
            // logged.
            Crashlytics.logException(e);
        }
    }
}
