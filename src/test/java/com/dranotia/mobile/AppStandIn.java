package com.dranotia.mobile;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/**
 * The backend stand-in for a test class, started before Robolectric creates the manifest's
 * application for its tests, so that the app's web-service setting points at it.
 */
public class AppStandIn extends ExternalResource {

    private BackendStandIn server;

    @Override
    protected void before() throws IOException {
        server = BackendStandIn.start(0);
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /**
     * Changes a product's sale on the stand-in: its promotional price, or 0 for none.
     */
    public void setPromoPrice(String upc, double promoPrice) {
        server.setPromoPrice(upc, promoPrice);
    }

    /**
     * Takes a store's pharmacy hours off the stand-in, as for a pharmacy whose hours are not listed.
     */
    public void clearPharmacyHours(String storeNumber) {
        server.clearPharmacyHours(storeNumber);
    }

    /**
     * Stops the stand-in, as if the device were offline, until {@link #restart()}.
     */
    public void stop() {
        server.stop();
    }

    /**
     * Starts the stand-in again where the app reaches it, with fresh data.
     */
    public void restart() throws IOException {
        server = BackendStandIn.start(java.net.URI.create(server.baseUrl()).getPort());
    }
}
