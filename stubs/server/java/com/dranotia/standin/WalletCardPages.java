/*
 * A plain stand-in for the card entry service, the billing service whose pages the app's add and
 * edit card flow (checkout.cards.AddEditCardPresenter) opens in its web view: the wallet's addUrl
 * (/wallet/add-card) and editUrl (/wallet/edit-card), each naming the profile, the completion URL
 * (redirect) and, to edit, the card. Each page is a plain form; submitting it keeps the card in the
 * profile's wallet (Endpoints.wallet; the first card becomes its default) and redirects (303) to
 * the completion URL with the card's id. It checks no card with a bank and takes no payment.
 */
package com.dranotia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The add and edit card pages, served under /wallet/. */
final class WalletCardPages implements HttpHandler {

    private static final String[][] FIELDS = {{"cardNumber", "Card number"},
            {"cardExpirationMonth", "Expiration month (1-12)"}, {"cardExpirationYear", "Expiration year"},
            {"addressLine1", "Billing address"}, {"city", "City"}, {"state", "State"}, {"zipCode", "ZIP code"}};

    private final Endpoints endpoints;

    WalletCardPages(Endpoints endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = BackendStandIn.parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        boolean edit = path.equals("/wallet/edit-card");
        JsonObject wallet = endpoints.wallet(first(query, "profileId"));
        String redirect = first(query, "redirect");
        JsonObject card = edit && wallet != null ? card(wallet, first(query, "cardId")) : null;
        if (!(edit || path.equals("/wallet/add-card")) || wallet == null || redirect == null || (edit && card == null)) {
            send(exchange, 404, "<p>No such page, wallet or card.</p>");
        } else if (exchange.getRequestMethod().equals("GET")) {
            send(exchange, 200, form(edit, card == null ? new JsonObject() : card, ""));
        } else if (exchange.getRequestMethod().equals("POST")) {
            Map<String, List<String>> form = BackendStandIn.parseQuery(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String number = first(form, "cardNumber") == null ? "" : first(form, "cardNumber").replaceAll("[ -]", "");
            int month = number(form, "cardExpirationMonth");
            int year = number(form, "cardExpirationYear");
            boolean valid = (edit || number.matches("\\d{13,19}")) && month >= 1 && month <= 12 && year >= 2000;
            for (int i = 3; i < FIELDS.length; i++) {
                valid &= first(form, FIELDS[i][0]) != null && !first(form, FIELDS[i][0]).isBlank();
            }
            if (!valid) {
                send(exchange, 400, form(edit, card == null ? new JsonObject() : card, "<p>Check the card's details.</p>"));
                return;
            }
            synchronized (wallet) {
                if (!edit) {
                    card = newCard(number);
                    if (wallet.getAsJsonArray("cards").size() == 0) {
                        wallet.addProperty("defaultCardId", card.get("cardId").getAsString());
                    }
                    wallet.getAsJsonArray("cards").add(card);
                }
                card.addProperty("cardExpirationMonth", month);
                card.addProperty("cardExpirationYear", year);
                card.addProperty("billingZipCode", first(form, "zipCode").trim());
                JsonObject address = new JsonObject();
                for (int i = 3; i < FIELDS.length; i++) {
                    address.addProperty(FIELDS[i][0], first(form, FIELDS[i][0]).trim());
                }
                card.add("billingAddress", address);
            }
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                    + "cardId=" + card.get("cardId").getAsString());
            exchange.sendResponseHeaders(303, -1);
            exchange.close();
        } else {
            send(exchange, 405, "<p>Only GET and POST are served here.</p>");
        }
    }

    /** A new active card of the number, masked but its last four digits, its brand by its first digit. */
    private static JsonObject newCard(String number) {
        String[] brand = {"UNKNOWN", "Card"};
        switch (number.charAt(0)) {
            case '3': brand = new String[] {"AMEX", "American Express"}; break;
            case '4': brand = new String[] {"VISA", "Visa"}; break;
            case '5': brand = new String[] {"MASTERCARD", "Mastercard"}; break;
            case '6': brand = new String[] {"DISCOVER", "Discover"}; break;
            default: break;
        }
        String lastFour = number.substring(number.length() - 4);
        JsonObject details = new JsonObject();
        details.addProperty("type", brand[0]);
        details.addProperty("name", brand[1]);
        details.addProperty("brand", brand[0]);
        details.addProperty("description", brand[1] + " ending in " + lastFour);
        details.addProperty("issuer", "");
        JsonObject card = new JsonObject();
        card.addProperty("cardId", "card-" + UUID.randomUUID());
        card.addProperty("maskedCardNumber", "*".repeat(number.length() - 4) + lastFour);
        card.addProperty("status", "ACTIVE");
        card.add("extendedDetails", details);
        return card;
    }

    /** The page's form, filled with the card's details (an edit doesn't change the number). */
    private static String form(boolean edit, JsonObject card, String note) {
        String title = edit ? "Edit card" : "Add card";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>").append(note)
                .append("<form method=\"post\">");
        JsonObject address = card.has("billingAddress") ? card.getAsJsonObject("billingAddress") : new JsonObject();
        for (int i = edit ? 1 : 0; i < FIELDS.length; i++) {
            JsonElement value = i < 3 ? card.get(FIELDS[i][0]) : address.get(FIELDS[i][0]);
            html.append("<p><label>").append(FIELDS[i][1]).append(" <input name=\"").append(FIELDS[i][0])
                    .append("\" value=\"").append(value == null ? "" : escape(value.getAsString())).append("\"></label></p>");
        }
        return html.append("<p><button type=\"submit\">Save card</button></p></form></body></html>").toString();
    }

    private static JsonObject card(JsonObject wallet, String cardId) {
        for (JsonElement card : wallet.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("cardId").getAsString().equalsIgnoreCase(cardId)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    private static String first(Map<String, List<String>> values, String name) {
        List<String> all = values.get(name);
        return all == null || all.isEmpty() ? null : all.get(0);
    }

    private static int number(Map<String, List<String>> form, String name) {
        try {
            return Integer.parseInt(first(form, name).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
