package com.taltelin.fragments.common.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.settings.SettingsFragmentActivity;
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A drawer screen opens as the drawer's item launches it: the item's launcher starts home and then
 * the screen, which the manifest declares and the app injects, and which shows its title and page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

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
