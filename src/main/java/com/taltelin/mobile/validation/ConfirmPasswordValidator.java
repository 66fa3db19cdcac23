package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 *         Provides a validator that checks that a confirm password field
 *         matches the password field.
 */
public class ConfirmPasswordValidator extends BaseValidator {

	/*
	 * The password text field to match
	 */
	private EditText confirmWithField;

	/**
	 * Constructor for a validator that validates the provided field against
	 * the field to match.
	 * 
	 * @param field
	 *            the field to validate.
	 * @param confirmPassword
	 *            the field to match
	 * @param hintField
	 * @param validatorCallback
	 *            a callback to notify when validation has completed.
	 */
	public ConfirmPasswordValidator(EditText field, EditText confirmPassword, View hintField, ValidatorCallback validatorCallback) {
		super(field, hintField,validatorCallback);

		this.confirmWithField = confirmPassword;
	}

	@Override
	public boolean isValid()
	{
		String confirmPasswordValue = confirmWithField.getText().toString();
		String passwordValue = field.getText().toString();

		// If either field is empty the result is invalid, even when both are empty and therefore
		// equal.
		if (StringUtils.isEmpty(passwordValue) || StringUtils.isEmpty(confirmPasswordValue))
		{
			return false;
		}

		// The comparison is exact and case-sensitive, and whitespace is not trimmed.
		return confirmPasswordValue.equals(passwordValue);
	}
}
