package com.taltelin.mobile.registration.edit_address;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.validation.AddressLinePOValidator;
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator;
import com.taltelin.mobile.addressmanagement.validation.NameValidator;
import com.taltelin.mobile.databinding.EditAddressFragmentBinding;
import com.taltelin.mobile.registration.validation.ZipValidator;
import com.taltelin.mobile.store.model.Address;

/**
 * Address View model for data binding
 */
public class AddressViewModel extends BaseObservable {

	/**
	 * All edits go into this builder; getAddress builds a fresh Address from it on each call, so
	 * the Address passed to the constructor is never changed.
	 */
	private Address.Builder builder;
	private int selectedStatePosition;
	private boolean valid;
	private String[] states;
    private final EditAddressFragmentBinding binding;

	private MandatoryTextValidator mandatoryValidator = new MandatoryTextValidator();
	private NameValidator nameValidator = new NameValidator();
	private AddressLinePOValidator addressLineOneValidator = new AddressLinePOValidator();
	private ZipValidator zipValidator = new ZipValidator();

    public boolean spinnerHasFocus;

	/**
	 * Construct the view model from a provided address object.
	 *
	 * @param states  The state abbreviations.
	 * @param address The address to use for the view model.
	 * @param binding The binding
	 */
	public AddressViewModel(String[] states, Address address,
	                        EditAddressFragmentBinding binding) {
		this.states = states;
		// Copies the fields before the spinner position is worked out, because that lookup reads
		// the state from the builder.
		getBuilder(address);
		this.binding = binding;

        // Must run after states and the builder are set; the constructor then validates, so
        // isValid is correct before any edit.
        determineStateSpinnerPosition();
		validateAllFields();
	}

	private void getBuilder(Address address) {
		builder = new Address.Builder();
		builder.setStreetAddress(address.getStreetAddress());
		builder.setAddressLine2(address.getAddressLine2());
		builder.setCity(address.getCity());
		builder.setState(address.getState());
		builder.setPostalCode(address.getPostalCode());
		builder.setAddressType(address.getAddressType());
		builder.setCountryCode(address.getCountryCode());
	}

	/**
	 * Get the address.
	 *
	 * @return The address.
	 */
	public Address getAddress() {
		return builder.build();
	}

	/**
	 * Get the street address.
	 *
	 * @return The street address.
	 */
	public String getStreetAddress() {
		return builder.getStreetAddress();
	}

	/**
	 * Update the street address.
	 *
	 * @param streetAddress The street address.
	 */
	public void setStreetAddress(String streetAddress) {
		// Trims before storing, so a value of only spaces is stored as empty and fails the
		// mandatory check.
		builder.setStreetAddress(streetAddress.trim());
		// Redraws the field border before revalidating; the border depends only on this field, not
		// on the whole form.
		onFocusChange(binding.streetAddress);
		validateAllFields();
	}

	/**
	 * Is the street address field valid?
	 *
	 * @return Valid indicator
	 */
	public boolean isStreetAddressValid() {
		// The street line must be filled in and must not be something AddressLinePOValidator
		// accepts, so a PO-box style line marks the field invalid.
		return mandatoryValidator.isValid(builder.getStreetAddress()) &&
				!addressLineOneValidator.isValid(builder.getStreetAddress());
	}

	/**
	 * Get the second address line.
	 *
	 * @return The second address line.
	 */
	public String getAddressLine2() {
		return builder.getAddressLine2();
	}

	/**
	 * Update the second address line.
	 *
	 * @param addressLine2 The second address line.
	 */
	public void setAddressLine2(String addressLine2) {
		// This line has no validator and takes no part in form validity, so no revalidation
		// follows.
		builder.setAddressLine2(addressLine2.trim());
	}

	/**
	 * Get the city.
	 *
	 * @return The city.
	 */
	public String getCity() {
		return builder.getCity();
	}

	/**
	 * Update the city.
	 *
	 * @param city The city.
	 */
	public void setCity(String city) {
		builder.setCity(city.trim());
		onFocusChange(binding.city);
		validateAllFields();
	}

	/**
	 * Is the city field valid?
	 *
	 * @return Valid indicator
	 */
	public boolean isCityValid() {
		return mandatoryValidator.isValid(builder.getCity()) &&
				nameValidator.isValid(builder.getCity());
	}

	/**
	 * Get the state abbreviations.
	 *
	 * @return The state abbreviations.
	 */
	public String[] getStates() {
		return states;
	}

	/**
	 * Get the state.
	 *
	 * @return The state.
	 */
	public String getState() {
		return builder.getState();
	}

	/**
	 * Update the state.
	 *
	 * @param state The state.
	 */
	public void setState(String state) {
		// The spinner position is looked up again from the new abbreviation; if no entry matches,
		// the old position stays.
		builder.setState(state.trim());
        determineStateSpinnerPosition();
		validateAllFields();
	}

	/**
	 * Is the state field valid?  It's considered valid if the user chooses any entry from the
	 * drop down other than the first (default) one.
	 *
	 * @return Valid indicator
	 */
	public boolean isStateValid() {
		// Position 0 is the placeholder entry of the states array, so a state counts only once
		// another entry is picked.
		return selectedStatePosition != 0;
	}

