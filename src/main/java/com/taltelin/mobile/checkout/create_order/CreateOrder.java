/*
 * Runs one create-order request and reports its progress to a Receiver as loading, then data or
 * error. execute reuses a stored pending order if the repository has one, builds the request and
 * hands it to a CreateOrderTask. The task reports back through deliverResult. On success the new
 * order ids are saved to the repository before the receiver is told, so later requests carry them.
 */
package com.taltelin.mobile.checkout.create_order;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.domain.ClickListOrder;
import com.taltelin.mobile.checkout.domain.PendingOrder;
import com.taltelin.mobile.util.Lce;

import java.util.Objects;

import javax.inject.Inject;

/**
 * {@link CreateOrder} is domain object that interfaces domain and helper classes to execute a network request to create an order.
 */
public class CreateOrder implements CreateOrderTask.Callback {
    public interface Receiver {
        void update(Lce<ClickListOrder> result);
    }

    /**
     * Replaced on every execute call, so a result is delivered to whichever receiver the most
     * recent call supplied.
     */
    private Receiver receiver;

    private final CurrentOrderRepository orderRepository;
    private final CheckoutWebServiceAdapter checkoutWebService;

    @Inject
    public CreateOrder(
            CurrentOrderRepository orderRepository,
            CheckoutWebServiceAdapter checkoutWebService
    ) {
        this.orderRepository = orderRepository;
        this.checkoutWebService = checkoutWebService;
    }

    /**
     * Reports loading before any network work begins. If the repository holds an earlier pending
     * order, its ids travel with the request; otherwise the request gets null.
     */
    public void execute(CreateOrderRequest.Order order, @NonNull String storeNumber, @NonNull Receiver receiver) {
        Objects.requireNonNull(order);
        Objects.requireNonNull(storeNumber);
        Objects.requireNonNull(receiver);

        this.receiver = receiver;
        this.receiver.update(Lce.loading());

        final PendingOrder pendingOrder = (orderRepository.hasOrder()) ? orderRepository.getOrder() : null;
        final CreateOrderRequest createOrderRequest = new CreateOrderRequest(order, storeNumber, pendingOrder);

        new CreateOrderTask(checkoutWebService, this).execute(createOrderRequest);
    }

    @Override
    public void deliverResult(CreateOrderTask.Result result) {
        if (result.succeeded) {
            orderRepository.setOrder(new PendingOrder(result.order.getMasterOrderId(), result.order.getSubOrderId()));
            receiver.update(Lce.data(result.order));
        } else {
            receiver.update(Lce.error(result.error));
        }
    }
}
