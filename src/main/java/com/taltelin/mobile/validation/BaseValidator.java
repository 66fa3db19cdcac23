package com.taltelin.mobile.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.R;

/**
 * Base of the validators of one text field. While the user edits or leaves the field, it shows
 * the hint (error) view and marks the field's line when the value is invalid, and asks the
 * {@link ValidatorCallback} to validate the whole form.
 */
public abstract class BaseValidator implements Validator {

    /**
     * The field to validate.
     */
    protected EditText field;

    /**
     * The view shown while the value is invalid; may be {@code null}.
     */
    protected View hintField;

    /**
     * Whether an empty value is invalid.
     */
    protected boolean required;

    /**
     * Told on every change of the field; may be {@code null}.
     */
    protected ValidatorCallback validatorCallback;

    /**
     * A validator of a required field.
     */
    public BaseValidator(EditText field, View hintField, ValidatorCallback validatorCallback) {
        this(field, hintField, true, validatorCallback);
    }

    public BaseValidator(EditText field, View hintField, boolean required,
                         ValidatorCallback validatorCallback) {
        this.field = field;
        this.hintField = hintField;
        this.required = required;
        this.validatorCallback = validatorCallback;
        addFieldListeners();
    }

    private void addFieldListeners() {
        if (field == null) {
            return;
        }
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFieldHintVisibilityAndTextFont();
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An untouched empty field is not marked while the user is elsewhere.
                if (field.hasFocus() || field.getText().toString().trim().length() > 0) {
                    setFieldHintVisibilityAndTextFont();
                }
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the hint view and marks the line invalid when the value fails, hides and clears them
     * when it passes.
     */
    protected void setFieldHintVisibilityAndTextFont() {
        boolean valid = isValid();
        updateHintFieldVisibility(valid ? View.GONE : View.VISIBLE);
        setLineStateValidity(valid);
    }

    /**
     * Sets the visibility of the hint view, if there is one.
     */
    protected void updateHintFieldVisibility(int visibility) {
        if (hintField != null) {
            hintField.setVisibility(visibility);
        }
    }

    /**
     * Draws the field's line as valid or invalid.
     */
    protected void setLineStateValidity(boolean isValid) {
        if (field != null) {
            field.setBackgroundResource(isValid ? R.drawable.edit_text
                    : R.drawable.edit_text_invalid);
        }
    }

    /**
     * Stops telling the callback (for example when its screen goes away).
     */
    public void removeValidatorCallback() {
        validatorCallback = null;
    }
}
