package com.taltelin.mobile.home.clicklist.interactors;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.Optional;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Fetches the click list pick up time slots for a given location
 */
public class ClickListTimesInteractor implements Runnable {

    /**
     * The taltelin context
     */
    private final TaltelinContext taltelinContext;

    /**
     * The executor
     */
    private final Executor executor;

    /**
     *  The fulfillment service.
     */
    private final MobileFulfillmentHelper mobileFulfillmentHelper;

    /**
     * The shopping context
     */
    private ShoppingContext shoppingContext;

    /**
     * The receiver
     */
    private ClickListTimesReceiver receiver;

    /**
     * Creates an {@link ClickListTimesInteractor}
     */
    @Inject
    public ClickListTimesInteractor(@NonNull final TaltelinContext taltelinContext,
                                    @NonNull final Executor executor,
                                    @NonNull final MobileFulfillmentHelper mobileFulfillmentHelper) {
        this.taltelinContext           = taltelinContext;
        this.executor                = executor;
        this.mobileFulfillmentHelper = mobileFulfillmentHelper;
    }

    /**
     * Executes the interactor, the results will be broadcasted to the receiver
     *
     * @param shoppingContext the shopping context
     * @param receiver the receiver
     */
    public void execute(@NonNull final ClickListTimesReceiver receiver,
                        @NonNull final ShoppingContext shoppingContext) {
        // Both checks fail fast on the calling thread, before any state is stored or the loading
        // state is sent.
        Objects.requireNonNull(receiver);
        Objects.requireNonNull(shoppingContext);

        // Initialize the required objects
        this.shoppingContext = shoppingContext;
        // One instance holds one request at a time; calling execute again before run finishes
        // replaces the fields the pending run will read.
        this.receiver        = receiver;

        // Update the receiver
        this.receiver.update(Lce.loading());

        // Execute
        this.executor.execute(this);
    }

    /**
     * Runs the operation
     */
    @Override
    public void run() {
        // Runs on the executor's thread, so the receiver gets data or error on that thread, not
        // the caller's.
        try {
            // Request the time slots
            final ArrayList<FulfillmentOption> fulfillmentOptions = mobileFulfillmentHelper.getTimeSlots(
                taltelinContext,
                shoppingContext.getLocation().getDestination().getDivisionNumber(),
                shoppingContext.getLocation().getDestination().getStoreNumber(),
                shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
                Optional.empty());


            // Update the receiver
            this.receiver.update(Lce.data(fulfillmentOptions));

        } catch (final ApplicationException e) {

            // Update with an error
            this.receiver.update(Lce.error(e));
        }
    }

    /**
     * The receiver
     */
    public interface ClickListTimesReceiver {

        /**
          * Updates the receiver
         */
        void update(@NonNull Lce<ArrayList<FulfillmentOption>> data);
    }
}
