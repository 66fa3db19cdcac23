/*
 * Wraps the fragment_create_new_password layout, whose root is a NonFocusingScrollView, in a
 * holder with a header TextView, two KdsPasswordInput fields, a KdsMessage and a save Button.
 * inflate hands the new view tree to bind, which resolves all five children in a fixed order. It
 * constructs the holder only once every lookup has succeeded. The fields are final and set once in
 * the private constructor, so a holder always reflects the views found at bind time.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.design.components.input.KdsPasswordInput;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class FragmentCreateNewPasswordBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final TextView createPasswordHeader;

  @NonNull
  public final KdsPasswordInput newPasswordField;

  @NonNull
  public final KdsPasswordInput newPasswordField2;

  @NonNull
  public final KdsMessage passwordMatchAlertMessage;

  @NonNull
  public final Button saveNewPasswordButton;

  private FragmentCreateNewPasswordBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull TextView createPasswordHeader, @NonNull KdsPasswordInput newPasswordField,
      @NonNull KdsPasswordInput newPasswordField2,
      @NonNull KdsMessage passwordMatchAlertMessage, @NonNull Button saveNewPasswordButton) {
    this.rootView = rootView;
    this.createPasswordHeader = createPasswordHeader;
    this.newPasswordField = newPasswordField;
    this.newPasswordField2 = newPasswordField2;
    this.passwordMatchAlertMessage = passwordMatchAlertMessage;
    this.saveNewPasswordButton = saveNewPasswordButton;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: the first lookup that returns null stores its id
    // and breaks out, skipping construction. If both the header and the save button were absent,
    // only the header id would be reported, because it is checked first.
    missingId: {
      TextView createPasswordHeader = rootView.findViewById(R.id.create_password_header);
      if (createPasswordHeader == null) {
        id = R.id.create_password_header;
        break missingId;
      }

      KdsPasswordInput newPasswordField = rootView.findViewById(com.dranotia.mobile.R.id.new_password_field);
      if (newPasswordField == null) {
        id = com.dranotia.mobile.R.id.new_password_field;
        break missingId;
      }

      KdsPasswordInput newPasswordField2 = rootView.findViewById(com.dranotia.mobile.R.id.new_password_field_2);
      if (newPasswordField2 == null) {
        id = com.dranotia.mobile.R.id.new_password_field_2;
        break missingId;
      }

      KdsMessage passwordMatchAlertMessage = rootView.findViewById(com.dranotia.mobile.R.id.password_match_alert_message);
      if (passwordMatchAlertMessage == null) {
        id = com.dranotia.mobile.R.id.password_match_alert_message;
        break missingId;
      }

      Button saveNewPasswordButton = rootView.findViewById(com.dranotia.mobile.R.id.save_new_password_button);
      if (saveNewPasswordButton == null) {
        id = com.dranotia.mobile.R.id.save_new_password_button;
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // NonFocusingScrollView, even when all children were found.
      return new FragmentCreateNewPasswordBinding((NonFocusingScrollView) rootView,
          createPasswordHeader, newPasswordField, newPasswordField2, passwordMatchAlertMessage,
          saveNewPasswordButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
