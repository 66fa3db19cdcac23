/*
 * The stand-in for the retailer's web services: the in-store part's endpoints (the gift card
 * balance of the app's GiftCardService). A card's balance is its loaded amount less what was
 * spent with it (giftcards.json).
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
import java.nio.charset.StandardCharsets;

/** The handlers of the in-store part's routes in {@link BackendStandIn}'s router table. */
final class InStoreEndpoints {

    /** Adds a route to the router table. */
    interface Routes {
        void route(String method, String template, Handler handler);
    }

    private final JsonArray giftCards;

    InStoreEndpoints() throws IOException {
        giftCards = read("giftcards.json").getAsJsonArray("giftCards");
    }

    /** Adds this part's routes. */
    void addTo(Routes routes) {
        routes.route("POST", "/mobilegiftcard/api/v1/giftcards/balance", this::giftCardBalance);
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = InStoreEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * POST /mobilegiftcard/api/v1/giftcards/balance {"cardNumber", "pin"}: the card's balance and
     * the last four digits of its number; 400 for a body without both, 404 for an unknown card, 403
     * for a wrong PIN.
     */
    Response giftCardBalance(Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Endpoints.error(400, "Enter the card's number and PIN.");
        }
        String number = body.has("cardNumber") ? body.get("cardNumber").getAsString() : "";
        String pin = body.has("pin") ? body.get("pin").getAsString() : "";
        if (number.isEmpty() || pin.isEmpty()) {
            return Endpoints.error(400, "Enter the card's number and PIN.");
        }
        for (JsonElement element : giftCards) {
            JsonObject card = element.getAsJsonObject();
            if (!card.get("cardNumber").getAsString().equals(number)) {
                continue;
            }
            if (!card.get("pin").getAsString().equals(pin)) {
                return Endpoints.error(403, "The PIN doesn't match this card.");
            }
            BigDecimal balance = card.get("loaded").getAsBigDecimal();
            for (JsonElement spent : card.getAsJsonArray("spent")) {
                balance = balance.subtract(spent.getAsBigDecimal());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("balance", balance);
            answer.addProperty("lastFourDigits", number.substring(number.length() - 4));
            return Endpoints.ok(answer);
        }
        return Endpoints.error(404, "We couldn't find this gift card.");
    }
}
