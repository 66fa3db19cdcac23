/*
 * Checks zip or postal code text against a pattern chosen by the country behind the selected state
 * or province, and keeps the field's keyboard and hint in step with that choice. The constructor
 * passes the field, hint and callback to BaseValidator, then installs focus, click and text
 * listeners. Each of those listeners recomputes the input type through setKeyboardType, and the
 * focus and text listeners also ask the callback to validate all fields. isValid reads the spinner
 * position and the state validator's result at call time, so a new state choice counts on the next
 * validation without extra wiring.
 */
package com.taltelin.mobile.validation;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.taltelin.mobile.util.app.StateSpinnerUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link BaseValidator} class for the zip or postal code field.
 *
 */
public class ZipOrPostalCodeValidator extends BaseValidator {
	/**
	 * Country code that getCountryFromIndex gives for Canadian entries; it picks both the
	 * capitalising keyboard and the Canadian pattern.
	 */
	private static final String CANADA_CODE = "CA";
    /**
     * Its isValid is true only when the spinner sits past position 0; while it is false, no
     * country is looked up and the zip cannot pass.
     */
    private StateOrProvinceValidator stateOrProvinceValidator;
    /**
     * May be null; when both this and the state validator are null, isValid falls back to the US
     * pattern alone.
     */
    private Spinner stateOrProvince;

	/**
	 * Constructor for a ZipOrPostalCodeValidator.
	 * 
	 * @param field The EditText that holds the input to be validated.
     * @param hint A hint for the field to be turned on an off visually.
     * @param stateOrProvince Reference to the State or Province options control.
     * @param stateOrProvinceValidator Validator for the State or Province control.
	 * @param validatorCallback The optional ValidatorCallback to be called when the validation status of the view changes.
	 */
	public ZipOrPostalCodeValidator(
			EditText field,
			View hint,
            Spinner stateOrProvince,
            StateOrProvinceValidator stateOrProvinceValidator,
			boolean isOptional,
			ValidatorCallback validatorCallback) {
		super(field, hint, validatorCallback);

        this.stateOrProvince = stateOrProvince;
        this.stateOrProvinceValidator = stateOrProvinceValidator;

        setupListeners();
	}

    protected void setupListeners() {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                setKeyboardType();

                setFieldHintVisibilityAndTextFont();

                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }
        });

        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardType();
            }
        });

        field.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forces upper case. setText fires onTextChanged again, but the second pass finds
                // the text already upper case and changes nothing, so there is no loop; the cursor
                // is then put back at the end of the replaced text.
                String upperCaseString = field.getText().toString().toUpperCase();

                if (!upperCaseString.equals(field.getText().toString())) {
                    field.setText(upperCaseString);
                    field.setSelection(field.getText().length());
                }

                setKeyboardType();

                // The hint is refreshed only while the field is focused or holds non-blank text,
                // so an empty unfocused field keeps its current look.
                if (field.hasFocus() || field.getText().toString().trim().length() > 0) {
                    setFieldHintVisibilityAndTextFont();
                }

                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }

            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * Same hint refresh as the text watcher, for callers to run after something outside the field
     * changes; unlike the listeners it does not call the validator callback.
     */
    public void revalidateZip() {
        if (field.hasFocus() || field.getText().toString().trim().length() > 0) {
            setFieldHintVisibilityAndTextFont();
        }
    }

    private void setKeyboardType() {
        // The input type is left untouched until a state is chosen.
        if (stateOrProvince == null || !stateOrProvinceValidator.isValid()) {
            return;
        }

        final String state = StateSpinnerUtil.getCountryFromIndex(stateOrProvince.getContext(),
                stateOrProvince.getSelectedItemPosition());
        int inputTypeBasedOnState = InputType.TYPE_CLASS_TEXT;

        // Canada gets TYPE_TEXT_FLAG_CAP_CHARACTERS so letters come up capitalised; every other
        // country, the US included, gets plain text.
        if (CANADA_CODE.equals(state)) {
            inputTypeBasedOnState =
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        }

        // Writes only when the type differs, since this runs on every keystroke, focus change and
        // click.
        if (field.getInputType() != inputTypeBasedOnState) {
            field.setInputType(inputTypeBasedOnState);
        }
    }

	@Override
	public boolean isValid() {
	    String text = field.getText().toString();
        boolean isValid = false;

	    // Both state references must be present and a state selected; otherwise this block is
	    // skipped and the result stays false.
	    if (! StringUtils.isEmpty(text) &&
                stateOrProvince != null &&
                stateOrProvinceValidator != null &&
                stateOrProvinceValidator.isValid()) {
            final String state = StateSpinnerUtil.getCountryFromIndex(stateOrProvince.getContext(),
                    stateOrProvince.getSelectedItemPosition());

            String pattern = "";

            // basic zip is (\\d{5}), zip extended is (\\d{5}-\\d{4}), and zip concatenated is (\\d{9})
            if ("US".equals(state) || "MX".equals(state)) {
                // Example: with state US, 12345, 123456789 and 12345-6789 pass while 1234 fails.
                // Countries other than US, MX and CA never reach a pattern, so isValid stays
                // false.
                pattern = "^\\d{5}$|\\d{9}$|(^\\d{5}[' ',-]\\d{4}$)";
                isValid = matches(text, pattern);
            } else if (CANADA_CODE.equals(state)) {
                // Letter, digit, letter, an optional single space, then digit, letter, digit: A1B
                // 2C3 and A1B2C3 both pass. The first letter set is narrower than the other two.
                pattern = "^([ABCEGHJKLMNPRSTVXY]\\d[ABCEGHJKLMNPRSTVWXYZ]){1}([ ]){0,1}(\\d[ABCEGHJKLMNPRSTVWXYZ]\\d){1}$";
                isValid = matches(text, pattern);
            }
        }

        // With no state controls at all, the US pattern is used; if only one of the two is null,
        // the result stays false.
        if (! StringUtils.isEmpty(text) && stateOrProvince == null && stateOrProvinceValidator == null) {
            isValid = matches(text, "^\\d{5}$|\\d{9}$|(^\\d{5}[' ',-]\\d{4}$)");
        }

		return isValid;
	}

    /**
     * Compiles the pattern on every call. Matcher.matches needs the whole string to match, so the
     * ^ and $ anchors change nothing.
     */
    private boolean matches(String field, String pattern){
        Pattern compiledPattern = Pattern.compile(pattern);
        CharSequence inputStr = field;
        Matcher matcher = compiledPattern.matcher(inputStr);
        return matcher.matches();
    }
}
