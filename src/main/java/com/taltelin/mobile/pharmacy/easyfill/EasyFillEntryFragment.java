/*
 * Collects a customer phone number, a pharmacy phone number and a list of prescription numbers,
 * checks them as the user types, and hands the cleaned values to the host activity when Continue
 * is tapped. onAttach binds the activity as two host interfaces, and onCreateView then wires the
 * controls, builds the validators and restores saved data from preferences and the user repo. Each
 * prescription row is an RxNumberView kept in rxNumberViewList and, in the same order, as a child
 * of dynamicPrescriptionsParent. Every validator reports back through validateAllFields, which
 * enables or disables Continue and the add-row control from the combined result.
 */
package com.taltelin.mobile.pharmacy.easyfill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillEntryEvent;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequestData;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRxNumber;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.domain.ui.RxNumberView;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.PrescriptionNumberValidator;
import com.taltelin.mobile.validation.RegularExpressionTextValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the EasyFill page.
 */

public class EasyFillEntryFragment extends AbstractEasyFillFragment implements ValidatorCallback {

    public static final String EASYFILL_ENTRY_FRAGMENT_TAG = "EASYFILL_ENTRY_FRAGMENT_TAG";

    private static final String LOG_TAG = "EasyFillFragment";
    /**
     * Both hosts are set in onAttach, so they are null before the fragment is attached.
     */
    private EasyFillFragmentHost host;
    private StoreLocatorComponentHost storeLocatorComponentHost;

    /**
     * Error views handed to the phone validators in setupIncrementalValidators so they can show
     * field-level messages.
     */
    private TextView customerPhoneError;
    private TextView pharmacyPhoneError;

    private Button addAnotherPrescription;
    private Button continueButton;
    private EditText customerPhoneNumber;
    private EditText pharmacyPhoneNumber;
    
    private LinearLayout dynamicPrescriptionsParent;

    private ImageView locateButton;

    /**
     * The two phone fields use different validator types: the pharmacy field gets a dedicated
     * phone validator, and the customer field is checked against a regular expression.
     */
    private PhoneNumberValidator pharmacyPhoneNumberValidator;
    private RegularExpressionTextValidator customerPhoneNumberValidator;

    /**
     * Only gates the add-row control in setAddAnotherPrescriptionTapAreaVisibility; rows rebuilt
     * from saved data are not counted against it.
     */
    private static final int MAXIMUM_NUMBER_OF_PRESCRIPTIONS_ALLOWED = 20;

    public static EasyFillEntryFragment buildEasyFillFragment() {
        return new EasyFillEntryFragment();
    }

    /**
     * Called when the fragment is first attached to its activity. onCreate will be called after
     * this.
     * 
     * @param activity {@link Activity} of activity this is being attached to.
     */
    @Override
    public void onAttach(Activity activity) {
        // Casting here makes an activity that lacks either interface fail at attach time, not
        // later on the first click or submit.
        super.onAttach(activity);

        try {
            host = (EasyFillFragmentHost) activity;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG,
                    activity.toString() + " must implement " + EasyFillFragmentHost.class.getSimpleName());
            // Rethrown with a message that names the required interface, so the crash points at
            // the activity's missing implementation.
            throw new ClassCastException(activity.toString() + " must implement "
                    + EasyFillFragmentHost.class.getSimpleName());
        }

