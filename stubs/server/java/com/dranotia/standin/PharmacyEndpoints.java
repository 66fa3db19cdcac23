/*
 * The stand-in for the retailer's web services: the pharmacy endpoints (the app's PharmacyApi).
 * Accounts, their patients and prescriptions come from stubs/server/data/pharmacy.json, the
 * pharmacies from the stores of stores.json (a pharmacy's facility id is its store's division and
 * store numbers); sign-ins, answers, profile changes, refill orders and auto refill enrollments are
 * kept from request to request.
 */
package com.dranotia.standin;

import com.dranotia.standin.BackendStandIn.Request;
import com.dranotia.standin.BackendStandIn.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The handler methods of the pharmacy routes in {@link BackendStandIn}'s router table. */
final class PharmacyEndpoints {

    /** Wrong passwords, or wrong security answers, after which the account is locked. */
    private static final int ATTEMPTS = 3;
    private static final DateTimeFormatter PROMISE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    private final JsonObject data;
    private final JsonArray stores;
    /** The accounts by lower-case user name, each with its patients as changed since. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** The prescriptions by rx record number, with their refill status and enrollment as changed since. */
    private final Map<String, JsonObject> prescriptions = new ConcurrentHashMap<>();
    /** The session ids handed out at sign-in, each to its account's user name. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Wrong passwords and wrong security answers by user name. */
    private final Map<String, Integer> wrongPasswords = new ConcurrentHashMap<>();
    private final Map<String, Integer> wrongAnswers = new ConcurrentHashMap<>();
    /** The anonymous new, transfer and add prescription requests received, oldest first. */
    private final List<JsonObject> requests = new ArrayList<>();

