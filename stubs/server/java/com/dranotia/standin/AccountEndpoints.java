/*
 * The stand-in for the retailer's web services: the account endpoints of the app's
 * CustomerProfileApi that Endpoints does not serve (the mapped GUID that push registration uses,
 * email subscriptions, the advertising preference and the password change). Each answer is worked
 * out from the signed-in user's profile (Endpoints.profileOf), the subscription kinds of
 * subscriptions.json and what earlier requests stored.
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The handlers of the account routes in {@link BackendStandIn}'s router table. */
final class AccountEndpoints {

    private final Endpoints endpoints;
    private final JsonArray kinds;
    /** The chosen subscriptions (see {@link #key}), by lower-case email address. */
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    AccountEndpoints(Endpoints endpoints) throws IOException {
        this.endpoints = endpoints;
        InputStream in = AccountEndpoints.class.getResourceAsStream("/standin/subscriptions.json");
        if (in == null) {
            throw new IOException("standin/subscriptions.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            kinds = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("preferences");
        }
    }

    /** The routes, one line each in BackendStandIn. */
    void routes(java.util.function.BiConsumer<String[], BackendStandIn.Handler> route) {
        route.accept(new String[] {"GET", "/mobileprofile/api/v1/mapped-guid/{banner}"}, this::mappedGuid);
        route.accept(new String[] {"GET", "/mobileprofile/api/v1/subscriptions/{banner}"}, this::subscriptions);
        route.accept(new String[] {"PUT", "/mobileprofile/api/v1/subscriptions/{banner}"}, this::updateSubscriptions);
        route.accept(new String[] {"PUT", "/mobileprofile/api/v1/advertising-preference/{banner}"}, this::advertisingPreference);
        route.accept(new String[] {"PUT", "/mobileprofile/api/v1/password/{banner}"}, this::updatePassword);
    }

    /** GET mapped-guid: {"mappedGuid"}, a GUID made from the user's id and the banner; 401 without a user. */
    Response mappedGuid(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return error(401, "INVALID_CREDENTIALS", "Sign in first.");
        }
        String seed = profile.get("userId").getAsString() + "/" + request.path("banner");
        JsonObject body = new JsonObject();
        body.addProperty("mappedGuid", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
        return Endpoints.ok(body);
    }

    /** GET subscriptions?emailAddress: {"preferences": [{preferenceType, shortDescription, selected}]}. */
    Response subscriptions(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        String email = request.query("emailAddress");
        if (profile == null || email == null || !email.equalsIgnoreCase(profile.get("emailAddress").getAsString())) {
            return error(401, "INVALID_CREDENTIALS", "Sign in to see your email subscriptions.");
        }
        Set<String> chosen = subscriptions.getOrDefault(email.toLowerCase(Locale.ROOT), Set.of());
        JsonArray preferences = new JsonArray();
        for (JsonElement kind : kinds) {
            JsonObject preference = kind.getAsJsonObject().deepCopy();
            preference.addProperty("selected", chosen.contains(key(preference)));
            preferences.add(preference);
        }
        JsonObject body = new JsonObject();
        body.add("preferences", preferences);
        return Endpoints.ok(body);
    }

    /**
     * PUT subscriptions with EmailSubscriptionUpdate: keeps the selected known subscriptions (204);
     * 400 for an unknown one. A subscription is its group (preferenceType) and its name
     * (shortDescription): the app shows the group over the subscriptions it holds.
     */
    Response updateSubscriptions(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return error(401, "INVALID_CREDENTIALS", "Sign in to change your email subscriptions.");
        }
        JsonObject body = request.body == null || request.body.isEmpty() ? null : JsonParser.parseString(request.body).getAsJsonObject();
        if (body == null || !body.has("preferences")) {
            return error(400, "INVALID_REQUEST", "The preferences are needed.");
        }
        Set<String> known = ConcurrentHashMap.newKeySet();
        for (JsonElement kind : kinds) {
            known.add(key(kind.getAsJsonObject()));
        }
        Set<String> chosen = ConcurrentHashMap.newKeySet();
        for (JsonElement element : body.getAsJsonArray("preferences")) {
            JsonObject preference = element.getAsJsonObject();
            String key = key(preference);
            if (!known.contains(key)) {
                return error(400, "INVALID_REQUEST", "No subscription " + key);
            }
            if (preference.has("selected") && preference.get("selected").getAsBoolean()) {
                chosen.add(key);
            }
        }
        subscriptions.put(profile.get("emailAddress").getAsString().toLowerCase(Locale.ROOT), chosen);
        return new Response(204, null);
    }

    /** PUT advertising-preference with {divisionNumber, relevantAdsOptIn}: stores it in the profile (204). */
    Response advertisingPreference(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return error(401, "INVALID_CREDENTIALS", "Sign in to change your advertising preference.");
        }
        JsonObject body = request.body == null || request.body.isEmpty() ? null : JsonParser.parseString(request.body).getAsJsonObject();
        if (body == null || !body.has("relevantAdsOptIn") || !body.has("divisionNumber")
                || body.get("divisionNumber").getAsString().isEmpty()) {
            return error(400, "INVALID_REQUEST", "The division and the choice are needed.");
        }
        synchronized (profile) {
            profile.addProperty("relevantAdsOptIn", body.get("relevantAdsOptIn").getAsBoolean());
        }
        return new Response(204, null);
    }

    /**
     * PUT password with {oldPassword, newPassword}: 400 when the old password is not the account's
     * or the new one breaks the registration rule (8 or more characters, a letter and a number, no
     * spaces); else the account signs in with the new one (204).
     */
    Response updatePassword(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return error(401, "INVALID_CREDENTIALS", "Sign in to change your password.");
        }
        JsonObject body = request.body == null || request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        String oldPassword = body.has("oldPassword") ? body.get("oldPassword").getAsString() : "";
        String newPassword = body.has("newPassword") ? body.get("newPassword").getAsString() : "";
        String key = profile.get("emailAddress").getAsString().toLowerCase(Locale.ROOT);
        String registered = endpoints.passwords.get(key);
        if (oldPassword.isEmpty() || (registered != null && !registered.equals(oldPassword))) {
            return error(400, "INVALID_PASSWORD", "Your current password is not correct.");
        }
        if (newPassword.length() < 8 || !newPassword.matches(".*[a-zA-Z].*") || !newPassword.matches(".*\\d.*")
                || newPassword.matches(".*\\s.*")) {
            return error(400, "INVALID_REQUEST", "The password needs 8 or more characters with a letter and a number, and no spaces.");
        }
        endpoints.passwords.put(key, newPassword);
        return new Response(204, null);
    }

    private static String key(JsonObject preference) {
        return (preference.has("preferenceType") ? preference.get("preferenceType").getAsString() : "") + "/"
                + (preference.has("shortDescription") ? preference.get("shortDescription").getAsString() : "");
    }

    private static Response error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.addProperty("appErrorCode", code);
        body.addProperty("userFacingMessage", message);
        body.addProperty("internalMessage", message);
        return new Response(status, body.toString());
    }
}
