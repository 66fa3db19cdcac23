/*
 * Gives the address entry screen typed access to its scrolling form: address, city and zip inputs,
 * a state or province spinner, a delivery notes area, a mailing address switch with its layout,
 * edit and save buttons, and a savings message with an image. Either inflate method builds the
 * tree and passes its root to bind, which may also take a root inflated elsewhere. bind resolves
 * all thirteen children in one pass and throws on the first missing one, so callers never see a
 * partly bound form. Fields are set once, and the root is exposed only through getRoot.
 */
package com.taltelin.mobile.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.design.components.input.KdsSpinner;
import com.taltelin.design.components.input.KdsTextAreaInput;
import com.taltelin.mobile.addressbook.R;

public final class AddressEntryFragmentBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot as a ScrollView, the type bind casts the layout
     * root to.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final KdsGenericInput addressEntryAddressOne;

    @NonNull
    public final KdsGenericInput addressEntryAddressTwo;

    @NonNull
    public final KdsGenericInput addressEntryCity;

    /**
     * Looked up as KdsTextAreaInput, unlike the four single-line fields, which are typed
     * KdsGenericInput.
     */
    @NonNull
    public final KdsTextAreaInput addressEntryDeliveryNotes;

    @NonNull
    public final Button addressEntryEditButton;

    @NonNull
    public final TextView addressEntryExclusiveSavingsMessage;

    @NonNull
    public final LinearLayout addressEntryMailingAddressLayout;

    @NonNull
    public final SwitchCompat addressEntryMailingAddressSwitch;

    @NonNull
    public final Button addressEntrySaveButton;

    @NonNull
    public final FrameLayout addressEntrySavingsCircle;

    @NonNull
    public final ImageView addressEntrySavingsImage;

    @NonNull
    public final KdsSpinner addressEntryStateOrProvince;

    @NonNull
    public final KdsGenericInput addressEntryZipcode;

    /**
     * bind passes arguments by position; the four KdsGenericInput and two Button parameters share
     * types, so swapping two of them here or in the call would compile and bind the wrong views to
     * the fields.
     */
    private AddressEntryFragmentBinding(@NonNull ScrollView rootView,
            @NonNull KdsGenericInput addressEntryAddressOne,
            @NonNull KdsGenericInput addressEntryAddressTwo, @NonNull KdsGenericInput addressEntryCity,
            @NonNull KdsTextAreaInput addressEntryDeliveryNotes, @NonNull Button addressEntryEditButton,
            @NonNull TextView addressEntryExclusiveSavingsMessage,
            @NonNull LinearLayout addressEntryMailingAddressLayout,
            @NonNull SwitchCompat addressEntryMailingAddressSwitch,
            @NonNull Button addressEntrySaveButton,
            @NonNull FrameLayout addressEntrySavingsCircle, @NonNull ImageView addressEntrySavingsImage,
            @NonNull KdsSpinner addressEntryStateOrProvince, @NonNull KdsGenericInput addressEntryZipcode) {
        this.rootView = rootView;
        this.addressEntryAddressOne = addressEntryAddressOne;
        this.addressEntryAddressTwo = addressEntryAddressTwo;
        this.addressEntryCity = addressEntryCity;
        this.addressEntryDeliveryNotes = addressEntryDeliveryNotes;
        this.addressEntryEditButton = addressEntryEditButton;
        this.addressEntryExclusiveSavingsMessage = addressEntryExclusiveSavingsMessage;
        this.addressEntryMailingAddressLayout = addressEntryMailingAddressLayout;
        this.addressEntryMailingAddressSwitch = addressEntryMailingAddressSwitch;
        this.addressEntrySaveButton = addressEntrySaveButton;
        this.addressEntrySavingsCircle = addressEntrySavingsCircle;
        this.addressEntrySavingsImage = addressEntrySavingsImage;
        this.addressEntryStateOrProvince = addressEntryStateOrProvince;
        this.addressEntryZipcode = addressEntryZipcode;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the form is returned detached and its
        // root's layout attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressEntryFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the ScrollView root itself
        // rather than parent; the manual addView below then needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.address_entry_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressEntryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, skipping
        // the constructor.
        missingId: {
            // Setting id before each lookup is what lets the error path report which view failed;
            // lookups run in field order, so when several views are missing the first in that
            // order is named.
            id = R.id.address_entry_address_one;
            // findViewById returns the declared type of the variable, so a view with this id but
            // another class throws ClassCastException here rather than reporting a missing id.
            KdsGenericInput addressEntryAddressOne = rootView.findViewById(id);
            if (addressEntryAddressOne == null) {
                break missingId;
            }

            id = R.id.address_entry_address_two;
            KdsGenericInput addressEntryAddressTwo = rootView.findViewById(id);
            if (addressEntryAddressTwo == null) {
                break missingId;
            }

            id = R.id.address_entry_city;
            KdsGenericInput addressEntryCity = rootView.findViewById(id);
            if (addressEntryCity == null) {
                break missingId;
            }

            id = R.id.address_entry_delivery_notes;
            KdsTextAreaInput addressEntryDeliveryNotes = rootView.findViewById(id);
            if (addressEntryDeliveryNotes == null) {
                break missingId;
            }

            id = R.id.address_entry_edit_button;
            Button addressEntryEditButton = rootView.findViewById(id);
            if (addressEntryEditButton == null) {
                break missingId;
            }

            id = R.id.address_entry_exclusive_savings_message;
            TextView addressEntryExclusiveSavingsMessage = rootView.findViewById(id);
            if (addressEntryExclusiveSavingsMessage == null) {
                break missingId;
            }

            id = R.id.address_entry_mailing_address_layout;
            LinearLayout addressEntryMailingAddressLayout = rootView.findViewById(id);
            if (addressEntryMailingAddressLayout == null) {
                break missingId;
            }

            id = R.id.address_entry_mailing_address_switch;
            SwitchCompat addressEntryMailingAddressSwitch = rootView.findViewById(id);
            if (addressEntryMailingAddressSwitch == null) {
                break missingId;
            }

            id = R.id.address_entry_save_button;
            Button addressEntrySaveButton = rootView.findViewById(id);
            if (addressEntrySaveButton == null) {
                break missingId;
            }

            id = R.id.address_entry_savings_circle;
            FrameLayout addressEntrySavingsCircle = rootView.findViewById(id);
            if (addressEntrySavingsCircle == null) {
                break missingId;
            }

            id = R.id.address_entry_savings_image;
            ImageView addressEntrySavingsImage = rootView.findViewById(id);
            if (addressEntrySavingsImage == null) {
                break missingId;
            }

            id = R.id.address_entry_state_or_province;
            KdsSpinner addressEntryStateOrProvince = rootView.findViewById(id);
            if (addressEntryStateOrProvince == null) {
                break missingId;
            }

            id = R.id.address_entry_zipcode;
            KdsGenericInput addressEntryZipcode = rootView.findViewById(id);
            if (addressEntryZipcode == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the ScrollView cast is the one
            // check left and throws ClassCastException for a root of another type.
            return new AddressEntryFragmentBinding(
                    (ScrollView) rootView, addressEntryAddressOne,
                    addressEntryAddressTwo, addressEntryCity, addressEntryDeliveryNotes,
                    addressEntryEditButton, addressEntryExclusiveSavingsMessage,
                    addressEntryMailingAddressLayout, addressEntryMailingAddressSwitch,
                    addressEntrySaveButton, addressEntrySavingsCircle, addressEntrySavingsImage,
                    addressEntryStateOrProvince, addressEntryZipcode);
        }
        // For example, if every view up to address_entry_city exists but
        // address_entry_delivery_notes does not, id still equals R.id.address_entry_delivery_notes
        // and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any object is built, so no binding with a null field ever escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
