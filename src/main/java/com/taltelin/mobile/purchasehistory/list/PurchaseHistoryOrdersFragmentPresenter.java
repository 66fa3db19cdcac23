/*
 * Loads one tab's order summaries over Retrofit and pushes the outcome to the attached view.
 * setupView resets the list, shows the loading message and spinner, then enqueues a call that
 * getRetrofitCall picks from a bootstrap feature flag and the order status set earlier. The
 * callback routes a successful response with a body to onSuccess and everything else, HTTP errors
 * and network failures alike, to onFailure. Both handlers hide the spinner and do nothing when no
 * view is returned.
 */
package com.taltelin.mobile.purchasehistory.list;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.checkout.domain.DeliveryProvider;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the logic for displaying order cards in {@link PurchaseHistoryOrdersFragment}.
 */
public class PurchaseHistoryOrdersFragmentPresenter extends PurchaseHistoryOrdersFragmentContract.Presenter {

    /**
     * Set through setOrderStatus; it must be non-null before setupView unless the pending-orders
     * branch is taken, because getStatusText is called on it.
     */
    private OrderStatus orderStatus;
    private PurchaseHistoryApi api;
    private TaltelinContext taltelinContext;

    @Inject
    public PurchaseHistoryOrdersFragmentPresenter(final PurchaseHistoryApi api, final TaltelinContext taltelinContext) {
        this.api = api;
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void setupView() {
        getViewOrThrow().refreshAdapter();
        getViewOrThrow().showLoadingMessage();
        getViewOrThrow().toggleProgressBar(true);
        getPurchaseHistory();
    }

    @Override
    public void setOrderStatus(final OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    private void getPurchaseHistory() {
        getRetrofitCall().enqueue(new Callback<PurchaseHistory>() {
            @Override
            public void onResponse(final Call<PurchaseHistory> call, final Response<PurchaseHistory> response) {
                // A 2xx response with an empty body counts as a failure, so onSuccess always
                // receives a non-null history.
                if (response.isSuccessful() && response.body() != null) {
                    onSuccess(response.body());
                } else {
                    // Qualified with the outer class because the callback's own onFailure overload
                    // would otherwise shadow this method.
                    PurchaseHistoryOrdersFragmentPresenter.this.onFailure();
                }
            }

            @Override
            public void onFailure(final Call<PurchaseHistory> call, final Throwable t) {
                PurchaseHistoryOrdersFragmentPresenter.this.onFailure();
            }
        });
    }

    private Call<PurchaseHistory> getRetrofitCall() {
        // Example: with the flag off and status IN_PROGRESS the call is getPendingOrders; with the
        // flag on and IN_PROGRESS, or with any other status, it goes on to getOrderSummaries with
        // that status's text.
        if (!ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.PENDING_SUMMARY_FROM_MASTER_ORDER)
            && orderStatus == OrderStatus.IN_PROGRESS) {
            return api.getPendingOrders();
        }

        // Only elvetro, home delivery and Instacart orders are requested; other fulfillment types
        // are left out of the list.
        List<String> fulfillmentTypes = Arrays.asList(FulfillmentType.ELVETRO.toString(),
                FulfillmentType.HOME_DELIVERY.toString(), DeliveryProvider.InstacartDelivery.toString());

        return api.getOrderSummaries(orderStatus.getStatusText(), fulfillmentTypes);
    }

    private void onSuccess(final PurchaseHistory purchaseHistory) {
        // Uses getView rather than getViewOrThrow because the response can arrive after the view
        // is gone; the result is then dropped.
        if (getView() != null) {
            getView().toggleProgressBar(false);
            if (purchaseHistory.getOrderSummaries().isEmpty()) {
                getView().showNoOrdersMessage();
            } else {
                getView().hideMessage();
                getView().displayPurchaseHistory(purchaseHistory);
            }
        }
    }

    private void onFailure() {
        if (getView() != null) {
            getView().showServiceFailureMessage();
            getView().toggleProgressBar(false);
        }
    }

}
