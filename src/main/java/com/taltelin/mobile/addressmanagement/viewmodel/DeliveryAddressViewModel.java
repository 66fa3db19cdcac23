package com.taltelin.mobile.addressmanagement.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress;
import com.taltelin.mobile.addressmanagement.validation.AddressLinePOValidator;
import com.taltelin.mobile.addressmanagement.validation.MandatoryTextValidator;
import com.taltelin.mobile.addressmanagement.validation.NameValidator;
import com.taltelin.mobile.analytics.events.addressmanagement.AddressErrorEvent;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.databinding.HomeDeliveryContactInfoInputBinding;

import org.apache.commons.lang3.StringUtils;

/**
 * ViewModel for the delivery address entry screen.
 */
public class DeliveryAddressViewModel extends BaseObservable {

    @VisibleForTesting
    DeliveryAddress deliveryInfo;

    @VisibleForTesting
    DeliveryAddress originalInfo;

    private HomeDeliveryContactInfoInputBinding binding;

    private Context context;

    private MandatoryTextValidator mandatoryValidator = new MandatoryTextValidator();

    private NameValidator nameValidator = new NameValidator();

    private AddressLinePOValidator addressLineOneValidator = new AddressLinePOValidator();


    private int selectedStatePosition;

    private String[] states;

    private boolean validData;

    /**
     * Constructor
     * @param context -- Context of the application
     * @param binding -- Layout binding reference.
     */
    public DeliveryAddressViewModel(Context context, HomeDeliveryContactInfoInputBinding binding) {
        // A fresh address has no original, so the four-argument constructor turns on "save
        // address" for it.
        this(context, binding, new DeliveryAddress(), null);

    }

    /**
     * Constructor.
     * @param context -- Context of the application
     * @param binding -- Layout binding reference
     * @param userAddress -- Address object edit.
     */
    public DeliveryAddressViewModel(Context context, HomeDeliveryContactInfoInputBinding binding,
            DeliveryAddress userAddress, DeliveryAddress originalInfo) {
        this.context = context;
        this.binding = binding;
        // The states array must be loaded before determineStateSpinnerPosition runs, because that
        // method indexes into it.
        states = context.getResources()
                .getStringArray(R.array.state_abbreviation_array_required_usa_only);
        this.deliveryInfo = userAddress;
        this.originalInfo = originalInfo;
        determineStateSpinnerPosition();

        // A null original means a new address is being entered; editing an existing one keeps its
        // saved-address flag as it is.
        if (originalInfo == null) {
            deliveryInfo.setSaveAddress(true);
        }
    }

    /**
     * Constructor that is exposed for only viewmodel testing
     * @param context
     */
    @VisibleForTesting
    public DeliveryAddressViewModel(Context context) {
        // This constructor leaves binding and deliveryInfo null, so setters, onFocusChange and
        // validateAllFields would throw a NullPointerException until tests assign them.
        this.context = context;
        states = context.getResources()
                .getStringArray(R.array.state_abbreviation_array_required_usa_only);
    }

    /**
     * Returns the delivery address object.
     *
     * @return
     */
    public DeliveryAddress getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Returns the abbreviations for all of the states.
     * @return
     */
    public String[] getStates() {
        return states;
    }

    /**
     * Returns the street address line 1.
     * 
     * @return
     */
    public String getStreetAddressLine1() {
        return deliveryInfo.getStreetAddressLine1();
    }

    /**
     * Sets the street address line 1 and notifies the ui of the change.
     * 
     * @param streetAddressLine1 -
     */
    public void setStreetAddressLine1(String streetAddressLine1) {
        // Input is trimmed before it is stored, and a null argument throws. The background is
        // refreshed before validation so the field's colour matches the new value.
        deliveryInfo.setStreetAddressLine1(streetAddressLine1.trim());
        onFocusChange(binding.addressLineOne, true);
        validateAllFields();
    }

