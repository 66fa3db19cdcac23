/*
 * The stand-in for the retailer's web services: Taltelin Pay's e-mail alerts (the app's
 * CommunicationsApi.sendTaltelinPayEmail), sent when a shopper finishes Taltelin Pay's onboarding
 * (a first PIN) or changes the PIN. The alert goes to the signed-in shopper (the user as Endpoints'
 * profiles know it, by token or Basic sign-in); each shopper's alerts are counted by type. No
 * payment is taken here: the pay screens' payments are not in this version.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The handler of Taltelin Pay's alert route in {@link BackendStandIn}'s router table. */
final class PayEndpoints {

    private static final List<String> TYPES = Arrays.asList("ONBOARDING_COMPLETE", "PIN_CHANGE");

    private final Endpoints endpoints;
    /** Alerts sent, by shopper and type. */
    private final Map<String, Integer> sent = new ConcurrentHashMap<>();

    PayEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
    }

    /** POST /mobilecommunications/api/v1/alert/{banner}, body {"type": ...}. */
    Response sendAlert(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return Endpoints.error(401, "sign-in required");
        }
        String type = null;
        try {
            JsonElement body = JsonParser.parseString(request.body == null ? "" : request.body);
            if (body.isJsonObject() && body.getAsJsonObject().has("type")) {
                type = body.getAsJsonObject().get("type").getAsString();
            }
        } catch (RuntimeException e) {
            return Endpoints.error(400, "body is not JSON");
        }
        if (type == null || !TYPES.contains(type)) {
            return Endpoints.error(400, "unknown alert type " + type);
        }
        String email = profile.get("emailAddress").getAsString();
        int count = sent.merge(email.toLowerCase(Locale.ROOT) + " " + type, 1, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("banner", request.path("banner"));
        answer.addProperty("type", type);
        answer.addProperty("emailAddress", email);
        answer.addProperty("alertsOfType", count);
        return Endpoints.ok(answer);
    }
}
