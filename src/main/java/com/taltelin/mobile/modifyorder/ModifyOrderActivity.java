package com.taltelin.mobile.modifyorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.home.search.ModifyOrderSearchActivity;
import com.taltelin.mobile.modifyorder.payment.ModifyPaymentFragment;
import com.taltelin.mobile.modifyorder.review.ModifyReviewFragment;
import com.taltelin.mobile.orderprocessing.CheckoutToolbarFragment;
import com.taltelin.mobile.orderprocessing.ModifyPaymentToolbarFragment;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.Optional;

import javax.inject.Inject;

/**
 * Changes a placed order: its items (with a product search to add more), then its payment, then
 * the confirmation. The presenter follows the modification's flow and tells this screen which step
 * and bottom toolbar to show; the steps' fragments reach the screen as their hosts.
 */
public class ModifyOrderActivity extends AbstractFragmentActivity
        implements ModifyOrderContract.View,
        ModifyFragmentHost,
        CheckoutFragmentHost {

    private static final String EXTRA_SUB_ORDER_ID = "EXTRA_SUB_ORDER_ID";
    private static final String EXTRA_PURCHASE_DETAILS = "EXTRA_PURCHASE_DETAILS";
    private static final String EXTRA_STORE = "EXTRA_STORE";
    private static final String STATE_PRICE_CHANGE = "STATE_PRICE_CHANGE";

    private static final String MODIFY_ITEMS = "modify_items";
    private static final String MODIFY_PAYMENT = "modify_payment";
    private static final String ORDER_COMPLETE = "order_complete";
    private static final String CHECKOUT_TOOL_BAR = "checkout_tool_bar";
    private static final String MODIFY_PAYMENT_TOOL_BAR = "modify_payment_tool_bar";

    @Inject
    ModifyOrderContract.Presenter presenter;

    private boolean showSearch;
    /**
     * The price change that the server reported for the order's items; the items step shows it
     * when it opens again.
     */
    @Nullable
    private PriceChangeCartViewModel priceChangeCartViewModel;
    @Nullable
    private CheckoutToolbarFragment checkoutToolbarFragment;

    /**
     * @param subOrderId the order (sub order) that is changed
     * @param purchaseDetails the order as the purchase history shows it
     * @param store the store that fills the order
     */
    public static Intent buildIntent(@NonNull Context context, @NonNull String subOrderId,
                                     @NonNull PurchaseDetails purchaseDetails, @NonNull TaltelinStore store) {
        return new Intent(context, ModifyOrderActivity.class)
                .putExtra(EXTRA_SUB_ORDER_ID, subOrderId)
                .putExtra(EXTRA_PURCHASE_DETAILS, purchaseDetails)
                .putExtra(EXTRA_STORE, store);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is injected before super.onCreate, so the base's setup finds it.
        CheckoutComponentProvider.INSTANCE.initModifyComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout);
        if (savedInstanceState != null) {
            priceChangeCartViewModel = savedInstanceState.getParcelable(STATE_PRICE_CHANGE);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.checkout_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        presenter.attachView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PRICE_CHANGE, priceChangeCartViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        CheckoutComponentProvider.INSTANCE.releaseComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modify_order_menu, menu);
        menu.findItem(R.id.menu_modify_order_search).setVisible(showSearch);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_modify_order_search:
                startActivity(ModifyOrderSearchActivity.buildIntent(this,
                        ShoppingContextUtils.buildTempShoppingContext(getStore()),
                        getSubOrderId(),
                        presenter.getFulfillmentType()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back means at each step.
        presenter.onNavigateBack();
    }

    // region ModifyOrderContract.View

    @Override
    public PurchaseDetails getPurchaseDetails() {
        return getIntent().getParcelableExtra(EXTRA_PURCHASE_DETAILS);
    }

    @Override
    public TaltelinStore getStore() {
        return getIntent().getParcelableExtra(EXTRA_STORE);
    }

    private String getSubOrderId() {
        return getIntent().getStringExtra(EXTRA_SUB_ORDER_ID);
    }

    @Override
    public void hideStepHeader() {
        findViewById(R.id.step_container).setVisibility(View.GONE);
    }

    @Override
    public void showAppBarTitleText(@StringRes int title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showSearchBar() {
        showSearch = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideSearchBar() {
        showSearch = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showModifyItems() {
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(true, true);
        Fragment fragment = FragmentHelper.getFragmentByTag(this, MODIFY_ITEMS);
        if (fragment == null) {
            fragment = ModifyReviewFragment.buildFragment(getSubOrderId(), getPurchaseDetails(),
                    Optional.ofNullable(priceChangeCartViewModel));
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, MODIFY_ITEMS);
    }

    @Override
    public void showPayment() {
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(true, true);
        Fragment fragment = FragmentHelper.getFragmentByTag(this, MODIFY_PAYMENT);
        if (fragment == null) {
            fragment = ModifyPaymentFragment.build();
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, MODIFY_PAYMENT);
    }

    @Override
    public void showOrderComplete() {
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(true, true);
        Fragment fragment = FragmentHelper.getFragmentByTag(this, ORDER_COMPLETE);
        if (fragment == null) {
            fragment = OrderCompleteFragment.build();
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, ORDER_COMPLETE);
    }

    @Override
    public void showCheckoutBottomBar() {
        checkoutToolbarFragment = (CheckoutToolbarFragment) FragmentHelper.getFragmentByTag(this, CHECKOUT_TOOL_BAR);
        if (checkoutToolbarFragment == null) {
            checkoutToolbarFragment = CheckoutToolbarFragment.build();
        }
        FragmentHelper.replaceFragmentInActivity(R.id.checkout_bottom_toolbar_fragment, this,
                checkoutToolbarFragment, CHECKOUT_TOOL_BAR);
    }

    @Override
    public void showModifyPaymentBottomBar() {
        Fragment fragment = FragmentHelper.getFragmentByTag(this, MODIFY_PAYMENT_TOOL_BAR);
        if (fragment == null) {
            fragment = ModifyPaymentToolbarFragment.build();
        }
        checkoutToolbarFragment = null;
        FragmentHelper.replaceFragmentInActivity(R.id.checkout_bottom_toolbar_fragment, this,
                fragment, MODIFY_PAYMENT_TOOL_BAR);
    }

    @Override
    public void goToHomeScreen() {
        startActivity(HomeActivity.buildHomeActivityIntent(getApplicationContext()));
        finish();
    }

    @Override
    public void cancelModification() {
        // Leaving the items step drops the changes: the order stays as it was placed.
        finish();
    }

    // endregion

    // region ModifyFragmentHost

    @Override
    public void updatePriceChangeInfo(@NonNull PriceChangeCartViewModel priceChangeCartViewModel) {
        this.priceChangeCartViewModel = priceChangeCartViewModel;
    }

    @Override
    public void performCancelModification(boolean proposeSubstitutions) {
        // With substitutions to propose the customer goes back to the items to choose them;
        // otherwise the modification ends and the order stays as it was placed.
        if (proposeSubstitutions) {
            showModifyItems();
            showCheckoutBottomBar();
        } else {
            cancelModification();
        }
    }

    // endregion

    // region CheckoutFragmentHost

    @Override
    public void hideBottomBar() {
        if (checkoutToolbarFragment != null) {
            checkoutToolbarFragment.hideToolbarContainer();
        }
    }

    @Override
    public void showBottomBar() {
        if (checkoutToolbarFragment != null) {
            checkoutToolbarFragment.showToolbarContainer();
        }
    }

    @Override
    public void setBottomBarTotals(int count, String total) {
        if (checkoutToolbarFragment != null) {
            checkoutToolbarFragment.setBottomBarTotals(count, total);
        }
    }

    /**
     * Only the order method step chooses the fulfillment; a modification keeps the order's.
     */
    @Override
    public void isDeliverySelected(boolean isDelivery) {
        throw new IllegalStateException("No fulfillment is chosen during a modification");
    }

    @Override
    public void updatePickupOrDeliveryHeader(int deliveryStringId) {
        throw new IllegalStateException("No fulfillment is chosen during a modification");
    }

    @Override
    public void updatePreferredStore(boolean showPreferredStoreIcons) {
        throw new IllegalStateException("The order's store is kept during a modification");
    }

    @Override
    public void updateCheckoutActionBarIcon(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(show ? R.drawable.ic_baseline_close_white_24px : 0);
        }
    }

    // endregion
}