        try {
            storeLocatorComponentHost = (StoreLocatorComponentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException( activity.toString() + " the parent activity that invokes this fragment must implement "
                    + StoreLocatorComponentHost.class.getSimpleName() );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry event is posted only on a fresh creation, so recreating the fragment from
        // saved state does not count the page again.
        if (savedInstanceState == null) {
            new EasyFillEntryEvent().post();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater
                .inflate(R.layout.pharmacy_easyfill_prescription_entry, container, false);
        
        // Order matters: the validators need the EditTexts found here, and binding can call
        // validateAllFields, which reads those validators.
        setupViewControls(view);

        setupIncrementalValidators();

        // Runs after setupViewControls, so non-null saved values from preferences overwrite the
        // phone numbers prefilled from the user repo.
        bindViewWithEasyFillData();
       
       
        return view;
    }

    @Override
    public void updateActionBar() {
        String title = getResources().getString(R.string.ada_pharmacy_easyfill_screen1_action_bar_heading);
        updateSupportActionBar(title);
    }
    
    /**
     * Rebuilds every row from the given numbers; the list must be non-null. A non-empty list gets
     * one filled row per number and then a full validation pass to set Continue and the add
     * control. An empty list gets a single blank row with no focus.
     */
    public void buildViewsForPrescriptions(List<EasyFillRxNumber> prescriptionNumberList) {
        clearPrescriptionTracking();

        if (prescriptionNumberList.size() > 0) {
            loopThroughPrescriptions(prescriptionNumberList);

            validateAllFields();
        } else {
            addPrescriptionLayoutToCurrentView(false);
        }
    }

    private PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    /**
     * The tracking list and the container are cleared together so that list positions keep
     * matching child positions.
     */
    private void clearPrescriptionTracking() {
        rxNumberViewList.clear();
        dynamicPrescriptionsParent.removeAllViews();
    }

    private void loopThroughPrescriptions(List<EasyFillRxNumber> prescriptionNumberList) {
        // Restored rows are added without animation. Each one joins the list before
        // setRemoveTextVisibilityForAddPrescription runs, because that method reads the list size
        // and the first row. For example, the third row gives size 3, which enables that row's
        // remove control and shows the first row's.
        for (EasyFillRxNumber prescriptionNumber : prescriptionNumberList) {
            RxNumberView rxNumberView = createPrescriptionLayout();
            dynamicPrescriptionsParent.addView(rxNumberView.getView());

            rxNumberViewList.add(rxNumberView);
            setPrescriptionEditText(rxNumberView.getView(), prescriptionNumber.getRxNumber());
            setRemoveTextVisibilityForAddPrescription(rxNumberView);
        }
    }

    /**
     * Set the values for the pharmacy store that was selected and saves it.
     * 
     * @param selectedStore the selected store
     */
    public void storeSelected(TaltelinStore selectedStore) {

        // The store's number goes into the field, where the formatting watcher attached in
        // setupViewControls reformats it. The value saved, though, is the store's raw number
        // together with the untrimmed customer text.
        pharmacyPhoneNumber.setText(selectedStore.getPharmacyPhoneNumber());

        saveEasyFillData(customerPhoneNumber.getText().toString(),
                selectedStore.getPharmacyPhoneNumber());
    }
    
    /**
     * Persists the data to the preference store.
     */
    public void persistDataToPreferences() {
        // Unlike storeSelected, this trims both numbers and puts the pharmacy number into the
        // standard format before saving.
        String cleanedCustomerPhoneNumber = customerPhoneNumber.getText().toString().trim();
        String cleanedPhonePhoneNumber = GeneralUtil
                .setPhoneNumberToStandardFormat(pharmacyPhoneNumber.getText().toString().trim());

        saveEasyFillData(cleanedCustomerPhoneNumber, cleanedPhonePhoneNumber);

    }

    private void setupViewControls(View view) {
        dynamicPrescriptionsParent = (LinearLayout) view
                .findViewById(R.id.easyfill_prescriptions_dynamic_view_container_id);
        customerPhoneNumber = (EditText) view.findViewById(R.id.easyfill_phone_number_id);
        customerPhoneError = (TextView) view.findViewById(R.id.easyfill_customerPhoneError);
        pharmacyPhoneNumber = (EditText) view.findViewById(R.id.easyfill_pharmacy_phone_number_id);
        // Formats the pharmacy number while the user types; the customer field gets no such
        // watcher.
        pharmacyPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        pharmacyPhoneError = (TextView) view.findViewById(R.id.easyfill_pharmacyPhoneError);
        addAnotherPrescription = (Button) view.findViewById(R.id.easyfillAddAnotherPrescriptionId);
        continueButton = (Button) view.findViewById(R.id.easyfill_submit);
        locateButton = (ImageView) view.findViewById(R.id.easyFillFindLocationId);
        
        // Prefills only when both stored numbers are non-empty; if only one is stored, neither
        // field is filled.
        if (arePhoneNumbersAvailableToPrepopulate()) {
            String phoneCustomerOnDevice = getPharmacyUserRepo().getEasyfillPhoneNumberCustomer();
            customerPhoneNumber.setText(phoneCustomerOnDevice);
            String phonePharmacyOnDevice = getPharmacyUserRepo().getEasyfillPhoneNumberPharmacy();
            pharmacyPhoneNumber.setText(phonePharmacyOnDevice);
        }

        setupClickListeners();
    }

    private void setupClickListeners() {
        addAnotherPrescription.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                handleAddAnotherPrescriptionTap();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleContinue(); 
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {

                // Small devices open the full store locator, and larger ones show it as a dialog.
                if (LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
                    storeLocatorComponentHost.displayStoreLocator();
                } else {
                    storeLocatorComponentHost.displayDialog();
                }
            }
        });
    }

