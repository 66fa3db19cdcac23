/*
 * Binds the add/edit phone number layout to typed view fields. inflate creates
 * R.layout.add_edit_phone_number, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up each required child by ID and builds the binding only when all eight are found;
 * otherwise it throws and names the first missing ID. The layout root must be a ScrollView,
 * because bind casts it to one.
 */
package com.taltelin.mobile.verifyphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsPhoneInput;
import com.taltelin.mobile.verifyphone.R;

public final class AddEditPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout addEditPhoneCl;

  @NonNull
  public final TextView addPhoneNumberHeaderText;

  @NonNull
  public final Button deletePhoneNumberButton;

  @NonNull
  public final KdsPhoneInput mobilePhoneInput;

  @NonNull
  public final ImageView phoneNumberHasBeenVerifiedSubIcon;

  @NonNull
  public final TextView phoneNumberHasBeenVerifiedSubText;

  @NonNull
  public final Button verifyMobilePhoneButton;

  @NonNull
  public final TextView verifyPhoneAbout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private AddEditPhoneNumberBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addEditPhoneCl, @NonNull TextView addPhoneNumberHeaderText,
      @NonNull Button deletePhoneNumberButton, @NonNull KdsPhoneInput mobilePhoneInput,
      @NonNull ImageView phoneNumberHasBeenVerifiedSubIcon,
      @NonNull TextView phoneNumberHasBeenVerifiedSubText,
      @NonNull Button verifyMobilePhoneButton, @NonNull TextView verifyPhoneAbout) {
    this.rootView = rootView;
    this.addEditPhoneCl = addEditPhoneCl;
    this.addPhoneNumberHeaderText = addPhoneNumberHeaderText;
    this.deletePhoneNumberButton = deletePhoneNumberButton;
    this.mobilePhoneInput = mobilePhoneInput;
    this.phoneNumberHasBeenVerifiedSubIcon = phoneNumberHasBeenVerifiedSubIcon;
    this.phoneNumberHasBeenVerifiedSubText = phoneNumberHasBeenVerifiedSubText;
    this.verifyMobilePhoneButton = verifyMobilePhoneButton;
    this.verifyPhoneAbout = verifyPhoneAbout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned view is not attached, and the root's XML layout parameters have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never passed to the inflater; the view is added by hand afterwards. Inflating
    // with attach set would return the parent instead of the layout root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.add_edit_phone_number, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the Nullable annotation, or
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view it was
    // looking for, so the single throw below can name that view.
    missingId: {
      id = R.id.add_edit_phone_cl;
      // findViewById searches the whole subtree under the root, so these views need not be direct
      // children.
      ConstraintLayout addEditPhoneCl = rootView.findViewById(id);
      if (addEditPhoneCl == null) {
        break missingId;
      }

      id = R.id.add_phone_number_header_text;
      TextView addPhoneNumberHeaderText = rootView.findViewById(id);
      if (addPhoneNumberHeaderText == null) {
        break missingId;
      }

      id = R.id.delete_phone_number_button;
      Button deletePhoneNumberButton = rootView.findViewById(id);
      if (deletePhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.mobile_phone_input;
      KdsPhoneInput mobilePhoneInput = rootView.findViewById(id);
      if (mobilePhoneInput == null) {
        break missingId;
      }

      id = R.id.phone_number_has_been_verified_sub_icon;
      ImageView phoneNumberHasBeenVerifiedSubIcon = rootView.findViewById(id);
      if (phoneNumberHasBeenVerifiedSubIcon == null) {
        break missingId;
      }

      id = R.id.phone_number_has_been_verified_sub_text;
      TextView phoneNumberHasBeenVerifiedSubText = rootView.findViewById(id);
      if (phoneNumberHasBeenVerifiedSubText == null) {
        break missingId;
      }

      id = R.id.verify_mobile_phone_button;
      Button verifyMobilePhoneButton = rootView.findViewById(id);
      if (verifyMobilePhoneButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_about;
      TextView verifyPhoneAbout = rootView.findViewById(id);
      if (verifyPhoneAbout == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new AddEditPhoneNumberBinding((ScrollView) rootView, addEditPhoneCl,
          addPhoneNumberHeaderText, deletePhoneNumberButton, mobilePhoneInput,
          phoneNumberHasBeenVerifiedSubIcon, phoneNumberHasBeenVerifiedSubText,
          verifyMobilePhoneButton, verifyPhoneAbout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; for
    // example, a missing delete button reports the delete_phone_number_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
