/*
 * Sends a cancel request for one sub-order through CheckoutService and turns any failure into an
 * exception, returning normally only on a successful response. The call blocks the calling thread,
 * so it belongs off the main thread, as CancelOrderTask does in doInBackground.
 */
package com.taltelin.mobile.checkout.cancel_order;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.R;
import com.taltelin.mobile.checkout.service.exceptions.CancelOrderException;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Cancels a sub-order through the checkout service.
 */
public class CancelOrderWebServiceAdapter {

  private final TaltelinContext taltelinContext;
  private CheckoutService api;

  @Inject
  public CancelOrderWebServiceAdapter(TaltelinContext taltelinContext, CheckoutService api) {
    this.taltelinContext = taltelinContext;
    this.api = api;
  }

  @NonNull
  public void cancelOrder(String subOrderId)
      throws ApplicationException, CancelOrderException {

    try {

      // Retrofit's execute() waits for the response; with a Void body only the status code is
      // examined.
      Response<Void> response = api.cancelOrder(subOrderId).execute();

      if (!response.isSuccessful()) {
        // A 400 or 409 status becomes a CancelOrderException; every other non-success status, such
        // as 500, becomes an ApplicationException.
        if (response.code() == 409 || response.code() == 400) {
          throw new CancelOrderException(
              taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        } else {
          throw new ApplicationException(
              taltelinContext.getApplicationContext().getString(R.string.http_response_error));
        }
      }

    } catch (IOException e) {
      // Network or I/O failures keep the original exception message alongside the user-facing
      // string.
      throw new ApplicationException(e.getMessage(),
          taltelinContext.getApplicationContext().getString(R.string.http_response_error));
    }
  }
}
