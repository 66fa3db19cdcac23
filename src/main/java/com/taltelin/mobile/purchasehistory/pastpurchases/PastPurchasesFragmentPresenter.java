/*
 * Loads receipt summaries in pages of 20 and feeds them to the view. setupView fetches page 1
 * behind the full-screen spinner. loadMoreData fetches the next page behind a loading row, unless
 * a page is in flight or the last page was reached. Failures show a message on the first load and
 * a toast on later pages.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import com.taltelin.mobile.purchasehistory.model.ReceiptsList;
import com.taltelin.mobile.purchasehistory.model.ReceiptsSummary;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Past purchases implementation
 */

public class PastPurchasesFragmentPresenter extends PastPurchasesFragmentContract.Presenter {

    private static final int pageSize = 20;
    /**
     * Incremented only after a successful response, so a failed request leaves the same page
     * number for the next attempt.
     */
    protected int nextPageNo = 1;
    private PurchaseHistoryApi api;
    /**
     * Set while a later page is in flight. It blocks duplicate requests and tells the handlers
     * which spinner and error to use, so it is cleared only after they have run.
     */
    private boolean isLoadingMoreData = false;
    private boolean isLastPage = false;

    @Inject
    public PastPurchasesFragmentPresenter(PurchaseHistoryApi api) {
        this.api = api;
    }


    @Override
    public void setupView() {
        requireView().toggleProgressBar(true);
        getData();
    }

    @Override
    public void loadMoreData() {
        // Two scroll-end events during one request lead to a single fetch.
        if ( !isLastPage && !isLoadingMoreData ) {
            isLoadingMoreData = true;
            requireView().showLoadingMoreProgressBar();
            getData();
        }
    }

    private void getData() {
        api
                .getReceiptSummaries(nextPageNo, pageSize)
                .enqueue(new Callback<ReceiptsList>() {
                    @Override
                    public void onResponse(Call<ReceiptsList> call, Response<ReceiptsList> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            onSuccess(response.body());
                        } else {
                            PastPurchasesFragmentPresenter.this.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiptsList> call, Throwable t) {
                        PastPurchasesFragmentPresenter.this.onFailure();
                    }
                });
    }

    private void onSuccess(ReceiptsList receiptsList) {
        // A response that arrives with no view attached is dropped without advancing the page
        // state.
        if (getView() != null ) {
            List<ReceiptsSummary> responseList = receiptsList.getReceiptsSummaries();
            if(responseList.size() > 0) {
                getView().addData(responseList);
                getView().toggleLoadingText(false);
            } else if ( !isLoadingMoreData ) {
                getView().showNoOrdersMessage();
            }
            hideLoading();
            nextPageNo ++;
            isLoadingMoreData = false;
            isLastPage = receiptsList.isLastPage();
        }
    }

    private void onFailure() {
        if (getView() != null ) {
            hideLoading();
            showErrorMessage();
            isLoadingMoreData = false;
        }
    }

    private void showErrorMessage() {
        if(isLoadingMoreData) {
            // A failed later page marks the list as finished, so further scrolling requests no
            // more pages.
            isLastPage = true;
            requireView().showErrorToast();
        } else {
            requireView().showServiceFailureMessage();
        }
    }

    private void hideLoading() {
        if(isLoadingMoreData) {
            requireView().hideLoadingMoreProgressBar();
        } else {
            requireView().toggleProgressBar(false);
        }
    }


}
