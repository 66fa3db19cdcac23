/*
 * Holds typed references to every view in the fragment_profile_completion_address layout, so
 * callers can reach them without repeated lookups. Callers either use one of the inflate
 * overloads, which always end in bind, or pass an already inflated root to bind directly. bind
 * finds each required view under the root and fails at once with an exception naming the first ID
 * it cannot find. Only after every view is found does it run the private constructor, so every
 * public field is non-null and fixed for the life of the object. The root must be a
 * NestedScrollView, because bind casts it to that type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.design.components.input.KdsSpinner;
import com.taltelin.mobile.profilecompletion.R;

public final class FragmentProfileCompletionAddressBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, so the
   * ViewBinding contract returns the exact scroll view that bind was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final KdsGenericInput addressEntryAddressOne;

  @NonNull
  public final KdsGenericInput addressEntryAddressTwo;

  @NonNull
  public final KdsGenericInput addressEntryCity;

  @NonNull
  public final SwitchCompat addressEntryMailingAddressSwitch;

  @NonNull
  public final Button addressEntrySaveButton;

  @NonNull
  public final KdsSpinner addressEntryStateOrProvince;

  @NonNull
  public final KdsGenericInput addressEntryZipcode;

  @NonNull
  public final ConstraintLayout addressFragmentContainer;

  @NonNull
  public final TextView bodyText1;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView enterYourAddressImage;

  @NonNull
  public final TextView enterYourAddressTitle;

  @NonNull
  public final TextView learnMoreButton;

  @NonNull
  public final TextView mailingAddressDesc;

  @NonNull
  public final Button ocadoAddressEntryContinueButton;

  @NonNull
  public final AppCompatImageView profileCompletionBannerLogo;

  @NonNull
  public final CardView profileCompletionInitialCardView;

  @NonNull
  public final Button skipThisStepButton;

  @NonNull
  public final TextView stepNumber;

  private FragmentProfileCompletionAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull KdsGenericInput addressEntryAddressOne, @NonNull KdsGenericInput addressEntryAddressTwo,
      @NonNull KdsGenericInput addressEntryCity, @NonNull SwitchCompat addressEntryMailingAddressSwitch,
      @NonNull Button addressEntrySaveButton, @NonNull KdsSpinner addressEntryStateOrProvince,
      @NonNull KdsGenericInput addressEntryZipcode,
      @NonNull ConstraintLayout addressFragmentContainer, @NonNull TextView bodyText1,
      @NonNull AppCompatImageView buttonClose, @NonNull AppCompatImageView enterYourAddressImage,
      @NonNull TextView enterYourAddressTitle, @NonNull TextView learnMoreButton,
      @NonNull TextView mailingAddressDesc, @NonNull Button ocadoAddressEntryContinueButton,
      @NonNull AppCompatImageView profileCompletionBannerLogo,
      @NonNull CardView profileCompletionInitialCardView, @NonNull Button skipThisStepButton,
      @NonNull TextView stepNumber) {
    this.rootView = rootView;
    this.addressEntryAddressOne = addressEntryAddressOne;
    this.addressEntryAddressTwo = addressEntryAddressTwo;
    this.addressEntryCity = addressEntryCity;
    this.addressEntryMailingAddressSwitch = addressEntryMailingAddressSwitch;
    this.addressEntrySaveButton = addressEntrySaveButton;
    this.addressEntryStateOrProvince = addressEntryStateOrProvince;
    this.addressEntryZipcode = addressEntryZipcode;
    this.addressFragmentContainer = addressFragmentContainer;
    this.bodyText1 = bodyText1;
    this.buttonClose = buttonClose;
    this.enterYourAddressImage = enterYourAddressImage;
    this.enterYourAddressTitle = enterYourAddressTitle;
    this.learnMoreButton = learnMoreButton;
    this.mailingAddressDesc = mailingAddressDesc;
    this.ocadoAddressEntryContinueButton = ocadoAddressEntryContinueButton;
    this.profileCompletionBannerLogo = profileCompletionBannerLogo;
    this.profileCompletionInitialCardView = profileCompletionInitialCardView;
    this.skipThisStepButton = skipThisStepButton;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a parent and is left
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileCompletionAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCompletionAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the new root, and bind would then search and cast the wrong
    // view. Passing parent still lets the root take its layout params from it.
    View root = inflater.inflate(R.layout.fragment_profile_completion_address, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, whether it came from inflate or from
   * elsewhere. A tree missing any of the nineteen views below is rejected, and nothing partial is
   * returned.
   */
  @NonNull
  public static FragmentProfileCompletionAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // of the view that was not found. For example, if address_entry_city is absent, both address
    // inputs are found and the city lookup returns null. The block then exits with id equal to
    // R.id.address_entry_city, and no later views are looked up.
    missingId: {
      id = R.id.address_entry_address_one;
      // findViewById takes its generic return type from the variable here. A view whose ID matches
      // but whose class does not fit this type fails with ClassCastException, not with the
      // missing-view error.
      KdsGenericInput addressEntryAddressOne = rootView.findViewById(id);
      if (addressEntryAddressOne == null) {
        break missingId;
      }

      id = R.id.address_entry_address_two;
      KdsGenericInput addressEntryAddressTwo = rootView.findViewById(id);
      if (addressEntryAddressTwo == null) {
        break missingId;
      }

      id = R.id.address_entry_city;
      KdsGenericInput addressEntryCity = rootView.findViewById(id);
      if (addressEntryCity == null) {
        break missingId;
      }

      id = R.id.address_entry_mailing_address_switch;
      SwitchCompat addressEntryMailingAddressSwitch = rootView.findViewById(id);
      if (addressEntryMailingAddressSwitch == null) {
        break missingId;
      }

      id = R.id.address_entry_save_button;
      Button addressEntrySaveButton = rootView.findViewById(id);
      if (addressEntrySaveButton == null) {
        break missingId;
      }

      id = R.id.address_entry_state_or_province;
      KdsSpinner addressEntryStateOrProvince = rootView.findViewById(id);
      if (addressEntryStateOrProvince == null) {
        break missingId;
      }

      id = R.id.address_entry_zipcode;
      KdsGenericInput addressEntryZipcode = rootView.findViewById(id);
      if (addressEntryZipcode == null) {
        break missingId;
      }

      id = R.id.address_fragment_container;
      ConstraintLayout addressFragmentContainer = rootView.findViewById(id);
      if (addressFragmentContainer == null) {
        break missingId;
      }

      id = R.id.body_text_1;
      TextView bodyText1 = rootView.findViewById(id);
      if (bodyText1 == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.enter_your_address_image;
      AppCompatImageView enterYourAddressImage = rootView.findViewById(id);
      if (enterYourAddressImage == null) {
        break missingId;
      }

      id = R.id.enter_your_address_title;
      TextView enterYourAddressTitle = rootView.findViewById(id);
      if (enterYourAddressTitle == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      TextView learnMoreButton = rootView.findViewById(id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.mailing_address_desc;
      TextView mailingAddressDesc = rootView.findViewById(id);
      if (mailingAddressDesc == null) {
        break missingId;
      }

      id = R.id.ocado_address_entry_continue_button;
      Button ocadoAddressEntryContinueButton = rootView.findViewById(id);
      if (ocadoAddressEntryContinueButton == null) {
        break missingId;
      }

      id = R.id.profile_completion_banner_logo;
      AppCompatImageView profileCompletionBannerLogo = rootView.findViewById(id);
      if (profileCompletionBannerLogo == null) {
        break missingId;
      }

      id = R.id.profile_completion_initial_card_view;
      CardView profileCompletionInitialCardView = rootView.findViewById(id);
      if (profileCompletionInitialCardView == null) {
        break missingId;
      }

      id = R.id.skip_this_step_button;
      Button skipThisStepButton = rootView.findViewById(id);
      if (skipThisStepButton == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = rootView.findViewById(id);
      if (stepNumber == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast assumes the layout's root is a
      // NestedScrollView; any other root type throws ClassCastException here.
      return new FragmentProfileCompletionAddressBinding((NestedScrollView) rootView,
          addressEntryAddressOne, addressEntryAddressTwo, addressEntryCity,
          addressEntryMailingAddressSwitch, addressEntrySaveButton, addressEntryStateOrProvince,
          addressEntryZipcode, addressFragmentContainer, bodyText1, buttonClose,
          enterYourAddressImage, enterYourAddressTitle, learnMoreButton, mailingAddressDesc,
          ocadoAddressEntryContinueButton, profileCompletionBannerLogo,
          profileCompletionInitialCardView, skipThisStepButton, stepNumber);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // says which view is missing. It throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
