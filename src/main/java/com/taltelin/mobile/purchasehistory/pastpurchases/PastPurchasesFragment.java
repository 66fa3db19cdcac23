/*
 * Lists receipt summaries page by page and opens a receipt's detail screen when a row is tapped.
 * On view creation it injects and attaches the presenter and asks it to start the first load. It
 * then builds the RecyclerView with a PurchaseHistoryAdapter that uses this fragment as host for
 * creating rows and handling clicks. The presenter calls back through the View methods to toggle
 * the spinner and message text, append pages and show or hide the loading row. Reaching the end of
 * the list asks the presenter for the next page, and the presenter is detached when the view is
 * destroyed.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.recyclerview.LinearLayoutScrollToEndListener;
import com.taltelin.mobile.purchasehistory.customviews.PastPurchaseSummaryView;
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest;
import com.taltelin.mobile.purchasehistory.model.ReceiptsSummary;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Past purchases fragment
 */

public class PastPurchasesFragment extends ButterKnifeFragment implements
        LinearLayoutScrollToEndListener.ScrollEndListener,
        PastPurchasesFragmentContract.View,
        PurchaseHistoryAdapter.Host<ReceiptsSummary> {

    @BindView(R.id.past_purchases_list)
    RecyclerView recyclerView;

    @BindView(R.id.past_purchases_spinner)
    ProgressBar progressBar;

    @BindView(R.id.past_purchases_loading_text)
    TextView messageText;

    @BindString(R.string.purchase_history_no_past_purchase_text)
    String noPastPurchasesString;

    @BindString(R.string.past_purchases_loading_text)
    String loadingString;

    @BindString(R.string.http_response_error)
    String serviceFailureString;

    /**
     * Injected in initPresenter, so it is null before onViewCreated runs.
     */
    @Inject
    PastPurchasesFragmentContract.Presenter presenter;

    /**
     * Created in prepareRecyclerView; the presenter's addData and loading-row calls reach the list
     * through this field.
     */
    private PurchaseHistoryAdapter<ReceiptsSummary> purchaseHistoryAdapter;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection and attachView must come before setupView, because setupView reaches the view
        // through requireView.
        initPresenter();
        presenter.setupView();
        prepareRecyclerView();

    }

    private void initPresenter() {
        PurchaseHistoryComponentProvider.getComponent().inject(this);
        presenter.attachView(this);
    }

    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        purchaseHistoryAdapter = new PurchaseHistoryAdapter<>(this);
        recyclerView.setAdapter(purchaseHistoryAdapter);
        // The listener calls onScrollEnd, and the presenter ignores that call while a page is in
        // flight or after the last page.
        recyclerView.addOnScrollListener(new LinearLayoutScrollToEndListener(layoutManager, this));
    }

    @Override
    public void onScrollEnd() {
        presenter.loadMoreData();
    }

    @Override
    public void onClick(ReceiptsSummary receiptsSummary, int position) {
        // Copies the fields that identify the receipt into a request, then opens the detail screen
        // as a completed order together with the tapped list position.
        ReceiptRequest receiptRequest = new ReceiptRequest(
                receiptsSummary.getTransactionDate(),
                receiptsSummary.getTransactionId(),
                receiptsSummary.getDivisionNumber(),
                receiptsSummary.getStoreNumber(),
                receiptsSummary.getTerminalNumber());

        startActivity(RepurchaseDetailActivity.buildIntentForPastOrderDetail(getActivity(), receiptRequest, OrderStatus.COMPLETE, position));
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent) {
        // The root of the past_purchase_list layout must be a PastPurchaseSummaryView, or the cast
        // fails.
        PastPurchaseSummaryView receiptsView = (PastPurchaseSummaryView) getLayoutInflater()
                .inflate(R.layout.past_purchase_list, parent, false);
        return new PastPurchasesViewHolder(receiptsView, purchaseHistoryAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.past_purchases_tab;
    }

    @Override
    public void toggleProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggleLoadingText(boolean showLoading) {
        // The loading string is set even when hiding, so any earlier message text is replaced.
        messageText.setText(loadingString);
        messageText.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoOrdersMessage() {
        messageText.setText(noPastPurchasesString);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServiceFailureMessage() {
        messageText.setText(serviceFailureString);
        messageText.setVisibility(View.VISIBLE);
        // The failure is also reported to analytics with the shown text and this fragment's
        // feature and page names, under the order history area.
        ErrorMessenger.from(getTaltelinContext()).postAnalyticForErrorArea(
                messageText.getText().toString(), Objects.requireNonNull(getAnalyticsFeatureName()),
                Objects.requireNonNull(getAnalyticsPageName()), ErrorEventConstants.ORDER_HISTORY, "");
    }

    @Override
    public void showErrorToast() {
        // The presenter calls this when a later page fails, so the list stays in place and a toast
        // reports the error.
        ErrorMessenger.from(getTaltelinContext()).showToast(requireContext(), serviceFailureString,
                Objects.requireNonNull(getAnalyticsFeatureName()), Objects.requireNonNull(getAnalyticsPageName()),
                ErrorEventConstants.ORDER_HISTORY);
    }

    @Override
    public void addData(List<ReceiptsSummary> receiptsList) {
        purchaseHistoryAdapter.addItems(receiptsList);
    }

    @Override
    public void showLoadingMoreProgressBar() {
        // Posting defers adding the loading row until after the current scroll callback, because
        // loadMoreData is started from the scroll listener.
        recyclerView.post(purchaseHistoryAdapter::showLoading);
    }

    @Override
    public void hideLoadingMoreProgressBar() {
        purchaseHistoryAdapter.hideLoading();
    }

    @Override
    public void onDestroyView() {
        // The view is detached before the views are torn down; the presenter's response handlers
        // check getView before touching it.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public String getAnalyticsFeatureName() {
        // The feature and page names feed the error analytics and toast calls, which require both
        // to be non-null.
        return "past purchases";
    }

    @Override
    public String getAnalyticsPageName() {
        return "app:mypurchases:past";
    }
}
