package com.taltelin.mobile.validation;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Validator for city names.
 * 
 */
public class CityValidator extends BaseValidatorWrapper {

  /**
   * Constructor for a city name validator that validates the provided field against a fixed city
   * pattern.
   *
   * @param field the field to validate.
   * @param validatorCallback a callback to notify when validation has completed.
   */
  public CityValidator(EditText field, ValidatorCallback validatorCallback) {
    // Words of letters, each with an optional trailing period, separated by single spaces. "St.
    // Louis" passes. "Winston-Salem", digits and double spaces fail. The field is always required
    // and has no hint view.
    super(new RegularExpressionTextValidator(field,
                                             null,
                                             Pattern.compile("^[a-zA-Z]+\\.?(\\s[a-zA-Z]+\\.?)*$"),
                                             true,
                                             validatorCallback));
  }

}
