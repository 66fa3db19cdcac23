/*
 * Gives callers typed access to a card layout: two text lines for the address, a mailing address
 * indicator, a menu options text and the constraint layout around them. inflate builds the card
 * and passes its root to bind, which can also take a card inflated elsewhere. bind finds each
 * child once and throws if any is missing, so every field is non-null after construction.
 */
package com.taltelin.mobile.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.addressbook.R;

public final class AddressBookCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView addressLineOne;

    @NonNull
    public final ConstraintLayout addressView;

    @NonNull
    public final TextView cityStateZip;

    @NonNull
    public final TextView mailingAddressIndicator;

    @NonNull
    public final TextView menuOptions;

    private AddressBookCardBinding(@NonNull CardView rootView, @NonNull TextView addressLineOne,
            @NonNull ConstraintLayout addressView, @NonNull TextView cityStateZip,
            @NonNull TextView mailingAddressIndicator, @NonNull TextView menuOptions) {
        this.rootView = rootView;
        this.addressLineOne = addressLineOne;
        this.addressView = addressView;
        this.cityStateZip = cityStateZip;
        this.mailingAddressIndicator = mailingAddressIndicator;
        this.menuOptions = menuOptions;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressBookCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressBookCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the card's own root as the return value; when attachToParent is true
        // the card is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.address_book_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressBookCardBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order and each stores its id first, so the exception names the first
        // absent view.
        missingId: {
            id = R.id.address_line_one;
            TextView addressLineOne = rootView.findViewById(id);
            if (addressLineOne == null) {
                break missingId;
            }

            id = R.id.address_view;
            ConstraintLayout addressView = rootView.findViewById(id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.city_state_zip;
            TextView cityStateZip = rootView.findViewById(id);
            if (cityStateZip == null) {
                break missingId;
            }

            id = R.id.mailing_address_indicator;
            TextView mailingAddressIndicator = rootView.findViewById(id);
            if (mailingAddressIndicator == null) {
                break missingId;
            }

            id = R.id.menu_options;
            TextView menuOptions = rootView.findViewById(id);
            if (menuOptions == null) {
                break missingId;
            }

            // The root must be a CardView; any other root type fails this cast with
            // ClassCastException after all five lookups succeed.
            return new AddressBookCardBinding(
                    (CardView) rootView, addressLineOne, addressView, cityStateZip,
                    mailingAddressIndicator, menuOptions);
        }
        // For example, if address_line_one is found but address_view is not, id still holds
        // R.id.address_view here and the message ends with that entry's name after the package
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
