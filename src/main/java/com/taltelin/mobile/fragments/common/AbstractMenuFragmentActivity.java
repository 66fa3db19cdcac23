/*
 * AndroidX base of the screens that carry the app's menu: the subclass names its layout, which may
 * hold a drawer (R.id.drawer_layout) and a bottom navigation (R.id.bottom_nav_fragment); the action
 * bar's home button opens the drawer, or goes back once the drawer icon was replaced by a back
 * button. getNavigationMenuSelectionId names the menu entry that the screen belongs to.
 */
package com.taltelin.mobile.fragments.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltelin.mobile.R;

public abstract class AbstractMenuFragmentActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private boolean backButtonShown = false;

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
        super.onCreate(savedInstanceState);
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
}
