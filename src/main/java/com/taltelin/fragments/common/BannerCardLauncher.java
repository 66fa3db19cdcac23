/*
 * Opens the loyalty card screen from a navigation item. It chooses between a plain launch and one
 * that carries the customer's card number from the stored profile.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;

/**
 * Launches targets for banner specific cards
 */
public class BannerCardLauncher implements FeatureLaunchStrategy {

    /**
     * The navigation item and the backstack flag are not used by this strategy.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void launch(Context fragmentActivity, TaltelinContext taltelinContext,
            ApplicationNavigationItem applicationNavigationItem, Bundle extras,
            boolean addToBackstack) {

        CustomerProfile customerProfile =
                CustomerProfileUtil.getCustomerProfile(taltelinContext);

        // With no customer profile, nothing is launched and no error is raised.
        if (customerProfile == null) {
            return;
        }
        // A profile without a card number gets the intent built without one; otherwise the number
        // is passed along. The given extras are copied onto either intent, so a caller passing
        // Bundle.EMPTY adds nothing.
        if (customerProfile.getLoyaltyCardNumber() == null) {
            Intent loyaltyIntent = LoyaltyCardActivity.buildIntent(fragmentActivity);
            loyaltyIntent.putExtras(extras);
            fragmentActivity.startActivity(loyaltyIntent);

        }
        else {
            Intent targetIntent = LoyaltyCardActivity
                    .buildIntent(fragmentActivity, customerProfile.getLoyaltyCardNumber());
            targetIntent.putExtras(extras);
            fragmentActivity.startActivity(targetIntent);
        }
    }
}
