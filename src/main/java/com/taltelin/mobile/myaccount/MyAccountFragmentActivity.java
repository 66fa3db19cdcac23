/*
 * Hosts MyAccountFragment under the tag "Primary" and guards it with authentication. On create, on
 * an authentication change to signed-out, and on a forced sign-out, it removes that fragment and
 * opens a login screen for result. It finishes itself when the login screen returns OK or
 * RESULT_FIRST_USER. As the fragment's SettingsFragmentHost, it turns a confirmed sign-out into a
 * jump to home, and it forwards bootstrap refreshes to the fragment.
 */
package com.taltelin.mobile.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

/**
 * Entry point to the my account screen.
 */
public class MyAccountFragmentActivity extends AbstractMenuFragmentActivity implements MyAccountFragment
        .SettingsFragmentHost {

    /**
     * Kept so bootstrap refreshes can be forwarded; it stays null until setUpFragment runs.
     */
    private MyAccountFragment myAccountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is still set up below whether or not the login screen is launched.
        if (!isUserAuthenticated()) {
            navigateToLoginActivity();
        }
        assignToolbar();
        setUpFragment();
    }


    private void navigateToLoginActivity() {
        FragmentHelper.removeFragmentsByTag(this, "Primary");
        // Request code 1 is the value onActivityResult checks to decide whether to finish this
        // activity.
        startActivityForResult(UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                this,
                R.string.my_account_please_login_text,
                        R.string.action_bar_my_account_description,

                        ApplicationNavigationFactory.getApplicationNavigationItemById(2),

                        getClass(),
                        "my account",
                        "app:settings:account"),
                1);
    }

    private void assignToolbar() {
        setTitle(getString(R.string.action_bar_my_account_description));
    }

    private void setUpFragment() {
        // Reuses a fragment already registered under "Primary", as after recreation, and creates
        // one only when none is found.
        myAccountFragment = (MyAccountFragment) FragmentHelper.getFragmentByTag(this, "Primary");
        if (myAccountFragment == null) {
            myAccountFragment = MyAccountFragment.newInstance();
            FragmentHelper.replaceFragmentInActivity(this, myAccountFragment, "Primary");
        }
    }

    @Override
    public void onHandleSignOffNavigation() {
        // Logs first, then opens home, refreshes bootstrap data, and finishes so that this screen
        // does not remain on the back stack.
        logAnswersEvent();
        startActivity(HomeActivity.buildHomeActivityIntent(this));
        refreshBootstrapService();
        finish();
    }

    private void logAnswersEvent() {
        // The "Log Out" event is sent only when the Crashlytics config component reports it is in
        // use.
        if(getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).isUsingCrashlytics()) {
            final CustomEvent userEvent = new CustomEvent("Log Out");
            Answers.getInstance().logCustom(userEvent);
        }
    }

    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // This is the same navigation item id given to the login screen in
        // navigateToLoginActivity.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(2);
    }


    @Override
    protected void onBootstrapRefresh() {
        super.onBootstrapRefresh();
        // The null check covers a refresh that arrives before setUpFragment has run.
        if (myAccountFragment != null) {
            myAccountFragment.onBootstrapRefresh();
        }
    }

    @Override
    protected void onAuthenticationChanged() {
        // Only a change to signed-out triggers login; becoming authenticated does nothing here.
        if (!isUserAuthenticated()) {
            navigateToLoginActivity();
        }
    }

    private boolean isUserAuthenticated() {
        return getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
    }

    @Override
    public void signOutForced() {
        super.signOutForced();
        navigateToLoginActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Both OK and RESULT_FIRST_USER close this activity. Any other result code, such as
            // cancel, leaves it open with its fragment.
            if (resultCode == Activity.RESULT_FIRST_USER) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_fragment_container_toolbar;
    }
}
