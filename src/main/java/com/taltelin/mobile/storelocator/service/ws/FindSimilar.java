/*
 * Runs a location text search off the caller's thread and reports its progress and outcome to a
 * Receiver on the main thread. execute stores the receiver, context and query in fields, hands
 * this Runnable to the injected Executor, then sends a loading value. run calls the web-service
 * adapter and posts either a data value or an error value through PostExecutionThread. run reads
 * fields that execute writes, so an instance should not be given a new search while an earlier one
 * is still pending. The static mapper converts a contract into model addresses on its own.
 */
package com.taltelin.mobile.storelocator.service.ws;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class FindSimilar implements Runnable {

    private final StoreLocatorService storeLocatorService;
    private final Executor executor;
    private final PostExecutionThread mainThread;

    private Receiver receiver ;
    private TaltelinContext taltelinContext;
    private String query;

    @Inject
    FindSimilar(Executor executor, PostExecutionThread mainThread, StoreLocatorService storeLocatorService) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.storeLocatorService = storeLocatorService;
    }

    /**
     * A null query throws before any field is set or any task is scheduled. The receiver is used
     * directly, so it must be non-null.
     */
    public void execute(Receiver _receiver, TaltelinContext _taltelinContext, String query, int userId) {
        Objects.requireNonNull(query, "Query is required");

        this.receiver = _receiver;
        this.query = query;
        this.taltelinContext = _taltelinContext;

        // The loading value goes out on the caller's thread, while the outcome arrives later
        // through mainThread.post.
        executor.execute(this);
        receiver.updateFindSimilar(Lce.loading());
    }

    @Override
    public void run() {
        try {
           // The analytics suite is always passed as 0 here.
           List<SimilarAddress> response = StoreLocatorWebServiceAdapter.getInstance().searchForLocations(taltelinContext, query, 0);

            handleResponse(response);
        } catch (IOException e) {
            // The IOException is wrapped with its cause so that the receiver always gets an
            // ApplicationException.
            mainThread.post(() ->
                updateReceiverWithError(new ApplicationException("Unable to make release modification request", e)));
        } catch (ApplicationException aex) {
        	mainThread.post(() ->
            updateReceiverWithError(aex));
        }
    }

    private void handleResponse(List<SimilarAddress> response) throws IOException {
        mainThread.post(() -> {
            // Only a null list counts as an error; an empty list is delivered as data.
            if (response != null) {
                receiver.updateFindSimilar(Lce.data(response));
            } else {
                updateReceiverWithError(new ApplicationException("Null response returned from modification release"));
            }
        });
    }

    private void updateReceiverWithError(ApplicationException e) {
        receiver.updateFindSimilar(Lce.error(e));
    }

    public static List<SimilarAddress> mapToSimilarAddressCollection(SimilarLocationsContract contract) {
        // A null contract, a null list or an empty list all give an immutable empty list.
        // Otherwise each entry is converted in order, so three address contracts give three
        // SimilarAddress objects.
        if (contract == null || contract.getSimilarAddresses() == null || contract.getSimilarAddresses().size() == 0) {
            return Collections.emptyList();
        }
        List<SimilarAddress> similarAddresses = new ArrayList<>(contract.getSimilarAddresses().size());
        for (SimilarLocationsContract.SimilarAddressesContract addressContract : contract.getSimilarAddresses()) {
            similarAddresses.add(SimilarAddress.from(addressContract));
        }
        return similarAddresses;
    }

    public interface Receiver {
        void updateFindSimilar(Lce<List<SimilarAddress>> findSimilarResult);
    }
}
