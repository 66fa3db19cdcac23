/*
 * Writes a single boolean preference under a fixed key through the context's preferences manager.
 * setAsSeen stores true and resetSeenFlag stores false, so the stored value is whichever call ran
 * last.
 */
package com.taltelin.mobile.shoppinglist.single_list.utils;

import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * Stores whether the shopping list onboarding has been seen.
 */

public class ShoppingListOnboardingUtil {
    private TaltelinContext taltelinContext;

    /**
     * Both methods write to this same key, so a later reset overrides an earlier setAsSeen.
     */
    private static final String ONBOARDING_SEEN_FLAG = "SHOPPING_LIST_ONBOARDING_SEEN";

    @Inject
    public ShoppingListOnboardingUtil(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    public void setAsSeen() {
        taltelinContext.getPreferencesManager().setBoolean(ONBOARDING_SEEN_FLAG, true);
    }

    public void resetSeenFlag() {
        taltelinContext.getPreferencesManager().setBoolean(ONBOARDING_SEEN_FLAG, false);
    }
}
