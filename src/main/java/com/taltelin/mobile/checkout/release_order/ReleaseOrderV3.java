/*
 * Releases the stored pending order on a background executor and reports progress to a Receiver as
 * loading, data or error states. execute checks and stores the order, e-mail and receiver in
 * fields, sends loading to the receiver on the calling thread, then submits this object to the
 * executor. run combines the stored order with the repository's PendingOrder, calls
 * ReleaseOrderService synchronously, builds an OrderResult for the fulfillment type, clears the
 * repository and posts the outcome through PostExecutionThread. Because run reads the request from
 * shared fields, execute should not be called again until the previous result has been delivered.
 */
package com.taltelin.mobile.checkout.release_order;

import com.taltelin.mobile.checkout.create_order.CurrentOrderRepository;
import com.taltelin.mobile.checkout.domain.DeliveryOrderResult;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.domain.OrderResult;
import com.taltelin.mobile.checkout.domain.PendingOrder;
import com.taltelin.mobile.checkout.domain.PickupOrderResult;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Use case to release an order.
 */
@Deprecated
public class ReleaseOrderV3 implements Runnable {

    /**
     * Supplies the banner whose support phone is copied into every order result.
     */
    private final TaltelinContext kontext;
    private final ReleaseOrderService orderService;
    private final CurrentOrderRepository orderRepository;
    private final Executor executor;
    private final PostExecutionThread mainThread;

    /**
     * Set by execute and read later by run and createOrderDetails on the executor thread; null
     * until execute is first called.
     */
    private ReleaseOrderRequestV3.Order order;
    private Receiver receiver;
    private String customerEmail;

    /**
     * Construct a command.
     * @param kontext to get application data from
     * @param orderService to send order information
     */
    @Inject
    ReleaseOrderV3(TaltelinContext kontext,
                   ReleaseOrderService orderService,
                   CurrentOrderRepository orderRepository,
                   Executor executor,
                   PostExecutionThread mainThread) {
        this.kontext = kontext;
        this.orderService = orderService;
        this.orderRepository = orderRepository;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    /**
     * Execute this command.
     * @param order to use as context when submitting the order
     * @param customerEmail customer e-mail included in the order result
     * @param receiver to receive the data once the order completes
     */
    public void execute(ReleaseOrderRequestV3.Order order, String customerEmail, Receiver receiver) {
        // All three checks run before any field is written, so a rejected call leaves earlier
        // values untouched.
        Objects.requireNonNull(receiver);
        Objects.requireNonNull(order);
        Objects.requireNonNull(customerEmail);

        this.order = order;
        this.receiver = receiver;
        this.customerEmail = customerEmail;

        // Delivered synchronously on the caller's thread, so the receiver sees loading before any
        // background result.
        receiver.updateOrderRelease(Lce.loading());

        // The executor calls run() on this same instance, which reads the fields set above.
        executor.execute(this);
    }


    @Override
    public void run() {
        try {
            // This IllegalArgumentException is caught below and delivered to the receiver as an
            // error state.
            if (!orderRepository.hasOrder()) {
                throw new IllegalArgumentException("Pending Order must exist when calling ReleaseOrder");
            }

            // The request joins the caller's order with the pending order stored earlier in the
            // repository.
            final PendingOrder pendingOrder = orderRepository.getOrder();
            final ReleaseOrderRequestV3 releaseOrderRequest =
                new ReleaseOrderRequestV3(order, pendingOrder);

            // Blocks this executor thread until the service returns or throws.
            final ReleaseOrderResponseV3 orderResponse = orderService.releaseOrder(releaseOrderRequest);
            final OrderResult orderDetails = createOrderDetails(orderResponse, pendingOrder);

            // The pending order is cleared only after the release and result building both
            // succeed; after any exception it stays in the repository.
            orderRepository.clearOrder();

            // Posting moves the receiver callback off the executor thread onto the thread that
            // PostExecutionThread targets.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    receiver.updateOrderRelease(Lce.data(orderDetails));
                }
            });

        } catch (final ApplicationException e) {
            // The ApplicationException is passed on unchanged, including the more specific types
            // unpacked from a 409.
            Log.e("Release Order", "Release Order failed due to an exception", e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    receiver.updateOrderRelease(Lce.error(e));
                }
            });
        } catch (final RuntimeException e) {
            // Covers the missing-order and unknown-fulfillment IllegalArgumentExceptions, wrapping
            // them so the receiver always gets an ApplicationException.
            Log.e("Release Order", "Release Order failed due to an exception", e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    receiver.updateOrderRelease(Lce.error(new ApplicationException(e)));
                }
            });
        }
    }


    private OrderResult createOrderDetails(ReleaseOrderResponseV3 orderResponse, PendingOrder pendingOrder) {
        // The type comes from the caller's order, not from the pending order.
        FulfillmentType fulfillmentType = order.getFulfillmentType();
        switch (fulfillmentType) {
            // Elvetro results carry the store, and delivery results carry the delivery address.
            case ELVETRO:
                // Both result types share the first five arguments: sub-order id, e-mail, support
                // phone, payment order and user-facing message.
                return new PickupOrderResult(
                    pendingOrder.getSubOrderId(),
                    customerEmail,
                    kontext.getBanner().getSupportPhone(),
                    orderResponse.getPaymentOrder(),
                    orderResponse.getUserFacingMessage(),
                    orderResponse.getStore()
                );

            // These two types produce the same DeliveryOrderResult.
            case SHIP_TO_HOME:
            case HOME_DELIVERY:
                return new DeliveryOrderResult(
                    pendingOrder.getSubOrderId(),
                    customerEmail,
                    kontext.getBanner().getSupportPhone(),
                    orderResponse.getPaymentOrder(),
                    orderResponse.getUserFacingMessage(),
                    orderResponse.getDeliveryAddress()
                );
            // Any other type throws; run catches this as a RuntimeException before clearOrder
            // runs, so the pending order is kept.
            default:
                throw new IllegalArgumentException("Unknown fulfillment type");
        }
    }

    /**
     * Receive the results of a ReleaseOrderV3.
     */
    public interface Receiver {

        /**
         * Process the result of calling release order.
         * @param orderResultLce loading state, the order result or an error
         */
        void updateOrderRelease(Lce<OrderResult> orderResultLce);
    }
}
