/*
 * Holds the checkout contact fields in a ContactInformation object and restyles each input as its
 * value changes. Each setter stores the value, then calls onFocusChange with the matching view
 * from the binding; that method picks the field's error getter and swaps the view's background
 * drawable. The error getters return an empty string for an invalid value and null for a valid
 * one. validateAllFields combines all three checks into validData and notifies bound views.
 * Setters and onFocusChange read the binding, so they need the constructor that takes one.
 */
package com.taltelin.mobile.checkout.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator;
import com.taltelin.mobile.addressmanagement.validation.NameValidator;
import com.taltelin.mobile.addressmanagement.validation.PhoneValidator;
import com.taltelin.mobile.checkout.domain.ContactInformation;
import com.taltelin.mobile.databinding.OrderMethodBinding;

/**
 * View model that houses the data and the logic of the data validation when filling in checkout information.
 */
public class ContactInformationViewModel extends BaseObservable {

    private MandatoryTextValidator mandatoryValidator = new MandatoryTextValidator();
    private NameValidator nameValidator = new NameValidator();
    private PhoneValidator phoneValidator = new PhoneValidator();
    private OrderMethodBinding binding;
    private boolean validData;

    @VisibleForTesting
    ContactInformation contactInformation = new ContactInformation();

    @VisibleForTesting
    public ContactInformationViewModel() {
    }

    public ContactInformationViewModel(OrderMethodBinding binding) {
        this.binding = binding;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getFirstName() {
        return contactInformation.getFirstName();
    }

    public void setFirstName(final String firstName) {
        contactInformation.setFirstName(firstName);
        onFocusChange(binding.orderMethodInclude.checkoutFirstName, true);
    }


    @Bindable
    public String getCheckoutFirstNameError() {
      // The empty string marks the field as invalid without message text, while null clears the
      // error, so bound views only need to test for null.
      return (!mandatoryValidator.isValid(getFirstName())) ? "" : null;
    }


    @Bindable
    public String getLastName() {
        return contactInformation.getLastName();
    }

    public void setLastName(String lastName) {
        contactInformation.setLastName(lastName);
        onFocusChange(binding.orderMethodInclude.checkoutLastName, true);
    }

    @Bindable
    public String getCheckoutLastNameError() {
        return (!mandatoryValidator.isValid(getLastName())) ? "" : null;
    }

    public String getPhoneNumber() {
        return contactInformation.getPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        contactInformation.setPhoneNumber(phoneNumber);
        onFocusChange(binding.orderMethodInclude.checkoutPhone, true);
    }

    @Bindable
    public String getCheckoutPhoneError() {
        // The phone must pass both the mandatory check and the phone format check; the && skips
        // the format check once the mandatory check fails.
        boolean isValid = mandatoryValidator.isValid(getPhoneNumber())
                && phoneValidator.isValid(getPhoneNumber());

        return (!isValid) ? "" : null;
    }

    public String getPhoneNumberSanitized() {
        if (contactInformation.getPhoneNumber() != null
                && !contactInformation.getPhoneNumber().isEmpty() ) {
            // Removes every non-digit character, so "(555) 123-4567" becomes "5551234567"; a null
            // or empty number gives "".
            return contactInformation.getPhoneNumber().replaceAll("[\\D]","");
        } else {
            return "";
        }
    }

    @Bindable
    public boolean isValidData() {
        return validData;
    }

    public void setValidData(boolean validData) {
        this.validData = validData;
    }

    /**
     * hasFocus is ignored, and views are matched by reference; any view other than the three
     * contact inputs is left unchanged.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == binding.orderMethodInclude.checkoutFirstName) {
            handleViewBackground(view, getCheckoutFirstNameError());
        } else if (view == binding.orderMethodInclude.checkoutLastName) {
            handleViewBackground(view, getCheckoutLastNameError());
        } else if (view == binding.orderMethodInclude.checkoutPhone) {
            handleViewBackground(view, getCheckoutPhoneError());
        }
    }

    private void handleViewBackground(View view, String error) {
        // A null error picks the normal edit_text drawable and any non-null error picks
        // edit_text_invalid, matching the getters' convention.
        int drawableId = (error == null) ? R.drawable.edit_text : R.drawable.edit_text_invalid;
        view.setBackground(binding.getRoot().getResources().getDrawable(drawableId));
    }

    /**
     * Validates all fields and updates the UI.
     * @return a flag indicating whether all fields are valid.
     */
    public boolean validateAllFields() {
        // Reset first so that validData stays false unless all three error getters return null.
        validData = false;

        if (getCheckoutFirstNameError() == null && getCheckoutLastNameError() == null
                && getCheckoutPhoneError() == null) {
            validData = true;
        }

        // binding id of the validData property
        notifyPropertyChanged(18);

        return validData;
    }


    /**
     * Checks whether none of the contact information has been entered.
     */
    public boolean hasEmptyContactInformation() {

        // Returns true only when all three fields are null; an empty string counts as entered, so
        // "" for the first name alone makes this false.
        if ( (contactInformation.getFirstName() == null)
            && (contactInformation.getLastName() == null)
            && (contactInformation.getPhoneNumber() == null) ) {
            return true;
        }
        else {
            return false;
        }
    }
}
