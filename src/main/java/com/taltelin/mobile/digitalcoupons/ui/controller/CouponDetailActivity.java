/*
 * Hosts a CouponDetailFragment built from intent extras, which carry either a full Coupon or just
 * a coupon id and UPC. The toolbar back arrow, the back key and the fragment's dismiss callback
 * all close the screen. The first two play the exit slide that mirrors the one used by
 * startWithTransition. While resumed, the activity refreshes the coupon repository and listens for
 * coupon Modify service events. On success it may show the push-notification onboarding prompt,
 * and on failure it passes the error message to the fragment.
 */
package com.taltelin.mobile.digitalcoupons.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.service.CouponServiceEvent;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailFragment;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.onboarding.dagger.OnboardingDIProvider;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Displays the details of a coupon in a full-screen detailed view.
 */
public class CouponDetailActivity extends AbstractMenuFragmentActivity implements CouponDetailFragment.DismissListener {
    /**
     * The key to use to pass a Coupon as an extra to this activity.
     */
    private final static String EXTRA_COUPON = "EXTRA_COUPON";
    /**
     * Extra keys read back in onCreate; the coupon id and UPC keys are set only by the second
     * buildIntent overload, which sends no Coupon.
     */
    private final static String EXTRA_HOME_SEARCH_ANALYTICS = "EXTRA_HOME_SEARCH_ANALYTICS";
    private final static String EXTRA_COUPON_TYPE = "EXTRA_COUPON_TYPE";
    private final static String EXTRA_COUPON_ID = "EXTRA_COUPON_ID";
    private final static String EXTRA_UPC = "EXTRA_UPC";

    @Inject
    CouponRepository couponRepository;

    /**
     * Convenience method for building an intent for the details of a given coupon.
     *
     * @param coupon The coupon to display in the detail view.
     * @return An intent capable of launching this activity.
     */
    @NonNull
    public static Intent buildIntent(@NonNull Context context, @NonNull Coupon coupon,CouponAnalytics couponAnalytics,String type) {
        // Puts no coupon id or UPC extra, so onCreate passes null for both to the fragment.
        return new Intent(context, CouponDetailActivity.class)
                .putExtra(EXTRA_COUPON, coupon)
                .putExtra(EXTRA_HOME_SEARCH_ANALYTICS, couponAnalytics)
                .putExtra(EXTRA_COUPON_TYPE, type);
    }

    /**
     * Launches without a Coupon object; onCreate accepts that only when type is null or equals
     * MOST_RELEVANT_COUPON ignoring case, and throws for any other type.
     */
    @NonNull
    public static Intent buildIntent(@NonNull Context context,CouponAnalytics couponAnalytics,String type, String upc,String couponId) {
        return new Intent(context, CouponDetailActivity.class)
                .putExtra(EXTRA_HOME_SEARCH_ANALYTICS, couponAnalytics)
                .putExtra(EXTRA_COUPON_TYPE, type)
                .putExtra(EXTRA_COUPON_ID, couponId)
                .putExtra(EXTRA_UPC, upc);
    }

    /**
     * Starts the given intent for this activity with an appropriate transition animation.
     *
     * @param context The context in which to start this activity.
     * @param intent  The intent with which this activity should be started.
     */
    public static void startWithTransition(@NonNull Activity context, @NonNull Intent intent) {
        context.startActivity(intent);
        // Must follow startActivity so that it replaces the default transition; onBackPressed
        // plays the mirrored pair on exit.
        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private CoordinatorLayout coordinator;
    @Inject
    PushNotificationOnboardingDisplayHelper  mPushOnboardingDisplayHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onResume, which calls couponRepository, and before
        // service events use mPushOnboardingDisplayHelper.
        OnboardingDIProvider.getInstance().getDagger().inject(this);
        setTitle(R.string.coupon_details_title);
        replaceDrawerIconWithBackButton();

        hideBottomNavigation();

        coordinator = (CoordinatorLayout) ButterKnife.findById(this, R.id.content_container_wrapper);

        // Keeps any name already set on the inherited field and falls back only when it is null or
        // empty.
        if (StringUtils.isEmpty(analyticsFeatureName)) {
            analyticsFeatureName = "coupon details";

        }

        Coupon coupon = getIntent().getParcelableExtra(EXTRA_COUPON);
        String type = getIntent().getStringExtra(EXTRA_COUPON_TYPE);
        String couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        String upc = getIntent().getStringExtra(EXTRA_UPC);



        // Every given type except MOST_RELEVANT_COUPON requires a Coupon extra
        if (type != null && !type.equalsIgnoreCase("MOST_RELEVANT_COUPON")) {
            // For example, type "most_relevant_coupon" with no Coupon passes, as does a null type;
            // any other type string with no Coupon throws here, before a fragment exists.
            if (coupon == null) {
                throw new IllegalArgumentException(getClass().getName() + " must be started with a Coupon extra.");
            }
        }
        // The fragment gets exactly what was passed, so coupon may be null here, and couponId and
        // upc are null when the first overload was used.
        detailsFragment = CouponDetailFragment.buildCouponDetailFragment(coupon, (CouponAnalytics) getIntent().getParcelableExtra(EXTRA_HOME_SEARCH_ANALYTICS), type, couponId, upc);
        // The listener routes the fragment's dismiss back to onCouponDetailDismiss, which finishes
        // this activity.
        detailsFragment.setDismissListener(this);
        FragmentHelper.replaceFragmentInActivity(this, detailsFragment, "Primary");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after creation, so the repository is
        // refreshed each time the screen reappears.
        couponRepository.refreshCoupons();
        // Paired with unregister in onPause, so Modify events are handled only while the activity
        // is resumed.
        abstractCouponActivityServiceHandler.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        abstractCouponActivityServiceHandler.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar back arrow takes the same path as the back key, so both get the exit
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container;
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(7);
    }

    @Override
    public void onCouponDetailDismiss() {
        finish();
    }

    /**
     * Assigned in onCreate; onCouponAddRemoveFailed still checks it for null before forwarding an
     * error.
     */
    private CouponDetailFragment detailsFragment;



    private ServiceEventHandler abstractCouponActivityServiceHandler = new ServiceEventHandler() {
        @HandleService(RunOnUiThread = true)
        public void handleCouponAddServiceEvent(CouponServiceEvent event) {
            // Events of any other coupon service type are ignored; any response type other than
            // Success counts as a failed add or remove.
            if (event.getCouponServiceType() == CouponServiceEvent.CouponServiceType.Modify) {
                if (event.getType() == ServiceEvent.ServiceResponseType.Success) {
                    mPushOnboardingDisplayHelper.displayConditionally(getTaltelinContext(), CouponDetailActivity.this);
                } else {
                    // Reads the message from event.getError() without a null check, so a failed
                    // Modify event is expected to carry an error.
                    onCouponAddRemoveFailed(event.getError().getErrorMessage());
                }
            }
        }
    };

    private void onCouponAddRemoveFailed(String errorMessage) {
        if (detailsFragment != null) {
            detailsFragment.onCouponAddRemoveFailed(errorMessage);
        }
    }
}
