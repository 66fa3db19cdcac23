package com.taltelin.mobile.storelocator;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.AppStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StoreLocatorScreensTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void storeLocatorOpensFromHomeStoreIndicator() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = StoreLocatorFragmentActivity.getIntentForHomeStoreIndicator(application);
        assertNotNull(application.getPackageManager().resolveActivity(intent, 0));
        StoreLocatorFragmentActivity activity =
                Robolectric.buildActivity(StoreLocatorFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.storeLocatorPresenter);
    }
}
