/*
 * Hosts the purchase-history tabs for signed-in users and sends everyone else to a login screen
 * first. After binding views, onCreate either builds the pager and tabs through setUpTabView or
 * starts the login activity with request code 1. onActivityResult for that code closes this screen
 * on back or OK and builds the tabs on cancel. Tab changes post a navigation analytic that
 * describes the tab being left.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.analytics.events.purchasehistory.PurchasesNavigationEvent;
import com.taltelin.mobile.purchasehistory.ui.controller.PurchaseHistoryTab;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

public class PurchaseHistoryTabbedActivity extends AbstractMenuFragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout purchaseHistoryTabs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before setUpTabView, which uses viewPager and purchaseHistoryTabs.
        ButterKnife.bind(this);

        if (getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            setUpTabView();
        } else {
            navigateToLoginActivity();
        }
    }

    private void setUpTabView() {
        PurchaseHistoryPageAdapter pageAdapter = new PurchaseHistoryPageAdapter(getTaltelinContext(), getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        purchaseHistoryTabs.setupWithViewPager(viewPager);
        // Keeps the tab strip's selection in step with page swipes as well as taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(purchaseHistoryTabs));
        //to fire analytics between each tab click
        purchaseHistoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Set in onTabUnselected; TabLayout reports the old tab as unselected before the new
            // one as selected, so onTabSelected reads the tab just left. It stays null until the
            // first change, so the initial selection posts nothing.
            private PurchaseHistoryTab previousTab = null;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched back by their title text, which is the display string the page
                // adapter returns as the page title; a title with no match gives null and
                // suppresses the event.
                PurchaseHistoryTab currentTab = PurchaseHistoryTab.getTabByDisplayString(tab.getText().toString());
                // The event takes its component and page names from the tab left and its usage
                // context from the tab entered; for example, leaving Pending for Past posts
                // Pending's names with Past's usage context.
                if (previousTab != null && currentTab != null) {
                    //post analytics for the previous tab
                    postAnalyticsData(previousTab.getComponentName(), currentTab.getUsageContext(),
                            previousTab.getPageName());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                previousTab = PurchaseHistoryTab.getTabByDisplayString(tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //no action needed for tab-reselect
            }
        });
    }

    private void postAnalyticsData(String componentName, String usageContext, String pageName) {
        PurchasesNavigationEvent navigationEvent = new PurchasesNavigationEvent(
                getTaltelinContext(),
                componentName,
                usageContext,
                pageName
        );
        navigationEvent.post();
    }

    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(29);
    }

    /**
     * Navigates to Login Activity when user is not logged in
     */
    public void navigateToLoginActivity() {
        // Request code 1 here is the value onActivityResult checks; other request codes are
        // ignored there.
        startActivityForResult(
                UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                        this,
                        R.string.purchase_history_please_login_text,
                        R.string.purchase_history_title,
                        ApplicationNavigationFactory.getApplicationNavigationItemById(29),
                        this.getClass(),
                        "purchases",
                        "app:mypurchases:past"
                ),
                1
        );
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1) {
            // These are two separate checks; a result code that matches neither leaves the
            // activity as it is.
            if (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED || resultCode == RESULT_OK) {
                finish();
            }
            if (resultCode == RESULT_CANCELED) {
                setUpTabView();
            }
        }
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.purchase_history_tabbed;
    }
}
