/*
 * Callback the presenter uses to push a refill event for display.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;

public interface PrescriptionDetailItemView {

    void showData(RefillEvent refillEvent);
}
