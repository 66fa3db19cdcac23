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
    final JsonObject stores = read("stores.json");
    final JsonObject experiments = read("experiments.json");
    final JsonObject espots = read("espots.json");
    final JsonObject profiles = read("profiles.json");
    final JsonObject purchases = read("purchases.json");

    private StandInData() throws IOException {
    }

    static StandInData load() throws IOException {
        return new StandInData();
    final JsonObject features;
    final JsonObject promotions;
    final JsonObject weeklyAds;
    final JsonObject products;
    final JsonObject stores;
    final JsonObject coupons;

    private StandInData(JsonObject features, JsonObject promotions, JsonObject weeklyAds, JsonObject products,
            JsonObject stores, JsonObject coupons) {
        this.features = features;
        this.promotions = promotions;
        this.weeklyAds = weeklyAds;
        this.products = products;
        this.stores = stores;
        this.coupons = coupons;
    }

    static StandInData load() throws IOException {
        return new StandInData(read("features.json"), read("promotions.json"), read("weeklyads.json"),
                read("products.json"), read("stores.json"), read("coupons.json"));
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
