/*
 * Combines several visibility policies, consulting them in the order given and returning GONE as
 * soon as one reports GONE, otherwise VISIBLE.
 */
package com.taltelin.fragments.common.menu;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.taltelin.mobile.context.TaltelinContext;

import java.util.Arrays;
import java.util.List;

/**
 * Combined policy: the menu item is visible only when every contained policy reports it visible.
 */
public class CompositeMenuItemVisibilityPolicy<T extends MenuItemVisibilityPolicy> implements
        MenuItemVisibilityPolicy {

    private List<T> policies;

    @SafeVarargs
    public CompositeMenuItemVisibilityPolicy(T... policies) {
        // Arrays.asList wraps the varargs array in a fixed-size list.
        this.policies = Arrays.asList(policies);
    }

    @Override
    public int getVisibility(TaltelinContext context) {
        // Only GONE vetoes, so a policy returning INVISIBLE counts as visible here; an empty list
        // yields VISIBLE, and policies after the first GONE are never called.
        for (MenuItemVisibilityPolicy policy : policies) {
            if (policy.getVisibility(context) == GONE) {
                return GONE;
            }
        }
        return VISIBLE;
    }
}
