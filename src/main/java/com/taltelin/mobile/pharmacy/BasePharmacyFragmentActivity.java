package com.taltelin.mobile.pharmacy;

import android.app.Activity;
import android.content.Intent;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.pharmacy.common.PharmacyLockedFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;

/**
 * Base of the pharmacy screens: the drawer shows pharmacy as the selected feature, the screens
 * share the signed-in pharmacy user, a progress dialog, the way back to pharmacy home and the
 * locked-account screens.
 */
public abstract class BasePharmacyFragmentActivity extends AbstractMenuFragmentActivity {

    private static final String PROGRESS_DIALOG_TAG = "ProgressDialog";

    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(ApplicationNavigationItem.PHARMACY);
    }

    /**
     * The feature name the pharmacy analytics events of this screen carry; by default the one the
     * starting intent handed in.
     */
    public String getFragmentAnalyticsFeatureName() {
        return analyticsFeatureName;
    }

    /**
     * Shows a store's details for the pharmacy screens that host a store (StoreDetailsHost): the
     * details screen on a phone, a dialog over the screen's "Primary" fragment on a tablet.
     */
    public void displayStoreDetails(TaltelinStore store) {
        StoreLocatorHelper.displayStoreDetails(this, store, false, false, null, "Primary");
    }

    public PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    public void showProgressDialog(int messageResId) {
        ProgressDialogFragment dialogFragment = ProgressDialogFragment.buildProgressDialogFragment(getString(messageResId));
        dialogFragment.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    public void hideProgressDialog() {
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Returns to pharmacy home, closing the pharmacy screens opened above it.
     */
    public void startHomeActivity() {
        Intent intent = PharmacyHomeActivity.buildPharmacyHomeActivity(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showPharmacyLockedScreen(Activity activity, String message) {
        activity.startActivity(PharmacyLockedFragmentActivity.buildPharmacyLockFragmentActivity(activity, message));
        activity.finish();
    }

    public void showBannerLockedScreen(Activity activity, String message) {
        activity.startActivity(PharmacyLockedFragmentActivity.buildBannerLockFragmentActivity(activity, message));
        activity.finish();
    }

    public void showPharmacyTemporarilyUnlockedScreen(Activity activity, String message) {
        activity.startActivity(PharmacyLockedFragmentActivity.buildPharmacyTemporarilyUnlockedFragmentActivity(activity, message));
        activity.finish();
    }
}
