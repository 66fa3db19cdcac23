/*
 * Hosts the checkout flow as a single activity whose content area is swapped between step
 * fragments, each kept under its own tag, while a bottom toolbar fragment shows totals and
 * payment-button styles. An injected presenter decides which step to show and calls back the show
 * and hide methods here, and back and Up presses are handed to it. The checkout object and two
 * reservation flags survive recreation through the saved-state bundle. While a preferred-store
 * update is pending, finish is held back until one of the store callbacks arrives.
 */
package com.taltelin.mobile.checkout.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranotia.mobile.R;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.checkout.cards.PaymentMethod;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.payment.PaymentFragment;
import com.taltelin.mobile.checkout.ui.agerestricteditems.AgeRestrictedItemsFragment;
import com.taltelin.mobile.checkout.ui.cartreview.CartReviewFragment;
import com.taltelin.mobile.checkout.ui.checkout.webview.CheckoutWebViewFragment;
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginFragment;
import com.taltelin.mobile.checkout.ui.ordercomplete.OrderCompleteFragment;
import com.taltelin.mobile.checkout.ui.ordermethod.OrderMethodFragment;
import com.taltelin.mobile.checkout.ui.ordernotsubmitted.OrderNotSubmittedFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyauthorization.ThirdPartyAuthorizationFragment;
import com.taltelin.mobile.checkout.ui.thirdpartyfallout.ThirdPartyItemFalloutFragment;
import com.taltelin.mobile.checkout.ui.unresolveditems.UnresolvedItemsFragment;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.orderprocessing.CheckoutToolbarFragment;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.storelocator.domain.StoreMapper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * {@link android.app.Activity} for Checkout
 */

