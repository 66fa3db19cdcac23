/*
 * Builds a PurchaseDetails from one order JSON object for Gson. The whole object is turned back
 * into text and parsed as an OrderDetailedSummary, and the "items" array is parsed as a list of
 * OrderItem. Flags and store identifiers are read directly, and getProducts turns the optional
 * "products" object into a keyed map. All of these pieces then go to the PurchaseDetails
 * constructor.
 */
package com.taltelin.mobile.purchasehistory.model;

import android.support.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.util.json.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseDetailsDeserializer implements JsonDeserializer<PurchaseDetails> {

    @Override
    public PurchaseDetails deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        // Gson throws IllegalStateException here if the element is not a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();

        final OrderDetailedSummary orderDetailedSummary = JsonHelper
                .parse(json.toString(), OrderDetailedSummary.class);
        final Type type = new TypeToken<List<OrderItem>>() {}.getType();
        final List<OrderItem> orderItems = JsonHelper.parse(jsonObject.get("items").toString(),
                type);

        // The keys modifiable, substitutionAllowedForAllItems, divisionNumber and storeNumber are
        // required: for an absent key, get returns null and the next call throws
        // NullPointerException. Only banner is checked first, and it becomes null when missing.
        final boolean isModifiable = jsonObject.get("modifiable").getAsBoolean();
        final boolean isSubstitutionAllowedForAllItems = jsonObject.get(
                "substitutionAllowedForAllItems").getAsBoolean();

        final String divisionNumber = jsonObject.get("divisionNumber").getAsString();
        final String storeNumber = jsonObject.get("storeNumber").getAsString();
        final String banner = jsonObject.get("banner") != null ? jsonObject.get("banner")
                .getAsString() : null;

        final Map<String, Product> products = getProducts(jsonObject);

        // The cast holds only if JsonHelper.parse yields an ArrayList for this List type;
        // otherwise it throws ClassCastException.
        final ArrayList<OrderItem> orderItemsResponse = (ArrayList<OrderItem>) orderItems;
        return new PurchaseDetails(orderDetailedSummary, isModifiable, orderItemsResponse,
                isSubstitutionAllowedForAllItems, divisionNumber, storeNumber, banner, products);
    }

    @NonNull
    private Map<String, Product> getProducts(JsonObject jsonObject) {
        // An absent "products" key gives an empty map, never null. Each entry value is parsed on
        // its own into a Product and stored under its JSON key.
        final JsonElement productsElement = jsonObject.get("products");
        Map<String, Product> productsHashMap = new HashMap<>();
        if (productsElement != null) {
            final JsonObject products = productsElement.getAsJsonObject();
            // Iterate over the individual products in the products map.
            for (Map.Entry<String, JsonElement> objectEntry : products.entrySet()) {
                final Product product = JsonHelper.parse(objectEntry.getValue().toString(),
                        Product.class);
                productsHashMap.put(objectEntry.getKey(), product);
            }
        }
        return productsHashMap;
    }
}
