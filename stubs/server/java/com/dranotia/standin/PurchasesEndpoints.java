/*
 * The stand-in for the retailer's web services: the customer comment service that the customer
 * service form of the app's feedback screens posts to (CustomerServiceEndpoint), which checks a
 * comment as the retailer's service would and keeps it, by banner, numbering them in order; and the
 * receipt of a past purchase (PurchaseHistoryApi's receipt detail), made from the shopper's
 * purchases as the server keeps them (purchases.json and the orders placed since) with their
 * products of products.json at their store of stores.json, priced by the one pricing rule (Pricing).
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The handlers of the customer comment and receipt routes in {@link BackendStandIn}'s router table. */
final class PurchasesEndpoints {

    private final Endpoints endpoints;
    private final JsonObject purchases;
    private final JsonArray products;
    private final JsonArray stores;
    private final Pricing pricing;

    PurchasesEndpoints(Endpoints endpoints) throws IOException {
        this.endpoints = endpoints;
        purchases = endpoints.data().purchases.getAsJsonObject("purchases");
        products = endpoints.data().products.getAsJsonArray("products");
        pricing = endpoints.data().pricing;
        stores = read("stores.json").getAsJsonArray("stores");
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = PurchasesEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The comments received so far, by banner, oldest first. */
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();

    /**
     * POST /customer-communication/1/customer-comment/{banner} with a CustomerService body
     * ({"channel", "firstName", "lastName", "customerEmailAddress", "reasonCode", "comment",
     * "phone", "loyaltyCardIdentifier", "store", "deviceInfo"}): keeps it and answers its number
     * ({"commentId": "<banner>-<n>", "reasonCode": ..}); 400 without a name, a reason, a way to
     * answer (an e-mail address or a phone number) or a comment, as the app's form requires them.
     */
    Response customerComment(Request request) {
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(request.body == null ? "" : request.body);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || blank(body, "firstName") || blank(body, "lastName") || blank(body, "reasonCode")) {
            return Endpoints.error(400, "A comment needs the customer's name and a reason.");
        }
        String email = blank(body, "customerEmailAddress") ? "" : body.get("customerEmailAddress").getAsString();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && blank(body, "phone")) {
            return Endpoints.error(400, "A comment needs an e-mail address or a phone number to answer.");
        }
        if (blank(body, "comment")) {
            return Endpoints.error(400, "A comment needs its text.");
        }
        String banner = request.path("banner");
        List<JsonObject> kept = comments.computeIfAbsent(banner,
                b -> Collections.synchronizedList(new ArrayList<>()));
        int number;
        synchronized (kept) {
            kept.add(body);
            number = kept.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("commentId", banner + "-" + number);
        answer.addProperty("reasonCode", body.get("reasonCode").getAsString());
        return Endpoints.ok(answer);
    }

