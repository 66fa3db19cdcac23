package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The coupons part's endpoints: a coupon's qualifying products (the coupon list's "view
 * qualifying products"), from the coupons and products data.
 */
final class CouponsEndpoints {

    private static StandInData data;

    private CouponsEndpoints() {
    }

    private static synchronized StandInData data() {
        if (data == null) {
            try {
                data = StandInData.load();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    /**
     * POST /mobileproduct/api/v1/product/spel/offers/offer-upc with {banner, division, store,
     * couponId, inclusions}: {"items": the products of the coupon's category}, the coupon named by
     * its id or its card id (taltelinId); 400 without a coupon id, 404 for an unknown coupon.
     */
    static BackendStandIn.Response qualifyingProducts(BackendStandIn.Request request) {
        JsonObject body;
        try {
            JsonElement element = JsonParser.parseString(request.body == null ? "" : request.body);
            body = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            body = null;
        }
        String couponId = body == null || !body.has("couponId") || body.get("couponId").isJsonNull()
                ? "" : body.get("couponId").getAsString();
        if (couponId.isEmpty()) {
            return Endpoints.error(400, "A coupon id is needed");
        }
        JsonObject coupon = null;
        for (JsonElement element : data().coupons.getAsJsonArray("coupons")) {
            JsonObject candidate = element.getAsJsonObject();
            if (couponId.equals(candidate.get("id").getAsString())
                    || (candidate.has("taltelinId") && couponId.equals(candidate.get("taltelinId").getAsString()))) {
                coupon = candidate;
            }
        }
        if (coupon == null) {
            return Endpoints.error(404, "No coupon " + couponId);
        }
        String category = coupon.get("category").getAsString();
        JsonArray items = new JsonArray();
        for (JsonElement element : data().products.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            for (JsonElement c : product.getAsJsonArray("categories")) {
                if (category.equalsIgnoreCase(c.getAsJsonObject().get("category").getAsString())) {
                    items.add(product);
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return Endpoints.ok(answer);
    }
}
