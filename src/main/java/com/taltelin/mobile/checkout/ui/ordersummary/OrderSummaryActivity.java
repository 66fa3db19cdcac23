/*
 * Hosts the order summary screen. One of two static builders packs the fulfillment choice, fee,
 * calling component and shopping context into an Intent, adding either a tip or the cart-review
 * and modify-order flags. onCreate unpacks these values from the Intent on a fresh launch, or from
 * the bundle that onSaveInstanceState wrote when the activity is recreated. The values then choose
 * the toolbar title and the background, and become the arguments of a single OrderSummaryFragment
 * kept under the tag "Primary". Slide animations play on entry and are reversed in onBackPressed,
 * which the toolbar's home arrow also triggers.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.checkout.OrderSummaryAnalyticsWrapper;
import com.taltelin.mobile.analytics.events.checkout.OrderSummaryAnalyticsWrapper.CallingComponent;
import com.taltelin.mobile.checkout.domain.FeeAdjustment;
import com.taltelin.mobile.checkout.domain.TipAmountItem;
import com.taltelin.mobile.store.model.ShoppingContext;

/**
 * Activity that shows a summary of the order or details of a previous
 * order. This will not contain any real logic as it's main purpose is to
 * host the fragment
 */
public class OrderSummaryActivity extends AbstractFragmentActivity {
    /**
     * Keys for the saved instance state bundle.
     * These keys are used as extras when creating the intent,
     * and also used for saving and restoring instance state
     */
    private static final String EXTRA_FOR_ORDER_DETAILS =
            "EXTRA_FOR_ORDER_DETAILS";
    private static final String EXTRA_DELIVERY_SELECTED =
            "EXTRA_DELIVERY_SELECTED";
    private static final String EXTRA_CALLING_COMPONENT =
        "EXTRA_CALLING_COMPONENT";
    private static final String EXTRA_IS_MODIFY_ORDER =
        "EXTRA_IS_MODIFY_ORDER";
    private static final String EXTRA_CHECKOUT_FEE = "EXTRA_CHECKOUT_FEE";
    private static final String EXTRA_TIP_AMOUNT = "EXTRA_TIP_AMOUNT";
    private static final String EXTRA_CART_REVIEW = "EXTRA_CART_REVIEW";

    /**
     * True only when showing a past order's details. Both builders write false, so intents made by
     * them always open the summary mode.
     */
    private boolean mOrderDetails;
    private boolean mDeliverySelected;
    private boolean mIsModifyOrder;
    private FeeAdjustment mFee;
    private TipAmountItem mTip;

    /**
     * Set only by the cart-review builder. Its value is passed on to the fragment together with
     * mIsModifyOrder.
     */
    private boolean mCartReview;

    private CallingComponent callingComponent;

    private ShoppingContext shoppingContext;

    /**
     * Build the intent for an OrderSummary
     *
     * @param context the calling context
     * @param deliverySelected if it is delivery or pick up selected
     * @return constructed Intent
     */
    public static Intent buildIntentForOrderSummary(Context context,
            boolean deliverySelected,
            FeeAdjustment fee,
            CallingComponent callingComponent,
            ShoppingContext shoppingContext,
            TipAmountItem tipAmountItem) {

        // Order-details mode is always off here. The cart-review and modify-order extras are left
        // out, so onCreate reads their false defaults.
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra(EXTRA_FOR_ORDER_DETAILS, false);
        intent.putExtra(EXTRA_DELIVERY_SELECTED, deliverySelected);
        intent.putExtra(EXTRA_CHECKOUT_FEE, fee);
        intent.putExtra(EXTRA_CALLING_COMPONENT, callingComponent);
        intent.putExtra(EXTRA_TIP_AMOUNT, tipAmountItem);
        // shoppingContext is dereferenced here, so passing null throws a NullPointerException.
        shoppingContext.persistIntoIntent(intent);

        return intent;
    }

