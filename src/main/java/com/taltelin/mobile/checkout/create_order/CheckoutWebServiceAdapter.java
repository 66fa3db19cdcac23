/*
 * Sends a create-order request through the checkout service and turns the HTTP outcome into either
 * a ClickListOrder or a thrown ApplicationException. createOrder runs the call and builds the
 * order from a successful body. Any other status goes to handleErrorResponse, which parses the
 * error body with Gson. For a 409 it passes the parsed body to unpackException, which picks an
 * exception by problem area. The context is used only to look up the generic http_response_error
 * string.
 */
package com.taltelin.mobile.checkout.create_order;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.R;
import com.taltelin.mobile.checkout.domain.ClickListOrder;
import com.taltelin.mobile.checkout.service.exceptions.FeesException;
import com.taltelin.mobile.checkout.service.exceptions.ItemException;
import com.taltelin.mobile.checkout.service.exceptions.ReservationException;
import com.taltelin.mobile.checkout.service.exceptions.StoreException;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * {@link CheckoutWebServiceAdapter} is a helper class that wraps the web service for the Clicklist Checkout flow.
 */
public class CheckoutWebServiceAdapter {
    /**
     * Read only to resolve the localized http_response_error text for transport failures and
     * unexpected status codes.
     */
    private final TaltelinContext taltelinContext;
    /**
     * Parses error bodies by hand for 400 and 409 responses; success bodies arrive already typed
     * through the Response.
     */
    private final Gson gson;
    private final CheckoutService api;

    @Inject
    CheckoutWebServiceAdapter(TaltelinContext taltelinContext,
                              Gson gson,
                              CheckoutService api) {
        this.taltelinContext = taltelinContext;
        this.gson = gson;
        this.api = api;
    }

    /**
     * Blocks on Retrofit's synchronous execute(), so it must be called off the main thread. It
     * returns a fully built order or throws; it never returns null.
     */
    @NonNull
    ClickListOrder createOrder(CreateOrderRequest request) throws ApplicationException {
        try {
            final Response<CreateOrderResponse> response = api.createOrder(request).execute();
            if (response.isSuccessful()) {
                final CreateOrderResponse body = response.body();
                // A 2xx status with an empty body, such as a 204, leaves body null. Failing here
                // stops a NullPointerException when the order ids are read below.
                if (body == null) {
                    throw new ApplicationException("Failed to parse create order response");
                }

                // A body with alreadyAuthorized true yields AUTHORIZED; false, or the field
                // missing from the JSON, yields CREATED.
                final ClickListOrder.Status status = body.isAlreadyAuthorized() ? ClickListOrder.Status.AUTHORIZED : ClickListOrder.Status.CREATED;
                try {
                    return new ClickListOrder(
                            status,
                            body.getPendingOrderIds().getMasterOrderId(),
                            body.getPendingOrderIds().getSubOrderId(),
                            body.getPaymentUrl());
                } catch (ClickListOrder.ValidationException e) {
                    throw new ApplicationException("Order response was invalid", e);
                }
            } else {
                // Every path in handleErrorResponse ends in a throw, so this return never hands
                // back a value.
                return handleErrorResponse(response);
            }
        } catch (IOException e) {
            // The technical message goes first and the localized text second, the same order the
            // default branch of unpackException uses for a detail's error and user-facing
            // messages.
            throw new ApplicationException(e.getMessage(), taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Chooses the failure by status code. For example, 400 reads an ErrorResponse, logs its detail
     * message and throws it, 409 defers to unpackException, and a 500 or 404 falls to the generic
     * localized error.
     */
    private ClickListOrder handleErrorResponse(Response<CreateOrderResponse> response) throws ApplicationException {
        switch (response.code()) {
            case 400:
                ErrorResponse errorResponse = gson.fromJson(
                        new InputStreamReader(response.errorBody().byteStream()),
                        ErrorResponse.class);
                Log.e(getClass().getSimpleName(), "Bad Request: " + errorResponse.getDetailMessage());
                throw new ApplicationException(errorResponse.getDetailMessage());
            // A conflict carries a structured detail item, so the body is read as
            // CreateOrderErrorResponse rather than ErrorResponse.
            case 409:
                return unpackException(gson.fromJson(
                        new InputStreamReader(response.errorBody().byteStream()),
                        CreateOrderErrorResponse.class));
            default:
                throw new ApplicationException(taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * Always throws; the ClickListOrder return type only lets handleErrorResponse return its
     * result directly.
     */
    private ClickListOrder unpackException(@NonNull CreateOrderErrorResponse errorResponse) throws ApplicationException {
        DetailItem detail = errorResponse.getDetail();

        // The detail is null when the error JSON has neither a detail nor a details key.
        if (detail == null) {
            throw new ApplicationException("Unknown problem with no details");
        }

        // Each known problem area gets its own exception type carrying the detail, so callers can
        // catch a store, item, fees or reservation failure separately.
        switch (detail.getProblemArea()) {
            case STORE:
                throw new StoreException(detail);
            case ITEM:
                throw new ItemException(detail);
            case FEES:
                throw new FeesException(detail);
            case RESERVATION:
                throw new ReservationException(detail);
            default:
                // Other areas keep the detail's error message and user-facing message without a
                // specific exception type.
                throw new ApplicationException(detail.getErrorMessage(), detail.getUserFacingMessage());
        }
    }
}
