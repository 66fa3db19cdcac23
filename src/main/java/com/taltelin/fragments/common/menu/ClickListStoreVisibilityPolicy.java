/*
 * Shows a navigation item only when the store of the current shopping context reports the service
 * with code "94" as available.
 */
package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.Store;

public class ClickListStoreVisibilityPolicy implements MenuItemVisibilityPolicy {
    public ClickListStoreVisibilityPolicy() {

    }

    @Override
    public int getVisibility(TaltelinContext context) {
        Store currentStore = context.getComponent(StoreManagerComponent.class)
                .getCurrentShoppingContext()
                .getLocation()
                .getDestination()
                .getStore();
        // A null store yields GONE rather than an exception.
        if (currentStore != null && currentStore.isServiceAvailable("94")) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
