package com.taltelin.mobile.pharmacy.validation;

import android.widget.EditText;

import com.taltelin.mobile.validation.MinimumLengthTextValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

/**
 * Form validator for Medication/Prescription pairs
 */
public class MedicationPrescriptionValidator {

    private MinimumLengthTextValidator medicationNameValidator;
    private MinimumLengthTextValidator prescriptionNumberValidator;

    /**
     * Constructor
     * @param medicationNameText    The EditText for the medication name
     * @param prescriptionNumberText    The EditText for the prescription number
     * @param callback    The callback for when validation ends
     */
    public MedicationPrescriptionValidator(EditText medicationNameText, EditText prescriptionNumberText, ValidatorCallback callback) {
        // No error view is passed, and a minimum length of 1 means any single character satisfies
        // the check.
        this.medicationNameValidator = new MinimumLengthTextValidator(medicationNameText, null, 1, true, callback);
        this.prescriptionNumberValidator = new MinimumLengthTextValidator(prescriptionNumberText, null, 1, true, callback);
    }

    /**
     * Validate the medication/prescription pair
     * @return    Whether the pair is valid
     */
    public boolean isValid() {
        // Either field is enough. With ||, the prescription validator runs only when the
        // medication name fails, so only that case updates its state or callback.
        return medicationNameValidator.isValid() || prescriptionNumberValidator.isValid();
    }

}