    /**
     * Returns an error message for display if street address line 1 is empty
     * or a PO box. Bindable for UI binding.
     * 
     * @return
     */
    @Bindable
    public String getStreetAddressLine1Error() {
        String error = null;
        // An empty string marks a missing value: validateAllFields treats it as invalid but posts
        // no analytics event for it. A non-empty message means a PO box was found.
        if(!mandatoryValidator.isValid(getStreetAddressLine1())) {
            error = "";
        } else if(addressLineOneValidator.isValid(getStreetAddressLine1())) {
            error = context.getString(R.string.street_address_line_1_po_box_error);
        }

        return error;

    }

    /**
     * The hard-coded id has to match the generated BR constant for the bindable property that this
     * change should refresh. If the bindable getters change, the id can point at the wrong
     * property.
     */
    public void onAddressLineOneChanged(CharSequence charSequence, int i, int i2, int i3) {
        // data binding property id
        notifyPropertyChanged(16);
    }

    /**
     * Returns the street address line 2.
     * 
     * @return
     */
    public String getStreetAddressLine2() {
        return deliveryInfo.getStreetAddressLine2();
    }

    /**
     * Sets the street address line 2.
     * 
     * @param streetAddressLine2 -
     */
    public void setStreetAddressLine2(String streetAddressLine2) {
        deliveryInfo.setStreetAddressLine2(streetAddressLine2.trim());
        validateAllFields();
    }

    /**
     * Returns the city for the delivery address that the user has entered.
     * 
     * @return
     */
    public String getCity() {
        return deliveryInfo.getCity();
    }

    /**
     * Sets the city of the delivery address.
     * 
     * @param city -
     */
    public void setCity(String city) {
        deliveryInfo.setCity(city.trim());
        onFocusChange(binding.city, true);
        validateAllFields();
    }

    /**
     * Returns an error message for display if city is empty or invalid.
     * Bindable for UI binding.
     * 
     * @return
     */
    @Bindable
    public String getCityError() {
        String error = null;
        // Both failures return an empty string, so a city error only changes the field background
        // and the valid flag; it never shows a message.
        if (!mandatoryValidator.isValid(getCity())) {
            error = "";
        } else if(!nameValidator.isValid(getCity())) {
            error = "";
        }
        return error;
    }

    public void onCityChanged(CharSequence charSequence, int i, int i2, int i3) {
        // data binding property id
        notifyPropertyChanged(8);
    }

    /**
     * Returns the state in which the entered delivery address is located.
     * 
     * @return
     */
    public String getState() {
        return deliveryInfo.getState();
    }

    /**
     * Sets the state in the delivery address object.
     * 
     * @param state - State abbreviation
     */
    public void setState(String state) {
        deliveryInfo.setState(state.trim());
        determineStateSpinnerPosition();
        validateAllFields();
    }

    @VisibleForTesting
    void determineStateSpinnerPosition() {
        // If no abbreviation matches (for example a null or unknown state), the previous
        // selectedStatePosition is kept, which is 0 on a new instance.
        for (int i = 0; i < states.length; i++) {
            if (states[i].equalsIgnoreCase(deliveryInfo.getState())) {
                selectedStatePosition = i;

                return;
            }
        }
    }

    /**
     * Returns the current state spinner position value. Bindable for UI
     * binding.
     * 
     * @return
     */
    @Bindable
    public int getSelectedStatePosition() {
        return selectedStatePosition;
    }


    /**
     * Sets the state spinner position.
     * 
     * @param selectedStatePosition -
     */
    public void setSelectedStatePosition(int selectedStatePosition) {
        // A position is only mapped back to an abbreviation when it really changes, so a spinner
        // re-firing the same position does not overwrite the stored state text. Validation still
        // runs every time.
        if (this.selectedStatePosition != selectedStatePosition) {
            this.selectedStatePosition = selectedStatePosition;
            deliveryInfo.setState(states[selectedStatePosition]);
        }
        validateAllFields();

    }

