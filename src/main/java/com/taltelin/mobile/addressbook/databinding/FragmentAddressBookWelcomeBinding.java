/*
 * Gives the address book welcome screen typed access to its layout: a mailing address description
 * text, a continue button and two icons, all inside a NonFocusingScrollView root. Both inflate
 * methods route through bind, which finds each child once and throws on the first one missing.
 */
package com.taltelin.mobile.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.addressbook.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class FragmentAddressBookWelcomeBinding implements ViewBinding {
    /**
     * Typed as NonFocusingScrollView because bind casts the layout root to that class; a root of
     * another type makes bind throw ClassCastException.
     */
    @NonNull
    private final NonFocusingScrollView rootView;

    @NonNull
    public final TextView addressBookOnboardingMailingAddressDescription;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ImageView fuelIcon;

    @NonNull
    public final ImageView saveIcon;

    private FragmentAddressBookWelcomeBinding(@NonNull NonFocusingScrollView rootView,
            @NonNull TextView addressBookOnboardingMailingAddressDescription,
            @NonNull Button continueButton, @NonNull ImageView fuelIcon,
            @NonNull ImageView saveIcon) {
        this.rootView = rootView;
        this.addressBookOnboardingMailingAddressDescription = addressBookOnboardingMailingAddressDescription;
        this.continueButton = continueButton;
        this.fuelIcon = fuelIcon;
        this.saveIcon = saveIcon;
    }

    @Override
    @NonNull
    public NonFocusingScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressBookWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree with no parent, leaving the caller to add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressBookWelcomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so its result is always the welcome layout's
        // root; attachment is done below only when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_address_book_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBookWelcomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id naming the missing view.
        missingId: {
            id = R.id.address_book_onboarding_mailing_address_description;
            TextView addressBookOnboardingMailingAddressDescription = rootView.findViewById(id);
            if (addressBookOnboardingMailingAddressDescription == null) {
                break missingId;
            }

            id = R.id.continue_button;
            Button continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.fuel_icon;
            ImageView fuelIcon = rootView.findViewById(id);
            if (fuelIcon == null) {
                break missingId;
            }

            id = R.id.save_icon;
            ImageView saveIcon = rootView.findViewById(id);
            if (saveIcon == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root cast is the last thing that
            // can fail.
            return new FragmentAddressBookWelcomeBinding((NonFocusingScrollView) rootView,
                    addressBookOnboardingMailingAddressDescription, continueButton, fuelIcon,
                    saveIcon);
        }
        // For example, with continue_button absent, id holds R.id.continue_button and the message
        // ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
