package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Validator for the prescription number field.
 * 
 */
public class PrescriptionNumberValidator extends BaseValidatorWrapper {

	/**
	 * Constructor for a prescription number validator that validates the
	 * provided field against a prescription number pattern.
	 * 
	 * @param field
	 *            the field to validate.
	 * 
	 * @param hintField
	 *            the hint field to show/hide based upon the required field's
	 *            validity.
	 * 
	 * @param validatorCallback
	 *            a callback to notify when validation has completed.
	 */
	public PrescriptionNumberValidator(EditText field, View hintField,
	                                   ValidatorCallback validatorCallback) {
		// The pattern is exactly seven digits, for example "1234567". The field is always
		// required.
		super(new RegularExpressionTextValidator(field, hintField, Pattern
				.compile("\\d{7}"), true, validatorCallback));
	}

}
