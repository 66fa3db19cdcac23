/*
 * View binding for the add-phone-number profile layout. It has a ConstraintLayout root and nine
 * child views, including the phone input and the skip, verify and close controls. inflate creates
 * the tree without attaching it and adds it to the parent only when asked. bind resolves each id
 * in order, builds the binding only when every view is present, and otherwise throws with the
 * missing id's resource name.
 */
package com.taltelin.mobile.profilecompletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsPhoneInput;
import com.taltelin.mobile.profilecompletion.R;

public final class FragmentProfileAddPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText2;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final CardView cardProfileCompletion;

  @NonNull
  public final TextView headerStepCount;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final AppCompatImageView imageProfileBanner;

  @NonNull
  public final KdsPhoneInput inputMobileNumber;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private FragmentProfileAddPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText2, @NonNull AppCompatImageView buttonClose,
      @NonNull Button buttonSkip, @NonNull Button buttonVerify,
      @NonNull CardView cardProfileCompletion, @NonNull TextView headerStepCount,
      @NonNull TextView headerText1, @NonNull AppCompatImageView imageProfileBanner,
      @NonNull KdsPhoneInput inputMobileNumber) {
    this.rootView = rootView;
    this.bodyText2 = bodyText2;
    this.buttonClose = buttonClose;
    this.buttonSkip = buttonSkip;
    this.buttonVerify = buttonVerify;
    this.cardProfileCompletion = cardProfileCompletion;
    this.headerStepCount = headerStepCount;
    this.headerText1 = headerText1;
    this.imageProfileBanner = imageProfileBanner;
    this.inputMobileNumber = inputMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the inflater build layout params from it
    // without the view being added twice.
    View root = inflater.inflate(R.layout.fragment_profile_add_phone_number, parent, false);
    // A true flag needs a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddPhoneNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the failing view so the code
    // after the block can report it.
    missingId: {
      id = R.id.body_text_2;
      TextView bodyText2 = rootView.findViewById(id);
      if (bodyText2 == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = rootView.findViewById(id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.button_verify;
      Button buttonVerify = rootView.findViewById(id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.card_profile_completion;
      CardView cardProfileCompletion = rootView.findViewById(id);
      if (cardProfileCompletion == null) {
        break missingId;
      }

      id = R.id.header_step_count;
      TextView headerStepCount = rootView.findViewById(id);
      if (headerStepCount == null) {
        break missingId;
      }

      id = R.id.header_text_1;
      TextView headerText1 = rootView.findViewById(id);
      if (headerText1 == null) {
        break missingId;
      }

      // The other binding uses the same id name, but findViewById searches only inside rootView,
      // so the two layouts do not clash.
      id = R.id.image_profile_banner;
      AppCompatImageView imageProfileBanner = rootView.findViewById(id);
      if (imageProfileBanner == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      KdsPhoneInput inputMobileNumber = rootView.findViewById(id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      // Reached only if all nine views were found.
      return new FragmentProfileAddPhoneNumberBinding((ConstraintLayout) rootView, bodyText2,
          buttonClose, buttonSkip, buttonVerify, cardProfileCompletion, headerStepCount,
          headerText1, imageProfileBanner, inputMobileNumber);
    }
    // Turns the failing id into its full resource name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
