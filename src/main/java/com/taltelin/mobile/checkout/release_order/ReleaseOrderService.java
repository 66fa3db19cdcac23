/*
 * Sends a release-order request through the checkout API on the calling thread and turns the HTTP
 * result into either the parsed response body or a thrown ApplicationException. releaseOrder
 * returns the body of a successful response and passes every other response to
 * handleErrorResponse, which chooses by status code. A 409 body is parsed with Gson into
 * ReleaseOrderErrorResponse, and unpackException maps its problem area to a specific exception
 * type. Network I/O failures also become ApplicationException, using the localized HTTP error
 * string from the application context.
 */
package com.taltelin.mobile.checkout.release_order;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.R;
import com.taltelin.mobile.checkout.service.exceptions.FeesException;
import com.taltelin.mobile.checkout.service.exceptions.ItemException;
import com.taltelin.mobile.checkout.service.exceptions.PaymentException;
import com.taltelin.mobile.checkout.service.exceptions.ReservationException;
import com.taltelin.mobile.checkout.service.exceptions.RetryException;
import com.taltelin.mobile.checkout.service.exceptions.StoreException;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;
import com.taltelin.mobile.util.app.ErrorResponse;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Service responsible for making calls to the checkout service to release orders.
 */
public class ReleaseOrderService {

    /**
     * Used only to look up the localized generic HTTP error string.
     */
    private final TaltelinContext taltelinContext;
    /**
     * Parses only 409 error bodies; 400 bodies are parsed with JsonHelper instead.
     */
    private final Gson gson;
    private final CheckoutService api;

    @Inject
    public ReleaseOrderService(TaltelinContext taltelinContext,
                               Gson gson,
                               CheckoutService api) {
        this.taltelinContext = taltelinContext;
        this.gson = gson;
        this.api = api;
    }

    /**
     * Blocks until the call finishes because execute() is synchronous; ReleaseOrderV3.run calls it
     * from its executor thread.
     */
    ReleaseOrderResponseV3 releaseOrder(@NonNull ReleaseOrderRequestV3 releaseOrder) throws ApplicationException {
        Objects.requireNonNull(releaseOrder);

        try {
            final Response<ReleaseOrderResponseV3> response = api.releaseOrderV3(releaseOrder).execute();

            if (response.isSuccessful()) {
                // Any 2xx code takes this branch, and the converted body is returned as is.
                return response.body();
            } else {
                // handleErrorResponse never returns normally; the return statement only matches
                // its declared type.
                return handleErrorResponse(response);
            }

        } catch (IOException e) {
            // The IOException message and the localized string are passed in the same two-argument
            // form that unpackException uses for a detail item's error message and user-facing
            // message.
            throw new ApplicationException(e.getMessage(),
                taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
    }

    /**
     * For error responses, a 400 is reported with its detail message and a 409
     * is unpacked into a more specific exception. Any other code is a general error.
     */
    private ReleaseOrderResponseV3 handleErrorResponse(Response<ReleaseOrderResponseV3> response)
        throws ApplicationException {
        // Only 400 and 409 get special handling, so a 404 or 500 falls through to the generic
        // error at the end.
        final int responseCode = response.code();

        if (responseCode == 400) {
            // The error stream is read directly into ErrorResponse; its detail message is both
            // logged and used as the exception message.
            ErrorResponse errorResponse = JsonHelper.parse(response.errorBody().byteStream(),
                ErrorResponse.class);

            Log.e(getClass().getSimpleName(), "Bad Request: " + errorResponse.getDetailMessage());

            throw new ApplicationException(errorResponse.getDetailMessage());
        } else if (responseCode == 409) {
            // The raw error bytes are wrapped in an InputStreamReader for Gson; unpackException
            // always throws, so this return never completes.
            return unpackException(gson.fromJson(
                new InputStreamReader(response.errorBody().byteStream()),
                    ReleaseOrderErrorResponse.class
            ));
        }

        // Reached for every other non-2xx code and carries only the localized generic message.
        throw new ApplicationException(
            taltelinContext.getApplicationContext().getString(R.string.http_response_error));
    }

    /**
     * Convenience method for determining which type of exception to throw based
     * on the error response returned by the service.
     * @param errorResponse given to us by the service
     * @return nothing because always throws an exception
     */
    private ReleaseOrderResponseV3 unpackException(ReleaseOrderErrorResponse errorResponse)
        throws ApplicationException {
        // The detail item decides which exception type is thrown.
        DetailItem detailItem = errorResponse.getDetail();

        // Without a detail there is no problem area to switch on, so a plain ApplicationException
        // is thrown.
        if (detailItem == null) {
            throw new ApplicationException("Unknown problem with no details");
        }

        // Each of the six named problem areas throws its own exception type that wraps the whole
        // detail item; any other area is handled by the default branch using the item's error and
        // user-facing messages.
        switch(detailItem.getProblemArea()) {
            case STORE:
                throw new StoreException(detailItem);
            case ITEM:
                throw new ItemException(detailItem);
            case FEES:
                throw new FeesException(detailItem);
            case RESERVATION:
                throw new ReservationException(detailItem);
            case PAYMENT:
                throw new PaymentException(detailItem);
            case RETRY:
                throw new RetryException(detailItem);
            default:
                throw new ApplicationException(
                    detailItem.getErrorMessage(),
                    detailItem.getUserFacingMessage()
                );
        }
    }
}
