/*
 * The stand-in for the retailer's web services: the scan-bag-go transfer of a shopper's bag to a
 * self-checkout (SCO) terminal (the app's SbgTransferToScoApi). A terminal's code is "SCO", the
 * store's division (3 digits), store number (5) and lane (2); the stores' lanes and the most of
 * one item a self-checkout takes are in sco.json. A transfer is kept under the session id it
 * answers, which the terminal (and a test) reads back.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Handler;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The handlers of the transfer to self-checkout routes in {@link BackendStandIn}'s router table. */
final class ScoTransferEndpoints {

    /** Adds a route to the router table. */
    interface Routes {
        void route(String method, String template, Handler handler);
    }

    private static final Pattern TERMINAL = Pattern.compile("SCO(\\d{3})(\\d{5})(\\d{2})");

    private final JsonObject sco;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    ScoTransferEndpoints() throws IOException {
        InputStream in = ScoTransferEndpoints.class.getResourceAsStream("/standin/sco.json");
        if (in == null) {
            throw new IOException("standin/sco.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            sco = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Adds this file's routes. */
    void addTo(Routes routes) {
        routes.route("POST", "/mobilescanbaggo/api/v1/sco/transfers", this::transfer);
        routes.route("GET", "/mobilescanbaggo/api/v1/sco/transfers/{sessionId}", this::session);
    }

    /**
     * POST /mobilescanbaggo/api/v1/sco/transfers {"terminalCode", "items": [{"upc", "description",
     * "price", "quantity", "weight"}]}: keeps the basket for the terminal and answers its
     * {"sessionId"}; 400 for no items, 404 for a terminal that isn't one of sco.json's lanes, 422
     * with errorCode MAX_QUANTITY for an item over its most.
     */
    Response transfer(Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Endpoints.error(400, "The transfer needs a terminal and items.");
        }
        String code = body.has("terminalCode") ? body.get("terminalCode").getAsString() : "";
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        if (items.isEmpty()) {
            return Endpoints.error(400, "Your bag is empty.");
        }
        Matcher terminal = TERMINAL.matcher(code);
        if (!terminal.matches() || !hasLane(terminal.group(1), terminal.group(2), terminal.group(3))) {
            return Endpoints.error(404, "This self-checkout isn't taking transfers. Try another one.");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String upc = item.get("upc").getAsString();
            int quantity = item.get("quantity").getAsInt();
            int most = sco.getAsJsonObject("maxQuantities").has(upc)
                    ? sco.getAsJsonObject("maxQuantities").get(upc).getAsInt()
                    : sco.get("defaultMaxQuantity").getAsInt();
            if (quantity > most) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 422);
                error.addProperty("errorCode", "MAX_QUANTITY");
                error.addProperty("title", "Too Many of One Item");
                error.addProperty("message", "Self-checkout takes up to " + most + " of "
                        + item.get("description").getAsString() + ". You have " + quantity
                        + " in your bag; remove some and try again.");
                return new Response(422, error.toString());
            }
            JsonElement weight = item.get("weight");
            BigDecimal amount = weight != null && !weight.isJsonNull() ? weight.getAsBigDecimal()
                    : BigDecimal.valueOf(quantity);
            total = total.add(item.get("price").getAsBigDecimal().multiply(amount));
        }
        String sessionId = terminal.group(1) + terminal.group(2) + terminal.group(3) + "-"
                + String.format("%04d", sequence.incrementAndGet());
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", sessionId);
        session.addProperty("terminalCode", code);
        session.add("items", items);
        session.addProperty("total", total.setScale(2, RoundingMode.HALF_UP));
        sessions.put(sessionId, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", sessionId);
        return Endpoints.ok(answer);
    }

    /** GET /mobilescanbaggo/api/v1/sco/transfers/{sessionId}: the transferred basket; 404 for none. */
    Response session(Request request) {
        JsonObject session = sessions.get(request.path("sessionId"));
        return session == null ? Endpoints.error(404, "No such session.") : Endpoints.ok(session);
    }

    private boolean hasLane(String division, String store, String lane) {
        for (JsonElement element : sco.getAsJsonArray("terminals")) {
            JsonObject terminals = element.getAsJsonObject();
            if (division.equals(terminals.get("division").getAsString())
                    && store.equals(terminals.get("store").getAsString())) {
                for (JsonElement known : terminals.getAsJsonArray("lanes")) {
                    if (lane.equals(known.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
