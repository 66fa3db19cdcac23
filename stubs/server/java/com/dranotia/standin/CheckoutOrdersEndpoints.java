/*
 * The stand-in for the retailer's web services: checkout's orders (the app's CheckoutService) and
 * the modify order calls (ModifyOrderRetrofitEndPoint). A draft order is made from the signed-in
 * shopper's cart lines, priced from products.json by the one pricing rule (Pricing); releasing it
 * with a card of the shopper's wallet places it: it joins the shopper's purchases (purchases.json as
 * the server keeps it), so the order history shows it in progress, and cancelling or modifying works
 * on those purchases, each total computed by the same rule. No payment is taken. An in-store pay
 * now (scan-bag-go) joins them as an in-store purchase.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The handlers of the checkout and order routes in {@link BackendStandIn}'s router table. */
final class CheckoutOrdersEndpoints {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The terminal number of each store's scan-bag-go payments. */
    private static final String SBG_TERMINAL = "099";

    private final Endpoints endpoints;
    private final StandInData data;
    /** The draft orders by order id, each {"user", "order" (the request's order)}. */
    private final Map<String, JsonObject> drafts = new ConcurrentHashMap<>();
    private final AtomicInteger nextNumber = new AtomicInteger(1);

    CheckoutOrdersEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        this.data = endpoints.data();
    }

    /** Adds the routes through the router's route method. */
    void routes(Router router) {
        router.route("POST", "/mobilecheckout/api/v5/order/create", this::createDraftOrder);
        router.route("POST", "/mobilecheckout/api/v5/order/release", this::releaseOrder);
        router.route("POST", "/mobilecheckout/api/v1/order/{subOrderId}/cancel", this::cancelOrder);
        router.route("POST", "/mobilecheckout/api/v1/order/{subOrderId}/modification/start", this::startModification);
        router.route("POST", "/mobilecheckout/api/v1/order/{subOrderId}/modification/cancel", this::cancelModification);
        router.route("POST", "/mobilecheckout/api/v1/order/{subOrderId}/modification/release", this::releaseModification);
        router.route("POST", "/mobilecheckout/api/v1/order/{subOrderId}/modification/confirm", this::confirmModification);
        router.route("POST", "/mobilecart/api/v3/basketSync", this::basketSync);
        router.route("POST", "/mobilecheckout/api/v1/instore/paynow", this::inStorePayNow);
    }

    /** BackendStandIn's route method. */
    interface Router {
        void route(String method, String template, BackendStandIn.Handler handler);
    }

    /**
     * POST /mobilecheckout/api/v5/order/create with a CreateOrderRequest: a draft order of its items
     * at its store ({"orderId", "alreadyAuthorized": false}); 401 without a user, 400 without items,
     * 404 for an unknown store, 409 (CreateOrderErrorResponseV5, problem area ITEMS) naming the
     * items that the store does not sell.
     */
    Response createDraftOrder(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return Endpoints.error(401, "Sign in to check out.");
        }
        JsonObject body = parse(request.body);
        JsonObject order = body == null || !body.has("order") || !body.get("order").isJsonObject()
                ? null : body.getAsJsonObject("order");
        if (order == null || !order.has("items") || !order.get("items").isJsonArray()
                || order.getAsJsonArray("items").size() == 0) {
            return Endpoints.error(400, "An order with items is needed.");
        }
        if (store(text(order, "division"), text(order, "store")) == null) {
            return Endpoints.error(404, "No store " + text(order, "division") + "/" + text(order, "store"));
        }
        JsonArray unknown = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (data.pricing.product(text(item, "upc")) == null) {
                JsonObject entity = new JsonObject();
                entity.addProperty("upc", text(item, "upc"));
                entity.addProperty("quantity", quantity(item));
                unknown.add(entity);
            }
        }
        if (unknown.size() > 0) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("problemArea", "ITEMS");
            userInfo.addProperty("code", "ITEMS_UNAVAILABLE");
            userInfo.addProperty("title", "Items unavailable");
            userInfo.addProperty("message", "Some items can't be had at this store.");
            userInfo.add("relevantEntities", unknown);
            JsonObject error = new JsonObject();
            error.addProperty("code", 409);
            error.addProperty("message", "Some items can't be had at this store.");
            error.add("userInfo", userInfo);
            return new Response(409, GSON.toJson(error));
        }
        String orderId = "D" + (90000000 + nextNumber.getAndIncrement());
        JsonObject draft = new JsonObject();
        draft.addProperty("user", text(profile, "emailAddress"));
        draft.add("order", order);
        drafts.put(orderId, draft);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", orderId);
        answer.addProperty("alreadyAuthorized", false);
        return Endpoints.ok(answer);
    }

    /**
     * POST /mobilecheckout/api/v5/order/release with {"orderId", "paymentMethod": {"id"},
     * "gratuityAmount"}: places the shopper's draft order paid by a card of their wallet
     * (ReleaseOrderResponse); 404 for an unknown draft, 409 (problem area PAYMENT) for a card that
     * is not in the wallet or has expired.
     */
    Response releaseOrder(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        JsonObject body = parse(request.body);
        JsonObject draft = body == null ? null : drafts.get(text(body, "orderId"));
        if (profile == null || draft == null || !text(draft, "user").equalsIgnoreCase(text(profile, "emailAddress"))) {
            return detailError(404, "ORDER", "No order to release.");
        }
        String cardId = body.has("paymentMethod") && body.get("paymentMethod").isJsonObject()
                ? text(body.getAsJsonObject("paymentMethod"), "id") : "";
        Response refused = refusedCard(profile, cardId);
        if (refused != null) {
            return refused;
        }
        drafts.remove(text(body, "orderId"));
        JsonObject order = draft.getAsJsonObject("order");
        boolean delivery = !"ElveTro".equals(text(order, "fulfillmentType"));
        double regularFee = Pricing.FEES.getOrDefault(text(order, "fulfillmentType"), Pricing.FEES.get("HomeDelivery"));
        double fee = delivery || text(order, "reservationId").isEmpty() ? regularFee : 0;
        double tip = body.has("gratuityAmount") && !body.get("gratuityAmount").isJsonNull()
                ? body.get("gratuityAmount").getAsDouble() : 0;
        String subOrderId = Integer.toString(71000000 + nextNumber.getAndIncrement());

        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderNo", subOrderId);
        purchase.addProperty("purchaseType", delivery ? "Delivery" : "Pickup");
        purchase.addProperty("divisionNumber", text(order, "division"));
        purchase.addProperty("storeNumber", text(order, "store"));
        purchase.addProperty("placedDaysAgo", 0);
        JsonObject timeSlot = order.has("timeSlot") && order.get("timeSlot").isJsonObject() ? order.getAsJsonObject("timeSlot") : new JsonObject();
        String date = text(timeSlot, "pickupDate");
        purchase.addProperty("pickupInDays", date.isEmpty() ? 1
                : (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(date.substring(0, 10))));
        purchase.addProperty("pickupBeginTime", text(timeSlot, "pickupBeginTime").isEmpty() ? "10:00" : hhmm(text(timeSlot, "pickupBeginTime")));
        purchase.addProperty("pickupEndTime", text(timeSlot, "pickupEndTime").isEmpty() ? "11:00" : hhmm(text(timeSlot, "pickupEndTime")));
        purchase.addProperty("serviceCharge", regularFee);
        purchase.addProperty("discountedServiceCharge", fee);
        if (delivery) {
            purchase.add("deliveryAddress", order.get("destinationAddress"));
            purchase.add("contactInfo", order.get("contactInfo"));
        }
        if (tip > 0) {
            purchase.addProperty("tip", tip);
        }
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("upc", text(line, "upc"));
            item.addProperty("quantity", quantity(line));
            item.addProperty("allowSubstitutes", !line.has("allowSubstitutes") || line.get("allowSubstitutes").getAsBoolean());
            if (!text(line, "specialInstructions").isEmpty()) {
                item.addProperty("specialInstructions", text(line, "specialInstructions"));
            }
            items.add(item);
            count += quantity(line);
        }
        purchase.add("items", items);
        purchasesOf(text(profile, "emailAddress")).add(purchase);
        double total = data.pricing.total(purchase);

        JsonObject adjustment = new JsonObject();
        adjustment.addProperty("regularPrice", regularFee);
        adjustment.addProperty("finalPrice", fee);
        adjustment.addProperty("fulfillment", text(order, "fulfillmentType"));
        JsonObject paymentOrder = new JsonObject();
        paymentOrder.addProperty("cartSize", count);
        paymentOrder.addProperty("feeTotal", fee);
        paymentOrder.addProperty("subtotal", data.pricing.subtotal(items));
        paymentOrder.addProperty("estimatedTotal", total);
        paymentOrder.addProperty("authorizationTotal", round(total * 1.1));
        paymentOrder.addProperty("authorizationBuffer", round(total * 0.1));
        paymentOrder.addProperty("tipAmount", tip);
        JsonObject answer = new JsonObject();
        answer.add("adjustment", adjustment);
        answer.add("paymentOrder", paymentOrder);
        answer.addProperty("orderId", text(body, "orderId"));
        answer.add("store", storeAnswer(store(text(order, "division"), text(order, "store"))));
        answer.addProperty("userFacingTitle", "Order placed");
        answer.addProperty("userFacingMessage", "Your order " + subOrderId + " is placed. We'll let you know when it's ready.");
        answer.addProperty("subOrderId", subOrderId);
        return Endpoints.ok(answer);
    }

    /** The 409 (problem area PAYMENT) for a card that is not in the shopper's wallet or has expired; null for a good one. */
    private Response refusedCard(JsonObject profile, String cardId) {
        Map<String, String> path = new HashMap<>();
        path.put("profileId", text(profile, "userId"));
        path.put("cardId", cardId);
        Response card = endpoints.walletCard(new Request("GET", "", path, Collections.emptyMap(), Collections.emptyMap(), null));
        JsonObject cardAnswer = card.status == 200 ? parse(card.json) : null;
        JsonObject defaultCard = cardAnswer == null || !cardAnswer.has("defaultCard") || cardAnswer.get("defaultCard").isJsonNull()
                ? null : cardAnswer.getAsJsonObject("defaultCard");
        if (cardId.isEmpty() || defaultCard == null || !cardId.equalsIgnoreCase(text(defaultCard, "cardId"))) {
            return detailError(409, "PAYMENT", "The card is not in your wallet.");
        }
        if (defaultCard.has("isExpired") && defaultCard.get("isExpired").getAsBoolean()) {
            return detailError(409, "PAYMENT", "The card has expired.");
        }
        return null;
    }

    /**
     * POST /mobilecheckout/api/v1/instore/paynow with an InStorePosPayNowRequest: pays for the
     * scan-bag-go bag's items at the shopper's store with a card of their wallet, each line priced
     * as sent (the price of one item times the quantity, or of a pound times the weight). The
     * payment joins the shopper's purchases as an in-store purchase (a receipt of the store's
     * scan-bag-go terminal) and is answered as an InStorePosPayNowResponse; 401 without a user, 400
     * (problem area ITEM) for an empty bag, 404 (STORE) for an unknown store, 409 (PAYMENT) for a
     * card that is not in the wallet or has expired.
     */
    Response inStorePayNow(Request request) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return detailError(401, "PAYMENT", "Sign in to pay.");
        }
        JsonObject body = parse(request.body);
        JsonArray items = body == null || !body.has("items") || !body.get("items").isJsonArray() ? new JsonArray() : body.getAsJsonArray("items");
        if (items.size() == 0) {
            return detailError(400, "ITEM", "Your bag is empty.");
        }
        if (store(text(body, "divisionNumber"), text(body, "storeNumber")) == null) {
            return detailError(404, "STORE", "No store " + text(body, "divisionNumber") + "/" + text(body, "storeNumber") + ".");
        }
        Response refused = refusedCard(profile, text(body, "cardId"));
        if (refused != null) {
            return refused;
        }
        double total = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // to the cent, half up, as the app's bag rounds its lines
            total += new java.math.BigDecimal(item.get("price").getAsString()).multiply(item.has("weight") && !item.get("weight").isJsonNull()
                    ? new java.math.BigDecimal(item.get("weight").getAsString()) : java.math.BigDecimal.valueOf(quantity(item)))
                    .setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
        }
        int number = nextNumber.getAndIncrement();
        String transactionNumber = Integer.toString(72000000 + number);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderNo", transactionNumber);
        purchase.addProperty("purchaseType", "InStore");
        purchase.addProperty("divisionNumber", text(body, "divisionNumber"));
        purchase.addProperty("storeNumber", text(body, "storeNumber"));
        purchase.addProperty("terminalNumber", SBG_TERMINAL);
        purchase.addProperty("placedDaysAgo", 0);
        purchase.addProperty("total", round(total));
        purchasesOf(text(profile, "emailAddress")).add(purchase);

        JsonObject answer = new JsonObject();
        answer.add("orderedItems", items);
        answer.addProperty("totalOrderAmount", round(total));
        answer.addProperty("transactionNumber", transactionNumber);
        answer.addProperty("terminalId", SBG_TERMINAL);
        answer.addProperty("payNowId", "PN" + transactionNumber);
        answer.addProperty("sessionId", text(body, "divisionNumber") + text(body, "storeNumber") + "-" + SBG_TERMINAL + "-" + number);
        return Endpoints.ok(answer);
    }

    /**
     * POST /mobilecheckout/api/v1/order/{subOrderId}/cancel: cancels one of the shopper's orders in
     * progress (204); 404 for an order not theirs, 409 for one no longer in progress.
     */
    Response cancelOrder(Request request) {
        JsonObject purchase = purchase(request);
        if (purchase == null) {
            return Endpoints.error(404, "No order " + request.path("subOrderId") + ".");
        }
        if (!"In Progress".equals(Endpoints.orderStatus(purchase))) {
            return Endpoints.error(409, "The order can no longer be cancelled.");
        }
        purchase.addProperty("cancelled", true);
        purchase.remove("modifying");
        return new Response(204, null);
    }

    /**
     * POST /mobilecheckout/api/v1/order/{subOrderId}/modification/start: opens an order in
     * progress for modification, answering its lines as a basket (CartSyncResponse); 404 for an
     * order not the shopper's, 409 for one no longer in progress.
     */
    Response startModification(Request request) {
        JsonObject purchase = purchase(request);
        if (purchase == null) {
            return detailError(404, "ORDER", "No order " + request.path("subOrderId") + ".");
        }
        if (!"In Progress".equals(Endpoints.orderStatus(purchase))) {
            return detailError(409, "ORDER", "The order can no longer be changed.");
        }
        purchase.addProperty("modifying", true);
        JsonObject basket = new JsonObject();
        basket.addProperty("profileId", text(endpoints.profileOf(request), "userId"));
        basket.addProperty("basketId", "modify-" + text(purchase, "orderNo"));
        basket.addProperty("name", "MODIFIABLE");
        basket.addProperty("eTag", Integer.toString(purchase.toString().hashCode()));
        purchase.add("modifyItems", purchase.getAsJsonArray("items").deepCopy());
        basket.add("items", purchase.getAsJsonArray("modifyItems").deepCopy());
        return Endpoints.ok(basket);
    }

    /**
     * POST /mobilecart/api/v3/basketSync: with a subOrderId (ModifyOrderSyncRequest) the changes go
     * to the basket of that order's modification (items to add and modify replace the line of their
     * UPC, the UPCs to delete leave it), answered as a basket; 404 (the message in "detail") for an
     * order not the shopper's or not being modified. Any other sync is the cart's.
     */
    Response basketSync(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || text(body, "subOrderId").isEmpty()) {
            return endpoints.basketSync(request);
        }
        JsonObject purchase = purchase(request, text(body, "subOrderId"));
        if (purchase == null || !purchase.has("modifying")) {
            JsonObject error = new JsonObject();
            error.addProperty("httpStatus", 404);
            error.addProperty("detail", "No modification of order " + text(body, "subOrderId") + ".");
            return new Response(404, GSON.toJson(error));
        }
        JsonArray lines = purchase.getAsJsonArray("modifyItems");
        for (String key : new String[] { "itemsToAdd", "itemsToModify", "upcsToDelete" }) {
            for (JsonElement element : body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray()) {
                String upc = element.isJsonObject() ? text(element.getAsJsonObject(), "upc") : element.getAsString();
                for (int i = lines.size() - 1; i >= 0; i--) {
                    if (text(lines.get(i).getAsJsonObject(), "upc").equals(upc)) {
                        lines.remove(i);
                    }
                }
                if (element.isJsonObject() && quantity(element.getAsJsonObject()) > 0) {
                    lines.add(element.deepCopy());
                }
            }
        }
        JsonObject basket = new JsonObject();
        basket.addProperty("profileId", text(endpoints.profileOf(request), "userId"));
        basket.addProperty("basketId", "modify-" + text(purchase, "orderNo"));
        basket.addProperty("name", "MODIFIABLE");
        basket.addProperty("eTag", Integer.toString(lines.toString().hashCode()));
        basket.add("items", lines.deepCopy());
        return Endpoints.ok(basket);
    }

    /**
     * POST /mobilecheckout/api/v1/order/{subOrderId}/modification/cancel: leaves the order as it
     * was (204); 404 for an order not the shopper's or not being modified.
     */
    Response cancelModification(Request request) {
        JsonObject purchase = purchase(request);
        if (purchase == null || !purchase.has("modifying")) {
            // ErrorResponse's form: the message in "detail"
            JsonObject error = new JsonObject();
            error.addProperty("httpStatus", 404);
            error.addProperty("detail", "No modification of order " + request.path("subOrderId") + ".");
            return new Response(404, GSON.toJson(error));
        }
        purchase.remove("modifying");
        return new Response(204, null);
    }

    /**
     * POST .../modification/confirm with {"items"}: the totals the modified order would have
     * (ConfirmOrderModificationResponse), without changing it; 404 as for start, 400 without items.
     */
    Response confirmModification(Request request) {
        JsonObject purchase = purchase(request);
        JsonObject body = parse(request.body);
        if (purchase == null || !purchase.has("modifying")) {
            return detailError(404, "ORDER", "No modification of order " + request.path("subOrderId") + ".");
        }
        if (body == null || !body.has("items") || !body.get("items").isJsonArray() || body.getAsJsonArray("items").size() == 0) {
            return detailError(400, "ITEMS", "A modified order needs items.");
        }
        JsonObject modified = purchase.deepCopy();
        modified.add("items", body.getAsJsonArray("items"));
        double before = data.pricing.total(purchase);
        double after = data.pricing.total(modified);
        JsonObject payment = new JsonObject();
        payment.addProperty("originalTotalOrderAmount", before);
        payment.addProperty("newTotalOrderAmount", after);
        payment.addProperty("incrementalAuthAmount", round(Math.max(0, after - before)));
        JsonObject answer = new JsonObject();
        answer.addProperty("alreadyAuthorized", after <= before);
        answer.add("paymentInformation", payment);
        return Endpoints.ok(answer);
    }

    /**
     * POST .../modification/release with {"items"}: the order takes the new lines and total
     * (ReleaseModificationResponse) and is no longer being modified; errors as for confirm.
     */
    Response releaseModification(Request request) {
        JsonObject purchase = purchase(request);
        JsonObject body = parse(request.body);
        if (purchase == null || !purchase.has("modifying")) {
            return detailError(404, "ORDER", "No modification of order " + request.path("subOrderId") + ".");
        }
        if (body == null || !body.has("items") || !body.get("items").isJsonArray() || body.getAsJsonArray("items").size() == 0) {
            return detailError(400, "ITEMS", "A modified order needs items.");
        }
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement element : body.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("upc", text(line, "upc"));
            item.addProperty("quantity", quantity(line));
            item.addProperty("allowSubstitutes", !line.has("allowSubstitutes") || line.get("allowSubstitutes").getAsBoolean());
            items.add(item);
            count += quantity(line);
        }
        purchase.add("items", items);
        purchase.remove("modifying");
        JsonObject paymentOrder = new JsonObject();
        paymentOrder.addProperty("cartSize", count);
        paymentOrder.addProperty("feeTotal", purchase.get("discountedServiceCharge").getAsDouble());
        paymentOrder.addProperty("subtotal", data.pricing.subtotal(items));
        paymentOrder.addProperty("estimatedTotal", data.pricing.total(purchase));
        JsonObject answer = new JsonObject();
        answer.addProperty("userFacingTitle", "Order updated");
        answer.addProperty("userFacingMessage", "Your order " + text(purchase, "orderNo") + " is updated.");
        answer.add("paymentOrder", paymentOrder);
        answer.add("store", storeAnswer(store(text(purchase, "divisionNumber"), text(purchase, "storeNumber"))));
        return Endpoints.ok(answer);
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The signed-in shopper's purchase of the path's subOrderId, or null. */
    private JsonObject purchase(Request request) {
        return purchase(request, request.path("subOrderId"));
    }

    private JsonObject purchase(Request request, String subOrderId) {
        JsonObject profile = endpoints.profileOf(request);
        if (profile == null) {
            return null;
        }
        for (JsonElement element : purchasesOf(text(profile, "emailAddress"))) {
            if (text(element.getAsJsonObject(), "orderNo").equals(subOrderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The purchases kept for a user (an empty list added for a user without any). */
    private JsonArray purchasesOf(String user) {
        JsonObject byUser = data.purchases.getAsJsonObject("purchases");
        synchronized (byUser) {
            for (Map.Entry<String, JsonElement> entry : byUser.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(user)) {
                    return entry.getValue().getAsJsonArray();
                }
            }
            JsonArray none = new JsonArray();
            byUser.add(user, none);
            return none;
        }
    }

    private JsonObject store(String division, String storeNumber) {
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "DivisionNumber").equals(division) && text(store, "StoreNumber").equals(storeNumber)) {
                return store;
            }
        }
        return null;
    }

    /** A store as checkout's Store reads it: legal and vanity name, address. */
    private static JsonObject storeAnswer(JsonObject store) {
        if (store == null) {
            return null;
        }
        JsonObject address = new JsonObject();
        JsonObject from = store.getAsJsonObject("Address");
        address.addProperty("streetAddress", text(from, "AddressLine1"));
        address.addProperty("city", text(from, "City"));
        address.addProperty("state", text(from, "State"));
        address.addProperty("postalCode", text(from, "ZipCode"));
        JsonObject answer = new JsonObject();
        answer.addProperty("legalName", text(store, "StoreBannerName"));
        answer.addProperty("vanityName", text(store, "VanityName"));
        answer.add("address", address);
        return answer;
    }

    private static int quantity(JsonObject item) {
        return item.has("quantity") && !item.get("quantity").isJsonNull() ? item.get("quantity").getAsInt() : 1;
    }

    /** "HH:mm" of a time given as "HH:mm", "HH:mm:ss" or an ISO date-time. */
    private static String hhmm(String time) {
        String t = time.contains("T") ? time.substring(time.indexOf('T') + 1) : time;
        return t.length() >= 5 ? t.substring(0, 5) : t;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** An error in the detail form the app reads (BaseDetailErrorResponse, ModificationErrorResponse). */
    private static Response detailError(int status, String problemArea, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("problemArea", problemArea);
        detail.addProperty("errorMessage", message);
        detail.addProperty("userFacingTitle", "Sorry");
        detail.addProperty("userFacingMessage", message);
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.addProperty("detailMessage", message);
        body.add("detail", detail);
        return new Response(status, GSON.toJson(body));
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = json == null || json.isEmpty() ? null : JsonParser.parseString(json);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
