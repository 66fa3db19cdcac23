package com.taltelin.mobile.analyticsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltelin.analytics.BannerAnalytics;
import com.taltelin.bedrock.telemetry.Conduit;
import com.taltelin.bedrock.telemetry.ConduitKt;
import com.taltelin.bedrock.telemetry.Relay;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.analyticsmanager.analyticholder.AnalyticHolder;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.NonCustomerFacingServiceErrorScenario;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.usageanalytics.AnalyticEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A failed service call becomes a non-customer-facing error scenario whose category follows the
 * service area of the URL; a usage analytics event goes to the banner analytics as an analytic
 * event; the analytic holder keeps the latest builder of each error area.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceErrorEventComponentTest {

    private final List<Object> recorded = new ArrayList<>();

    @Before
    public void capture() {
        // Only what these tests send: the app started for them records its own telemetry too.
        relay(metron -> {
            if (metron instanceof NonCustomerFacingServiceErrorScenario || metron instanceof AnalyticEvent) {
                recorded.add(metron);
            }
        });
    }

    @After
    public void release() {
        relay(metron -> { });
    }

    @Test
    public void serviceErrorsAreReportedWithTheCategoryOfTheirServiceArea() {
        HttpServiceErrorEventComponent component =
                new HttpServiceErrorEventComponent(new AnalyticsManager(null), Banners.DRANOTIA);

        component.onHttpError(null, 500, HttpUrl.get("https://api.example.test/mobilecart/v1/carts"), "boom");
        component.onHttpError(null, 404, HttpUrl.get("https://api.example.test/v1/mobileshoppinglist/lists"), null);
        component.onHttpError(null, -1, HttpUrl.get("https://api.example.test/mobilecart/v1/carts"), null);
        component.onHttpError(null, 503, HttpUrl.get("https://api.example.test/unknownservice/x"), null);

        assertEquals(4, recorded.size());
        Map<String, Object> cart = errorOf(0);
        assertEquals("cart", cart.get("errorCategory"));
        assertEquals("500", cart.get("errorResponseCode"));
        assertEquals("boom", cart.get("errorDescription"));
        assertEquals("list", errorOf(1).get("errorCategory"));
        assertTrue("no message, no description", !errorOf(1).containsKey("errorDescription"));
        assertEquals("network connection", errorOf(2).get("errorCategory"));
        assertEquals("echo usage analytics", errorOf(3).get("errorCategory"));
        assertEquals("non customer facing service error",
                BannerAnalytics.keyValues((NonCustomerFacingServiceErrorScenario) recorded.get(0)).get("eventName"));
    }

    @Test
    public void theHolderKeepsTheLatestBuilderOfEachAreaAndAtMostTen() {
        TaltelinContext context = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        AnalyticHolder holder = new AnalyticHolder();
        UserFacingErrorEvent.Builder first = new UserFacingErrorEvent.Builder(context);
        UserFacingErrorEvent.Builder second = new UserFacingErrorEvent.Builder(context);
        holder.addServiceErrorToQueue(ErrorEventConstants.CART, first);
        holder.addServiceErrorToQueue(ErrorEventConstants.CART, second);
        assertEquals(second, holder.getServiceErrorEventForFeature(ErrorEventConstants.CART));

        ErrorEventConstants[] others = {ErrorEventConstants.CHECKOUT, ErrorEventConstants.COUPONS,
                ErrorEventConstants.FULFILLMENT, ErrorEventConstants.ORDER_HISTORY,
                ErrorEventConstants.PRODUCT_CATALOG, ErrorEventConstants.PROFILE, ErrorEventConstants.REWARDS,
                ErrorEventConstants.PHARMACY, ErrorEventConstants.SHOPPING_LIST, ErrorEventConstants.RECIPES};
        for (ErrorEventConstants area : others) {
            holder.addServiceErrorToQueue(area, new UserFacingErrorEvent.Builder(context));
        }
        assertEquals("the oldest area is dropped", null, holder.getServiceErrorEventForFeature(ErrorEventConstants.CART));
        assertTrue(holder.getServiceErrorEventForFeature(ErrorEventConstants.CHECKOUT) != null);
    }

    @Test
    public void aUsageAnalyticsEventReachesTheBannerAnalyticsWithItsNamesAndCategory() {
        UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("Service-Error", "Cart", "Checkout");
        event.addContextData("eventCategory", "Error");
        event.addContextData("failedCorrelationId", null);
        // The analytics manager hands the event to its service, which records it with the Adobe ids.
        Robolectric.setupService(AnalyticsManagerService.class).onHandleWork(AnalyticsManagerService
                .buildServerAnalyticsIntent(RuntimeEnvironment.getApplication(), AnalyticsManager.toAnalyticEvent(event)));

        assertEquals(1, recorded.size());
        AnalyticEvent sent = (AnalyticEvent) recorded.get(0);
        assertEquals("service-error", sent.getEventName());
        assertEquals("cart", sent.getComponentName());
        assertEquals("checkout", sent.getUsageContext());
        assertEquals("error", sent.getEventCategory());
        assertTrue("a null value is left out", !sent.getContextData().containsKey("failedCorrelationId"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> errorOf(int index) {
        NonCustomerFacingServiceErrorScenario scenario = (NonCustomerFacingServiceErrorScenario) recorded.get(index);
        return ((List<Map<String, Object>>) scenario.errorDetails.getValue()).get(0);
    }

    private static void relay(Relay relay) {
        Conduit.getGlobal().configure(configuration -> {
            ConduitKt.addRelay(configuration, "banner-analytics", relay);
            return Unit.INSTANCE;
        });
    }
}
