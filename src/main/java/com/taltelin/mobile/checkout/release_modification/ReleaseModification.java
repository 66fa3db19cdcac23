/*
 * Sends a release-modification request for one sub-order off the calling thread and reports
 * loading, data or error to a Receiver. execute checks its inputs, copies them into a fresh
 * instance, queues that instance on the executor and reports loading. run builds the request,
 * makes the service call and branches on success. Every later receiver call is posted to
 * mainThread. Network failures, a missing body and an error detail each end as an
 * ApplicationException passed to updateReceiverWithError.
 */
package com.taltelin.mobile.checkout.release_modification;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.service.exceptions.FeesException;
import com.taltelin.mobile.checkout.service.exceptions.ItemException;
import com.taltelin.mobile.checkout.service.exceptions.PaymentException;
import com.taltelin.mobile.checkout.service.exceptions.ReservationException;
import com.taltelin.mobile.checkout.service.exceptions.RetryException;
import com.taltelin.mobile.checkout.service.exceptions.StoreException;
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

public class ReleaseModification implements Runnable {

    /**
     * Callback for the three states of one request; loading comes from execute, and data or error
     * come later through mainThread.post.
     */
    public interface Receiver {
        void updateModificationRelease(Lce<ModificationResults> results);
    }

    private final Executor executor;
    private final PostExecutionThread mainThread;
    private final CheckoutService checkoutService;
    /**
     * These three fields are set by each execute call; each queued run works on its own copy,
     * so a later call does not change what a pending run sends.
     */
    private Receiver receiver;
    private String subOrderId;
    private List<Item> items;


    @Inject
    ReleaseModification(final Executor executor, final PostExecutionThread mainThread, final CheckoutService checkoutService) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.checkoutService = checkoutService;
    }

    /**
     * receiver must be non-null: it is not checked, yet it is called at the end, after the task
     * has already been queued.
     */
    public void execute(Receiver receiver, String subOrderId, List<Item> items) {
        Objects.requireNonNull(subOrderId, "Sub-order ID is required");
        Objects.requireNonNull(items, "Items list is required");
        // These assignments keep the latest call's values on this object as well, but the queued
        // task reads only its own fields.
        this.receiver = receiver;
        this.subOrderId = subOrderId;
        this.items = items;
        final ReleaseModification task = new ReleaseModification(executor, mainThread, checkoutService);
        task.receiver = receiver;
        task.subOrderId = subOrderId;
        task.items = items;
        executor.execute(task);
        // Loading is reported directly on the caller's thread, not through mainThread as the later
        // states are.
        receiver.updateModificationRelease(Lce.<ModificationResults>loading());
    }

    @Override
    public void run() {
        // Runs on the executor thread; the service call below returns only once the response or an
        // IOException is in hand.
        final ModificationRequest request = new ModificationRequest(items);

        try {
            final Response<ReleaseModificationResponse, ModificationErrorResponse> response =
                    checkoutService.releaseModification(subOrderId, request).execute();

            if (response.isSuccessful()) {
                handleResponse(response.body());
            } else {
                // On failure the body is ignored and the parsed error side of the response is used
                // instead.
                handleError(response.error());
            }
        } catch (final IOException e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    updateReceiverWithError(new ApplicationException(
                            "Unable to make release modification request", e)
                    );
                }
            });
        }
    }

    private void handleResponse(final ReleaseModificationResponse response) throws IOException {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs on mainThread, so a successful response with no body still
                // ends as an error, not as data.
                if (response != null) {
                    receiver.updateModificationRelease(Lce.<ModificationResults>data(ModificationResults.from(response)));
                } else {
                    updateReceiverWithError(new ApplicationException("Null response returned from modification release"));
                }
            }
        });
    }

    private void handleError(final ModificationErrorResponse error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing error body and a body without detail both end in the same generic
                    // error.
                    if (error == null || error.getDetail() == null) {
                        throw new ApplicationException("Unknown problem with no details");
                    }

                    DetailItem detail = error.getDetail();
                    // Each listed problem area maps to its own exception type; any other area
                    // falls to the default, which builds an ApplicationException from the detail's
                    // error message and user-facing message.
                    switch (detail.getProblemArea()) {
                        case STORE:
                            throw new StoreException(detail);
                        case ITEM:
                            throw new ItemException(detail);
                        case FEES:
                            throw new FeesException(detail);
                        case RESERVATION:
                            throw new ReservationException(detail);
                        case PAYMENT:
                            throw new PaymentException(detail);
                        case RETRY:
                            throw new RetryException(detail);
                        default:
                            throw new ApplicationException(detail.getErrorMessage(), detail.getUserFacingMessage());
                    }
                } catch (ApplicationException e) {
                    updateReceiverWithError(e);
                }
            }
        });
    }

    /**
     * Prints the stack trace, then hands the error to the receiver; every caller in this class
     * runs it inside a mainThread runnable.
     */
    private void updateReceiverWithError(final ApplicationException error) {
        error.printStackTrace();
        receiver.updateModificationRelease(Lce.<ModificationResults>error(error));
    }
}
