package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Abstract fragment activity that supports the functionality of selecting
 * a preferred store.
 */
@Deprecated
public abstract class PreferredStoreFragmentActivity
        extends AbstractMenuFragmentActivity
        implements BannerConfirmationDialogFragment.BannerConfirmationDialogFragmentInterface{

    private static final String FRAGMENT_TAG  = "PreferredStoreFragment";

    public static final String LOG_TAG = "PreferredStoreFragmentActivity"; //$NON-NLS-1$

    /**
     * Determines if a Banner Trap should be displayed or not.
     */
    protected boolean showBannerTrap = false;

    /**
     * Builds an intent for the store picker, the concrete activity of this class.
     */
    public static Intent createPreferredStoreIntent(Context context) {
        return new Intent(context, PreferredStorePickerActivity.class);
    }

    public static Intent createPreferredStoreIntent(Context context, String breadCrumb) {
        Intent intent = new Intent(context, PreferredStorePickerActivity.class);
        intent.putExtra("EXTRA_BREADCRUMB", breadCrumb);
        return intent;
    }

    private PreferredStoreFragment fragmentPreferredStore = null;
    public PreferredStoreFragment getFragment() {
        return fragmentPreferredStore;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportProgressBarIndeterminateVisibility(false);
        //Hide the bottom navigation
        hideBottomNavigation();

        // Add the fragment unless it already exists.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // Keeps a single fragment after recreation; on restore the existing instance is looked
            // up by tag rather than a duplicate being added.
            fragmentPreferredStore = new PreferredStoreFragment();
            FragmentHelper.replaceFragmentInActivity(this, fragmentPreferredStore, FRAGMENT_TAG);
        } else {
            fragmentPreferredStore = (PreferredStoreFragment)FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG);
        }
        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    /**
     * Launches the Banner Trap Dialog passing it the specified banner key.
     *
     * @param bannerKey - A String containing the key of the banner that is used to keep track of
     * what banner is being used.
     */
    protected void displayBannerTrap(String bannerKey) {

        BannerConfirmationDialogFragment fragment = BannerConfirmationDialogFragment
                .buildFragment(bannerKey);
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Compares two banners to determine if they are different.
     *
     * @param incomingBanner banner retrieved from JSON.
     * @param existingBanner current banner, from the user's preferences.
     * @return true if banners are different.
     */
    protected boolean areBannersDifferent(TaltelinBanner incomingBanner,
            TaltelinBanner existingBanner) {
        boolean different = false;
        String incomingBannerKey = incomingBanner.getBannerKey();
        String existingBannerKey = existingBanner.getBannerKey();

        different = !incomingBannerKey.equals(existingBannerKey);

        return different;
    }

    /**
     * Cancelling or exiting from the banner trap does nothing, so the store is not saved and the
     * user stays on the picker.
     */
    @Override
    public void onCancelDialog() {
        //We don't care if they cancel the dialog
    }

    @Override
    public void onExitApp() {
        //We don't care if they exit the app
    }

    /**
     * Handle the transitions that need to happen after a store has been selected.
     *
     * @param store Store selected by user
     */
    public abstract void validateSelectedStore(TaltelinStore store);


}
