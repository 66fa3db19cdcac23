/*
 * Binds the pharmacy_patient_profile_address_edit layout, an address form inside a
 * NonFocusingScrollView root. It holds four EditTexts, three of them with TextInputLayout fields,
 * plus a KdsSpinner and a save Button. inflate builds the root and passes it to bind, which finds
 * all nine children in a fixed order. A holder is returned only when every child exists; otherwise
 * bind throws NullPointerException naming the first id it could not find.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.taltelin.design.components.input.KdsSpinner;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class PharmacyPatientProfileAddressEditBinding implements ViewBinding {
  /**
   * Typed as NonFocusingScrollView, so getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final TextInputLayout address1IdWrapper;

  @NonNull
  public final EditText address2;

  @NonNull
  public final TextInputLayout address2IdWrapper;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextInputLayout cityIdWrapper;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final KdsSpinner stateOrProvince;

  /**
   * Unlike address1, address2 and city, zip has no TextInputLayout field here.
   */
  @NonNull
  public final EditText zip;

  private PharmacyPatientProfileAddressEditBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull EditText address1, @NonNull TextInputLayout address1IdWrapper,
      @NonNull EditText address2, @NonNull TextInputLayout address2IdWrapper, @NonNull EditText city,
      @NonNull TextInputLayout cityIdWrapper, @NonNull Button saveButton,
      @NonNull KdsSpinner stateOrProvince, @NonNull EditText zip) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address1IdWrapper = address1IdWrapper;
    this.address2 = address2;
    this.address2IdWrapper = address2IdWrapper;
    this.city = city;
    this.cityIdWrapper = cityIdWrapper;
    this.saveButton = saveButton;
    this.stateOrProvince = stateOrProvince;
    this.zip = zip;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyPatientProfileAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyPatientProfileAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.pharmacy_patient_profile_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyPatientProfileAddressEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the missing view for the message.
    int id;
    missingId: {
      // The address1 and address2 ids come from another package's R class, while the rest use this
      // package's. These lookups succeed only if those constants match the ids in this layout.
      id = com.dranotia.mobile.R.id.address1;
      EditText address1 = rootView.findViewById(com.dranotia.mobile.R.id.address1);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address1IdWrapper;
      TextInputLayout address1IdWrapper = rootView.findViewById(R.id.address1IdWrapper);
      if (address1IdWrapper == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.address2;
      EditText address2 = rootView.findViewById(com.dranotia.mobile.R.id.address2);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address2IdWrapper;
      TextInputLayout address2IdWrapper = rootView.findViewById(R.id.address2IdWrapper);
      if (address2IdWrapper == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityIdWrapper;
      TextInputLayout cityIdWrapper = rootView.findViewById(R.id.cityIdWrapper);
      if (cityIdWrapper == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stateOrProvince;
      // The variable's declared type sets the cast of findViewById's generic result; a different
      // widget under this id fails with ClassCastException.
      KdsSpinner stateOrProvince = rootView.findViewById(R.id.stateOrProvince);
      if (stateOrProvince == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = rootView.findViewById(R.id.zip);
      if (zip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two EditTexts would
      // compile but assign the wrong views to the fields.
      return new PharmacyPatientProfileAddressEditBinding((NonFocusingScrollView) rootView,
          address1, address1IdWrapper, address2, address2IdWrapper, city, cityIdWrapper, saveButton,
          stateOrProvince, zip);
    }
    // Example: with address1 and its wrapper found but address2 missing, id is the address2
    // constant from the other R class, and getResourceName reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