    /**
     * Build the intent for an OrderSummary
     *
     * @param context the calling context
     * @param deliverySelected if it is delivery or pick up selected
     * @return constructed Intent
     */
    public static Intent buildIntentForCartReviewOrderSummary(Context context,
            boolean deliverySelected,
            FeeAdjustment fee,
            CallingComponent callingComponent,
            ShoppingContext shoppingContext,
            boolean isModifyOrder) {

        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra(EXTRA_FOR_ORDER_DETAILS, false);
        intent.putExtra(EXTRA_DELIVERY_SELECTED, deliverySelected);
        intent.putExtra(EXTRA_CHECKOUT_FEE, fee);
        intent.putExtra(EXTRA_CALLING_COMPONENT, callingComponent);
        // This builder writes no tip extra, so onCreate reads a null tip when the screen is opened
        // this way.
        intent.putExtra(EXTRA_CART_REVIEW, true);
        intent.putExtra(EXTRA_IS_MODIFY_ORDER, isModifyOrder);
        shoppingContext.persistIntoIntent(intent);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh launch, so values come from the Intent. On recreation the
        // saved bundle is used instead, and the navigation analytics event is not sent again.
        if (savedInstanceState == null) {
            mOrderDetails = getIntent().getBooleanExtra(
                    EXTRA_FOR_ORDER_DETAILS, false);
            mDeliverySelected = getIntent().getBooleanExtra(
                    EXTRA_DELIVERY_SELECTED, false);
            mFee = getIntent().getParcelableExtra(EXTRA_CHECKOUT_FEE);
            callingComponent =
                (CallingComponent) getIntent().getSerializableExtra(
                    EXTRA_CALLING_COMPONENT);
            mCartReview = getIntent().getBooleanExtra(EXTRA_CART_REVIEW, false);
            mIsModifyOrder = getIntent().getBooleanExtra(EXTRA_IS_MODIFY_ORDER, false);
            shoppingContext = ShoppingContext.readFromIntent(getIntent());
            // Sent only on a fresh launch, so a rotation or a process restore does not count as
            // another navigation from callingComponent.
            new OrderSummaryAnalyticsWrapper()
                    .sendAnalyticsForNavigate(getTaltelinContext(), callingComponent);
            mTip = getIntent().getParcelableExtra(EXTRA_TIP_AMOUNT);

        } else {
            // The keys match those written in onSaveInstanceState. getBoolean returns false for a
            // missing key.
            mOrderDetails = savedInstanceState.getBoolean(EXTRA_FOR_ORDER_DETAILS);
            mDeliverySelected = savedInstanceState
                    .getBoolean(EXTRA_DELIVERY_SELECTED);
            mFee = savedInstanceState.getParcelable(EXTRA_CHECKOUT_FEE);
            callingComponent =
                (CallingComponent) getIntent().getSerializableExtra(
                    EXTRA_CALLING_COMPONENT);
            mCartReview = savedInstanceState.getBoolean(EXTRA_CART_REVIEW, false);
            mIsModifyOrder = savedInstanceState.getBoolean(EXTRA_IS_MODIFY_ORDER, false);
            mTip = savedInstanceState.getParcelable(EXTRA_TIP_AMOUNT);
            shoppingContext = ShoppingContext.readFromBundle(savedInstanceState);
        }

        // The screen slides in from the right. onBackPressed plays the mirrored pair on exit.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        // The layout must be set first, because setUpLayoutBackground and assignToolbar look up
        // views in it by id and would get null without it.
        setContentView(R.layout.cart_order_summary_fragment_container);
        setUpLayoutBackground();
        assignToolbar();
        setUpFragments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home arrow is handled, and it is treated as back. Every other item
        // returns false and is left to other handlers.
        switch (item.getItemId()) {
            case android.R.id.home :
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each field that onCreate restores is written here under its extra key. shoppingContext
        // must be non-null at this point, or persistIntoBundle throws.
        outState.putBoolean(EXTRA_FOR_ORDER_DETAILS, mOrderDetails);
        outState.putBoolean(EXTRA_DELIVERY_SELECTED, mDeliverySelected);
        outState.putParcelable(EXTRA_CHECKOUT_FEE, mFee);
        outState.putSerializable(EXTRA_CALLING_COMPONENT, callingComponent);
        outState.putBoolean(EXTRA_CART_REVIEW, mCartReview);
        outState.putBoolean(EXTRA_IS_MODIFY_ORDER, mIsModifyOrder);
        outState.putParcelable(EXTRA_TIP_AMOUNT, mTip);
        shoppingContext.persistIntoBundle(outState);
    }

    private void assignToolbar() {
        Toolbar toolbar = (Toolbar)  findViewById(R.id.cart_order_summary_toolbar);

        // The same toolbar serves both modes, and only its title depends on mOrderDetails.
        if (mOrderDetails) {
            toolbar.setTitle(R.string.checkout_order_details_title);
        } else {
            toolbar.setTitle(R.string.checkout_order_summary_title);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up-arrow settings are applied only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the reverse animation applies to the finishing transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Add the fragment that will be used. Using the fragmenthelper will
     * allow access to it without having to re create it
     */
    private void setUpFragments() {
        // After recreation the tagged fragment is found again, so the check stops a second copy
        // from being added on top of it.
        OrderSummaryFragment fragment = (OrderSummaryFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
        if (fragment == null) {
            FragmentHelper.replaceFragmentInActivity(this, OrderSummaryFragment
                    .buildFragment(mOrderDetails, mDeliverySelected, mFee,
                            mCartReview, mIsModifyOrder, shoppingContext, mTip), "Primary");
        }
    }

    /**
     * Set the background when not showing order details
     */
    private void setUpLayoutBackground() {
        // In order-details mode the layout keeps the background defined in its XML.
        if (!mOrderDetails) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById
                    (R.id.cart_order_summary_layout);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color
                    .layoutBackground));
        }
    }
}
