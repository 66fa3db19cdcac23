/*
 * The stand-in for the retailer's web services: the OptUP nutrition score (the app's OptUPApi).
 * Each month's score is computed from the signed-in shopper's purchases (purchases.json, cancelled
 * orders left out; the user as Endpoints' profiles know it, by token or Basic sign-in) and the nutrition rating of each product in
 * stubs/server/data/optup.json: maintain counts 100, moderate 50, minimize 0, a product without a
 * rating moderate; the score is the average over the units bought.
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
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The handler of the OptUP route in {@link BackendStandIn}'s router table. */
final class OptupEndpoints {

    private final Endpoints endpoints;
    private final JsonObject data;
    private final JsonObject purchases;

    OptupEndpoints(Endpoints endpoints) throws IOException {
        this.endpoints = endpoints;
        data = read("optup.json");
        purchases = read("purchases.json").getAsJsonObject("purchases");
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = OptupEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The purchases of the data of a user (its e-mail address). */
    private List<JsonObject> purchasesOf(String user) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> byUser : purchases.entrySet()) {
            if (byUser.getKey().equalsIgnoreCase(user)) {
                for (JsonElement purchase : byUser.getValue().getAsJsonArray()) {
                    found.add(purchase.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** Units bought by rating, receipts and the last receipt day of one month. */
    private static final class Month {
        int maintain;
        int moderate;
        int minimize;
        int receipts;
        LocalDate lastReceipt;

        int units() {
            return maintain + moderate + minimize;
        }

        int score() {
            return Math.round((100f * maintain + 50f * moderate) / units());
        }
    }

    /**
     * GET /mobileoptup/api/v1/scores/monthly: the signed-in shopper's score of each month in which
     * they bought products, oldest first ({"data": {"optupScores": [...]}}); 401 without a user.
     */
    Response monthlyScores(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return Endpoints.error(401, "Sign in to see your nutrition insights.");
        }
        String user = profile.get("emailAddress").getAsString();
        JsonObject ratings = data.getAsJsonObject("ratings");
        Map<YearMonth, Month> months = new TreeMap<>();
        for (JsonObject purchase : purchasesOf(user)) {
            if ("Canceled".equals(Endpoints.orderStatus(purchase)) || !purchase.has("items")) {
                continue;
            }
            LocalDate day = Endpoints.placedOn(purchase);
            Month month = months.computeIfAbsent(YearMonth.from(day), m -> new Month());
            month.receipts++;
            if (month.lastReceipt == null || day.isAfter(month.lastReceipt)) {
                month.lastReceipt = day;
            }
            for (JsonElement line : purchase.getAsJsonArray("items")) {
                JsonObject item = line.getAsJsonObject();
                int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
                JsonElement rating = ratings.get(item.get("upc").getAsString());
                String kind = rating == null ? "moderate" : rating.getAsString();
                if ("maintain".equals(kind)) {
                    month.maintain += quantity;
                } else if ("minimize".equals(kind)) {
                    month.minimize += quantity;
                } else {
                    month.moderate += quantity;
                }
            }
        }
        months.values().removeIf(month -> month.units() == 0);
        String loyaltyId = profile.has("loyaltyCardNumber") ? profile.get("loyaltyCardNumber").getAsString()
                : profile.get("userId").getAsString();
        int total = 0;
        for (Month month : months.values()) {
            total += month.score();
        }
        int average = months.isEmpty() ? 0 : Math.round((float) total / months.size());
        JsonArray scores = new JsonArray();
        Integer previous = null;
        for (Map.Entry<YearMonth, Month> entry : months.entrySet()) {
            Month month = entry.getValue();
            int maintainPercent = Math.round(100f * month.maintain / month.units());
            int moderatePercent = Math.round(100f * month.moderate / month.units());
            JsonObject score = new JsonObject();
            score.addProperty("loyaltyId", loyaltyId);
            score.addProperty("dateRangeType", "MONTH");
            score.addProperty("goalScore", data.get("goalScore").getAsInt());
            score.addProperty("averageScore", average);
            score.addProperty("recentChange", previous == null ? 0 : month.score() - previous);
            score.addProperty("lastReceiptDate", month.lastReceipt + "T00:00:00");
            score.addProperty("overallScore", month.score());
            score.addProperty("overallMaintainPercent", maintainPercent);
            score.addProperty("overallModeratePercent", moderatePercent);
            score.addProperty("overallMinimizePercent", 100 - maintainPercent - moderatePercent);
            score.addProperty("receiptCount", month.receipts);
            score.addProperty("productCount", month.units());
            JsonObject period = new JsonObject();
            period.addProperty("startDate", entry.getKey().atDay(1) + "T00:00:00");
            period.addProperty("endDate", entry.getKey().atEndOfMonth() + "T23:59:59");
            JsonArray history = new JsonArray();
            history.add(period);
            score.add("history", history);
            scores.add(score);
            previous = month.score();
        }
        JsonObject body = new JsonObject();
        JsonObject content = new JsonObject();
        content.add("optupScores", scores);
        body.add("data", content);
        return Endpoints.ok(body);
    }
}