    /**
     * This method will set up the view for first time or refresh use.
     */
    public void bindViewWithEasyFillData() {
        // Reloads from preferences on every call and overwrites the shared easyfillRequestData, so
        // calling this again refreshes the screen from the last saved state.
        easyfillRequestData = PharmacyPreferences.getEasyFillRequestData(getTaltelinContext());

        if (easyfillRequestData != null && easyfillRequestData.getEasyFill() != null) {
            bindNonDynamicFields(easyfillRequestData);
        }

        // Runs even when nothing was saved, because bindDynamicPrescriptionViews falls back to one
        // blank row, so the screen always has at least one row.
        bindDynamicPrescriptionViews(easyfillRequestData);
    }

    /**
     * Only non-null saved values replace the field text, so a missing value keeps whatever
     * setupViewControls already put there.
     */
    private void bindNonDynamicFields(EasyFillRequestData requestData) {

        if (requestData.getEasyFill().getPatientPhoneNumber() != null) {
            customerPhoneNumber.setText(requestData.getEasyFill().getPatientPhoneNumber());
        }

        if (requestData.getEasyFill().getPharmacyPhoneNumber() != null) {
            pharmacyPhoneNumber.setText(requestData.getEasyFill().getPharmacyPhoneNumber());
        }
    }

    private void bindDynamicPrescriptionViews(EasyFillRequestData requestData) {

        if (requestData != null && requestData.getEasyFill() != null) {
            List<EasyFillRxNumber> prescriptionNumberList = requestData.getEasyFill().getRxNumbers();
            // If saved data exists but has no prescription numbers, one blank row is added here.
            if (prescriptionNumberList != null && prescriptionNumberList.size() > 0) {
                buildViewsForPrescriptions(prescriptionNumberList);
            } else {
                addPrescriptionLayoutToCurrentView(false);
            }
        } else {
            // No saved request at all: start with one blank, unfocused row.
            addPrescriptionLayoutToCurrentView(false);
        }
    }

    private void setPrescriptionEditText(View prescriptionView, String prescriptionNumber) {
        // EditText extends TextView, so an EditText matches both checks below; either way the
        // row's number field ends up showing the given text.
        View rxNumberView = prescriptionView.findViewById(R.id.easyfill_scan_number_id);

        if (rxNumberView instanceof EditText) {
            ((EditText) rxNumberView).setText(prescriptionNumber);
        }

        if (rxNumberView instanceof TextView) {
            ((TextView) rxNumberView).setText(prescriptionNumber);
        }
    }

    // Sets up the validators for the phone number input fields

    private void setupIncrementalValidators() {
        // The customer field is validated against this four-digit pattern, and the pharmacy field
        // by PhoneNumberValidator. Both use this fragment as their ValidatorCallback.
        Pattern phoneNumberPattern = Pattern.compile("\\d{4}");
        customerPhoneNumberValidator = new RegularExpressionTextValidator(
                customerPhoneNumber,  customerPhoneError, phoneNumberPattern, true, this);

        pharmacyPhoneNumberValidator = new PhoneNumberValidator(pharmacyPhoneNumber,
                pharmacyPhoneError, true, true, this);
    }

