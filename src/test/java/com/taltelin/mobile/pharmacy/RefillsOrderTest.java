package com.taltelin.mobile.pharmacy;

import static com.taltelin.mobile.pharmacy.PharmacyScreens.app;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.id;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.next;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.runServices;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.scrollToEnd;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.tap;
import static com.taltelin.mobile.pharmacy.PharmacyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.dranotia.mobile.AppStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taltelin.mobile.pharmacy.common.PharmacyCommonMessageActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListActivity;
import com.taltelin.mobile.pharmacy.refillslist.RefillsFromListOrderSummaryRetailActivity;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Refills from the list, signed in: reviewing an empty refill cart is refused; the refillable
 * prescriptions added to the cart are priced in the order summary, and the placed order is
 * confirmed, after which the list shows them in progress. The app reaches the stand-in through a
 * gateway, as it reaches the retailer's servers: when the stand-in does not answer the order, the
 * gateway's 502 leads to the timeout message.
 */
@RunWith(RobolectricTestRunner.class)
public class RefillsOrderTest {

    private static final AppStandIn standIn = new AppStandIn();

    @ClassRule
    public static final RuleChain servers = RuleChain.outerRule(standIn).around(new Gateway());

    @Test
    public void refillsAddedToTheCartAreOrderedAndConfirmed() throws Exception {
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_refills_id");
        RefillsFromListActivity refills = next(home, RefillsFromListActivity.class);
        runServices();
        scrollToEnd(refills.findViewById(android.R.id.list));
        tap(refills, "button_pharmacy_refill_checkout");
        assertEquals("No prescriptions in your refill cart", ShadowToast.getTextOfLatestToast());

        RefillsFromListOrderSummaryRetailActivity summary = summary(refills);
        String order = texts(summary);
        assertTrue(order, order.contains("Lisinopril 10 mg tablet") && order.contains("Metformin 500 mg tablet")
                && order.contains("$10.75") && !order.contains("Atorvastatin"));

        tap(summary, "button_pharmacy_refill_checkout");
        runServices();
        String confirmed = texts(next(summary, PharmacyConfirmationFragmentActivity.class));
        assertTrue(confirmed, confirmed.contains("2 of 2 prescriptions have been submitted for refill."));

        PharmacyHomeActivity back = PharmacyScreens.home();
        tap(back, "pharmacy_menu_refills_id");
        RefillsFromListActivity again = next(back, RefillsFromListActivity.class);
        runServices();
        assertTrue(texts(again), texts(again).contains("In Progress"));
    }

    @Test
    public void orderTheStandInDoesNotAnswerEndsInTheTimeoutMessage() throws Exception {
        standIn.stop();
        standIn.restart(); // fresh data: an earlier order put the refills in progress
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        PharmacyHomeActivity home = PharmacyScreens.signIn();
        tap(home, "pharmacy_menu_refills_id");
        RefillsFromListOrderSummaryRetailActivity summary = summary(next(home, RefillsFromListActivity.class));
        standIn.stop();
        try {
            tap(summary, "button_pharmacy_refill_checkout");
            runServices(); // RefillsIntentService: the gateway answers 502
        } finally {
            standIn.restart();
        }
        PharmacyCommonMessageActivity message = next(summary, PharmacyCommonMessageActivity.class);
        assertTrue(texts(message), texts(message).contains("We could not confirm your refill order in time."));
        tap(message, "callPharmacyButtonId");
        assertEquals("tel:(303) 555-0101", shadowOf(message).getNextStartedActivity().getDataString());
        tap(message, "backToRefillsButtonId");
        next(message, RefillsFromListActivity.class);
    }

    /** Adds each refillable prescription of the list to the cart and opens the order summary. */
    private static RefillsFromListOrderSummaryRetailActivity summary(RefillsFromListActivity refills) throws Exception {
        runServices();
        ListView list = refills.findViewById(android.R.id.list);
        list.setSelection(0); // from the top of the list
        PharmacyScreens.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View add = list.getChildAt(i).findViewById(id("pharmacy_refill_add_to_cart"));
            if (add != null && add.getVisibility() == View.VISIBLE) {
                add.performClick();
            }
        }
        scrollToEnd(list);
        tap(refills, "button_pharmacy_refill_checkout");
        RefillsFromListOrderSummaryRetailActivity summary = next(refills, RefillsFromListOrderSummaryRetailActivity.class);
        runServices();
        return summary;
    }

    /**
     * The gateway between the app and the stand-in: it passes each call on and answers 502 (bad
     * gateway) when the stand-in cannot be reached.
     */
    private static final class Gateway extends ExternalResource {

        private HttpServer server;

        @Override
        protected void before() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::pass);
            server.start();
            System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY,
                    "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
        }

        @Override
        protected void after() {
            server.stop(0);
        }

        private void pass(HttpExchange exchange) throws IOException {
            int status = 502;
            byte[] body = new byte[0];
            try {
                HttpURLConnection upstream = (HttpURLConnection) new URL(standIn.baseUrl() + exchange.getRequestURI()).openConnection();
                upstream.setRequestMethod(exchange.getRequestMethod());
                exchange.getRequestHeaders().forEach((name, values) -> upstream.setRequestProperty(name, String.join(",", values)));
                byte[] sent = exchange.getRequestBody().readAllBytes();
                if (sent.length > 0) {
                    upstream.setDoOutput(true);
                    upstream.getOutputStream().write(sent);
                }
                status = upstream.getResponseCode();
                InputStream answer = status < 400 ? upstream.getInputStream() : upstream.getErrorStream();
                body = answer == null ? body : answer.readAllBytes();
                if (upstream.getContentType() != null) {
                    exchange.getResponseHeaders().set("Content-Type", upstream.getContentType());
                }
            } catch (IOException unreachable) {
                status = 502;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        }
    }
}
