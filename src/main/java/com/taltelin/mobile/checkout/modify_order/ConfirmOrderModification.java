package com.taltelin.mobile.checkout.modify_order;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.release_modification.ModificationErrorResponse;
import com.taltelin.mobile.checkout.release_modification.ModificationRequest;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.DetailItem;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Submits an order modification for release
 */
public class ConfirmOrderModification implements Runnable {

    /**
     * The main thread is used to post every receiver update from the background run, so the
     * receiver is only called on that thread.
     */
    private final PostExecutionThread mainThread;
    private final CheckoutService checkoutService;
    private final Executor executor;

    /**
     * These three fields are overwritten by each execute call. A second execute before run
     * finishes replaces the values the pending run will read.
     */
    private Receiver receiver;
    private String subOrderId;
    private List<Item> items;


    /**
     * Interactor for confirming an order modification
     *
     * @param mainThread The main thread we will post on
     * @param checkoutService checkout service
     * @param executor The executor of this interactor.
     */
    @Inject
    public ConfirmOrderModification(PostExecutionThread mainThread, CheckoutService checkoutService, Executor executor) {
        this.mainThread = mainThread;
        this.checkoutService = checkoutService;
        this.executor = executor;
    }

    /**
     * Executes the order modification confirmation
     * @param receiver the receiver of the data
     * @param subOrderId sub order ID
     * @param items List of cart items
     */
    public void execute(@NonNull Receiver receiver, @NonNull String subOrderId, @NonNull List<Item> items) {
        // These checks fail fast on the calling thread, before any work is queued on the executor.
        Objects.requireNonNull(receiver, "Receiver is required");
        Objects.requireNonNull(subOrderId, "Sub Order ID is required");
        Objects.requireNonNull(items, "Items list is required");

        this.receiver = receiver;
        this.subOrderId = subOrderId;
        this.items = items;
        // The work is queued before the loading state is pushed. With an executor that runs
        // inline, data or an error could reach the receiver before loading does.
        this.executor.execute(this);
        this.receiver.update(Lce.loading());
    }

    @Override
    public void run() {
        // Builds the request body from the items captured by the last execute call.
        ModificationRequest request = new ModificationRequest(this.items);
        try {
            // This is a blocking call, so run must be on the executor's thread and never on the
            // main thread.
            Response<ConfirmOrderModificationResponse, ModificationErrorResponse>
                response = checkoutService.confirmModification(subOrderId, request).execute();

            // A non-successful HTTP response goes to error handling. Transport failures are caught
            // as IOException below.
            if (response.isSuccessful()) {
                handleResponse(response.body());
            } else {
                handleError(response.error());
            }
        } catch (IOException e) {
            // The IOException is wrapped and passed to the receiver on the main thread, never on
            // the worker thread.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    updateReceiverWithError(new ApplicationException("Unable to make release modification request", e));
                }
            });
        }
    }

    private void handleResponse(ConfirmOrderModificationResponse response) throws IOException {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // A successful response with a null body is reported to the receiver as an error,
                // not as data.
                if (response != null) {
                    receiver.update(Lce.data(response));
                } else {
                    updateReceiverWithError(new ApplicationException("Null response returned from modification confirm"));
                }
            }
        });
    }

    private void handleError(final ModificationErrorResponse modificationErrorResponse) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a non-null detail gives the error and user-facing messages. Anything
                    // else becomes a generic error.
                    if (modificationErrorResponse != null && modificationErrorResponse.getDetail() != null) {
                        DetailItem detail = modificationErrorResponse.getDetail();
                        // The exception is thrown and then caught at once, so both branches end in
                        // the same receiver error path.
                        throw new ApplicationException(detail.getErrorMessage(), detail.getUserFacingMessage());
                    } else {
                        throw new ApplicationException("Unknown problem with no details");
                    }
                } catch (ApplicationException e) {
                    updateReceiverWithError(e);
                }
            }
        });
    }

    private void updateReceiverWithError(ApplicationException e) {
        // The stack trace is printed before every error update.
        e.printStackTrace();
        receiver.update(Lce.error(e));
    }

    /**
     * Receives the state of the order modification confirmation
     */
    public interface Receiver {

        /**
         * This method is called on the main thread to
         * update the state of the UI.
         *
         * This will update the UI with error/loading/data state
         * @param lce the state of the UI - error/loading/data.
         */
        void update(Lce<ConfirmOrderModificationResponse> lce);
    }
}
