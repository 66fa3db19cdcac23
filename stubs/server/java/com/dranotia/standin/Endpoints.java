/*
 * The stand-in for the retailer's web services: the handler of each endpoint it serves. Every
 * answer is computed from the request and the data files (features, promotions, weekly ads,
 * products, stores), or from what earlier requests left (the carts, the tokens, the preferred
 * stores), in the JSON shapes that the app's Gson and kotlinx models read.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The handler methods that {@link BackendStandIn}'s router table names. */
final class Endpoints {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int TOKEN_SECONDS = 1800;
    private static final double EARTH_RADIUS_MILES = 3958.8;
    static final double STORE_RADIUS_MILES = 50;

    private final StandInData data;
    /** The carts, one per session (the request's Authorization header). */
    private final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    /** The modality preferences, one per session. */
    private final Map<String, JsonObject> modalityPreferences = new ConcurrentHashMap<>();
    /** The usage analytics actions received, oldest first. */
    private final List<JsonObject> actions = new ArrayList<>();
    /** The refresh tokens handed out, each to the user it was issued for. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** The access tokens handed out, each to the user it was issued for. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /**
     * The community rewards choice of each user by lower-case email address: the data file's, then
     * what enroll and unenroll requests left ("npoNumber" null once unenrolled).
     */
    private final Map<String, JsonObject> communityRewardsChoices = new ConcurrentHashMap<>();
    /** The SMS opt-ins: banner|phone digits|trigger type to whether the customer opted in. */
    private final Map<String, Boolean> optIns = new ConcurrentHashMap<>();
    /** The time slot reservations by session, each {"slotType", "pickupDate", "fulfillment", ...}. */
    private final Map<String, List<JsonObject>> reservations = new ConcurrentHashMap<>();
    /** The customer profiles by lower-case email address: the data file's, then those of new users. */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** The ids of the coupons clipped to the card, one set per session. */
    private final Map<String, java.util.Set<String>> clippedCoupons = new ConcurrentHashMap<>();

    /** The shopping lists, per session, each with its items ("Items"). */
    private final Map<String, List<JsonObject>> shoppingLists = new ConcurrentHashMap<>();
    /** The passwords of the accounts created here, by lower-case email address. */
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The wallets by profile id: the data file's, less the cards deleted and plus those added since. */
    private final Map<String, JsonObject> wallets = new ConcurrentHashMap<>();

    Endpoints(StandInData data) {
        this.data = data;
        for (JsonElement profile : data.profiles.getAsJsonArray("profiles")) {
            profiles.put(text(profile.getAsJsonObject(), "emailAddress").toLowerCase(Locale.ROOT),
                    profile.getAsJsonObject().deepCopy());
        }
        for (JsonElement choice : data.communityRewards.getAsJsonArray("enrollments")) {
            communityRewardsChoices.put(text(choice.getAsJsonObject(), "emailAddress").toLowerCase(Locale.ROOT),
                    choice.getAsJsonObject().deepCopy());
        }
    }

    // ---- the start ------------------------------------------------------------------------------

    /**
     * GET /mobile/features?banner=..[&division=..&store=..]: the bootstrap features of a banner
     * (BootstrapFeaturesResponse), with a store's own settings over the banner's when a store is given,
     * and whether the app version of the User-Agent is still supported.
     */
    Response features(Request request) {
        String banner = request.query("banner");
        if (!servesBanner(data.features.getAsJsonArray("banners"), banner)) {
            return error(404, "Unknown banner " + banner);
        }
        Map<String, JsonObject> features = new LinkedHashMap<>();
        for (JsonElement feature : data.features.getAsJsonArray("features")) {
            features.put(feature.getAsJsonObject().get("featureId").getAsString(), feature.getAsJsonObject());
        }
        String division = request.query("division");
        String store = request.query("store");
        for (JsonElement element : data.features.getAsJsonArray("storeFeatures")) {
            JsonObject storeFeatures = element.getAsJsonObject();
            if (text(storeFeatures, "division").equals(division) && text(storeFeatures, "store").equals(store)) {
                for (JsonElement feature : storeFeatures.getAsJsonArray("features")) {
                    features.put(feature.getAsJsonObject().get("featureId").getAsString(), feature.getAsJsonObject());
                }
            }
        }
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        features.values().forEach(list::add);
        body.add("features", list);
        body.addProperty("isSupportedVersion", supported(request.header("User-Agent"),
                text(data.features, "minimumSupportedVersion")));
        return ok(body);
    }

