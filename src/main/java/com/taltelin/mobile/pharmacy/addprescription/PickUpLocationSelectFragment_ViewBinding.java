/*
 * Attaches the pickup-location fragment's views to fields on that fragment, and detaches them
 * again. The views are two radio buttons, the pharmacy selector container, the filter spinner, its
 * frame and the radio-button row. The constructor does every lookup once against the given root
 * view. unbind clears the same six fields and can run only once per binding.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Bindings for {@link PickUpLocationSelectFragment}.
 */
public class PickUpLocationSelectFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private PickUpLocationSelectFragment target;

    @UiThread
    public PickUpLocationSelectFragment_ViewBinding(PickUpLocationSelectFragment target, View source) {
        this.target = target;

        // Each lookup is optional, so a layout that lacks the id leaves the matching field null
        // instead of failing; the quoted text only names the field in the error raised when a view
        // has the wrong type.
        target.addTransferSelectPharmacyButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_transfer_select_recent_button, "field 'addTransferSelectPharmacyButton'", RadioButton.class);
        target.addTransferSearchPharmacyButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_transfer_search_button, "field 'addTransferSearchPharmacyButton'", RadioButton.class);
        target.addTransferPharmacySelectContainer = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_pharmacy_select_container, "field 'addTransferPharmacySelectContainer'", LinearLayout.class);
        target.addTransferPharmacySelectFilter = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_pharmacy_filter, "field 'addTransferPharmacySelectFilter'", Spinner.class);
        target.addTransferPharmacySelectFilterFrameLayout = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_pharmacy_filter_frame_Layout, "field 'addTransferPharmacySelectFilterFrameLayout'", FrameLayout.class);
        target.addTransferRadioGroup = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_transfer_select_search_group, "field 'addTransferRadioGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUpLocationSelectFragment target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the old layout's views, so any fragment
        // code that runs later must treat these fields as possibly null.
        target.addTransferSelectPharmacyButton = null;
        target.addTransferSearchPharmacyButton = null;
        target.addTransferPharmacySelectContainer = null;
        target.addTransferPharmacySelectFilter = null;
        target.addTransferPharmacySelectFilterFrameLayout = null;
        target.addTransferRadioGroup = null;
    }
}