    /**
     * Determine the position of the state spinner based on the value of the
     * state abbreviation.
     */
    public void determineStateSpinnerPosition() {

        // Set the destination index
        for (int i = 0; i < states.length; ++i) {

            // Matches without regard to case, so a stored "oh" still finds "OH"; a null state
            // matches nothing and leaves the position as it was.
            if (states[i].equalsIgnoreCase(builder.getState())) {

                selectedStatePosition = i;
                break;
            }
        }
    }

	/**
	 * Get the index of the selected state.
	 *
	 * @return The index of the selected state.
	 */
	@Bindable
	public int getSelectedStatePosition() {
		return selectedStatePosition;
	}

	/**
	 * Receives the state index from the state picker.  The index is used to
	 * look up a state abbreviation given that the state abbreviation array is
	 * consistently sorted.
	 *
	 * @param selectedStatePosition state index
	 */
	public void setSelectedStatePosition(int selectedStatePosition) {

		// The state is only rewritten on a real change, so rebinding the same index keeps the
		// stored value's case and spacing.
		if (this.selectedStatePosition != selectedStatePosition) {

			this.selectedStatePosition = selectedStatePosition;
			// The index must lie inside states, since it is used straight as an array index.
			builder.setState(states[selectedStatePosition]);
		}

		// Ensure the spinner shows the error border if a state isn't selected
		onFocusChange(binding.spinnerStates);
		validateAllFields();
	}

	/**
	 * Get the zip code.
	 *
	 * @return The zip code.
	 */
	public String getZipCode() {
		return builder.getPostalCode();
	}

	/**
	 * Update the zip code.
	 *
	 * @param zipCode The zip code.
	 */
	public void setZipCode(String zipCode) {
		builder.setPostalCode(zipCode.trim());
		onFocusChange(binding.zipcode);
		validateAllFields();
	}

	/**
	 * Is the zip code valid?
	 *
	 * @return Valid indicator
	 */
	public boolean isZipValid() {
		return zipValidator.isValid(builder.getPostalCode());
	}

	/**
	 * Is the form valid?
	 *
	 * @return Valid indicator
	 */
	@Bindable
	public boolean isValid() {
		return valid;
	}

	/**
	 * Update the valid indicator for the form.
	 *
	 * @param valid Whether or not the form is valid.
	 */
	public void setValid(boolean valid) {
        this.valid = valid;
    }

	/**
	 * Validate all of the fields.
	 */
	public void validateAllFields() {
        valid = isStreetAddressValid() && isCityValid()
				&& isStateValid() && isZipValid();

		// Tells data binding that the property with id 17 changed, so views bound to it are
		// refreshed.
		notifyPropertyChanged(17);
	}

	/**
	 * Sets the focus on the spinner.
	 */
    public void setSpinnerFocusOnConfigChanges() {
	    spinnerHasFocus = true;
        // Spinners take no focus in touch mode by default; this lets the requested focus stick
        // after the screen is recreated.
        binding.spinnerStates.setFocusableInTouchMode(true);
        binding.spinnerStates.requestFocus();
        binding.spinnerStates.setBackgroundResource(R.drawable.edit_text);
    }

	public void setSpinnerFocusOnLoadChanges() {
		binding.spinnerStates.setFocusableInTouchMode(true);
		// Gaining focus opens the spinner at once, and the focus state is kept so it can be saved
		// across recreation.
		binding.spinnerStates.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus && view != null) {
				view.performClick();
			}
			spinnerHasFocus = hasFocus;
		});
	}

	/**
	 * Handle the change in focus for the various fields.
	 *
	 * @param view The view that had a focus change event.
	 */
	public void onFocusChange(View view) {

		// Views are compared by identity against the binding; a view that is none of these four is
		// ignored.
		if (view == binding.streetAddress) {
            handleViewBackground(view, isStreetAddressValid());
            return;
		}

		if (view == binding.city) {
			handleViewBackground(view, isCityValid());
            return;
		}

		if (view == binding.zipcode) {
            handleViewBackground(view, isZipValid());
            return;
		}

		if (view == binding.spinnerStates) {
            handleFocusOfSpinner();
            handleViewBackground(view, isStateValid());
		}
	}

    public void handleFocusOfSpinner() {
        // The static flag is consumed once, so only the first spinner focus change after a restore
        // brings focus back.
        if (EditAddressFragment.spinnerFocusState) {

            EditAddressFragment.spinnerFocusState = false;
            // Restore the spinner focus saved before the screen was recreated
            setSpinnerFocusOnConfigChanges();

        } else {
            // Make the spinner focusable; gaining focus opens it
            setSpinnerFocusOnLoadChanges();
        }
    }

    private void handleViewBackground(View view, boolean isValid) {
        // Only a focused, invalid field gets the error border; on losing focus it goes back to
        // normal even if still invalid.
        if (view.hasFocus() && !isValid) {

            view.setBackground(binding.getRoot().getResources()
                    .getDrawable(R.drawable.edit_text_invalid));

        } else {
            view.setBackground(binding.getRoot().getResources()
                    .getDrawable(R.drawable.edit_text));
        }
    }

	/**
	 * Clean up the view model.
	 */
	public void clear() {
		// Releases the binding; no view is touched after this.
		binding.unbind();
	}
}