    /**
     * Returns the ZIP code for the delivery address that the user has entered.
     * 
     * @return
     */
    public String getZipCode() {
        return deliveryInfo.getZipCode();
    }

    /**
     * Sets the ZIP code of the delivery address.
     * 
     * @param zipCode -
     */
    public void setZipCode(String zipCode) {
        deliveryInfo.setZipCode(zipCode.trim());
        onFocusChange(binding.zipcode, true);
        validateAllFields();
    }

    /**
     * Returns an error message for display if zip is empty. Bindable for UI
     * binding.
     * 
     * @return
     */
    @Bindable
    public String getZipError() {
        String error = null;
        if (!mandatoryValidator.isValid(getZipCode())) {
            error = "";
        }
        return error;
    }

    /**
     * The hard-coded property id has to stay in sync with the generated BR constants.
     */
    public void onZipChanged(CharSequence charSequence, int i, int i2, int i3) {
        // data binding property id
        notifyPropertyChanged(19);
    }

    /**
     * Returns the "Save this address for future use" setting for the delivery
     * address.
     * 
     * @return
     */
    @Bindable
    public boolean isChecked() {
        return deliveryInfo.isSaveAddress();
    }

    /**
     * This changes the model only and fires no notification, so the check state is not pushed back
     * to the UI.
     */
    public void setChecked(boolean checked) {
        deliveryInfo.setSaveAddress(checked);
    }

    @Bindable
    public boolean isValidData() {
        return validData;
    }

    public void setValidData(boolean valid) {
        validData = valid;
    }

    /**
     * Handles ui focus onfocus changed events.
     * 
     * @param v  -
     * @param hasFocus -
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == binding.addressLineOne) {
            handleViewBackground(v, getStreetAddressLine1Error());
        } else if (v == binding.city) {
            handleViewBackground(v, getCityError());
        } else if (v == binding.zipcode) {
            handleViewBackground(v, getZipError());
        }
    }

    private void handleViewBackground(View v, String error) {
        // Only the focused field shows the invalid background; a field without focus always gets
        // the normal drawable, whatever its error.
        if (v.hasFocus()) {
            if (error != null) {
                v.setBackground(binding.getRoot()
                        .getResources()
                        .getDrawable(R.drawable.edit_text_invalid));
            } else {
                v.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text));
            }
        } else {
            v.setBackground(binding.getRoot().getResources().getDrawable(R.drawable.edit_text));
        }
    }

    /**
     * Helper method to validate all the fields.
     */
    public void validateAllFields() {
        String error = getStreetAddressLine1Error();

        // Checks run in order and stop at the first failure. Only a non-empty street error,
        // meaning a PO box, posts an AddressErrorEvent, and it does so on every validation pass
        // while the PO box remains.
        if (error != null) {
            setValidData(false);
            if(!StringUtils.isEmpty(error)) {
                new AddressErrorEvent(
                        ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext(),
                        context.getString(R.string
                            .street_address_line_1_po_box_error), "").post();
            }
        } else if (getCityError() != null) {
            setValidData(false);
        } else if (getZipError() != null) {
            setValidData(false);
        } else if (getSelectedStatePosition() == 0) {
            setValidData(false);
        } else {
            setValidData(true);
        }
        // data binding property id
        notifyPropertyChanged(18);
    }

    public void destroyViewModel() {
        // After this call, context is null, so any later getter that needs resources or any
        // validation that posts an event will throw.
        context = null;
        binding.unbind();

    }

    /**
     * Returns the resource string to be used for the "primary button".
     * Bindable for UI binding.
     * 
     * @return
     */
    @Bindable
    public String getPrimaryButtonText() {
        // The text says "update" only when every field of the address is filled; a null
        // deliveryInfo falls back to the "enter" text.
        if (deliveryInfo != null && deliveryInfo.isEverythingPopulated()) {
            return context.getResources().getString(R.string.update_address_use);
        } else {
            return context.getResources().getString(R.string.enter_address_use);
        }
    }

}
