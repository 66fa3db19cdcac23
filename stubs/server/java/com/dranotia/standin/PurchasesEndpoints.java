/*
 * The stand-in for the retailer's web services: the customer comment service that the customer
 * service form of the app's feedback screens posts to (CustomerServiceEndpoint). It checks a
 * comment as the retailer's service would and keeps it, by banner, numbering them in order.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The handler of the customer comment route in {@link BackendStandIn}'s router table. */
final class PurchasesEndpoints {

    /** The comments received so far, by banner, oldest first. */
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();

    /**
     * POST /customer-communication/1/customer-comment/{banner} with a CustomerService body
     * ({"channel", "firstName", "lastName", "customerEmailAddress", "reasonCode", "comment",
     * "phone", "loyaltyCardIdentifier", "store", "deviceInfo"}): keeps it and answers its number
     * ({"commentId": "<banner>-<n>", "reasonCode": ..}); 400 without a name, a reason, a way to
     * answer (an e-mail address or a phone number) or a comment of at least 5 non-blank characters.
     */
    Response customerComment(Request request) {
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(request.body == null ? "" : request.body);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || blank(body, "firstName") || blank(body, "lastName") || blank(body, "reasonCode")) {
            return Endpoints.error(400, "A comment needs the customer's name and a reason.");
        }
        String email = blank(body, "customerEmailAddress") ? "" : body.get("customerEmailAddress").getAsString();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && blank(body, "phone")) {
            return Endpoints.error(400, "A comment needs an e-mail address or a phone number to answer.");
        }
        String comment = blank(body, "comment") ? "" : body.get("comment").getAsString();
        if (comment.replaceAll("\\s", "").length() < 5) {
            return Endpoints.error(400, "A comment needs at least 5 characters.");
        }
        String banner = request.path("banner");
        List<JsonObject> kept = comments.computeIfAbsent(banner,
                b -> Collections.synchronizedList(new ArrayList<>()));
        int number;
        synchronized (kept) {
            kept.add(body);
            number = kept.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("commentId", banner + "-" + number);
        answer.addProperty("reasonCode", body.get("reasonCode").getAsString());
        return Endpoints.ok(answer);
    }

    private static boolean blank(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty();
    }
}
