package com.taltelin.mobile.settings.supportlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;

/**
 * Fragment activity of the support log page, opened from Settings; it hosts SupportLogFragment.
 */
public class SupportLogFragmentActivity extends AbstractMenuFragmentActivity {

    /**
     * Method to build the Support Log Fragment Intent.
     * @param context application context
     * @return intent
     */
    public static Intent buildSupportLogFragmentActivity(final Context context) {
        return new Intent(context, SupportLogFragmentActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceDrawerIconWithBackButton();
        hideBottomNavigation();
        setTitle(getString(R.string.send_dump_log));
        // After recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            FragmentHelper.addFragmentToActivity(this, new SupportLogFragment(), "Primary");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // The settings entry, as for the Settings screen that opens this page.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }
}
