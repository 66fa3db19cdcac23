package com.taltelin.mobile.giftcard.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.validation.BaseValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * Validation component for the gift card number field.
 *
 */
public class GiftCardNumberValidator extends BaseValidator {

    /**
     * Constructor for GiftCardNumberValidator.
     *
     * @param field the gift card number input
     * @param view the hint view
     * @param callback notified when fields should be revalidated
     */
    public GiftCardNumberValidator(final EditText field,
                                   final View view,
                                   final ValidatorCallback callback) {
        super(field, view, callback);

        // Now set up the listeners
        setupListeners();
    }

    /**
     * Focus changes toggle the hint and revalidate every field through the callback; text changes
     * also reformat the number.
     */
    protected void setupListeners() {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Toggle hint field visibility based on focus
                if (hasFocus) {
                    setFieldHintVisibilityAndTextFont();
                } else {
                    // An optional field left empty hides its hint on blur instead of showing the
                    // validation state.
                    if (!required && StringUtils.isEmpty(field.getText().toString())) {
                        if (hintField != null) {
                            hintField.setVisibility(View.GONE);
                        }
                    } else {
                        setFieldHintVisibilityAndTextFont();
                    }
                }

                // Fire callback to revalidate all fields
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }
        });

        field.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(final Editable s) {
            }

            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                // Set hint textView visibility
                if (field.hasFocus() || field.getText().toString().trim().length() > 0) {
                    setFieldHintVisibilityAndTextFont();
                }

                // Fire callback to revalidate all fields
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }

                //Formatting EditText for Gift Card Number
                int len = s.length();
                // At lengths 10, 14 and 18 a dash is inserted while typing forward, grouping the
                // number as four-character blocks; deleting at those lengths drops the last
                // character instead. Four dashes plus the digits give the 22 characters isValid
                // expects.
                if ((len == 10 ) || (len == 14 ) || (len == 18)) {
                    String appendChar = "";
                    if (before < count) {
                        appendChar = s + "-";

                    } else {
                        appendChar = s.toString().substring(0, s.length() - 1);
                    }
                    // setText re-enters onTextChanged; the new length is then 11, 15 or 19 (or 9,
                    // 13, 17), so the formatting branch does not fire again.
                    field.setText(appendChar.toString().trim());
                    field.setSelection(appendChar.length());


                }
            }
        });
    }

    /**
     * {@inheritDoc}
     *
     * @return true if the field is optional and empty, or holds exactly 22 characters.
     */
    @Override
    public boolean isValid() {
        // Empty optional input passes; otherwise only a length of exactly 22 passes, content is
        // not checked.
        String value = field.getText().toString();

        if (!required && StringUtils.isEmpty(value)) {
        	return true;
        }

        if (!StringUtils.isEmpty(value) && 22 == value.length()) {
            return true;
        } else {
            return false;
        }
        
    }
}
