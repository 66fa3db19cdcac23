package com.taltelin.mobile.pharmacy.addprescription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.pharmacy.addprescription.adapter.AddPrescriptionDetailAdapter;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddRxResponse;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.service.AddPrescriptionIntentService;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * the fourth and final step in-app flow for adding a prescription in-app. this
 * screen handles both mail order and in-store pickup of Prescriptions.
 *
 * @see OrderConfirmationActivity
 */
public class ReviewRequestFragment extends ButterKnifeFragment implements DetachableResultsReceiver.Receiver {

    /**
     * the key used for accessing card info
     */
    public static final String CARD_SELECTED = "selectedCard";

    /**
     * the key used for accessing address info.
     */
    public static final String ADDRESS_SELECTED = "selectedAddress";

    /**
     * the instance of the PharmacyUserRepo to use throughout the app.
     */
    @Inject
    PharmacyUserRepo pharmacyUserRepo;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_edit_text_order_type)
    EditText orderTypeOfPatient;

    /**
     * for patient name in form below shipping address and billing method form
     * for body all owner prescriptions.
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_edit_text_patient_name)
    EditText signedUserPatientName;

    /**
     * to display the store name
     */
    @Nullable
    @BindView(R.id.add_prescription_prescription_store)
    TextView selectedStoreName;

    /**
     * to display the first line of the store address
     */
    @Nullable
    @BindView(R.id.add_prescription_address_line_one)
    TextView selectedStoreAddressLine;

    /**
     * to display the city, state and zip of store address
     */
    @Nullable
    @BindView(R.id.add_prescription_store_city_state_zip)
    TextView selectedStoreStateCityZip;

    /**
     * to display store phone
     */
    @Nullable
    @BindView(R.id.add_prescription_pharmacy_phone_number)
    TextView selectedStorePhoneNum;

    /**
     * to display the first line of the patient address
     */
    @Nullable
    @BindView(R.id.add_prescription_patient_address_line_one)
    TextView selectedAddressLineOne;

    /**
     * to display the second line of the patient address if existing
     */
    @Nullable
    @BindView(R.id.add_prescription_patient_address_line_two)
    TextView selectedAddressLineTwo;

    /**
     * to display the city, state and zip of the patient.
     */
    @Nullable
    @BindView(R.id.add_prescription_patient_city_state_zip)
    TextView selectedAddressStateCityZip;

    /**
     * to display the last four card digits.
     */
    @Nullable
    @BindView(R.id.add_prescription_card_info_line_two)
    TextView selectedCardEnding;

    /**
     * to display the card expiry date.
     */
    @Nullable
    @BindView(R.id.add_prescription_card_info_line_three)
    TextView selectedCardExpiry;

    /**
     * to set the pharmacy promise date
     */
    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promised_date)
    TextView pharmacyPromiseDate;

    /**
     * the submit request button to edit or added order.
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_submit_request_button)
    Button addPrescriptionSubmitRequestButton;

    /**
     * the submit request button to edit or added order for mail order
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_submit_button)
    Button addPrescriptionMailOrderSubmit;

    /**
     * the view (snippet) that wraps the order promise time windows.
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_step_four_promise_time_details_item)
    LinearLayout promiseTimeDetailsContainer;

    /**
     * to display the promise time when the prescriptions require a refill.
     */
    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promise_time)
    TextView pharmacyPromiseTime;

    /**
     * shown for mail order when no shipping address has been selected
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_no_refills_exist_pickup_container)
    LinearLayout noRefillsShippingAndBillingContainer;

    /**
     * shown for mail order with the selected shipping address
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_refills_exist_pickup_container)
    LinearLayout refillsExistShippingAndBillingContainer;

    /**
     * the promise time heading; tapping it explains the promise time in a dialog.
     */
    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promise_time_head)
    TextView promiseTimeHeading;

    /**
     * the text displayed for when there are no refills in an order
     */
    @Nullable
    @BindView(R.id.pharmacy_add_prescription_requires_no_refill)
    TextView pharmacyRequiresNoRefill;

    /**
     * to hold all the prescriptions added by a user to add in the details
     * regarding prescription.
     */
    @Nullable
    @BindView(R.id.new_and_transfer_prescriptions_list)
    RecyclerView signedPatientPrescriptionsList;

    /**
     * to hold the prescription associated with mail order
     */
    @Nullable
    @BindView(R.id.new_and_transfer_mail_order_prescriptions_list)
    RecyclerView signedPatientMailOrderPrescriptionsList;

    /**
     * One layout manager per list, since a LayoutManager can be attached to only one RecyclerView
     * at a time.
     */
    private LinearLayoutManager layoutManagerForRetailPrescriptions;
    private LinearLayoutManager layoutManagerForMailOrderPrescriptions;

    /**
     * Card and address come only from the fragment arguments; they are not written to the saved
     * state, so they rely on the arguments surviving recreation.
     */
    private BillingInfo selectedCardInfo;

    private PPSRXAddress ppsrxAddress;

    AddPrescriptionDetailAdapter prescriptionsAdapter;

    AddPrescriptionModel model;

    private ProgressDialog progressDialog;

    /**
     * we use this class to listen for an intent service's results.
     */
    private DetachableResultsReceiver resultsReceiver;

    /**
     * Kept from onAttach so the service start and progress dialog use the attached context; the
     * dialog path casts it to Activity.
     */
    private Context mContext;

    /**
     * provides a newly initialized fragment
     *
     * @return the newly created instance of this fragment to display
     */
    public static ReviewRequestFragment buildFragment(AddPrescriptionModel model, BillingInfo cardInfo,
                                                      PPSRXAddress addressInfo) {

        // All three values travel in the arguments bundle so they survive fragment recreation; any
        // of them may be null and the fill methods skip null card or address.
        ReviewRequestFragment fragment = new ReviewRequestFragment();
        Bundle args = new Bundle();
        args.putParcelable("rx.add.prescription.model", model);
        args.putParcelable(CARD_SELECTED, cardInfo);
        args.putParcelable(ADDRESS_SELECTED, addressInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lazily creates an empty model so callers never see null, even if the arguments carried none.
     */
    public AddPrescriptionModel getModel() {
        if (model == null) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    public AddPrescriptionModel setModel(AddPrescriptionModel model) {
        this.model = model;
        return model;
    }

    /**
     * sets all the common features of the view
     *
     * @param savedInstanceState the state of the view on start up
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run before onStart reads pharmacyUserRepo in fillPatientSpecificDetails.
        super.onCreate(savedInstanceState);
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
        // Created once per fragment instance; onResume attaches this fragment as its receiver and
        // onPause detaches it, so results arriving while paused are not delivered here.
        resultsReceiver = new DetachableResultsReceiver(new Handler());
        if (savedInstanceState != null) {
            // A restored model takes priority over the arguments here, but onCreateView reloads
            // the model from the arguments whenever they exist, replacing the restored copy.
            model = savedInstanceState.getParcelable("rx.add.prescription.model");
        } else {
            model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(model);
        }

        layoutManagerForRetailPrescriptions = new LinearLayoutManager(getContext());
        layoutManagerForMailOrderPrescriptions = new LinearLayoutManager(getContext());
        // Resize keeps the submit buttons reachable above the keyboard; hidden stops the keyboard
        // opening on the disabled name and order-type fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * the override of the methods call to informing the framework the layout
     * used for the displayed fragment. this handles making sure the detailed
     * add prescription deatils are set on view.
     *
     * @param inflater           the LayoutInflater containing all layouts
     * @param container          the layout wrapping the container for the fragement
     * @param savedInstanceState the saved details for the fragment
     * @return the view created in the flow to render fragment in.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The card and address are read here rather than in onCreate, so they are reloaded on
        // every view creation.
        if (getArguments() != null) {
            model = getArguments().getParcelable("rx.add.prescription.model");
            selectedCardInfo = getArguments().getParcelable(CARD_SELECTED);
            ppsrxAddress = getArguments().getParcelable(ADDRESS_SELECTED);
        }
        // The adapter wraps the model's prescription list itself, so edits made by
        // toPhoneNumbersForBackEnd are visible through it.
        prescriptionsAdapter = new AddPrescriptionDetailAdapter(getModel().getPrescriptions());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * the callback when the fragment's layout is being displayed by the user.
     */
    @Override
    public void onStart() {
        // Any order type other than "MAIL_ORDER", compared case-insensitively, takes the retail
        // path; a null order type throws here.
        if (!model.getOrderType().equalsIgnoreCase("MAIL_ORDER")) {
            fillRetailFlowDetails();
        } else {
            fillMailOrderFlowDetails();
        }
        super.onStart();
    }

    /**
     * this will be called before onStop() and before Fragment may be killed.
     * anything that needs saving do it here.
     *
     * @param bundle the bundle to store the fragment state
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Only the model is saved; card and address depend on the arguments.
        bundle.putParcelable("rx.add.prescription.model", getModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        resultsReceiver.setReceiver(this);
    }

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        resultsReceiver.clearReceiver();
    }

    /**
     * fills the review screen for a mail order request.
     */
    private void fillMailOrderFlowDetails() {
        // orderTypeOfPatient is dereferenced without a null check, so the mail-order layout must
        // contain this view.
        orderTypeOfPatient.setText(R.string.pharmacy_add_prescription_mail_order_text);
        fillPatientSpecificDetails();
        if (signedPatientMailOrderPrescriptionsList != null) {
            signedPatientMailOrderPrescriptionsList.setAdapter(prescriptionsAdapter);
            signedPatientMailOrderPrescriptionsList.setHasFixedSize(true);
            layoutManagerForMailOrderPrescriptions.isAutoMeasureEnabled();
            signedPatientMailOrderPrescriptionsList.setLayoutManager(layoutManagerForMailOrderPrescriptions);

            DividerItemDecoration horizontalDecoration = new
                    DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            if (signedPatientMailOrderPrescriptionsList.getItemDecorationCount() == 0) {
                signedPatientMailOrderPrescriptionsList.addItemDecoration(horizontalDecoration);
            }
            signedPatientMailOrderPrescriptionsList.setNestedScrollingEnabled(false);
        }

        // A shipping address id chooses which of the two containers is visible; exactly one of
        // them is shown.
        if (getModel().getShippingAddressId() != null) {
            refillsExistShippingAndBillingContainer.setVisibility(View.VISIBLE);
            fillAddressDetailsInView();
            noRefillsShippingAndBillingContainer.setVisibility(View.GONE);
        } else {
            noRefillsShippingAndBillingContainer.setVisibility(View.VISIBLE);
            refillsExistShippingAndBillingContainer.setVisibility(View.GONE);
        }

        // Card text is filled only when the model holds a card id and a card was passed in the
        // arguments.
        if (getModel().getCardId() != null) {
            fillCardSpecificDetails();
        }

        if (addPrescriptionMailOrderSubmit != null) {
            addPrescriptionMailOrderSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Separators are stripped just before the request is built so the model sent
                    // holds digits-only phone numbers.
                    toPhoneNumbersForBackEnd();
                    AddPrescriptionRequest request = getModel().toAddPrescriptionRequest();
                    submitPrescriptionRequest(request);
                }
            });
        }

    }

    /**
     * set card specific details on the UI layout.
     */
    private void fillCardSpecificDetails() {
        if (selectedCardInfo != null) {
            // Example: last four "1234", month 7, year 2025 shows "Card ending in 1234" and "Exp.
            // 7/2025".
            selectedCardEnding.setText("Card ending in " + selectedCardInfo.getLastFourDigits());
            selectedCardExpiry.setText("Exp. " + selectedCardInfo.getExpirationMonth()
                    + "/" + selectedCardInfo.getExpirationYear());
        }
    }

    /**
     * fill address specific details on UI layout.
     */
    private void fillAddressDetailsInView() {
        if (ppsrxAddress != null) {
            selectedAddressLineOne.setText(StringUtil.formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails()
                    .getAddressLine1()));

            selectedAddressLineTwo.setText(StringUtil.formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails()
                    .getAddressLine2()));

            // Example: city "dayton", state "OH", zip "45402" gives "Dayton, OH 45402" if the
            // formatter capitalizes the first letter.
            selectedAddressStateCityZip.setText(StringUtil
                    .formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails()
                            .getCity()) + ", " + ppsrxAddress.getAddressDetails().getState()
                    + " " + ppsrxAddress.getAddressDetails().getZipCode());
        }
    }

    /**
     * Disables the order-type field and fills a read-only patient name: a signed-in non-guest user
     * gets the cached profile name, everyone else the name entered in the model.
     */
    private void fillPatientSpecificDetails() {
        if (orderTypeOfPatient != null) {
            orderTypeOfPatient.setEnabled(false);
        }

        String firstName;
        String lastName;

        if (signedUserPatientName != null) {
            if (pharmacyUserRepo.isUserPharmacySignedIn()) {
                if (!PharmacyPreferences.getPharmacyIsGuestPatient(getTaltelinContext())) {

                    // A null first or last name becomes empty, so the text can start or end with a
                    // space; the name is lowercased then capitalized, e.g. "JANE" becomes "Jane".
                    firstName = (pharmacyUserRepo.getPatientProfileCacheBeingUsed().getFirstName() == null ? "" :
                            StringUtils.capitalize(pharmacyUserRepo.getPatientProfileCacheBeingUsed()
                                    .getFirstName().toLowerCase()));

                    lastName = pharmacyUserRepo.getPatientProfileCacheBeingUsed().getLastName() == null ? "" :
                            StringUtils.capitalize((pharmacyUserRepo.getPatientProfileCacheBeingUsed()
                                    .getLastName().toLowerCase()));

                    signedUserPatientName.setText(firstName + " " + lastName);
                    signedUserPatientName.setEnabled(false);
                } else {
                    signedUserPatientName.setText(getModel().getFirstName() + " " + getModel().getLastName());
                    signedUserPatientName.setEnabled(false);
                }
            } else {
                signedUserPatientName.setText(getModel().getFirstName() + " " + getModel().getLastName());
                signedUserPatientName.setEnabled(false);
            }
        }
    }

    private void fillRetailFlowDetails() {
        orderTypeOfPatient.setText(R.string.pharmacy_add_prescription_retail_order_text);

        fillPatientSpecificDetails();

        if (signedPatientPrescriptionsList != null) {
            signedPatientPrescriptionsList.setAdapter(prescriptionsAdapter);
            signedPatientPrescriptionsList.setHasFixedSize(true);
            layoutManagerForRetailPrescriptions.isAutoMeasureEnabled();
            signedPatientPrescriptionsList.setLayoutManager(layoutManagerForRetailPrescriptions);

            DividerItemDecoration horizontalDecoration = new
                    DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

            if (signedPatientPrescriptionsList.getItemDecorationCount() == 0) {
                signedPatientPrescriptionsList.addItemDecoration(horizontalDecoration);
            }
            signedPatientPrescriptionsList.setNestedScrollingEnabled(false);
        }

        // Store details are shown only when both a facility id and a store object are present.
        if (getModel().getFacilityId() != null && getModel().getStore() != null) {
            fillStoreDetailsInView(getModel().getStore());
        }
        // Promise time is shown only for orders needing a refill; otherwise the no-refill text
        // replaces it.
        if (getModel().requiresRefill()) {
            promiseTimeDetailsContainer.setVisibility(View.VISIBLE);
            promiseTimeHeading.setOnClickListener(view -> {
                String message =
                        getActivity().getResources().getString(R.string.pharmacy_add_prescription_promise_time_dialog_text);
                String ok = getActivity().getString(R.string.common_ok_got_it);
                AlertDialogFragment alertFragment = AlertDialogFragment.alertDialogFragment(ok, message)
                        .withCancelable(false)
                        .withTitle(getActivity().getResources()
                                .getString(R.string.pharmacy_promise_time)).build();
                alertFragment.show(getActivity().getSupportFragmentManager(), "AlertDialogWithListener");
            });
            pharmacyRequiresNoRefill.setVisibility(View.GONE);

            // The date is derived from the formatted date-time string, while the time is formatted
            // from the raw pickup time.
            String formatPromiseDateTime = StorePromiseTime.getFormattedPromiseDateTime(getModel().getPickupTime());
            pharmacyPromiseDate.setText(StorePromiseTime.getFormattedPromiseDate(formatPromiseDateTime));

            pharmacyPromiseTime.setText(StorePromiseTime.getFormattedPromiseTime(getModel().getPickupTime()));


        } else {
            promiseTimeDetailsContainer.setVisibility(View.GONE);
            pharmacyRequiresNoRefill.setVisibility(View.VISIBLE);
        }

        addPrescriptionSubmitRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPhoneNumbersForBackEnd();
                AddPrescriptionRequest request = getModel().toAddPrescriptionRequest();
                submitPrescriptionRequest(request);
            }
        });
    }

    /**
     * Only one phone number per prescription is normalized: the transfer pharmacy number for the
     * exact existing-transfer action text, the prescriber number for every other action. A null
     * action throws.
     */
    private void toPhoneNumbersForBackEnd() {
        List<AddPrescriptionDetail> prescriptions = getModel().getPrescriptions();

        for (int i = 0; i < prescriptions.size(); i++) {
            if (prescriptions.get(i).getAction().equalsIgnoreCase("Transfer from Another Pharmacy (Existing)")) {
                prescriptions.get(i)
                        .setTransferPharmacyPhoneNum(PhoneNumberUtils
                                .stripSeparators(prescriptions.get(i).getTransferPharmacyPhoneNum()));
            } else {
                prescriptions.get(i)
                        .setPrescriberPhoneNum(PhoneNumberUtils
                                .stripSeparators(prescriptions.get(i).getPrescriberPhoneNum()));
            }
        }
    }

    /**
     * for submitting the user entered prescriptions to the add prescription service
     */
    private void submitPrescriptionRequest(AddPrescriptionRequest request) {
        // The service reports back through resultsReceiver, which is handled in onReceiveResult.
        Intent intentForUserOrder = AddPrescriptionIntentService
                .buildAnonymousAddPrescriptionIntent(mContext, resultsReceiver, request);
        mContext.startService(intentForUserOrder);
        showProgress(R.string.pharmacy_add_prescription_loading_message);
    }

    public void fillStoreDetailsInView(TaltelinStore store) {
        Address address = store.getAddress();
        if (selectedStoreName != null) {
            selectedStoreName.setText(store.getLocalName());
        }
        if (selectedStoreAddressLine != null) {
            selectedStoreAddressLine.setText(store.getStoreAddress());
        }

        if (selectedStoreStateCityZip != null) {
            selectedStoreStateCityZip.setText(
                    address.getCity() + ", " + address.getState() + " "
                            + address.getPostalCode());
        }

        if (selectedStorePhoneNum != null) {
            selectedStorePhoneNum.setText(store.getPharmacyPhoneNumber());
        }
    }

    /**
     * this determines the generation of a given fragment's layout to display.
     *
     * @return the generated layout for a specific fragment
     */
    @Override
    protected int getLayoutId() {
        // 2 is the mail order type
        if (PharmacyPreferences.getPharmacyPatientOrderTypeSelected(getTaltelinContext()) == 2) {
            return R.layout.pharmacy_add_prescription_step_four_mail_order_review_request;
        }
        return R.layout.pharmacy_add_prescription_step_four_review_request;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 114: request succeeded, 115: request failed
        if (resultCode == AddPrescriptionIntentService.RESULT_CODE_SUCCESS_ADD_PRESCRIPTION_RX) {
            if (resultData.containsKey("ADD_PRESCRIPTION_RESPONSE")) {
                AddRxResponse response = resultData.getParcelable("ADD_PRESCRIPTION_RESPONSE");
                if (response.isSuccessful()) {
                    hideProgress();
                    startActivity(OrderConfirmationActivity
                            .buildIntent(getContext(), getModel(), selectedCardInfo, ppsrxAddress));
                }
            }
        } else if (resultCode == AddPrescriptionIntentService.RESULT_CODE_ERROR_ADD_PRESCRIPTION_RX) {
            // On failure the error toast is shown only when no response was returned; a returned
            // response leaves the dialog showing.
            AddRxResponse response = resultData.getParcelable("ADD_PRESCRIPTION_RESPONSE");
            if (response == null) {
                hideProgress();
                String error = resultData.getString("ERROR");
                displayToast(error);
            }
        }
    }

    /**
     * This method is used to show progress to the user in a cancellable dialog
     */
    public void showProgress(final int messageId) {
        // Cancelling the dialog only dismisses it; the service request already started keeps
        // running.
        DialogInterface.OnCancelListener onCancelListener = dialog -> hideProgress();

        // The dialog is built once and reused; a call while it is still showing does nothing, so
        // repeated taps do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = GUIUtil.createAndStartIndeterminateProgressDialog((Activity) mContext, messageId, onCancelListener);
        } else if (!progressDialog.isShowing()) {
            String message = getResources().getString(messageId);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(onCancelListener);
            progressDialog.show();
        }
    }

    /**
     * This method is used to hide progress when the data has been loaded
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void displayToast(String message) {
        GUIUtil.displayMessage(getContext(), message);
    }
}
