package com.dranotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/**
 * The app starts from its manifest, goes through the loading screen's bootstrap against the
 * stand-in and rests on home, with the stand-in's features in force.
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
    }
}