public class CheckoutActivity extends AbstractFragmentActivity
        implements CheckoutActivityContract.View,
        CheckoutFragmentHost,
        PaymentFragment.OtherPaymentMethodSelectedListner,
        SetAsMyStoreAction.SetAsMyStoreActionHost,
        StoreManagerComponent.UpdateShoppingContextCallback {

    /**
     * Fragment tags: each step is looked up by its tag before a new instance is built, so a
     * fragment the system restored after recreation is reused rather than duplicated.
     */
    private static final String STATE_CHECKOUT = "state_checkout";
    private static final String WEBVIEW_PAYMENT = "webview_payment";
    private static final String UNRESOLVED_ITEMS = "unresolved_items";
    private static final String ORDER_METHOD = "order_method";
    private static final String AGE_RESTRICTED_ITEMS = "age_restricted_items";
    private static final String CART_REVIEW = "cart_review";
    private static final String CHECKOUT_TOOL_BAR = "CHECKOUT_TOOL_BAR";
    private static final String CHECKOUT_LOGIN = "checkout_login";
    private static final String NATIVE_PAYMENT = "native_payment";
    private static final String THIRD_PARTY_AUTHORIZATION = "third_party_authorization";
    private static final String ORDER_COMPLETE = "order_complete";
    private static final String ORDER_NOT_SUBMITTED = "order_not_submitted";
    private static final String THIRD_PARTY_FALLOUT = "third_party_fallout";
    private static final String EXTRA_IS_FROM_HOME = "extra_is_from_home";
    /**
     * The two reservation keys serve both as intent extras and as saved-state keys, so
     * restoreState can read either bundle the same way.
     */
    private static final String EXTRA_HAS_RESERVATION = "EXTRA_HAS_RESERVATION";
    private static final String EXTRA_MAKE_RESERVATION = "extra_make_reservation";

    @Inject
    CheckoutActivityContract.Presenter presenter;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBar;

    @BindView(com.taltelin.mobile.R.id.checkout_toolbar)
    Toolbar toolbar;

    @BindView(com.taltelin.mobile.R.id.step_container)
    RelativeLayout stepContainer;

    @BindView(com.taltelin.mobile.R.id.text_checkout_step)
    TextView stepTextView;

    private CheckoutToolbarFragment bottomToolbarFragment;
    private boolean reservationFlow;
    private boolean mHasReservation;
    /**
     * While true, finish does nothing; it is set by updatePreferredStore and cleared in
     * checkToStop, which then finishes for real.
     */
    private boolean waitingForPreferredStore;

    private SetAsMyStoreAction mStoreSetter;

    private boolean showAlerDialogOnBackPressed = false;

    /**
     * @return an {@link Intent} for checkout with reservation
     */
    public static Intent buildIntentMakeReservation(Context context,
            boolean hasReservation) {
        // Example: buildIntentMakeReservation(context, false) gives reservationFlow true and
        // mHasReservation false once restoreState runs.
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra(EXTRA_MAKE_RESERVATION, true);
        intent.putExtra(EXTRA_HAS_RESERVATION, hasReservation);
        return intent;
    }

    public static Intent buildIntent(Context context) {
        // No extras are added, so both reservation flags read as false in restoreState.
        return new Intent(context, CheckoutActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation the saved checkout is read first so the checkout component can be rebuilt
        // around it; on a fresh start the component gets null.
        ClickListCheckout checkout = savedInstanceState == null ? null
                : (ClickListCheckout) savedInstanceState.getParcelable(STATE_CHECKOUT);

        // Injection happens before super.onCreate so the presenter exists before the base
        // activity's own setup runs.
        CheckoutComponentProvider.INSTANCE
                .initCheckoutComponent(checkout)
                .inject(this);

        super.onCreate(savedInstanceState);

        setContentView(com.taltelin.mobile.R.layout.checkout);
        // Views are bound after setContentView, since the bound ids live in that layout.
        ButterKnife.bind(this);

        // Reuse the toolbar fragment if one is already registered under its tag, otherwise create
        // it; either way it is placed in the bottom toolbar container.
        bottomToolbarFragment = (CheckoutToolbarFragment)FragmentHelper
                .getFragmentByTag(this, CHECKOUT_TOOL_BAR);

        if (bottomToolbarFragment == null) {
            bottomToolbarFragment = CheckoutToolbarFragment.build();
        }

        FragmentHelper.replaceFragmentInActivity(com.taltelin.mobile.R.id.checkout_bottom_toolbar_fragment, this,
                bottomToolbarFragment, CHECKOUT_TOOL_BAR);

        //Set up the Up button
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // The Up button and showAppBarTitleText both depend on the action bar, so its absence
            // is treated as a setup error rather than skipped.
            throw new IllegalStateException(CheckoutActivity.class.getName() + " requires " +
                                                    "an " +
                                                    "ActionBar");

        } else {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        // Saved state wins over the intent extras because it holds the latest flag values; with
        // neither, an empty bundle makes both flags false.
        Bundle extras = savedInstanceState;

        if (extras == null) {
            if (getIntent().getExtras() != null) {
                extras = getIntent().getExtras();
            } else {
                extras = new Bundle();
            }
        }

        restoreState(extras);

        // The store setter takes this activity as its host and is driven by onResume and onPause
        // below.
        mStoreSetter = new SetAsMyStoreAction();
        mStoreSetter.setHostActivity(this);

        // Attached last, once views, the toolbar fragment and the flags are ready, because the
        // presenter drives them through the view methods.
        presenter.attachView(this);
    }

    /**
     * @param extras saved state or the intent's extras
     */
    private void restoreState(Bundle extras) {
        mHasReservation = extras.getBoolean(EXTRA_HAS_RESERVATION, false);
        reservationFlow = extras.getBoolean(EXTRA_MAKE_RESERVATION, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mStoreSetter.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStoreSetter.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MAKE_RESERVATION, reservationFlow);
        outState.putBoolean(EXTRA_HAS_RESERVATION, mHasReservation);
        // The current checkout is parcelled here and read back in onCreate to seed the checkout
        // component.
        outState.putParcelable(STATE_CHECKOUT, presenter.getCheckout());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached before the component is released; release happens on every destroy,
        // including recreation, and onCreate then builds a new component from the saved checkout.
        presenter.detachView();
        CheckoutComponentProvider.INSTANCE.releaseComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is routed through onBackPressed, so the presenter handles it the same way as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showAppBarTitleText(@StringRes int stringResourceId) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            throw new IllegalStateException(CheckoutActivity.class.getName() + " requires an Action" +
                    " Bar");
        } else {
            actionBar.setTitle(stringResourceId);
        }
    }

    @Override
    public void updateCheckoutActionBarIcon(boolean alertIfExit) {
        showAlerDialogOnBackPressed = alertIfExit;

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (alertIfExit) {
                // A close icon replaces the Up arrow when leaving should warn; resource 0 restores
                // the theme's default indicator.
                actionBar.setHomeAsUpIndicator(com.taltelin.mobile.R.drawable.ic_baseline_close_white_24px);
            } else {
                actionBar.setHomeAsUpIndicator(0);
            }
        }
    }

    @Override
    public void setBottomBarTotals(int numItems, String amount) {
        // The toolbar methods assume onCreate has run, since bottomToolbarFragment is only set
        // there.
        bottomToolbarFragment.setBottomBarTotals(numItems, amount);
    }

    @Override
    public void hideBottomBar() {
        bottomToolbarFragment.hideToolbarContainer();
    }

    @Override
    public void showBottomBar() {
        bottomToolbarFragment.showToolbarContainer();
    }

    @Override
    public void goToHomeScreen() {
        // Starts the home screen and then finishes; if a preferred-store update is pending, finish
        // is held back and this activity stays until checkToStop runs.
        startActivity(HomeActivity.buildHomeActivityIntent(getApplicationContext()));
        finish();
    }

    @Override
    public void showAppBarStepText(@StringRes int poItemsToPurchase) {
        stepTextView.setText(poItemsToPurchase);
        stepTextView.setVisibility(View.GONE);
    }

    @Override
    public void updatePickupOrDeliveryHeader(int textId) {
        // Delegates to showAppBarStepText with the given string resource.
        showAppBarStepText(textId);
    }

    @Override
    public void hideAppBarStepText() {
        stepTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideAppBarContainer() {
        stepContainer.setVisibility(View.GONE);
    }

    @Override
    public void exit() {
        // Goes through the overridden finish, so it has no effect while waitingForPreferredStore
        // is true.
        finish();
    }

    @Override
    public void finish() {
        // Every finish path, including exit, goToHomeScreen and checkToStop, passes through this
        // check.
        if (!waitingForPreferredStore) {
            super.finish();
        }
    }

    @Override
    public void showOrderMethodScreen() {
        // Each step screen follows one pattern: expand the app bar with animation, reuse the
        // fragment under the step's tag or build a new one, then replace the content with it.
        appBar.setExpanded(true, true);
        // The toolbar gets the reservation flags before the step is shown, so it matches the
        // order-method fragment built from the same values.
        bottomToolbarFragment.setHasReservation(mHasReservation);
        bottomToolbarFragment.setReservationFlow(reservationFlow);

        OrderMethodFragment fragment = (OrderMethodFragment)FragmentHelper.getFragmentByTag
                (this, ORDER_METHOD);
        if (fragment == null) {
            fragment = OrderMethodFragment.buildFragment(reservationFlow, mHasReservation);
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, ORDER_METHOD);
    }

    @Override
    public void showUnresolvedItemsScreen() {
        appBar.setExpanded(true, true);
        UnresolvedItemsFragment fragment = (UnresolvedItemsFragment)FragmentHelper
                .getFragmentByTag(this, UNRESOLVED_ITEMS);

        if (fragment == null) {
            // The basket id is read from the presenter only when a new fragment is built; a reused
            // fragment keeps the id it was created with.
            fragment = UnresolvedItemsFragment.buildFragment(presenter.getBasketId());
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, UNRESOLVED_ITEMS);
    }

    @Override
    public void showAgeRestrictedItemsScreen() {
        appBar.setExpanded(true, true);
        AgeRestrictedItemsFragment fragment = (AgeRestrictedItemsFragment)FragmentHelper
                .getFragmentByTag(this, AGE_RESTRICTED_ITEMS);

        if (fragment == null) {
            fragment = AgeRestrictedItemsFragment.buildFragment();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, AGE_RESTRICTED_ITEMS);
    }

    @Override
    public void showCartReviewScreen() {
        appBar.setExpanded(true, true);
        CartReviewFragment fragment = (CartReviewFragment)FragmentHelper
                .getFragmentByTag(this, CART_REVIEW);

        if (fragment == null) {
            fragment = CartReviewFragment.buildFragment();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, CART_REVIEW);
    }

    @Override
    public void showThirdPartyFalloutScreen() {
        appBar.setExpanded(true, true);
        ThirdPartyItemFalloutFragment fragment = (ThirdPartyItemFalloutFragment)FragmentHelper
                        .getFragmentByTag(this, THIRD_PARTY_FALLOUT);

        if (fragment == null) {
            fragment = ThirdPartyItemFalloutFragment.buildInstacartItemFalloutFragment();
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, THIRD_PARTY_FALLOUT);
    }

    @Override
    public void showCheckoutLoginScreen() {
        appBar.setExpanded(true, true);
        CheckoutLoginFragment fragment = (CheckoutLoginFragment)FragmentHelper
                .getFragmentByTag(this, CHECKOUT_LOGIN);

        if (fragment == null) {
            // false here and true in showCheckoutLoginSignedOutScreen; both share the
            // CHECKOUT_LOGIN tag, so the flag only applies when no fragment is registered under it
            // yet.
            fragment = CheckoutLoginFragment.buildCheckoutLoginFragment(false);
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, CHECKOUT_LOGIN);
    }

    @Override
    public void showCheckoutLoginSignedOutScreen() {
        appBar.setExpanded(true, true);
        CheckoutLoginFragment fragment = (CheckoutLoginFragment)FragmentHelper
                .getFragmentByTag(this, CHECKOUT_LOGIN);

        if (fragment == null) {
            fragment = CheckoutLoginFragment.buildCheckoutLoginFragment(true);
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, CHECKOUT_LOGIN);
    }

    @Override
    public void showCheckoutPaymentScreen() {
        appBar.setExpanded(true, true);
        // Unlike the other steps, the payment step also makes the bottom toolbar visible.
        bottomToolbarFragment.showToolbarContainer();

        PaymentFragment fragment = (PaymentFragment)FragmentHelper
                .getFragmentByTag(this, NATIVE_PAYMENT);

        if (fragment == null) {
            fragment = PaymentFragment.Builder.build();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, NATIVE_PAYMENT);
    }

    @Override
    public void showThirdPartyIntegration() {
        appBar.setExpanded(true, true);
        ThirdPartyAuthorizationFragment fragment = (ThirdPartyAuthorizationFragment)FragmentHelper
                .getFragmentByTag(this, THIRD_PARTY_AUTHORIZATION);
        if (fragment == null) {
            fragment = ThirdPartyAuthorizationFragment.newInstance();
        }
        FragmentHelper.replaceFragmentInActivity(this, fragment, THIRD_PARTY_AUTHORIZATION);
    }

    @Override
    public boolean isReservationFlow() {
        return reservationFlow;
    }

    @Override
    public void showCheckoutWebPaymentScreen() {
        appBar.setExpanded(true, true);
        CheckoutWebViewFragment fragment = (CheckoutWebViewFragment)FragmentHelper
                .getFragmentByTag(this, WEBVIEW_PAYMENT);

        if (fragment == null) {
            fragment = CheckoutWebViewFragment.buildCheckoutWebViewFragment();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, WEBVIEW_PAYMENT);
    }

    @Override
    public void showOrderCompleteScreen() {

        appBar.setExpanded(true, true);
        OrderCompleteFragment fragment = (OrderCompleteFragment)FragmentHelper
                .getFragmentByTag(this, ORDER_COMPLETE);

        if (fragment == null) {
            fragment = OrderCompleteFragment.build();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, ORDER_COMPLETE);
    }

    @Override
    public void showOrderNotSubmittedScreen() {

        appBar.setExpanded(true, true);
        OrderNotSubmittedFragment fragment = (OrderNotSubmittedFragment)FragmentHelper
                .getFragmentByTag(this, ORDER_NOT_SUBMITTED);

        if (fragment == null) {
            fragment = OrderNotSubmittedFragment.buildFragment();
        }

        FragmentHelper.replaceFragmentInActivity(this, fragment, ORDER_NOT_SUBMITTED);
    }

    @Override
    public void onBackPressed() {
        // Framework back handling is bypassed entirely; the presenter decides what back means at
        // each step and calls the view methods accordingly.
        presenter.onNavigateBack();
    }

    @Override
    public void updatePreferredStore(boolean destroyAfterSet) {

        // Compares the current shopping context with the checkout's; an update is only requested
        // when a current context exists and differs. presenter.getCheckout() and its shopping
        // context must be non-null here.
        ShoppingContext localPreferredShoppingContext = getTaltelinContext()
                .getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext();
        ShoppingContext currentCheckoutShoppingContext = presenter.getCheckout()
                .getShoppingContext();

        if (localPreferredShoppingContext != null &&
                !currentCheckoutShoppingContext.equals(localPreferredShoppingContext)) {

            // With destroyAfterSet true, finish is suppressed until onSuccess, onFailure or a
            // store-action callback calls checkToStop; with false, any earlier pending wait is
            // cleared.
            waitingForPreferredStore = destroyAfterSet;

            // The checkout destination's store is mapped to the store model the store manager
            // takes, and passed with the checkout's fulfillment type and destination zip code;
            // this activity receives the result callbacks.
            TaltelinStore taltelinStore = new StoreMapper()
                    .map(currentCheckoutShoppingContext.getLocation().getDestination().getStore());

            getTaltelinContext().getComponent(StoreManagerComponent.class)
                    .updateCurrentShoppingContext(taltelinStore,
                                    presenter.getCheckout().getFulfillmentType().toString(),
                                    currentCheckoutShoppingContext.getLocation().getDestination()
                                            .getZipCode(),
                                    this);
        }
    }

    /**
     * Clears the flag before calling finish, because finish does nothing while it is still set.
     */
    private void checkToStop() {
        if (waitingForPreferredStore) {
            waitingForPreferredStore = false;
            finish();
        }
    }

    @Override
    public void showThirdPartyCloseDialog() {
        ThirdPartyAuthorizationFragment thirdPartyAuthorizationFragment =
                (ThirdPartyAuthorizationFragment)FragmentHelper.getFragmentByTag(this
                        , THIRD_PARTY_AUTHORIZATION);

        // Does nothing when no authorization fragment is registered under its tag.
        if (thirdPartyAuthorizationFragment != null) {
            thirdPartyAuthorizationFragment.showCloseMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the payment screen's request to the native payment fragment
        if (FragmentHelper.getFragmentByTag(this, NATIVE_PAYMENT) != null
                && requestCode == PaymentFragment.REQUEST_CODE_GOOGLE_PAY) {
            FragmentHelper.getFragmentByTag(this, NATIVE_PAYMENT)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onSetStoreActionError() {
        // Store-setting errors and completion both end a pending wait the same way.
        checkToStop();

    }

    @Override public void onErrorCode() {

    }

    @Override public void onSetStoreActionStart() {

    }

    @Override public void onSetStoreActionComplete() {
        checkToStop();
    }

    @Override
    public void onOtherPaymentMethodSelected(@NotNull final PaymentMethod paymentMethod) {
        // The payment fragment's choice is mirrored in the bottom toolbar's button style.
        bottomToolbarFragment.changeToOtherPaymentButtonStyle(paymentMethod);
    }

    @Override
    public void onCardMethodSelected() {
        bottomToolbarFragment.changeToCardPaymentButtonStyle();
    }

    @Override
    public void onFailure() {
        // Shopping-context update results, success or failure alike, release a pending finish.
        checkToStop();
    }

    @Override
    public void onSuccess() {
        checkToStop();
    }

    @Override
    public void isDeliverySelected(boolean selected) {
        // Passes the delivery choice on to the bottom toolbar.
        bottomToolbarFragment.setDeliverySelected(selected);
    }
}
