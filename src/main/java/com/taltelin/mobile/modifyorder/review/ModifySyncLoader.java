/*
 * Runs a modify-order basket sync off the main thread as an AsyncTaskLoader. The constructor
 * stores the basket type and sub-order id and gets its endpoint by injection. loadInBackground
 * builds a cart sync request, wraps it with the sub-order id, runs the call synchronously and, on
 * success, updates the local cart cache. Each outcome, including a network failure, is returned as
 * a Response rather than thrown.
 */
package com.taltelin.mobile.modifyorder.review;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.config.CartComponentProvider;
import com.taltelin.mobile.cart.domain.CartSyncRequest;
import com.taltelin.mobile.cart.domain.CartSyncResponse;
import com.taltelin.mobile.cart.domain.ModifyOrderSyncRequest;
import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.common.util.response.FailureResponse;
import com.taltelin.mobile.common.util.response.Response;
import com.taltelin.mobile.common.util.response.ResponseStatus;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.ErrorResponse;

import java.io.IOException;

import javax.inject.Inject;

public class ModifySyncLoader extends AsyncTaskLoader<Response>{

    public static final String LOG_TAG = "ModifySyncLoader";
    private String subOrderId;
    @Inject
    CartRetrofitEndPoint cartRetrofitEndPoint;

    private TaltelinContext taltelinContext;
    private BasketType basketType;

    /**
     * A constructor that lets you create a loader
     */
    public ModifySyncLoader(Context context, TaltelinContext taltelinContext, BasketType basket, String subOrderId) {
        super(context);
        this.taltelinContext = taltelinContext;
        this.basketType = basket;
        this.subOrderId = subOrderId;
        // Injection happens in the constructor so the endpoint is set before loadInBackground uses
        // it; without it, the sync call would hit a null field.
        CartComponentProvider.INSTANCE.getComponent().inject(this);
    }

    /**
     * Calls Cart Sync as a background task using the custom loader
     */
    @Override
    public Response loadInBackground() {

        // A new helper is made for each load, bound to the stored context and basket type.
        final CartIntentServiceHelper cartIntentServiceHelper = new CartIntentServiceHelper(
                taltelinContext, basketType);
        final CartSyncRequest cartSyncRequest = cartIntentServiceHelper
                .getCartSyncRequest(LOG_TAG);

        final ModifyOrderSyncRequest modifyRequest = new ModifyOrderSyncRequest(cartSyncRequest,
                subOrderId);

        Response response = null;

        try {
            com.taltelin.mobile.http.Response<CartSyncResponse, ErrorResponse> retrofitResponse =
                    cartRetrofitEndPoint.syncBasket(modifyRequest).execute();
            if (retrofitResponse.isSuccessful()) {
                // The local cache changes only after a successful sync, so a failed call leaves
                // local state untouched.
                cartIntentServiceHelper.updateCartCacheOnModifySync();
                response = new Response(ResponseStatus.SUCCESS);
            } else {
                // The server's detail message becomes the failure's exception message.
                response = new FailureResponse(
                        new ApplicationException(retrofitResponse.error().getDetailMessage()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network error is reported with a generic localized message; its details appear
            // only in the printed stack trace.
            String errorMsg = getContext().getString(R.string.http_response_error);
            response = new FailureResponse(
                    new ApplicationException(errorMsg));
        }

        return response;
    }
}
