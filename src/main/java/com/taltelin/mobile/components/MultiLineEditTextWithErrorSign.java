package com.taltelin.mobile.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.addprescription.SelectPatientFragment;

/**
 * Class containing logic for pharmacy multi line edit text errors and error signs
 */

public class MultiLineEditTextWithErrorSign extends LinearLayout {

    /**
     * Represents the input field
     */
    private EditText editText;
    /**
     * Represents error layout
     */
    private LinearLayout errorLayout;
    /**
     * Represents isValid
     */
    private boolean isValid;

    /**
     * getter for editText
     * @return editText
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * setter for editText
     * @param editText the input field
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * overloaded constructor
     * @param context view context
     */
    public MultiLineEditTextWithErrorSign(final Context context) {
        super(context);
        initLayout();
    }

    /**
     * overloaded constructor
     * @param context view context
     * @param attrs XML attributes
     */
    public MultiLineEditTextWithErrorSign(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * overloaded constructor
     * @param context view context
     * @param attrs XML attributes
     * @param defStyleAttr default style attribute
     */
    public MultiLineEditTextWithErrorSign(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * inflates the layout and looks up the input field and error layout
     */
    private void initLayout() {
        // The layout is inflated with this view as the parent, so the child ids can be found on
        // this view.
        inflate(getContext(), R.layout.pharmacy_multi_line_edit_text_with_error_sign, this);
        editText = (EditText) findViewById(R.id.multi_line_edit_text_id);
        errorLayout = (LinearLayout) findViewById(R.id.pharmacy_error_layout);
        // The error sign starts hidden until validation fails.
        errorLayout.setVisibility(GONE);
    }

    /**
     * setError sets the error visibility
     */
    public void setError() {
        errorLayout.setVisibility(VISIBLE);
    }

    /**
     * removeError removes the error visibility
     */
    public void removeError() {
        errorLayout.setVisibility(GONE);
    }

    /**
     * sets the hint in edittext
     * @param hint hint text
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * validates the edittext value as per the regex condition
     * @param regex pattern the value must match
     * @return true if the value is non-empty and matches
     */
    public boolean validate(String regex) {
        isValid = true;
        final String valueNumber = getEditText().getText().toString();

        // Empty text fails even when the regex would accept an empty string. matches needs the
        // whole text to fit the pattern.
        if (valueNumber.isEmpty() || !valueNumber.matches(regex)) {
            editText.setBackground(getResources().getDrawable(R.drawable.text_box_underline_red));
            // The hint is cleared on failure and is not put back on success.
            editText.setHint("");
            errorLayout.setVisibility(VISIBLE);
            isValid = false;
        } else {
            errorLayout.setVisibility(GONE);
            // The tint mode is cleared before the grey underline is set back.
            editText.setBackgroundTintMode(null);
            editText.setBackground(getResources().getDrawable(R.drawable.text_box_underline_grey));
            isValid = true;
        }

        return isValid;
    }

    /**
     * performs validation while text is dynamically changing
     * @param regex pattern the value must match
     * @param value field being validated: 1 first name, 2 last name, 3 city
     * @param fragment fragment whose edited flags are updated
     */
    public void addDynamicValidation(final String regex, final int value, final SelectPatientFragment fragment) {

        // This runs validate on every keystroke and writes the result into the fragment flag
        // chosen by value. Other values only validate. Each call adds another watcher.
        getEditText().addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (value == 1) {
                    fragment.isFirstNameEdited = validate(regex);
                } else if (value == 2) {
                    fragment.isLastNameEdited = validate(regex);
                } else if (value == 3) {
                    fragment.isCityEdited = validate(regex);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
