package com.taltelin.mobile.giftcard.buyandmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dranotia.mobile.AppStandIn;
import com.dranotia.mobile.StartApp;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.context.TaltelinContextProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift card screen opens from its drawer item under its toolbar, and buying the banner's gift
 * cards opens the link the bootstrap features give.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAndManageGiftCardsActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void opensFromTheDrawerAndBuysThroughTheBannersLink() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // from the start (the loading screen fetches the bootstrap features) to home
        Activity from = StartApp.startFromLauncher();
        ApplicationNavigationItem item = ApplicationNavigationFactory.getApplicationNavigationItemById(27);
        item.getLaunchStrategy().launch(from,
                ((TaltelinContextProvider) application).getTaltelinContext(), item, new Bundle(), false);

        BuyAndManageGiftCardsActivity activity = Robolectric.buildActivity(BuyAndManageGiftCardsActivity.class,
                nextStarted(from, BuyAndManageGiftCardsActivity.class.getName())).setup().get();
        assertEquals(activity.getString(com.taltelin.mobile.R.string.side_menu_buy_manage_gift_cards),
                activity.toolbar.getTitle().toString());

        activity.buyBannerCardsView.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://www.dranotia.com/giftcards"));
    }

    private static Intent nextStarted(Activity from, String screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the drawer item did not start " + screen);
    }
}
