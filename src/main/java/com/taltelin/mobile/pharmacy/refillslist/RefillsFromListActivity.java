package com.taltelin.mobile.pharmacy.refillslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.Button;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;
import com.taltelin.mobile.pharmacy.domain.refills.RefillablePrescriptionsRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsFromListGroup;
import com.taltelin.mobile.pharmacy.refillslist.adapter.RefillsListViewAdapter;
import com.taltelin.mobile.pharmacy.service.is.RefillsFromListIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The refill list that the pharmacy home's Refills entry opens: the prescriptions of the patient
 * being used that can be refilled (filled within the last year), grouped by their refill status.
 */
public class RefillsFromListActivity extends BasePharmacyFragmentActivity {

    private static final String REFILLS_HANDLER_TAG = "REFILLS_FROM_LIST_HANDLER_TAG";

    private static final String EXTRA_REFILLS = "EXTRA_REFILLS";

    private static final String FRAGMENT_TAG = "Primary";

    /**
     * How far back the list reaches, in days.
     */
    private static final int DAYS_LISTED = 365;

    /**
     * Null while the request is pending.
     */
    private ArrayList<PrescriptionRefill> refills;

    /**
     * Creates an intent used to launch the RefillsFromListActivity.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RefillsFromListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_bar_pharmacy_refills_from_list);

        if (savedInstanceState == null) {
            startGetRefillsService();
        } else {
            refills = savedInstanceState.getParcelableArrayList(EXTRA_REFILLS);
            showRefills();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_REFILLS, refills);
    }

    /**
     * Shows a progress dialog and asks for the refillable prescriptions of the patient being used.
     */
    private void startGetRefillsService() {
        PatientProfile patient = getPharmacyUserRepo().getPatientProfileCacheBeingUsed();
        RefillablePrescriptionsRequest request = new RefillablePrescriptionsRequest(
                patient == null ? null : patient.getPatientNumber(),
                RefillablePrescriptionsRequest.getFormattedDateWithOffset(-DAYS_LISTED),
                RefillablePrescriptionsRequest.getFormattedDateWithOffset(0), null);
        showProgressDialog(R.string.pharmacy_refills_loading);
        ServiceHandlerManager<RefillsFromListActivity> handlerManager = getHandlerManager();
        startService(RefillsFromListIntentService.buildGetRefillablePrescriptionsIntent(this,
                handlerManager.getServiceHandler(REFILLS_HANDLER_TAG, new RefillsListener()), request));
    }

    /**
     * Keeps the refills of all groups, in the order the lists show them (by status, then newest).
     */
    private void handleSuccessfulResponse(List<RefillsFromListGroup> groups) {
        refills = new ArrayList<>();
        if (groups != null) {
            for (RefillsFromListGroup group : groups) {
                if (group.getPrescriptionRefills() != null) {
                    refills.addAll(group.getPrescriptionRefills());
                }
            }
        }
        PrescriptionRefill.sortTheRefills(refills);
        List<RefillCartItem> cart = getPharmacyUserRepo().getRefillCartItems();
        for (PrescriptionRefill refill : refills) {
            for (RefillCartItem item : cart == null ? new ArrayList<RefillCartItem>() : cart) {
                if (item.getRxRecordNumber() != null && item.getRxRecordNumber().equals(refill.getRxRecordNumber())) {
                    refill.setAddedToCart(true);
                }
            }
        }
        showRefills();
    }

    private void showRefills() {
        if (refills == null) {
            return;
        }
        RefillsListFragment fragment = (RefillsListFragment) FragmentHelper.getFragmentByTag(this, FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RefillsListFragment();
            FragmentHelper.addFragmentToActivity(this, fragment, FRAGMENT_TAG);
        }
        fragment.setRefills(refills);
    }

