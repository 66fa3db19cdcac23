package com.taltelin.mobile.home.search.service;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductResults;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.filter.model.SortItem;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.service.ApplicationServiceHandler;

import commons.service.CategorySearchExecutor;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A class that will help with searching and fetching all items.
 *
 */
public class DeepSearchHelper implements CategorySearchExecutor.Callback {

    private static final String EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE";

    private TaltelinContext taltelinContext;

    private CategorySearchExecutor categorySearchExecutor;

    private EnrichedProductResults previousResults;

    private int searchType;

    private String eventSource;

    private int offset;

    private Messenger callback;

    private SortItem finalSortItem;

    private ArrayList<ItemHierarchy> finalFilterHierarchy;

    private SearchFilter searchFilter;

    @Inject
    public DeepSearchHelper(TaltelinContext taltelinContext,
                            CategorySearchExecutor categorySearchExecutor) {
        this.taltelinContext = taltelinContext;
        this.categorySearchExecutor = categorySearchExecutor;
    }

    public EnrichedProductResults getPreviousResult() {
        return previousResults;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getEventSource() {
        return eventSource;
    }

    public SortItem getFinalSortItem() {
        return finalSortItem;
    }

    public ArrayList<ItemHierarchy> getFinalFilterHierarchy() {
        return finalFilterHierarchy;
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    /**
     * Performs a search request.
     * @param query the query string associated with an items search.
     * @param offset the offset of the search.
     * @param searchType the search type (category vs. normal search).
     * @param storeNumber the store number.
     * @param divisionNumber the division number.
     * @param finalSortItem a sort item.
     * @param finalFilterHierarchy the filter hierarchy.
     * @param searchFilter the search filter.
     * @param eventSource the event source.
     * @param oauthToken the authentication token.
     * @param clientId the client ID.
     * @param modality the traffic modality.
     */
    public void performSearch(String query, int offset, int searchType, String storeNumber,
                              String divisionNumber, SortItem finalSortItem,
                              ArrayList<ItemHierarchy> finalFilterHierarchy,
                              SearchFilter searchFilter, String eventSource, String oauthToken,
                              String clientId, String modality) {
        // Stored before the request goes out, because the offset saved here decides later whether
        // the result replaces or extends the accumulated results.
        setFields(searchType, finalSortItem, finalFilterHierarchy, searchFilter,
                eventSource, offset);

        ItemsSearchHandler handler = new ItemsSearchHandler();
        // The page size is fixed at 50, so the caller's offset is expected to step in multiples of
        // 50 for pages to line up without gaps or overlap.
        EnrichedProductFetcher.searchProducts(taltelinContext, handler, oauthToken, clientId, modality,
                query, offset, 50, searchType,
                divisionNumber, storeNumber, searchFilter);
    }

    /**
     * Performs a category search request.
     * @param offset the offset of the search.
     * @param searchType the search type (category vs. normal search).
     * @param categoryId the request's category ID.
     * @param storeNumber the user's store number.
     * @param divisionNumber the user's division number.
     * @param modality the traffic modality.
     */
    public void performCategorySearch(int offset, int searchType, String categoryId,
                                      String storeNumber, String divisionNumber, String modality) {
        this.eventSource = "search";
        // This value is overwritten right away by setFields with the searchType argument, so the
        // category event type does not survive the call.
        this.searchType = SearchType.CATEGORY_SEARCH.toCficEventSearchType();

        // Sort, filter hierarchy and search filter are cleared to null, so getters report no
        // filters after a category search.
        setFields(searchType, null, null, null, this.eventSource, offset);
        // This helper is the executor callback, so the result arrives in onCategorySearchSuccess
        // or onCategorySearchFailure.
        categorySearchExecutor.fetchProducts(storeNumber, divisionNumber, offset,
                50, categoryId, searchType, modality, this);
    }

    private void setFields(int searchType, SortItem finalSortItem,
                           ArrayList<ItemHierarchy> finalFilterHierarchy,
                           SearchFilter searchFilter, String eventSource, int offset) {
        this.finalFilterHierarchy = finalFilterHierarchy;
        this.searchFilter = searchFilter;
        this.finalSortItem = finalSortItem;
        this.searchType = searchType;
        this.eventSource = eventSource;
        this.offset = offset;
        this.searchFilter = searchFilter;
    }

    /**
     * Sets the messenger to the input.
     * @param callback the input messenger.
     */
    public void setCallback(Messenger callback) {
        this.callback = callback;
    }

    /**
     * Merges with earlier pages before notifying, so the message always carries the full
     * accumulated list.
     */
    @Override
    public void onCategorySearchSuccess(EnrichedProductResults results) {
        combineWithPreviousResultIfAny(results);
        onSearchSuccess();
    }

    @Override
    public void onCategorySearchFailure(String errorMsg) {
        onSearchFailure(errorMsg);
    }

    /**
     * The error message is carried in a Bundle under EXTRA_ERROR_MESSAGE; the receiver tells
     * failure from success by which key is present.
     */
    private void onSearchFailure(String errorMsg) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ERROR_MESSAGE, errorMsg);
        msg.setData(bundle);

        try {
            // callback must have been set through setCallback before any search completes, or this
            // throws a NullPointerException.
            callback.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    private void onSearchSuccess() {
        try {
            Bundle bundle = new Bundle();
            // The accumulated results are sent, not just the latest page, so the receiver can
            // replace its whole list.
            bundle.putParcelable("EXTRA_SEARCH_RESULTS", previousResults);

            Message msg = Message.obtain();
            msg.setData(bundle);
            callback.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An offset of 0 starts a new result set; any positive offset appends this page to the stored
     * results. For example, offsets 0, 50 and 100 yield 150 combined items.
     */
    private void combineWithPreviousResultIfAny(EnrichedProductResults results) {
        if (offset > 0) {
            previousResults = results.combine(previousResults);
        } else {
            previousResults = results;
        }
    }

    /**
     * Reports results from the normal product search into the same combine and notify path that
     * category searches use.
     */
    private class ItemsSearchHandler extends ApplicationServiceHandler {

        @Override
        public void onSuccess(Bundle bundle) {
            // Assumes the results are stored under EXTRA_SEARCH_RESULTS; a missing entry yields
            // null, which fails at combine.
            combineWithPreviousResultIfAny((EnrichedProductResults)
                    bundle.getParcelable("EXTRA_SEARCH_RESULTS"));
            onSearchSuccess();
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            onSearchFailure(errorMsg);
        }
    }
}
