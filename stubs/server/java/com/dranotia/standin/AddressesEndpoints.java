package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The addresses part's endpoints: geocoding a typed address (the maps geocoding service's
 * answer form), by the places of the stores data; the fulfillment service's address validation
 * and delivery details.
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

    /**
     * POST /mobilefulfillment/api/v1/address/validate with an AddressValidationRequest (streetAddress,
     * city, state, postalCode): the address corrected and validated as the address book's
     * validation does it, answered flat (AddressValidationResponse) with the latitude and longitude
     * of the data's place of its postal code, else of its city; an address at none of the places
     * is not validated.
     */
    static BackendStandIn.Response validateForFulfillment(Endpoints endpoints, BackendStandIn.Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return Endpoints.error(400, "An address is needed");
        }
        JsonObject contract = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add(text(body, "streetAddress"));
        contract.add("addressLines", lines);
        contract.addProperty("cityTown", text(body, "city"));
        contract.addProperty("stateProvince", text(body, "state"));
        contract.addProperty("postalCode", text(body, "postalCode"));
        JsonObject checked = parse(endpoints.validateAddress(new BackendStandIn.Request("POST", request.path,
                Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), contract.toString())).json)
                .getAsJsonObject("data");
        JsonObject address = checked.getAsJsonObject("address");
        JsonObject place = findPlace(text(address, "postalCode"), "");
        if (place == null) {
            place = findPlace("", text(address, "cityTown"));
        }
        JsonArray corrected = address.getAsJsonArray("addressLines");
        JsonObject out = new JsonObject();
        out.addProperty("streetAddress", corrected.size() > 0 ? corrected.get(0).getAsString() : "");
        out.addProperty("city", text(address, "cityTown"));
        out.addProperty("state", text(address, "stateProvince"));
        out.addProperty("postalCode", text(address, "postalCode"));
        out.addProperty("validated", checked.get("validated").getAsBoolean() && place != null);
        out.add("corrected", checked.get("corrected"));
        if (place != null) {
            out.add("latitude", place.get("latitude"));
            out.add("longitude", place.get("longitude"));
        }
        return Endpoints.ok(out);
    }

    /**
     * POST /mobilefulfillment/api/v1/delivery-details with a DeliveryDetailsRequest (banner,
     * zipCode, ...): eligible when a store of the banner is within the stores' radius of the data's
     * place of that ZIP code, with the nearest such store (DeliveryStore) and its home delivery
     * slots of the next three days, as the time slots give them for the session.
     */
    static BackendStandIn.Response deliveryDetails(Endpoints endpoints, BackendStandIn.Request request) {
        JsonObject body = parse(request.body);
        String zip = body == null ? "" : text(body, "zipCode");
        String banner = body == null ? "" : text(body, "banner");
        JsonObject place = zip.isEmpty() ? null : findPlace(zip, "");
        JsonObject nearest = null;
        double best = Endpoints.STORE_RADIUS_MILES;
        for (JsonElement element : place == null ? new JsonArray() : data().stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double miles = Endpoints.distanceMiles(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(),
                    store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble());
            if ((banner.isEmpty() || banner.equalsIgnoreCase(text(store, "banner"))) && miles <= best) {
                best = miles;
                nearest = store;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("isEligible", nearest != null);
        out.addProperty("reservationRequired", false);
        if (nearest != null) {
            JsonObject address = nearest.getAsJsonObject("Address");
            JsonObject store = new JsonObject();
            store.addProperty("banner", text(nearest, "banner"));
            store.addProperty("storeNumber", text(nearest, "StoreNumber"));
            store.addProperty("divisionNumber", text(nearest, "DivisionNumber"));
            store.addProperty("loyaltyDivisionNumber", text(nearest, "DivisionNumber"));
            store.addProperty("addressLine1", text(address, "AddressLine1"));
            store.addProperty("city", text(address, "City"));
            store.addProperty("state", text(address, "State"));
            store.addProperty("zipCode", text(address, "ZipCode"));
            store.addProperty("phoneNumber", text(nearest, "PhoneNumber"));
            store.add("latitude", nearest.get("Latitude"));
            store.add("longitude", nearest.get("Longitude"));
            store.addProperty("searchOriginDistance", Math.round(best * 10) / 10.0);
            out.addProperty("deliveryProvider", "HomeDelivery");
            out.add("store", store);
            Map<String, String> path = new HashMap<>();
            path.put("banner", text(nearest, "banner"));
            path.put("division", text(nearest, "DivisionNumber"));
            path.put("store", text(nearest, "StoreNumber"));
            Map<String, List<String>> query = new HashMap<>();
            query.put("filter.days", Collections.singletonList("3"));
            query.put("filter.reservationFulfillmentType", Collections.singletonList("HomeDelivery"));
            out.add("days", parse(endpoints.timeSlots(new BackendStandIn.Request("GET", request.path, path, query,
                    request.headers, null)).json).get("days"));
        }
        return Endpoints.ok(out);
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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
