/*
 * Binds a constraint-layout screen with an error image, two text views and a call button,
 * resolving each child once into final public fields. Both inflate overloads funnel into bind.
 * bind builds no instance unless all four children are present, so callers can use the fields
 * without null checks.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;

public final class MaxRegisterCardAttemptsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callCustomerServiceButton;

  @NonNull
  public final TextView createVirtualCardNavHeader;

  @NonNull
  public final TextView createVirtualCardText;

  @NonNull
  public final ImageView errorImageView;

  private MaxRegisterCardAttemptsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callCustomerServiceButton, @NonNull TextView createVirtualCardNavHeader,
      @NonNull TextView createVirtualCardText, @NonNull ImageView errorImageView) {
    this.rootView = rootView;
    this.callCustomerServiceButton = callCustomerServiceButton;
    this.createVirtualCardNavHeader = createVirtualCardNavHeader;
    this.createVirtualCardText = createVirtualCardText;
    this.errorImageView = errorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxRegisterCardAttemptsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxRegisterCardAttemptsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps a single path into bind. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.max_register_card_attempts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxRegisterCardAttemptsFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null. When several views are absent, only
      // the first in this order is reported, starting with call_customer_service_button.
      id = R.id.call_customer_service_button;
      Button callCustomerServiceButton = rootView.findViewById(id);
      if (callCustomerServiceButton == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_nav_header;
      TextView createVirtualCardNavHeader = rootView.findViewById(id);
      if (createVirtualCardNavHeader == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_text;
      TextView createVirtualCardText = rootView.findViewById(id);
      if (createVirtualCardText == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = rootView.findViewById(id);
      if (errorImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new MaxRegisterCardAttemptsFragmentBinding((ConstraintLayout) rootView,
          callCustomerServiceButton, createVirtualCardNavHeader, createVirtualCardText,
          errorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
