/*
 * Policy for items that are shown in every context.
 */
package com.taltelin.fragments.common.menu;

import android.view.View;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * A default policy that always returns VISIBLE
 */
public class DefaultMenuItemVisibilityPolicy implements MenuItemVisibilityPolicy {
    /**
     * The class has no state, so one shared object serves every item.
     */
    public static final MenuItemVisibilityPolicy INSTANCE =
            new DefaultMenuItemVisibilityPolicy();

    @Override
    public int getVisibility(TaltelinContext context) {
        return View.VISIBLE;
    }
}
