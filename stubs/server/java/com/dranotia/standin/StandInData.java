/*
 * The stand-in for the retailer's web services: its data files (stubs/server/data/*.json, on the
 * class path under standin/), read once when the server starts.
 */
package com.dranotia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The parsed data files, one field a file. */
final class StandInData {
    final JsonObject features = read("features.json");
    final JsonObject promotions = read("promotions.json");
    final JsonObject weeklyAds = read("weeklyads.json");
    final JsonObject products = read("products.json");
    /** The one pricing rule, which also gives the products their price strings. */
    final Pricing pricing = new Pricing(products);
    final JsonObject stores = read("stores.json");
    final JsonObject experiments = read("experiments.json");
    final JsonObject espots = read("espots.json");
    final JsonObject profiles = read("profiles.json");
    final JsonObject purchases = read("purchases.json");
    final JsonObject usuals = read("usuals.json");
    final JsonObject coupons = read("coupons.json");
    final JsonObject recipes = read("recipes.json");
    final JsonObject rewards = read("rewards.json");
    final JsonObject communityRewards = read("communityrewards.json");
    final JsonObject inStore = read("instore.json");
    final JsonObject wallets = read("wallets.json");

    private StandInData() throws IOException {
    }

    static StandInData load() throws IOException {
        return new StandInData();
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = StandInData.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
