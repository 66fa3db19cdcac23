package com.dranotia.standin;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in for the retailer's web services computes its answers: a search filters, a cart keeps. */
public class BackendStandInTest {

    private BackendStandIn standIn;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        standIn = BackendStandIn.start(0);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void searchFiltersProductsByTermAndBrand() throws Exception {
        JsonObject all = get("/mobileproduct/api/v2/discovery/search?q=milk&banner=dranotia&start=0&count=2", "");
        assertEquals(3, all.getAsJsonObject("metadata").get("totalCount").getAsInt());
        assertEquals(2, all.getAsJsonArray("items").size());

        JsonObject branded = get("/mobileproduct/api/v2/discovery/search?q=whole%20milk&brand=Horizon", "");
        JsonArray items = branded.getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("0007047000301", items.get(0).getAsJsonObject().get("upc").getAsString());
    }

    @Test
    public void cartKeepsWhatASessionAdded() throws Exception {
        JsonObject cart = cart("Bearer one");
        String put = "{\"lineItems\": [{\"upc\": \"0001111041700\", \"quantity\": 2}]}";
        HttpResponse<String> synced = http.send(HttpRequest.newBuilder(URI.create(standIn.baseUrl()
                + "/mobileatlas/v1/carts/" + cart.get("id").getAsString()))
                .header("Authorization", "Bearer one").PUT(HttpRequest.BodyPublishers.ofString(put)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, synced.statusCode());

        JsonArray kept = cart("Bearer one").getAsJsonArray("lineItems");
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(0, cart("Bearer two").getAsJsonArray("lineItems").size());
    }

    private JsonObject cart(String session) throws Exception {
        return get("/mobileatlas/v1/carts?filter.type=ACTIVE", session).getAsJsonObject("data")
                .getAsJsonArray("carts").get(0).getAsJsonObject();
    }

    private JsonObject get(String path, String session) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(standIn.baseUrl() + path));
        if (!session.isEmpty()) {
            request.header("Authorization", session);
        }
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }
}
