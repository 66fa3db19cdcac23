package com.taltelin.mobile.pharmacy.common;

import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.HttpInvoker;

/**
 * 
 * Pharmacy Credential add
 * 
 * 
 */
public class PharmacyCredentialsHelper {

    private static final String LOG_TAG = PharmacyCredentialsHelper.class.getSimpleName();

    protected static final String REQUEST_HEADER_RX_SESSION_TOKEN = "sessionId";
    protected static final String REQUEST_HEADER_RX_MACHINE_TOKEN = "TaltelinCo-RxMachineToken";

    private static final String SECURITY_PHARMACY = "Pharmacy";

    /**
     * Each header is added only when its token is present, so a request without a logged-in
     * pharmacy user goes out with no credential headers.
     */
    public static void addPharmacyCredentials(final HttpInvoker client, final PharmacyUserRepo userRepo) {
        // Add the pharmacy User Session tokens that was retrieved from logging in
        // to the pharmacy sub-domain into the client request.
        addPharmacySessionToken(client, userRepo);
        // Add the pharmacy machine token to the client request.
        addPharmacyMachineToken(client, userRepo);
    }

    private static void addPharmacySessionToken(final HttpInvoker client, final PharmacyUserRepo userRepo) {
        // Add User Session ID
        if (userRepo.getPharmacyUser() != null && userRepo.getPharmacyUser().getSessionToken() != null) {
            String sessionToken = userRepo.getPharmacyUser().getSessionToken();
            Log.d(LOG_TAG, "User Pharmacy SessionID added");
            client.addHeader(REQUEST_HEADER_RX_SESSION_TOKEN, sessionToken);
        }
    }

    private static void addPharmacyMachineToken(final HttpInvoker client, final PharmacyUserRepo userRepo) {
        // Add Pharmacy Machine Token
        if (userRepo.getPharmacyUser() != null && userRepo.getPharmacyUser().getMachineToken() != null
                && userRepo.getPharmacyUser().getMachineToken().getValue() != null) {
            String machineToken = userRepo.getPharmacyUser().getMachineToken().getValue();
            Log.d(LOG_TAG, "User Pharmacy machine token added");
            client.addHeader(REQUEST_HEADER_RX_MACHINE_TOKEN, machineToken);
        }
    }

}
