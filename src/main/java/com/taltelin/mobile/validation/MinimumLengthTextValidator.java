/*
 * Accepts a field whose trimmed text has at least minimumLength characters.
 */
package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

public class MinimumLengthTextValidator extends BaseValidator {

  /**
   * Minimum length for a valid string.
   */
  private int minimumLength;

  public MinimumLengthTextValidator(EditText field, View hintField, int length, boolean required,
                                    ValidatorCallback validatorCallback) {
    super(field, hintField, required, validatorCallback);
    this.minimumLength = length;
  }

  @Override
  public boolean isValid() {
    int length = field.getText().toString().trim().length();
    // Blank text, or a minimum of zero or less, defers to required. For example, with a minimum of
    // 5, "abc" gives false and "abcde" gives true.
    return minimumLength <= 0 || length <= 0 ? !required : length >= minimumLength;
  }

}
