/*
 * The stand-in for the retailer's web services: best customer connect (the app's
 * BestCustomerConnectApi). A shopper's code is their shopper card number (or, without a card, a
 * number made from their user id); its scans are the shopper's in-store purchases of
 * purchases.json, each at its store of stores.json.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The handler of the best customer connect route in {@link BackendStandIn}'s router table. */
final class BestCustomerConnectEndpoints {

    private final Endpoints endpoints;
    private final JsonObject purchases;
    private final JsonArray stores;

    BestCustomerConnectEndpoints(Endpoints endpoints) throws IOException {
        this.endpoints = endpoints;
        purchases = read("purchases.json").getAsJsonObject("purchases");
        stores = read("stores.json").getAsJsonArray("stores");
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = BestCustomerConnectEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * GET /mobilebestcustomer/api/v1/scans: the signed-in shopper's code and its scans, newest
     * first ({"scanCode": .., "scans": [{"scanDate": "yyyy-MM-dd", "storeName": ..}]}); 401 without
     * a user.
     */
    Response scans(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return Endpoints.error(401, "Sign in to see your code.");
        }
        String user = profile.get("emailAddress").getAsString();
        List<JsonObject> inStore = new ArrayList<>();
        for (Map.Entry<String, JsonElement> byUser : purchases.entrySet()) {
            if (byUser.getKey().equalsIgnoreCase(user)) {
                for (JsonElement purchase : byUser.getValue().getAsJsonArray()) {
                    if ("InStore".equals(purchase.getAsJsonObject().get("purchaseType").getAsString())) {
                        inStore.add(purchase.getAsJsonObject());
                    }
                }
            }
        }
        inStore.sort(Comparator.comparing(Endpoints::placedOn).reversed());
        JsonArray scans = new JsonArray();
        for (JsonObject purchase : inStore) {
            JsonObject scan = new JsonObject();
            scan.addProperty("scanDate", Endpoints.placedOn(purchase).toString());
            scan.addProperty("storeName", storeName(purchase.get("divisionNumber").getAsString(),
                    purchase.get("storeNumber").getAsString()));
            scans.add(scan);
        }
        JsonObject body = new JsonObject();
        body.addProperty("scanCode", profile.has("loyaltyCardNumber") ? profile.get("loyaltyCardNumber").getAsString()
                : String.format("%012d", Math.abs(profile.get("userId").getAsString().hashCode()) % 1_000_000_000_000L));
        body.add("scans", scans);
        return Endpoints.ok(body);
    }

    private String storeName(String division, String store) {
        for (JsonElement element : stores) {
            JsonObject candidate = element.getAsJsonObject();
            if (division.equals(candidate.get("DivisionNumber").getAsString())
                    && store.equals(candidate.get("StoreNumber").getAsString())) {
                return candidate.get("VanityName").getAsString();
            }
        }
        return division + "-" + store;
    }
}
