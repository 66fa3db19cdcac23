/*
 * Shows an editable contact-information form whose Save button is enabled only when every field
 * validator passes and the form differs from the last loaded info. The hosting activity must
 * implement Host. The activity loads data and pushes it in through populateContactInfoFields, and
 * it receives a rebuilt PersonalInformation through Host.onSave when Save is pressed. Validators
 * are created once the view exists, with this fragment as their callback, and validateAllFields
 * rechecks all of them together. The loaded info and the state spinner's focus survive recreation
 * through the saved-instance bundle. On back, the field that has focus is reported in an
 * abandonment event.
 */
package com.taltelin.mobile.myaccount.contact_info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateFieldAbandonmentEvent;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.customer.profile.model.PersonalInformation;
import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.StateSpinnerUtil;
import com.taltelin.mobile.validation.FirstNameValidator;
import com.taltelin.mobile.validation.FullAddressValidator;
import com.taltelin.mobile.validation.LastNameValidator;
import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.StateOrProvinceValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

/**
 * Edits/Saves the user's contact information.
 */
public class ProfileContactInfoFragment extends ButterKnifeFragment implements StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {

    /**
     * Bundle key for the last loaded PersonalInformation. It is written in onSaveInstanceState and
     * read back in onCreate.
     */
    private static final String CURRENT_CONTACT_INFO_KEY = "currentContactInfo";
    /**
     * Bundle key for whether the state spinner had focus when state was saved.
     */
    private static final String SPINNER_FOCUS_KEY = "spinnerHasFocus";
    
