/*
 * Presenter contract: attach a view to receive data, detach to release it.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

public interface PrescriptionDetailItemPresenter {
    void attachView(PrescriptionDetailItemView prescriptionDetailItemView);

    void detachView();
}
