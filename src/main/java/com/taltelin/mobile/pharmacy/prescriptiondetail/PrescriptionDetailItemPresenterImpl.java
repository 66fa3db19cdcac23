/*
 * Holds one refill event and hands it to whichever view is attached. attachView stores the view
 * and immediately calls showData, and detachView clears the reference. Attaching again, such as
 * after a new view is created, redisplays the same event.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.util.log.Log;

public class PrescriptionDetailItemPresenterImpl implements PrescriptionDetailItemPresenter {

    private PrescriptionDetailItemView prescriptionDetailItemView;
    private RefillEvent refillEvent;
    private static final String LOG_TAG = "PrescriptionDetailItemPresenterImpl";

    PrescriptionDetailItemPresenterImpl(RefillEvent refillEvent) {
        this.refillEvent = refillEvent;
    }

    @Override
    public void attachView(PrescriptionDetailItemView prescriptionDetailItemView) {
        this.prescriptionDetailItemView = prescriptionDetailItemView;
        this.prescriptionDetailItemView.showData(refillEvent);
    }

    @Override
    public void detachView() {
        Log.v(LOG_TAG, "detachView invoked");
        prescriptionDetailItemView = null;
    }

}