    /**
     * Puts a refillable prescription in the refill cart, or takes it out again, and shows the
     * change in its row.
     */
    void toggleRefillInCart(PrescriptionRefill refill, RefillsListViewAdapter adapter) {
        PatientProfile patient = getPharmacyUserRepo().getPatientProfileCacheBeingUsed();
        PrescriptionRefill.PatientInfo patientInfo = refill.getPatientInfo();
        String patientNumber = patientInfo != null && patientInfo.getPatientNumber() != null
                ? patientInfo.getPatientNumber() : patient == null ? null : patient.getPatientNumber();
        String facilityId = patient == null || patient.getHomePharmacy() == null ? null
                : patient.getHomePharmacy().getFacilityId();
        RefillCartItem item = new RefillCartItem(patientNumber, refill.getRxRecordNumber(),
                refill.getPrescriptionNumber(), facilityId,
                patientInfo == null ? null : patientInfo.getRelationshipType(),
                patientInfo == null ? null : patientInfo.getPersonInfo().getFullName(),
                refill.getDisplayableRefillStatus(), refill.getLastFilledDateString(), refill.getDrugName());
        if (refill.isAddedToCart()) {
            RefillCartItem.removeItemFromCart(getPharmacyUserRepo(), item);
        } else {
            RefillCartItem.addItemToCart(getPharmacyUserRepo(), item);
        }
        refill.setAddedToCart(!refill.isAddedToCart());
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the order summary of the refill cart; with an empty cart says so instead.
     */
    void reviewRefills() {
        List<RefillCartItem> cart = getPharmacyUserRepo().getRefillCartItems();
        if (cart == null || cart.isEmpty()) {
            GUIUtil.displayMessage(this, R.string.ada_pharmacy_refill_no_items_in_cart);
            return;
        }
        startActivity(RefillsFromListOrderSummaryRetailActivity.buildIntent(this));
    }

    /**
     * The list of refills, with its empty text, a row's add to (or remove from) the refill cart
     * and the button that reviews the cart.
     */
    public static class RefillsListFragment extends ListFragment {

        private List<PrescriptionRefill> refills;

        void setRefills(List<PrescriptionRefill> refills) {
            this.refills = refills;
            if (getContext() != null) {
                fill();
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setEmptyText(getString(R.string.pharmacy_refills_no_refills));
            Button review = new Button(getContext());
            review.setId(R.id.button_pharmacy_refill_checkout);
            review.setText(R.string.pharmacy_refills_checkout);
            review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RefillsFromListActivity) getActivity()).reviewRefills();
                }
            });
            getListView().addFooterView(review);
            if (refills != null) {
                fill();
            }
        }

        private void fill() {
            final RefillsListViewAdapter adapter = new RefillsListViewAdapter(getContext(),
                    R.layout.pharmacy_refills_list_row, refills);
            adapter.setRefillAddRemoveClickListener(new RefillsListViewAdapter.OnRefillAddRemoveClickListener() {
                @Override
                public void onRefillAddRemoveClick(View v, PrescriptionRefill refill) {
                    ((RefillsFromListActivity) getActivity()).toggleRefillInCart(refill, adapter);
                }
            });
            setListAdapter(adapter);
        }
    }

    /**
     * Handles the answer of the refill list service.
     */
    static class RefillsListener implements ServiceHandlerListener<RefillsFromListActivity> {

        @Override
        public void onSuccess(RefillsFromListActivity activity, Bundle bundle) {
            activity.hideProgressDialog();
            ArrayList<RefillsFromListGroup> groups =
                    bundle.getParcelableArrayList(RefillsFromListIntentService.EXTRA_REFILLS_FROM_LIST_GROUPS);
            activity.handleSuccessfulResponse(groups);
        }

        @Override
        public void onError(RefillsFromListActivity activity, String message) {
            activity.hideProgressDialog();
            GUIUtil.displayMessage(activity, R.string.http_response_error);
        }

        @Override
        public void onAfterHandleMessage(RefillsFromListActivity activity, Bundle data) {
        }
    }
}
