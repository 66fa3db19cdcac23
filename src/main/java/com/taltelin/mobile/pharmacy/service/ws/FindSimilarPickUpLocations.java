/*
 * Runs a similar pickup location search off the calling thread and reports loading, data or error
 * to a receiver as Lce values. execute stores the receiver, context and query in fields, queues
 * this object on the executor, then sends a loading state; run calls
 * PickUpStoreWebServiceAdapter's searchForLocations and posts the result or an error through
 * mainThread. The fields hold only the latest execute call's inputs, which run reads when it
 * actually executes.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.storelocator.service.ws.FindSimilar;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class FindSimilarPickUpLocations implements Runnable {

    private final PostExecutionThread mainThread;
    private final Executor executor;
    private final StoreLocatorService pharmacyStoreLocatorService;

    private FindSimilar.Receiver receiver;
    private TaltelinContext taltelinContext;
    private String query;

    @Inject
    public FindSimilarPickUpLocations(PostExecutionThread mainThread,
                                      Executor executor,
                                      StoreLocatorService pharmacyStoreLocatorService) {
        this.mainThread = mainThread;
        this.executor = executor;
        this.pharmacyStoreLocatorService = pharmacyStoreLocatorService;
    }

    public void execute(FindSimilar.Receiver receiver,
                        TaltelinContext taltelinContext,
                        String query) {
        // A null query throws NullPointerException before any field is set; receiver and context
        // are not checked.
        Objects.requireNonNull(query, "Query is required");

        this.receiver = receiver;
        this.query = query;
        this.taltelinContext = taltelinContext;

        // Loading is delivered directly on the calling thread after the task is queued, while data
        // or error arrives later through mainThread.post.
        executor.execute(this);
        receiver.updateFindSimilar(Lce.loading());
    }

    @Override
    public void run() {
        try {
            handleResponse(PickUpStoreWebServiceAdapter.getInstance().searchForLocations(taltelinContext, query));
        } catch (IOException exception) {
            // An IOException is wrapped with its cause kept, while an ApplicationException passes
            // to the receiver unchanged; both reach it through mainThread.
            mainThread.post(() -> updateReceiverWithError(new ApplicationException("Unable to make modification request", exception)));
        } catch (ApplicationException exception) {
            mainThread.post(() ->  updateReceiverWithError(exception));
        }
    }

    private void handleResponse(List<SimilarAddress> modifiedResponse) throws IOException {
        // The null check runs inside the posted task, so a null list reaches the receiver as an
        // error, not as data.
        mainThread.post(() -> {
           if (modifiedResponse != null) {
               receiver.updateFindSimilar(Lce.data(modifiedResponse));
           } else {
               updateReceiverWithError(new ApplicationException("Null response returned from modification release"));
           }
        });
    }

    private void updateReceiverWithError(ApplicationException exception) {
        receiver.updateFindSimilar(Lce.error(exception));
    }

    /**
     * Returns an empty list when the contract, its address list, or that list's contents are
     * missing; otherwise converts each entry with SimilarAddress.from in order, so three contract
     * addresses give a three-element list. The empty result comes from Collections.emptyList and
     * cannot be added to.
     */
    public static List<SimilarAddress> mapToSimilarAddressCollection(SimilarLocationsContract contract) {
        if (contract != null
                && contract.getSimilarAddresses() != null
                && contract.getSimilarAddresses().size() != 0) {

            List<SimilarAddress> collection = new ArrayList<>(contract.getSimilarAddresses().size());
            for (SimilarLocationsContract.SimilarAddressesContract currentAddress : contract.getSimilarAddresses()) {
                collection.add(SimilarAddress.from(currentAddress));
            }

            return collection;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Callback for similar address updates; execute takes FindSimilar.Receiver, not this nested
     * type.
     */
    public interface Receiver {
        void updateFindSimilar(Lce<List<SimilarAddress>> lce);
    }
}
