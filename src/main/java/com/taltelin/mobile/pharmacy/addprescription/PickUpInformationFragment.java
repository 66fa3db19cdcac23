/*
 * Lets a patient pick a shipping address and a card on file, or review the prescriptions being
 * added, before moving on to the review-request screen. onCreate loads the addresses and cards
 * from the cached patient profile, builds their adapters, and restores the model and any earlier
 * selections. onCreateView builds the prescriptions adapter, and getLayoutId chooses the layout
 * from whether the model requires a refill. onStart then attaches whichever lists and buttons that
 * layout contains. The two adapters report taps through the onItemSelected callbacks, which record
 * the chosen card and address, and the next buttons carry the model and both choices to
 * ReviewRequestActivity.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.addprescription.adapter.AddPrescriptionDetailAdapter;
import com.taltelin.mobile.pharmacy.addprescription.adapter.BillingInformationAdapter;
import com.taltelin.mobile.pharmacy.addprescription.adapter.ShippingAddressAdapter;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.List;

public class PickUpInformationFragment extends ButterKnifeFragment implements
        BillingInformationAdapter.BillingInfoSelectedListener, ShippingAddressAdapter.ShippingAddressListener {

    /**
     * Bundle keys for the chosen card and address, saved so that a selection survives the fragment
     * being recreated.
     */
    public static final String CARD_SELECTED = "selectedCard";
    public static final String ADDRESS_SELECTED = "selectedAddress";
    /**
     * Selections made through the adapter callbacks. Both stay null until the patient taps an
     * entry, and the pickup next button checks exactly these two fields.
     */
    BillingInfo selectedCardInfo;
    PPSRXAddress ppsrxAddress;
    /**
     * getLayoutId picks one of two layouts, and each bound field is null whenever the chosen
     * layout lacks its id, so each is null-checked before use.
     */
    @Nullable
    @BindView(R.id.add_prescription_address_list)
    RecyclerView addressList;
    @Nullable
    @BindView(R.id.add_prescription_billing_list)
    RecyclerView billingList;
    @Nullable
    @BindView(R.id.add_prescription_no_card_exists)
    TextView noCardExists;
    private LinearLayoutManager layoutManagerForShipping, layoutManagerForBilling, layoutManagerForPrescriptions;
    /**
     * Lists taken from the cached patient profile. They stay null when no profile is cached.
     */
    List<PPSRXAddress> addresses;
    List<BillingInfo> billingInfoList;
    ShippingAddressAdapter addressAdapter;
    BillingInformationAdapter billingInformationAdapter;
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_pickup_info_next_button)
    Button pickUpInfoNextButton;
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_next_button)
    Button reviewRequestNextButton;
    @Nullable
    @BindView(R.id.transfer_prescriptions_list)
    RecyclerView transferPrescriptionsList;

    AddPrescriptionModel model;
    AddPrescriptionDetailAdapter prescriptionsAdapter;

    public AddPrescriptionModel getModel() {
        if (null == model) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    /**
     * Returns the model it was given, so the call can be chained.
     */
    public AddPrescriptionModel setModel(AddPrescriptionModel model) {
        this.model = model;
        return model;
    }

    public List<AddPrescriptionDetail> getPrescriptions() {
        return getModel().getPrescriptions();
    }

    /**
     * This is the builder for this fragment
     *
     * @param model
     * @return
     */
    public static PickUpInformationFragment buildFragment(AddPrescriptionModel model) {
        // The model travels in the arguments bundle under the same key the activity uses, so it is
        // available again when the fragment is recreated.
        PickUpInformationFragment pickUpInformationFragment = new PickUpInformationFragment();

        Bundle b = new Bundle();

        b.putParcelable("rx.add.prescription.model", model);
        pickUpInformationFragment.setArguments(b);
        return pickUpInformationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapters are created only when both profile lists are present. Otherwise they stay null,
        // and onStart attaches a null adapter to the address list.
        getInfoFromPatientProfile();
        if (addresses != null && billingInfoList != null) {
            addressAdapter = new ShippingAddressAdapter(getTaltelinContext(), addresses, this);
            billingInformationAdapter = new BillingInformationAdapter(getTaltelinContext(), billingInfoList, this);
        }
        // Saved state takes priority over the arguments, so the model and the card and address
        // chosen before recreation are kept.
        if(savedInstanceState != null) {
            model = savedInstanceState.getParcelable("rx.add.prescription.model");
            selectedCardInfo = savedInstanceState.getParcelable(CARD_SELECTED);
            ppsrxAddress = savedInstanceState.getParcelable(ADDRESS_SELECTED);
        } else {
            model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(model);
        }
        layoutManagerForShipping = new LinearLayoutManager(getContext());
        layoutManagerForBilling = new LinearLayoutManager(getContext());
        layoutManagerForPrescriptions = new LinearLayoutManager(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist, the model is read from them again, replacing any model restored in
        // onCreate.
        if (getArguments() != null) {
            model = getArguments().getParcelable("rx.add.prescription.model");
        }

        // Built here, after the model is set, so it lists the prescriptions of the current model.
        prescriptionsAdapter = new AddPrescriptionDetailAdapter(getModel().getPrescriptions());

        // The model is already set at this point, which getLayoutId needs in order to choose
        // between the refill layout and the review layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("rx.add.prescription.model", model);
        outState.putParcelable(CARD_SELECTED, selectedCardInfo);
        outState.putParcelable(ADDRESS_SELECTED, ppsrxAddress);
        // The chosen card and address ids are also copied into the model, after the model has been
        // put in the bundle.
        if (selectedCardInfo != null) {
            getModel().setCardId(selectedCardInfo.getBillingId());
        }
        if (ppsrxAddress != null) {
            getModel().setShippingAddressId(ppsrxAddress.getShippingAddressId());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // User is refilling an existing prescription
        if (getModel().requiresRefill()) {

            if ( null != addressList){ // get the addresses
                addressList.setAdapter(addressAdapter);
                // setHasFixedSize tells RecyclerView that item changes do not change the list's
                // own size. setNestedScrollingEnabled(false) below lets the enclosing layout do
                // the scrolling.
                addressList.setHasFixedSize(true);
                layoutManagerForShipping.isAutoMeasureEnabled();
                addressList.setLayoutManager(layoutManagerForShipping);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                // onStart runs each time the fragment becomes visible, so the decoration is added
                // only when the list has none yet.
                if (addressList.getItemDecorationCount() == 0) {
                    addressList.addItemDecoration(dividerItemDecoration);
                }
                addressList.setNestedScrollingEnabled(false);
            }

            if (null != billingList){ // get the credit cards on file
                // With no cards on file, the message is shown and the billing list gets no
                // adapter. No card can then be chosen, and the pickup next button reports a
                // billing error.
                if(billingInfoList.size() == 0){
                    if (noCardExists != null) {
                        noCardExists.setVisibility(View.VISIBLE);
                        noCardExists.setText(getResources().getText(R.string.pharmacy_add_prescription_step_three_no_card_exists));
                    }
                }else{
                    if (noCardExists != null) {
                        noCardExists.setVisibility(View.GONE);
                    }
                    billingList.setAdapter(billingInformationAdapter);
                    billingList.setHasFixedSize(true);
                    layoutManagerForBilling.isAutoMeasureEnabled();
                    billingList.setLayoutManager(layoutManagerForBilling);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    if (billingList.getItemDecorationCount() == 0) {
                        billingList.addItemDecoration(dividerItemDecoration);
                    }
                    billingList.setNestedScrollingEnabled(false);
                }
            }

            // if the user is not refilling an existing order show the prescriptions on file for review
        } else {

            if (transferPrescriptionsList != null){ // list of transfer prescriptions
                transferPrescriptionsList.setAdapter(prescriptionsAdapter);
                transferPrescriptionsList.setHasFixedSize(true);
                layoutManagerForPrescriptions.isAutoMeasureEnabled();
                transferPrescriptionsList.setLayoutManager(layoutManagerForPrescriptions);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                if (transferPrescriptionsList.getItemDecorationCount() == 0) {
                    transferPrescriptionsList.addItemDecoration(dividerItemDecoration);
                }
                transferPrescriptionsList.setNestedScrollingEnabled(false);
            }

            // In the review layout this button goes straight to the review screen without any
            // check, passing whatever card and address selections exist, which may be null.
            if (reviewRequestNextButton != null) {
                reviewRequestNextButton.setOnClickListener(v -> startActivity(ReviewRequestActivity.buildIntent(getContext(),
                        getModel(),
                        selectedCardInfo,
                        ppsrxAddress)));
            }
        }

        // The pickup next button validates both selections before leaving the screen.
        if (pickUpInfoNextButton != null) {
            pickUpInfoNextButton.setOnClickListener(
                    v -> {
                        // The intent is built before the checks, but it is only started when both
                        // a card and an address are selected.
                        Intent intent = ReviewRequestActivity.buildIntent(getContext(),
                                getModel(),
                                selectedCardInfo,
                                ppsrxAddress);
                        if (selectedCardInfo != null) {
                            getModel().setCardId(selectedCardInfo.getBillingId());
                        }
                        if (ppsrxAddress != null) {
                            getModel().setShippingAddressId(ppsrxAddress.getShippingAddressId());
                        }
                        // Example: a card chosen with no address gives the shipping error, and
                        // neither chosen gives the combined shipping-and-billing error. Only when
                        // both are chosen does the code reach startActivity.
                        if (selectedCardInfo == null && ppsrxAddress == null) {
                            displayErrorToast(getResources().getText(R.string.pharmacy_add_prescription_shipping_and_billing_error).toString());
                            return;
                        } else if (selectedCardInfo == null && ppsrxAddress != null) {
                            displayErrorToast(getResources().getText(R.string.pharmacy_add_prescription_billing_error).toString());
                            return;
                        } else if (ppsrxAddress == null && selectedCardInfo != null) {
                            displayErrorToast(getResources().getText(R.string.pharmacy_add_prescription_shipping_error).toString());
                            return;
                        }
                        startActivity(intent);
                    }
            );
        }

    }

    /**
     * Displays a err msg
     *
     */
    public void displayErrorToast(String displayText) {
        GUIUtil.displayMessage(getContext(), displayText);
    }
    @Override
    protected int getLayoutId() {
        // A model that requires a refill gets the pickup-information layout with the address and
        // card lists. Otherwise it gets the review layout with the prescriptions list.
        return getModel().requiresRefill()
                ? R.layout.pharmacy_add_prescription_step_three_pickup_information
                : R.layout.pharmacy_add_prescription_step_three_review_request;
    }

    /**
     * Reads both lists from the profile cache. If no cache is in use, the fields keep their
     * previous values.
     */
    public void getInfoFromPatientProfile() {
        if (getPharmacyUserRepo().getPatientProfileCacheBeingUsed() != null) {
            addresses = getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getAddresses();
            billingInfoList = getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getBillingInfos();
        }
    }

    public PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }


    @Override
    public void onItemSelected(BillingInfo billingInfo) {
        // A null card is ignored, and the previous selection is kept. Otherwise the card is stored
        // and every entry's selected position is reset to -1; this list is the one passed to the
        // adapter in onCreate.
        if (billingInfo != null) {
            this.selectedCardInfo = billingInfo;
            for (int i = 0; i < billingInfoList.size(); i++) {
                billingInfoList.get(i).setSelectedPos(-1);
            }
        }
    }

    @Override
    public void onItemSelected(PPSRXAddress ppsrxAddress) {
        // Works like the card callback. A null address is ignored; otherwise it becomes the
        // selection and each address's selected position is reset to -1.
        if (ppsrxAddress != null) {
            this.ppsrxAddress = ppsrxAddress;
            for (int i = 0; i < addresses.size(); i++) {
                addresses.get(i).setSelectedPos(-1);
            }
        }
    }
}
