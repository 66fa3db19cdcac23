package com.taltelin.fragments.common.menu;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Menu display item visibility policies determine whether or not a given menu item should be displayed
 * at a given point.
 */
public interface MenuItemVisibilityPolicy {

        /**
         * Returns a View visibility constant. The callers in this package compare against GONE and
         * VISIBLE.
         */
        int getVisibility(TaltelinContext context);

}
