/*
 * Shows the confirmation of an add-prescription order in one of two layouts, chosen by the stored
 * order-type preference. The model, card and address arrive as fragment arguments; onCreate and
 * onCreateView load them, and onStart picks the retail or mail-order fill path from the model's
 * order type string. The retail path shows the patient name, the store address and hours, and
 * either a promise time or a no-refill notice. The mail-order path shows the patient name, the
 * prescription list, the shipping address and the card. onStart also wires the footer links and a
 * button that returns to pharmacy home.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.feedbackfooter.AppFeedbackFooterListener;
import com.taltelin.mobile.feedbackfooter.CustomerServiceFooterListener;
import com.taltelin.mobile.feedbackfooter.FAQFooterListener;
import com.taltelin.mobile.pharmacy.addprescription.adapter.AddPrescriptionDetailAdapter;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/*
 * A fragment that displays the order confirmation details.
 */
public class OrderConfirmationFragment extends ButterKnifeFragment {

    /**
     * Keys for the argument bundle. They hold the same values as the activity's extra keys, but
     * the two sets are separate constants and must be kept equal by hand.
     */
    public static final String CARD_SELECTED = "selectedCard";
    public static final String ADDRESS_SELECTED = "selectedAddress";

    /**
     * Views are bound from whichever layout getLayoutId picked. An id absent from that layout
     * leaves its field null, which is why the fill steps guard many writes with null checks.
     */
    @Nullable
    @BindView(R.id.add_prescription_prescription_store)
    TextView selectedStoreName;

    @Nullable
    @BindView(R.id.add_prescription_address_line_one)
    TextView selectedStoreAddressLine;

