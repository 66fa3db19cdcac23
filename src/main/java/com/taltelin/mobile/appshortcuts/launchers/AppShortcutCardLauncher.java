/*
 * Opens the loyalty card screen for a shortcut when the signed-in customer profile has a loyalty
 * card number, and the home screen otherwise; the ShortcutItem argument is never read.
 */
package com.taltelin.mobile.appshortcuts.launchers;

import com.taltelin.mobile.appshortcuts.domain.ShortcutItem;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;

public class AppShortcutCardLauncher implements ShortcutLaunchStrategy {

    @Override
    public void launch(TaltelinContext context, ShortcutItem item) {
        // A null profile and a profile without a card number both fall through to the home screen,
        // so the shortcut always starts one of the two activities, each from the application
        // context.
        CustomerProfile customerProfile = CustomerProfileUtil.getCustomerProfile(context);
        if (customerProfile != null
                && customerProfile.getLoyaltyCardNumber() != null) {
            // Launch loyalty card activity
            context.getApplicationContext().startActivity(LoyaltyCardActivity.buildIntent(context.getApplicationContext(),
                    customerProfile.getLoyaltyCardNumber()));
        } else {
            // Launch home activity
            context.getApplicationContext().startActivity(HomeActivity.buildHomeActivityIntent(context.getApplicationContext()));
        }
    }
}
