/*
 * Pairs a RelativeLayout with the MedicationPrescriptionValidator that belongs to it, so both can
 * be passed around as one value; either part can be replaced later through its setter.
 */
package com.taltelin.mobile.pharmacy.domain.ui;

import android.widget.RelativeLayout;

import com.taltelin.mobile.pharmacy.validation.MedicationPrescriptionValidator;

public class DynamicMedicationView
{
    private RelativeLayout relativeLayout;
    private MedicationPrescriptionValidator validator;

    /**
     * Stores both references as given; neither is checked for null here.
     */
    public DynamicMedicationView(RelativeLayout relativeLayout, MedicationPrescriptionValidator validator)
    {
        this.relativeLayout = relativeLayout;
        this.validator = validator;
    }

    public RelativeLayout getRelativeLayout()
    {
        return relativeLayout;
    }

    public void setRelativeLayout(RelativeLayout relativeLayout)
    {
        this.relativeLayout = relativeLayout;
    }

    public MedicationPrescriptionValidator getValidator()
    {
        return validator;
    }

    public void setValidator(MedicationPrescriptionValidator validator)
    {
        this.validator = validator;
    }
}
