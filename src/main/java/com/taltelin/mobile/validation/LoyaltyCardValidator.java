package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.R;

import java.util.regex.Pattern;

/**
 * 
 *         The regular expression validator for the loyalty card number field in the ordering flow.
 * 
 */
public class LoyaltyCardValidator extends BaseValidatorWrapper {

  /**
   * Constructor that validates the provided field against a fixed pattern.
   * 
   * @param field The field to validate.
   * @param hintField The hint field to show/hide based upon the required field's validity.
   * @param validatorCallback A callback to notify when validation has completed.
   */
  public LoyaltyCardValidator(EditText field, View hintField, ValidatorCallback validatorCallback) {
    // The value must be 10 to 13 digits inclusive. "1234567890" passes and "123456789" fails.
    super(new RegularExpressionTextValidator(field,
                                             hintField,
                                             Pattern.compile("(^\\d{10}$)|(^\\d{11}$)|(^\\d{12}$)|(^"
                                                             + "\\d{13}$)"),
                                             true,
                                             validatorCallback));
  }

  /**
   * Sets the background of the given field according to its validity.
   */
  public void setLineStateValidity(EditText field, boolean isValid) {
    // This only sets the background and does not run validation.
    field.setBackgroundResource(isValid ? R.drawable.edit_text : R.drawable.edit_text_invalid);
  }

}