    /**
     * Whether the app version in a User-Agent such as "prefix/33.0.1/Android" is at least the minimum;
     * a User-Agent without a version counts as supported.
     */
    private static boolean supported(String userAgent, String minimum) {
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)*)/Android")
                .matcher(userAgent == null ? "" : userAgent);
        if (!m.find()) {
            return true;
        }
        String[] have = m.group(1).split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0;
            int b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }

    /**
     * GET /mobile/promotions?banner=..&formFactor=..&platform=..: home's hero promotions
     * (a list of PromotionImage) of that banner, form factor and platform.
     */
    Response heroPromotions(Request request) {
        String banner = request.query("banner");
        String formFactor = request.query("formFactor");
        String platform = request.query("platform");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.promotions.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (servesBanner(promotion.getAsJsonArray("banners"), banner)
                    && contains(promotion.getAsJsonArray("formFactors"), formFactor)
                    && contains(promotion.getAsJsonArray("platforms"), platform)) {
                JsonObject image = new JsonObject();
                image.addProperty("caption", text(promotion, "caption"));
                image.addProperty("image", absolute(request, text(promotion, "image")));
                image.addProperty("link", text(promotion, "link"));
                list.add(image);
            }
        }
        return ok(list);
    }

    /**
     * POST /v1/connect/oauth2/token (a form): the sign-in service's plain stand-in. It hands out a
     * new access and refresh token for a password grant with a user name and password, for a client
     * credentials grant, and for a refresh grant with a refresh token it handed out (which is then used up).
     */
    Response oauthToken(Request request) {
        Map<String, List<String>> form = request.form();
        String grantType = first(form, "grant_type");
        String user;
        if ("password".equals(grantType)) {
            user = first(form, "username");
            if (user == null || user.isEmpty() || first(form, "password") == null || first(form, "password").isEmpty()) {
                return oauthError("invalid_request", "A user name and a password are needed");
            }
            String registered = passwords.get(user.toLowerCase(Locale.ROOT));
            if (registered != null && !registered.equals(first(form, "password"))) {
                return oauthError("invalid_grant", "Wrong user name or password");
            }
        } else if ("refresh_token".equals(grantType)) {
            String refreshToken = first(form, "refresh_token");
            user = refreshToken == null ? null : refreshTokens.remove(refreshToken);
            if (user == null) {
                return oauthError("invalid_grant", "Unknown or used refresh token");
            }
        } else if ("client_credentials".equals(grantType)) {
            user = "";
        } else {
            return oauthError("unsupported_grant_type", "Grant type " + grantType + " is not served");
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, user);
        JsonObject body = new JsonObject();
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, user);
        body.addProperty("access_token", accessToken);
        body.addProperty("refresh_token", refreshToken);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", TOKEN_SECONDS);
        return ok(body);
    }

    /**
     * GET /mobileexperiments/v1/experiments/{experimentId}/assignment?banner=..&unitId=..: the variant
     * of an experiment that a unit (an installation) is in. The unit's id and the experiment's id are
     * hashed into the variants' weights, so one unit always gets the same variant and the units
     * spread over the variants as the weights say. An ended experiment assigns no variant.
     */
    Response experimentAssignment(Request request) {
        String experimentId = request.path("experimentId");
        String unitId = request.query("unitId");
        if (unitId == null || unitId.isEmpty()) {
            return error(400, "A unitId is needed");
        }
        for (JsonElement element : data.experiments.getAsJsonArray("experiments")) {
            JsonObject experiment = element.getAsJsonObject();
            if (!text(experiment, "experimentId").equals(experimentId)
                    || !servesBanner(experiment.getAsJsonArray("banners"), request.query("banner"))) {
                continue;
            }
            JsonObject body = new JsonObject();
            body.addProperty("experimentId", experimentId);
            body.addProperty("status", text(experiment, "status"));
            if ("active".equals(text(experiment, "status"))) {
                body.addProperty("variant", pickVariant(experiment.getAsJsonArray("variants"), experimentId + ":" + unitId));
            }
            return ok(body);
        }
        return error(404, "No experiment " + experimentId + " for banner " + request.query("banner"));
    }

    /** The variant whose share of the total weight holds the bucket that the key hashes to. */
    static String pickVariant(JsonArray variants, String key) {
        long total = 0;
        for (JsonElement variant : variants) {
            total += variant.getAsJsonObject().get("weight").getAsLong();
        }
        byte[] hash;
        try {
            hash = java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long bucket = Long.remainderUnsigned(java.nio.ByteBuffer.wrap(hash).getLong(), total);
        for (JsonElement element : variants) {
            JsonObject variant = element.getAsJsonObject();
            bucket -= variant.get("weight").getAsLong();
            if (bucket < 0) {
                return text(variant, "name");
            }
        }
        throw new IllegalStateException("No variant weights");
    }

    /**
     * GET /mobileweeklyad/circulars/{banner}/{division}/{store}: the weekly ads of a store, in
     * WeeklyAdWebServiceAdapter.WeeklyAdListWrapper's "CircularList".
     */
    Response weeklyAds(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject circular : circularsOf(request)) {
            JsonObject ad = circular.deepCopy();
            ad.remove("items");
            ad.remove("stores");
            ad.remove("banner");
            ad.remove("division");
            ad.addProperty("divisionNumber", request.path("division"));
            ad.addProperty("storeNumber", request.path("store"));
            ad.addProperty("imageUrl", absolute(request, text(circular, "imageUrl")));
            ad.addProperty("thumbnailUrl", absolute(request, text(circular, "thumbnailUrl")));
            list.add(ad);
        }
        JsonObject body = new JsonObject();
        body.add("CircularList", list);
        return ok(body);
    }

    /**
     * GET /mobileweeklyad/circulars/{banner}/{division}/{store}/circular/{adId}: the items of one
     * weekly ad of that store, in WeeklyAdItemsWebServiceAdapter.WeeklyAdItemListWrapper's "CircularItemList".
     */
    Response weeklyAdItems(Request request) {
        String adId = request.path("adId");
        for (JsonObject circular : circularsOf(request)) {
            if (!text(circular, "circularId").equals(adId)) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : circular.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("circularId", circular.get("circularId").getAsLong());
                item.addProperty("divisionNumber", request.path("division"));
                item.addProperty("storeNumber", request.path("store"));
                item.addProperty("startDate", text(circular, "startDate"));
                item.addProperty("endDate", text(circular, "endDate"));
                item.addProperty("imageUrl", absolute(request, text(item, "imageUrl")));
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("CircularItemList", items);
            return ok(body);
        }
        return error(404, "No weekly ad " + adId + " for store " + request.path("division") + "/" + request.path("store"));
    }

    private List<JsonObject> circularsOf(Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.weeklyAds.getAsJsonArray("circulars")) {
            JsonObject circular = element.getAsJsonObject();
            if (text(circular, "banner").equalsIgnoreCase(request.path("banner"))
                    && text(circular, "division").equals(request.path("division"))
                    && contains(circular.getAsJsonArray("stores"), request.path("store"))) {
                found.add(circular);
            }
        }
        return found;
    }

    // ---- products -------------------------------------------------------------------------------

    /**
     * GET /mobileproduct/api/v2/discovery/search?q=..&start=..&count=..[&brand=a|b][&tax=..][&sort=..]:
     * the products whose description, brand or category holds every word of q (ProductJsonWrapper:
     * "items" and "metadata" with the total count and the brand and department facets of all matches).
     */
    Response searchProducts(Request request) {
        String term = request.query("q");
        if (term == null || term.trim().isEmpty()) {
            return error(400, "A search term (q) is needed");
        }
        String[] words = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : products()) {
            String haystack = (text(product, "description") + " " + text(product, "brand") + " "
                    + categoryNames(product)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= haystack.contains(word);
            }
            if (all) {
                matches.add(product);
            }
        }
        return productPage(request, matches);
    }

    /**
     * GET /mobileproduct/api/v1/discovery/category/search?tax=..&start=..&count=..: the products of a
     * category (by its categoryCode), paged like the search.
     */
    Response searchProductsByCategory(Request request) {
        String tax = request.query("tax");
        if (tax == null) {
            return error(400, "A category (tax) is needed");
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : products()) {
            if (inCategory(product, tax)) {
                matches.add(product);
            }
        }
        return productPage(request, matches);
    }

    /**
     * GET /mobileproduct/api/v1/yellowtags?banner=..&division=..&store=..: the yellow tag items of a
     * store, the products on sale (a promo price under the regular price), biggest saving first,
     * each with the store, the division and its rank order; none at a store the data doesn't hold or
     * whose services say it puts up no yellow tags ("YellowTags": false).
     */
    Response yellowTags(Request request) {
        if (request.query("store") == null || request.query("division") == null) {
            return error(400, "A store and a division are needed");
        }
        JsonObject store = fulfillmentStore(request.query("banner"), request.query("division"), request.query("store"));
        JsonObject services = store == null ? null : store.getAsJsonObject("StoreServices");
        if (store == null || services != null && services.has("YellowTags") && !services.get("YellowTags").getAsBoolean()) {
            return ok(new JsonArray());
        }
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonObject product : products()) {
            if (price(product) < product.get("regularPrice").getAsDouble()) {
                onSale.add(product);
            }
        }
        onSale.sort(Comparator.comparingDouble(p -> price(p) - p.get("regularPrice").getAsDouble()));
        JsonArray items = new JsonArray();
        for (int i = 0; i < onSale.size(); i++) {
            JsonObject item = onSale.get(i).deepCopy();
            item.addProperty("storeNumber", request.query("store"));
            item.addProperty("divisionNumber", request.query("division"));
            item.addProperty("rankOrder", i + 1);
            items.add(item);
        }
        return ok(items);
    }

    /**
     * GET /mobileproduct/api/v2/discovery/suggest?q=..: the products of which a word of the
     * description or the brand starts with the typed text (a ProductJsonWrapper, as the search).
     */
    Response suggest(Request request) {
        String typed = request.query("q") == null ? "" : request.query("q").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : products()) {
            String words = " " + (text(product, "description") + " " + text(product, "brand")).toLowerCase(Locale.ROOT);
            if (!typed.isEmpty() && words.contains(" " + typed)) {
                matches.add(product);
            }
        }
        return ok(productWrapper(matches, matches.size(), matches));
    }

    /**
     * GET /mobileproduct/api/v1/categories: the categories that the products fall in
     * (SearchCategories: the primary ones, flagged in the data, and all of them).
     */
    Response categories(Request request) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        JsonArray primary = new JsonArray();
        for (JsonObject product : products()) {
            for (JsonElement element : product.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                String id = text(category, "categoryCode");
                if (all.containsKey(id)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("name", text(category, "category"));
                out.addProperty("id", id);
                out.addProperty("imageUrl", absolute(request, "/images/category-" + id + ".png"));
                all.put(id, out);
                if (category.has("primary") && category.get("primary").getAsBoolean()) {
                    primary.add(out);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("primaryCategories", primary);
        JsonArray list = new JsonArray();
        all.values().forEach(list::add);
        body.add("allCategories", list);
        return ok(body);
    }

    /**
     * POST /mobileproduct/api/v2/product/info with a ProductInfoRequest ({"upcs": [...], ...}): the
     * products of those UPCs that the data holds, in the order asked.
     */
    Response productInfo(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("upcs")) {
            return error(400, "A body with upcs is needed");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement upc : body.getAsJsonArray("upcs")) {
            JsonObject product = product(upc.getAsString());
            if (product != null) {
                found.add(product);
            }
        }
        found = CatalogEndpoints.withCoupons(body, found);
        return ok(productWrapper(found, found.size(), found));
    }

    /**
     * GET /mobileproduct/api/v1/recommendations/{banner}?division=..&store=..: the products the
     * signed-in customer usually buys (usuals.json, by user), in the data's order; 401 when no
     * customer is signed in.
     */
    Response recommendedProducts(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return error(401, "Sign in to see your usual products.");
        }
        String user = text(profile, "emailAddress");
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.usuals.getAsJsonObject("usuals").entrySet()) {
            if (entry.getKey().equalsIgnoreCase(user)) {
                for (JsonElement upc : entry.getValue().getAsJsonArray()) {
                    JsonObject product = product(upc.getAsString());
                    if (product != null) {
                        found.add(product);
                    }
                }
            }
        }
        return ok(productWrapper(found, found.size(), found));
    }

    /**
     * POST /mobileproduct/api/v1/substitutes with a ProductSubstituteRequest ({"banner", "store",
     * "division", "upcs", "fulfillment"}): for the first UPC asked, the other products that share a
     * category with it (a SubstitutesJsonWrapper: one substitution of that UPC and its associated items).
     */
    Response productSubstitutes(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("upcs") || body.getAsJsonArray("upcs").size() == 0) {
            return error(400, "A body with upcs is needed");
        }
        String upc = body.getAsJsonArray("upcs").get(0).getAsString();
        JsonObject asked = product(upc);
        JsonArray items = new JsonArray();
        if (asked != null) {
            for (JsonObject product : products()) {
                if (text(product, "upc").equals(upc)) {
                    continue;
                }
                for (JsonElement category : asked.getAsJsonArray("categories")) {
                    if (inCategory(product, text(category.getAsJsonObject(), "categoryCode"))) {
                        items.add(product);
                        break;
                    }
                }
            }
        }
        JsonObject substitution = new JsonObject();
        substitution.addProperty("upc", upc);
        substitution.add("associatedItems", items);
        JsonArray substitutions = new JsonArray();
        substitutions.add(substitution);
        JsonObject answer = new JsonObject();
        answer.add("substitutions", substitutions);
        return ok(answer);
    }

    /**
     * POST /mobileespot/api/v1/espots with an ESpotRequest ({"division", "store", "upcs", "source",
     * "target", "displayLocation", "types"}): the data's e-spots for that target and display location,
     * of the asked types (a comma list of CARD and BANNER; all when absent), leaving out those tied to
     * products none of which was asked for; each with a new impression id and its place in the answer.
     */
    Response espots(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("target") || !body.has("store")) {
            return error(400, "A body with a store and a target is needed");
        }
        String target = text(body, "target");
        String location = body.has("displayLocation") && !body.get("displayLocation").isJsonNull()
                ? text(body, "displayLocation") : "Top";
        List<String> types = new ArrayList<>();
        if (body.has("types") && !body.get("types").isJsonNull()) {
            for (String type : text(body, "types").split(",")) {
                types.add(type.trim().toUpperCase(Locale.US));
            }
        }
        List<String> upcs = new ArrayList<>();
        if (body.has("upcs") && body.get("upcs").isJsonArray()) {
            body.getAsJsonArray("upcs").forEach(upc -> upcs.add(upc.getAsString()));
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.espots.getAsJsonArray("espots")) {
            JsonObject espot = element.getAsJsonObject();
            if (!contains(espot.getAsJsonArray("targets"), target)
                    || !contains(espot.getAsJsonArray("locations"), location)
                    || (!types.isEmpty() && !types.contains(text(espot, "type")))) {
                continue;
            }
            if (espot.has("upcs")) {
                boolean asked = false;
                for (JsonElement upc : espot.getAsJsonArray("upcs")) {
                    asked |= upcs.contains(upc.getAsString());
                }
                if (!asked) {
                    continue;
                }
            }
            String url = text(espot, "url");
            JsonObject answer = new JsonObject();
            answer.addProperty("impressionId", UUID.randomUUID().toString());
            answer.addProperty("type", text(espot, "type"));
            answer.addProperty("imageUrl", absolute(request, text(espot, "imageUrl")));
            answer.addProperty("url", url);
            answer.addProperty("position", list.size() + 1);
            answer.addProperty("espotId", text(espot, "espotId"));
            answer.addProperty("name", text(espot, "name"));
            answer.addProperty("hasMobileUrl", !url.isEmpty());
            JsonObject queryItems = new JsonObject();
            int query = url.indexOf('?');
            if (query >= 0) {
                BackendStandIn.parseQuery(url.substring(query + 1))
                        .forEach((name, values) -> queryItems.addProperty(name, values.get(0)));
            }
            answer.add("queryItems", queryItems);
            list.add(answer);
        }
        return ok(list);
    }

    private Response productPage(Request request, List<JsonObject> matches) {
        List<String> brands = new ArrayList<>();
        for (String value : request.query.getOrDefault("brand", new ArrayList<>())) {
            for (String brand : value.split("\\|")) {
                brands.add(brand.toLowerCase(Locale.ROOT));
            }
        }
        String tax = request.path.endsWith("/category/search") ? null : request.query("tax");
        List<JsonObject> filtered = new ArrayList<>();
        for (JsonObject product : matches) {
            if ((brands.isEmpty() || brands.contains(text(product, "brand").toLowerCase(Locale.ROOT)))
                    && (tax == null || inCategory(product, tax))) {
                filtered.add(product);
            }
        }
        String sort = request.query("sort");
        if (sort != null && sort.toLowerCase(Locale.ROOT).contains("price")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> price(p));
            filtered.sort(sort.toLowerCase(Locale.ROOT).contains("desc") ? byPrice.reversed() : byPrice);
        }
        int start = number(request.query("start"), 0);
        int count = number(request.query("count"), 24);
        List<JsonObject> page = filtered.subList(Math.min(start, filtered.size()),
                Math.min(start + Math.max(count, 0), filtered.size()));
        return ok(productWrapper(page, filtered.size(), matches));
    }

    /** A ProductJsonWrapper: the items, and the metadata whose facets count the given products. */
    private static JsonObject productWrapper(List<JsonObject> items, int totalCount, List<JsonObject> faceted) {
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        Map<String, String> departments = new LinkedHashMap<>();
        for (JsonObject product : faceted) {
            brandCounts.merge(text(product, "brand"), 1, Integer::sum);
            for (JsonElement category : product.getAsJsonArray("categories")) {
                departments.put(text(category.getAsJsonObject(), "categoryCode"),
                        text(category.getAsJsonObject(), "category"));
            }
        }
        JsonArray brands = new JsonArray();
        brandCounts.forEach((name, count) -> {
            JsonObject brand = new JsonObject();
            brand.addProperty("name", name);
            brand.addProperty("count", count);
            brands.add(brand);
        });
        JsonArray depts = new JsonArray();
        departments.forEach((code, name) -> {
            JsonObject dept = new JsonObject();
            dept.addProperty("code", code);
            dept.addProperty("name", name);
            depts.add(dept);
        });
        JsonObject facets = new JsonObject();
        facets.add("brands", brands);
        facets.add("departments", depts);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("totalCount", totalCount);
        metadata.add("facets", facets);
        JsonObject body = new JsonObject();
        body.add("items", GSON.toJsonTree(items));
        body.add("metadata", metadata);
        return body;
    }

    private List<JsonObject> products() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : data.products.getAsJsonArray("products")) {
            products.add(element.getAsJsonObject());
        }
        return products;
    }

    private JsonObject product(String upc) {
        for (JsonObject product : products()) {
            if (text(product, "upc").equals(upc)) {
                return product;
            }
        }
        return null;
    }

    private static boolean inCategory(JsonObject product, String code) {
        for (JsonElement category : product.getAsJsonArray("categories")) {
            if (text(category.getAsJsonObject(), "categoryCode").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static String categoryNames(JsonObject product) {
        StringBuilder names = new StringBuilder();
        for (JsonElement category : product.getAsJsonArray("categories")) {
            names.append(text(category.getAsJsonObject(), "category")).append(' ');
        }
        return names.toString();
    }

    private static double price(JsonObject product) {
        return Pricing.price(product);
    }

    // ---- the cart -------------------------------------------------------------------------------

    /**
     * GET /mobileatlas/v1/carts?filter.type=..: the session's cart of that type (made empty on first
     * use), as {"data": {"carts": [cart]}}; a cart is Cart's shape (id, profileId, type, versionKey,
     * created, modified, lineItems).
     */
    Response fetchCart(Request request) {
        String type = request.query("filter.type") == null ? "ACTIVE" : request.query("filter.type");
        JsonObject cart = cartOf(request, type);
        JsonArray list = new JsonArray();
        synchronized (cart) {
            list.add(cart.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("carts", list);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return ok(body);
    }

    /**
     * PUT /mobileatlas/v1/carts/{cartId} with the items to sync ("lineItems", at the top or under
     * "cart" or "data"): each line item replaces the cart's item of the same UPC, one of quantity 0
     * removes it, and the others stay. Answers SyncCartsResponse: {"data": {"carts": cart}}.
     */
    Response syncCart(Request request) {
        JsonObject body = parse(request.body);
        JsonArray lineItems = body == null ? null : findLineItems(body);
        if (lineItems == null) {
            return error(400, "A body with lineItems is needed");
        }
        JsonObject cart = null;
        for (Map.Entry<String, JsonObject> entry : carts.entrySet()) {
            if (entry.getKey().startsWith(session(request) + "|")
                    && text(entry.getValue(), "id").equals(request.path("cartId"))) {
                cart = entry.getValue();
            }
        }
        if (cart == null) {
            return error(404, "No cart " + request.path("cartId") + " in this session");
        }
        JsonObject copy;
        synchronized (cart) {
            JsonArray items = cart.getAsJsonArray("lineItems");
            for (JsonElement element : lineItems) {
                JsonObject item = element.getAsJsonObject();
                String upc = text(item, "upc");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (text(items.get(i).getAsJsonObject(), "upc").equals(upc)) {
                        items.remove(i);
                    }
                }
                if (!item.has("quantity") || item.get("quantity").getAsInt() > 0) {
                    items.add(item.deepCopy());
                }
            }
            cart.addProperty("versionKey", Integer.toString(Integer.parseInt(text(cart, "versionKey")) + 1));
            cart.add("modified", now());
            copy = cart.deepCopy();
        }
        JsonObject data = new JsonObject();
        data.add("carts", copy);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /**
     * GET /mobilecart/api/v3/basket: the session's active cart as a basket (CartSyncResponse's
     * shape: profileId, basketId, name, eTag and its items).
     */
    Response basket(Request request) {
        JsonObject cart = cartOf(request, "ACTIVE");
        synchronized (cart) {
            return ok(basketOf(cart));
        }
    }

    /**
     * POST /mobilecart/api/v3/basketSync with a CartSyncRequest: the items to add and modify
     * replace the cart's item of their UPC, the UPCs to delete leave it; answers the basket.
     */
    Response basketSync(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return error(400, "A basket sync request is needed");
        }
        JsonObject cart = cartOf(request, "ACTIVE");
        synchronized (cart) {
            JsonArray items = cart.getAsJsonArray("lineItems");
            for (String key : new String[] { "itemsToAdd", "itemsToModify" }) {
                if (body.has(key) && body.get(key).isJsonArray()) {
                    for (JsonElement element : body.getAsJsonArray(key)) {
                        JsonObject item = element.getAsJsonObject();
                        removeUpc(items, text(item, "upc"));
                        if (!item.has("quantity") || item.get("quantity").getAsInt() > 0) {
                            items.add(item.deepCopy());
                        }
                    }
                }
            }
            if (body.has("upcsToDelete") && body.get("upcsToDelete").isJsonArray()) {
                for (JsonElement upc : body.getAsJsonArray("upcsToDelete")) {
                    removeUpc(items, upc.getAsString());
                }
            }
            cart.addProperty("versionKey", Integer.toString(Integer.parseInt(text(cart, "versionKey")) + 1));
            cart.add("modified", now());
            return ok(basketOf(cart));
        }
    }

    private static void removeUpc(JsonArray items, String upc) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (text(items.get(i).getAsJsonObject(), "upc").equals(upc)) {
                items.remove(i);
            }
        }
    }

    private static JsonObject basketOf(JsonObject cart) {
        JsonObject basket = new JsonObject();
        basket.addProperty("profileId", text(cart, "profileId"));
        basket.addProperty("basketId", text(cart, "id"));
        basket.addProperty("name", "Cart");
        basket.addProperty("eTag", text(cart, "versionKey"));
        basket.add("items", cart.getAsJsonArray("lineItems").deepCopy());
        return basket;
    }

    private JsonObject cartOf(Request request, String type) {
        return carts.computeIfAbsent(session(request) + "|" + type, key -> {
            JsonObject cart = new JsonObject();
            cart.addProperty("id", UUID.randomUUID().toString());
            cart.addProperty("profileId", session(request));
            cart.addProperty("type", type);
            cart.addProperty("versionKey", "1");
            cart.add("created", now());
            cart.add("modified", now());
            cart.add("lineItems", new JsonArray());
            return cart;
        });
    }

    private static JsonArray findLineItems(JsonObject body) {
        if (body.has("lineItems") && body.get("lineItems").isJsonArray()) {
            return body.getAsJsonArray("lineItems");
        }
        for (String wrapper : new String[] { "cart", "data" }) {
            if (body.has(wrapper) && body.get(wrapper).isJsonObject()) {
                JsonArray found = findLineItems(body.getAsJsonObject(wrapper));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The session of a request: its Authorization header (the bearer token), or "anonymous". */
    private static String session(Request request) {
        String authorization = request.header("Authorization");
        return authorization == null || authorization.isEmpty() ? "anonymous" : authorization;
    }

    private static JsonObject now() {
        OffsetDateTime now = OffsetDateTime.now();
        JsonObject date = new JsonObject();
        date.addProperty("value", now.toString());
        date.addProperty("timezone", now.getOffset().getId());
        return date;
    }

    // ---- coupons --------------------------------------------------------------------------------

    /**
     * GET /mobilecoupons/v1/coupons[?storeNumber=..&divisionNumber=..]: the coupons that have not
     * expired (CouponProgram: {"coupons", "filterGroups"}). With a division, a coupon kept to some
     * divisions is listed only in those; without one, only the coupons of every division are. Each
     * coupon's addedToCard tells whether the session clipped it; the filter groups keep only the
     * options some listed coupon is tagged with.
     */
    Response coupons(Request request) {
        String division = request.query("divisionNumber");
        java.util.Set<String> clipped = clippedOf(request);
        java.util.Set<String> tags = new java.util.HashSet<>();
        JsonArray coupons = new JsonArray();
        for (JsonElement element : data.coupons.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            JsonArray divisions = coupon.getAsJsonArray("divisions");
            boolean inDivision = divisions == null || (division != null && contains(divisions, division));
            if (!inDivision || expired(coupon)) {
                continue;
            }
            JsonObject copy = coupon.deepCopy();
            copy.remove("divisions");
            copy.addProperty("addedToCard", clipped.contains(text(coupon, "id")));
            for (JsonElement tag : coupon.getAsJsonArray("filterTags")) {
                tags.add(tag.getAsString());
            }
            coupons.add(copy);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : data.coupons.getAsJsonArray("filterGroups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray options = new JsonArray();
            for (JsonElement option : group.getAsJsonArray("options")) {
                if (tags.contains(text(option.getAsJsonObject(), "id"))) {
                    options.add(option);
                }
            }
            if (options.size() > 0) {
                group.add("options", options);
                groups.add(group);
            }
        }
        JsonObject body = new JsonObject();
        body.add("coupons", coupons);
        body.add("filterGroups", groups);
        return ok(body);
    }

    /**
     * POST /mobilecoupons/v1/coupons/{couponId}/clip: clips the coupon to the session's card. A
     * session without authorization is refused (401), an unknown coupon is 404, and an expired or
     * unclippable one is 400.
     */
    Response clipCoupon(Request request) {
        return changeClip(request, true);
    }

    /**
     * DELETE /mobilecoupons/v1/coupons/{couponId}/clip: takes the coupon off the session's card;
     * a coupon that cannot be removed is 400.
     */
    Response unclipCoupon(Request request) {
        return changeClip(request, false);
    }

    private Response changeClip(Request request, boolean clip) {
        if ("anonymous".equals(session(request))) {
            return error(401, "Sign in to use digital coupons");
        }
        JsonObject coupon = null;
        for (JsonElement element : data.coupons.getAsJsonArray("coupons")) {
            if (text(element.getAsJsonObject(), "id").equals(request.path("couponId"))) {
                coupon = element.getAsJsonObject();
            }
        }
        if (coupon == null) {
            return error(404, "No coupon " + request.path("couponId"));
        }
        if (clip && expired(coupon)) {
            return error(400, "This coupon has expired");
        }
        if (!coupon.get(clip ? "canBeAdded" : "canBeRemoved").getAsBoolean()) {
            return error(400, clip ? "This coupon cannot be added to your card"
                    : "This coupon cannot be removed from your card");
        }
        java.util.Set<String> clipped = clippedOf(request);
        if (clip) {
            clipped.add(text(coupon, "id"));
        } else {
            clipped.remove(text(coupon, "id"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("couponId", text(coupon, "id"));
        body.addProperty("addedToCard", clip);
        return ok(body);
    }

    private java.util.Set<String> clippedOf(Request request) {
        return clippedCoupons.computeIfAbsent(session(request), key -> ConcurrentHashMap.newKeySet());
    }

    private static boolean expired(JsonObject coupon) {
        return OffsetDateTime.parse(text(coupon, "couponExpirationDate")).isBefore(OffsetDateTime.now());
    }

    // ---- modalities -----------------------------------------------------------------------------

    /**
     * POST /mobileatlas/v1/modality/preferences, with an optional body {"address": {"postalCode"}}
     * or {"location": {"lat", "lng"}}: the session's modality preferences, {"modalities": [one
     * entry per type, the active one with "isActive"], "hideStoreBasedFeatures": false}. A place
     * in the body, or a session without preferences, makes them anew around the place (or the first
     * store): in store and pickup at the nearest store, delivery and ship to the place, pickup
     * active; they are trusted only when the customer named the place.
     */
    Response modalityPreferences(Request request) {
        JsonObject body = request.body == null || request.body.isEmpty() ? new JsonObject() : parse(request.body);
        if (body == null) {
            return error(400, "The body is not JSON");
        }
        double[] point = placeOf(body);
        boolean named = body.has("address") || body.has("location");
        if (named && point == null) {
            return aLayerError(400, "address_validation_fail_modality_preferences", "Unknown place");
        }
        JsonObject prefs = modalityPreferences.get(session(request));
        if (prefs == null || named) {
            if (point == null) {
                JsonObject first = data.stores.getAsJsonArray("stores").get(0).getAsJsonObject();
                point = new double[] { first.get("Latitude").getAsDouble(), first.get("Longitude").getAsDouble() };
            }
            JsonObject options = optionsAround(point, postalCodeOf(body, point));
            JsonArray modalities = new JsonArray();
            for (String type : new String[] { "IN_STORE", "PICKUP", "DELIVERY", "SHIP" }) {
                JsonObject entry = firstOfType(options, type);
                if (entry != null) {
                    entry.addProperty("isActive", type.equals("PICKUP"));
                    entry.addProperty("isTrustedSource", named);
                    modalities.add(entry);
                }
            }
            prefs = new JsonObject();
            prefs.add("modalities", modalities);
            prefs.addProperty("hideStoreBasedFeatures", false);
            modalityPreferences.put(session(request), prefs);
        }
        return ok(prefs);
    }

    /**
     * POST /mobileatlas/v1/modality/preferences/setActiveModality with {"activeModality": {"type",
     * "destination"}, "modalityPreferences": {..}}: the type's entry becomes the destination (a
     * store by its location id, or an address), trusted and the only active one. Answers the
     * preferences as modalityPreferences does.
     */
    Response setActiveModality(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("activeModality") || !body.get("activeModality").isJsonObject()) {
            return error(400, "A body with activeModality is needed");
        }
        JsonObject active = body.getAsJsonObject("activeModality");
        String type = text(active, "type");
        JsonObject destination = active.has("destination") && active.get("destination").isJsonObject()
                ? active.getAsJsonObject("destination") : new JsonObject();
        JsonObject entry;
        String locationId = text(destination, "locationId");
        if (!locationId.isEmpty()) {
            JsonObject store = storeByLocationId(locationId);
            if (store == null) {
                return aLayerError(404, "location_not_found", "No store " + locationId);
            }
            entry = modalityEntry(type, store, null, null, 0);
        } else {
            String postalCode = destination.has("address") && destination.get("address").isJsonObject()
                    ? text(destination.getAsJsonObject("address"), "postalCode") : "";
            double[] point = locate(postalCode);
            if (point == null) {
                return aLayerError(400, "address_validation_fail_modality_preferences", "Unknown place");
            }
            JsonObject options = optionsAround(point, postalCode);
            entry = firstOfType(options, type);
            if (entry == null) {
                return aLayerError(404, "modality_not_available", type + " does not serve " + postalCode);
            }
            if (destination.has("address")) {
                entry.getAsJsonObject("destination").add("address", destination.get("address").deepCopy());
            }
        }
        entry.addProperty("isActive", true);
        entry.addProperty("isTrustedSource", true);
        JsonObject prefs = body.has("modalityPreferences") && body.get("modalityPreferences").isJsonObject()
                ? body.getAsJsonObject("modalityPreferences").deepCopy() : new JsonObject();
        JsonArray modalities = new JsonArray();
        if (prefs.has("modalities") && prefs.get("modalities").isJsonArray()) {
            for (JsonElement element : prefs.getAsJsonArray("modalities")) {
                JsonObject other = element.getAsJsonObject();
                if (!text(other, "type").equals(type)) {
                    other.addProperty("isActive", false);
                    modalities.add(other);
                }
            }
        }
        modalities.add(entry);
        prefs.add("modalities", modalities);
        if (!prefs.has("hideStoreBasedFeatures")) {
            prefs.addProperty("hideStoreBasedFeatures", false);
        }
        modalityPreferences.put(session(request), prefs);
        return ok(prefs);
    }

    /**
     * POST /mobileatlas/v1/modality/options with {"address": {"postalCode", ..}}, {"locationId"} or
     * {"location": {"lat", "lng"}}: {"data": {"modalityOptions": {"storeDetails", "inStore",
     * "pickup", "delivery", "ship"}}}, the stores within 50 miles nearest first. An address that is
     * no known place fails with the A-layer's address validation error.
     */
    Response modalityOptions(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return error(400, "The body is not JSON");
        }
        double[] point;
        if (body.has("locationId")) {
            JsonObject store = storeByLocationId(text(body, "locationId"));
            if (store == null) {
                return aLayerError(404, "location_not_found", "No store " + text(body, "locationId"));
            }
            point = new double[] { store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble() };
        } else {
            point = placeOf(body);
        }
        if (point == null) {
            return aLayerError(400, "address_validation_fail_modality_options", "Unknown place");
        }
        JsonObject options = optionsAround(point, postalCodeOf(body, point));
        JsonObject wrapper = new JsonObject();
        wrapper.add("modalityOptions", options);
        JsonObject answer = new JsonObject();
        answer.add("data", wrapper);
        return ok(answer);
    }

    private double[] placeOf(JsonObject body) {
        if (body.has("location") && body.get("location").isJsonObject()) {
            JsonObject location = body.getAsJsonObject("location");
            return locate(text(location, "lat") + "," + text(location, "lng"));
        }
        if (body.has("address") && body.get("address").isJsonObject()) {
            return locate(text(body.getAsJsonObject("address"), "postalCode"));
        }
        return null;
    }

    private String postalCodeOf(JsonObject body, double[] point) {
        if (body.has("address") && body.get("address").isJsonObject()) {
            String postalCode = text(body.getAsJsonObject("address"), "postalCode");
            if (!postalCode.isEmpty()) {
                return postalCode;
            }
        }
        String nearest = "";
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.stores.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double miles = distanceMiles(point[0], point[1], place.get("latitude").getAsDouble(),
                    place.get("longitude").getAsDouble());
            if (miles < best) {
                best = miles;
                nearest = text(place, "zip");
            }
        }
        return nearest;
    }

    /** The modality options around a point: in store and pickup at each near store, delivery and ship to the postal code. */
    private JsonObject optionsAround(double[] point, String postalCode) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double miles = distanceMiles(point[0], point[1], store.get("Latitude").getAsDouble(),
                    store.get("Longitude").getAsDouble());
            if (miles <= STORE_RADIUS_MILES) {
                JsonObject copy = store.deepCopy();
                copy.addProperty("Distance", Math.round(miles * 10) / 10.0);
                near.add(copy);
            }
        }
        near.sort(Comparator.comparingDouble(s -> s.get("Distance").getAsDouble()));
        JsonObject options = new JsonObject();
        JsonArray storeDetails = new JsonArray();
        JsonArray inStore = new JsonArray();
        JsonArray pickup = new JsonArray();
        for (JsonObject store : near) {
            storeDetails.add(storeDetails(store));
            inStore.add(modalityEntry("IN_STORE", store, null, null, store.get("Distance").getAsDouble()));
            pickup.add(modalityEntry("PICKUP", store, null, null, store.get("Distance").getAsDouble()));
        }
        options.add("storeDetails", storeDetails);
        options.add("inStore", inStore);
        options.add("pickup", pickup);
        if (!near.isEmpty()) {
            JsonObject address = new JsonObject();
            address.addProperty("postalCode", postalCode);
            JsonObject location = new JsonObject();
            location.addProperty("lat", point[0]);
            location.addProperty("lng", point[1]);
            options.add("delivery", modalityEntry("DELIVERY", near.get(0), address, location, 0));
            options.add("ship", modalityEntry("SHIP", near.get(0), address, location, 0));
        }
        return options;
    }

    private static JsonObject firstOfType(JsonObject options, String type) {
        switch (type) {
            case "IN_STORE":
            case "PICKUP":
                JsonArray list = options.getAsJsonArray(type.equals("PICKUP") ? "pickup" : "inStore");
                return list.size() == 0 ? null : list.get(0).getAsJsonObject().deepCopy();
            case "DELIVERY":
            case "SHIP":
                String key = type.equals("SHIP") ? "ship" : "delivery";
                return options.has(key) ? options.getAsJsonObject(key).deepCopy() : null;
            default:
                return null;
        }
    }

    /**
     * One modality: a store's (in store, pickup) or an address served by a store (delivery, ship);
     * the cart is for every type but in store.
     */
    private static JsonObject modalityEntry(String type, JsonObject store, JsonObject address, JsonObject location,
            double distance) {
        JsonObject entry = new JsonObject();
        String locationId = text(store, "DivisionNumber") + text(store, "StoreNumber");
        entry.addProperty("id", type + ":" + (address == null ? locationId : text(address, "postalCode")));
        entry.addProperty("type", type);
        JsonObject destination = new JsonObject();
        if (address == null) {
            destination.addProperty("locationId", locationId);
        } else {
            destination.add("address", address.deepCopy());
            destination.add("location", location.deepCopy());
        }
        entry.add("destination", destination);
        entry.addProperty("isActive", false);
        entry.addProperty("isTrustedSource", false);
        entry.addProperty("isCartEnabled", !type.equals("IN_STORE"));
        entry.add("storeDetails", storeDetails(store));
        String where = address == null ? text(store, "VanityName") : text(address, "postalCode");
        entry.addProperty("customerDisplayString", where);
        entry.addProperty("distance", distance);
        return entry;
    }

    private static JsonObject storeDetails(JsonObject store) {
        JsonObject storeAddress = store.getAsJsonObject("Address");
        JsonObject address = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add(text(storeAddress, "AddressLine1"));
        address.add("addressLines", lines);
        address.addProperty("cityTown", text(storeAddress, "City"));
        address.addProperty("stateProvince", text(storeAddress, "State"));
        address.addProperty("postalCode", text(storeAddress, "ZipCode"));
        address.addProperty("countryCode", "US");
        JsonObject location = new JsonObject();
        location.addProperty("lat", store.get("Latitude").getAsDouble());
        location.addProperty("lng", store.get("Longitude").getAsDouble());
        JsonObject details = new JsonObject();
        details.addProperty("locationId", text(store, "DivisionNumber") + text(store, "StoreNumber"));
        details.addProperty("banner", text(store, "banner"));
        details.addProperty("brand", text(store, "StoreBannerName"));
        details.add("address", address);
        details.addProperty("divisionNumber", text(store, "DivisionNumber"));
        details.addProperty("storeNumber", text(store, "StoreNumber"));
        details.addProperty("vanityName", text(store, "VanityName"));
        details.add("location", location);
        return details;
    }

    private JsonObject storeByLocationId(String locationId) {
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if ((text(store, "DivisionNumber") + text(store, "StoreNumber")).equals(locationId)) {
                return store;
            }
        }
        return null;
    }

    /** An A-layer error: {"errors": {"code", "reason"}}. */
    private static Response aLayerError(int status, String code, String reason) {
        JsonObject errors = new JsonObject();
        errors.addProperty("code", code);
        errors.addProperty("reason", reason);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Response(status, GSON.toJson(body));
    }

    // ---- stores ---------------------------------------------------------------------------------

    /**
     * GET /mobilepharmacy/api/v1/stores?address=.. (banner in the TaltelinCo-ApplicableBanner header):
     * the banner's pharmacies within 50 miles of the address, nearest first, each with its Distance,
     * its address as the store locator writes it and its pharmacy as its one department (the
     * names TaltelinStore and its Address read).
     * The address is "latitude,longitude", a ZIP code or a place name of the data's places.
     */
    Response stores(Request request) {
        String address = request.query("address");
        double[] point = locate(address);
        if (point == null) {
            return error(404, "Unknown address " + address);
        }
        String banner = request.header("TaltelinCo-ApplicableBanner");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonObject contract = storeContract(store, point[0], point[1]);
            if (banner != null && !text(store, "banner").equalsIgnoreCase(banner) || !hasDepartments(contract, "09")) {
                continue;
            }
            double miles = distanceMiles(point[0], point[1], store.get("Latitude").getAsDouble(),
                    store.get("Longitude").getAsDouble());
            if (miles <= STORE_RADIUS_MILES) {
                JsonObject out = store.deepCopy();
                out.remove("banner");
                out.remove("StoreDepartments");
                out.addProperty("Distance", Math.round(miles * 10) / 10.0);
                out.add("Address", contract.get("address"));
                JsonArray pharmacy = new JsonArray();
                pharmacy.add(contract.getAsJsonArray("departments").get(0));
                out.add("storeDepartments", pharmacy);
                found.add(out);
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("Distance").getAsDouble()));
        return ok(GSON.toJsonTree(found));
    }

    /**
     * GET /mobilestorelocator/api/{banner}/stores?latitude=..&longitude=..[&radiusInMiles=..][&maxResults=..]
     * [&departments=09,0E]: the banner's stores within the radius (50 miles without one) that have
     * every department asked for, nearest first, as StoreResultsContract's "results".
     */
    Response storeLocatorStores(Request request) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.query("latitude"));
            longitude = Double.parseDouble(request.query("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return error(400, "latitude and longitude are needed");
        }
        String radius = request.query("radiusInMiles");
        double radiusMiles = radius == null || radius.isEmpty() ? STORE_RADIUS_MILES : Double.parseDouble(radius);
        String max = request.query("maxResults");
        int maxResults = max == null || max.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(max);
        String departments = request.query("departments");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = storeContract(element.getAsJsonObject(), latitude, longitude);
            if (text(element.getAsJsonObject(), "banner").equalsIgnoreCase(request.path("banner"))
                    && store.get("distance").getAsDouble() <= radiusMiles && hasDepartments(store, departments)) {
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        JsonObject body = new JsonObject();
        body.add("results", GSON.toJsonTree(found.subList(0, Math.min(maxResults, found.size()))));
        return ok(body);
    }

    /**
     * GET /mobilestorelocator/api/{banner}/stores/{divisionNumber}/{storeNumber}: one store of the
     * banner (StoreContract), else 404.
     */
    Response storeLocatorStore(Request request) {
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "banner").equalsIgnoreCase(request.path("banner"))
                    && text(store, "DivisionNumber").equals(request.path("divisionNumber"))
                    && text(store, "StoreNumber").equals(request.path("storeNumber"))) {
                return ok(storeContract(store, store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble()));
            }
        }
        return error(404, "No store " + request.path("divisionNumber") + "/" + request.path("storeNumber"));
    }

    /** A store of the data as the store locator's StoreContract, with its distance from a point. */
    private static JsonObject storeContract(JsonObject store, double latitude, double longitude) {
        JsonObject out = new JsonObject();
        out.addProperty("bannerKey", text(store, "banner"));
        out.addProperty("divisionNumber", text(store, "DivisionNumber"));
        out.addProperty("storeNumber", text(store, "StoreNumber"));
        out.addProperty("vanityName", text(store, "VanityName"));
        out.addProperty("localName", text(store, "LocalName"));
        out.addProperty("storeType", text(store, "StoreType"));
        JsonObject address = store.getAsJsonObject("Address");
        JsonObject outAddress = new JsonObject();
        outAddress.addProperty("streetAddress", text(address, "AddressLine1"));
        outAddress.addProperty("city", text(address, "City"));
        outAddress.addProperty("state", text(address, "State"));
        outAddress.addProperty("postalCode", text(address, "ZipCode"));
        out.add("address", outAddress);
        double storeLatitude = store.get("Latitude").getAsDouble();
        double storeLongitude = store.get("Longitude").getAsDouble();
        out.addProperty("latitude", storeLatitude);
        out.addProperty("longitude", storeLongitude);
        out.addProperty("distance", Math.round(distanceMiles(latitude, longitude, storeLatitude, storeLongitude) * 10) / 10.0);
        out.addProperty("phoneNumber", text(store, "PhoneNumber"));
        out.add("hours", hours(store.getAsJsonArray("Hours")));
        JsonArray departments = new JsonArray();
        JsonObject services = store.getAsJsonObject("StoreServices");
        if (services != null && services.has("Pharmacy") && services.get("Pharmacy").getAsBoolean()) {
            JsonObject pharmacy = new JsonObject();
            pharmacy.addProperty("code", "09");
            pharmacy.addProperty("name", "Pharmacy");
            pharmacy.addProperty("phoneNumber", text(store, "PharmacyPhoneNumber"));
            pharmacy.addProperty("open", "OPEN".equals(text(store, "PharmacyOpenStatus")));
            pharmacy.addProperty("openText", text(store, "PharmacyOpenText"));
            pharmacy.add("hours", hours(store.getAsJsonArray("PharmacyHours")));
            departments.add(pharmacy);
        }
        // each store of the data takes orders for pickup (ClickList, department 94) and delivery
        // (0E), as the modality options offer pickup at each and delivery from the nearest
        for (String[] service : new String[][] { { "94", "ClickList" }, { "0E", "Delivery" } }) {
            JsonObject clickList = new JsonObject();
            clickList.addProperty("code", service[0]);
            clickList.addProperty("name", service[1]);
            clickList.addProperty("open", true);
            clickList.add("hours", new JsonArray());
            departments.add(clickList);
        }
        out.add("departments", departments);
        return out;
    }

    /** Hours of the data (Day, OpenHours) as the store locator's Hours (dayRange, openHours). */
    private static JsonArray hours(JsonArray days) {
        JsonArray hours = new JsonArray();
        for (JsonElement day : days) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dayRange", text(day.getAsJsonObject(), "Day"));
            entry.addProperty("openHours", text(day.getAsJsonObject(), "OpenHours"));
            hours.add(entry);
        }
        return hours;
    }

    /** Whether a StoreContract has every department of a comma-separated list of codes. */
    private static boolean hasDepartments(JsonObject store, String codes) {
        if (codes == null || codes.trim().isEmpty()) {
            return true;
        }
        for (String code : codes.split(",")) {
            boolean has = false;
            for (JsonElement department : store.getAsJsonArray("departments")) {
                has |= text(department.getAsJsonObject(), "code").equals(code.trim());
            }
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /**
     * GET /mobilestorelocator/api/{banner}/location/findSimilar?freeFormAddress=..: the data's places
     * whose name or ZIP code holds the text (FindSimilarResponse's "similarAddresses").
     */
    Response findSimilar(Request request) {
        String typed = request.query("freeFormAddress") == null ? ""
                : request.query("freeFormAddress").toLowerCase(Locale.ROOT).trim();
        JsonArray similar = new JsonArray();
        for (JsonElement element : data.stores.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (!typed.isEmpty() && (text(place, "name").toLowerCase(Locale.ROOT).contains(typed)
                    || text(place, "zip").startsWith(typed))) {
                JsonObject out = new JsonObject();
                out.addProperty("name", text(place, "name"));
                out.addProperty("latitude", text(place, "latitude"));
                out.addProperty("longitude", text(place, "longitude"));
                similar.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("similarAddresses", similar);
        return ok(body);
    }

    /**
     * POST /mobileprofile/api/v1/preferred-store/{banner} with the store: 204 when the banner has a
     * store of that division and number, kept as the banner's preferred store of the request's
     * user (an anonymous request keeps it for no one; an account without a profile with the
     * banner gets one), else 404.
     */
    Response setPreferredStore(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return error(400, "A body with the store is needed");
        }
        String division = firstText(body, "divisionNumber", "division", "divisionId");
        String storeNumber = firstText(body, "storeNumber", "store", "storeId");
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "banner").equalsIgnoreCase(request.path("banner"))
                    && text(store, "DivisionNumber").equals(division) && text(store, "StoreNumber").equals(storeNumber)) {
                JsonObject profile = profileOf(request);
                if (profile != null) {
                    JsonObject choice = new JsonObject();
                    choice.addProperty("division", division);
                    choice.addProperty("store", storeNumber);
                    synchronized (profile) {
                        if (!profile.has("preferredStores")) {
                            profile.add("preferredStores", new JsonObject());
                        }
                        profile.getAsJsonObject("preferredStores").add(request.path("banner"), choice);
                        if (!hasBannerProfile(profile, request.path("banner"))) {
                            profile.getAsJsonArray("banners").add(request.path("banner"));
                        }
                    }
                }
                return new Response(204, null);
            }
        }
        return error(404, "No store " + division + "/" + storeNumber + " of banner " + request.path("banner"));
    }

    // ---- communications: SMS opt-in ---------------------------------------------------------------

    /**
     * POST /mobilecommunications/api/v1/optin/{banner} with {"phoneNumber", "optIn", "triggerType"}:
     * keeps the choice for the number and trigger (204); 400 without a ten-digit number or a trigger.
     */
    Response optIn(Request request) {
        JsonObject body = parse(request.body);
        String key = body == null ? null : optInKey(request.path("banner"), body);
        if (key == null || !body.has("optIn")) {
            return error(400, "A ten-digit phoneNumber, triggerType and optIn are needed");
        }
        optIns.put(key, body.get("optIn").getAsBoolean());
        return new Response(204, null);
    }

    /**
     * POST /mobilecommunications/api/v1/optinstatus/{banner} with {"phoneNumber", "triggerType"}: the
     * kept choice (OptInStatusResponse), not opted in when none was made.
     */
    Response optInStatus(Request request) {
        JsonObject body = parse(request.body);
        String key = body == null ? null : optInKey(request.path("banner"), body);
        if (key == null) {
            return error(400, "A ten-digit phoneNumber and triggerType are needed");
        }
        JsonObject out = new JsonObject();
        out.addProperty("phoneNumber", text(body, "phoneNumber"));
        out.addProperty("customerOptedIn", optIns.getOrDefault(key, false));
        return ok(out);
    }

    private static String optInKey(String banner, JsonObject body) {
        String digits = text(body, "phoneNumber").replaceAll("\\D", "");
        String trigger = text(body, "triggerType");
        return digits.length() != 10 || trigger.isEmpty() ? null
                : banner.toLowerCase(Locale.ROOT) + "|" + digits + "|" + trigger;
    }

    // ---- fulfillment: time slots, reservations, fees --------------------------------------------

    /** Pickup slots are one hour from 9:00 to 20:00, delivery slots two hours from 10:00 to 20:00. */
    private static final int PICKUP_OPENS = 9;
    private static final int DELIVERY_OPENS = 10;
    private static final int SLOTS_CLOSE = 20;
    /** How many orders a store takes in one slot. */
    private static final int SLOT_CAPACITY = 4;
    /** How long a reservation holds its slot. */
    private static final int RESERVATION_HOURS = 2;

    /**
     * GET /mobilefulfillment/api/v1/timeslots/{banner}/{division}/{store}?filter.days=N
     * [&filter.reservationFulfillmentType=ElveTro|HomeDelivery]: the store's slots of today and the
     * next days (TimeSlotJsonWrapper's "days"), each slot with the places left in it; today's slots
     * start at least an hour from now, full slots are left out, and the session's reserved slot
     * carries its reservation.
     */
    Response timeSlots(Request request) {
        String division = request.path("division");
        String storeNumber = request.path("store");
        if (fulfillmentStore(request.path("banner"), division, storeNumber) == null) {
            return error(404, "No store " + division + "/" + storeNumber);
        }
        String filter = request.query("filter.reservationFulfillmentType");
        String[] types = filter == null || filter.isEmpty()
                ? new String[] { "ElveTro", "HomeDelivery" } : new String[] { filter };
        int days = Math.max(1, number(request.query("filter.days"), 3));
        List<JsonObject> mine = reservations.getOrDefault(session(request), new ArrayList<>());
        LocalDate today = LocalDate.now();
        // an hour from now, as a date and time: late in the evening it falls on the next day
        java.time.LocalDateTime earliest = java.time.LocalDateTime.now().plusHours(1);
        JsonArray out = new JsonArray();
        for (int d = 0; d < days; d++) {
            LocalDate date = today.plusDays(d);
            JsonArray slots = new JsonArray();
            for (String type : types) {
                boolean delivery = "HomeDelivery".equalsIgnoreCase(type);
                int length = delivery ? 2 : 1;
                for (int hour = delivery ? DELIVERY_OPENS : PICKUP_OPENS; hour + length <= SLOTS_CLOSE; hour += length) {
                    LocalTime begin = LocalTime.of(hour, 0);
                    if (date.atTime(begin).isBefore(earliest)) {
                        continue;
                    }
                    String beginText = begin.toString();
                    String endText = LocalTime.of(hour + length, 0).toString();
                    int left = SLOT_CAPACITY - taken(division, storeNumber, date.toString(), beginText);
                    JsonObject reserved = null;
                    for (JsonObject reservation : mine) {
                        if (sameSlot(reservation, division, storeNumber, date.toString(), beginText)) {
                            reserved = reservation;
                        }
                    }
                    if (left <= 0 && reserved == null) {
                        continue;
                    }
                    JsonObject slot = new JsonObject();
                    slot.addProperty("slotType", delivery ? "DS" : "PS");
                    slot.addProperty("storeId", division + storeNumber);
                    slot.addProperty("displayText", beginText + " - " + endText);
                    slot.addProperty("pickupBeginTime", beginText);
                    slot.addProperty("pickupEndTime", endText);
                    slot.addProperty("fulfillment", delivery ? "HomeDelivery" : "ElveTro");
                    slot.addProperty("availableCapacity", Math.max(left, 0));
                    if (reserved != null) {
                        slot.addProperty("reservationId", text(reserved, "reservationId"));
                        slot.addProperty("expirationDate", text(reserved, "expirationDate"));
                    }
                    slots.add(slot);
                }
            }
            if (slots.size() > 0) {
                JsonObject day = new JsonObject();
                day.addProperty("pickupDate", date.toString());
                day.addProperty("displayText", date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US));
                day.addProperty("displaySubtext", date.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)
                        + " " + date.getDayOfMonth());
                day.add("slots", slots);
                out.add(day);
            }
        }
        JsonObject body = new JsonObject();
        body.add("days", out);
        return ok(body);
    }

    /**
     * POST /mobilefulfillment/api/v1/reservation with a FulfillmentRequest: reserves the slot for the
     * session (FulfillmentConfirmation), replacing the session's earlier reservation; 400 when the
     * request lacks the slot, 404 for an unknown store, 409 when the slot is full or past.
     */
    Response reserveTimeSlot(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || text(body, "pickupDate").isEmpty() || text(body, "fulfillment").isEmpty()) {
            return error(400, "A body with the slot is needed");
        }
        String division = text(body, "division");
        String storeNumber = text(body, "store");
        if (fulfillmentStore(text(body, "banner"), division, storeNumber) == null) {
            return error(404, "No store " + division + "/" + storeNumber);
        }
        String date = text(body, "pickupDate");
        String begin = text(body, "pickupBeginTime");
        try {
            LocalDate day = LocalDate.parse(date);
            if (day.isBefore(LocalDate.now())
                    || (!begin.isEmpty() && day.equals(LocalDate.now()) && LocalTime.parse(begin).isBefore(LocalTime.now()))) {
                return error(409, "The slot has passed");
            }
        } catch (java.time.format.DateTimeParseException e) {
            return error(400, "Unreadable date or time");
        }
        List<JsonObject> mine = reservations.computeIfAbsent(session(request), key -> new ArrayList<>());
        synchronized (mine) {
            mine.clear();
            if (taken(division, storeNumber, date, begin) >= SLOT_CAPACITY) {
                return error(409, "The slot is full");
            }
            JsonObject confirmation = new JsonObject();
            confirmation.addProperty("slotType", text(body, "slotType"));
            confirmation.addProperty("pickupDate", date);
            confirmation.addProperty("fulfillment", text(body, "fulfillment"));
            confirmation.addProperty("pickupBeginTime", begin);
            confirmation.addProperty("pickupEndTime", text(body, "pickupEndTime"));
            confirmation.addProperty("division", division);
            confirmation.addProperty("store", storeNumber);
            confirmation.addProperty("expirationDate",
                    OffsetDateTime.now().plusHours(RESERVATION_HOURS).withNano(0).toString());
            confirmation.addProperty("reservationId", UUID.randomUUID().toString());
            mine.add(confirmation);
            return ok(confirmation);
        }
    }

    /** GET /mobilefulfillment/api/v1/reservation: the session's reservations (ReservationsResponse). */
    Response userReservations(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject reservation : reservations.getOrDefault(session(request), new ArrayList<>())) {
            list.add(reservation);
        }
        JsonObject body = new JsonObject();
        body.add("reservations", list);
        return ok(body);
    }

    /**
     * POST /mobilefulfillment/api/v1/adjustment with a FulfillmentFeeRequest: the fee of each asked
     * fulfillment ("feesAndAdjustments"): pickup 4.95, delivery 9.95, shipping 7.95, and pickup free
     * for a session holding a pickup reservation at that store.
     */
    Response serviceFees(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("fulfillment") || !body.get("fulfillment").isJsonArray()) {
            return error(400, "A body with the fulfillments is needed");
        }
        String division = text(body, "division");
        String storeNumber = text(body, "store");
        if (fulfillmentStore(text(body, "banner"), division, storeNumber) == null) {
            return error(404, "No store " + division + "/" + storeNumber);
        }
        boolean pickupReserved = false;
        for (JsonObject reservation : reservations.getOrDefault(session(request), new ArrayList<>())) {
            pickupReserved |= "ElveTro".equals(text(reservation, "fulfillment"))
                    && division.equals(text(reservation, "division")) && storeNumber.equals(text(reservation, "store"));
        }
        JsonArray fees = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("fulfillment")) {
            String fulfillment = element.getAsString();
            Double regular = Pricing.FEES.get(fulfillment);
            if (regular == null) {
                return error(400, "Unknown fulfillment " + fulfillment);
            }
            JsonObject fee = new JsonObject();
            fee.addProperty("fulfillment", fulfillment);
            fee.addProperty("regularPrice", regular);
            fee.addProperty("finalPrice", "ElveTro".equals(fulfillment) && pickupReserved ? 0 : regular);
            fees.add(fee);
        }
        JsonObject out = new JsonObject();
        out.add("feesAndAdjustments", fees);
        return ok(out);
    }

    private JsonObject fulfillmentStore(String banner, String division, String storeNumber) {
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if ((banner == null || banner.isEmpty() || text(store, "banner").equalsIgnoreCase(banner))
                    && text(store, "DivisionNumber").equals(division) && text(store, "StoreNumber").equals(storeNumber)) {
                return store;
            }
        }
        return null;
    }

    /** How many sessions hold the slot. */
    private int taken(String division, String storeNumber, String date, String begin) {
        int count = 0;
        for (List<JsonObject> list : reservations.values()) {
            for (JsonObject reservation : list) {
                if (sameSlot(reservation, division, storeNumber, date, begin)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean sameSlot(JsonObject reservation, String division, String storeNumber, String date, String begin) {
        return text(reservation, "division").equals(division) && text(reservation, "store").equals(storeNumber)
                && text(reservation, "pickupDate").equals(date) && text(reservation, "pickupBeginTime").equals(begin);
    }

    // ---- in-store maps ---------------------------------------------------------------------------

    /**
     * GET /mobilestoremaps/api/v1/imdf/{banner}/stores: the banner's stores marked "InStoreMap" in
     * the stores data, as division and store numbers.
     */
    Response imdfEnabledStores(Request request) {
        JsonArray mapped = new JsonArray();
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "banner").equalsIgnoreCase(request.path("banner"))
                    && store.has("InStoreMap") && store.get("InStoreMap").getAsBoolean()) {
                JsonObject out = new JsonObject();
                out.addProperty("division", text(store, "DivisionNumber"));
                out.addProperty("store", text(store, "StoreNumber"));
                mapped.add(out);
            }
        }
        return ok(mapped);
    }

    // ---- the customer profile -------------------------------------------------------------------

    /**
     * GET /mobileprofile/api/v1/profile/{banner}: the profile of the user whose token (Bearer) or
     * credentials (Basic) the request carries, in CustomerProfileContract's shape, with the preferred
     * store of each banner filled in from the stores data; 401 (INVALID_CREDENTIALS) without a user,
     * 400 (NO_PROFILE) for an account that has no profile with the banner.
     */
    Response customerProfile(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return profileError(401, "INVALID_CREDENTIALS", "Sign in to see your profile.");
        }
        if (!hasBannerProfile(profile, request.path("banner"))) {
            return profileError(400, "NO_PROFILE", "Choose your store to finish signing in.");
        }
        JsonObject body = profile.deepCopy();
        body.remove("preferredStores");
        JsonObject details = new JsonObject();
        JsonObject preferred = profile.has("preferredStores") ? profile.getAsJsonObject("preferredStores") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : preferred.entrySet()) {
            JsonObject choice = entry.getValue().getAsJsonObject();
            JsonObject banner = new JsonObject();
            banner.add("preferredStore", profileStore(entry.getKey(), text(choice, "division"), text(choice, "store")));
            banner.addProperty("communityRewardsEnabled", false);
            banner.add("shoppingContexts", new JsonArray());
            details.add(entry.getKey(), banner);
        }
        body.add("bannerSpecificDetails", details);
        return ok(body);
    }

    /**
     * POST /mobileprofile/api/v1/personal-information/{banner} with PersonalInformationContract: sets
     * each name, phone number and address the body gives (204); 401 without a user.
     */
    Response updatePersonalInformation(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return profileError(401, "INVALID_CREDENTIALS", "Sign in to change your profile.");
        }
        JsonObject body = parse(request.body);
        if (body == null) {
            return profileError(400, "INVALID_REQUEST", "A body with the personal information is needed.");
        }
        synchronized (profile) {
            for (String name : new String[] {"firstName", "lastName", "homePhoneNumber", "mobilePhoneNumber", "homeAddress"}) {
                if (body.has(name) && !body.get(name).isJsonNull()) {
                    profile.add(name, body.get(name));
                }
            }
            if (body.has("mobilePhoneNumber") && !body.get("mobilePhoneNumber").isJsonNull()) {
                profile.addProperty("mobilePhoneVerified", false);
                profile.remove("mobilePhoneVerificationDate");
            }
            if (body.has("deliveryAddress") && body.get("deliveryAddress").isJsonObject()) {
                JsonArray addresses = new JsonArray();
                addresses.add(body.get("deliveryAddress"));
                profile.add("deliveryAddresses", addresses);
            }
        }
        return new Response(204, null);
    }

    /**
     * PUT /mobileprofile/api/v1/email-address/{banner} with NewEmailRequestBody: moves the request's
     * profile (and its password) to the new address (204); 400 for an invalid address, 409 when another
     * profile has it, 401 without a user.
     */
    Response updateEmailAddress(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return profileError(401, "INVALID_CREDENTIALS", "Sign in to change your email address.");
        }
        JsonObject body = parse(request.body);
        String email = body == null ? "" : text(body, "newEmailAddress").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return profileError(400, "INVALID_REQUEST", "Enter a valid email address.");
        }
        String oldKey = text(profile, "emailAddress").toLowerCase(Locale.ROOT);
        String newKey = email.toLowerCase(Locale.ROOT);
        if (!newKey.equals(oldKey) && profiles.putIfAbsent(newKey, profile) != null) {
            return profileError(409, "CONFLICT", "This email address is already in use.");
        }
        synchronized (profile) {
            profile.addProperty("emailAddress", email);
        }
        if (!newKey.equals(oldKey)) {
            profiles.remove(oldKey);
            String password = passwords.remove(oldKey);
            if (password != null) {
                passwords.put(newKey, password);
            }
        }
        return new Response(204, null);
    }

    /**
     * POST /mobilerewards/api/v1/shopper-card/{banner} with UpdateUserPhysicalShopperCardRequestBody:
     * links the card to the request's profile and answers {"cardNumber"}; 400 (a detail) when the last
     * name is not the profile's or another profile holds the card, 401 without a user.
     */
    Response updateShopperCard(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return detailError(401, "Sign in to link a card.");
        }
        JsonObject body = parse(request.body);
        String card = body == null ? "" : text(body, "shopperCardNumber").trim();
        String lastName = body == null ? "" : text(body, "customerLastName").trim();
        if (!card.matches("\\d{10,13}")) {
            return detailError(400, "Enter a card number of 10 to 13 digits.");
        }
        if (profile.has("lastName") && !text(profile, "lastName").equalsIgnoreCase(lastName)) {
            return detailError(400, "The last name does not match this card.");
        }
        for (JsonObject other : profiles.values()) {
            if (other != profile && card.equals(text(other, "loyaltyCardNumber"))) {
                return detailError(400, "This card is already linked to an account.");
            }
        }
        synchronized (profile) {
            profile.addProperty("loyaltyCardNumber", card);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNumber", card);
        return ok(answer);
    }

    /**
     * POST /mobilerewards/api/v1/alternate-id/{banner} with UpdateAlternateIdsBody: each update of the
     * request's profile adds its new alternate id (no current one), removes its current one (no new
     * one) or replaces the current by the new one, and is answered with its status (SUCCESS, or
     * FAILURE when another profile or this one holds the new id or the profile lacks the current
     * one), as a 400 when an update failed, which the app reads as a refusal; 401 without a user.
     */
    Response updateAlternateIds(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return detailError(401, "Sign in to change your alternate ids.");
        }
        JsonObject body = parse(request.body);
        JsonArray updates = body != null && body.has("updates") ? body.getAsJsonArray("updates") : new JsonArray();
        JsonArray answered = new JsonArray();
        boolean refused = false;
        synchronized (profile) {
            JsonArray ids = profile.has("alternateIds") ? profile.getAsJsonArray("alternateIds") : new JsonArray();
            for (JsonElement element : updates) {
                JsonObject update = element.getAsJsonObject();
                String current = text(update, "currentAlternateId");
                String wanted = text(update, "newAlternateId");
                JsonObject held = null;
                for (JsonElement id : ids) {
                    if (current.equals(text(id.getAsJsonObject(), "alternateId"))) {
                        held = id.getAsJsonObject();
                    }
                }
                boolean taken = false;
                for (JsonObject other : profiles.values()) {
                    if (other.has("alternateIds")) {
                        for (JsonElement id : other.getAsJsonArray("alternateIds")) {
                            taken |= wanted.equals(text(id.getAsJsonObject(), "alternateId"));
                        }
                    }
                }
                boolean done = (current.isEmpty() || held != null) && !taken && !(current + wanted).isEmpty();
                if (done && current.isEmpty()) {
                    JsonObject added = new JsonObject();
                    added.addProperty("alternateId", wanted);
                    ids.add(added);
                } else if (done && wanted.isEmpty()) {
                    ids.remove(held);
                } else if (done) {
                    held.addProperty("alternateId", wanted);
                }
                JsonObject out = new JsonObject();
                out.addProperty("currentAlternateId", current);
                out.addProperty("newAlternateId", wanted);
                out.addProperty("status", done ? "SUCCESS" : "FAILURE");
                answered.add(out);
                refused |= !done;
            }
            profile.add("alternateIds", ids);
        }
        JsonObject answer = new JsonObject();
        answer.add("updates", answered);
        return refused ? new Response(400, GSON.toJson(answer)) : ok(answer);
    }

    /** An error with one detail (CustomerProfileErrorResponse). */
    private static Response detailError(int status, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("userFacingMessage", message);
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.add("details", detail);
        return new Response(status, GSON.toJson(body));
    }

    // ---- the address book ----------------------------------------------------------------------

    /**
     * POST /mobileprofile/api/v1/profile/{emailAddress}/addresses with an address: saves it in the
     * profile of the request's user (a HOME address becomes the home address, the one before it a
     * delivery address; any other is added to the delivery addresses) with a new id and the time,
     * and answers the saved address; 401 without a user, 403 for another user's email address.
     */
    Response addAddress(Request request) {
        JsonObject profile = addressBookOf(request);
        if (profile == null) {
            return addressBookRefusal(request);
        }
        JsonObject address = addressFromBody(request);
        if (address == null) {
            return profileError(400, "INVALID_REQUEST", "A street, city, state and postal code are needed.");
        }
        address.addProperty("addressId", UUID.randomUUID().toString());
        synchronized (profile) {
            storeAddress(profile, address);
        }
        return new Response(201, GSON.toJson(address));
    }

    /**
     * PUT /mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId} with an address: puts
     * it in place of the saved address of that id, marked as updated now; 404 for an unknown id.
     */
    Response updateAddress(Request request) {
        JsonObject profile = addressBookOf(request);
        if (profile == null) {
            return addressBookRefusal(request);
        }
        JsonObject address = addressFromBody(request);
        if (address == null) {
            return profileError(400, "INVALID_REQUEST", "A street, city, state and postal code are needed.");
        }
        String addressId = request.path("addressId");
        address.addProperty("addressId", addressId);
        synchronized (profile) {
            if (!removeAddress(profile, addressId)) {
                return profileError(404, "ADDRESS_NOT_FOUND", "No saved address " + addressId);
            }
            storeAddress(profile, address);
        }
        return ok(address);
    }

    /**
     * DELETE /mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId}: removes the saved
     * address of that id (204); 404 for an unknown id.
     */
    Response deleteAddress(Request request) {
        JsonObject profile = addressBookOf(request);
        if (profile == null) {
            return addressBookRefusal(request);
        }
        synchronized (profile) {
            if (!removeAddress(profile, request.path("addressId"))) {
                return profileError(404, "ADDRESS_NOT_FOUND", "No saved address " + request.path("addressId"));
            }
        }
        return new Response(204, null);
    }

    /** The profile of the request's user when the path names that user's email address, else null. */
    private JsonObject addressBookOf(Request request) {
        JsonObject profile = profileOf(request);
        return profile != null && text(profile, "emailAddress").equalsIgnoreCase(request.path("emailAddress")) ? profile : null;
    }

    private Response addressBookRefusal(Request request) {
        return profileOf(request) == null
                ? profileError(401, "INVALID_CREDENTIALS", "Sign in to change your addresses.")
                : profileError(403, "FORBIDDEN", "These are not your addresses.");
    }

    /** The body's address with the fields the address book keeps, or null when a needed one is blank. */
    private static JsonObject addressFromBody(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return null;
        }
        JsonObject address = new JsonObject();
        for (String name : new String[] {"streetAddress", "addressLine2", "county", "city", "state", "postalCode", "countryCode"}) {
            String value = text(body, name).trim();
            if (!value.isEmpty()) {
                address.addProperty(name, value);
            }
        }
        for (String needed : new String[] {"streetAddress", "city", "state", "postalCode"}) {
            if (!address.has(needed)) {
                return null;
            }
        }
        address.addProperty("addressType", "HOME".equals(text(body, "addressType")) ? "HOME" : "DELIVERY");
        address.addProperty("dateAddressUpdated", OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        return address;
    }

    private static void storeAddress(JsonObject profile, JsonObject address) {
        JsonArray deliveries = profile.has("deliveryAddresses") && profile.get("deliveryAddresses").isJsonArray()
                ? profile.getAsJsonArray("deliveryAddresses") : new JsonArray();
        if ("HOME".equals(text(address, "addressType"))) {
            if (profile.has("homeAddress") && profile.get("homeAddress").isJsonObject()) {
                JsonObject former = profile.getAsJsonObject("homeAddress");
                former.addProperty("addressType", "DELIVERY");
                if (!former.has("addressId")) {
                    former.addProperty("addressId", UUID.randomUUID().toString());
                }
                deliveries.add(former);
            }
            profile.add("homeAddress", address);
        } else {
            deliveries.add(address);
        }
        profile.add("deliveryAddresses", deliveries);
    }

    /** Removes the profile's address of the id; false when it has none such. */
    private static boolean removeAddress(JsonObject profile, String addressId) {
        if (profile.has("homeAddress") && profile.get("homeAddress").isJsonObject()
                && text(profile.getAsJsonObject("homeAddress"), "addressId").equals(addressId)) {
            profile.remove("homeAddress");
            return true;
        }
        if (profile.has("deliveryAddresses") && profile.get("deliveryAddresses").isJsonArray()) {
            JsonArray deliveries = profile.getAsJsonArray("deliveryAddresses");
            for (int i = 0; i < deliveries.size(); i++) {
                if (text(deliveries.get(i).getAsJsonObject(), "addressId").equals(addressId)) {
                    deliveries.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * POST /mobileatlas/v1/address/validate with an AddressContract: the address as the service
     * would correct it (lines and city trimmed with single spaces, the state upper case, the postal
     * code cut to its five digits), whether that changed anything, whether the state and postal
     * code are valid, and whether a store of the stores data is in that state (delivery eligible).
     */
    Response validateAddress(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return aLayerError(400, "invalid_request", "An address is needed");
        }
        JsonArray lines = new JsonArray();
        JsonArray given = body.has("addressLines") && body.get("addressLines").isJsonArray()
                ? body.getAsJsonArray("addressLines") : new JsonArray();
        for (JsonElement line : given) {
            if (!line.isJsonNull() && !line.getAsString().trim().isEmpty()) {
                lines.add(line.getAsString().trim().replaceAll("\\s+", " "));
            }
        }
        String city = text(body, "cityTown").trim().replaceAll("\\s+", " ");
        String state = text(body, "stateProvince").trim().toUpperCase(Locale.ROOT);
        String postal = text(body, "postalCode").trim();
        Matcher zip = Pattern.compile("^(\\d{5})(?:-?\\d{4})?$").matcher(postal);
        boolean validated = !lines.isEmpty() && !city.isEmpty() && state.matches("[A-Z]{2}") && zip.matches();
        if (zip.matches()) {
            postal = zip.group(1);
        }
        JsonObject address = new JsonObject();
        address.add("addressLines", lines);
        address.addProperty("cityTown", city);
        address.addProperty("postalCode", postal);
        address.addProperty("stateProvince", state);
        address.addProperty("countryCode", text(body, "countryCode").isEmpty() ? "US" : text(body, "countryCode"));
        boolean corrected = !lines.equals(given) || !city.equals(text(body, "cityTown"))
                || !state.equals(text(body, "stateProvince")) || !postal.equals(text(body, "postalCode"));
        boolean eligible = false;
        for (JsonElement store : data.stores.getAsJsonArray("stores")) {
            JsonObject storeAddress = store.getAsJsonObject().getAsJsonObject("Address");
            eligible |= storeAddress != null && text(storeAddress, "State").equalsIgnoreCase(state);
        }
        JsonObject result = new JsonObject();
        result.add("address", address);
        result.addProperty("corrected", corrected);
        result.addProperty("validated", validated);
        result.addProperty("isEligible", validated && eligible);
        result.addProperty("modalityType", "DELIVERY");
        JsonObject out = new JsonObject();
        out.add("data", result);
        return ok(out);
    }

    // ---- registration -----------------------------------------------------------------------------

    /**
     * GET /mobileprofile/api/v1/email-available/{banner}?emailAddress=..: {"available": ..}, false
     * when a profile (of the data or created here) has that address.
     */
    Response emailAvailable(Request request) {
        String email = request.query("emailAddress");
        if (email == null || email.trim().isEmpty()) {
            return profileError(400, "INVALID_REQUEST", "An emailAddress is needed.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("available", !profiles.containsKey(email.trim().toLowerCase(Locale.ROOT)));
        return ok(body);
    }

    /**
     * POST /mobileprofile/api/v1/profile/{banner} with RegistrationRequest (emailAddress, password,
     * preferredStoreDivisionNumber, preferredStoreNumber and the two opt-ins): stores a new account
     * under its email address, whose password the token endpoint then checks (201). An invalid or
     * taken field answers 400 with one detail per field (DetailsErrorResponse).
     */
    Response createAccount(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            body = new JsonObject();
        }
        String email = text(body, "emailAddress").trim();
        String password = text(body, "password");
        JsonArray details = new JsonArray();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            details.add(detail("emailAddress", "Enter a valid email address."));
        } else if (profiles.containsKey(email.toLowerCase(Locale.ROOT))) {
            details.add(detail("emailAddress", "This email address is already in use."));
        }
        if (password.length() < 8 || !password.matches(".*[a-zA-Z].*") || !password.matches(".*\\d.*")
                || password.matches(".*\\s.*")) {
            details.add(detail("password", "The password needs 8 or more characters with a letter and a number, and no spaces."));
        }
        if (details.size() > 0) {
            JsonObject error = new JsonObject();
            error.addProperty("httpStatus", 400);
            error.addProperty("appErrorCode", "INVALID_REQUEST");
            error.add("details", details);
            return new Response(400, GSON.toJson(error));
        }
        String key = email.toLowerCase(Locale.ROOT);
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", UUID.nameUUIDFromBytes(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
        profile.addProperty("emailAddress", email);
        profile.addProperty("relevantAdsOptIn", body.has("defaultAdvertisingPreferenceOption")
                && body.get("defaultAdvertisingPreferenceOption").getAsBoolean());
        String division = text(body, "preferredStoreDivisionNumber");
        String store = text(body, "preferredStoreNumber");
        if (!division.isEmpty() && !store.isEmpty()) {
            JsonObject choice = new JsonObject();
            choice.addProperty("division", division);
            choice.addProperty("store", store);
            JsonObject preferred = new JsonObject();
            preferred.add(request.path("banner"), choice);
            profile.add("preferredStores", preferred);
        }
        if (profiles.putIfAbsent(key, profile) != null) {
            return profileError(409, "CONFLICT", "This email address is already in use.");
        }
        passwords.put(key, password);
        return new Response(201, GSON.toJson(new JsonObject()));
    }

    /**
     * GET /mobilerewards/api/v1/virtual-card-available/{banner}?lastName&divisionNumber&alternateId
     * and GET /mobilerewards/api/v1/physical-card-available/{banner}?lastName&divisionNumber&(cardNumber
     * or alternateId): RegistrationLoyaltyResponse, {"availableToUse": .., "reason": ..}. A card number
     * or an alternate id (a phone number) is available while no profile holds it.
     */
    Response loyaltyAvailable(Request request) {
        String lastName = request.query("lastName");
        String division = request.query("divisionNumber");
        String cardNumber = request.query("cardNumber");
        String alternateId = request.query("alternateId");
        if (lastName == null || lastName.isEmpty() || division == null || division.isEmpty()
                || ((cardNumber == null || cardNumber.isEmpty()) && (alternateId == null || alternateId.isEmpty()))) {
            return error(400, "A lastName, a divisionNumber and a cardNumber or alternateId are needed");
        }
        String reason = null;
        for (JsonObject profile : profiles.values()) {
            if (cardNumber != null && cardNumber.equals(text(profile, "loyaltyCardNumber"))) {
                reason = "This card is already linked to an account.";
            }
            if (alternateId != null && profile.has("alternateIds")) {
                for (JsonElement id : profile.getAsJsonArray("alternateIds")) {
                    if (alternateId.equals(text(id.getAsJsonObject(), "alternateId"))) {
                        reason = "This phone number is already linked to a card.";
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("availableToUse", reason == null);
        body.addProperty("reason", reason == null ? "" : reason);
        return ok(body);
    }

    private static JsonObject detail(String fieldName, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("fieldName", fieldName);
        detail.addProperty("message", message);
        return detail;
    }

    /** The profile of the request's user, a new one for a user the data does not hold; null without a user. */
    JsonObject profileOf(Request request) {
        String authorization = request.header("Authorization");
        String user = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            user = accessTokens.get(authorization.substring("Bearer ".length()).trim());
        } else if (authorization != null && authorization.startsWith("Basic ")) {
            String pair = new String(java.util.Base64.getDecoder().decode(authorization.substring("Basic ".length()).trim()),
                    java.nio.charset.StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            user = colon > 0 && colon < pair.length() - 1 ? pair.substring(0, colon) : null;
            String registered = user == null ? null : passwords.get(user.toLowerCase(Locale.ROOT));
            if (registered != null && !registered.equals(pair.substring(colon + 1))) {
                user = null;
            }
        }
        if (user == null || user.isEmpty()) {
            return null;
        }
        String email = user;
        return profiles.computeIfAbsent(user.toLowerCase(Locale.ROOT), key -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("userId", UUID.nameUUIDFromBytes(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
            profile.addProperty("emailAddress", email);
            return profile;
        });
    }

    /** Whether the account has a profile with the banner: one that lists its "banners" names it, else every one. */
    private static boolean hasBannerProfile(JsonObject profile, String banner) {
        return !profile.has("banners") || profile.getAsJsonArray("banners").contains(new com.google.gson.JsonPrimitive(banner));
    }

    /** A store of the stores data in the profile's Store shape, or null when the data has none such. */
    private JsonObject profileStore(String banner, String division, String storeNumber) {
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "banner").equalsIgnoreCase(banner) && text(store, "DivisionNumber").equals(division)
                    && text(store, "StoreNumber").equals(storeNumber)) {
                JsonObject address = new JsonObject();
                JsonObject from = store.getAsJsonObject("Address");
                address.addProperty("streetAddress", text(from, "AddressLine1"));
                address.addProperty("city", text(from, "City"));
                address.addProperty("state", text(from, "State"));
                address.addProperty("postalCode", text(from, "ZipCode"));
                JsonObject location = new JsonObject();
                location.add("latitude", store.get("Latitude"));
                location.add("longitude", store.get("Longitude"));
                JsonObject out = new JsonObject();
                out.add("address", address);
                out.addProperty("bannerKey", banner);
                out.addProperty("divisionNumber", division);
                out.addProperty("storeNumber", storeNumber);
                out.addProperty("facilityName", text(store, "LocalName"));
                out.addProperty("vanityName", text(store, "VanityName"));
                out.add("location", location);
                out.addProperty("phoneNumber", text(store, "PhoneNumber"));
                out.add("hours", hours(store.getAsJsonArray("Hours")));
                out.add("departments", storeContract(store, 0, 0).get("departments"));
                return out;
            }
        }
        return null;
    }

    /** An error of the profile service (MobileProfileErrorResponse). */
    private static Response profileError(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.addProperty("appErrorCode", code);
        body.addProperty("userFacingMessage", message);
        body.addProperty("internalMessage", message);
        return new Response(status, GSON.toJson(body));
    }

    // ---- the rewards ------------------------------------------------------------------------------

    /**
     * GET /mobilerewards/api/v1/rewards/{banner}: the rewards programs of the request's user at that
     * banner (RewardsSummaryResponse: "summaries"), from the rewards data; none for a user the data
     * does not hold; 401 without a user.
     */
    Response rewardsSummary(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return rewardsError(401, "Sign in to see your rewards.");
        }
        String email = text(profile, "emailAddress");
        String banner = request.path("banner");
        JsonArray summaries = new JsonArray();
        for (JsonElement element : data.rewards.getAsJsonArray("rewards")) {
            JsonObject rewards = element.getAsJsonObject();
            if (text(rewards, "emailAddress").equalsIgnoreCase(email) && text(rewards, "banner").equalsIgnoreCase(banner)) {
                summaries.addAll(rewards.getAsJsonArray("summaries"));
            }
        }
        JsonObject body = new JsonObject();
        body.add("summaries", summaries);
        return ok(body);
    }

    /**
     * GET /mobilecommunityrewards/api/v1/enrollment/{banner}: the user's enrollments
     * (CommunityRewardsResponse): the current choice, and last quarter's gift when there was one;
     * 401 without a user.
     */
    Response communityRewardsEnrollments(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return rewardsError(401, "Sign in to see your community rewards.");
        }
        JsonObject choice = communityRewardsChoices.get(text(profile, "emailAddress").toLowerCase(Locale.ROOT));
        JsonArray enrollments = new JsonArray();
        if (choice != null) {
            synchronized (choice) {
                if (choice.has("npoNumber") && !choice.get("npoNumber").isJsonNull()) {
                    JsonObject current = new JsonObject();
                    current.addProperty("npoNumber", text(choice, "npoNumber"));
                    current.addProperty("npoName", text(choice, "npoName"));
                    current.addProperty("enrollmentDate", text(choice, "enrollmentDate"));
                    current.addProperty("previousQuarterDonation", 0);
                    current.addProperty("currentlyEnrolled", true);
                    enrollments.add(current);
                }
                if (choice.has("previousQuarterDonation") && choice.get("previousQuarterDonation").getAsDouble() > 0) {
                    JsonObject previous = new JsonObject();
                    previous.addProperty("npoNumber", text(choice, "previousNpoNumber").isEmpty()
                            ? text(choice, "npoNumber") : text(choice, "previousNpoNumber"));
                    previous.addProperty("npoName", text(choice, "previousNpoName").isEmpty()
                            ? text(choice, "npoName") : text(choice, "previousNpoName"));
                    previous.add("previousQuarterDonation", choice.get("previousQuarterDonation"));
                    previous.addProperty("currentlyEnrolled", false);
                    enrollments.add(previous);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("enrollments", enrollments);
        return ok(body);
    }

    /**
     * POST /mobilecommunityrewards/api/v1/enrollment/{banner} with CommunityRewardsEnrollRequest:
     * makes an organization of the data the user's choice (204); 404 for an unknown organization,
     * 401 without a user.
     */
    Response communityRewardsEnroll(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return rewardsError(401, "Sign in to choose an organization.");
        }
        JsonObject body = parse(request.body);
        String npoNumber = body == null ? "" : text(body, "npoNumber");
        JsonObject organization = null;
        for (JsonElement element : data.communityRewards.getAsJsonArray("organizations")) {
            if (text(element.getAsJsonObject(), "npoNumber").equals(npoNumber)) {
                organization = element.getAsJsonObject();
            }
        }
        if (organization == null) {
            return rewardsError(404, "No organization " + npoNumber + ".");
        }
        JsonObject choice = communityRewardsChoices.computeIfAbsent(
                text(profile, "emailAddress").toLowerCase(Locale.ROOT), key -> new JsonObject());
        synchronized (choice) {
            if (choice.has("npoNumber") && !choice.get("npoNumber").isJsonNull() && !choice.has("previousNpoNumber")) {
                choice.addProperty("previousNpoNumber", text(choice, "npoNumber"));
                choice.addProperty("previousNpoName", text(choice, "npoName"));
            }
            choice.addProperty("npoNumber", npoNumber);
            choice.addProperty("npoName", text(organization, "npoName"));
            choice.addProperty("enrollmentDate", OffsetDateTime.now().withNano(0).toString());
        }
        return new Response(204, null);
    }

    /**
     * DELETE /mobilecommunityrewards/api/v1/enrollment/{banner}: drops the user's current choice
     * (204); 404 when there is none, 401 without a user.
     */
    Response communityRewardsUnEnroll(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return rewardsError(401, "Sign in to change your organization.");
        }
        JsonObject choice = communityRewardsChoices.get(text(profile, "emailAddress").toLowerCase(Locale.ROOT));
        if (choice == null || !choice.has("npoNumber") || choice.get("npoNumber").isJsonNull()) {
            return rewardsError(404, "You have not chosen an organization.");
        }
        synchronized (choice) {
            if (!choice.has("previousNpoNumber")) {
                choice.addProperty("previousNpoNumber", text(choice, "npoNumber"));
                choice.addProperty("previousNpoName", text(choice, "npoName"));
            }
            choice.add("npoNumber", com.google.gson.JsonNull.INSTANCE);
            choice.remove("npoName");
            choice.remove("enrollmentDate");
        }
        return new Response(204, null);
    }

    /** GET /mobilecommunityrewards/api/v1/org-types/{banner}: the organization types (OrgTypesResponse). */
    Response communityRewardsOrgTypes(Request request) {
        JsonObject body = new JsonObject();
        body.add("orgTypes", data.communityRewards.getAsJsonArray("orgTypes").deepCopy());
        return ok(body);
    }

    /**
     * POST /mobilecommunityrewards/api/v1/npo-search/{banner} with NpoSearchRequest: the
     * organizations of the division, of the type when one is given, whose name or number holds the
     * search text (NpoResponse).
     */
    Response npoSearch(Request request) {
        JsonObject search = parse(request.body);
        if (search == null || text(search, "divisionNumber").isEmpty()) {
            return rewardsError(400, "A division is needed.");
        }
        String type = text(search, "orgTypeCode");
        String needle = text(search, "searchText").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.communityRewards.getAsJsonArray("organizations")) {
            JsonObject organization = element.getAsJsonObject();
            if (text(organization, "divisionNumber").equals(text(search, "divisionNumber"))
                    && (type.isEmpty() || text(organization, "orgTypeCode").equalsIgnoreCase(type))
                    && (text(organization, "npoName").toLowerCase(Locale.ROOT).contains(needle)
                        || text(organization, "npoNumber").toLowerCase(Locale.ROOT).contains(needle))) {
                JsonObject npo = new JsonObject();
                npo.addProperty("npoNumber", text(organization, "npoNumber"));
                npo.addProperty("npoName", text(organization, "npoName"));
                npo.addProperty("orgTypeCode", text(organization, "orgTypeCode"));
                list.add(npo);
            }
        }
        JsonObject body = new JsonObject();
        body.add("npoList", list);
        return ok(body);
    }

    /**
     * GET /mobilerewards/api/v1/rewards/{banner}.html and .../{banner}/programs/{programNumber}.html:
     * the rewards web page of the request's user (all programs, or the one asked for), made from the
     * rewards data; 410 for a user without a shopper card, 404 for a program the user does not have,
     * 401 without a user.
     */
    Response rewardsPage(Request request) {
        JsonObject profile = profileOf(request);
        if (profile == null) {
            return rewardsError(401, "Sign in to see your rewards.");
        }
        if (text(profile, "loyaltyCardNumber").isEmpty()) {
            return rewardsError(410, "Add your shopper card to see your rewards.");
        }
        String programNumber = request.path("programNumber");
        StringBuilder html = new StringBuilder("<html><body><h1>Your rewards</h1><ul>");
        int shown = 0;
        for (JsonElement element : data.rewards.getAsJsonArray("rewards")) {
            JsonObject rewards = element.getAsJsonObject();
            if (!text(rewards, "emailAddress").equalsIgnoreCase(text(profile, "emailAddress"))
                    || !text(rewards, "banner").equalsIgnoreCase(request.path("banner"))) {
                continue;
            }
            for (JsonElement summary : rewards.getAsJsonArray("summaries")) {
                JsonObject program = summary.getAsJsonObject();
                if (programNumber == null || text(program, "programNumber").equals(programNumber)) {
                    html.append("<li>").append(text(program, "categoryDescription")).append(": ")
                            .append(text(program, "pointsBalanceString")).append("</li>");
                    shown++;
                }
            }
        }
        if (programNumber != null && shown == 0) {
            return rewardsError(404, "No program " + programNumber + ".");
        }
        return new Response(200, html.append("</ul></body></html>").toString());
    }

    /** An error of the rewards services (ErrorResponse: "detail"). */
    private static Response rewardsError(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", message);
        return new Response(status, GSON.toJson(body));
    }

    // ---- the purchase history ---------------------------------------------------------------------

    /**
     * GET /mobileorderhistory/api/v1/pending: the signed-in user's active orders, {"orders": [...]}
     * in OrderSummary's shape: those of the purchases data that are not cancelled and whose pickup or
     * delivery window has not ended yet, soonest first; 401 without a user.
     */
    Response pendingOrders(Request request) {
        return orders(request, "In Progress", null);
    }

    /**
     * GET /mobileorderhistory/api/v1/orders?status=&fulfillmentTypes=: the signed-in user's orders of
     * that status (In Progress or Pending, Canceled or Cancelled, Complete or Completed) and of those
     * fulfillment types (ElveTro, HomeDelivery, InstacartDelivery, ShipToHome; all when none is given).
     */
    Response orderSummaries(Request request) {
        String status = first(request.query, "status");
        List<String> types = request.query.get("fulfillmentTypes");
        return orders(request, status == null ? "" : status, types);
    }

    /**
     * GET /mobileorderhistory/api/v1/receipts?pageNo=&pageSize=: the signed-in user's completed
     * purchases as receipt summaries (ReceiptsList), newest first, one page (numbered from 1).
     */
    Response receipts(Request request) {
        List<JsonObject> purchases = purchasesOf(request);
        if (purchases == null) {
            return error(401, "Sign in to see your purchases.");
        }
        int pageNo = Math.max(1, number(first(request.query, "pageNo"), 1));
        int pageSize = Math.max(1, number(first(request.query, "pageSize"), 10));
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject purchase : purchases) {
            if ("Complete".equals(orderStatus(purchase))) {
                done.add(purchase);
            }
        }
        done.sort((a, b) -> placedOn(b).compareTo(placedOn(a)));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(done.size(), pageNo * pageSize); i++) {
            JsonObject purchase = done.get(i);
            JsonObject receipt = new JsonObject();
            receipt.addProperty("transactionDate", placedOn(purchase).toString());
            receipt.addProperty("transactionId", text(purchase, "orderNo"));
            receipt.addProperty("divisionNumber", text(purchase, "divisionNumber"));
            receipt.addProperty("storeNumber", text(purchase, "storeNumber"));
            receipt.addProperty("terminalNumber", purchase.has("terminalNumber") ? text(purchase, "terminalNumber") : "000");
            receipt.addProperty("purchaseType", RECEIPT_TYPES.getOrDefault(text(purchase, "purchaseType"), "PICKUP"));
            receipt.addProperty("total", data.pricing.total(purchase));
            page.add(receipt);
        }
        JsonObject body = new JsonObject();
        body.add("receipts", page);
        body.addProperty("pageNo", pageNo);
        body.addProperty("pageSize", pageSize);
        body.addProperty("isLastPage", pageNo * pageSize >= done.size());
        return ok(body);
    }

    /** The purchase types of the data by the fulfillment type names the order service filters on. */
    private static final Map<String, String> FULFILLMENT_TYPES = Map.of(
            "Pickup", "ElveTro", "Delivery", "HomeDelivery", "Instacart", "InstacartDelivery", "Ship", "ShipToHome");

    /** The purchase types of the data by the receipts service's names. */
    private static final Map<String, String> RECEIPT_TYPES = Map.of(
            "Pickup", "PICKUP", "Delivery", "DELIVERY", "Instacart", "INSTACART", "Ship", "SHIP",
            "InStore", "IN_STORE", "Fuel", "FUEL_CENTER");

    private Response orders(Request request, String status, List<String> fulfillmentTypes) {
        List<JsonObject> purchases = purchasesOf(request);
        if (purchases == null) {
            return error(401, "Sign in to see your orders.");
        }
        String wanted = status.equalsIgnoreCase("Pending") ? "In Progress"
                : status.equalsIgnoreCase("Cancelled") ? "Canceled"
                : status.equalsIgnoreCase("Completed") ? "Complete" : status;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject purchase : purchases) {
            String type = FULFILLMENT_TYPES.get(text(purchase, "purchaseType"));
            if (type != null && orderStatus(purchase).equalsIgnoreCase(wanted)
                    && (fulfillmentTypes == null || fulfillmentTypes.isEmpty() || fulfillmentTypes.contains(type))) {
                matching.add(purchase);
            }
        }
        matching.sort((a, b) -> windowStart(a).compareTo(windowStart(b)));
        JsonArray orders = new JsonArray();
        for (JsonObject purchase : matching) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", text(purchase, "orderNo"));
            order.addProperty("creationDate", placedOn(purchase).toString());
            order.addProperty("purchaseType", text(purchase, "purchaseType"));
            order.addProperty("status", orderStatus(purchase));
            order.addProperty("storeId", text(purchase, "divisionNumber") + text(purchase, "storeNumber"));
            order.addProperty("pickupDate", windowStart(purchase).toLocalDate().toString());
            order.addProperty("pickupBeginTime", text(purchase, "pickupBeginTime"));
            order.addProperty("pickupEndTime", text(purchase, "pickupEndTime"));
            orders.add(order);
        }
        JsonObject body = new JsonObject();
        body.add("orders", orders);
        return ok(body);
    }

    /**
     * GET /mobileorderhistory/api/v2/orders/{subOrderID}: the details of one of the signed-in user's
     * orders (what PurchaseDetailsDeserializer reads): the summary at the top level (status, window,
     * counts and totals computed from its items and the products data), the items, whether it can
     * still be modified (while in progress), the store and the products of its items by UPC.
     */
    Response orderDetails(Request request) {
        List<JsonObject> purchases = purchasesOf(request);
        if (purchases == null) {
            return error(401, "Sign in to see your orders.");
        }
        String orderNo = request.path("subOrderID");
        for (JsonObject purchase : purchases) {
            if (text(purchase, "orderNo").equals(orderNo) && purchase.has("items")) {
                return ok(orderDetails(purchase));
            }
        }
        return error(404, "No order " + orderNo + ".");
    }

    private JsonObject orderDetails(JsonObject purchase) {
        String status = orderStatus(purchase);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", text(purchase, "orderNo"));
        body.addProperty("creationDate", placedOn(purchase).toString());
        body.addProperty("purchaseType", RECEIPT_TYPES.get(text(purchase, "purchaseType")));
        body.addProperty("status", status);
        body.addProperty("pickupDate", windowStart(purchase).toLocalDate().toString());
        body.addProperty("pickupBeginTime", text(purchase, "pickupBeginTime"));
        body.addProperty("pickupEndTime", text(purchase, "pickupEndTime"));
        // UTC, in the form the app parses (yyyy-MM-dd'T'HH:mm:ss)
        body.addProperty("modifiableUntilTime", windowStart(purchase).atZone(java.time.ZoneId.systemDefault())
                .withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime().withNano(0)
                .format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        JsonArray items = new JsonArray();
        JsonObject products = new JsonObject();
        int count = 0;
        for (JsonElement element : purchase.getAsJsonArray("items")) {
            JsonObject ordered = element.getAsJsonObject();
            String upc = text(ordered, "upc");
            JsonObject product = product(upc);
            JsonObject item = product == null ? new JsonObject() : product.deepCopy();
            item.addProperty("id", upc);
            item.addProperty("upc", upc);
            item.add("quantity", ordered.get("quantity"));
            item.add("allowSubstitutes", ordered.get("allowSubstitutes"));
            if (ordered.has("specialInstructions")) {
                item.add("specialInstructions", ordered.get("specialInstructions"));
            }
            items.add(item);
            if (product != null) {
                products.add(upc, product);
            }
            count += ordered.get("quantity").getAsInt();
        }
        double charge = purchase.get("serviceCharge").getAsDouble();
        double discounted = purchase.get("discountedServiceCharge").getAsDouble();
        body.addProperty("itemsCount", count);
        body.addProperty("lineSubTotal", data.pricing.subtotal(purchase.getAsJsonArray("items")));
        body.addProperty("serviceCharge", charge);
        body.addProperty("discountedServiceCharge", discounted);
        body.addProperty("grandTotal", data.pricing.total(purchase));
        body.add("items", items);
        body.addProperty("modifiable", "In Progress".equals(status));
        boolean allSubstitutable = true;
        for (JsonElement item : items) {
            allSubstitutable &= item.getAsJsonObject().get("allowSubstitutes").getAsBoolean();
        }
        body.addProperty("substitutionAllowedForAllItems", allSubstitutable);
        body.addProperty("divisionNumber", text(purchase, "divisionNumber"));
        body.addProperty("storeNumber", text(purchase, "storeNumber"));
        // a delivery order's address and contact, as its order gave them
        body.add("deliveryAddress", purchase.get("deliveryAddress"));
        body.add("contactInfo", purchase.get("contactInfo"));
        for (JsonElement element : data.stores.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "DivisionNumber").equals(text(purchase, "divisionNumber"))
                    && text(store, "StoreNumber").equals(text(purchase, "storeNumber"))) {
                JsonObject from = store.getAsJsonObject("Address");
                JsonObject address = new JsonObject();
                address.addProperty("addressLine1", text(from, "AddressLine1"));
                address.addProperty("city", text(from, "City"));
                address.addProperty("state", text(from, "State"));
                address.addProperty("postalCode", text(from, "ZipCode"));
                body.add("address", address);
            }
        }
        body.add("products", products);
        return body;
    }

    /**
     * An order's status now: Canceled when the data marks it cancelled, In Progress while its pickup
     * or delivery window has not ended, else (and always for an in-store purchase) Complete.
     */
    static String orderStatus(JsonObject purchase) {
        if (purchase.has("cancelled") && purchase.get("cancelled").getAsBoolean()) {
            return "Canceled";
        }
        if (!purchase.has("pickupInDays")) {
            return "Complete";
        }
        java.time.LocalDateTime end = java.time.LocalDate.now().plusDays(purchase.get("pickupInDays").getAsInt())
                .atTime(java.time.LocalTime.parse(text(purchase, "pickupEndTime")));
        return end.isAfter(java.time.LocalDateTime.now()) ? "In Progress" : "Complete";
    }

    /** The day a purchase was made: its days ago counted back from today. */
    static java.time.LocalDate placedOn(JsonObject purchase) {
        return java.time.LocalDate.now().minusDays(purchase.get("placedDaysAgo").getAsInt());
    }

    private static java.time.LocalDateTime windowStart(JsonObject purchase) {
        if (!purchase.has("pickupInDays")) {
            return placedOn(purchase).atStartOfDay();
        }
        return java.time.LocalDate.now().plusDays(purchase.get("pickupInDays").getAsInt())
                .atTime(java.time.LocalTime.parse(text(purchase, "pickupBeginTime")));
    }

    /** The purchases of the data of the user whose access token (Bearer) the request carries; null without one. */
    private List<JsonObject> purchasesOf(Request request) {
        String authorization = request.header("Authorization");
        String user = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length()).trim()) : null;
        if (user == null && authorization != null && authorization.startsWith("Basic ")) {
            // Basic sign-in (the app's default without OAuth), its password checked as for the profile
            JsonObject profile = profileOf(request);
            user = profile == null ? null : text(profile, "emailAddress");
        }
        if (user == null) {
            return null;
        }
        List<JsonObject> purchases = new ArrayList<>();
        JsonObject byUser = data.purchases.getAsJsonObject("purchases");
        for (Map.Entry<String, JsonElement> entry : byUser.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(user)) {
                for (JsonElement purchase : entry.getValue().getAsJsonArray()) {
                    purchases.add(purchase.getAsJsonObject());
                }
            }
        }
        return purchases;
    }

    // ---- usage analytics ------------------------------------------------------------------------

    /**
     * POST /clickstream/v1/actions with {"actions":[...]}: keeps each action (200), or 400 when the
     * body holds no actions array of objects.
     */
    Response postActions(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("actions") || !body.get("actions").isJsonArray()) {
            return error(400, "A body with an actions array is needed");
        }
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement action : body.getAsJsonArray("actions")) {
            if (!action.isJsonObject()) {
                return error(400, "Each action must be an object");
            }
            received.add(action.getAsJsonObject());
        }
        synchronized (actions) {
            actions.addAll(received);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", received.size());
        return ok(answer);
    }

    /** The aisle location feedback received so far, by banner, oldest first. */
    private final Map<String, List<JsonObject>> aisleFeedback = new ConcurrentHashMap<>();

    /**
     * POST /mobilecommunications/api/v1/aisle-feedback/{banner} with an AisleLocationFeedback
     * ({"upc", "divisionNumber", "storeNumber", "aisleNumber", "comment", "application",
     * "feedbackFlg"}): keeps it (204), or 400 when the product, division or store is missing.
     */
    Response postAisleFeedback(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || !body.has("upc") || !body.has("divisionNumber") || !body.has("storeNumber")) {
            return error(400, "A feedback needs the product, division and store.");
        }
        List<JsonObject> kept = aisleFeedback.computeIfAbsent(request.path("banner"),
                banner -> Collections.synchronizedList(new ArrayList<>()));
        kept.add(body);
        return new Response(204, null);
    }

    /** GET /mobilecommunications/api/v1/aisle-feedback/{banner}: {"feedback":[...]}, oldest first. */
    Response receivedAisleFeedback(Request request) {
        JsonArray list = new JsonArray();
        List<JsonObject> kept = aisleFeedback.getOrDefault(request.path("banner"), Collections.emptyList());
        synchronized (kept) {
            kept.forEach(list::add);
        }
        JsonObject body = new JsonObject();
        body.add("feedback", list);
        return ok(body);
    }

    /** GET /clickstream/v1/actions: the actions received so far, {"actions":[...]}, oldest first. */
    Response receivedActions(Request request) {
        JsonArray list = new JsonArray();
        synchronized (actions) {
            actions.forEach(list::add);
        }
        JsonObject body = new JsonObject();
        body.add("actions", list);
        return ok(body);
    }

    private double[] locate(String address) {
        if (address == null || address.trim().isEmpty()) {
            return null;
        }
        String[] parts = address.split(",");
        if (parts.length == 2) {
            try {
                return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
            } catch (NumberFormatException notCoordinates) {
                // a place name with a comma, e.g. "Denver, CO"
            }
        }
        String lower = address.toLowerCase(Locale.ROOT).trim();
        for (JsonElement element : data.stores.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (text(place, "zip").equals(lower) || text(place, "name").toLowerCase(Locale.ROOT).startsWith(lower)) {
                return new double[] { place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble() };
            }
        }
        return null;
    }

    static double distanceMiles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    // ---- in store ----------------------------------------------------------------------------------

    private static final double GEOFENCE_RADIUS_MILES = 2;

    /**
     * POST /mobilegeofences/api/v1/geofences/nearby?geofenceTypes=store,parkingLot with {"lat", "lng"}:
     * the data's geofences of those kinds whose first corner lies within two miles of the point,
     * nearest first (PolygonGeofencesContract).
     */
    Response nearbyGeofences(Request request) {
        double latitude;
        double longitude;
        try {
            JsonObject point = JsonParser.parseString(request.body).getAsJsonObject();
            latitude = point.get("lat").getAsDouble();
            longitude = point.get("lng").getAsDouble();
        } catch (RuntimeException e) {
            return error(400, "lat and lng are needed");
        }
        String types = request.query("geofenceTypes");
        List<String> kinds = new ArrayList<>();
        for (String type : (types == null ? "" : types).split(",")) {
            kinds.add(type.trim().toLowerCase(Locale.ROOT));
        }
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distances = new LinkedHashMap<>();
        for (JsonElement element : data.inStore.getAsJsonArray("geofences")) {
            JsonObject geofence = element.getAsJsonObject();
            JsonArray corner = geofence.getAsJsonArray("coordinates").get(0).getAsJsonArray();
            double distance = distanceMiles(latitude, longitude, corner.get(1).getAsDouble(), corner.get(0).getAsDouble());
            if (distance <= GEOFENCE_RADIUS_MILES && (types == null || kinds.contains(text(geofence, "geofenceType").toLowerCase(Locale.ROOT)))) {
                found.add(geofence);
                distances.put(geofence, distance);
            }
        }
        found.sort(Comparator.comparingDouble(distances::get));
        JsonObject body = new JsonObject();
        body.add("geofences", GSON.toJsonTree(found));
        return ok(body);
    }

    /**
     * GET /mobilestorelocator/api/v1/stores/{divisionNumber}/{storeNumber}/esbgconfiguration: the
     * store's scan-bag-go settings (EsbgConfigurationContract); a store the data doesn't name has none.
     */
    Response esbgConfiguration(Request request) {
        for (JsonElement element : data.inStore.getAsJsonArray("esbgConfigurations")) {
            JsonObject configuration = element.getAsJsonObject();
            if (text(configuration, "division").equals(request.path("divisionNumber"))
                    && text(configuration, "store").equals(request.path("storeNumber"))) {
                return ok(configuration);
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("storeHasESBG", false);
        return ok(none);
    }

    // ---- shopping lists -------------------------------------------------------------------------

    /** The session's lists; a session's first call finds one default list. */
    private List<JsonObject> listsOf(Request request) {
        return shoppingLists.computeIfAbsent(session(request), key -> {
            List<JsonObject> lists = new ArrayList<>();
            lists.add(newList("Shopping List", true));
            return lists;
        });
    }

    private static JsonObject newList(String name, boolean isDefault) {
        JsonObject list = new JsonObject();
        list.addProperty("Id", UUID.randomUUID().toString());
        list.addProperty("Name", name);
        list.addProperty("IsDefault", isDefault);
        list.add("Items", new JsonArray());
        return list;
    }

    /** A list as the list calls answer it: without its items. */
    private static JsonObject listSummary(JsonObject list) {
        JsonObject summary = list.deepCopy();
        summary.remove("Items");
        return summary;
    }

    private JsonObject findList(Request request) {
        for (JsonObject list : listsOf(request)) {
            if (text(list, "Id").equals(request.path("listId"))) {
                return list;
            }
        }
        return null;
    }

    /** POST /mobileshoppinglist/api/v1/{banner}/lists/initialize: the session's lists (ShoppingList). */
    Response initializeShoppingLists(Request request) {
        JsonArray body = new JsonArray();
        synchronized (shoppingLists) {
            listsOf(request).forEach(list -> body.add(listSummary(list)));
        }
        return ok(body);
    }

    /** POST /mobileshoppinglist/api/v1/{banner}/lists with {"ListName"}: a new list of that name. */
    Response createShoppingList(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || text(body, "ListName").isEmpty()) {
            return error(400, "A ListName is needed");
        }
        JsonObject list = newList(text(body, "ListName"), false);
        synchronized (shoppingLists) {
            listsOf(request).add(list);
        }
        return ok(listSummary(list));
    }

    /** POST /mobileshoppinglist/api/v1/{banner}/lists/{listId} with {"ListName"}: renames the list. */
    Response renameShoppingList(Request request) {
        JsonObject body = parse(request.body);
        if (body == null || text(body, "ListName").isEmpty()) {
            return error(400, "A ListName is needed");
        }
        synchronized (shoppingLists) {
            JsonObject list = findList(request);
            if (list == null) {
                return error(404, "No list " + request.path("listId"));
            }
            list.addProperty("Name", text(body, "ListName"));
            return ok(listSummary(list));
        }
    }

    /** POST /mobileshoppinglist/api/v1/{banner}/lists/{listId}/delete: removes the list. */
    Response deleteShoppingList(Request request) {
        synchronized (shoppingLists) {
            JsonObject list = findList(request);
            if (list == null) {
                return error(404, "No list " + request.path("listId"));
            }
            listsOf(request).remove(list);
            return ok(new JsonObject());
        }
    }

    /**
     * POST /mobileshoppinglist/api/v1/{banner}/lists/{listId}/synchronize-items with the changes
     * ("Adds", "Updates", "Deletes" of ShoppingListItemRequest): adds get a new "Id", updates and
     * deletes find theirs by "Id". Answers ShoppingListSync: the list's items after the changes and
     * one result a change ({"CorrelationId", "Error"}, the error null when it was applied).
     */
    Response synchronizeShoppingListItems(Request request) {
        JsonObject body = parse(request.body);
        if (body == null) {
            return error(400, "A body with the changes is needed");
        }
        synchronized (shoppingLists) {
            JsonObject list = findList(request);
            if (list == null) {
                return error(404, "No list " + request.path("listId"));
            }
            JsonArray items = list.getAsJsonArray("Items");
            JsonArray results = new JsonArray();
            for (JsonElement element : changes(body, "Adds")) {
                JsonObject change = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("Id", UUID.randomUUID().toString());
                item.addProperty("Name", text(change, "Name"));
                item.addProperty("ProductName", text(change, "Name"));
                item.addProperty("Upc", text(change, "Upc"));
                item.addProperty("Source", text(change, "Source"));
                item.addProperty("CategoryId", change.has("CategoryId") ? change.get("CategoryId").getAsLong() : 0L);
                item.addProperty("CategoryName", text(change, "CategoryName"));
                item.addProperty("ImageFileURI", text(change, "ImageFileURI"));
                item.addProperty("SmallImageFileURI", text(change, "SmallImageFileURI"));
                applyItemChange(item, change);
                items.add(item);
                results.add(result(change, null));
            }
            for (JsonElement element : changes(body, "Updates")) {
                JsonObject change = element.getAsJsonObject();
                JsonObject item = findItem(items, text(change, "Id"));
                if (item != null) {
                    applyItemChange(item, change);
                }
                results.add(result(change, item == null ? "No item " + text(change, "Id") : null));
            }
            for (JsonElement element : changes(body, "Deletes")) {
                JsonObject change = element.getAsJsonObject();
                JsonObject item = findItem(items, text(change, "Id"));
                if (item != null) {
                    items.remove(item);
                }
                results.add(result(change, item == null ? "No item " + text(change, "Id") : null));
            }
            JsonObject answer = new JsonObject();
            answer.add("Items", items.deepCopy());
            answer.add("Results", results);
            return ok(answer);
        }
    }

    private static JsonArray changes(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject findItem(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (text(element.getAsJsonObject(), "Id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The quantity, checked status and comments a change sets. */
    private static void applyItemChange(JsonObject item, JsonObject change) {
        item.addProperty("Quantity", change.has("Quantity") ? change.get("Quantity").getAsInt() : 1);
        item.addProperty("CheckedStatus", change.has("CheckedStatus") && change.get("CheckedStatus").getAsBoolean());
        item.addProperty("Comments", text(change, "Comments"));
    }

    private static JsonObject result(JsonObject change, String error) {
        JsonObject result = new JsonObject();
        result.add("CorrelationId", change.get("CorrelationId"));
        result.addProperty("Error", error);
        return result;
    }

    // ---- recipes --------------------------------------------------------------------------------

    /** The ids of the recipes marked as favorites, one ordered set per session. */
    private final Map<String, java.util.Set<String>> favoriteRecipes = new ConcurrentHashMap<>();

    /**
     * GET /mobilerecipes/api/v1/recipes/{banner}: the banner's recipes (RecipesSuccessResponse:
     * {"recipes", "page"}), each marked favorite when the session holds it; an unknown banner is 404.
     */
    Response recipes(Request request) {
        if (!servesRecipes(request)) {
            return recipesError(404, "No recipes for banner " + request.path("banner"));
        }
        JsonArray recipes = new JsonArray();
        for (JsonElement recipe : data.recipes.getAsJsonArray("recipes")) {
            recipes.add(recipeSummary(request, recipe.getAsJsonObject()));
        }
        return ok(recipesPage(recipes, 1, recipes.size()));
    }

    /** GET /mobilerecipes/api/v1/recipes/{banner}/{recipeId}: one recipe (RecipeResponse) with its ingredients and directions. */
    Response recipeDetail(Request request) {
        JsonObject recipe = servesRecipes(request) ? recipe(request.path("recipeId")) : null;
        if (recipe == null) {
            return recipesError(404, "No recipe " + request.path("recipeId"));
        }
        JsonObject detail = recipeSummary(request, recipe);
        JsonArray ingredients = new JsonArray();
        for (JsonElement ingredient : recipe.getAsJsonArray("ingredients")) {
            ingredients.add(ingredientResponse(ingredient.getAsJsonObject(), false));
        }
        detail.add("ingredients", ingredients);
        detail.add("directions", recipe.get("directions"));
        detail.add("difficulty", recipe.get("difficulty"));
        detail.add("serves", recipe.get("serves"));
        detail.add("prepTimeInMinutes", recipe.get("prepTimeInMinutes"));
        detail.add("cookTimeInMinutes", recipe.get("cookTimeInMinutes"));
        return ok(detail);
    }

    /**
     * GET /mobilerecipes/api/v1/recipes/{banner}/favorites?page=..&pageSize=..: the session's favorite
     * recipes, in the order they were marked, one page of them (pages count from 1); a session
     * without sign-in is 401.
     */
    Response favoriteRecipes(Request request) {
        if ("anonymous".equals(session(request))) {
            return recipesError(401, "Sign in to see your recipes");
        }
        if (!servesRecipes(request)) {
            return recipesError(404, "No recipes for banner " + request.path("banner"));
        }
        int page = request.query("page") == null ? 1 : Integer.parseInt(request.query("page"));
        int pageSize = request.query("pageSize") == null ? 20 : Integer.parseInt(request.query("pageSize"));
        if (page < 1 || pageSize < 1) {
            return recipesError(400, "page and pageSize start at 1");
        }
        List<String> ids = new ArrayList<>(favoritesOf(request));
        JsonArray recipes = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(ids.size(), page * pageSize); i++) {
            recipes.add(recipeSummary(request, recipe(ids.get(i))));
        }
        JsonObject body = recipesPage(recipes, page, pageSize);
        body.getAsJsonObject("page").addProperty("totalElements", ids.size());
        body.getAsJsonObject("page").addProperty("totalPages", (ids.size() + pageSize - 1) / pageSize);
        return ok(body);
    }

    /** POST /mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites: marks the recipe as the session's favorite. */
    Response addFavoriteRecipe(Request request) {
        return changeFavoriteRecipe(request, true);
    }

    /** DELETE /mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites: takes the recipe off the session's favorites. */
    Response removeFavoriteRecipe(Request request) {
        return changeFavoriteRecipe(request, false);
    }

    private Response changeFavoriteRecipe(Request request, boolean favorite) {
        if ("anonymous".equals(session(request))) {
            return recipesError(401, "Sign in to save recipes");
        }
        if (!servesRecipes(request) || recipe(request.path("recipeId")) == null) {
            return recipesError(404, "No recipe " + request.path("recipeId"));
        }
        if (favorite) {
            favoritesOf(request).add(request.path("recipeId"));
        } else {
            favoritesOf(request).remove(request.path("recipeId"));
        }
        return new Response(204, null);
    }

    /**
     * GET /mobilerecipes/api/v1/recipes/{banner}/{recipeId}/ingredients?division=..: the recipe's
     * ingredients with the products that stand for them (RecipeIngredientsUpcResponse): the first
     * product sold is the primary one, the others secondary; a division the banner has no stores in
     * is 404.
     */
    Response recipeIngredients(Request request) {
        JsonObject recipe = servesRecipes(request) ? recipe(request.path("recipeId")) : null;
        if (recipe == null) {
            return recipesError(404, "No recipe " + request.path("recipeId"));
        }
        String division = request.query("division");
        if (division == null || !data.recipes.getAsJsonArray("divisions").contains(new com.google.gson.JsonPrimitive(division))) {
            return recipesError(404, "No recipe products in division " + division);
        }
        JsonArray ingredients = new JsonArray();
        for (JsonElement ingredient : recipe.getAsJsonArray("ingredients")) {
            ingredients.add(ingredientResponse(ingredient.getAsJsonObject(), true));
        }
        JsonObject body = new JsonObject();
        body.add("ingredients", ingredients);
        return ok(body);
    }

    private boolean servesRecipes(Request request) {
        return data.recipes.getAsJsonArray("banners").contains(new com.google.gson.JsonPrimitive(request.path("banner")));
    }

    private JsonObject recipe(String recipeId) {
        for (JsonElement recipe : data.recipes.getAsJsonArray("recipes")) {
            if (text(recipe.getAsJsonObject(), "recipeId").equals(recipeId)) {
                return recipe.getAsJsonObject();
            }
        }
        return null;
    }

    private java.util.Set<String> favoritesOf(Request request) {
        return favoriteRecipes.computeIfAbsent(session(request),
                s -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    /** A recipe as the list shows it: its texts, image, total time, ingredient count and favorite mark. */
    private JsonObject recipeSummary(Request request, JsonObject recipe) {
        JsonObject summary = new JsonObject();
        summary.addProperty("recipeId", text(recipe, "recipeId"));
        summary.addProperty("headline", text(recipe, "headline"));
        summary.addProperty("description", text(recipe, "description"));
        summary.addProperty("recipeImage", absolute(request, text(recipe, "recipeImage")));
        summary.addProperty("favorite", favoritesOf(request).contains(text(recipe, "recipeId")));
        summary.addProperty("ingredientCount", recipe.getAsJsonArray("ingredients").size());
        summary.addProperty("totalTimeInMinutes",
                recipe.get("prepTimeInMinutes").getAsInt() + recipe.get("cookTimeInMinutes").getAsInt());
        return summary;
    }

    /** An ingredient (RecipeIngredient); with products, its UPCs that the product data holds. */
    private JsonObject ingredientResponse(JsonObject ingredient, boolean withProducts) {
        JsonObject response = new JsonObject();
        response.addProperty("summary", text(ingredient, "summary"));
        response.addProperty("token", text(ingredient, "token"));
        JsonObject primary = null;
        JsonArray secondary = new JsonArray();
        if (withProducts) {
            for (JsonElement upc : ingredient.getAsJsonArray("upcs")) {
                if (product(upc.getAsString()) == null) {
                    continue;
                }
                JsonObject product = new JsonObject();
                product.addProperty("upc", upc.getAsString());
                if (primary == null) {
                    primary = product;
                } else {
                    secondary.add(product);
                }
            }
        }
        response.add("primaryProduct", primary);
        response.add("secondaryProducts", secondary);
        return response;
    }

    private JsonObject recipesPage(JsonArray recipes, int page, int size) {
        JsonObject pageResponse = new JsonObject();
        pageResponse.addProperty("number", page);
        pageResponse.addProperty("size", size);
        pageResponse.addProperty("totalElements", recipes.size());
        pageResponse.addProperty("totalPages", 1);
        JsonObject body = new JsonObject();
        body.add("recipes", recipes);
        body.add("page", pageResponse);
        return body;
    }

    /** An error of the recipes service (RecipesBaseErrorResponse). */
    private static Response recipesError(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.addProperty("message", message);
        body.addProperty("correlationId", UUID.randomUUID().toString());
        return new Response(status, GSON.toJson(body));
    }

    // ---- the wallet: a customer's payment cards ---------------------------------------------------

    /**
     * The wallet of a profile id: the data file's cards, less those deleted and plus those added
     * (WalletCardPages) since the start; an empty wallet for a profile the data file gives none;
     * null for an id that is no profile's.
     */
    JsonObject wallet(String profileId) {
        if (profileId == null) {
            return null;
        }
        return wallets.computeIfAbsent(profileId, id -> {
            for (JsonElement element : data.wallets.getAsJsonArray("wallets")) {
                if (text(element.getAsJsonObject(), "profileId").equals(id)) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
            for (JsonObject profile : profiles.values()) {
                if (text(profile, "userId").equals(id)) {
                    JsonObject empty = new JsonObject();
                    empty.add("cards", new JsonArray());
                    return empty;
                }
            }
            return null;
        });
    }

    /** A wallet card as the app reads it, with "isExpired" from its expiry month and today. */
    private static JsonObject walletCard(JsonObject card) {
        JsonObject out = card.deepCopy();
        LocalDate today = LocalDate.now();
        int year = card.get("cardExpirationYear").getAsInt();
        int month = card.get("cardExpirationMonth").getAsInt();
        out.addProperty("isExpired", year < today.getYear()
                || (year == today.getYear() && month < today.getMonthValue()));
        return out;
    }

    /** The add and edit card pages (WalletCardPages) for the request's profile. */
    private JsonObject walletAnswer(Request request) {
        String profile = "&profileId=" + request.path("profileId");
        JsonObject body = new JsonObject();
        body.addProperty("addUrl", absolute(request, text(data.wallets, "addUrl") + profile));
        body.addProperty("editUrl", absolute(request, text(data.wallets, "editUrl") + profile));
        return body;
    }

    /** A wallet error in the detail form the app reads (BaseDetailErrorResponse). */
    private static Response walletError(int status, String problemArea, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("problemArea", problemArea);
        detail.addProperty("errorMessage", message);
        detail.addProperty("userFacingMessage", message);
        JsonObject body = new JsonObject();
        body.addProperty("httpStatus", status);
        body.add("detail", detail);
        return new Response(status, GSON.toJson(body));
    }

    /**
     * GET /mobilecheckout/api/v1/cards/{profileId}/{cardId}: the profile's cards (CardsResponse)
     * and the add and edit pages; 404 for an id that is no profile's.
     */
    Response walletCards(Request request) {
        JsonObject wallet = wallet(request.path("profileId"));
        if (wallet == null) {
            return walletError(404, "PAYMENT", "No wallet for profile " + request.path("profileId"));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement card : wallet.getAsJsonArray("cards")) {
            cards.add(walletCard(card.getAsJsonObject()));
        }
        JsonObject body = walletAnswer(request);
        body.add("cards", cards);
        return ok(body);
    }

    /**
     * GET /mobilecheckout/api/v1/card/{profileId}/{cardId}: the card asked for, or without a card
     * id the wallet's default card (CardResponse, "defaultCard" null when the wallet holds no such
     * card); 404 for an id that is no profile's.
     */
    Response walletCard(Request request) {
        JsonObject wallet = wallet(request.path("profileId"));
        if (wallet == null) {
            return walletError(404, "PAYMENT", "No wallet for profile " + request.path("profileId"));
        }
        String cardId = request.path("cardId");
        if (cardId == null || cardId.isEmpty()) {
            cardId = text(wallet, "defaultCardId");
        }
        JsonObject body = walletAnswer(request);
        body.add("defaultCard", null);
        for (JsonElement card : wallet.getAsJsonArray("cards")) {
            if (text(card.getAsJsonObject(), "cardId").equalsIgnoreCase(cardId)) {
                body.add("defaultCard", walletCard(card.getAsJsonObject()));
            }
        }
        return ok(body);
    }

    /**
     * POST /mobilecheckout/api/v1/card/{profileId}/{cardId} with X-Http-Method-Override: DELETE:
     * removes the card from the wallet (the default card too: the wallet then has none), answering
     * 204 with no body; 404 for
     * an unknown card, 405 for any other method override.
     */
    Response deleteWalletCard(Request request) {
        if (!"DELETE".equalsIgnoreCase(request.header("X-Http-Method-Override"))) {
            return walletError(405, "PAYMENT", "Only DELETE is allowed on a card");
        }
        JsonObject wallet = wallet(request.path("profileId"));
        String cardId = request.path("cardId");
        if (wallet != null) {
            JsonArray cards = wallet.getAsJsonArray("cards");
            for (int i = 0; i < cards.size(); i++) {
                if (text(cards.get(i).getAsJsonObject(), "cardId").equalsIgnoreCase(cardId)) {
                    cards.remove(i);
                    if (cardId.equalsIgnoreCase(text(wallet, "defaultCardId"))) {
                        wallet.remove("defaultCardId");
                    }
                    return new Response(204, null);
                }
            }
        }
        return walletError(404, "PAYMENT", "No card " + cardId + " in the wallet of " + request.path("profileId"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The data files as this server keeps them (the purchases grow with the orders placed). */
    StandInData data() {
        return data;
    }

    static Response ok(JsonElement body) {
        return new Response(200, GSON.toJson(body));
    }

    /** An error answer, with the message in "message" and "detailMessage". */
    static Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        body.addProperty("detailMessage", message);
        return new Response(status, GSON.toJson(body));
    }

    private static Response oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Response(400, GSON.toJson(body));
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A path in the data (starting with "/") as a URL on this stand-in, by the request's Host. */
    private static String absolute(Request request, String path) {
        String host = request.header("Host");
        return path.startsWith("/") && host != null ? "http://" + host + path : path;
    }

    private static boolean servesBanner(JsonArray banners, String banner) {
        if (banner == null) {
            return false;
        }
        for (JsonElement element : banners) {
            if (element.getAsString().equalsIgnoreCase(banner)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the list holds the value; an absent value matches any list. */
    private static boolean contains(JsonArray list, String value) {
        if (value == null) {
            return true;
        }
        for (JsonElement element : list) {
            if (element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String firstText(JsonObject object, String... names) {
        for (String name : names) {
            if (object.has(name) && object.get(name).isJsonPrimitive()) {
                return object.get(name).getAsString();
            }
        }
        return "";
    }

    private static String first(Map<String, List<String>> values, String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