    PharmacyEndpoints() throws IOException {
        data = read("pharmacy.json");
        stores = read("stores.json").getAsJsonArray("stores");
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject copy = account.getAsJsonObject().deepCopy();
            accounts.put(text(copy, "userName").toLowerCase(Locale.ROOT), copy);
        }
        for (JsonElement rx : data.getAsJsonArray("prescriptions")) {
            prescriptions.put(text(rx.getAsJsonObject(), "rxRecordNumber"), rx.getAsJsonObject().deepCopy());
        }
    }

    // ---- security -------------------------------------------------------------------------------

    /**
     * POST mobilepharmacy/security/signin (Basic credentials): a session for a pharmacy account's
     * right password; a wrong one is invalid, the third locks the account; a user with no pharmacy
     * account is valid but not linked.
     */
    Response signIn(Request request) {
        String[] credentials = basic(request.header("Authorization"));
        JsonObject body = new JsonObject();
        body.addProperty("invalid", false);
        body.addProperty("locked", false);
        body.addProperty("isLinked", false);
        body.addProperty("accountLocked", false);
        body.addProperty("accountTemporarilyUnlocked", false);
        if (credentials == null || credentials[0].isEmpty() || credentials[1].isEmpty()) {
            body.addProperty("invalid", true);
            body.addProperty("message", "Enter your email address and password.");
            return Endpoints.ok(body);
        }
        String user = credentials[0].toLowerCase(Locale.ROOT);
        JsonObject account = accounts.get(user);
        if (account == null) {
            body.addProperty("message", "This account is not linked to a pharmacy profile.");
            return Endpoints.ok(body);
        }
        if (wrongAnswers.getOrDefault(user, 0) >= ATTEMPTS) {
            body.addProperty("accountLocked", true);
            body.addProperty("message", "Your pharmacy account is locked.");
            return Endpoints.ok(body);
        }
        if (!text(account, "password").equals(credentials[1])) {
            int wrong = wrongPasswords.merge(user, 1, Integer::sum);
            body.addProperty("invalid", true);
            body.addProperty("locked", wrong >= ATTEMPTS);
            body.addProperty("message", wrong >= ATTEMPTS ? "Your account is locked after " + ATTEMPTS
                    + " failed sign-ins." : "The email address or password is not right.");
            return Endpoints.ok(body);
        }
        if (wrongPasswords.getOrDefault(user, 0) >= ATTEMPTS) {
            body.addProperty("invalid", true);
            body.addProperty("locked", true);
            body.addProperty("message", "Your account is locked after " + ATTEMPTS + " failed sign-ins.");
            return Endpoints.ok(body);
        }
        wrongPasswords.remove(user);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        body.addProperty("isLinked", account.get("linked").getAsBoolean());
        body.addProperty("sessionId", sessionId);
        return Endpoints.ok(body);
    }

    /** GET mobilepharmacy/security/questions: the session account's questions, without answers. */
    Response securityQuestions(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return unauthorized();
        }
        JsonArray questions = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("securityQuestions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.remove("answer");
            question.addProperty("hasBeenAsked", false);
            questions.add(question);
        }
        return Endpoints.ok(questions);
    }

    /**
     * POST mobilepharmacy/security/validate: whether each answer is its question's (regardless of
     * case and outer blanks); a valid set gets a machine token, the third wrong one locks the account.
     */
    Response validateAnswer(Request request) {
        JsonObject account = account(request);
        JsonObject body = parse(request.body);
        if (account == null) {
            return unauthorized();
        }
        if (body == null || !body.has("answerValidationRequest")) {
            return Endpoints.error(400, "No answers");
        }
        JsonArray answers = body.getAsJsonObject("answerValidationRequest").getAsJsonArray("request");
        boolean valid = answers != null && answers.size() > 0;
        for (JsonElement element : answers == null ? new JsonArray() : answers) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject question = find(account.getAsJsonArray("securityQuestions"), "id", text(answer, "id"));
            valid &= question != null && text(question, "answer").trim().equalsIgnoreCase(text(answer, "answer").trim());
        }
        String user = text(account, "userName").toLowerCase(Locale.ROOT);
        JsonObject result = new JsonObject();
        result.addProperty("isValid", valid);
        if (valid) {
            wrongAnswers.remove(user);
            JsonObject token = new JsonObject();
            token.addProperty("value", "MT-" + UUID.randomUUID());
            token.addProperty("expires", ZonedDateTime.now(zone()).plusDays(90).format(PROMISE_TIME));
            result.add("machineToken", token);
        } else {
            wrongAnswers.merge(user, 1, Integer::sum);
        }
        return Endpoints.ok(result);
    }

    // ---- patient profiles -----------------------------------------------------------------------

    /** GET mobilepharmacy/patients: the session account's patient profiles. */
    Response patients(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return unauthorized();
        }
        JsonArray profiles = new JsonArray();
        for (JsonElement patient : account.getAsJsonArray("patients")) {
            profiles.add(profile(patient.getAsJsonObject()));
        }
        return Endpoints.ok(profiles);
    }

    /** PUT mobilepharmacy/patients: the changed profile's fields replace the stored patient's. */
    Response updatePatient(Request request) {
        JsonObject account = account(request);
        JsonObject body = parse(request.body);
        if (account == null) {
            return unauthorized();
        }
        JsonObject updated = body == null ? null : body.getAsJsonObject("updatedProfile");
        JsonObject patient = updated == null ? null
                : find(account.getAsJsonArray("patients"), "patientNumber", text(updated, "patientNumber"));
        JsonObject result = new JsonObject();
        if (patient == null) {
            result.addProperty("isSuccessful", false);
            result.addProperty("errorCode", "PATIENT_NOT_FOUND");
            result.addProperty("errorMessage", "No patient profile to update.");
            return Endpoints.ok(result);
        }
        for (Map.Entry<String, JsonElement> field : updated.entrySet()) {
            if (field.getKey().equals("homePharmacy") || field.getKey().equals("autoRefillPharmacy")) {
                JsonElement pharmacy = field.getValue();
                if (pharmacy.isJsonObject() && pharmacy.getAsJsonObject().has("facilityId")) {
                    patient.addProperty(field.getKey(), text(pharmacy.getAsJsonObject(), "facilityId"));
                }
            } else if (!field.getValue().isJsonNull()) {
                patient.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        result.addProperty("isSuccessful", true);
        return Endpoints.ok(result);
    }

    /**
     * PUT mobilepharmacy/patients/{id}/address: adds or replaces (by shipping address id) the
     * address of the patient, and of every patient of the account when it is shared.
     */
    Response updatePatientAddress(Request request) {
        JsonObject account = account(request);
        JsonObject address = parse(request.body);
        if (account == null) {
            return unauthorized();
        }
        JsonObject patient = find(account.getAsJsonArray("patients"), "patientNumber", request.path("id"));
        if (patient == null || address == null || !address.has("addressDetails")) {
            return Endpoints.error(patient == null ? 404 : 400, patient == null ? "No patient " + request.path("id") : "No address");
        }
        if (text(address, "shippingAddressId").isEmpty()) {
            address.addProperty("shippingAddressId", "A" + UUID.randomUUID().toString().substring(0, 8));
        }
        boolean shared = address.has("sharedAddress") && address.get("sharedAddress").getAsBoolean();
        for (JsonElement element : account.getAsJsonArray("patients")) {
            JsonObject each = element.getAsJsonObject();
            if (each == patient || shared) {
                JsonArray addresses = each.has("addresses") ? each.getAsJsonArray("addresses") : new JsonArray();
                JsonObject old = find(addresses, "shippingAddressId", text(address, "shippingAddressId"));
                if (old != null) {
                    addresses.remove(old);
                }
                addresses.add(address.deepCopy());
                each.add("addresses", addresses);
            }
        }
        return new Response(204, null);
    }

    /** PUT mobilepharmacy/patients/notifications/settings: the primary patient's ways to be told. */
    Response saveNotificationSettings(Request request) {
        JsonObject account = account(request);
        JsonObject settings = parse(request.body);
        if (account == null) {
            return unauthorized();
        }
        if (settings == null) {
            return Endpoints.error(400, "No settings");
        }
        JsonObject patient = find(account.getAsJsonArray("patients"), "isPrimary", "true");
        patient.add("notificationSettings", settings);
        patient.addProperty("notifyByEmail", settings.has("notifyByEmail") && settings.get("notifyByEmail").getAsBoolean());
        if (!text(settings, "email").isEmpty()) {
            patient.addProperty("email", text(settings, "email"));
        }
        return new Response(204, null);
    }

    /**
     * GET mobilepharmacy/patients/notifications: each patient's notices, from the state of their
     * prescriptions (ready for pickup, being filled, expired).
     */
    Response notifications(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return unauthorized();
        }
        JsonArray users = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("patients")) {
            JsonObject patient = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject rx : prescriptionsOf(text(patient, "patientNumber"))) {
                String status = text(rx, "refillStatus");
                String message = status.equals("READY_FOR_PICKUP") ? " is ready for pickup at " + pharmacyName(rx)
                        : status.equals("IN_PROGRESS") ? " is being filled at " + pharmacyName(rx)
                        : status.equals("EXPIRED") ? " has expired: ask your doctor for a new prescription" : null;
                if (message != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", status);
                    item.addProperty("message", text(rx, "drugName") + " (Rx " + text(rx, "prescriptionNumber") + ")" + message);
                    items.add(item);
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", text(account, "userId"));
            user.addProperty("patientNumber", text(patient, "patientNumber"));
            user.addProperty("patientName", text(patient, "firstName") + " " + text(patient, "lastName"));
            user.addProperty("relationshipType", text(patient, "relationshipType"));
            user.addProperty("relationshipStatus", "ACTIVE");
            user.add("notifications", items);
            users.add(user);
        }
        JsonObject body = new JsonObject();
        body.add("userNotifications", users);
        return Endpoints.ok(body);
    }

    /** GET mobilepharmacy/patients/{patientId}/stores/recent: the pharmacies that filled the patient's prescriptions. */
    Response recentStores(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonArray items = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject rx : prescriptionsOf(request.path("patientId"))) {
            JsonObject store = store(text(rx, "facilityId"));
            if (store != null && !seen.contains(text(rx, "facilityId"))) {
                seen.add(text(rx, "facilityId"));
                JsonObject address = store.getAsJsonObject("Address");
                JsonObject recent = new JsonObject();
                recent.addProperty("legalName", text(store, "VanityName"));
                recent.addProperty("facilityId", text(rx, "facilityId"));
                recent.addProperty("facilityNum", text(store, "StoreNumber"));
                recent.addProperty("facilityType", "RETAIL");
                recent.addProperty("onlinePaymentsEnabled", true);
                JsonObject out = new JsonObject();
                out.addProperty("address1", text(address, "AddressLine1"));
                out.addProperty("city", text(address, "City"));
                out.addProperty("state", text(address, "State"));
                out.addProperty("zipCode", text(address, "ZipCode"));
                out.addProperty("country", "US");
                recent.add("address", out);
                items.add(recent);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalRecords", items.size());
        body.addProperty("pageNumber", 1);
        body.addProperty("pageSize", items.size());
        body.add("items", items);
        return Endpoints.ok(body);
    }

    // ---- prescriptions --------------------------------------------------------------------------

    /** GET mobilepharmacy/patients/{patientId}/transactions: fills of the last 30 days are recent, the others past. */
    Response transactions(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonArray recent = new JsonArray();
        JsonArray past = new JsonArray();
        LocalDate monthAgo = LocalDate.now(zone()).minusDays(30);
        for (JsonObject rx : prescriptionsOf(request.path("patientId"))) {
            LocalDate filled = LocalDate.parse(text(rx, "lastFilledDate"));
            boolean isRecent = !filled.isBefore(monthAgo);
            JsonObject history = new JsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("rxNumber", text(rx, "prescriptionNumber"));
            id.addProperty("rxRecordNumber", text(rx, "rxRecordNumber"));
            history.add("prescriptionId", id);
            JsonObject product = new JsonObject();
            product.addProperty("name", text(rx, "drugName"));
            JsonObject dispensed = new JsonObject();
            dispensed.add("rxProduct", product);
            dispensed.addProperty("fillDispenseQuantity", text(rx, "quantity"));
            dispensed.addProperty("lastFillDaysSupply", text(rx, "daysOfSupply"));
            history.add("dispensedProduct", dispensed);
            history.add("prescriberDetails", prescriber(rx));
            history.addProperty("patientPay", rx.get("price").getAsDouble());
            history.addProperty("formattedPatientPay", String.format(Locale.US, "$%.2f", rx.get("price").getAsDouble()));
            JsonArray date = new JsonArray();
            date.add(filled.getYear());
            date.add(filled.getMonthValue());
            date.add(filled.getDayOfMonth());
            history.add("lastFilledDate", date);
            history.add("lastFillLocation", pharmacy(text(rx, "facilityId")));
            history.addProperty("isRecent", isRecent);
            history.addProperty("isRetail", true);
            history.addProperty("humanReadableFillStatus", humanStatus(text(rx, "refillStatus")));
            history.addProperty("sourceOfFill", "RETAIL");
            (isRecent ? recent : past).add(history);
        }
        JsonObject body = new JsonObject();
        body.add("recentOrders", recent);
        body.add("pastOrders", past);
        return Endpoints.ok(body);
    }

    /** GET mobilepharmacy/facilities/{facilityId}/prescriptions/{rxGuid}: a prescription and its fills. */
    Response prescriptionDetail(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject rx = prescriptions.get(request.path("rxGuid"));
        if (rx == null) {
            return Endpoints.error(404, "No prescription " + request.path("rxGuid"));
        }
        JsonObject patient = patient(text(rx, "patientNumber"));
        JsonObject body = new JsonObject();
        body.addProperty("prescriptionNumber", text(rx, "prescriptionNumber"));
        body.addProperty("patientName", patient == null ? "" : text(patient, "firstName") + " " + text(patient, "lastName"));
        body.add("prescriber", prescriber(rx));
        body.add("prescriberPhoneNumber", phone(rx.getAsJsonObject("prescriber")));
        body.addProperty("prescriptionName", text(rx, "drugName"));
        body.addProperty("drugDirections", text(rx, "directions"));
        body.addProperty("expirationDate", usDate(text(rx, "expirationDate")));
        body.addProperty("prescribedDate", usDate(text(rx, "prescribedDate")));
        body.addProperty("nextRefillDueDate", usDate(LocalDate.parse(text(rx, "lastFilledDate"))
                .plusDays(rx.get("daysOfSupply").getAsInt()).toString()));
        body.add("fillLocation", pharmacy(text(rx, "facilityId")));
        body.addProperty("refillStatus", text(rx, "refillStatus"));
        boolean auto = rx.get("autoRefill").getAsBoolean();
        body.addProperty("rxEnrolledForAutoRefill", auto);
        body.addProperty("patientEnrolledForAutoRefill", patient != null && patient.has("enrolledForAutoRefill")
                && patient.get("enrolledForAutoRefill").getAsBoolean());
        body.addProperty("prescriptionAutoRefillable", !text(rx, "refillStatus").equals("EXPIRED"));
        body.addProperty("isRetail", true);
        JsonObject fill = new JsonObject();
        fill.addProperty("productName", text(rx, "drugName"));
        fill.addProperty("daysOfSupply", rx.get("daysOfSupply").getAsDouble());
        fill.addProperty("quantity", rx.get("quantity").getAsDouble());
        fill.addProperty("fillStatus", "Filled");
        fill.addProperty("fillDate", text(rx, "lastFilledDate"));
        fill.addProperty("formattedFillDate", usDate(text(rx, "lastFilledDate")));
        fill.addProperty("fillChannel", "RETAIL");
        fill.addProperty("pharmacyName", pharmacyName(rx));
        fill.addProperty("amountPaidByPatient", String.format(Locale.US, "%.2f", rx.get("price").getAsDouble()));
        fill.add("insuranceNameList", patient != null && patient.has("insuranceInfo")
                ? patient.getAsJsonArray("insuranceInfo").deepCopy() : new JsonArray());
        JsonArray fills = new JsonArray();
        fills.add(fill);
        body.add("refillEvents", fills);
        return Endpoints.ok(body);
    }

    /**
     * POST mobilepharmacy/anonymous/prescriptions/new, .../transfer and .../add: a request is taken
     * when it names a pharmacy of the stand-in, a patient with a name and at least one prescription.
     */
    Response newPrescription(Request request) {
        JsonObject body = parse(request.body);
        String problem = body == null ? "No request" : missing(body.getAsJsonObject("pharmacy"), body.getAsJsonObject("patientProfile"),
                body.has("prescriber") ? 1 : 0, "a prescriber");
        return taken(body, problem);
    }

    Response transferPrescription(Request request) {
        JsonObject body = parse(request.body);
        String problem = body == null ? "No request" : missing(body.getAsJsonObject("newPharmacy"), body.getAsJsonObject("patientProfile"),
                body.has("medications") ? body.getAsJsonArray("medications").size() : 0, "a medication");
        return taken(body, problem);
    }

    Response addPrescription(Request request) {
        JsonObject body = parse(request.body);
        String problem;
        if (body == null) {
            problem = "No request";
        } else {
            JsonObject pharmacy = new JsonObject();
            pharmacy.addProperty("facilityId", text(body, "facilityId"));
            JsonObject patient = body.has("patient") && body.get("patient").isJsonObject() ? body.getAsJsonObject("patient") : null;
            if (patient == null && patient(text(body, "patientNumber")) != null) {
                patient = patient(text(body, "patientNumber"));
            }
            boolean mail = "MAIL".equalsIgnoreCase(text(body, "type")) || !text(body, "shippingAddressId").isEmpty();
            problem = missing(mail ? null : pharmacy, patient, body.has("prescriptions") ? body.getAsJsonArray("prescriptions").size() : 0,
                    "a prescription");
            if (mail && "no pharmacy".equals(problem)) {
                problem = null;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccessful", problem == null);
        result.addProperty("message", problem == null ? "We received your request." : problem);
        if (problem == null) {
            synchronized (requests) {
                requests.add(body);
            }
        }
        return Endpoints.ok(result);
    }

    // ---- promise times --------------------------------------------------------------------------

    /** POST mobilepharmacy/anonymous/promisetime: a pharmacy's default and soonest pickup times. */
    Response anonymousPromiseTime(Request request) {
        JsonObject body = parse(request.body);
        String facilityId = body == null ? "" : text(body, "facilityId");
        if (store(facilityId) == null) {
            return Endpoints.error(404, "No pharmacy " + facilityId);
        }
        return Endpoints.ok(promiseTimes(facilityId));
    }

    /** GET mobilepharmacy/facilities/{facilityId}/promisetime: a pharmacy's soonest pickup times. */
    Response promiseTime(Request request) {
        String facilityId = request.path("facilityId");
        if (store(facilityId) == null) {
            return Endpoints.error(404, "No pharmacy " + facilityId);
        }
        JsonObject times = promiseTimes(facilityId);
        JsonObject body = new JsonObject();
        body.add("soonestTimeWithDoctorCall", times.get("soonestTimeWithDoctorCall"));
        body.add("soonestTimeWithoutDoctorCall", times.get("soonestTimeWithoutDoctorCall"));
        return Endpoints.ok(body);
    }

    // ---- easy fill ------------------------------------------------------------------------------

    /**
     * POST mobilepharmacy/anonymous/easyfill/query and .../submit: the pharmacy by its phone
     * number, each prescription number found at it (an unknown, expired or too-soon one carries an
     * error message); a submit puts the refillable ones in progress.
     */
    Response easyFillQuery(Request request) {
        return easyFill(request, false);
    }

    Response easyFillSubmit(Request request) {
        return easyFill(request, true);
    }

    private Response easyFill(Request request, boolean submit) {
        JsonObject body = parse(request.body);
        JsonObject result = new JsonObject();
        String facilityId = body == null ? null : facilityByPhone(text(body, "pharmacyPhoneNumber"));
        if (facilityId == null) {
            return easyFillError(result, "PHARMACY_NOT_FOUND", "We couldn't find a pharmacy with that phone number.");
        }
        JsonArray numbers = body.has("rxNumbers") ? body.getAsJsonArray("rxNumbers") : new JsonArray();
        if (numbers.size() == 0) {
            return easyFillError(result, "NO_PRESCRIPTIONS", "Enter at least one prescription number.");
        }
        if (submit) {
            try {
                ZonedDateTime.parse(text(body, "promiseTime"), PROMISE_TIME);
            } catch (RuntimeException e) {
                return easyFillError(result, "INVALID_PROMISE_TIME", "Choose a pickup time.");
            }
        }
        JsonArray found = new JsonArray();
        int refillable = 0;
        for (JsonElement element : numbers) {
            JsonObject number = element.getAsJsonObject();
            String rxNumber = text(number, "rxNumber");
            JsonObject rx = null;
            for (JsonObject each : prescriptions.values()) {
                if (text(each, "prescriptionNumber").equals(rxNumber) && text(each, "facilityId").equals(facilityId)) {
                    rx = each;
                }
            }
            JsonObject prescription = new JsonObject();
            prescription.addProperty("prescriptionNumber", rxNumber);
            prescription.addProperty("callDoctor", "Y".equalsIgnoreCase(text(number, "isCallDoctor")));
            JsonArray messages = new JsonArray();
            String status = rx == null ? null : text(rx, "refillStatus");
            if (rx == null) {
                messages.add(message("error", "We couldn't find prescription " + rxNumber + " at this pharmacy."));
            } else if (status.equals("EXPIRED")) {
                messages.add(message("error", "Prescription " + rxNumber + " has expired. Call your doctor for a new one."));
            } else if (status.equals("TOO_SOON_TO_REFILL")) {
                messages.add(message("error", "It is too soon to refill prescription " + rxNumber + "."));
            } else {
                refillable++;
                if (submit && status.equals("REFILLABLE")) {
                    rx.addProperty("refillStatus", "IN_PROGRESS");
                }
            }
            prescription.add("humanReadableMessages", messages);
            found.add(prescription);
        }
        if (submit && refillable == 0) {
            return easyFillError(result, "NOTHING_TO_REFILL", "None of these prescriptions can be refilled now.");
        }
        JsonObject details = new JsonObject();
        details.add("prescriptions", found);
        details.add("pharmacy", pharmacy(facilityId));
        details.add("storePromiseTimes", promiseTimes(facilityId));
        details.addProperty("successful", true);
        details.addProperty("responseCode", "SUCCESS");
        result.addProperty("successful", true);
        result.add("details", details);
        result.addProperty("responseCode", "SUCCESS");
        return Endpoints.ok(result);
    }

    // ---- auto refills ---------------------------------------------------------------------------

    /** POST mobilepharmacy/autorefills: the patient's prescriptions that may be refilled automatically. */
    Response autoRefills(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        JsonArray refills = new JsonArray();
        for (JsonObject rx : prescriptionsOf(body == null ? "" : text(body, "patientNumber"))) {
            if (!text(rx, "refillStatus").equals("EXPIRED")) {
                refills.add(refill(rx));
            }
        }
        return Endpoints.ok(refills);
    }

    /** POST mobilepharmacy/autorefills/info: the patient's auto refill and home pharmacies. */
    Response autoRefillsInfo(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        JsonObject patient = patient(body == null ? "" : text(body, "patientNumber"));
        if (patient == null) {
            return Endpoints.error(404, "No patient");
        }
        JsonObject info = new JsonObject();
        info.addProperty("patientNumber", text(patient, "patientNumber"));
        info.add("homePharmacy", pharmacy(text(patient, "homePharmacy")));
        info.add("autoRefillPharmacy", pharmacy(text(patient, "autoRefillPharmacy")));
        return Endpoints.ok(info);
    }

    /** PUT mobilepharmacy/autorefills/enrollment: turns auto refill on or off for the patient's prescriptions named. */
    Response autoRefillsEnrollment(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        JsonObject result = new JsonObject();
        List<JsonObject> changed = new ArrayList<>();
        if (body != null && body.has("patientRxRecordNumbers")) {
            for (JsonElement number : body.getAsJsonArray("patientRxRecordNumbers")) {
                JsonObject rx = prescriptions.get(number.getAsString());
                if (rx == null || !text(rx, "patientNumber").equals(text(body, "patientNumber"))) {
                    result.addProperty("isSuccessful", false);
                    result.addProperty("errorCode", "RX_NOT_FOUND");
                    result.addProperty("errorMessage", "No prescription " + number.getAsString() + " for this patient.");
                    return Endpoints.ok(result);
                }
                changed.add(rx);
            }
        }
        for (JsonObject rx : changed) {
            rx.addProperty("autoRefill", body.get("enroll").getAsBoolean());
        }
        result.addProperty("isSuccessful", true);
        return Endpoints.ok(result);
    }

    /** POST mobilepharmacy/autorefills/program/enrollment: the patient's enrollment in the program and its pharmacy. */
    Response autoRefillsProgram(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        JsonObject patient = patient(body == null ? "" : text(body, "patientNumber"));
        JsonObject result = new JsonObject();
        if (patient == null || (body.get("enrollForAutoRefill").getAsBoolean() && store(text(body, "facilityId")) == null)) {
            result.addProperty("isSuccessful", false);
            result.addProperty("errorCode", patient == null ? "PATIENT_NOT_FOUND" : "PHARMACY_NOT_FOUND");
            result.addProperty("errorMessage", patient == null ? "No patient profile." : "Choose a pharmacy for your auto refills.");
            return Endpoints.ok(result);
        }
        patient.addProperty("enrolledForAutoRefill", body.get("enrollForAutoRefill").getAsBoolean());
        if (!text(body, "facilityId").isEmpty()) {
            patient.addProperty("autoRefillPharmacy", text(body, "facilityId"));
        }
        result.addProperty("isSuccessful", true);
        return Endpoints.ok(result);
    }

    // ---- refills from the list ------------------------------------------------------------------

    /** POST mobilepharmacy/refills: the patient's visible prescriptions, by status if one is asked for. */
    Response refillable(Request request) {
        JsonObject account = account(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        String patientNumber = body == null ? "" : text(body, "patientNumber");
        String status = body == null ? "" : text(body, "refillStatus");
        JsonArray groups = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("patients")) {
            JsonObject patient = element.getAsJsonObject();
            if (!patientNumber.isEmpty() && !patientNumber.equals(text(patient, "patientNumber"))) {
                continue;
            }
            JsonArray refills = new JsonArray();
            for (JsonObject rx : prescriptionsOf(text(patient, "patientNumber"))) {
                boolean hidden = rx.has("hidden") && rx.get("hidden").getAsBoolean();
                if (!hidden && (status.isEmpty() || status.equalsIgnoreCase(text(rx, "refillStatus")))) {
                    refills.add(refill(rx));
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("patientNumber", text(patient, "patientNumber"));
            group.addProperty("patientName", text(patient, "firstName") + " " + text(patient, "lastName"));
            group.add("prescriptionRefills", refills);
            groups.add(group);
        }
        return Endpoints.ok(groups);
    }

    /** PUT mobilepharmacy/patients/{patientNumber}/refills/{rxRecordNumber}/visibility?visible=..: shows or hides a prescription in the list. */
    Response refillVisibility(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject rx = prescriptions.get(request.path("rxRecordNumber"));
        if (rx == null || !text(rx, "patientNumber").equals(request.path("patientNumber"))) {
            return Endpoints.error(404, "No prescription " + request.path("rxRecordNumber"));
        }
        rx.addProperty("hidden", !Boolean.parseBoolean(request.query("visible")));
        return new Response(204, null);
    }

    /**
     * POST mobilepharmacy/refills/summary[?facilityId=..]: the refill cart's prescriptions, their
     * total, the pharmacy (the one asked for, else the cart's) and its pickup times.
     */
    Response refillsSummary(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        String facilityId = request.query("facilityId");
        JsonArray items = JsonParser.parseString(request.body == null || request.body.isEmpty() ? "[]" : request.body).getAsJsonArray();
        JsonArray refills = new JsonArray();
        double total = 0;
        for (JsonElement element : items) {
            if (facilityId == null || facilityId.isEmpty()) {
                facilityId = text(element.getAsJsonObject(), "facilityId");
            }
            JsonObject rx = prescriptions.get(text(element.getAsJsonObject(), "rxRecordNumber"));
            if (rx == null) {
                return Endpoints.error(404, "No prescription " + text(element.getAsJsonObject(), "rxRecordNumber"));
            }
            refills.add(refill(rx));
            total += rx.get("price").getAsDouble();
        }
        if (facilityId == null || store(facilityId) == null) {
            return Endpoints.error(404, "No pharmacy " + facilityId);
        }
        JsonObject body = new JsonObject();
        body.add("pharmacy", pharmacy(facilityId));
        body.add("prescriptionRefills", refills);
        body.addProperty("prescriptionsTotalPrice", Math.round(total * 100) / 100.0);
        body.add("storePromiseTimes", promiseTimes(facilityId));
        return Endpoints.ok(body);
    }

    /**
     * POST mobilepharmacy/refills/order and .../mailorder: each refillable prescription of the
     * order goes in progress; the others are refused with the reason.
     */
    Response refillsOrder(Request request) {
        return order(request, false);
    }

    Response refillsMailOrder(Request request) {
        return order(request, true);
    }

    private Response order(Request request, boolean mail) {
        if (account(request) == null) {
            return unauthorized();
        }
        JsonObject body = parse(request.body);
        if (body == null || !body.has("rxRecordNumbers") || (!mail && store(text(body, "facilityId")) == null)) {
            return Endpoints.error(400, body == null || !body.has("rxRecordNumbers") ? "No prescriptions" : "No pharmacy");
        }
        JsonArray statuses = new JsonArray();
        boolean all = true;
        for (JsonElement number : body.getAsJsonArray("rxRecordNumbers")) {
            JsonObject rx = prescriptions.get(number.getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("rxRecordNumber", number.getAsString());
            boolean ok = rx != null && text(rx, "refillStatus").equals("REFILLABLE");
            status.addProperty("successful", ok);
            status.addProperty("message", ok ? (mail ? "Will be mailed" : "Will be ready at " + pharmacyName(rx))
                    : rx == null ? "Unknown prescription" : humanStatus(text(rx, "refillStatus")));
            if (ok) {
                rx.addProperty("refillStatus", "IN_PROGRESS");
            }
            all &= ok;
            statuses.add(status);
        }
        JsonObject result = new JsonObject();
        result.addProperty("successful", all);
        result.add("refillStatusList", statuses);
        return Endpoints.ok(result);
    }

    /** GET mobilepharmacy/refills/mailorder/shippingmethods: the ways a mail order can be sent. */
    Response shippingMethods(Request request) {
        if (account(request) == null) {
            return unauthorized();
        }
        return Endpoints.ok(data.getAsJsonArray("shippingMethods"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The account of the request's pharmacy session (its "sessionId" header), or null. */
    private JsonObject account(Request request) {
        String session = request.header("sessionId");
        String user = session == null ? null : sessions.get(session);
        return user == null ? null : accounts.get(user);
    }

    private static Response unauthorized() {
        return Endpoints.error(401, "The pharmacy session has ended; sign in again.");
    }

    private JsonObject patient(String patientNumber) {
        for (JsonObject account : accounts.values()) {
            JsonObject patient = find(account.getAsJsonArray("patients"), "patientNumber", patientNumber);
            if (patient != null) {
                return patient;
            }
        }
        return null;
    }

    private List<JsonObject> prescriptionsOf(String patientNumber) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement rx : data.getAsJsonArray("prescriptions")) {
            JsonObject current = prescriptions.get(text(rx.getAsJsonObject(), "rxRecordNumber"));
            if (text(current, "patientNumber").equals(patientNumber)) {
                found.add(current);
            }
        }
        return found;
    }

    /**
     * A stored patient as the app's PatientProfile: its pharmacies' facility ids become pharmacies;
     * until the patient saves notification settings, they are the patient's own contact fields.
     */
    private JsonObject profile(JsonObject patient) {
        JsonObject profile = patient.deepCopy();
        if (!profile.has("notificationSettings")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("email", text(patient, "email"));
            settings.addProperty("notifyByEmail", text(patient, "notifyByEmail").equals("true"));
            settings.addProperty("phoneNotification", text(patient, "notifyByText").equals("true") ? "textToMobileNotifications"
                    : text(patient, "notifyByVoice").equals("true") ? "voiceToMobileNotifications" : "noPhoneNotifications");
            settings.add("mobilePhone", patient.get("mobile"));
            settings.add("homePhone", patient.get("homePhone"));
            profile.add("notificationSettings", settings);
        }
        for (String name : new String[] {"homePharmacy", "autoRefillPharmacy"}) {
            profile.remove(name);
            if (store(text(patient, name)) != null) {
                profile.add(name, pharmacy(text(patient, name)));
            }
        }
        return profile;
    }

    /** A prescription as the app's PrescriptionRefill, with its patient. */
    private JsonObject refill(JsonObject rx) {
        JsonObject refill = new JsonObject();
        JsonObject patient = patient(text(rx, "patientNumber"));
        JsonObject person = new JsonObject();
        person.addProperty("firstName", text(patient, "firstName"));
        person.addProperty("lastName", text(patient, "lastName"));
        JsonObject patientInfo = new JsonObject();
        patientInfo.addProperty("patientNumber", text(rx, "patientNumber"));
        patientInfo.addProperty("relationshipType", text(patient, "relationshipType"));
        patientInfo.add("personInfo", person);
        refill.add("patientInfo", patientInfo);
        refill.addProperty("rxRecordNumber", text(rx, "rxRecordNumber"));
        refill.addProperty("prescriptionNumber", text(rx, "prescriptionNumber"));
        refill.addProperty("drugName", text(rx, "drugName"));
        refill.addProperty("refillStatus", text(rx, "refillStatus"));
        refill.addProperty("lastFilledDate", text(rx, "lastFilledDate"));
        refill.addProperty("enrolledForAutoRefill", rx.get("autoRefill").getAsBoolean() ? "Y" : "N");
        refill.addProperty("autoRefillSuspended", false);
        refill.addProperty("overdue", false);
        refill.addProperty("autoRefillInProgress", text(rx, "refillStatus").equals("IN_PROGRESS") && rx.get("autoRefill").getAsBoolean());
        refill.add("humanReadableMessagesForAutoRefill", new JsonArray());
        JsonArray messages = new JsonArray();
        boolean refillable = text(rx, "refillStatus").equals("REFILLABLE");
        messages.add(message(refillable ? "success" : "warning", refillable ? "Can be refilled"
                : humanStatus(text(rx, "refillStatus"))));
        refill.add("humanReadableMessages", messages);
        refill.addProperty("price", rx.get("price").getAsDouble());
        return refill;
    }

    private static JsonObject prescriber(JsonObject rx) {
        JsonObject doctor = rx.getAsJsonObject("prescriber");
        JsonObject name = new JsonObject();
        name.addProperty("firstName", text(doctor, "firstName"));
        name.addProperty("lastName", text(doctor, "lastName"));
        name.addProperty("title", text(doctor, "title"));
        name.addProperty("fullName", text(doctor, "firstName") + " " + text(doctor, "lastName") + ", " + text(doctor, "title"));
        return name;
    }

    private static JsonObject phone(JsonObject holder) {
        JsonObject phone = new JsonObject();
        phone.addProperty("areaCode", text(holder, "areaCode"));
        phone.addProperty("phoneNumber", text(holder, "phoneNumber"));
        return phone;
    }

    private JsonObject store(String facilityId) {
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if ((text(store, "DivisionNumber") + text(store, "StoreNumber")).equals(facilityId)
                    && store.has("StoreServices") && store.getAsJsonObject("StoreServices").has("Pharmacy")) {
                return store;
            }
        }
        return null;
    }

    private String pharmacyName(JsonObject rx) {
        JsonObject store = store(text(rx, "facilityId"));
        return store == null ? "the pharmacy" : text(store, "VanityName");
    }

    /** The facility id of the pharmacy with this phone number (its digits, with or without the leading 1). */
    private String facilityByPhone(String phoneNumber) {
        String digits = phoneNumber.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if (!digits.isEmpty() && text(store, "PharmacyPhoneNumber").replaceAll("\\D", "").equals(digits)) {
                String facilityId = text(store, "DivisionNumber") + text(store, "StoreNumber");
                return store(facilityId) == null ? null : facilityId;
            }
        }
        return null;
    }

    /** A store's pharmacy as the app's PharmacyDTO, with the data file's opening hours every day; null for none. */
    private JsonObject pharmacy(String facilityId) {
        JsonObject store = store(facilityId);
        if (store == null) {
            return null;
        }
        JsonObject address = store.getAsJsonObject("Address");
        JsonObject pharmacy = new JsonObject();
        pharmacy.addProperty("pharmacyLegalName", text(store, "VanityName"));
        pharmacy.addProperty("facilityId", facilityId);
        pharmacy.addProperty("facilityNum", Long.parseLong(text(store, "StoreNumber")));
        pharmacy.addProperty("pharmacyTimeZone", text(data, "pharmacyTimeZone"));
        String digits = text(store, "PharmacyPhoneNumber").replaceAll("\\D", "");
        JsonObject phone = new JsonObject();
        phone.addProperty("areaCode", digits.length() == 10 ? digits.substring(0, 3) : "");
        phone.addProperty("phoneNumber", digits.length() == 10 ? digits.substring(3, 6) + "-" + digits.substring(6) : digits);
        pharmacy.add("phoneNumber", phone);
        JsonObject out = new JsonObject();
        out.addProperty("streetAddress", text(address, "AddressLine1"));
        out.addProperty("city", text(address, "City"));
        out.addProperty("state", text(address, "State"));
        out.addProperty("postalCode", text(address, "ZipCode"));
        out.addProperty("countryCode", "US");
        pharmacy.add("address", out);
        JsonArray hours = new JsonArray();
        for (DayOfWeek day : DayOfWeek.values()) {
            JsonObject hour = new JsonObject();
            hour.addProperty("dayOfWeek", day.getDisplayName(TextStyle.FULL, Locale.US));
            hour.addProperty("openTime", text(data.getAsJsonObject("pharmacyHours"), "open"));
            hour.addProperty("closeTime", text(data.getAsJsonObject("pharmacyHours"), "close"));
            hours.add(hour);
        }
        JsonObject schedule = new JsonObject();
        schedule.add("pharmacyOperationHours", hours);
        pharmacy.add("pharmacySchedule", schedule);
        return pharmacy;
    }

    /**
     * The pharmacy's pickup times (StorePromiseTimes): the data file's minutes from now (the
     * default ones, and the soonest with and without a call to the doctor), each moved into the
     * pharmacy's opening hours.
     */
    private JsonObject promiseTimes(String facilityId) {
        JsonObject minutes = data.getAsJsonObject("promiseMinutes");
        ZonedDateTime now = ZonedDateTime.now(zone());
        JsonObject times = new JsonObject();
        times.add("pharmacy", pharmacy(facilityId));
        String soonestWithout = withinHours(now.plusMinutes(minutes.get("withoutDoctorCall").getAsInt()));
        String soonestWith = withinHours(now.plusMinutes(minutes.get("withDoctorCall").getAsInt()));
        times.addProperty("soonestTimeWithoutDoctorCall", soonestWithout);
        times.addProperty("soonestTimeWithDoctorCall", soonestWith);
        times.addProperty("defaultTimeWithoutDoctorCall", withinHours(now.plusMinutes(minutes.get("default").getAsInt())));
        times.addProperty("defaultTimeWithDoctorCall", withinHours(now.plusMinutes(
                minutes.get("default").getAsInt() + minutes.get("withDoctorCall").getAsInt())));
        return times;
    }

    /**
     * A time rounded up to the quarter hour; before opening it becomes the opening time, after
     * closing the next day's opening time.
     */
    private String withinHours(ZonedDateTime time) {
        JsonObject hours = data.getAsJsonObject("pharmacyHours");
        LocalTime open = LocalTime.parse(text(hours, "open"));
        LocalTime close = LocalTime.parse(text(hours, "close"));
        ZonedDateTime rounded = time.withSecond(0).withNano(0);
        int extra = (15 - rounded.getMinute() % 15) % 15;
        rounded = rounded.plusMinutes(extra);
        if (rounded.toLocalTime().isBefore(open)) {
            rounded = rounded.with(open);
        } else if (rounded.toLocalTime().isAfter(close)) {
            rounded = rounded.plusDays(1).with(open);
        }
        return rounded.format(PROMISE_TIME);
    }

    private ZoneId zone() {
        return ZoneId.of(text(data, "pharmacyTimeZone"));
    }

    /** Why a new, transfer or add request can't be taken, or null when it can. */
    private String missing(JsonObject pharmacy, JsonObject patient, int count, String what) {
        if (pharmacy == null || store(text(pharmacy, "facilityId")) == null) {
            return "no pharmacy";
        }
        if (patient == null || text(patient, "firstName").trim().isEmpty() || text(patient, "lastName").trim().isEmpty()) {
            return "The patient's first and last names are needed.";
        }
        return count == 0 ? "Add " + what + "." : null;
    }

    private Response taken(JsonObject body, String problem) {
        JsonObject result = new JsonObject();
        result.addProperty("isSuccessful", problem == null);
        result.addProperty("message", problem == null ? "We received your request." : "no pharmacy".equals(problem)
                ? "Choose a pharmacy." : problem);
        if (problem == null) {
            synchronized (requests) {
                requests.add(body);
            }
        }
        return Endpoints.ok(result);
    }

    private static Response easyFillError(JsonObject result, String code, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("successful", false);
        details.addProperty("responseCode", code);
        details.addProperty("responseMessage", message);
        result.addProperty("successful", false);
        result.add("details", details);
        result.addProperty("responseCode", code);
        result.addProperty("responseMessage", message);
        return Endpoints.ok(result);
    }

    private static JsonObject message(String alertType, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("alertType", alertType);
        message.addProperty("messageText", text);
        return message;
    }

    private static String humanStatus(String status) {
        switch (status) {
            case "REFILLABLE": return "Ready to refill";
            case "IN_PROGRESS": return "In progress";
            case "READY_FOR_PICKUP": return "Ready for pickup";
            case "TOO_SOON_TO_REFILL": return "Too soon to refill";
            case "EXPIRED": return "Expired";
            default: return status;
        }
    }

    private static String usDate(String isoDate) {
        return isoDate.isEmpty() ? "" : LocalDate.parse(isoDate).format(US_DATE);
    }

    /** The user name and password of a Basic Authorization header, or null. */
    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? null : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject find(JsonArray list, String name, String value) {
        for (JsonElement element : list) {
            if (element.isJsonObject() && text(element.getAsJsonObject(), name).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = PharmacyEndpoints.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
