/*
 * Hosts BrandSelectionFragment under the "Primary" tag and answers its brand taps through
 * BrandSelectionHost. A tap on another brand launches that brand's app or, if it has no launch
 * intent or the lookup throws, opens its Play Store page; a tap on the current brand goes back,
 * and a separate branch restarts through LoadingActivity. Back key releases post an analytics
 * event before normal handling, and the drawer selection is the item with id 4.
 */
package com.taltelin.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.analytics.events.BannerBackEvent;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.loading.LoadingActivity;

public class BrandSelectionActivity extends AbstractMenuFragmentActivity implements BrandSelectionFragment.BrandSelectionHost {

    private static final String LOG_TAG = "BrandSelectionActivity";

    public static Intent buildLaunchAsChildIntent(Context context) {
        return new Intent(context, BrandSelectionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupUserInterface();
    }

    private void setupUserInterface() {
        // The fragment manager restores fragments after recreation, so the tag check keeps a
        // second fragment from being added on top of the restored one.
        Fragment primaryFragment = getSupportFragmentManager().findFragmentByTag("Primary");
        if (primaryFragment == null || !(primaryFragment instanceof BrandSelectionFragment)) {
            FragmentHelper.addFragmentToActivity(this, new BrandSelectionFragment(), "Primary");
        }
    }

    /**
     * Extras are attached only when a warning message is given; finish() removes this screen so
     * back does not return to it.
     */
    private void replaceCurrentActivityWithLaunchActivity(String warningMessage, String bannerName) {

        Intent launchIntent = new Intent(this, LoadingActivity.class);
        if (warningMessage != null) {
            launchIntent.putExtra("com.taltelin.fragments.common.AbstractMenuFragmentActivity.WarningTitle", warningMessage);
            launchIntent.putExtra("com.taltelin.fragments.common.AbstractMenuFragmentActivity.AppName", bannerName);
        }
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void onBrandPressed(Banners banner) {
        TaltelinBanner currentBanner = getTaltelinContext().getBanner();
        // Both clauses compare the same banner to the current one, so the first branch can only
        // run if equals is not symmetric between TaltelinBanner and Banners.
        if (!currentBanner.equals(banner) && banner.equals(getTaltelinContext().getBanner())) {
            replaceCurrentActivityWithLaunchActivity(null, null);
        } else if (!currentBanner.equals(banner)) {
            try {
                Intent intent = getPackageManager().getLaunchIntentForPackage(banner.getPackageName());
                if (intent != null) {
                    startActivity(intent);
                } else { // open the market so the user can download it from there
                    BannerHelper.goToPlayStore(this, banner.getPackageName());
                }
            } catch (Exception e) { // open the market so the user can download it from there
                BannerHelper.goToPlayStore(this, banner.getPackageName());
            }
        } else {
            // Tapping the current brand just leaves this screen.
            onBackPressed();
        }
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Looked up by fixed id; this is the item reported as the active drawer entry while this
        // screen shows.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(4);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The event is posted on key release and the call still falls through to super, so back
        // navigation proceeds normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new BannerBackEvent().post();
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container;
    }
}
