package com.taltelin.mobile.pharmacy.service.is;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles packing and unpacking information used between the Intent Service and the
 * calling IntentReceiver activity for doing 'get the auto refills list for a patient'
 * and receiving the refill with the auto refill program status back.
 */
public class AutoRefillsGetListIntentPackager {
    /**
     * Contains the patient number which the Intent should use to get the refills
     * for a particular patient.
     */
    public static final String EXTRA_PATIENT_NUMBER_KEY = "EXTRA_PATIENT_NUMBER_KEY";

    /**
     * Contains the refill information along with each refill's auto refill status.
     */
    public static final String EXTRA_AUTO_REFILLS_FOR_A_PATIENT = "EXTRA_AUTO_REFILLS_FOR_A_PATIENT";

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
    public AutoRefillsGetListIntentPackager(Intent theIntent) {
        // Keeps the Intent so unpackPatientNumber can read it later; nothing here copies it or
        // checks it for null.
        this.intent = theIntent;
    }

    /**
     * Extracts the patient number from the request Intent.
     *
     * @return Patient number
     */
    public String unpackPatientNumber() {
        // Returns null when the extra is absent. The key string is the same one the enroll-info
        // packager uses, so either builder's Intent would answer here.
        return intent.getStringExtra(EXTRA_PATIENT_NUMBER_KEY);
    }

    /**
     * Packs the refill list with auto refill program into a Message for use through
     * the Handler.
     *
     * @param refills
     *         The refills for the patient to send back.
     * @return The packed Message.
     */
    public Message packMessage(List<PrescriptionRefill> refills) {
        // Message.obtain() takes a pooled Message rather than allocating a new one; the caller
        // hands it to sendMessage.
        Message m = Message.obtain();
        Bundle b = new Bundle();

        // putParcelableArrayList only accepts an ArrayList, so any List is copied into one first.
        // A null list would throw here; the service replaces a null result with an empty list
        // before calling this.
        b.putParcelableArrayList(EXTRA_AUTO_REFILLS_FOR_A_PATIENT, new ArrayList<>(refills));

        m.setData(b);

        return m;
    }
}