    @BindView(R.id.save) Button saveButton;
    @BindView(com.dranotia.mobile.R.id.first_name) EditText firstName;
    @BindView(com.dranotia.mobile.R.id.last_name) EditText lastName;
    @BindView(R.id.address1) EditText address1;
    @BindView(R.id.address2) EditText address2;
    @BindView(R.id.city) EditText city;
    @BindView(R.id.stateOrProvince) Spinner stateOrProvince;
    @BindView(R.id.zip) EditText zip;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.mobile_phone) EditText mobilePhone;
    @BindView(R.id.phone_error) TextView phoneError;
    @BindView(R.id.mobile_phone_error) TextView mobilePhoneError;

    /**
     * Focus flag restored from the saved bundle. setSpinnerFocusOnConfigChanges uses it once and
     * then clears it.
     */
    private boolean spinnerFocusState;
    /**
     * Live focus of the state spinner, updated by the focus listener and written out on state
     * save.
     */
    private boolean spinnerHasFocus;
    /**
     * Info last loaded by populateContactInfoFields, or null until then. It is the baseline for
     * hasFieldChanges and the source of the delivery address carried into saves.
     */
    private PersonalInformation currentPersonalInformation;
    private PhoneNumberValidator mobilePhoneValidator;

    private PhoneNumberValidator homePhoneValidator;
    private LastNameValidator lastNameValidator;
    private FirstNameValidator firstNameValidator;
    private FullAddressValidator fullAddressValidator;

    /**
     * Set by getFormFieldName just before the abandonment event is posted.
     */
    private String formFieldName;

    /**
     * The activity, cast in onAttach, that receives the edited info on save.
     */
    private Host host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: restores the loaded info and whether the spinner had focus.
        if (savedInstanceState != null) {
            currentPersonalInformation = savedInstanceState.getParcelable(CURRENT_CONTACT_INFO_KEY);
            spinnerFocusState = savedInstanceState.getBoolean(SPINNER_FOCUS_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_contact_info;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the activity cannot receive onSave, so the later host call in
        // onSaveButtonPress has a target.
        if (context instanceof Host) {
            host = (Host) context;
        } else {
            throw new IllegalStateException("A Host interface is required on attach.");
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Validators take the field widgets, so they are built here, once the view exists.
        configureFragmentView();
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live spinnerHasFocus value, which onCreate reads back into spinnerFocusState.
        outState.putParcelable(CURRENT_CONTACT_INFO_KEY, currentPersonalInformation);
        outState.putBoolean(SPINNER_FOCUS_KEY, spinnerHasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is null when views are unbound, since unbind clears every bound field.
        if (stateOrProvince != null) {
            initSpinnerFocus();
        }
    }

    private void configureFragmentView() {
        // Save starts disabled. Only validateAllFields turns it on.
        saveButton.setEnabled(false);
        // Formats phone numbers as they are typed. getPhoneNumberSanitized strips the formatting
        // again when the fields are read.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        mobilePhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        firstNameValidator = new FirstNameValidator(firstName, this);
        lastNameValidator = new LastNameValidator(lastName, null, this);
        // The address validator receives this fragment twice: as the state-selected callback and
        // as the validator callback.
        fullAddressValidator = new FullAddressValidator(address1, address2, city, stateOrProvince, this, zip,
                null, true, this);

        // If the fields fail under the validator built with the flag true, the validator is
        // replaced by one built with the flag false.
        if (!fullAddressValidator.isValid()) {
            fullAddressValidator = new FullAddressValidator(address1, address2, city, stateOrProvince, this, zip,
                    null, false, this);
        }
        
        homePhoneValidator = new PhoneNumberValidator(phone, phoneError, false, false, this);
        mobilePhoneValidator = new PhoneNumberValidator(mobilePhone, mobilePhoneError, false, false, this);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the validator callbacks as the views go away. The address validator is disposed
        // instead.
        firstNameValidator.removeValidatorCallback();
        lastNameValidator.removeValidatorCallback();
        homePhoneValidator.removeValidatorCallback();
        mobilePhoneValidator.removeValidatorCallback();
        fullAddressValidator.dispose();
    }

    /**
     * Click handler for save button.
     */
    @OnClick(R.id.save)
    public void onSaveButtonPress() {
        // Disabled first so a repeat tap cannot send a duplicate save. If the save fails, the
        // activity reruns validateAllFields to enable it again.
        saveButton.setEnabled(false);
        host.onSave(getUserContactInfoFromFields());
    }
    
    /**
     * Builds a PersonalInformation from the current widget values. Phone numbers are reduced to
     * digits. The home address is kept only when isEverythingPopulated accepts it, and is
     * otherwise null. State and country both come from the spinner's selected position.
     */
    private PersonalInformation getUserContactInfoFromFields() {
        // The delivery address is not edited on this form. It is passed through from the loaded
        // info, or is null if nothing was loaded.
        Address savedAddress = null;
        if (currentPersonalInformation != null) {
            savedAddress = currentPersonalInformation.getDeliveryAddress();
        }
        Address userAddress = new Address.Builder()
                .setAddressType(Address.Type.HOME)
                .setStreetAddress(GUIUtil.getText(address1))
                .setAddressLine2(GUIUtil.getText(address2))
                .setCity(GUIUtil.getText(city))
                .setState(StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(getTaltelinContext().getApplicationContext(),
                        stateOrProvince.getSelectedItemPosition()))
                .setCountryCode(StateSpinnerUtil.getCountryFromIndex(getTaltelinContext().getApplicationContext(),
                        stateOrProvince.getSelectedItemPosition()))
                .setPostalCode(GUIUtil.getText(zip))
                .build();
        
        return new PersonalInformation.Builder()
                .setFirstName(GUIUtil.getText(firstName))
                .setLastName(GUIUtil.getText(lastName))
                .setHomePhoneNumber(getPhoneNumberSanitized(GUIUtil.getText(phone)))
                .setMobilePhoneNumber(getPhoneNumberSanitized(GUIUtil.getText(mobilePhone)))
                .setHomeAddress(userAddress.isEverythingPopulated() ? userAddress : null)
                .setDeliveryAddress(savedAddress)
                .build();
    }
    

    /**
     * Populate user's contact info into editable fields on the contact info screen.
     * 
     * @param info Contact info for the currently logged in user.
     */
    void populateContactInfoFields(PersonalInformation info) {
        // Null info is ignored, leaving the fields and the baseline unchanged. Phone numbers are
        // formatted for display here and stripped back to digits when the fields are read.
        if (info != null) {
            currentPersonalInformation = info;
            firstName.setText(info.getFirstName());
            lastName.setText(info.getLastName());
            phone.setText(StringUtil.formatPhoneNumber(info.getHomePhoneNumber()));
            mobilePhone.setText(StringUtil.formatPhoneNumber(info.getMobilePhoneNumber()));
            
            Address address = info.getHomeAddress();
            if (address != null) {
                address1.setText(address.getStreetAddress());
                address2.setText(address.getAddressLine2());
                city.setText(address.getCity());
                // The spinner position is found from the stored abbreviation, which is the reverse
                // of the lookup in getUserContactInfoFromFields.
                stateOrProvince.setSelection(
                        StateSpinnerUtil.getStateIndexByAbbreviation(getTaltelinContext().getApplicationContext(), address.getState()));
                zip.setText(address.getPostalCode());
            }
            // Rechecks at once so Save reflects the freshly filled form. While the fields still
            // match the loaded info, hasFieldChanges is false and Save stays disabled.
            this.validateAllFields();
        }
    }

    @Override
    public void validateAllFields() {
        // Does nothing while views are unbound, because every check below reads widgets.
        if (stateOrProvince == null) {
            return;
        }
        // Applies any spinner focus restored from a recreation before the fields are checked.
        setSpinnerFocusOnConfigChanges();

        // All five validators must pass and the form must differ from the loaded info. Because of
        // short-circuiting, hasFieldChanges, which rebuilds the whole PersonalInformation, runs
        // only when every validator passes.
        if (firstNameValidator.isValid() && lastNameValidator.isValid()
                && fullAddressValidator.isValid() && homePhoneValidator.isValid()
                && mobilePhoneValidator.isValid() && hasFieldChanges()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }
    
    @Override
    public void selectedStateOrProvince() {
        // Changing the state reruns the zip check and hides the keyboard from the zip field.
        fullAddressValidator.revalidateZip();
        GUIUtil.hideSoftKeyboard(zip);
    }

    public void setSpinnerFocusOnConfigChanges() {
        // One-shot: on the first validation after recreation, restores the spinner's focusable
        // mode and background, then clears the flag. spinnerHasFocus is set so a further state
        // save keeps the focus.
        if (spinnerFocusState) {
            spinnerFocusState = false;
            spinnerHasFocus = true;
            stateOrProvince.setFocusableInTouchMode(true);
            stateOrProvince.setBackgroundResource(R.drawable.edit_text);
        }
    }

    public void initSpinnerFocus() {
        // Being focusable in touch mode lets a tap give the spinner focus. The listener then opens
        // the spinner through performClick and records the focus so it can be saved.
        stateOrProvince.setFocusableInTouchMode(true);
        stateOrProvince.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && view != null) {
                view.performClick();
                stateOrProvince.setBackgroundResource(R.drawable.edit_text);
            }
            spinnerHasFocus = hasFocus;
        });
    }
    
    private boolean hasFieldChanges() {
        
        PersonalInformation personalInformationFromFields = getUserContactInfoFromFields();
        // with no loaded info, the form always counts as changed
        return currentPersonalInformation == null
                ? true
                : !personalInformationFromFields.equals(currentPersonalInformation);
    }
    
    /**
     * Strips every non-digit, so "(555) 123-4567" becomes "5551234567". Input rejected by
     * StringUtil.isNotEmpty gives null instead.
     */
    private String getPhoneNumberSanitized(String phoneNumber) {
        
        if (StringUtil.isNotEmpty(phoneNumber)) {
            return phoneNumber.replaceAll("[\\D]", "");
        } else {
            return null;
        }
    }

    /**
     * Maps the focused widget to an analytics field name, checking the widgets in form order. If
     * no field has focus, it falls back to "first name". The null checks cover unbound views.
     */
    protected void getFormFieldName() {
        if (firstName != null && firstName.hasFocus()) {
            formFieldName = "first name";
        } else if (lastName != null && lastName.hasFocus()) {
            formFieldName = "last name";
        } else if (address1 != null && address1.hasFocus()) {
            formFieldName = "address 1";
        } else if (address2 != null && address2.hasFocus()) {
            formFieldName = "address 2";
        } else if (city != null && city.hasFocus()) {
            formFieldName = "city";
        } else if (stateOrProvince != null && stateOrProvince.hasFocus()) {
            formFieldName = "state";
        } else if (zip != null && zip.hasFocus()) {
            formFieldName = "zip code";
        } else if (phone != null && phone.hasFocus()) {
            formFieldName = "home phone";
        } else if (mobilePhone != null && mobilePhone.hasFocus()) {
            formFieldName = "mobile phone";
        } else {
            formFieldName = "first name";
        }
    }

    /**
     * Called by the activity before it goes back. It posts which field the user left from.
     */
    protected void onBackPressedAction() {
        getFormFieldName();
        new AccountUpdateFieldAbandonmentEvent(getTaltelinContext(), "account summary",
                "app:settings:personal-information", formFieldName,
                "account summary-personal information").post();
    }

    /**
     * Interface that will be implemented by the parent activity.
     */
    public interface Host {
        /**
         * Receives the info read from the form. The fragment disables Save before making this
         * call.
         */
        void onSave(PersonalInformation updatedPersonalInformation);
    }
    
    @Override
    public String getAnalyticsFeatureName() {
        return "Profile";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Personal Information";
    }

}
