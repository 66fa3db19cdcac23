package com.taltelin.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dranotia.standin.BackendStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltelin.bedrock.telemetry.Conduit;
import com.taltelin.bedrock.telemetry.ConduitKt;
import com.taltelin.bedrock.telemetry.Relay;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CustomerFacingServiceErrorScenario;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario;
import com.taltelin.mobile.telemetry.metrons.ApplicationFailure;
import com.taltelin.mobile.usageanalytics.AnalyticManager;
import com.taltelin.mobile.usageanalytics.android.TaltelinMobileAnalyticPublisherBuilder;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scenario that a screen hands the analytics manager is recorded on the telemetry, reaches the
 * banner analytics through its relay and is posted to the usage analytics service.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAnalyticsRelayTest {

    private BackendStandIn standIn;

    @Before
    public void wire() throws Exception {
        standIn = BackendStandIn.start(0);
        AnalyticManager analyticManager = new AnalyticManager(Collections.singletonList(
                new TaltelinMobileAnalyticPublisherBuilder(RuntimeEnvironment.getApplication(),
                        standIn.baseUrl() + "/").setBatchingEnabled(false).build()));
        relay(new BannerAnalyticsRelay(new BannerAnalytics(analyticManager)));
    }

    @After
    public void unwire() {
        relay(metron -> { });
        standIn.stop();
    }

    @Test
    public void scenarioReachesTheServiceWithItsPageNameAndEvent() throws Exception {
        AnalyticsManager analyticsManager = new AnalyticsManager(null);
        analyticsManager.sendScenarioAnalytics(
                new InitAppScenario(AnalyticsPageName.Onboarding.OnboardingPage.INSTANCE, null, null));
        // a failure recorded on the same telemetry is no analytics event
        com.taltelin.bedrock.telemetry.Telemetry.INSTANCE.record(new ApplicationFailure(new Exception("x")));

        JsonArray actions = awaitActions(1);
        assertEquals(1, actions.size());
        JsonObject action = actions.get(0).getAsJsonObject();
        assertEquals("MCUDL", action.get("clickstreamTag").getAsString());
        assertEquals("init app", action.get("name").getAsString());
        assertEquals("scenario", action.get("eventCategory").getAsString());
        assertEquals("app:onboarding", action.get("pageName").getAsString());
        assertEquals("0.3.0", action.get("schemaVersion").getAsString());
        assertTrue("a null key value is left out", !action.has("violetID"));
    }

    @Test
    public void aCustomerFacingErrorReachesTheServiceWithItsErrors() throws Exception {
        new AnalyticsManager(null).sendScenarioAnalytics(new CustomerFacingServiceErrorScenario(
                ComponentName.AccountSummary.INSTANCE, AnalyticsPageName.Account.AddressesWithAddressSaved.INSTANCE,
                Collections.singletonList(new ErrorObject.CustomerFacingError(
                        AnalyticsObject.ErrorCategory.Account.INSTANCE, "Address not saved", null, null))));

        JsonObject action = awaitActions(1).get(0).getAsJsonObject();
        assertTrue("the errors are reported under their key", action.has("errors"));
        assertTrue(action.get("errors").toString().contains("Address not saved"));
    }

    private static void relay(Relay relay) {
        Conduit.getGlobal().configure(configuration -> {
            ConduitKt.addRelay(configuration, "banner-analytics", relay);
            return Unit.INSTANCE;
        });
    }

    private JsonArray awaitActions(int count) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        JsonArray actions = new JsonArray();
        for (int i = 0; i < 100 && actions.size() < count; i++) {
            Thread.sleep(50);
            HttpResponse<String> response = http.send(HttpRequest.newBuilder(
                    URI.create(standIn.baseUrl() + "/clickstream/v1/actions")).build(),
                    HttpResponse.BodyHandlers.ofString());
            actions = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("actions");
        }
        return actions;
    }
}
