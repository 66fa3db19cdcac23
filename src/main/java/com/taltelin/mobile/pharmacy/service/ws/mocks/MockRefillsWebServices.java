package com.taltelin.mobile.pharmacy.service.ws.mocks;

import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;

import java.util.ArrayList;
import java.util.List;

/**
 * Mocking the Refills Web Service (pharmacy development mode).
 */
public class MockRefillsWebServices {

    /**
     * Returns the mocked refills of a patient: one prescription in each refill status, the
     * record and prescription numbers made from the patient id.
     *
     * @param patientId Patient unique id.
     * @return a new list of the items.
     */
    public static List<PrescriptionRefill> getRefillsForAPatient(String patientId) {
        List<PrescriptionRefill> list = new ArrayList<PrescriptionRefill>();
        String[][] refills = {
                { "Amoxicillin 500 MG Capsule", "REFILLABLE", "2026-11-02", "N" },
                { "Lisinopril 10 MG Tablet", "IN_PROGRESS", "2026-10-15", "Y" },
                { "Metformin 500 MG Tablet", "READY_FOR_PICKUP", "2026-10-28", "Y" },
                { "Atorvastatin 20 MG Tablet", "TOO_SOON_TO_REFILL", "2026-12-01", "N" },
                { "Prednisone 10 MG Tablet", "EXPIRED", "2025-06-20", "N" } };
        for (int i = 0; i < refills.length; i++) {
            list.add(new PrescriptionRefill(patientId + "-" + (i + 1), String.valueOf(7000000 + i),
                    refills[i][0], refills[i][1], refills[i][2], refills[i][3]));
        }
        return list;
    }
}
