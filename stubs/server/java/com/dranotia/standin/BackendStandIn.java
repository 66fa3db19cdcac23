/*
 * The stand-in for the retailer's web services: one small HTTP server on this machine that answers
 * the endpoints the app's Retrofit interfaces and endpoint classes call, computing each answer from
 * the request and the data files in stubs/server/data (read from the class path under standin/).
 * Start it from a test with BackendStandIn.start(port) (0 takes a free port), or from the command
 * line with its main method; either way baseUrl() tells where it listens.
 */
package com.dranotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: a router table of method and path patterns to the handler methods of {@link Endpoints}.
 */
public final class BackendStandIn {

    /** One request as the handlers see it: method, path parameters, query, headers and body. */
    public static final class Request {
        final String method;
        final String path;
        final Map<String, String> pathParams;
        final Map<String, List<String>> query;
        final Map<String, List<String>> headers;
        final String body;

        Request(String method, String path, Map<String, String> pathParams, Map<String, List<String>> query,
                Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A path parameter, e.g. "banner" of /mobileweeklyad/circulars/{banner}/... */
        String path(String name) {
            return pathParams.get(name);
        }

        /** The first value of a query parameter, or null. */
        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of a query parameter, split at commas as well (Retrofit repeats lists, the old endpoints join them). */
        List<String> queryAll(String name) {
            List<String> all = new ArrayList<>();
            for (String value : query.getOrDefault(name, Collections.emptyList())) {
                for (String part : value.split(",")) {
                    if (!part.isEmpty()) {
                        all.add(part);
                    }
                }
            }
            return all;
        }

        /** A header, by name regardless of case, or null. */
        String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        /** The form fields of an application/x-www-form-urlencoded body. */
        Map<String, List<String>> form() {
            return parseQuery(body);
        }
    }

    /** An answer: the HTTP status and a JSON body (null for none). */
    public static final class Response {
        final int status;
        final String json;

