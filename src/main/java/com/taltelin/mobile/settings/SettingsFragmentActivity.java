/*
 * Hosts the settings fragment inside a menu activity with a toolbar layout, sets the screen title,
 * and forwards bootstrap refreshes to the fragment so it reloads its settings.
 */
package com.taltelin.mobile.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;

/**
 * SettingsFragmentActivity. Contains Settings Fragment.
 */
public class SettingsFragmentActivity extends AbstractMenuFragmentActivity {

    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assignToolbar();
        setUpFragment();
    }

    private void assignToolbar() {
        setTitle(getString(R.string.action_bar_settings_description));
    }

    private void setUpFragment() {

        // After recreation the fragment manager may already hold the fragment under the tag
        // "Primary"; reusing it avoids adding a second copy.
        settingsFragment = (SettingsFragment) FragmentHelper.getFragmentByTag(this, "Primary");

        if (settingsFragment == null) {

            // Create the fragment
            settingsFragment = SettingsFragment.newInstance();

            FragmentHelper.replaceFragmentInActivity(this, settingsFragment, "Primary");

        }
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    @Override
    protected void onBootstrapRefresh() {
        super.onBootstrapRefresh();
        // The field is set only in setUpFragment during onCreate, so a refresh before that point
        // is skipped.
        if (settingsFragment != null) {
            settingsFragment.onBootstrapRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }

}
