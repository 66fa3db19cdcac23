/*
 * Binds the pharmacy_login_security_question_fragment layout: a NonFocusingScrollView root with
 * question text, an answer input, a checkbox and a stateful submit button. inflate builds the
 * layout and delegates to bind; bind checks the four children in order and throws a
 * NullPointerException naming the first one absent. Only a complete set of views yields an
 * instance, so code holding the binding can read any field without null checks.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsStatefulButton;
import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class PharmacyLoginSecurityQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final KdsGenericInput pharmacyLoginSecurityAnswerText;

  /**
   * Held as a CheckBox, so its checked state can be read straight from this field.
   */
  @NonNull
  public final CheckBox pharmacyLoginSecurityQuestionDeviceTrustId;

  @NonNull
  public final KdsStatefulButton pharmacyLoginSecurityQuestionSubmitButtonId;

  @NonNull
  public final TextView pharmacyLoginSecurityQuestionText;

  private PharmacyLoginSecurityQuestionFragmentBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull KdsGenericInput pharmacyLoginSecurityAnswerText,
      @NonNull CheckBox pharmacyLoginSecurityQuestionDeviceTrustId,
      @NonNull KdsStatefulButton pharmacyLoginSecurityQuestionSubmitButtonId,
      @NonNull TextView pharmacyLoginSecurityQuestionText) {
    this.rootView = rootView;
    this.pharmacyLoginSecurityAnswerText = pharmacyLoginSecurityAnswerText;
    this.pharmacyLoginSecurityQuestionDeviceTrustId = pharmacyLoginSecurityQuestionDeviceTrustId;
    this.pharmacyLoginSecurityQuestionSubmitButtonId = pharmacyLoginSecurityQuestionSubmitButtonId;
    this.pharmacyLoginSecurityQuestionText = pharmacyLoginSecurityQuestionText;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyLoginSecurityQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyLoginSecurityQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps attaching under attachToParent; true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.pharmacy_login_security_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyLoginSecurityQuestionFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it always names the view just found
    // missing.
    int id;
    missingId: {
      id = com.dranotia.mobile.R.id.pharmacy_login_security_answer_text;
      KdsGenericInput pharmacyLoginSecurityAnswerText = rootView.findViewById(id);
      if (pharmacyLoginSecurityAnswerText == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_login_security_question_device_trust_id;
      // A view of another type under this id throws ClassCastException at this assignment, since
      // the generic return is cast to CheckBox.
      CheckBox pharmacyLoginSecurityQuestionDeviceTrustId = rootView.findViewById(id);
      if (pharmacyLoginSecurityQuestionDeviceTrustId == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_login_security_question_submit_button_id;
      KdsStatefulButton pharmacyLoginSecurityQuestionSubmitButtonId = rootView.findViewById(id);
      if (pharmacyLoginSecurityQuestionSubmitButtonId == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_login_security_question_text;
      TextView pharmacyLoginSecurityQuestionText = rootView.findViewById(id);
      if (pharmacyLoginSecurityQuestionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NonFocusingScrollView, even with
      // all four children present.
      return new PharmacyLoginSecurityQuestionFragmentBinding((NonFocusingScrollView) rootView,
          pharmacyLoginSecurityAnswerText, pharmacyLoginSecurityQuestionDeviceTrustId,
          pharmacyLoginSecurityQuestionSubmitButtonId, pharmacyLoginSecurityQuestionText);
    }
    // For example, with only the submit button absent, the message ends in
    // id/pharmacy_login_security_question_submit_button_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
