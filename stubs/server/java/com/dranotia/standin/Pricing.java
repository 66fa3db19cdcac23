/*
 * The stand-in for the retailer's web services: its one pricing rule. A product's price, and the
 * price strings the app shows and totals by, its availability for pickup, and an order's subtotal
 * and total are computed here, for every route that answers with them (search and product details,
 * the usual products, substitutes, the cart's products, coupons' qualifying products, checkout's
 * draft and placed orders, the modify calls, purchase history, its details and receipts).
 */
package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

/** The prices of products.json and the totals of orders made of its products. */
final class Pricing {

    /** The regular service fee of each fulfillment (a pickup with a reserved time slot pays none). */
    static final Map<String, Double> FEES = Map.of(
            "ElveTro", 4.95, "HomeDelivery", 9.95, "InstacartDelivery", 9.95, "ShipToHome", 7.95);

    private final JsonArray products;

    /**
     * Gives each product the price strings the app reads: the regular price's, and the promotional
     * price's only while the product sells at it (the app shows and totals the promotional price
     * when that string is there); and availableOnClickList: a web-sellable product that pickup
     * (ElveTro) fulfills can be ordered for pickup (ClickList).
     */
    Pricing(JsonObject products) {
        this.products = products.getAsJsonArray("products");
        for (JsonElement element : this.products) {
            JsonObject product = element.getAsJsonObject();
            product.addProperty("regularPriceString", money(product.get("regularPrice").getAsDouble()));
            promoPriceString(product);
            product.addProperty("availableOnClickList", product.get("webSellable").getAsBoolean()
                    && product.getAsJsonArray("fulfillmentOptions").contains(new JsonPrimitive("ElveTro")));
        }
    }

    /** The promotional price's string, only while the product sells at it. */
    private static void promoPriceString(JsonObject product) {
        product.remove("promoPriceString");
        if (price(product) != product.get("regularPrice").getAsDouble()) {
            product.addProperty("promoPriceString", money(price(product)));
        }
    }

    /** A sale's change: the product sells at a new promotional price, or (0) at its regular price. */
    void setPromoPrice(String upc, double promoPrice) {
        JsonObject product = product(upc);
        product.addProperty("promoPrice", promoPrice);
        promoPriceString(product);
    }

    /** A product's price: its promotional price where it has one, else its regular price. */
    static double price(JsonObject product) {
        double promo = product.has("promoPrice") ? product.get("promoPrice").getAsDouble() : 0;
        return promo > 0 ? promo : product.get("regularPrice").getAsDouble();
    }

    /** The product of a UPC, or null. */
    JsonObject product(String upc) {
        for (JsonElement element : products) {
            if (element.getAsJsonObject().get("upc").getAsString().equals(upc)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subtotal of order lines ({"upc", "quantity"}): each product's price times its quantity. */
    double subtotal(JsonArray lines) {
        long cents = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = product(line.get("upc").getAsString());
            int quantity = line.has("quantity") && !line.get("quantity").isJsonNull() ? line.get("quantity").getAsInt() : 1;
            cents += product == null ? 0 : Math.round(price(product) * 100) * quantity;
        }
        return cents / 100.0;
    }

    /**
     * An order's total: the subtotal of its lines, the service fee it pays (its discounted service
     * charge) and its tip; a purchase without lines (a store's receipt) has the total it was rung up
     * with.
     */
    double total(JsonObject purchase) {
        if (!purchase.has("items")) {
            return purchase.get("total").getAsDouble();
        }
        double tip = purchase.has("tip") ? purchase.get("tip").getAsDouble() : 0;
        return Math.round((subtotal(purchase.getAsJsonArray("items"))
                + purchase.get("discountedServiceCharge").getAsDouble() + tip) * 100) / 100.0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }
}
