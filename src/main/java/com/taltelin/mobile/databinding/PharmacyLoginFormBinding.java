/*
 * Binds the pharmacy_login_form layout: a ScrollView root holding a linear layout, an email input,
 * a password input and an included sign-in options block. bind finds the children by id and hands
 * the included block's view to PharmacyFragmentSignInAndEnrollNowBinding.bind, so that block gets
 * its own nested binding. pharmacyModalityBottomSheet is the root itself rather than a looked-up
 * child.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsEmailInput;
import com.taltelin.design.components.input.KdsPasswordInput;
import com.taltelin.mobile.R;

public final class PharmacyLoginFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout pharmacyBottomSheetLayout;

  @NonNull
  public final KdsEmailInput pharmacyLoginEmailField;

  @NonNull
  public final KdsPasswordInput pharmacyLoginPasswordField;

  /**
   * Same object as rootView; bind assigns it from the root without any lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final ScrollView pharmacyModalityBottomSheet;

  /**
   * A nested binding rather than a view; its own fields reach into the included block.
   */
  @NonNull
  public final PharmacyFragmentSignInAndEnrollNowBinding pharmacySignInOptions;

  private PharmacyLoginFormBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout pharmacyBottomSheetLayout,
      @NonNull KdsEmailInput pharmacyLoginEmailField,
      @NonNull KdsPasswordInput pharmacyLoginPasswordField,
      @NonNull ScrollView pharmacyModalityBottomSheet,
      @NonNull PharmacyFragmentSignInAndEnrollNowBinding pharmacySignInOptions) {
    this.rootView = rootView;
    this.pharmacyBottomSheetLayout = pharmacyBottomSheetLayout;
    this.pharmacyLoginEmailField = pharmacyLoginEmailField;
    this.pharmacyLoginPasswordField = pharmacyLoginPasswordField;
    this.pharmacyModalityBottomSheet = pharmacyModalityBottomSheet;
    this.pharmacySignInOptions = pharmacySignInOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.pharmacy_login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyLoginFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pharmacy_bottom_sheet_layout;
      LinearLayout pharmacyBottomSheetLayout = rootView.findViewById(id);
      if (pharmacyBottomSheetLayout == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_login_email_field;
      KdsEmailInput pharmacyLoginEmailField = rootView.findViewById(id);
      if (pharmacyLoginEmailField == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_login_password_field;
      KdsPasswordInput pharmacyLoginPasswordField = rootView.findViewById(id);
      if (pharmacyLoginPasswordField == null) {
        break missingId;
      }

      // Taken straight from the root with no id or null check; a root that is not a ScrollView
      // throws ClassCastException here, before the sign-in options are searched.
      ScrollView pharmacyModalityBottomSheet = (ScrollView) rootView;

      id = R.id.pharmacy_sign_in_options;
      View pharmacySignInOptions = rootView.findViewById(id);
      if (pharmacySignInOptions == null) {
        break missingId;
      }
      // The nested bind checks the included block's own children and throws its own error if one
      // is missing, so that failure never reaches the message below.
      PharmacyFragmentSignInAndEnrollNowBinding binding_pharmacySignInOptions = PharmacyFragmentSignInAndEnrollNowBinding.bind(pharmacySignInOptions);

      return new PharmacyLoginFormBinding((ScrollView) rootView, pharmacyBottomSheetLayout,
          pharmacyLoginEmailField, pharmacyLoginPasswordField, pharmacyModalityBottomSheet,
          binding_pharmacySignInOptions);
    }
    // id here is always one of the four looked up above, never the root-derived field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