    /**
     * GET /mobileorderhistory/api/v1/receipt/detail?divisionNumber=&storeNumber=&terminalNumber=
     * &transactionDate=&transactionId=: the receipt (the app's Receipt) of one of the signed-in
     * user's completed purchases, the one its receipt summary names: its lines (price paid at the
     * promotional price where there is one, quantity, whether the store still sells it), the store's
     * address, the totals (subtotal of the lines, service fee, savings, the purchase's total, tax as
     * the rest) and the products of its lines by UPC; 401 without a user, 404 for no such receipt.
     */
    Response receiptDetail(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return Endpoints.error(401, "Sign in to see your purchases.");
        }
        String user = profile.get("emailAddress").getAsString();
        for (Map.Entry<String, JsonElement> byUser : purchases.entrySet()) {
            if (!byUser.getKey().equalsIgnoreCase(user)) {
                continue;
            }
            for (JsonElement element : byUser.getValue().getAsJsonArray()) {
                JsonObject purchase = element.getAsJsonObject();
                if ("Complete".equals(Endpoints.orderStatus(purchase))
                        && purchase.get("orderNo").getAsString().equals(request.query("transactionId"))
                        && purchase.get("divisionNumber").getAsString().equals(request.query("divisionNumber"))
                        && purchase.get("storeNumber").getAsString().equals(request.query("storeNumber"))
                        && Endpoints.placedOn(purchase).toString().equals(request.query("transactionDate"))) {
                    return Endpoints.ok(receipt(purchase));
                }
            }
        }
        return Endpoints.error(404, "No receipt " + request.query("transactionId") + ".");
    }

    private JsonObject receipt(JsonObject purchase) {
        JsonArray items = new JsonArray();
        JsonObject products = new JsonObject();
        double savings = 0;
        int count = 0;
        boolean anySellable = false;
        if (purchase.has("items")) {
            for (JsonElement element : purchase.getAsJsonArray("items")) {
                JsonObject ordered = element.getAsJsonObject();
                String upc = ordered.get("upc").getAsString();
                int quantity = ordered.get("quantity").getAsInt();
                JsonObject product = null;
                for (JsonElement candidate : this.products) {
                    if (candidate.getAsJsonObject().get("upc").getAsString().equals(upc)) {
                        product = candidate.getAsJsonObject();
                    }
                }
                if (product == null) {
                    continue;
                }
                double regular = product.get("regularPrice").getAsDouble();
                double paid = Pricing.price(product);
                boolean sellable = product.has("webSellable") && product.get("webSellable").getAsBoolean();
                JsonObject item = new JsonObject();
                item.addProperty("upc", upc);
                item.addProperty("quantity", (double) quantity);
                item.addProperty("pricePaid", Math.round(paid * quantity * 100) / 100.0);
                item.addProperty("description", product.get("description").getAsString());
                item.addProperty("imageLocation", product.has("images")
                        ? product.getAsJsonArray("images").get(0).getAsJsonObject().get("thumbnailUrl").getAsString() : "");
                item.addProperty("sellable", sellable);
                item.addProperty("itemType", "NORMAL");
                item.addProperty("sellableUpc", upc);
                item.addProperty("detailUpc", upc);
                item.addProperty("showAddToList", true);
                item.addProperty("addAllToCartQuantity", quantity);
                item.addProperty("adPosition", -1);
                items.add(item);
                products.add(upc, product.deepCopy());
                savings += (regular - paid) * quantity;
                count += quantity;
                anySellable |= sellable;
            }
        }
        double fee = purchase.has("discountedServiceCharge") ? purchase.get("discountedServiceCharge").getAsDouble() : 0;
        double subTotal = purchase.has("items") ? pricing.subtotal(purchase.getAsJsonArray("items")) : 0;
        double total = pricing.total(purchase);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("transactionDate", Endpoints.placedOn(purchase).toString());
        receipt.addProperty("purchaseType", RECEIPT_TYPES.getOrDefault(purchase.get("purchaseType").getAsString(), "PICKUP"));
        receipt.add("storeDetails", storeAddress(purchase.get("divisionNumber").getAsString(),
                purchase.get("storeNumber").getAsString()));
        receipt.addProperty("itemsCount", count);
        receipt.addProperty("subTotal", Math.round(subTotal * 100) / 100.0);
        receipt.addProperty("serviceFee", fee);
        receipt.addProperty("totalSavings", Math.round(savings * 100) / 100.0);
        receipt.addProperty("total", total);
        receipt.addProperty("totalTax", Math.max(0, Math.round((total - subTotal - fee) * 100) / 100.0));
        receipt.addProperty("divisionNumber", purchase.get("divisionNumber").getAsString());
        receipt.addProperty("storeNumber", purchase.get("storeNumber").getAsString());
        receipt.add("items", items);
        receipt.addProperty("enableAddAllToCart", anySellable);
        receipt.add("products", products);
        return receipt;
    }

    /** The store's address as a receipt shows it: the street, then the city, state and zip code. */
    private JsonObject storeAddress(String division, String store) {
        JsonObject address = new JsonObject();
        for (JsonElement element : stores) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("DivisionNumber").getAsString().equals(division)
                    && candidate.get("StoreNumber").getAsString().equals(store)) {
                JsonObject from = candidate.getAsJsonObject("Address");
                address.addProperty("address1", from.get("AddressLine1").getAsString());
                address.addProperty("address2", from.get("City").getAsString() + ", "
                        + from.get("State").getAsString() + " " + from.get("ZipCode").getAsString());
            }
        }
        return address;
    }

    /** The purchase types of the data by the receipt service's names. */
    private static final Map<String, String> RECEIPT_TYPES = Map.of(
            "Pickup", "PICKUP", "Delivery", "DELIVERY", "Instacart", "INSTACART", "Ship", "SHIP",
            "InStore", "IN_STORE", "Fuel", "FUEL_CENTER");

    private static boolean blank(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty();
    }
}
