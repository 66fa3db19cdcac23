/*
 * Hosts the product coupon list screen. Each static starter packs coupon details, base analytics
 * and a source-screen marker into an intent, and the product-card starter also adds a UPC.
 * onCreate unpacks these into a ProductCouponListFragment kept under the "Primary" tag. The
 * toolbar's up button and the back key leave through one path that ends with a slide-out
 * transition.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

/**
 * Base activity class to show available coupons fragment
 */
public class ProductCouponListActivity extends AbstractFragmentActivity {

    public static final String EXTRA_UPC = "EXTRA_UPC";
    public static final String EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN";
    public static final String EXTRA_COUPON_DETAILS = "EXTRA_COUPON_DETAILS";
    private static final String EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS =
            "EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS";
    /**
     * Source-screen markers written to EXTRA_FROM_SCREEN; the fragment receives the chosen value
     * unchanged as fromScreen.
     */
    private static final String FROM_PDP = "FROM_PDP";
    private static final String FROM_PRODUCT_CARD = "FROM_PRODUCT_CARD";

    /**
     * Starts activity from PDP for coupon details
     *
     * @param couponDetails - coupon details for upc
     * @param context - activity context
     */
    public static void startActivityFromPDP(CouponDetails couponDetails, Context context,
                                            CouponAnalytics baseCpnAnalytics) {
        // No UPC is put in this intent, so onCreate's getStringExtra(EXTRA_UPC) returns null and
        // the fragment is built with a null UPC when opened from the PDP.
        Intent intent = new Intent(context, ProductCouponListActivity.class);
        intent.putExtra(EXTRA_COUPON_DETAILS, couponDetails);
        intent.putExtra(EXTRA_FROM_SCREEN, FROM_PDP);
        intent.putExtra(EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS, baseCpnAnalytics);
        context.startActivity(intent);
    }

    /**
     * Starts activity to show coupon details
     *
     * @param couponDetails is coupon details
     * @param context is a Context
     * @param upc is a UPC of the product to show coupon for.
     */
    public static void startActivityFromProductCard(CouponDetails couponDetails,
                                                    CouponAnalytics baseCpnAnalytics,
                                                    final Context context,
                                                    final String upc) {
        // Carries the same extras as the PDP starter plus the UPC, with the product-card marker as
        // the source screen.
        Intent intent = new Intent(context, ProductCouponListActivity.class);
        intent.putExtra(EXTRA_UPC, upc);
        intent.putExtra(EXTRA_COUPON_DETAILS, couponDetails);
        intent.putExtra(EXTRA_FROM_SCREEN, FROM_PRODUCT_CARD);
        intent.putExtra(EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS, baseCpnAnalytics);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_coupon_list);
        // Extras are read with the same keys the starters wrote; any absent one comes back as null
        // and is handed to the fragment as is.
        String upc = getIntent().getStringExtra(EXTRA_UPC);
        String fromScreen = getIntent().getStringExtra(EXTRA_FROM_SCREEN);
        CouponDetails couponDetails = getIntent().getParcelableExtra(EXTRA_COUPON_DETAILS);
        CouponAnalytics baseAvailableCouponAnalytics =
                getIntent().getParcelableExtra(EXTRA_BASE_AVAILABLE_COUPONS_ANALYTICS);

        // After recreation the fragment manager restores the "Primary" fragment, so a new coupon
        // list fragment is added only when no ProductCouponListFragment already holds that
        // tag.
        Fragment currentFragment = FragmentHelper.getFragmentByTag(this, "Primary");
        if (!(currentFragment != null && currentFragment instanceof ProductCouponListFragment)) {
            FragmentHelper.replaceFragmentInActivity(this,
                    ProductCouponListFragment.build(upc,
                    fromScreen, couponDetails,
                    baseAvailableCouponAnalytics),
                    "Primary");

        }
        initToolBar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is handled as back, so both leave through onBackPressed and get the same exit
            // transition.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Initialize the Toolbar to display the up button.
     */
    public void initToolBar() {
        // Once the toolbar from this layout is the support action bar, clicks on its up arrow
        // arrive as android.R.id.home in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The transition override follows super.onBackPressed, which has begun finishing the
        // activity, so overridePendingTransition applies to this exit rather than the default
        // animation.
        super.onBackPressed();
        applyExitTransition();
    }


    private void applyExitTransition(){
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
