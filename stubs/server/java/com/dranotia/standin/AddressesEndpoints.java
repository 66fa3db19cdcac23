package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The addresses part's endpoints: geocoding a typed address (the maps geocoding service's
 * answer form), by the places of the stores data.
 */
final class AddressesEndpoints {

    private static final Pattern ZIP = Pattern.compile("\\b(\\d{5})(?:-\\d{4})?\\b");
    private static final Pattern STATE = Pattern.compile("^([A-Za-z]{2})\\b");
    private static final Pattern STREET = Pattern.compile("^(\\d+[A-Za-z]?)\\s+(.+)$");

    private static StandInData data;

    private AddressesEndpoints() {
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
     * GET /maps/api/geocode/json?address=..: "street, city, ST zip" split into its components, at
     * the data's place of that ZIP code (else of that city); ZERO_RESULTS when no place matches,
     * INVALID_REQUEST without an address.
     */
    static BackendStandIn.Response geocode(BackendStandIn.Request request) {
        String address = request.query("address") == null ? "" : request.query("address").trim();
        JsonObject body = new JsonObject();
        JsonArray results = new JsonArray();
        body.add("results", results);
        if (address.isEmpty()) {
            body.addProperty("status", "INVALID_REQUEST");
            return Endpoints.ok(body);
        }
        String[] parts = address.split("\\s*,\\s*");
        Matcher zipMatch = ZIP.matcher(address);
        String zip = zipMatch.find() ? zipMatch.group(1) : "";
        String city = "";
        String state = "";
        for (int i = 1; i < parts.length; i++) {
            Matcher stateMatch = STATE.matcher(parts[i]);
            if (stateMatch.find() && !parts[i].matches("^[A-Za-z]{3,}.*")) {
                state = stateMatch.group(1).toUpperCase(Locale.ROOT);
                city = parts[i - 1];
                break;
            }
        }
        if (city.isEmpty() && parts.length > 1) {
            city = parts[1];
        }
        JsonObject place = findPlace(zip, city);
        if (place == null) {
            body.addProperty("status", "ZERO_RESULTS");
            return Endpoints.ok(body);
        }
        if (zip.isEmpty()) {
            zip = place.get("zip").getAsString();
        }
        JsonArray components = new JsonArray();
        Matcher street = STREET.matcher(parts[0]);
        if (parts.length > 1 && street.matches()) {
            components.add(component(street.group(1), "street_number"));
            components.add(component(street.group(2), "route"));
        }
        if (!city.isEmpty()) {
            components.add(component(city, "locality"));
        }
        if (!state.isEmpty()) {
            components.add(component(state, "administrative_area_level_1"));
        }
        components.add(component(zip, "postal_code"));

        JsonObject location = new JsonObject();
        location.add("latitude", place.get("latitude"));
        location.add("longitude", place.get("longitude"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", address);
        result.add("geometry", geometry);
        results.add(result);
        body.addProperty("status", "OK");
        return Endpoints.ok(body);
    }

    private static JsonObject findPlace(String zip, String city) {
        String cityLc = city.toLowerCase(Locale.ROOT);
        JsonObject byCity = null;
        for (JsonElement element : data().stores.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (!zip.isEmpty() && zip.equals(place.get("zip").getAsString())) {
                return place;
            }
            if (byCity == null && !cityLc.isEmpty()
                    && place.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(cityLc + ",")) {
                byCity = place;
            }
        }
        return zip.isEmpty() ? byCity : null;
    }

    private static JsonObject component(String name, String type) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", name);
        component.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        component.add("types", types);
        return component;
    }
}
