/*
 * Lets the user enter one or more prescriptions into the shared add-prescription model, shown as
 * list rows with a footer holding "add another" and "next" buttons. The model arrives through the
 * fragment arguments, gains one empty entry on first creation, and is saved with a
 * validation-error flag across recreation. onActivityCreated must run before onStart, because
 * onStart wires click handlers onto footer buttons found there. Both handlers and onStart rebuild
 * the list adapter from the model with the current error and add-another flags. For signed-in
 * non-guest users on a retail order, a background service fetches recent stores into the model,
 * through a receiver attached in onResume and detached in onPause.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.addprescription.adapter.PrescriptionInformationOptionsAdapter;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.service.is.PatientRecentPharmaciesIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.List;

public class PrescriptionInformationFragment extends ButterKnifeFragment implements DetachableResultsReceiver.Receiver {

    // The default number of prescriptions to be displayed on load.
    private int count = 1;

    /**
     * Carries results from the recent-pharmacies service to onReceiveResult; it is created in
     * onCreate, so onPause and onResume rely on onCreate having run first.
     */
    private DetachableResultsReceiver resultsReceiver;

    @Nullable
    @BindView(R.id.pharmacy_add_or_transfer_prescription_list)
    ListView pharmacyAddTransferPrescriptionListView;
    /**
     * These footer buttons are not bound by annotation but looked up in the inflated footer in
     * onActivityCreated, so they are null before then.
     */
    Button pharmacyAddTransferAddAnotherPrescription;
    Button pharmacyAddTransferNextButton;
    AddPrescriptionModel model;
    /**
     * Bundle keys for the two flags written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SHOW_ERROR_ON_ROTATE = "showError";
    public static final String ADD_ANOTHER_RX = "addAnotherRx";
    /**
     * showError makes the adapter display validation errors; addAnotherPres is passed to the
     * adapter as well and turns false once an invalid entry or the entry limit blocks adding
     * another.
     */
    boolean showError = false;
    boolean addAnotherPres = true;
    /**
     * Replaced by a new instance on every setAdapter call.
     */
    PrescriptionInformationOptionsAdapter adapter;

    /**
     * Used to keep the model parceled in the arguments.
     *
     * @return An instance of this fragment.
     */
    public static PrescriptionInformationFragment buildFragment(AddPrescriptionModel model) {
        PrescriptionInformationFragment fragment = new PrescriptionInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("rx.add.prescription.model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pharmacy_add_prescription_step_two_add_and_transfer;
    }

    /**
     * Returns the model, creating an empty one if none is set.
     */
    @NonNull
    public AddPrescriptionModel getModel() {
        // Lazily creating the model means callers never see null, even when the arguments carried
        // no model.
        if (model == null) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    /**
     * Returns the same model it stores, so the call can be chained.
     */
    public AddPrescriptionModel setModel(AddPrescriptionModel model) {
        this.model = model;
        return model;
    }

    /**
     * Restores the saved state, or reads the model from the arguments on first creation.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Saved state is used only when it holds the model; otherwise the arguments are read, as
        // on first creation.
        if (savedInstanceState != null && savedInstanceState.containsKey("rx.add.prescription.model")) {
            // A saved bundle holding the model but missing either flag yields false for that flag,
            // which is Bundle.getBoolean's default.
            showError = savedInstanceState.getBoolean(SHOW_ERROR_ON_ROTATE);
            addAnotherPres = savedInstanceState.getBoolean(ADD_ANOTHER_RX);
            this.model = savedInstanceState.getParcelable("rx.add.prescription.model");
        } else {
            showError = false;
            // If the arguments carry no model, getModel below creates an empty one before the
            // first entry is added.
            this.model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(this.model);
            // Start with one empty prescription entry
            getModel().getPrescriptions().add(new AddPrescriptionDetail());
        }

        resultsReceiver = new DetachableResultsReceiver(new Handler());
        // The lookup runs only for a signed-in pharmacy user whose order type equals RETAIL in any
        // letter case, so "retail" also qualifies.
        if (getPharmacyUserRepo().isUserPharmacySignedIn() && getModel().getOrderType().equalsIgnoreCase("RETAIL")) {
            // Guest patients have no recent stores to look up
            if (!PharmacyPreferences.getPharmacyIsGuestPatient(getTaltelinContext())) {
                getRecentStoreForCurrentPatient();
            }
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the recent-pharmacies service for the patient number of the profile in use, passing
     * resultsReceiver so the answer reaches onReceiveResult.
     */
    private void getRecentStoreForCurrentPatient() {

        if (getPharmacyUserRepo() != null) {
            String patientNumber = getPharmacyUserRepo()
                    .getPatientProfileCacheBeingUsed()
                    .getPatientNumber();
            // Call the service to get the patient recent stores.
            Intent intentPatientRecentPharmacy = PatientRecentPharmaciesIntentService.buildRecentPharmacyIntent(getContext(), resultsReceiver, patientNumber);
            getActivity().startService(intentPatientRecentPharmacy);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        state.putParcelable("rx.add.prescription.model", getModel());
        // The flag is recomputed from the model, not copied: entries that are valid, invalid,
        // valid give true, so the errors show again after rotation.
        showError = false;
        List<AddPrescriptionDetail> addRxList = getModel().getPrescriptions();
        for (int i = 0, size = addRxList.size(); i < size; i++) {
            //Failing validation
            if (!addRxList.get(i).isValid()) {
                showError = true;
            }
        }
        state.putBoolean(SHOW_ERROR_ON_ROTATE, showError);
        state.putBoolean(ADD_ANOTHER_RX, addAnotherPres);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        // The footer is inflated against the list only for its layout params and is not attached;
        // below it is added as a non-selectable footer.
        ViewGroup footer = (ViewGroup) getActivity().getLayoutInflater()
                .inflate(R.layout.pharmacy_add_prescription_step_two_footer,
                        pharmacyAddTransferPrescriptionListView, false);
        if (pharmacyAddTransferPrescriptionListView != null) {
            pharmacyAddTransferPrescriptionListView.addFooterView(footer, null, false);
            // FOCUS_AFTER_DESCENDANTS lets views inside the rows take focus before the list itself
            // does.
            pharmacyAddTransferPrescriptionListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            pharmacyAddTransferPrescriptionListView.setOnScrollListener(new MyScrollListener());
        }
        // Both buttons are looked up in the footer, not in the fragment's root view, because they
        // live in the footer layout.
        pharmacyAddTransferAddAnotherPrescription = (Button) footer.findViewById(R.id.pharmacy_add_or_transfer_add_another_prescription);
        pharmacyAddTransferNextButton = (Button) footer.findViewById(R.id.pharmacy_add_prescription_next_button_two);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (pharmacyAddTransferAddAnotherPrescription != null) {
            pharmacyAddTransferAddAnotherPrescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    adapter.notifyDataSetChanged();

                    // get the added prescriptions view model details and set to the total count of prescription added.
                    List<AddPrescriptionDetail> prescriptionsList = getPrescriptions();
                    // count holds the number of entries before any addition.
                    count = prescriptionsList.size();
                    addAnotherPres = true;
                    showError = false;

                    // Caps the list at ten entries: with nine entries that all pass validation a
                    // tenth is added, while with ten the limit dialog appears and nothing is
                    // added.
                    if (count < 10) {
                        for (int i = 0; i < count; i++) {
                            // Any invalid entry blocks adding and turns on error display; an
                            // invalid entry whose spinner position is 0 also gets
                            // setEditedField(true, 7).
                            if (!prescriptionsList.get(i).isValid()) {
                                if (prescriptionsList.get(i).getSpinnerSelectPos() == 0) {
                                    prescriptionsList.get(i).setEditedField(true, 7);
                                }
                                addAnotherPres = false;
                                showError = true;
                            }
                        }
                        // The list is redrawn with the error state before the handler decides
                        // whether to add an entry.
                        setAdapter(prescriptionsList.size(), prescriptionsList, showError, addAnotherPres);
                    } else {
                        addAnotherPres = false;
                        String limitReachedMessage = getActivity().getString(R.string.pharmacy_add_prescription_limit_reached);
                        AlertDialogFragment.alertDialogFragment(getActivity().getString(R.string.common_ok_got_it),
                                limitReachedMessage).withCancelable(false).build().show(getActivity().getSupportFragmentManager(), "AlertDialogWithListener");
                    }

                    // Reached only when every entry was valid and the limit was not hit; the new
                    // empty entry is then shown without errors.
                    if (addAnotherPres) {
                        showError = false;
                        AddPrescriptionDetail prescription = new AddPrescriptionDetail();
                        prescriptionsList.add(prescription);
                        setAdapter(prescriptionsList.size(), prescriptionsList, false, addAnotherPres);
                    }

                }
            });
        }

        pharmacyAddTransferNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving on depends on the whole model's isValid. The loop below only marks
                // invalid entries and clears addAnotherPres, and never sets it back to true.
                boolean hasErrors = !getModel().isValid();
                List<AddPrescriptionDetail> prescriptionsList = getPrescriptions();

                count = prescriptionsList.size();
                for (int i = 0; i < count; i++) {
                    if (!prescriptionsList.get(i).isValid()) {
                        if (prescriptionsList.get(i).getSpinnerSelectPos() == 0) {
                            prescriptionsList.get(i).setEditedField(true, 7);
                        }
                        addAnotherPres = false;
                    }
                }
                setAdapter(getPrescriptions().size(), getPrescriptions(), hasErrors, addAnotherPres);
                // Only a valid model moves on to the pickup-information step, which receives this
                // same model.
                if (!hasErrors) {
                    Intent intentRequestPickUp = PickUpInformationActivity.buildIntent(getContext(), getModel());
                    startActivity(intentRequestPickUp);
                }
            }
        });

        // Each start redraws the list with the current flags, so a showError restored after
        // rotation is displayed.
        setAdapter(getPrescriptions().size(), getPrescriptions(), showError, addAnotherPres);
        super.onStart();
    }

    /**
     * Builds a fresh adapter from the given count, list and flags; when the list view is absent,
     * the adapter is only kept in the field.
     */
    private void setAdapter(int count, List<AddPrescriptionDetail> prescriptionsList, boolean showError, boolean addAnotherPres) {
        //assign a new adapter to the list view
        adapter = new PrescriptionInformationOptionsAdapter(count, prescriptionsList, showError, addAnotherPres);
        if (pharmacyAddTransferPrescriptionListView != null) {
            pharmacyAddTransferPrescriptionListView.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches this fragment from the receiver; onResume attaches it again.
        resultsReceiver.clearReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        GUIUtil.hideSoftKeyboard(getView());
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A success result with a recentStores entry stores it, while a success without that key
        // leaves the model unchanged. An error result clears the recent stores, and other codes
        // are ignored.
        if (resultCode == PatientRecentPharmaciesIntentService.RESULT_CODE_SUCCESS_RECENT_STORES) {
            if (resultData.containsKey("recentStores")) {
                RecentStores recentStore = resultData.getParcelable("recentStores");
                getModel().setRecentStores(recentStore);
            }
        } else if (resultCode == PatientRecentPharmaciesIntentService.RESULT_CODE_ERROR_RECENT_STORES) {
            getModel().setRecentStores(null);
        }
    }

    private class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A finger drag on the list clears focus from whichever view holds it, such as an
            // input inside a row.
            if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = getActivity().getCurrentFocus();

                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }

        @Override
        public void onScroll(
                AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }
    }

    /**
     * The repo is looked up from the context on every call rather than cached.
     */
    public PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    /**
     * Returns the model's own list, so entries added by the handlers go straight into the model.
     */
    private List<AddPrescriptionDetail> getPrescriptions() {
        return getModel().getPrescriptions();
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "add prescription";
    }

    @Override
    public String getAnalyticsPageName() {
        return "add prescription";
    }

}
