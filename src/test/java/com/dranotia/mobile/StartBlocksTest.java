package com.dranotia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.bedrock.telemetry.Conduit;
import com.taltelin.bedrock.telemetry.ConduitKt;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

/**
 * What the application starts with: the analytics lifecycle callbacks that it registers send an
 * init-app scenario for the screens the mapper knows, and none for the others.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBlocksTest {

    private static BackendStandIn standIn;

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
    public void startedScreensSendTheirInitAppScenario() throws Exception {
        List<InitAppScenario> sent = new CopyOnWriteArrayList<>();
        Conduit.getGlobal().configure(configuration -> {
            ConduitKt.addRelay(configuration, "start-blocks-test", metron -> {
                if (metron instanceof InitAppScenario) {
                    sent.add((InitAppScenario) metron);
                }
            });
            return Unit.INSTANCE;
        });

        StartApp.startFromLauncher();

        // The loading screen is not mapped; home is, once.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).pageName == AnalyticsPageName.HomePages.Home.INSTANCE);
    }
}