    @SuppressLint("NewApi")
    private void handleRemovePrescriptionTap(View clickedView) {

        // Relies on the layout nesting: the remove control's grandparent is the row container that
        // findRxNumberView matches. Moving the control to a different depth breaks this lookup.
        ViewGroup yellowBackground = (ViewGroup) clickedView.getParent().getParent();

        RxNumberView rxNumberView = findRxNumberView(yellowBackground);
        // The list is updated before the animation starts, so counts and remove-control visibility
        // already reflect the removal.
        removePrescriptionView(rxNumberView);

        prescriptionViewToDelete = rxNumberView.getView();
        
        RxNumberView.animateOutPrecriptionView(rxNumberView);

        // The event with the row's messages is posted only when the row carries a prescription.
        if(rxNumberView.getPrescription() != null){
            new EasyFillEntryEvent(rxNumberView.getPrescription().getHumanReadableMessages()).post();
        }
    }

    /**
     * Keeps at least one row on screen. If the list is now empty, a blank focused row is added. If
     * one row is left, its remove control is hidden so it cannot be removed. The add control is
     * then re-enabled, subject to the cap.
     */
    private void removePrescriptionView(RxNumberView rxNumberView) {
        rxNumberViewList.remove(rxNumberView);
       
        //set the add prescription layout if all prescription views are removed
        if (rxNumberViewList.size() == 0) {
            addPrescriptionLayoutToCurrentView(true);
        }

        //disable remove prescription text on last remaining prescription layout
        if (rxNumberViewList.size() == 1) {
            rxNumberViewList.get(0).getView().findViewById(R.id.easyFillPrescriptionRemoveId)
                    .setVisibility(View.GONE);
        }

        setAddAnotherPrescriptionTapAreaVisibility(true);
    }


    /**
     * This will add a new prescription layout to the view
     * 
     * @param shouldFocusMainViewToStayIn - true to focus on the new prescription field
     */
    @SuppressLint("NewApi")
    private void addPrescriptionLayoutToCurrentView(boolean shouldFocusMainViewToStayIn) {

        // Only a row added next to existing ones is animated in; the first row is added directly.
        RxNumberView rxNumberView = createPrescriptionLayout();

        if (rxNumberViewList.size() > 0) {
            RxNumberView.animateInPrescriptionView(rxNumberView, dynamicPrescriptionsParent);
        } else {
            dynamicPrescriptionsParent.addView(rxNumberView.getView());
        }

        if (shouldFocusMainViewToStayIn) {
            rxNumberView.getRxNumberEditText().requestFocus();
        }

        // A new row is empty, so Continue and the add control are turned off until validation
        // turns them on again.
        continueButton.setEnabled(false);
        // The row joins the list before the remove-control update, which depends on the new size.
        // For example, adding a second row gives size 2, which enables both remove controls and
        // shows the first one.
        rxNumberViewList.add(rxNumberView);
        setAddAnotherPrescriptionTapAreaVisibility(false);
        setRemoveTextVisibilityForAddPrescription(rxNumberView);
    }

