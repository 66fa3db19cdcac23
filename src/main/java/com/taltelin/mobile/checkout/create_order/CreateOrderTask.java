package com.taltelin.mobile.checkout.create_order;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.taltelin.mobile.checkout.domain.ClickListOrder;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

/**
 * Task to create an order with the Create Order API
 */
class CreateOrderTask extends AsyncTask<CreateOrderRequest, Void, CreateOrderTask.Result> {

    private final CheckoutWebServiceAdapter checkoutWebService;
    private final Callback callback;

    /**
     * @param checkoutWebService - The class used to call the webservice.
     * @param callback - Task callback to return errors and results
     */
    CreateOrderTask(@NonNull CheckoutWebServiceAdapter checkoutWebService, @NonNull Callback callback) {
        this.checkoutWebService = checkoutWebService;
        this.callback = callback;
    }

    /**
     * Calls the Create Order API with the given request needed to create the order. Results will be
     * returned in onPostExecute.
     *
     * @param params The request needed to create the order.
     * @return the data that is returned from the checkout API
     */
    @Nullable
    @Override
    protected Result doInBackground(@NonNull CreateOrderRequest... params) {

        // Exactly one non-null request is accepted; anything else throws in the background thread
        // instead of returning a failure Result.
        if (params.length != 1 || params[0] == null) {
            throw new IllegalArgumentException("Invalid parameters sent to CreateOrderTask");
        }

        final CreateOrderRequest request = params[0];

        try {
            // Only ApplicationException becomes a failure Result; other runtime exceptions
            // propagate out of the task.
            ClickListOrder clickListOrder = checkoutWebService.createOrder(request);
            return Result.success(clickListOrder);

        } catch (ApplicationException e) {
            Log.e("Create Order Task", "Create Order failed with an exception", e);
            return Result.failure(e);
        }
    }

    /**
     * Publishes the result of the background task.
     */
    @Override
    protected void onPostExecute (Result orderResult) {
        // Runs on the main thread, and the callback receives success and failure alike, to be told
        // apart by succeeded.
        callback.deliverResult(orderResult);
    }

    /**
     * The result of calling the Create Order Task. Since order may be null when a failure occurs,
     * succeeded should be used to determine if the call was successfully or there was an error.
     * For errors, the exception should be returned.
     */
    public static class Result {
        /**
         * When succeeded is true, order is set and error is null; when false, error is set and
         * order is null.
         */
        boolean succeeded;
        ClickListOrder order;
        ApplicationException error;

        static Result success(@NonNull ClickListOrder order) {
            final Result result = new Result();
            result.succeeded = true;
            result.order = order;
            return result;
        }

        static Result failure(@NonNull ApplicationException error) {
            final Result result = new Result();
            result.succeeded = false;
            result.error = error;
            return result;
        }
    }

    /**
     * Called once per task from onPostExecute.
     */
    interface Callback {
        @UiThread
        void deliverResult(@NonNull Result orderResult);
    }
}