        Response(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    /** A handler method of {@link Endpoints}. */
    interface Handler {
        Response handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private Pricing pricing;
    private JsonObject stores;

    private BackendStandIn(HttpServer server, ExecutorService executor, Endpoints endpoints) throws IOException {
        this.server = server;
        this.executor = executor;
        Endpoints e = endpoints;
        // The start: bootstrap features, home's hero promotions and weekly ad, the sign-in token.
        route("GET", "/mobile/features", e::features);
        route("POST", "/mobilegeofences/api/v1/geofences/nearby", e::nearbyGeofences);
        route("GET", "/mobilestorelocator/api/v1/stores/{divisionNumber}/{storeNumber}/esbgconfiguration", e::esbgConfiguration);
        route("GET", "/mobile/promotions", e::heroPromotions);
        route("POST", "/v1/connect/oauth2/token", e::oauthToken);
        route("GET", "/mobileexperiments/v1/experiments/{experimentId}/assignment", e::experimentAssignment);
        route("GET", "/mobileweeklyad/circulars/{banner}/{division}/{store}", e::weeklyAds);
        route("GET", "/mobileweeklyad/circulars/{banner}/{division}/{store}/circular/{adId}", e::weeklyAdItems);
        // Shopping: product search, categories, product info, the cart, stores.
        route("GET", "/mobileproduct/api/v2/discovery/search", e::searchProducts);
        route("GET", "/mobileproduct/api/v2/discovery/suggest", e::suggest);
        route("GET", "/mobileproduct/api/v1/discovery/category/search", e::searchProductsByCategory);
        route("GET", "/mobileproduct/api/v1/categories", e::categories);
        route("GET", "/mobileproduct/api/v1/yellowtags", e::yellowTags);
        route("POST", "/mobileespot/api/v1/espots", e::espots);
        route("POST", "/mobileproduct/api/v2/product/info", e::productInfo);
        route("GET", "/mobileproduct/api/v1/recommendations/{banner}", e::recommendedProducts);
        route("POST", "/mobileproduct/api/v1/substitutes", e::productSubstitutes);
        route("GET", "/mobileatlas/v1/carts", e::fetchCart);
        route("PUT", "/mobileatlas/v1/carts/{cartId}", e::syncCart);
        route("GET", "/mobilecart/api/v3/basket", e::basket);
        route("POST", "/mobileatlas/v1/modality/preferences", e::modalityPreferences);
        route("POST", "/mobileatlas/v1/modality/preferences/setActiveModality", e::setActiveModality);
        route("POST", "/mobileatlas/v1/modality/options", e::modalityOptions);
        route("GET", "/mobilepharmacy/api/v1/stores", e::stores);
        route("GET", "/mobilecoupons/v1/coupons", e::coupons);
        route("POST", "/mobilecoupons/v1/coupons/{couponId}/clip", e::clipCoupon);
        route("DELETE", "/mobilecoupons/v1/coupons/{couponId}/clip", e::unclipCoupon);
        route("POST", "/mobileproduct/api/v1/product/spel/offers/offer-upc", CouponsEndpoints::qualifyingProducts);
        route("GET", "/mobilestorelocator/api/{banner}/location/findSimilar", e::findSimilar);
        route("GET", "/mobilestorelocator/api/{banner}/stores", e::storeLocatorStores);
        route("GET", "/mobilestorelocator/api/{banner}/stores/{divisionNumber}/{storeNumber}", e::storeLocatorStore);
        route("POST", "/mobileprofile/api/v1/preferred-store/{banner}", e::setPreferredStore);
        route("GET", "/mobilestoremaps/api/v1/imdf/{banner}/stores", e::imdfEnabledStores);
        // The signed-in customer's profile.
        route("GET", "/mobileprofile/api/v1/profile/{banner}", e::customerProfile);
        route("POST", "/mobileprofile/api/v1/profile/{banner}", e::createAccount);
        route("GET", "/mobileprofile/api/v1/email-available/{banner}", e::emailAvailable);
        route("GET", "/mobilerewards/api/v1/virtual-card-available/{banner}", e::loyaltyAvailable);
        route("GET", "/mobilerewards/api/v1/physical-card-available/{banner}", e::loyaltyAvailable);
        route("POST", "/mobileprofile/api/v1/personal-information/{banner}", e::updatePersonalInformation);
        route("PUT", "/mobileprofile/api/v1/email-address/{banner}", e::updateEmailAddress);
        route("POST", "/mobilerewards/api/v1/shopper-card/{banner}", e::updateShopperCard);
        route("POST", "/mobilerewards/api/v1/alternate-id/{banner}", e::updateAlternateIds);
        route("POST", "/mobileprofile/api/v1/profile/{emailAddress}/addresses", e::addAddress);
        route("PUT", "/mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId}", e::updateAddress);
        route("DELETE", "/mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId}", e::deleteAddress);
        route("POST", "/mobileatlas/v1/address/validate", e::validateAddress);
        route("POST", "/mobilefulfillment/api/v1/address/validate", r -> AddressesEndpoints.validateForFulfillment(e, r));
        route("POST", "/mobilefulfillment/api/v1/delivery-details", r -> AddressesEndpoints.deliveryDetails(e, r));
        route("GET", "/maps/api/geocode/json", AddressesEndpoints::geocode);
        // The usage analytics actions (the clickstream sync).
        route("GET", "/mobileorderhistory/api/v1/pending", e::pendingOrders);
        route("GET", "/mobileorderhistory/api/v1/orders", e::orderSummaries);
        route("GET", "/mobileorderhistory/api/v1/receipts", e::receipts);
        route("GET", "/mobileorderhistory/api/v2/orders/{subOrderID}", e::orderDetails);
        route("GET", "/mobileorderhistory/api/v1/receipt/detail", new PurchasesEndpoints(e)::receiptDetail);
        route("GET", "/mobilerewards/api/v1/rewards/{banner}/programs/{programNumber}.html", e::rewardsPage);
        route("GET", "/mobilerewards/api/v1/rewards/{banner}.html", e::rewardsPage);
        route("GET", "/mobilerewards/api/v1/rewards/{banner}", e::rewardsSummary);
        route("GET", "/mobilecommunityrewards/api/v1/enrollment/{banner}", e::communityRewardsEnrollments);
        route("POST", "/mobilecommunityrewards/api/v1/enrollment/{banner}", e::communityRewardsEnroll);
        route("DELETE", "/mobilecommunityrewards/api/v1/enrollment/{banner}", e::communityRewardsUnEnroll);
        route("GET", "/mobilecommunityrewards/api/v1/org-types/{banner}", e::communityRewardsOrgTypes);
        route("POST", "/mobilecommunityrewards/api/v1/npo-search/{banner}", e::npoSearch);
        route("POST", "/mobilecommunications/api/v1/optin/{banner}", e::optIn);
        route("POST", "/mobilecommunications/api/v1/optinstatus/{banner}", e::optInStatus);
        route("GET", "/mobilefulfillment/api/v1/timeslots/{banner}/{division}/{store}", e::timeSlots);
        route("POST", "/mobilefulfillment/api/v1/reservation", e::reserveTimeSlot);
        route("GET", "/mobilefulfillment/api/v1/reservation", e::userReservations);
        route("POST", "/mobilefulfillment/api/v1/adjustment", e::serviceFees);
        route("GET", "/mobilecheckout/api/v1/cards/{profileId}/{cardId}", e::walletCards);
        route("GET", "/mobilecheckout/api/v1/cards/{profileId}/", e::walletCards);
        route("GET", "/mobilecheckout/api/v1/card/{profileId}/{cardId}", e::walletCard);
        route("GET", "/mobilecheckout/api/v1/card/{profileId}/", e::walletCard);
        route("POST", "/mobilecheckout/api/v1/card/{profileId}/{cardId}", e::deleteWalletCard);
        route("POST", "/clickstream/v1/actions", e::postActions);
        route("POST", "/mobilecommunications/api/v1/aisle-feedback/{banner}", e::postAisleFeedback);
        route("GET", "/mobilecommunications/api/v1/aisle-feedback/{banner}", e::receivedAisleFeedback);
        // Shopping lists: the session's lists and their items.
        route("POST", "/mobileshoppinglist/api/v1/{banner}/lists/initialize", e::initializeShoppingLists);
        route("POST", "/mobileshoppinglist/api/v1/{banner}/lists/{listId}/synchronize-items", e::synchronizeShoppingListItems);
        route("POST", "/mobileshoppinglist/api/v1/{banner}/lists/{listId}/delete", e::deleteShoppingList);
        route("POST", "/mobileshoppinglist/api/v1/{banner}/lists/{listId}", e::renameShoppingList);
        route("POST", "/mobileshoppinglist/api/v1/{banner}/lists", e::createShoppingList);
        // Recipes: the banner's recipes, their details and ingredients' products, the session's favorites.
        route("GET", "/mobilerecipes/api/v1/recipes/{banner}/favorites", e::favoriteRecipes);
        route("GET", "/mobilerecipes/api/v1/recipes/{banner}", e::recipes);
        route("GET", "/mobilerecipes/api/v1/recipes/{banner}/{recipeId}", e::recipeDetail);
        route("POST", "/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites", e::addFavoriteRecipe);
        route("DELETE", "/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites", e::removeFavoriteRecipe);
        route("GET", "/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/ingredients", e::recipeIngredients);
        route("GET", "/mobileoptup/api/v1/scores/monthly", new OptupEndpoints(e)::monthlyScores);
        route("GET", "/mobilebestcustomer/api/v1/scans", new BestCustomerConnectEndpoints(e)::scans);
        route("POST", "/customer-communication/1/customer-comment/{banner}", new PurchasesEndpoints(e)::customerComment);
        route("POST", "/mobilecommunications/api/v1/alert/{banner}", new PayEndpoints(e)::sendAlert);
        new InStoreEndpoints().addTo(this::route);
        new ScoTransferEndpoints().addTo(this::route);
        new AccountEndpoints(e).routes((r, h) -> route(r[0], r[1], h));
        route("GET", "/clickstream/v1/actions", e::receivedActions);
        // The arrival SDK's server: trips by track orders, and a site's open trips and estimates.
        ArriveEndpoints ar = new ArriveEndpoints();
        route("POST", "/elvetro/{api}/ad/2017-05-31/notify", ar::notify);
        route("POST", "/elvetro/{api}/ad/2017-05-31/refresh", ar::refresh);
        // Pharmacy: sign-in and security questions, patient profiles, prescriptions, easy fill,
        // promise times, auto refills and refills from the list.
        PharmacyEndpoints ph = new PharmacyEndpoints();
        route("POST", "/mobilepharmacy/security/signin", ph::signIn);
        route("GET", "/mobilepharmacy/security/questions", ph::securityQuestions);
        route("POST", "/mobilepharmacy/security/validate", ph::validateAnswer);
        route("GET", "/mobilepharmacy/patients", ph::patients);
        route("PUT", "/mobilepharmacy/patients", ph::updatePatient);
        route("PUT", "/mobilepharmacy/patients/notifications/settings", ph::saveNotificationSettings);
        route("GET", "/mobilepharmacy/patients/notifications", ph::notifications);
        route("PUT", "/mobilepharmacy/patients/{id}/address", ph::updatePatientAddress);
        route("GET", "/mobilepharmacy/patients/{patientId}/stores/recent", ph::recentStores);
        route("GET", "/mobilepharmacy/patients/{patientId}/transactions", ph::transactions);
        route("PUT", "/mobilepharmacy/patients/{patientNumber}/refills/{rxRecordNumber}/visibility", ph::refillVisibility);
        route("GET", "/mobilepharmacy/facilities/{facilityId}/prescriptions/{rxGuid}", ph::prescriptionDetail);
        route("GET", "/mobilepharmacy/facilities/{facilityId}/promisetime", ph::promiseTime);
        route("POST", "/mobilepharmacy/anonymous/prescriptions/new", ph::newPrescription);
        route("POST", "/mobilepharmacy/anonymous/prescriptions/transfer", ph::transferPrescription);
        route("POST", "/mobilepharmacy/anonymous/prescriptions/add", ph::addPrescription);
        route("POST", "/mobilepharmacy/anonymous/promisetime", ph::anonymousPromiseTime);
        route("POST", "/mobilepharmacy/anonymous/easyfill/query", ph::easyFillQuery);
        route("POST", "/mobilepharmacy/anonymous/easyfill/submit", ph::easyFillSubmit);
        route("POST", "/mobilepharmacy/autorefills", ph::autoRefills);
        route("POST", "/mobilepharmacy/autorefills/info", ph::autoRefillsInfo);
        route("PUT", "/mobilepharmacy/autorefills/enrollment", ph::autoRefillsEnrollment);
        route("POST", "/mobilepharmacy/autorefills/program/enrollment", ph::autoRefillsProgram);
        route("POST", "/mobilepharmacy/refills", ph::refillable);
        route("POST", "/mobilepharmacy/refills/summary", ph::refillsSummary);
        route("POST", "/mobilepharmacy/refills/order", ph::refillsOrder);
        route("POST", "/mobilepharmacy/refills/mailorder", ph::refillsMailOrder);
        route("GET", "/mobilepharmacy/refills/mailorder/shippingmethods", ph::shippingMethods);
        new CheckoutOrdersEndpoints(e).routes(this::route);
        server.createContext("/", this::dispatch);
        // The card entry service's add and edit card pages (HTML forms and redirects).
        server.createContext("/wallet/", new WalletCardPages(e));
    }

    private void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /**
     * Starts the stand-in on the loopback address.
     *
     * @param port the port, or 0 for a free one
     * @return the running server; {@link #baseUrl()} tells where it listens
     */
    public static BackendStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        StandInData data = StandInData.load();
        BackendStandIn standIn = new BackendStandIn(server, executor, new Endpoints(data));
        standIn.pricing = data.pricing;
        standIn.stores = data.stores;
        server.setExecutor(executor);
        server.start();
        return standIn;
    }

    /** The base URL, e.g. http://127.0.0.1:8080, to which the app's paths are appended. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Changes a product's sale, as the retailer's prices change: from now on it sells at the given
     * promotional price, or at its regular price again for 0.
     */
    public void setPromoPrice(String upc, double promoPrice) {
        pricing.setPromoPrice(upc, promoPrice);
    }

    /** Takes a store's pharmacy hours off, as for a pharmacy whose hours are not listed. */
    public void clearPharmacyHours(String storeNumber) {
        for (JsonElement store : stores.getAsJsonArray("stores")) {
            if (storeNumber.equals(store.getAsJsonObject().get("StoreNumber").getAsString())) {
                store.getAsJsonObject().add("PharmacyHours", new JsonArray());
            }
        }
    }

    /** Stops the server at once. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = answer(exchange);
        } catch (RuntimeException e) {
            response = Endpoints.error(500, e.toString());
        }
        byte[] bytes = response.json == null ? new byte[0] : response.json.getBytes(StandardCharsets.UTF_8);
        if (response.json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        boolean noBody = response.status == 204 || bytes.length == 0;
        exchange.sendResponseHeaders(response.status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Response answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Request request = new Request(method, path, params, parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders(), body);
            return route.handler.handle(request);
        }
        return pathKnown ? Endpoints.error(405, method + " is not served for " + path)
                : Endpoints.error(404, "No endpoint " + path);
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * Starts the stand-in from the command line and serves until the process is ended.
     *
     * @param args the port (default 0, a free one)
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStandIn standIn = start(port);
        System.out.println("Backend stand-in listening at " + standIn.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
