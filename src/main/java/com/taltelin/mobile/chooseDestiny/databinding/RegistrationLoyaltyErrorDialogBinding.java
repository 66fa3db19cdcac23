/*
 * Binds a linear-layout error dialog made of a message, help text, a divider and a confirm button.
 * Callers go through inflate, which creates the root detached and optionally adds it to a parent,
 * or call bind on an existing root. Either way, bind must find all four children or it throws
 * before any instance exists.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;

public final class RegistrationLoyaltyErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registrationLoyaltyErrorConfirm;

  /**
   * Typed as plain View, so the divider element may be any view class and bind applies no narrower
   * type.
   */
  @NonNull
  public final View registrationLoyaltyErrorDivider;

  @NonNull
  public final TextView registrationLoyaltyErrorHelp;

  @NonNull
  public final TextView registrationLoyaltyErrorMessage;

  private RegistrationLoyaltyErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button registrationLoyaltyErrorConfirm, @NonNull View registrationLoyaltyErrorDivider,
      @NonNull TextView registrationLoyaltyErrorHelp,
      @NonNull TextView registrationLoyaltyErrorMessage) {
    this.rootView = rootView;
    this.registrationLoyaltyErrorConfirm = registrationLoyaltyErrorConfirm;
    this.registrationLoyaltyErrorDivider = registrationLoyaltyErrorDivider;
    this.registrationLoyaltyErrorHelp = registrationLoyaltyErrorHelp;
    this.registrationLoyaltyErrorMessage = registrationLoyaltyErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationLoyaltyErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationLoyaltyErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root without a parent, so the addView below can attach it; inflating
    // attached and then calling addView would fail because the child already has a parent.
    View root = inflater.inflate(R.layout.registration_loyalty_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationLoyaltyErrorDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order. If both help and message are missing, the break fires at
      // registration_loyalty_error_help and only that name appears in the error.
      id = R.id.registration_loyalty_error_confirm;
      Button registrationLoyaltyErrorConfirm = rootView.findViewById(id);
      if (registrationLoyaltyErrorConfirm == null) {
        break missingId;
      }

      id = R.id.registration_loyalty_error_divider;
      View registrationLoyaltyErrorDivider = rootView.findViewById(id);
      if (registrationLoyaltyErrorDivider == null) {
        break missingId;
      }

      id = R.id.registration_loyalty_error_help;
      TextView registrationLoyaltyErrorHelp = rootView.findViewById(id);
      if (registrationLoyaltyErrorHelp == null) {
        break missingId;
      }

      id = R.id.registration_loyalty_error_message;
      TextView registrationLoyaltyErrorMessage = rootView.findViewById(id);
      if (registrationLoyaltyErrorMessage == null) {
        break missingId;
      }

      // Every child is non-null by this point. The remaining risk is the LinearLayout cast, which
      // throws ClassCastException for a root of another type.
      return new RegistrationLoyaltyErrorDialogBinding((LinearLayout) rootView,
          registrationLoyaltyErrorConfirm, registrationLoyaltyErrorDivider,
          registrationLoyaltyErrorHelp, registrationLoyaltyErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
