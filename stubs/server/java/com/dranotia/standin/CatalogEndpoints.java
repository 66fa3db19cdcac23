package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The product catalog part's answers: the coupons of a product for the product info endpoint when
 * its request includes "coupons" (the product details' available coupons). A product's coupons
 * are the coupons of its category (coupons.json) and the product coupons naming its UPC
 * (stubs/server/data/catalog.json).
 */
final class CatalogEndpoints {

    private static JsonObject coupons;
    private static JsonObject catalog;

    private CatalogEndpoints() {
    }

    private static synchronized void load() {
        if (catalog == null) {
            coupons = read("coupons.json");
            catalog = read("catalog.json");
        }
    }

    private static JsonObject read(String name) {
        InputStream in = CatalogEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new UncheckedIOException(new IOException("standin/" + name + " is not on the class path"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The found products of a product info request ({"upcs", "inclusions", ...}); when its
     * inclusions name "coupons", copies of them with "couponDetails" ({"associatedCoupons",
     * "couponsCount"}) added.
     */
    static List<JsonObject> withCoupons(JsonObject request, List<JsonObject> found) {
        JsonArray inclusions = request.has("inclusions") && request.get("inclusions").isJsonArray()
                ? request.getAsJsonArray("inclusions") : new JsonArray();
        boolean asked = false;
        for (JsonElement inclusion : inclusions) {
            asked |= "coupons".equals(inclusion.getAsString());
        }
        if (!asked) {
            return found;
        }
        load();
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject product : found) {
            JsonArray associated = new JsonArray();
            for (JsonElement element : coupons.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (inCategory(product, coupon.get("category").getAsString())) {
                    associated.add(coupon);
                }
            }
            String upc = product.get("upc").getAsString();
            for (JsonElement element : catalog.getAsJsonArray("productCoupons")) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                for (JsonElement named : coupon.remove("upcs").getAsJsonArray()) {
                    if (upc.equals(named.getAsString())) {
                        associated.add(coupon);
                    }
                }
            }
            JsonObject details = new JsonObject();
            details.add("associatedCoupons", associated);
            details.addProperty("couponsCount", associated.size());
            JsonObject copy = product.deepCopy();
            copy.add("couponDetails", details);
            answer.add(copy);
        }
        return answer;
    }

    private static boolean inCategory(JsonObject product, String category) {
        for (JsonElement c : product.getAsJsonArray("categories")) {
            if (category.equalsIgnoreCase(c.getAsJsonObject().get("category").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
