package com.taltelin.fragments.common.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.dranotia.mobile.AppStandIn;
import com.google.gson.Gson;
import com.taltelin.mobile.R;
import com.taltelin.mobile.community_rewards.ProfileCommunityRewardsFragmentActivity;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.loyalty.LoyaltyCardActivity;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/**
 * A drawer screen opens as the drawer's item launches it: the item's launcher starts home and then
 * the screen, which the manifest declares and the app injects, and which shows its title and page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawerScreensTest.FreshWebViewShadow.class)
public class DrawerScreensTest {

    /** As Android's WebView, restoring no saved state (a fresh start) restores nothing. */
    @Implements(WebView.class)
    public static class FreshWebViewShadow extends ShadowWebView {
        @Implementation
        @Override
        protected WebBackForwardList restoreState(Bundle inState) {
            return inState == null ? null : super.restoreState(inState);
        }
    }

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void settingsOpensFromItsDrawerItem() {
        Application application = RuntimeEnvironment.getApplication();
        // The drawer launches from the screen it is open on; the sale items screen is one of them.
        YellowTagItemsActivity from = Robolectric.buildActivity(YellowTagItemsActivity.class,
                new Intent(application, YellowTagItemsActivity.class)).setup().get();
        ApplicationNavigationItem item = itemLaunching(SettingsFragmentActivity.class);

        item.getLaunchStrategy().launch(from,
                ((TaltelinContextProvider) application).getTaltelinContext(), item, new Bundle(), false);
        Intent intent = nextStarted(from, SettingsFragmentActivity.class);

        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        SettingsFragmentActivity activity =
                Robolectric.buildActivity(SettingsFragmentActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.action_bar_settings_description),
                activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Primary"));
    }

    @Test
    public void theShopperCardAndRewardsOpenFromTheirDrawerItemsForASignedInShopper() {
        Application application = RuntimeEnvironment.getApplication();
        TaltelinContext taltelinContext = ((TaltelinContextProvider) application).getTaltelinContext();
        taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                .putCredentials("BASIC_AUTH_TYPE", new BasicAuthCredentials("shopper@example.com", "secret"));
        CustomerProfileUtil.setCustomerProfile(taltelinContext,
                new Gson().fromJson("{\"loyaltyCardNumber\":\"49000000001\"}", CustomerProfile.class));
        YellowTagItemsActivity from = Robolectric.buildActivity(YellowTagItemsActivity.class,
                new Intent(application, YellowTagItemsActivity.class)).setup().get();

        for (Class<? extends Activity> screen : List.of(LoyaltyCardActivity.class,
                LoyaltyRewardsWebviewActivity.class, ProfileCommunityRewardsFragmentActivity.class)) {
            ApplicationNavigationItem item = itemLaunching(screen);
            item.getLaunchStrategy().launch(from, taltelinContext, item, new Bundle(), false);
            Intent intent = nextStarted(from, screen);
            assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            if (activity instanceof LoyaltyCardActivity) {
                // With a linked card the barcode shows, not the screen that links one.
                assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("Primary"));
                assertNotNull("its barcode", ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                        activity.findViewById(R.id.loyalty_barcode_image)).getDrawable()).getBitmap());
            }
        }
    }

    private static ApplicationNavigationItem itemLaunching(Class<? extends Activity> screen) {
        for (ApplicationNavigationItem item : ApplicationNavigationFactory.getNavigationList()) {
            if (screen.equals(item.getTaskLaunchClass())) {
                return item;
            }
        }
        throw new AssertionError("no drawer item opens " + screen.getName());
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the drawer item did not start " + screen.getName());
    }
}