    @Nullable
    @BindView(R.id.add_prescription_store_city_state_zip)
    TextView selectedStoreStateCityZip;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_phone_number)
    TextView selectedStorePhoneNum;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_requires_no_refill)
    TextView pharmacyRequiresNoRefill;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promised_date)
    TextView pharmacyPromiseDate;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_step_four_promise_time_details_item)
    LinearLayout promiseTimeDetailsContainer;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promise_time)
    TextView pharmacyPromiseTime;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_promise_time_head)
    TextView promiseTimeHeading;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_hours_mon_to_fri)
    TextView pharmacyHoursMonFri;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_hours_sat)
    TextView pharmacyHoursSat;

    @Nullable
    @BindView(R.id.add_prescription_pharmacy_hours_sunday)
    TextView pharmacyHoursSunday;

    @Nullable
    @BindView(R.id.customer_service)
    TextView customerService;

    @Nullable
    @BindView(R.id.faq_topic)
    TextView faqText;

    @Nullable
    @BindView(R.id.leave_app_feedback)
    TextView leaveAppFeedback;

    /**
     * Supplied by the Dagger component in onCreate. fillPatientDetails uses it to check signed-in
     * state and to read the cached profile name.
     */
    @Inject
    PharmacyUserRepo pharmacyUserRepo;

    // popover height and width for the faq
    private int popoverHeight;
    private int popoverWidth;

    // data member variable to hold the arguments for the faq
    private String referrer;

    // This is the faq topic from the string resource,making it of type Pharmacy Faq
    private String faqTopic;

    /**
     * Set from the arguments or from saved state; getModel creates an empty one if it is still
     * null.
     */
    AddPrescriptionModel model;
    private BillingInfo selectedCardInfo;
    private PPSRXAddress ppsrxAddress;

    /**
     * Created in onCreateView from the model's prescriptions, and attached to the list only on the
     * mail-order path.
     */
    AddPrescriptionDetailAdapter prescriptionsAdapter;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_no_refills_exist_pickup_container)
    LinearLayout noRefillsShippingAndBillingContainer;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_refills_exist_pickup_container)
    LinearLayout refillsExistShippingAndBillingContainer;

    @Nullable
    @BindView(R.id.add_prescription_patient_address_line_one)
    TextView selectedAddressLineOne;

    @Nullable
    @BindView(R.id.add_prescription_patient_address_line_two)
    TextView selectedAddressLineTwo;

    @Nullable
    @BindView(R.id.add_prescription_patient_city_state_zip)
    TextView selectedAddressStateCityZip;

    @Nullable
    @BindView(R.id.add_prescription_card_info_line_two)
    TextView selectedCardEnding;

    @Nullable
    @BindView(R.id.add_prescription_card_info_line_three)
    TextView selectedCardExpiry;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_order_type_name)
    TextView orderTypeOfPatient;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_submit_order_patient_name)
    TextView signedUserPatientName;

    @Nullable
    @BindView(R.id.new_and_transfer_mail_order_prescriptions_list)
    RecyclerView signedPatientMailOrderPrescriptionsList;

    @Nullable
    @BindView(R.id.pharmacy_add_prescription_back_to_prescriptions_button)
    Button addPrescriptionsBackButton;

    /**
     * Created once in onCreate, so each onStart reuses the same manager for the mail-order list.
     */
    private LinearLayoutManager layoutManagerForMailOrderPrescriptions;

    /**
     * Lazily creates an empty model so callers never get null, for example when the arguments held
     * no model.
     */
    public AddPrescriptionModel getModel() {
        if (model == null) {
            model = new AddPrescriptionModel();
        }
        return model;
    }

    /**
     * Returns the instance it stores, so the call can be chained.
     */
    public AddPrescriptionModel setModel(AddPrescriptionModel addPrescriptionRetailModel) {
        model = addPrescriptionRetailModel;
        return model;
    }

    /**
     * These keys must match the ones read back in onCreate and onCreateView. A null model, card or
     * address is stored as null and read back as null.
     */
    public static OrderConfirmationFragment buildFragment(AddPrescriptionModel model, BillingInfo selectedCard, PPSRXAddress ppsrxAddress) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("rx.add.prescription.model", model);
        arguments.putParcelable(CARD_SELECTED, selectedCard);
        arguments.putParcelable(ADDRESS_SELECTED, ppsrxAddress);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // A stored order-type value of 2 selects the mail-order layout; any other value gives the
        // retail layout. This preference is separate from the model's order type string that
        // onStart checks, so the two must agree for the views used on each path to exist.
        if (PharmacyPreferences.getPharmacyPatientOrderTypeSelected(getTaltelinContext()) == 2) {
            return R.layout.pharmacy_add_prescription_mail_order_flow_confirmation;
        }
        return R.layout.pharmacy_add_prescription_retail_flow_confirmation;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onStart, which reaches pharmacyUserRepo through
        // fillPatientDetails.
        PharmacyComponentProvider.getInstance().getComponent().inject(this);

        // A recreated fragment takes the model from saved state, and a fresh one takes it from its
        // arguments.
        if (savedInstanceState != null) {
            setModel(savedInstanceState.getParcelable("rx.add.prescription.model"));
        } else {
            model = getArguments().getParcelable("rx.add.prescription.model");
            setModel(model);
        }

        // The referrer and the popover size come from the ListViewWithFooter style attributes. The
        // popover size defaults to WRAP_CONTENT when unset, and all three values feed the FAQ
        // listener in onStart.
        final TypedArray styledAttributes = getActivity().obtainStyledAttributes(R.styleable.ListViewWithFooter);
        faqTopic = getActivity().getResources().getString(R.string.faq_topic_pharmacy);
        referrer = styledAttributes.getString(9);
        popoverHeight = styledAttributes.getInt(7,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popoverWidth = styledAttributes.getInt(8,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutManagerForMailOrderPrescriptions = new LinearLayoutManager(getContext());
        // Keep the keyboard hidden and let the window resize when it is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Card and address are read only here, which makes them available to onStart's fill steps.
        // The model read here replaces whatever onCreate restored whenever arguments exist.
        if (getArguments() != null) {
            model = getArguments().getParcelable("rx.add.prescription.model");
            selectedCardInfo = getArguments().getParcelable(CARD_SELECTED);
            ppsrxAddress = getArguments().getParcelable(ADDRESS_SELECTED);
        }
        // The adapter must exist before onStart, because the mail-order path attaches it to the
        // list.
        prescriptionsAdapter = new AddPrescriptionDetailAdapter(getModel().getPrescriptions());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // The order type match is case-insensitive: "mail_order" also takes the mail-order path,
        // and every other value takes the retail path.
        if (!model.getOrderType().equalsIgnoreCase("MAIL_ORDER")) {
            fillRetailFlowDetails();
        } else {
            fillMailOrderFlowDetails();
        }
        // Listeners are set on every start; setOnClickListener replaces the earlier listener
        // rather than adding another.
        faqText.setOnClickListener(new FAQFooterListener(getTaltelinContext(), faqTopic, referrer, popoverWidth, popoverHeight));
        customerService.setOnClickListener(new CustomerServiceFooterListener(referrer));
        leaveAppFeedback.setOnClickListener(new AppFeedbackFooterListener(referrer));
        addPrescriptionsBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handleButtonTap();
            }
        });
        super.onStart();
    }

    private void handleButtonTap() {
        // Uses the same CLEAR_TOP and SINGLE_TOP flags as the activity's back press. The button
        // and the back key therefore both return to an existing home screen and drop the
        // confirmation screens above it.
        Intent redirectIntent = PharmacyHomeActivity.buildPharmacyHomeActivity(getActivity());
        redirectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(redirectIntent);
    }

    private void fillRetailFlowDetails() {
        if (orderTypeOfPatient != null) {
            orderTypeOfPatient.setText(R.string.pharmacy_add_prescription_retail_order_text);
        }
        fillPatientDetails();
        // Store details need both a facility id and a store object; if either is missing, the
        // store views keep their layout defaults.
        if (getModel().getFacilityId() != null && getModel().getStore() != null) {
            fillStoreDetailsInView(getModel().getStore());
        }

        /*
         * Fill the promiseTimeContainer or fill pharmacyRequiresNoRefill based upon requiresRefill
         * boolean. If requiresRefill is true, fill promiseTimeContainer,
         * otherwise fill the pharmacyRequiresNoRefill
         */
        if (getModel().requiresRefill()) {
            promiseTimeDetailsContainer.setVisibility(View.VISIBLE);
            // The heading opens a non-cancelable dialog that explains the promise time, so the
            // user must dismiss it with its button.
            promiseTimeHeading.setOnClickListener(v -> {
                String promiseTimeDialogMessage = getActivity().getResources()
                        .getString(R.string.pharmacy_add_prescription_promise_time_dialog_text);
                AlertDialogFragment
                        .alertDialogFragment(getActivity().getString(R.string.common_ok_got_it), promiseTimeDialogMessage)
                        .withCancelable(false)
                        .withTitle(getActivity().getResources().getString(R.string.pharmacy_promise_time))
                        .build()
                        .show(getActivity().getSupportFragmentManager(), "AlertDialogWithListener");
            });
            pharmacyRequiresNoRefill.setVisibility(View.GONE);
            // The date takes two steps: the pickup time is first formatted as a date-time and the
            // date is taken from that result. The time is formatted straight from the raw pickup
            // time.
            String formattedPromiseDateTime = StorePromiseTime.getFormattedPromiseDateTime(getModel().getPickupTime());
            pharmacyPromiseDate.setText(StorePromiseTime.getFormattedPromiseDate(formattedPromiseDateTime));
            pharmacyPromiseTime.setText(StorePromiseTime.getFormattedPromiseTime(getModel().getPickupTime()));
        } else {
            // Without a refill, the promise block is hidden and only the no-refill notice shows.
            promiseTimeDetailsContainer.setVisibility(View.GONE);
            pharmacyRequiresNoRefill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fill the store details in the view using TaltelinStore object.
     */
    public void fillStoreDetailsInView(TaltelinStore taltelinStore) {
        // The address is read before the null checks and is used only for the city, state and zip
        // line.
        Address address = taltelinStore.getAddress();
        if (selectedStoreName != null) {
            selectedStoreName.setText(taltelinStore.getLocalName());
        }
        if (selectedStoreAddressLine != null) {
            selectedStoreAddressLine.setText(taltelinStore.getStoreAddress());
        }
        if (selectedStoreStateCityZip != null) {
            // Example: city "City", state "ST" and postal code "12345" give "City, ST 12345".
            selectedStoreStateCityZip
                    .setText(address.getCity() + ", " + address.getState() + " " + address.getPostalCode());
        }

        if (selectedStorePhoneNum != null) {
            selectedStorePhoneNum.setText(taltelinStore.getPharmacyPhoneNumber());
        }

        // Hours are placed by list size and by position, and each entry is written only when its
        // day range matches the expected label, ignoring case. Example: three entries Mon-Fri, Sat
        // and Sun fill all three views. If the second of three entries were "Sat-Sun", the
        // Saturday view would be left unchanged.
        List<Hours> list = taltelinStore.getPharmacyHours();
        if (list.size() == 3) {
            /*
             * The normal case where the pharmacy store hours is divided
             * into three range
             * 1. Mon - Fri , Sat, Sun
             */
            fillMonToFridayHours(list);
            if (!list.get(1).getDayRange().isEmpty() && list.get(1).getDayRange().equalsIgnoreCase("Sat")) {
                String hoursRange = list.get(1).getOpenHours();
                if (pharmacyHoursSat != null) {
                    pharmacyHoursSat.setText(hoursRange);
                }
            }
            if (!list.get(2).getDayRange().isEmpty() && list.get(2).getDayRange().equalsIgnoreCase("Sun")) {
                String hoursRange = list.get(2).getOpenHours();
                if (pharmacyHoursSunday != null) {
                    pharmacyHoursSunday.setText(hoursRange);
                }
            }
        } else if (list.size() == 2) {
            /*
             * The normal case where the pharmacy store hours is divided
             * into two range
             * 1. Mon - Fri , Sat - Sun
             */
            fillMonToFridayHours(list);

            // A two-entry list shares the weekend entry's hours between the Saturday and Sunday
            // views.
            if (!list.get(1).getDayRange().isEmpty() && list.get(1).getDayRange().equalsIgnoreCase("Sat-Sun")) {
                String hoursRange = list.get(1).getOpenHours();
                if (pharmacyHoursSat != null) {
                    pharmacyHoursSat.setText(hoursRange);
                }
                if (pharmacyHoursSunday != null) {
                    pharmacyHoursSunday.setText(hoursRange);
                }
            }
        } else {
            // Otherwise a single Mon-Sun range is expected first; an empty list shows no hours
            if (!list.isEmpty() && !list.get(0).getDayRange().isEmpty() && list.get(0).getDayRange().equalsIgnoreCase("Mon-Sun")) {
                // One Mon-Sun range is copied to all three day views.
                String hoursRange = list.get(0).getOpenHours();
                if (pharmacyHoursMonFri != null) {
                    pharmacyHoursMonFri.setText(hoursRange);
                }
                if (pharmacyHoursSat != null) {
                    pharmacyHoursSat.setText(hoursRange);
                }
                if (pharmacyHoursSunday != null) {
                    pharmacyHoursSunday.setText(hoursRange);
                }
            }
        }
    }

    /**
     * Helper method for fillStoreDetailsInView(), which gets the Monday to Friday hours and
     * sets it on the View
     *
     * @param list List object of pharmacy taltelin store hours.
     */
    public void fillMonToFridayHours(List<Hours> list) {
        // Reads index 0, so the list must not be empty; the callers pass only lists of two or
        // three entries. A first entry not labelled Mon-Fri leaves the view unchanged.
        if (!list.get(0).getDayRange().isEmpty() && list.get(0).getDayRange().equalsIgnoreCase("Mon-Fri")) {
            String hoursRange = list.get(0).getOpenHours();
            if (pharmacyHoursMonFri != null) {
                pharmacyHoursMonFri.setText(hoursRange);
            }
        }
    }

    private void fillPatientDetails() {
        String patientPrivacyFirstName;
        String patientPrivacyLastName;

        // A signed-in patient who is not a guest sees the cached profile name. A guest or a
        // signed-out user sees the names stored in the model.
        if (signedUserPatientName != null) {
            if (pharmacyUserRepo.isUserPharmacySignedIn()) {
                if (!PharmacyPreferences.getPharmacyIsGuestPatient(getTaltelinContext())) {
                    // Each part is lowercased and then capitalized, so "ABC" becomes "Abc". A null
                    // part becomes an empty string, which leaves a leading or trailing space in
                    // the joined name.
                    patientPrivacyFirstName = pharmacyUserRepo.getPatientProfileCacheBeingUsed().getFirstName() == null ?
                            "" :
                            StringUtils.capitalize(pharmacyUserRepo.getPatientProfileCacheBeingUsed().getFirstName().toLowerCase());
                    patientPrivacyLastName = pharmacyUserRepo.getPatientProfileCacheBeingUsed().getLastName() == null ?
                            "" :
                            StringUtils.capitalize(pharmacyUserRepo.getPatientProfileCacheBeingUsed().getLastName().toLowerCase());
                    signedUserPatientName.setText(patientPrivacyFirstName + " " + patientPrivacyLastName);
                } else {
                    signedUserPatientName.setText(getModel().getFirstName() + " " + getModel().getLastName());
                }
            } else {
                signedUserPatientName.setText(getModel().getFirstName() + " " + getModel().getLastName());

            }
        }
    }

    private void fillMailOrderFlowDetails() {
        if (orderTypeOfPatient != null) {
            orderTypeOfPatient.setText(R.string.pharmacy_add_prescription_mail_order_text);
        }
        fillPatientDetails();
        if (signedPatientMailOrderPrescriptionsList != null) {
            signedPatientMailOrderPrescriptionsList.setAdapter(prescriptionsAdapter);
            signedPatientMailOrderPrescriptionsList.setHasFixedSize(true);
            layoutManagerForMailOrderPrescriptions.isAutoMeasureEnabled();
            signedPatientMailOrderPrescriptionsList.setLayoutManager(layoutManagerForMailOrderPrescriptions);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            // onStart runs each time the fragment becomes visible, so the divider is added only
            // when none exists; otherwise dividers would stack up.
            if (signedPatientMailOrderPrescriptionsList.getItemDecorationCount() == 0) {
                signedPatientMailOrderPrescriptionsList.addItemDecoration(dividerItemDecoration);
            }
            // Disables nested scrolling for the list, so its scroll events are not dispatched to a
            // nested-scrolling parent.
            signedPatientMailOrderPrescriptionsList.setNestedScrollingEnabled(false);
        }
        // A shipping address id shows the address block and fills it from ppsrxAddress; without
        // one, the no-refills block shows instead.
        if (getModel().getShippingAddressId() != null) {
            refillsExistShippingAndBillingContainer.setVisibility(View.VISIBLE);
            fillAddressDetailsInView();
            noRefillsShippingAndBillingContainer.setVisibility(View.GONE);
        } else {
            noRefillsShippingAndBillingContainer.setVisibility(View.VISIBLE);
            refillsExistShippingAndBillingContainer.setVisibility(View.GONE);
        }
        // Card text needs both a card id in the model and the card object from the arguments;
        // fillCardSpecificDetails checks for the card object.
        if (getModel().getCardId() != null) {
            fillCardSpecificDetails();
        }
    }

    private void fillCardSpecificDetails() {
        if (selectedCardInfo != null) {
            // Shows, for example, "Card ending in 1234", then "Exp. " followed by the month, a
            // slash and the year as the card object returns them.
            selectedCardEnding.setText("Card ending in " + selectedCardInfo.getLastFourDigits());
            selectedCardExpiry
                    .setText("Exp. " + selectedCardInfo.getExpirationMonth() + "/" + selectedCardInfo.getExpirationYear());
        }
    }

    private void fillAddressDetailsInView() {
        if (ppsrxAddress != null) {
            // Both address lines and the city get their first letter upper-cased through
            // StringUtil; state and zip code are shown unchanged.
            selectedAddressLineOne
                    .setText(StringUtil.formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails().getAddressLine1()));
            selectedAddressLineTwo
                    .setText(StringUtil.formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails().getAddressLine2()));
            selectedAddressStateCityZip.setText(
                    StringUtil.formatFirstLetterUpperCase(ppsrxAddress.getAddressDetails().getCity()) + ", " + ppsrxAddress
                            .getAddressDetails().getState() + " " + ppsrxAddress.getAddressDetails().getZipCode());
        }
    }

}
