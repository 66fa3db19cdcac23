package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.taltelin.mobile.R;
import com.taltelin.mobile.util.app.StateSpinnerUtil;

/**
 * Validator to assist with the validation of field consisting of the following: address line 1,
 * address line 2, zip, state, and city.
 */
public class FullAddressValidator implements Validator {
  /**
   * The address line 1 validator.
   */
  private AddressLineValidator addressLine1Validator;

  /**
   * The address line 2 validator.
   */
  private AddressLineValidator addressLine2Validator;

  /**
   * The city validator.
   */
  private CityValidator cityValidator;

  /**
   * The state validator.
   */
  private StateOrProvinceValidator stateOrProvinceValidator;

  /**
   * The zip code validator.
   */
  private ZipOrPostalCodeValidator zipValidator;

  /**
   * The address line 1.
   */
  private EditText addressLine1;

  /**
   * The address line 2.
   */
  private EditText addressLine2;

  /**
   * The city.
   */
  private EditText city;

  /**
   * The state drop down.
   */
  private Spinner stateSpinner;

  /**
   * The zip.
   */
  private EditText zip;

  /**
   * {@code true} if all fields are required. Otherwise, {@code false}.
   */
  private boolean required;

  /**
   * Construct the full address validator.
   *
   * @param line1 The address line 1.
   * @param line2 The address line 2.
   * @param city The city.
   * @param stateSpinner The state drop down.
   * @param stateOrProvinceSelectedCallback An optional callback for state/province selection.
   * @param zip The zipcode.
   * @param mAddressLine1InlineErrorView The address1 inline error field.
   * @param required {@code true} if all fields are required. Otherwise, {@code false}.
   * @param validatorCallback A callback after validations are complete.
   */
  public FullAddressValidator(EditText line1, EditText line2, EditText city,
      Spinner stateSpinner,
      StateOrProvinceValidator.StateOrProvinceSelectedCallback stateOrProvinceSelectedCallback,
      EditText zip, View mAddressLine1InlineErrorView, boolean required,
      ValidatorCallback validatorCallback) {

    // Line 1 is required and line 2 is optional inside the group. The required flag passed to this
    // constructor only decides whether an all-empty address is accepted.
    this.addressLine1Validator = new AddressLineValidator(line1, true, validatorCallback);

    this.addressLine2Validator = new AddressLineValidator(line2, false, validatorCallback);

    this.cityValidator = new CityValidator(city, validatorCallback);

    this.stateOrProvinceValidator = new StateOrProvinceValidator(stateSpinner,
        true, validatorCallback,
        stateOrProvinceSelectedCallback);

    // Zip validation is given the state spinner and state validator because the valid zip format
    // depends on the selected state or province.
    this.zipValidator = new ZipOrPostalCodeValidator(zip,
        mAddressLine1InlineErrorView, stateSpinner,
        stateOrProvinceValidator,
        true, validatorCallback);

    this.addressLine1 = line1;
    this.addressLine2 = line2;
    this.city = city;
    this.stateSpinner = stateSpinner;
    this.zip = zip;
    this.required = required;
  }

  @Override
  public boolean isValid() {

    // Validate Address - but if it is NOT required, then only validate
    // if there is at least one field populated (if so, all must be populated)
    if (!(required) && countAddressFieldsPopulated() == 0) {
      // When the address is optional and all five fields are empty, it is accepted. Once any one
      // field has text, every sub-validator must pass.
      return true;
    }
    else {
      // The && chain stops at the first failure, so validators after it are not run on that pass.
      return addressLine1Validator.isValid() && addressLine2Validator.isValid() &&
          cityValidator.isValid() && stateOrProvinceValidator.isValid() && zipValidator.isValid();
    }
  }

  /**
   * Gets the number of address fields populated.
   *
   * @return The number of address fields populated.
   */
  public int countAddressFieldsPopulated() {
    int countAddressFieldsPopulated = 0;

    // Text that is only whitespace does not count as populated.
    if (addressLine1.getText().toString().trim().length() > 0)
      countAddressFieldsPopulated++;

    if (addressLine2.getText().toString().trim().length() > 0)
      countAddressFieldsPopulated++;

    if (city.getText().toString().trim().length() > 0)
      countAddressFieldsPopulated++;

    if (zip.getText().toString().trim().length() > 0)
      countAddressFieldsPopulated++;

    // The state counts as populated only when the selected position maps to a non-empty
    // abbreviation.
    if (StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(stateSpinner.getContext(),
        stateSpinner.getSelectedItemPosition()).length() > 0) {
      countAddressFieldsPopulated++;
    }

    return countAddressFieldsPopulated;
  }

  /**
   * In most cases, zip code validation is conditional on the value of the state spinner. If the
   * state spinner is changed, this method should be called to update everything that may need to
   * revalidated.
   */
  public void revalidateZip() {

    // Only the zip background is updated here. Call this whenever the state selection changes.
    zip.setBackgroundResource(zipValidator.isValid() ? R.drawable.edit_text :
        R.drawable.edit_text_invalid);
  }

  /**
   * Allows for this validator to preform any clean up required to reduce the effects of common
   * memory leaks.
   */
  public void dispose() {
    // After dispose the field references are null, so isValid, countAddressFieldsPopulated and
    // revalidateZip must not be called again.
    addressLine1 = null;
    addressLine2 = null;
    city = null;
    stateSpinner = null;
    zip = null;
    addressLine1Validator.removeValidatorCallback();
    addressLine2Validator.removeValidatorCallback();
    cityValidator.removeValidatorCallback();
    zipValidator.removeValidatorCallback();
  }

}
