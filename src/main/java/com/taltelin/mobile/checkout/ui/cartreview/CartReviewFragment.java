/*
 * Shows the fulfillable cart items during checkout and acts as the view for a presenter that is
 * injected in onCreate and attached once the layout exists. The lifecycle drives the flow:
 * onResume registers a content observer on the fulfillable basket URI and asks the presenter to
 * reload, each observed change is passed back to the presenter, and onPause unregisters the
 * observer and hands the adapter's current item list to the presenter to save. The presenter calls
 * back to show the items or an empty state, send totals to the hosting activity, open product
 * detail or the order summary, and show progress, error and address validation dialogs. The
 * address dialog can start the address list for a result, and that result sends the presenter back
 * to the order method step.
 */
package com.taltelin.mobile.checkout.ui.cartreview;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity;
import com.taltelin.mobile.analytics.events.checkout.OrderSummaryAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.checkout.addressvalidation.AddressValidationActionEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.sql.CartItemSQLSchema;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.ui.ordersummary.OrderSummaryActivity;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewAdapter;
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewAdapterHost;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/** Shows the cart items for review during checkout. */
public final class CartReviewFragment extends ButterKnifeFragment implements CartReviewContract.View, BasketReviewAdapterHost {
    /** On add new address request */
    private static final int REQUEST_CODE_ADD_NEW_ADDRESS = 1;
    /**
     * Host activity, cast in onAttach; it receives the item count and subtotal for its bottom bar.
     */
    private CheckoutFragmentHost mContract;
    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; its item list
     * is what gets saved on pause and in updateCartItems.
     */
    private BasketReviewAdapter mAdapter;
    /**
     * Address validation dialog, built on its first use and reused on later calls.
     */
    private AlertDialog dialog;
    @BindView(R.id.emptyView) View mEmptyView;
    @BindView(R.id.cart_review_recycler_view) RecyclerView mRecyclerView;
    @Inject CartReviewContract.Presenter mPresenter;
    /**
     * Registered only between onResume and onPause, so the presenter hears about cart table
     * changes only while this screen is in front.
     */
    ContentObserver cartObserver;
    private AccessibilityManager accessibilityManager;
    /**
     * Created lazily by showProgressDialog; dismissed and cleared in onDestroyView.
     */
    private ProgressDialog progressDialog;

