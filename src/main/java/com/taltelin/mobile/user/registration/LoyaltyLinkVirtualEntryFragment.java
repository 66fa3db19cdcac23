/*
 * Collects the name, alternate ID and postal address needed to create a virtual shopper card, and
 * hands a finished RegistrationShopperCardRequest to the host on Next. onCreate decides the
 * isFredMeyerUser flag before any view exists, because getHandlesToWidgets reads it to swap the
 * address instructions. onCreateView must look up the edit texts and spinner before
 * configureFragmentView runs: the zip listener and every validator are built on those widgets.
 * Validators report back through this fragment as their callback. The showFredMeyerDialog flag is
 * kept in the saved state so an open address prompt is shown again by onResume.
 */
package com.taltelin.mobile.user.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.StateSpinnerUtil;
import com.taltelin.mobile.validation.AlternateIdValidator;
import com.taltelin.mobile.validation.FirstNameValidator;
import com.taltelin.mobile.validation.FullAddressValidator;
import com.taltelin.mobile.validation.LastNameValidator;
import com.taltelin.mobile.validation.StateOrProvinceValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

/**
 * Host activities must implement LoyaltyLinkVirtualEntryFragmentHost. This fragment gathers the fields needed to
 * create a virtual shopper card and hands the resulting request to the host activity, which makes the call to the
 * server.
 */
