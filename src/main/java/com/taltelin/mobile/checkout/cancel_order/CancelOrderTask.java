package com.taltelin.mobile.checkout.cancel_order;

import android.os.AsyncTask;

import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

/**
 * This class represents an AsyncTask to cancel order using cancel order
 * web service {@link CancelOrderWebServiceAdapter}.
 */

class CancelOrderTask extends AsyncTask<String, Void, CancelOrderTask.Result> {

  private final CancelOrderWebServiceAdapter cancelOrderWebService;
  private final Callback callback;

  CancelOrderTask(
      CancelOrderWebServiceAdapter cancelOrderWebService, Callback callback) {
    this.cancelOrderWebService = cancelOrderWebService;
    this.callback = callback;
  }

  /**
   * Background thread for making service calls.
   */
  @Override
  protected CancelOrderTask.Result doInBackground(String... params) {

    // Exactly one non-null sub-order id is accepted; anything else throws on the background
    // thread.
    if (params.length != 1 || params[0] == null) {
      throw new IllegalArgumentException("Invalid parameters sent to CancelOrderTask");
    }

    String subOrderId = params[0];

    // Only ApplicationException becomes a failure Result; other runtime exceptions escape the
    // task.
    try {
      cancelOrderWebService.cancelOrder(subOrderId);
      // On success the id echoed back is the one sent, not a value from the server.
      return Result.success(subOrderId);
    } catch (ApplicationException e) {
      Log.e("Cancel Order Task", "Cancel Order failed with an exception", e);
      return Result.failure(e);
    }
  }

  /**
   * Handles the UI updates.
   */
  @Override
  protected void onPostExecute(Result result) {
    callback.deliverResult(result);
  }

  /**
   * Result object that holds the result of a cancel order request.
   */
  public static class Result {

    String canceledSubOrderId;
    boolean succeeded;
    ApplicationException error;

    static Result success(String canceledSubOrderId) {
      Result result = new Result();
      result.canceledSubOrderId = canceledSubOrderId;
      result.succeeded = true;
      return result;
    }

    static Result failure(ApplicationException error) {
      Result result = new Result();
      result.succeeded = false;
      result.error = error;
      return result;
    }
  }

  /**
   * Handles the posting back of the result to the caller.
   */
  interface Callback {
    void deliverResult(CancelOrderTask.Result result);

  }
}
