/*
 * AndroidX base of the screens that carry the app's menu: the subclass names its layout, which may
 * hold a drawer (R.id.drawer_layout) and a bottom navigation (R.id.bottom_nav_fragment); the action
 * bar's home button opens the drawer, or goes back once the drawer icon was replaced by a back
 * button. getNavigationMenuSelectionId names the menu entry that the screen belongs to.
 */
package com.taltelin.mobile.fragments.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.service.ServiceHandlerManagerFactory;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

public abstract class AbstractMenuFragmentActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private boolean backButtonShown = false;
    private ServiceHandlerManager<?> handlerManager;
    private boolean wasUserAuthenticated;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * @return the id of the menu entry that is selected while this screen shows.
     */
    public String getNavigationMenuSelectionId() {
        return "NO_SELECTION";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        wasUserAuthenticated = isUserAuthenticated();
        super.onCreate(savedInstanceState);
        handlerManager = new ServiceHandlerManagerFactory().getServiceHandlerManager(this);
        setContentView(getLayoutId());
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(drawerLayout != null);
        }
    }

    /**
     * Replaces the drawer indicator with a back button and locks the drawer closed.
     */
    public void replaceDrawerIconWithBackButton() {
        backButtonShown = true;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void hideBottomNavigation() {
        View bottomNavigation = findViewById(R.id.bottom_nav_fragment);
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawerLayout != null && !backButtonShown) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Snapshots the sign-in state and keeps service replies until the screen is back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasUserAuthenticated = isUserAuthenticated();
        handlerManager.pauseHandlers();
    }

    /**
     * Tells the screen when the user signed in or out while it was away, then delivers the
     * service replies that came meanwhile.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onResume() {
        super.onResume();
        if (wasUserAuthenticated != isUserAuthenticated()) {
            wasUserAuthenticated = isUserAuthenticated();
            onAuthenticationChanged();
        }
        ((ServiceHandlerManager<Activity>) handlerManager).resumeHandlers(this);
    }

    /**
     * Called when the signed-in state of the user changed while the screen was away.
     */
    protected void onAuthenticationChanged() {
        // optional override
    }

    /**
     * @return the service handler manager of this screen, typed on the caller's activity class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ServiceHandlerManager<T> getHandlerManager() {
        return (ServiceHandlerManager<T>) handlerManager;
    }

    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    private boolean isUserAuthenticated() {
        return getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
    }
}
