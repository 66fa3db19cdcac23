/*
 * Binds the pharmacy_login_new_locked layout, whose root is a NonFocusingScrollView holding a
 * KdsMessage and five text views. Callers get an instance through inflate, which creates the
 * layout and passes its root on, or through bind on an existing view. bind resolves all six
 * children in a fixed order, stops at the first one missing and throws a NullPointerException
 * naming it; when every lookup succeeds the root is cast and all references are stored in final
 * fields.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class PharmacyLoginNewLockedBinding implements ViewBinding {
  /**
   * Typed as NonFocusingScrollView so getRoot hands callers that type without a cast of their own.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  /**
   * Typed as TextView despite the ButtonId suffix, so only TextView methods are available without
   * a cast.
   */
  @NonNull
  public final TextView pharmacyLockedCallSupportCenterButtonId;

  @NonNull
  public final TextView pharmacyLockedContinueAsGuestButtonId;

  @NonNull
  public final TextView pharmacyLockedInstructionsId;

  @NonNull
  public final KdsMessage pharmacyLockedReasonText;

  @NonNull
  public final TextView pharmacyLockedResetQuestionsId;

  @NonNull
  public final TextView pharmacyOrOption;

  private PharmacyLoginNewLockedBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull TextView pharmacyLockedCallSupportCenterButtonId,
      @NonNull TextView pharmacyLockedContinueAsGuestButtonId,
      @NonNull TextView pharmacyLockedInstructionsId,
      @NonNull KdsMessage pharmacyLockedReasonText,
      @NonNull TextView pharmacyLockedResetQuestionsId, @NonNull TextView pharmacyOrOption) {
    this.rootView = rootView;
    this.pharmacyLockedCallSupportCenterButtonId = pharmacyLockedCallSupportCenterButtonId;
    this.pharmacyLockedContinueAsGuestButtonId = pharmacyLockedContinueAsGuestButtonId;
    this.pharmacyLockedInstructionsId = pharmacyLockedInstructionsId;
    this.pharmacyLockedReasonText = pharmacyLockedReasonText;
    this.pharmacyLockedResetQuestionsId = pharmacyLockedResetQuestionsId;
    this.pharmacyOrOption = pharmacyOrOption;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyLoginNewLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyLoginNewLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; with false, parent only
    // supplies layout params to the root.
    View root = inflater.inflate(R.layout.pharmacy_login_new_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyLoginNewLockedBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump past the constructor call while id keeps the
    // id that failed.
    int id;
    missingId: {
      id = com.dranotia.mobile.R.id.pharmacy_locked_call_support_center_button_id;
      TextView pharmacyLockedCallSupportCenterButtonId = rootView.findViewById(id);
      if (pharmacyLockedCallSupportCenterButtonId == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_locked_continue_as_guest_button_id;
      TextView pharmacyLockedContinueAsGuestButtonId = rootView.findViewById(id);
      if (pharmacyLockedContinueAsGuestButtonId == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_locked_instructions_id;
      TextView pharmacyLockedInstructionsId = rootView.findViewById(id);
      if (pharmacyLockedInstructionsId == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_locked_reason_text;
      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // at this assignment instead of reaching the null check.
      KdsMessage pharmacyLockedReasonText = rootView.findViewById(id);
      if (pharmacyLockedReasonText == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_locked_reset_questions_id;
      TextView pharmacyLockedResetQuestionsId = rootView.findViewById(id);
      if (pharmacyLockedResetQuestionsId == null) {
        break missingId;
      }

      id = R.id.pharmacy_or_option;
      TextView pharmacyOrOption = rootView.findViewById(id);
      if (pharmacyOrOption == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a NonFocusingScrollView throws
      // ClassCastException here.
      return new PharmacyLoginNewLockedBinding((NonFocusingScrollView) rootView,
          pharmacyLockedCallSupportCenterButtonId, pharmacyLockedContinueAsGuestButtonId,
          pharmacyLockedInstructionsId, pharmacyLockedReasonText, pharmacyLockedResetQuestionsId,
          pharmacyOrOption);
    }
    // If, say, pharmacy_or_option is the only absent view, id still holds its value and the
    // message ends in id/pharmacy_or_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