    public CartReviewFragment() {
        // A Handler built with no looper argument uses the constructing thread's looper, so
        // onChange runs on that thread.
        cartObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // mPresenter is set in onCreate and the observer is registered only later in
                // onResume, so the field is filled by the time this runs.
                mPresenter.onCartItemsChanged();
            }
        };
    }

    /**
     * Method used to build a new instance of the cart review fragment.
     *
     * @return The newly built cart review fragment.
     */
    public static CartReviewFragment buildFragment() {
        final Bundle args = new Bundle();

        final CartReviewFragment fragment = new CartReviewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        try {
            // The host must implement CheckoutFragmentHost; otherwise attaching fails at once with
            // an IllegalStateException that names both types and wraps the cast failure.
            mContract = (CheckoutFragmentHost) context;
        } catch (final ClassCastException cce) {
            throw new IllegalStateException(CartReviewFragment.class.getName() + " requires a " +
                    CheckoutFragmentHost.class.getName(), cce);
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Fills mPresenter; every later lifecycle step that calls the presenter depends on this
        // running first.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this);

        mAdapter = new BasketReviewAdapter(
                getTaltelinContext(),
                this
        );
        // Kept for the accessibility checks; a null result is handled in
        // isAccessibilityModeEnabled.
        accessibilityManager =
                (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.cart_review_fragment;
    }

    @Override
    public final void onViewCreated(@NonNull final android.view.View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The recycler view gets its layout manager and adapter before the presenter receives the
        // view, so any display call made on attach finds the adapter in place.
        setupRecyclerView();

        mPresenter.attachView(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The observer is registered before the presenter reloads, so cart changes from this point
        // on reach the presenter.
        registerContentObserver();
        setRecyclerViewAnimators();
        mPresenter.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        unRegisterContentObserver();
        // The observer is removed first, so any cart table change made while saving is not
        // reported back to the presenter.
        mPresenter.saveCartChanges(mAdapter.getCartItemList());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The progress dialog is dismissed and dropped so the next view builds a fresh one for the
        // current context.
        mPresenter.detachView();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @param item item to check for selection.
     * @return false if we did not handle the click event.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // True means this fragment consumed the order summary item; any other item is left to the
        // superclass.
        boolean retVal = true;
        if (item.getItemId() == R.id.menu_order_summary) {
            mPresenter.onShowOrderSummary();
        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    private void registerContentObserver() {
        // Passing true also reports changes to URIs below the fulfillable basket URI.
        getContext().getContentResolver().registerContentObserver(
                CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), true, cartObserver);
    }

    private void unRegisterContentObserver() {
        getContext().getContentResolver().unregisterContentObserver(cartObserver);
    }

    private void setRecyclerViewAnimators() {
        // Item animations are turned off while accessibility is on; nothing here turns them back
        // on, so they stay off for this recycler view.
        if (isAccessibilityModeEnabled()) {
            mRecyclerView.setItemAnimator(null);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.checkout_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void showOrderSummary(boolean isDelivery, FeeAdjustment feeAdjustment, ShoppingContext currentShoppingContext) {
        // Opens the order summary with REVIEW as the calling component and false as the last flag,
        // then swaps the default transition for a fade.
        final Intent intent =
                OrderSummaryActivity.buildIntentForCartReviewOrderSummary(getContext(),
                        isDelivery,
                        feeAdjustment,
                        OrderSummaryAnalyticsWrapper.CallingComponent.REVIEW,
                        currentShoppingContext,
                        false);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void updateActionBar() {
        updateSupportActionBar(getString(R.string.checkout_title));
    }

    @Override
    public final String getAnalyticsFeatureName() {
        return "checkout";
    }

    @Override
    public final String getAnalyticsPageName() {
        return "app:checkout:clicklist:cartII";
    }

    @Override
    public final void navigateToProductDetail(final String prodId, final ProductAnalytic context) {
        ProductDetailFragmentActivity.launchFromCartFlow(getActivity(), prodId, context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void displayCartItems(@NonNull final List<CartItem> cartItems) {
        // The list is made visible and the empty view hidden before the adapter takes the new
        // items.
        mEmptyView.setVisibility(android.view.View.GONE);
        mRecyclerView.setVisibility(android.view.View.VISIBLE);

        mAdapter.updateBasketItems(cartItems);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void showEmptyView() {
        mEmptyView.setVisibility(android.view.View.VISIBLE);
        // The adapter is emptied too, so a later save on pause passes an empty list instead of the
        // last shown items.
        mAdapter.updateBasketItems(Collections.<CartItem> emptyList());
        mRecyclerView.setVisibility(android.view.View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void updateRunningTotal(final int totalItemsCount,
            final String totalCostWithoutDollarSign) {
        // Totals go to the host activity's bottom bar, not to this fragment's layout.
        mContract.setBottomBarTotals(totalItemsCount, totalCostWithoutDollarSign);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void showProductDetails(final CartItem cartItem, final int i) {
        // The adapter position counts header rows; it is converted to a position among the cart
        // items before reaching the presenter.
        mPresenter.onViewProductDetails(cartItem, mAdapter.getItemPositionExcludingHeaders(i));
    }

    @Override
    public final void showAllowSubsInstructions() {
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it),
                getString(R.string.allow_subs_instructions)).build();
        alertDialogFragment.show(getFragmentManager(), "AlertDialogNoListener");
    }

    @Override
    public final void allowAllSubsClicked(boolean enabled) {
        // The toggle is reported with "review order" as the page name, then its label is announced
        // to accessibility users.
        mPresenter.fireAllSubsAnalytics(enabled, "review order");
        readAccessibilityEvent(getString(R.string.allow_substitutes));
    }

    private boolean isAccessibilityModeEnabled() {
        // False when the service lookup returned null or accessibility is off.
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    protected final void readAccessibilityEvent(final String string) {
        // Announces only when accessibility is on and the text is neither null nor empty.
        if (isAccessibilityModeEnabled() && !StringUtils.isEmpty(string)) {
            AccessibilityEvent accessibilityEvent =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            accessibilityEvent.getText().add(string);
            accessibilityEvent.setEnabled(true);
            accessibilityEvent.setClassName(getClass().getName());
            accessibilityEvent.setPackageName(getActivity().getPackageName());

            // The event is sent even without a view; the source is set only when one exists.
            if (getView() != null) {
                AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityEvent);
                record.setSource(getView());
            }

            accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        }
    }

    @Override
    public final void showProgressDialog() {
        // One dialog is created lazily and reused. Its loading text is indeterminate and it cannot
        // be cancelled, so only hideProgressDialog or onDestroyView removes it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "",
                    getString(R.string.checkout_loading_message), true, false);
        }
        // Shown on every call because hideProgressDialog only hides the reused instance.
        progressDialog.show();
    }

    @Override
    public final void hideProgressDialog() {
        if (progressDialog != null) {
            // Hiding keeps the instance for the next show; only onDestroyView dismisses it.
            progressDialog.hide();
        }
    }

    @Override
    public final void showAlertDialog(final String title, final String body) {
        // Nothing is shown when the fragment has no fragment manager; otherwise the alert goes
        // through ErrorMessenger along with the body, feature name, page name and the checkout
        // error constant.
        if (getFragmentManager() != null) {
            final AlertDialogFragment alertDialogFragment =
                    AlertDialogFragment.alertDialogFragment(getString(R.string.common_ok_got_it), body).withTitle(title).build();
            ErrorMessenger.from(getTaltelinContext()).showAlertDialog(alertDialogFragment,
                    requireFragmentManager(),
                    "AlertDialogNoListener",
                    body, "checkout",
                    "app:checkout:clicklist:cartii",
                    ErrorEventConstants.CHECKOUT,
                    "");
        }
    }

    @Override
    public final void showCommonAlertDialog(final boolean isNoNetwork) {
        // Both cases end in showAlertDialog, each with its own fixed title and body resources.
        if (isNoNetwork) {
            this.showAlertDialog(
                    getString(R.string.instacart_network_error_title),
                    getString(R.string.instacart_network_error_body));
        } else {
            this.showAlertDialog(
                    getString(R.string.instacart_error_title),
                    getString(R.string.common_error_without_details));
        }
    }

    @Override
    public final void updateCartItems() {
        // Same save as on pause, done when the presenter asks for the on-screen items to be
        // stored.
        mPresenter.saveCartChanges(mAdapter.getCartItemList());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the address list, including a cancel, returns to the order method
        // with false, meaning the user did not switch methods.
        if (requestCode == REQUEST_CODE_ADD_NEW_ADDRESS) {
            mPresenter.returnToOrderMethod(false);
        }
    }

    @Override
    public final void showAddressValidationErrorDialog() {
        // The dialog is built once and cached, so the elvetro choice and the message are fixed by
        // the first call.
        if (dialog == null) {
            // Reads the elvetro shopping context; every link in this chain must be non-null or
            // the call throws.
            boolean shouldShowElvetroOption =
                    getTaltelinContext().getComponent(StoreManagerComponent.class)
                            .getElvetroShoppingContext()
                            .getLocation()
                            .getDestination()
                            .getStore()
                            .isServiceAvailable("94");
            // The longer message is kept when switching methods is not offered.
            String message = getString(R.string.delivery_not_available_store_not_available_pickup_not_available);
            // When elvetro is available, the shorter message is used and a button to switch to
            // elvetro is added.
            if (shouldShowElvetroOption) {
                message = getString(R.string.delivery_not_available_store_not_available);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.can_not_deliver_dialog_title))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.cart_delivery_address_change_button_text),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Records the change-address choice with true, then opens the address
                            // list with a request code that onActivityResult handles.
                            new AddressValidationActionEvent(getTaltelinContext(), true);
                            startActivityForResult(AddressManagementActivity.buildIntentToAddressList(getContext(), true),
                                    REQUEST_CODE_ADD_NEW_ADDRESS);
                            dialog.dismiss();
                        }
                    });
            if (shouldShowElvetroOption) {
                builder = builder.setNegativeButton(getString(R.string.checkout_delivery_switch_to_elvetro),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Records the switch choice with false and returns to the order
                                // method with userSwitchedMethods set to true.
                                new AddressValidationActionEvent(getTaltelinContext(), false);
                                mPresenter.returnToOrderMethod(true);
                                dialog.dismiss();
                            }
                        });
            }
            dialog = builder.create();
            // Touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }
}
