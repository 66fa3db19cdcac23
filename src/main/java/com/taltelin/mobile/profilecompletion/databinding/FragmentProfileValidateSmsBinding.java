/*
 * Gives typed access to the eight required views of the fragment_profile_validate_sms layout.
 * inflate creates the tree and hands its root to bind. bind looks up each view in a fixed order
 * and throws with the resource name of the first one it cannot find; otherwise it passes them all
 * to the private constructor. The resulting object only holds references and does no work of its
 * own, and the layout root must be a ConstraintLayout.
 */
package com.taltelin.mobile.profilecompletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.profilecompletion.R;

public final class FragmentProfileValidateSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText2;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final Button buttonReEnterMobileNumber;

  @NonNull
  public final CardView cardProfileCompletion;

  /**
   * Typed as FrameLayout, so the layout must declare child_fragment_container as a FrameLayout or
   * a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final TextView headerStepCount;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final AppCompatImageView imageProfileBanner;

  private FragmentProfileValidateSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText2, @NonNull AppCompatImageView buttonClose,
      @NonNull Button buttonReEnterMobileNumber, @NonNull CardView cardProfileCompletion,
      @NonNull FrameLayout childFragmentContainer, @NonNull TextView headerStepCount,
      @NonNull TextView headerText1, @NonNull AppCompatImageView imageProfileBanner) {
    this.rootView = rootView;
    this.bodyText2 = bodyText2;
    this.buttonClose = buttonClose;
    this.buttonReEnterMobileNumber = buttonReEnterMobileNumber;
    this.cardProfileCompletion = cardProfileCompletion;
    this.childFragmentContainer = childFragmentContainer;
    this.headerStepCount = headerStepCount;
    this.headerText1 = headerText1;
    this.imageProfileBanner = imageProfileBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileValidateSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileValidateSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is this layout's root, not the
    // parent; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_profile_validate_sms, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileValidateSmsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only header_step_count is absent, the first five views are found and the sixth
    // lookup returns null. The break then leaves id set to R.id.header_step_count for the message
    // below.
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

      id = R.id.button_re_enter_mobile_number;
      Button buttonReEnterMobileNumber = rootView.findViewById(id);
      if (buttonReEnterMobileNumber == null) {
        break missingId;
      }

      id = R.id.card_profile_completion;
      CardView cardProfileCompletion = rootView.findViewById(id);
      if (cardProfileCompletion == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = rootView.findViewById(id);
      if (childFragmentContainer == null) {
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

      id = R.id.image_profile_banner;
      AppCompatImageView imageProfileBanner = rootView.findViewById(id);
      if (imageProfileBanner == null) {
        break missingId;
      }

      // Built only when none of the eight lookups returned null. The cast to ConstraintLayout is
      // unchecked.
      return new FragmentProfileValidateSmsBinding((ConstraintLayout) rootView, bodyText2,
          buttonClose, buttonReEnterMobileNumber, cardProfileCompletion, childFragmentContainer,
          headerStepCount, headerText1, imageProfileBanner);
    }
    // Looks up the name for the numeric ID so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind. The exception type is NullPointerException even
    // though the cause is a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
