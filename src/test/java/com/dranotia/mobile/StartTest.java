package com.dranotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app starts from its manifest, goes through the loading screen's bootstrap against the
 * stand-in and rests on home, with the stand-in's features in force; out of a store, home shows the
 * modality card with the modality that the stand-in made active (pickup at its first store).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendStandIn standIn;

    /**
     * Before the application is created, so that it reaches the stand-in.
     */
    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
        System.clearProperty("webservice.url");
    }

    @Test
    public void theAppStartsThroughTheLoadingScreenToHome() throws Exception {
        Activity screen = StartApp.startFromLauncher();

        assertEquals(HomeActivity.class, screen.getClass());
        TaltelinContext taltelinContext =
                ((TaltelinContextProvider) RuntimeEnvironment.getApplication()).getTaltelinContext();
        assertTrue(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.PHARMACY_FEATURE_ID));
        assertFalse(ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeature.DELI_BAKERY_FEATURE_ID));

        List<String> homeContent = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000;
                !homeContent.contains("Dranotia Downtown") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            homeContent.clear();
            View content = screen.findViewById(com.taltelin.mobile.R.id.home_content);
            StartApp.collectTexts(content, homeContent);
        }
        assertEquals(List.of("Pickup", "Dranotia Downtown"), homeContent);
    }
}
