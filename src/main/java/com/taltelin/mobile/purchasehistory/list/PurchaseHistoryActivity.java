/*
 * Lists in-progress orders in a vertical RecyclerView and acts as the View side of
 * PurchaseHistoryContract. onCreate binds views, builds the adapter, injects and attaches the
 * presenter, and posts an analytics event saying how the user arrived. Every onResume then calls
 * presenter.setupView. The presenter drives the screen through the View callbacks: progress bar,
 * empty or failure text, header, and displayPurchaseHistory, which appends orders to the adapter.
 * As the adapter's host it creates PendingOrdersViewHolder rows and opens order details on a tap.
 * A login screen started with request code 1 either closes this screen or retries setup.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView;
import com.taltelin.mobile.purchasehistory.dependency.injection.PurchaseHistoryComponentProvider;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryAdapter;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * GUI class that uses purchase history backend to generate past purchases.
 */
public class PurchaseHistoryActivity extends AbstractMenuFragmentActivity
		implements PurchaseHistoryContract.View, PurchaseHistoryAdapter.Host<OrderSummary> {

	/**
	 * Set by injection in initPresenter and null until then, so nothing may use it before onCreate
	 * reaches that step.
	 */
	@Inject PurchaseHistoryContract.Presenter presenter;
	/**
	 * The single adapter for the list, created in prepareRecyclerView and also handed to each row
	 * holder for click forwarding.
	 */
	private PurchaseHistoryAdapter<OrderSummary> pendingOrdersAdapter;
	/**
	 * Intent extra key; its presence switches the analytics values in initPresenter from the
	 * menu-bar defaults.
	 */
	private static final String NAVIGATING_FROM = "navigatingFrom";

	@BindView(R.id.purchase_history_text) TextView noPurchaseText;

	@BindView(R.id.purchase_history_spinner) ProgressBar progressBar;

	@BindView(R.id.purchase_history_orders_list) RecyclerView recyclerView;

	@BindView(R.id.purchase_history_pending_header) TextView pendingHeader;

	@BindView(R.id.toolbar) Toolbar toolbar;

	/**
	 * Returns an {@link Intent} used to start the purchase history view.
	 *
	 * @param context a {@link Context} from which to derive the context to start the activity from.
	 * @param naviatedFrom a string for from where user is taken to purchase history page
	 */
	public static Intent buildIntentForPurchaseHistory(Context context, String naviatedFrom) {
		Intent intent = new Intent(context, PurchaseHistoryActivity.class);
		intent.putExtra(NAVIGATING_FROM, naviatedFrom);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before prepareRecyclerView and setUpActionBar use recyclerView and
		// toolbar.
		ButterKnife.bind(this);
		prepareRecyclerView();
		initPresenter();
		setUpActionBar();
	}

	private void initPresenter() {
		// Fills the @Inject presenter field, which must happen before attachView is called on it.
		PurchaseHistoryComponentProvider.getComponent().inject(this);
		presenter.attachView(this);

		// Without the extra: navigatedFrom "menubar", origin "" and feature "my purchases". With
		// the extra set to "x": navigatedFrom "x", origin "home" and feature "order reminder
		// widget".
		String navigatingFrom = "menubar";
		String origin = getIntent().hasExtra(NAVIGATING_FROM) ? "home" : "";
		String feature = getIntent().hasExtra(NAVIGATING_FROM) ? "order reminder widget" : "my purchases";

		if (getIntent().hasExtra(NAVIGATING_FROM)) {
			navigatingFrom = getIntent().getStringExtra(NAVIGATING_FROM);
		}

		presenter.postAnalyticsEvent(navigatingFrom, origin, feature);
	}

	/**
	 * Setup the recyclerView and bind it to the appropriate adapter.
	 */
	private void prepareRecyclerView() {
		// Vertical and not reversed, so orders appear top to bottom in adapter order.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
				false);
		recyclerView.setLayoutManager(linearLayoutManager);
		pendingOrdersAdapter = new PurchaseHistoryAdapter<>(this);
		recyclerView.setAdapter(pendingOrdersAdapter);
		// With nested scrolling disabled, the list does not dispatch nested-scroll events to a
		// scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// Only delegates to the superclass.
		super.setContentView(layoutResID);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate and each return from a
		// detail screen, so setup is repeated each time.
		presenter.setupView();
	}


	@Override
	public void refreshAdapter() {
		// displayPurchaseHistory appends through addItems rather than replacing the items, so
		// repeated loads depend on this reset between them.
		pendingOrdersAdapter.resetItems();
	}

	/**
	 * Sets the toolbar as the action bar with up navigation enabled.
	 */
	private void setUpActionBar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// Throws if there is still no action bar after setSupportActionBar, instead of failing
		// later on a null.
		if (actionBar == null) {
			throw new IllegalStateException(PurchaseHistoryActivity.class.getName() + " requires an ActionBar");
		}
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * @return {@link ApplicationNavigationItem} the navigation item that will be
	 * selected when this screen is displayed
	 */
	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		// Id 29 selects this screen's menu item; navigateToLoginActivity passes the same id to the
		// login screen.
		return ApplicationNavigationFactory
				.getApplicationNavigationItemById(29);
	}

	@Override
	@LayoutRes
	protected int getLayoutId() {
		return R.layout.purchase_history;
	}

	@Override
	public void navigateToLoginActivity() {
		// Request code 1 routes the login result back to onActivityResult; the prompt and title
		// strings, menu item, this class and the analytics labels are passed along.
		startActivityForResult(UnauthenticatedFragmentActivity
				.buildUnauthenticatedFragmentActivity(this,
						R.string.purchase_history_please_login_text, R.string.purchase_history_title,
						ApplicationNavigationFactory.getApplicationNavigationItemById(29), getClass(),
						"purchases", "app:mypurchases:past"), 1);
	}

	@Override
	public void hideNoPurchaseText() {
		noPurchaseText.setVisibility(View.GONE);
	}


	@Override
	public void displayNoPurchaseText() {
		noPurchaseText.setVisibility(View.VISIBLE);
		// The shared no-order string is filled with the lower-case in-progress status text.
		noPurchaseText.setText(String.format(getString(R.string.purchase_history_no_order_text),
				OrderStatus.IN_PROGRESS.getStatusTextInLowerCase()));
	}

	@Override
	public void displayServiceFailureMessage() {
		noPurchaseText.setVisibility(View.VISIBLE);
		noPurchaseText.setText(getString(R.string.http_response_error));

		// Besides showing the error text, reports it to analytics as an order-history error on the
		// past-purchases page.
		ErrorMessenger.from(getTaltelinContext())
				.postAnalyticForErrorArea(getString(R.string.http_response_error), "past purchases",
						"app:mypurchases:past", ErrorEventConstants.ORDER_HISTORY, "");
	}

	@Override
	public void toggleProgressBar(final boolean visibility) {
		// GONE rather than INVISIBLE, so the hidden bar takes no layout space.
		progressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@Override
	public void togglePendingHeader(final boolean visibility) {
		pendingHeader.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@Override
	public void displayPurchaseHistory(final PurchaseHistory purchaseHistory) {
		List<OrderSummary> orderSummary = purchaseHistory.getOrderSummaries();
		// Orders are added after any items already in the adapter.
		pendingOrdersAdapter.addItems(orderSummary);
		// The header is shown whenever a history is displayed, even when its summary list is
		// empty.
		togglePendingHeader(true);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only the login request started with code 1 is handled; other results are ignored.
		if (requestCode == 1) {
			// The two checks are separate ifs: back from login closes this screen, a cancelled
			// result reruns setup, and any other result code does nothing.
			if (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED) {
				finish();
			}
			if (resultCode == RESULT_CANCELED) {
				presenter.setupView();
			}
		}
	}

	@Override
	public void onClick(final OrderSummary orderSummary, final int position) {
		// Same detail intent as the pending fragment: order number, "pending purchases" as the
		// source, and the list position.
		startActivity(PurchaseDetailsActivity.buildIntentForSubOrderWithIdAndIndex(this, getOrderNo(orderSummary),
				"pending purchases", position));
	}

	private String getOrderNo(final OrderSummary orderSummary) {
		return orderSummary.getOrderNo();
	}

	@Override
	public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent) {
		PurchaseHistorySummaryView purchaseHistorySummaryView = (PurchaseHistorySummaryView) getLayoutInflater()
				.inflate(R.layout.pending_order_list, parent, false);
		// Rows get this activity's adapter, so row taps go to that adapter's onItemClick.
		return new PendingOrdersViewHolder(purchaseHistorySummaryView, pendingOrdersAdapter);
	}

}
