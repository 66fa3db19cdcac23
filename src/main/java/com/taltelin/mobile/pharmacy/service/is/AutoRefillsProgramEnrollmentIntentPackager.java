package com.taltelin.mobile.pharmacy.service.is;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;

/**
 * Handles packing and unpacking information used between the Intent Service and the
 * calling IntentReceiver activity for doing a program enrollment or un-enroll
 * and receiving the response back.
 */
public class AutoRefillsProgramEnrollmentIntentPackager {
    /**
     * Contains the program enroll/unenroll request for a patient.
     */
    public static final String EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_REQUEST_KEY =
            "EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_REQUEST_KEY";

    /**
     * Contains the program enroll/unenroll response for a patient.
     */
    public static final String EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_RESPONSE_KEY =
            "EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_RESPONSE_KEY";

    /**
     * The intent which this packager will be extracting information from.
     */
    private Intent intent = null;

    /**
     * Constructor.
     *
     * @param theIntent
     *         The Intent which will be packed or unpacked.
     */
    public AutoRefillsProgramEnrollmentIntentPackager(Intent theIntent) {
        // Keeps the Intent for unpackRequest; the same packager also builds the response Message.
        this.intent = theIntent;
    }

    /**
     * Extracts the enroll/unenroll request from the input intent.
     *
     * @return Program enrollment request
     */
    public AutoRefillsProgramEnrollmentRequest unpackRequest() {
        // Returns null when the extra is absent. The key must match the one
        // buildProgramEnrollmentIntent uses.
        return intent.getParcelableExtra(EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_REQUEST_KEY);
    }

    /**
     * Packs the program enrollment response into a Message for use through
     * the Handler.
     *
     * @param response
     *         The enroll/unenroll response for the patient.
     * @return The packed response Message.
     */
    public Message packResponse(AutoRefillsProgramEnrollmentResponse response) {
        // Message.obtain() takes a pooled Message; the service sends it through the caller's
        // Messenger.
        Message m = Message.obtain();
        Bundle b = new Bundle();

        // The response may be null, for example when the web call returned nothing. It is stored
        // as is, and the receiver must handle a missing value.
        b.putParcelable(EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_RESPONSE_KEY, response);

        m.setData(b);

        return m;
    }
}