    /**
     * Returns null if building the row throws ApplicationException; the exception is only printed.
     */
    private RxNumberView createPrescriptionLayout() {
        RxNumberView rxNumberView = null;
        try {
            View view = getActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.pharmacy_easyfill_prescription_number,
                            dynamicPrescriptionsParent, false);
            
            rxNumberView = buildNewRxNumberView(view);
        } catch (ApplicationException exception) {
            exception.printStackTrace();
        }
        return rxNumberView;
    }

    private RxNumberView buildNewRxNumberView(View viewToInflate) throws ApplicationException {
        RxNumberView rxNumberView = new RxNumberView();
        rxNumberView.createEntryView(viewToInflate);
        // Validation runs again after removal, so Continue and the add control reflect only the
        // rows that remain.
        rxNumberView.getRemovePrescriptionImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRemovePrescriptionTap(view);
                validateAllFields();
            }
        });
        
        // No error view is given, so a row's problems appear only through validateAllFields and
        // the Continue button's content description.
        PrescriptionNumberValidator rxNumberValidator = new PrescriptionNumberValidator(
                rxNumberView.getRxNumberEditText(), null, this);
        rxNumberView.attachViewValidator(rxNumberValidator);
        return rxNumberView;
    }

    private void handleAddAnotherPrescriptionTap() {
        addPrescriptionLayoutToCurrentView(true);
    }

    /**
     * Enables the add another prescription control only when requested and the maximum number of
     * prescriptions has not been reached; disables it otherwise.
     * @param enableView true to enable the control if the maximum is not reached
     */
    private void setAddAnotherPrescriptionTapAreaVisibility(boolean enableView) {
        // Both conditions must hold. For example, 19 rows with enableView true enables the
        // control, while 20 rows disables it whatever is requested.
        if (rxNumberViewList.size() < MAXIMUM_NUMBER_OF_PRESCRIPTIONS_ALLOWED && enableView) {
            enableDisableView(addAnotherPrescription, true);
        } else {
            enableDisableView(addAnotherPrescription, false);
        }
    }

    /**
     * Recurses through child views, so a compound add control is enabled or disabled as a whole.
     */
    private void enableDisableView(View viewToStayInParent, boolean enableView) {
        viewToStayInParent.setEnabled(enableView);

        if (viewToStayInParent instanceof ViewGroup) {
            ViewGroup self = (ViewGroup) viewToStayInParent;

            for (int countOfChildren = 0; countOfChildren < self.getChildCount(); countOfChildren++) {
                enableDisableView(self.getChildAt(countOfChildren), enableView);
            }
        }
    }

    private void setRemoveTextVisibilityForAddPrescription(RxNumberView rxNumberView) {
        // The first row's remove control is looked up because its visibility depends on how many
        // rows exist.
        View removeTextViewInFirstLayout = rxNumberViewList.get(0).getView()
                .findViewById(R.id.easyFillPrescriptionRemoveId);

        // One row: its remove control is hidden. Two rows: both controls are enabled and the first
        // is shown. Three or more: only the new row's control is enabled, and the first stays
        // shown.
        if (rxNumberViewList.size() == 1) {
            removeTextViewInFirstLayout.setVisibility(View.GONE);
        } else if (rxNumberViewList.size() == 2) {
            removeTextViewInFirstLayout.setEnabled(true);
            rxNumberView.getView().findViewById(R.id.easyFillPrescriptionRemoveId).setEnabled(true);
            removeTextViewInFirstLayout.setVisibility(View.VISIBLE);
        } else {
            rxNumberView.getView().findViewById(R.id.easyFillPrescriptionRemoveId).setEnabled(true);
            removeTextViewInFirstLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handleContinue() {
        hideSoftKeyboard();

        // The host receives the pharmacy number in standard format, but the repo stores it only
        // trimmed, as typed. These trimmed values are what setupViewControls prefills next time.
        String cleanedCustomerPhoneNumber = customerPhoneNumber.getText().toString().trim();
        String cleanedPharmacyPhoneNumber = GeneralUtil
                .setPhoneNumberToStandardFormat(pharmacyPhoneNumber.getText().toString().trim());
        getPharmacyUserRepo().setEasyfillPhoneNumberCustomer(customerPhoneNumber.getText().toString().trim());
        getPharmacyUserRepo().setEasyfillPhoneNumberPharmacy(pharmacyPhoneNumber.getText().toString().trim());
        
        // Passes the live row list; the host reads each row's number and validator state from it.
        host.submitValidatedEasyFill(cleanedCustomerPhoneNumber, cleanedPharmacyPhoneNumber,
                getRxNumberViewList());
    }

    private void hideSoftKeyboard() {
        GUIUtil.hideSoftKeyboard(getView(), R.id.easyfill_scan_number_id);
    }

    /**
     * StringUtils.isEmpty treats null and "" alike, so both numbers must be present and
     * non-blank-length for prefilling.
     */
    private boolean arePhoneNumbersAvailableToPrepopulate() {
        String phoneCustomerOnDevice = getPharmacyUserRepo().getEasyfillPhoneNumberCustomer();
        String phonePharmacyOnDevice = getPharmacyUserRepo().getEasyfillPhoneNumberPharmacy();
        boolean arePhoneNumbersAvailable = false;
        
        if (!StringUtils.isEmpty(phoneCustomerOnDevice) && !StringUtils.isEmpty(phonePharmacyOnDevice)) {
            Log.v(LOG_TAG, "arePhoneNumbersAvailableToPrepopulate phoneNumbers are available from last use");
            arePhoneNumbersAvailable = true;
        } else {           
            Log.v(LOG_TAG, "arePhoneNumbersAvailableToPrepopulate phoneNumbers are not available");
        }

        return arePhoneNumbersAvailable;
    }

    /**
     * Loops through all the fields to make sure all is valid and collects an error message for
     * each invalid form element into the continue button's content description. It also enables
     * the continue button only if everything is valid.
     */
    @Override
    public void validateAllFields() {
        // Continue is enabled only when every field and row passes. Otherwise its content
        // description joins every collected message under the form-errors heading, separated by ".
        // ".
        boolean atLeastOneInvalidField = false;
        List<String> errorMessages = new ArrayList<String>();

        // validate phone number
        if (!customerPhoneNumberValidator.isValid()) {
            errorMessages.add(getResources().getString(
                    R.string.ada_pharmacy_easyfill_screen1_phone_number_error));
            atLeastOneInvalidField = true;
        }

        // validate pharmacy phone number
        if (!pharmacyPhoneNumberValidator.isValid()) {
            errorMessages.add(getResources().getString(
                    R.string.ada_pharmacy_easyfill_screen1_pharmacy_phone_number_error));
            atLeastOneInvalidField = true;
        }

        // validate all prescriptions
        boolean allPrescriptionsValid = true;
        boolean rxNumberValid;
        int index = 0;
        for (RxNumberView rxNumberView : rxNumberViewList) {
            // Rows are numbered from 1 in messages, so an invalid second row adds the prescription
            // error text followed by "2".
            rxNumberValid = validateRxNumber(rxNumberView, index + 1, errorMessages);

            if (!rxNumberValid) {
                allPrescriptionsValid = false;
                atLeastOneInvalidField = true;
            }
            index++;
        }

        // Enable the add another prescription text if all prescriptions are valid
        setAddAnotherPrescriptionTapAreaVisibility(allPrescriptionsValid);

        String contentDescription;

        if (!atLeastOneInvalidField) {
            continueButton.setEnabled(true);
            continueButton.setContentDescription(getResources().getString(
                    R.string.ada_continue_button_text));

            Log.v(LOG_TAG, "validateAllFields: all fields are valid");
        } else {
            continueButton.setEnabled(false);

            contentDescription = GeneralUtil.generateCompleteErrorMessage(errorMessages,
                    getResources().getString(R.string.ada_form_errors), null , null , ". ");
            continueButton.setContentDescription(contentDescription);

            Log.v(LOG_TAG, "validateAllFields.setContentDescription <" + contentDescription + ">");
        }
    }

    /**
     * The number is appended straight onto the resource string with no separator; the result is
     * true only when the row's validator passes.
     */
    private boolean validateRxNumber(RxNumberView rxNumberView, int index, List<String> errorMessages) {
        boolean valid = true;

        if (!rxNumberView.getValidator().isValid()) {
            errorMessages.add(getResources().getString(
                    R.string.ada_pharmacy_easyfill_screen1_prescription_error)
                    + index);
            valid = false;
        }
        return valid;
    }

    /**
     * Page, suite and feature values this screen reports to analytics.
     */
    @Override
    public String getAnalyticsPageName() {
        return "easyfill add";
    }

    @Override
    public int getAnalyticsSuite() {
        return 1;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "easyfill";
    }

    /**
     * The declaration of the fragment host for our EasyFillFragment.
     */
    public interface EasyFillFragmentHost {
        /**
         * Called only from handleContinue, with the trimmed customer number, the standardized
         * pharmacy number and the current rows.
         */
        void submitValidatedEasyFill(String customerPhoneNumber, String pharmacyPhoneNumber,
                List<RxNumberView> rxNumberViewList);
    }

}
