package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The arrival SDK's server (stand-in): trips of each tracking id to sites (the data's stores),
 * kept from the track orders of the notify reports, with each id's last reported location; a
 * site's refresh lists its open trips and an estimate of each shopper's distance to it.
 */
final class ArriveEndpoints {

    /** tracking id -> site -> track token -> the trip as answered. */
    private final Map<String, Map<String, Map<String, JsonObject>>> trips = new LinkedHashMap<>();
    /** tracking id -> last reported location. */
    private final Map<String, JsonObject> lastLocations = new LinkedHashMap<>();
    /** tracking id -> customer info. */
    private final Map<String, JsonElement> customers = new LinkedHashMap<>();
    private StandInData data;

    private synchronized StandInData data() {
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
     * POST /elvetro/{api}/ad/2017-05-31/notify: applies the report's start, stop and cancel
     * orders to the id's trips, keeps its last location, and answers the tracking info: each site
     * with open trips (valid when it is a known store), and an update strategy that asks for
     * continuous locations while a trip is open.
     */
    synchronized Response notify(Request request) {
        JsonObject report = JsonParser.parseString(request.body).getAsJsonObject();
        String tid = string(report, "tid");
        if (tid == null || tid.isEmpty()) {
            return Endpoints.error(400, "tid is required");
        }
        Map<String, Map<String, JsonObject>> sites = trips.computeIfAbsent(tid, k -> new LinkedHashMap<>());
        for (JsonElement destination : destinations(report, "start_track")) {
            JsonObject d = destination.getAsJsonObject();
            String token = string(d, "track_token");
            JsonObject trip = new JsonObject();
            trip.addProperty("dest_id", string(d, "site_csin"));
            trip.addProperty("track_token", token);
            trip.addProperty("start_track_at", Instant.now().toString());
            if (d.has("pickup_window")) {
                trip.add("pickup_window", d.get("pickup_window"));
            }
            sites.computeIfAbsent(string(d, "site_csin"), k -> new LinkedHashMap<>()).put(String.valueOf(token), trip);
        }
        for (String order : new String[] {"stop_track", "cancel_track"}) {
            for (JsonElement destination : destinations(report, order)) {
                JsonObject d = destination.getAsJsonObject();
                Map<String, JsonObject> site = sites.get(string(d, "site_csin"));
                if (site != null) {
                    if (string(d, "track_token") == null) {
                        site.clear();
                    } else {
                        site.remove(string(d, "track_token"));
                    }
                }
            }
        }
        if (report.has("stop_track_all") || report.has("cancel_track_all")) {
            sites.clear();
        }
        sites.values().removeIf(Map::isEmpty);
        JsonArray locations = report.has("locations") ? report.getAsJsonArray("locations") : new JsonArray();
        if (locations.size() > 0) {
            lastLocations.put(tid, locations.get(locations.size() - 1).getAsJsonObject());
        }
        if (report.has("customer")) {
            customers.put(tid, report.get("customer"));
        }

        JsonObject info = new JsonObject();
        info.addProperty("tid", tid);
        JsonArray destinations = new JsonArray();
        JsonArray allTokens = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> site : sites.entrySet()) {
            JsonObject store = store(site.getKey());
            JsonObject destination = new JsonObject();
            destination.addProperty("site_csin", site.getKey());
            destination.addProperty("valid", store != null);
            destination.addProperty("status", "open");
            if (store != null) {
                JsonObject geo = new JsonObject();
                geo.addProperty("lat", store.get("Latitude").getAsDouble());
                geo.addProperty("lng", store.get("Longitude").getAsDouble());
                destination.add("geo", geo);
            }
            JsonArray tokens = new JsonArray();
            site.getValue().values().forEach(tokens::add);
            site.getValue().values().forEach(allTokens::add);
            destination.add("track_tokens", tokens);
            destinations.add(destination);
        }
        info.add("destinations", destinations);
        info.add("track_tokens", allTokens);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("delay", sites.isEmpty() ? 300 : 30);
        strategy.addProperty("distance", sites.isEmpty() ? 500 : 50);
        strategy.addProperty("mode", sites.isEmpty() ? "significant" : "continuous");
        info.add("update_strategy", strategy);
        info.addProperty("response_clock_time", Instant.now().toString());
        return Endpoints.ok(info);
    }

    /**
     * POST /elvetro/{api}/ad/2017-05-31/refresh?site_csin=..: the site's open trips by tracking
     * id, and for each id with a reported location an estimate of its distance in metres.
     */
    synchronized Response refresh(Request request) {
        String siteCsin = request.query("site_csin");
        if (siteCsin == null || siteCsin.isEmpty()) {
            return Endpoints.error(400, "site_csin is required");
        }
        JsonObject store = store(siteCsin);
        JsonArray openTrips = new JsonArray();
        JsonArray estimates = new JsonArray();
        for (Map.Entry<String, Map<String, Map<String, JsonObject>>> entry : trips.entrySet()) {
            Map<String, JsonObject> site = entry.getValue().get(siteCsin);
            if (site == null || site.isEmpty()) {
                continue;
            }
            JsonObject openTrip = new JsonObject();
            openTrip.addProperty("tid", entry.getKey());
            if (customers.containsKey(entry.getKey())) {
                openTrip.add("customer", customers.get(entry.getKey()));
            }
            JsonArray list = new JsonArray();
            site.values().forEach(list::add);
            openTrip.add("trips", list);
            openTrips.add(openTrip);
            JsonObject location = lastLocations.get(entry.getKey());
            if (location != null && store != null) {
                double lat = location.get("lat").getAsDouble();
                double lng = location.get("lng").getAsDouble();
                int distance = (int) Math.round(metres(lat, lng,
                        store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble()));
                JsonObject estimate = new JsonObject();
                estimate.addProperty("tid", entry.getKey());
                estimate.addProperty("site_csin", siteCsin);
                estimate.addProperty("status", distance <= 150 ? "arrived" : distance <= 2000 ? "approaching" : "in-transit");
                estimate.addProperty("lat", lat);
                estimate.addProperty("lng", lng);
                estimate.addProperty("distance", distance);
                estimates.add(estimate);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("open_trips", openTrips);
        answer.add("estimates", estimates);
        JsonObject meta = new JsonObject();
        meta.addProperty("refresh_interval", openTrips.size() == 0 ? 15 : 5);
        answer.add("meta", meta);
        answer.addProperty("response_clock_time", Instant.now().toString());
        return Endpoints.ok(answer);
    }

    /** The data's store whose division and store numbers make up the site id's digits, or null. */
    private JsonObject store(String siteCsin) {
        String digits = siteCsin == null ? "" : siteCsin.replaceAll("\\D", "");
        for (JsonElement element : data().stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (digits.equals(store.get("DivisionNumber").getAsString() + store.get("StoreNumber").getAsString())) {
                return store;
            }
        }
        return null;
    }

    private static JsonArray destinations(JsonObject report, String order) {
        JsonObject trackOrder = report.has(order) && report.get(order).isJsonObject() ? report.getAsJsonObject(order) : null;
        return trackOrder != null && trackOrder.has("destinations") && trackOrder.get("destinations").isJsonArray()
                ? trackOrder.getAsJsonArray("destinations") : new JsonArray();
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