public class LoyaltyLinkVirtualEntryFragment extends AbstractFragment implements
        StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {

    /**
     * A callback for the parent activity that allows it listen for the user action of clicking "Next".
     */
    public interface LoyaltyLinkVirtualEntryFragmentHost {
        /**
         * Receives a request only after all four validators pass in handleNextButton; the host
         * decides what to do with it from there.
         */
        void handleNextButton(RegistrationShopperCardRequest request);
    }

    /**
     * Bundle key under which showFredMeyerDialog survives recreation from saved state.
     */
    private static final String EXTRA_SHOW_FRED_MEYER_DIALOG = "EXTRA_SHOW_FRED_MEYER_DIALOG";


    private static final String LOG_TAG = "LoyaltyLinkVirtualEntryFragment";

    /**
     * The widgets the user will interact with.
     */
    private EditText firstNameEditText;
    /**
     * Bound in onCreateView; the validators wrap these same widget instances, so re-inflation
     * rebuilds both.
     */
    private EditText lastNameEditText;
    private EditText alternateIdEditText;
    private EditText addressOneEditText;
    private EditText addressTwoEditText;
    private EditText cityEditText;
    private EditText zipEditText;
    private Spinner stateOrProvince;
    private TextView nameHeader;
    private TextView alternateIdErrorTextView;
    private TextView addressInstructionsTextView;
    private Button nextButton;
    private TextView registrationStep3;
    private View stepperView;

    /**
     * Validators.
     */
    private FirstNameValidator firstNameValidator;
    private LastNameValidator lastNameValidator;
    private AlternateIdValidator alternateIdValidator;
    private FullAddressValidator fullAddressValidator;

    /**
     * Whether the Fred Meyer address prompt has already been shown once for an empty address.
     */
    private boolean hasIssuedWarning = false;

    /**
     * Whether or not to display the Fred Meyer dialog that prompts them to enter an address.
     */
    private boolean showFredMeyerDialog = false;


    /**
     * The host.
     */
    public LoyaltyLinkVirtualEntryFragmentHost host;

    /**
     * Whether the loyalty card banner of the current user is Fred Meyer.
     */
    public boolean isFredMeyerUser = false;

    /**
     * Convenience factory method for creating this fragment.
     */
    public static LoyaltyLinkVirtualEntryFragment createLoyaltyLinkVirtualEntryFragment() {
        // No arguments bundle is used; callers set host and fromRegistration on the returned
        // instance before adding it.
        return new LoyaltyLinkVirtualEntryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps fields such as host, fromRegistration and hasIssuedWarning
        // across configuration changes, while its views are still rebuilt in onCreateView.
        setRetainInstance(true);
        // Must run before onCreateView, since getHandlesToWidgets reads isFredMeyerUser to pick
        // the instruction text.
        determineFredMeyerUser();

        // Only a recreated fragment has saved state; on first creation the flag keeps its false
        // default.
        if (savedInstanceState != null) {
            showFredMeyerDialog = savedInstanceState.getBoolean(EXTRA_SHOW_FRED_MEYER_DIALOG, false);
        }
    }

    /**
     * Set by the host before the fragment is added; configureFragmentView reads it to hide the
     * step indicator when false.
     */
    private boolean fromRegistration = false;

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the prompt that was open when the state was saved, because a plain AlertDialog
        // is not restored by the framework.
        if (showFredMeyerDialog) {
            displayFredMeyerAddressAlert();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_SHOW_FRED_MEYER_DIALOG, showFredMeyerDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.registration_loyalty_virtual_entry,
                container, false);

        firstNameEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_first_name);
        lastNameEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_last_name);
        alternateIdEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_alt_id);
        addressOneEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_user_address);
        addressTwoEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_user_address_2);
        cityEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_user_city);
        stateOrProvince = (Spinner) rootView
                .findViewById(R.id.registration_loyalty_virtual_user_state);
        zipEditText = (EditText) rootView
                .findViewById(R.id.registration_loyalty_virtual_user_zip);



        // Must follow the lookups above: the zip listener and the validators are attached to these
        // widgets.
        configureFragmentView(rootView);

        return rootView;
    }




    /**
     * Gets handles to widgets, sets the appropriate configurations on them, registers listeners
     *
     * @param view the inflated root view
     */
    private void configureFragmentView(View view) {

        getHandlesToWidgets(view);
        // stepperView is only bound inside getHandlesToWidgets, so this check has to come after
        // that call.
        if (!fromRegistration) {
            stepperView.setVisibility(View.GONE);
        }
        // Validators must exist before setNextButtonADAValidation below, which queries all four.
        setupIncrementalValidators();

        // Pre-fills names from the stored profile; with no profile both fields stay as inflated.
        final CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        if (profile != null) {
            firstNameEditText.setText(profile.getFirstName());
            lastNameEditText.setText(profile.getLastName());
        }

        // Next stays enabled whatever the field state; validity is enforced when handleNextButton
        // builds the request.
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNextButton();
            }
        });

        setNextButtonADAValidation();
    }


    @Override
    public void updateActionBar(){
        updateSupportActionBar(getString(R.string.registration_loyalty_virtual_actionbar_title));
    }

    /**
     * Grabs handles to all of the widgets within the layout so they can be referenced programatically
     *
     * @param rootView the inflated root view
     */
    private void getHandlesToWidgets(final View rootView) {
        registrationStep3 = (TextView) rootView.findViewById(R.id.stepsText1);
        registrationStep3.setText(R.string.registration_step3);

        addressInstructionsTextView = (TextView) rootView
                .findViewById(R.id.address_instructions_id);
        if (isFredMeyerUser) {
            addressInstructionsTextView.setText(R.string.registration_sister_banner_address_error);
        }

        stepperView = rootView.findViewById(R.id.stepsLayout);
        alternateIdErrorTextView = (TextView) rootView
                .findViewById(R.id.registration_loyalty_virtual_alt_id_error);
        nameHeader = (TextView) rootView.findViewById(R.id.profile_name_header_id);
        // Gives screen readers the step, the step-of-X text and the header in one phrase, in the
        // shape "A B. C." from the three strings.
        nameHeader.setContentDescription(String.format("%s %s. %s.",
                getString(R.string.registration_step3), getString(R.string.registration_stepOfX),
                nameHeader.getText().toString()));
        // zipEditText is bound in onCreateView before this method runs, so the listener can be
        // attached here.
        zipEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView v, final int actionId,
                                          final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    zipEditText.clearFocus();
                    GUIUtil.hideSoftKeyboard(zipEditText);
                }

                // Returning true consumes every editor action, so actions other than DONE are
                // swallowed with no effect.
                return true;
            }
        });

        nextButton = (Button) rootView.findViewById(R.id.registration_loyalty__virtual_next_button);
    }

    /**
     * Displays the special Fred Meyer dialog prompting the user to enter an address.
     */
    private void displayFredMeyerAddressAlert() {
        // Set before showing so that saving state while the dialog is up carries the flag through
        // to onResume.
        showFredMeyerDialog = true;
        AlertDialog fm = new AlertDialog.Builder(getActivity()).setMessage(R.string.registration_sister_banner_address_error).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Both cancel and OK clear the flag, so a dismissed prompt is not shown again on
                // the next resume.
                showFredMeyerDialog = false;
            }
        }).setCancelable(true).
                setNegativeButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFredMeyerDialog = false;
            }
        }).create();

        fm.show();
    }

    /**
     * Configure the validators
     */
    private void setupIncrementalValidators() {
        firstNameValidator =
                new FirstNameValidator(firstNameEditText, this);

        lastNameValidator =
                new LastNameValidator(lastNameEditText, null, this);

        // The fragment itself is passed in twice; it implements both
        // StateOrProvinceSelectedCallback and ValidatorCallback.
        fullAddressValidator = new FullAddressValidator(addressOneEditText, addressTwoEditText, cityEditText, stateOrProvince, this,
                zipEditText, null, false, this);

        alternateIdValidator = new AlternateIdValidator(alternateIdEditText, alternateIdErrorTextView, this);
    }

    /**
     * Determines whether the current user is a Fred Meyer customer.
     */
    private void determineFredMeyerUser() {
        // Compares the banner key of the loyalty card mapped from the current banner with the
        // FREDMEYER key; the flag is only ever set here, never cleared.
        if (BannerHelper.getBannerForLoyaltyCard(getTaltelinContext(), getTaltelinContext().getBanner())
                .getBannerKey().equals(Banners.FREDMEYER.getBannerKey())) {
            isFredMeyerUser = true;
        }

    }

    /**
     * When the NexButton is in a disabled state, we must manually validate all of the fields so they can validate
     * themselves.
     */
    @Override
    public void validateAllFields() {
        // The alternate ID is checked only when name and address already pass; either way the
        // button ends up enabled and its description refreshed.
        if (firstNameValidator.isValid() && lastNameValidator.isValid() &&
                fullAddressValidator.isValid()) {
            alternateIdValidator.isValid();
        }

        nextButton.setEnabled(true);
        setNextButtonADAValidation();
    }

    /**
     * Updates the content description of the next button to let ADA users know which fields are incorrect.
     */
    private void setNextButtonADAValidation(){
        // && binds tighter than ||, so the description is cleared either when all four validators
        // are null or when all four report valid.
        if(firstNameValidator == null && lastNameValidator == null && fullAddressValidator == null && alternateIdValidator == null ||
                firstNameValidator.isValid() && lastNameValidator.isValid() && fullAddressValidator.isValid() && alternateIdValidator.isValid() ){
            nextButton.setContentDescription("");
        } else {
            // Each failing field appends its label, for example invalid last name and address give
            // "The following information is incomplete or invalid. Last Name. Address. ".
            String description = "The following information is incomplete or invalid. ";
            if(firstNameValidator != null && !firstNameValidator.isValid()){
                description += "First Name. ";
            }
            if(lastNameValidator != null && !lastNameValidator.isValid()){
                description += "Last Name. ";
            }
            if(fullAddressValidator != null && !fullAddressValidator.isValid()){
                description += "Address. ";
            }
            if(alternateIdValidator != null && !alternateIdValidator.isValid()){
                description += "Alternate ID. ";
            }
            nextButton.setContentDescription(description);
        }
    }


    /**
     * Whether this screen is shown as part of the registration flow; the step indicator is hidden otherwise.
     */
    public boolean isFromRegistration() {
        return fromRegistration;
    }

    public void setFromRegistration(boolean fromRegistration) {
        this.fromRegistration = fromRegistration;
    }

    /**
     * This handles the user interaction with the 'next' button.
     */
    private void handleNextButton() {
        // The prompt blocks Next only once per instance: with zero address fields the first tap
        // shows it and returns, and a second tap goes on to normal validation.
        if (isFredMeyerUser && fullAddressValidator.countAddressFieldsPopulated() == 0 && !hasIssuedWarning) {
            // Not written to the saved state, so only a retained instance remembers that the
            // warning was already issued.
            hasIssuedWarning = true;
            displayFredMeyerAddressAlert();
            return;
        }


        final RegistrationShopperCardRequest requestBody =
                new RegistrationShopperCardRequest(RegistrationShopperCardRequest.CardType.virtual);
        // The request carries the current context banner, while isFredMeyerUser was derived from
        // the loyalty card banner mapped from it.
        requestBody.banner = getTaltelinContext().getBanner().getBannerKey();
        requestBody.firstName = firstNameEditText.getText().toString().trim();
        requestBody.lastName = lastNameEditText.getText().toString().trim();
        // The profile is read again at tap time; without one, this method leaves
        // storeDivisionNumber unset.
        final CustomerProfile profile = CustomerProfileUtil.getCustomerProfile(getTaltelinContext());
        if (profile != null) {
            requestBody.storeDivisionNumber = profile.getPreferredDivisionNumber();
        }
        requestBody.virtualCardAlternateID = alternateIdEditText.getText().toString().trim();
        requestBody.customerAddress1= addressOneEditText.getText().toString().trim();
        requestBody.customerAddress2= addressTwoEditText.getText().toString().trim();
        requestBody.customerCity = cityEditText.getText().toString().trim();
        // State code and country code both come from the same spinner position, so they always
        // describe one selection.
        requestBody.customerStateCode = StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(
                this.getTaltelinContext().getApplicationContext(), stateOrProvince.getSelectedItemPosition());
        requestBody.customerZipCode = zipEditText.getText().toString().trim();
        requestBody.customerCountryCode = StateSpinnerUtil.getCountryFromIndex(this.getTaltelinContext().getApplicationContext(), stateOrProvince.getSelectedItemPosition());


        // The request is built before validation but sent only when all four validators pass; host
        // must have been set by the hosting activity.
        if (alternateIdValidator.isValid() && firstNameValidator.isValid() && lastNameValidator.isValid() && fullAddressValidator.isValid()) {
            // We are ready to tell the server to do the registration - hand off to the parent activity.
            host.handleNextButton(requestBody);

        }

        // Runs whether or not the request was sent, revealing the alternate ID error text whenever
        // that field fails.
        if (!alternateIdValidator.isValid()) {
            alternateIdErrorTextView.setVisibility(View.VISIBLE);
            alternateIdValidator.setValid(false);
        }


    }

    @Override
    public void selectedStateOrProvince() {
        // A new state or province selection re-runs zip validation against it, then moves focus to
        // the zip field with the keyboard hidden.
        fullAddressValidator.revalidateZip();
        GUIUtil.hideSoftKeyboard(zipEditText);
        zipEditText.requestFocus();
    }


    @Override
    public String getAnalyticsFeatureName() {
        // Feature and page names reported to analytics for this screen; changing them changes what
        // the reports group under.
        return "Profile";
    }


    @Override
    public String getAnalyticsPageName() {
        return "Create Card";
    }


}
