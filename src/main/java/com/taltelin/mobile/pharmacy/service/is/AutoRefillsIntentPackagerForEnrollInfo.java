package com.taltelin.mobile.pharmacy.service.is;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;

/**
 * Handles packing and unpacking information used between the Intent Service and the
 * calling IntentReceiver activity for doing 'get the auto refills enrollment info for a patient'
 * and receiving the auto refill program status back.
 */
public class AutoRefillsIntentPackagerForEnrollInfo {
    /**
     * Contains the patient number which the Intent should use to get the auto refill
     * info for a particular patient.
     */
    public static final String EXTRA_PATIENT_NUMBER_KEY = "EXTRA_PATIENT_NUMBER_KEY";

    /**
     * Contains the auto refill info for a patient.
     */
    public static final String EXTRA_AUTO_REFILLS_GET_INFO_RESPONSE_KEY =
            "EXTRA_AUTO_REFILLS_GET_INFO_RESPONSE_KEY";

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
    public AutoRefillsIntentPackagerForEnrollInfo(Intent theIntent) {
        // Keeps the Intent so unpackPatientNumber can read it later; nothing here checks it for
        // null.
        this.intent = theIntent;
    }

    /**
     * Extracts the patient number from the request Intent.
     *
     * @return Patient number
     */
    public String unpackPatientNumber() {
        // Returns null when the extra is absent; the value is passed to the web call or mock
        // unchanged.
        return intent.getStringExtra(EXTRA_PATIENT_NUMBER_KEY);
    }

    /**
     * Packs the program enrollment info/status for a patient into a response Message for use through
     * the Handler.
     *
     * @param info
     *         The enrollment info/status for the patient.
     * @return The packed Message.
     */
    public Message packMessage(AutoRefillsInfoResponse info) {
        // Message.obtain() takes a pooled Message; the caller sends it through the reply
        // Messenger.
        Message m = Message.obtain();
        Bundle b = new Bundle();

        // A null info is stored as a null Parcelable, so the receiver may get a Message whose
        // response is missing.
        b.putParcelable(EXTRA_AUTO_REFILLS_GET_INFO_RESPONSE_KEY, info);

        m.setData(b);

        return m;
    }
}
