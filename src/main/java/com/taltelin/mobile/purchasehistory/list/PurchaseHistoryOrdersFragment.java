/*
 * Base fragment for one purchase-history tab: it shows a message line, a spinner and a vertical
 * list of order summaries, and lets its presenter drive them through the contract's View methods.
 * In onViewCreated it injects itself, attaches to the injected presenter and then builds the
 * RecyclerView and its adapter, so the adapter exists only after that call. The presenter's
 * callbacks toggle the spinner, hide or set the message, and hand order summaries to the adapter.
 * Failures also post an error analytic with this fragment's feature and page names.
 * showLoadingMessage and showNoOrdersMessage are not defined in this class.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryAdapter;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The base class for purchase history orders fragments.
 */
public abstract class PurchaseHistoryOrdersFragment extends ButterKnifeFragment
    implements PurchaseHistoryOrdersFragmentContract.View, PurchaseHistoryAdapter.Host<OrderSummary> {

    /**
     * Filled by the component in initPresenter, not at construction, so it is null until
     * onViewCreated runs.
     */
    @Inject
    PurchaseHistoryOrdersFragmentContract.Presenter presenter;

    @BindView(R.id.purchase_history_text)
    TextView purchaseHistoryMessage;

    @BindView(R.id.purchase_history_spinner)
    ProgressBar progressBar;

    @BindView(R.id.purchase_history_orders_list)
    RecyclerView recyclerView;

    /**
     * Created in prepareRecyclerView; refreshAdapter and displayPurchaseHistory both use it, so
     * the presenter must not call them before the view is created.
     */
    protected PurchaseHistoryAdapter<OrderSummary> purchaseHistoryAdapter;

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.pending_orders_tab;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "past purchases";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:mypurchases:past";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Injection must come first: attachView is called on the injected presenter field, which
        // is null before inject runs.
        initPresenter();
        prepareRecyclerView();
    }

    @Override
    public void refreshAdapter() {
        purchaseHistoryAdapter.resetItems();
    }

    @Override
    public void hideMessage() {
        purchaseHistoryMessage.setVisibility(View.GONE);
    }

    @Override
    public void toggleProgressBar(final boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showServiceFailureMessage() {
        // The same string resource is shown to the user and sent as the error text of the
        // analytic.
        purchaseHistoryMessage.setText(R.string.http_response_error);
        purchaseHistoryMessage.setVisibility(View.VISIBLE);
        // requireNonNull guards the analytics names, which subclasses may override; a null name
        // throws here instead of being posted.
        ErrorMessenger.from(getTaltelinContext())
                .postAnalyticForErrorArea(getString(R.string.http_response_error),
                        Objects.requireNonNull(getAnalyticsFeatureName()),
                        Objects.requireNonNull(getAnalyticsPageName()),
                        ErrorEventConstants.ORDER_HISTORY,
                        "");
    }

    @Override
    public void displayPurchaseHistory(final PurchaseHistory purchaseHistory) {
        List<OrderSummary> orderSummaries = purchaseHistory.getOrderSummaries();
        // The presenter already routes empty lists to showNoOrdersMessage; this guard keeps an
        // empty list from reaching addItems when the method is called another way.
        if (orderSummaries.size() > 0) {
            purchaseHistoryAdapter.addItems(orderSummaries);
        }
    }

    /**
     * Sets up the dependency injection and attaches the view.
     */
    private void initPresenter() {
        PurchaseHistoryComponentProvider.getComponent()
                .inject(this);
        presenter.attachView(this);
    }

    /**
     * Set up the recycler view that will hold the order card views.
     */
    private void prepareRecyclerView() {
        // Vertical and not reversed, so the first order summary sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        purchaseHistoryAdapter = new PurchaseHistoryAdapter<>(this);
        recyclerView.setAdapter(purchaseHistoryAdapter);
    }
}
