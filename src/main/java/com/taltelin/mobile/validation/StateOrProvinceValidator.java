package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Validates that a state or province has been selected from a Spinner.
 */
public class StateOrProvinceValidator implements Validator {
    /**
     * Each validator claims the spinner's single item-selected listener, so a later
     * setOnItemSelectedListener on the same spinner replaces this one.
     */
    private Spinner stateSpinner;
    protected ValidatorCallback validatorCallback;
    private StateOrProvinceSelectedCallback stateOrProvinceSelectedCallback;
    /**
     * Counts every onItemSelected call, including the first one, which is skipped.
     */
    private int countSelectionsMade = 0;

	/**
	 * @param stateSpinner The spinner containing the state or province.
	 * @param validatorCallback The optional ValidatorCallback to be called when the validation status of the view changes.
	 */
	public StateOrProvinceValidator(
			Spinner stateSpinner,
            boolean isOptional,
			ValidatorCallback validatorCallback) {
		this.stateSpinner = stateSpinner;
		this.validatorCallback = validatorCallback;

        // Without the selected-callback argument, only the validator callback is notified on
        // selection.
        setupListeners();
	}

    /**
     * @param stateSpinner The spinner containing the state or province.
     * @param validatorCallback The optional ValidatorCallback to be called when the validation status of the view changes.
     * @param stateOrProvinceSelectedCallback called after a state/province is selected.
     */
	
    public StateOrProvinceValidator(
			Spinner stateSpinner,
            boolean isOptional,
            ValidatorCallback validatorCallback,
            StateOrProvinceSelectedCallback stateOrProvinceSelectedCallback) {
		this.stateSpinner = stateSpinner;
		this.validatorCallback = validatorCallback;
        this.stateOrProvinceSelectedCallback = stateOrProvinceSelectedCallback;
        setupListeners();
	}

    // notify the callbacks on every selection except the first one
    private void setupListeners() {
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView< ? > av, View v, int index, long arg) {
                // The first callback is treated as the initial selection, not a user choice, so no
                // callbacks fire for it. Only later selections revalidate the form.
                if (countSelectionsMade > 0) {
                    if (stateOrProvinceSelectedCallback != null) {
                        stateOrProvinceSelectedCallback.selectedStateOrProvince();
                    }

                    if (validatorCallback != null) {
                        validatorCallback.validateAllFields();
                    }
                }

                countSelectionsMade++;
            }

            public void onNothingSelected(AdapterView< ? > arg0) {
                // do nothing
            }
        });
    }

	/**
	 * {@inheritDoc}
	 */
	public boolean isValid() {
		// Position 0 is treated as the placeholder, so only positions 1 and up count as a
		// selection. An empty spinner returns a negative position and is invalid.
		return (stateSpinner.getSelectedItemPosition() > 0);
	}

    public interface StateOrProvinceSelectedCallback {
        void selectedStateOrProvince();
    }
}
