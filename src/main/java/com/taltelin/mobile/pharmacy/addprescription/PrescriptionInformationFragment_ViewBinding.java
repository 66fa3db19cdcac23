/*
 * Attaches the prescription list view, found by id in the given root view, to the
 * prescription-information fragment's field, and clears it on unbind. The lookup is optional, so a
 * layout without that id leaves the field null, which the fragment checks before use. unbind
 * throws if called twice, because the first call nulls target.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Bindings for {@link PrescriptionInformationFragment}.
 */
public class PrescriptionInformationFragment_ViewBinding implements Unbinder {
    private PrescriptionInformationFragment target;

    @UiThread
    public PrescriptionInformationFragment_ViewBinding(PrescriptionInformationFragment target, View source) {
        this.target = target;

        target.pharmacyAddTransferPrescriptionListView = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_or_transfer_prescription_list, "field 'pharmacyAddTransferPrescriptionListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrescriptionInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pharmacyAddTransferPrescriptionListView = null;
    }
}
