/*
 * Navigation item that adds an integer order for placement in the bottom bar; every other setting,
 * including the placement check and id-based equality, comes from ApplicationNavigationItem.
 */
package com.taltelin.fragments.common.menu;

import android.app.Activity;

import com.taltelin.fragments.common.FeatureLaunchStrategy;

/**
 * This class is there just to segregate bottom and left item
 */
public class BottomNavigationItem extends ApplicationNavigationItem {

    /**
     * Stored as given and not range-checked; ORDER on the parent supplies values 0 to 4. It is not
     * part of equals, so items with the same id but different orders are equal.
     */
    private int order;

    public BottomNavigationItem(@NavigationId int id,
            Integer textResourceId,
            Integer leftIconResourceId,
            Integer rightIconResourceId,
            Class<? extends Activity> taskLaunchClass,
            FeatureLaunchStrategy launchStrategy,
            MenuItemVisibilityPolicy visibilityPolicy,
            boolean consecutiveLaunchDesired,
            String promoCode,
            String featureToken,
            int displayGroup,
            boolean displayOnLeftNav,
            boolean displayedOnBottomNav,
            int order,
            String analyticsUsageContext) {
        // The parent constructor runs first and may throw, so order is never set on an item with
        // neither nav flag.
        super(id, textResourceId, leftIconResourceId, rightIconResourceId, taskLaunchClass,
                launchStrategy, visibilityPolicy, consecutiveLaunchDesired, promoCode, featureToken,
                displayGroup, displayOnLeftNav, displayedOnBottomNav, analyticsUsageContext);
        this.order = order;
    }

    public int getOrder() {
        return order;
    }
}
