/*
 * Presenter for a purchase list screen that checks sign-in before doing anything. When the user is
 * authenticated, setupView clears the no-purchase text, shows the spinner, hides the pending
 * header, refreshes the adapter and enqueues the pending-orders call; otherwise it sends the view
 * to login. Analytics follow the same split: a view event for signed-in users and sign-in
 * navigation events for everyone else. Response handling calls getViewOrThrow, so a view must be
 * attached whenever a callback arrives.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryViewEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseHistoryPresenter extends PurchaseHistoryContract.Presenter {

    private PurchaseHistoryUsageAnalyticsEventFactory eventFactory;
    private PurchaseHistoryApi api;
    private TaltelinContext taltelinContext;

    /**
     * Creates the presenter.
     * @param taltelinContext A TaltelinContext to populate the model.
     * @param eventFactory An eventFactory used for analytics.
     * @param api An API to get purchase history.
     */
    public PurchaseHistoryPresenter(@NonNull final TaltelinContext taltelinContext,
                                    @NonNull final PurchaseHistoryUsageAnalyticsEventFactory eventFactory,
                                    @NonNull final PurchaseHistoryApi api) {
        this.taltelinContext = taltelinContext;
        this.eventFactory = eventFactory;
        this.api = api;
    }

    /**
     * Read fresh on each call, so setupView and postAnalyticsEvent each see the sign-in state at
     * the moment they run.
     */
    protected boolean isLoggedIn() {
        return taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
    }

    @Override
    public void setupView() {
        if (isLoggedIn()) {
            getViewOrThrow().hideNoPurchaseText();
            getViewOrThrow().toggleProgressBar(true);
            getViewOrThrow().togglePendingHeader(false);
            getViewOrThrow().refreshAdapter();
            getPurchaseHistory();
        } else {
            getViewOrThrow().navigateToLoginActivity();
        }
    }

    @Override
    public void postAnalyticsEvent(final String componentName, final String usageContext, final String pageName) {
        if (isLoggedIn()) {
            getPurchaseHistoryViewEvent(componentName, usageContext, pageName).post();
        } else {
            doAnalyticsForUnAuthenticatedUser();
        }
    }


    private void getPurchaseHistory() {
        // Always the pending-orders endpoint, with no status or fulfillment filter.
        api.getPendingOrders().enqueue(new Callback<PurchaseHistory>() {
            @Override
            public void onResponse(final Call<PurchaseHistory> call, final Response<PurchaseHistory> response) {
                // An empty 2xx body is treated as a failure, so onSuccess never sees null.
                if (response.isSuccessful() && response.body() != null) {
                    onSuccess(response.body());
                } else {
                    // The outer-class qualifier is needed because the callback's onFailure
                    // overload shadows this method's name.
                    PurchaseHistoryPresenter.this.onFailure();
                }
            }

            @Override
            public void onFailure(final Call<PurchaseHistory> call, final Throwable t) {
                PurchaseHistoryPresenter.this.onFailure();
            }
        });
    }

    private void onSuccess(final PurchaseHistory purchaseHistory) {
        // The spinner is hidden before either branch, so it goes away whether or not there are
        // orders.
        getViewOrThrow().toggleProgressBar(false);
        if (!purchaseHistory.getOrderSummaries().isEmpty()) {
            getViewOrThrow().displayPurchaseHistory(purchaseHistory);
        } else {
            getViewOrThrow().displayNoPurchaseText();
        }
    }

    private void onFailure() {
        getViewOrThrow().displayServiceFailureMessage();
        getViewOrThrow().toggleProgressBar(false);
    }

    protected void doAnalyticsForUnAuthenticatedUser() {
        // With the server analytics flag on, only a server-side sign-in event is sent; with it
        // off, a page view event is posted and the same sign-in event goes out through send
        // instead.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS)) {
            eventFactory.buildPurchaseHistorySignInEvent("start-navigate").sendServerAnalytics(taltelinContext);
        } else {
            // The page view context marks this as the purchases component seen from the sign-in
            // usage context, under the start-navigate event name.
            PageViewEvent pageViewEvent = new PageViewEvent(new AnalyticsEventInfo(
                    "my purchases", 0),
                    "signin");
            pageViewEvent.setEvent("start-navigate");
            pageViewEvent.putPageViewContextData("componentName",
                                                 "purchases");
            pageViewEvent.putPageViewContextData("usageContext",
                                                 "signin");
            pageViewEvent.post();

            eventFactory.buildPurchaseHistorySignInEvent("start-navigate").send(taltelinContext);
        }
    }

    /**
     * Package-visible for tests; each call builds a new event from the three names.
     */
    @VisibleForTesting
    PurchaseHistoryViewEvent getPurchaseHistoryViewEvent(final String componentName, final String usageContext,
                                                         final String pageName) {
        return new PurchaseHistoryViewEvent(componentName, usageContext, pageName);
    }
}
