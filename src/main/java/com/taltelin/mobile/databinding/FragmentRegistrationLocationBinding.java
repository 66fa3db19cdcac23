/*
 * Binds the location registration layout, whose root is a NonFocusingScrollView, to typed
 * references for its buttons, icons, text views and an inner ConstraintLayout. inflate builds the
 * tree and passes it to bind, which checks each required view by ID and stops at the first one
 * that is absent. Only when all are present does bind call the private constructor, so every
 * public field of a returned binding is non-null. getRoot and accountInformationContainer expose
 * the same root object.
 */
package com.taltelin.mobile.databinding;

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

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class FragmentRegistrationLocationBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  /**
   * Holds the root view itself, cast rather than found by ID, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final NonFocusingScrollView accountInformationContainer;

  @NonNull
  public final ImageView dismissScreenImage;

  @NonNull
  public final Button enterZipButton;

  @NonNull
  public final ImageView exclusiveDealsIcon;

  @NonNull
  public final TextView exclusiveDealsText;

  @NonNull
  public final ImageView locateItemsIcon;

  @NonNull
  public final TextView locateItemsText;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView locationTitle;

  /**
   * A descendant found by ID; unlike accountInformationContainer it is never the root.
   */
  @NonNull
  public final ConstraintLayout registrationLocationConstraintContainer;

  @NonNull
  public final Button shareLocationButton;

  @NonNull
  public final ImageView shoppingTripIcon;

  @NonNull
  public final TextView shoppingTripText;

  /**
   * Copies each argument unchanged without null checks; bind, its only caller, ensures none is
   * null.
   */
  private FragmentRegistrationLocationBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull NonFocusingScrollView accountInformationContainer,
      @NonNull ImageView dismissScreenImage, @NonNull Button enterZipButton,
      @NonNull ImageView exclusiveDealsIcon, @NonNull TextView exclusiveDealsText,
      @NonNull ImageView locateItemsIcon, @NonNull TextView locateItemsText,
      @NonNull TextView locationDescription, @NonNull TextView locationTitle,
      @NonNull ConstraintLayout registrationLocationConstraintContainer,
      @NonNull Button shareLocationButton, @NonNull ImageView shoppingTripIcon,
      @NonNull TextView shoppingTripText) {
    this.rootView = rootView;
    this.accountInformationContainer = accountInformationContainer;
    this.dismissScreenImage = dismissScreenImage;
    this.enterZipButton = enterZipButton;
    this.exclusiveDealsIcon = exclusiveDealsIcon;
    this.exclusiveDealsText = exclusiveDealsText;
    this.locateItemsIcon = locateItemsIcon;
    this.locateItemsText = locateItemsText;
    this.locationDescription = locationDescription;
    this.locationTitle = locationTitle;
    this.registrationLocationConstraintContainer = registrationLocationConstraintContainer;
    this.shareLocationButton = shareLocationButton;
    this.shoppingTripIcon = shoppingTripIcon;
    this.shoppingTripText = shoppingTripText;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not resolved against a container and the
   * view stays detached.
   */
  @NonNull
  public static FragmentRegistrationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. The inflater
   * itself is always told not to attach, so it returns the layout root that bind casts to
   * NonFocusingScrollView, not the parent.
   */
  @NonNull
  public static FragmentRegistrationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required views under rootView in the order written, and the first absent ID ends
   * the lookups. A view of the wrong class under an expected ID throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static FragmentRegistrationLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // This cast is the first step, so a root of another class fails with ClassCastException
      // before any ID is checked, and no view is then reported as missing.
      NonFocusingScrollView accountInformationContainer = (NonFocusingScrollView) rootView;

      id = R.id.dismiss_screen_image;
      ImageView dismissScreenImage = (ImageView) rootView.findViewById(id);
      if (dismissScreenImage == null) {
        break missingId;
      }

      id = R.id.enter_zip_button;
      Button enterZipButton = (Button) rootView.findViewById(id);
      if (enterZipButton == null) {
        break missingId;
      }

      id = R.id.exclusive_deals_icon;
      ImageView exclusiveDealsIcon = (ImageView) rootView.findViewById(id);
      if (exclusiveDealsIcon == null) {
        break missingId;
      }

      id = R.id.exclusive_deals_text;
      TextView exclusiveDealsText = (TextView) rootView.findViewById(id);
      if (exclusiveDealsText == null) {
        break missingId;
      }

      id = R.id.locate_items_icon;
      ImageView locateItemsIcon = (ImageView) rootView.findViewById(id);
      if (locateItemsIcon == null) {
        break missingId;
      }

      id = R.id.locate_items_text;
      TextView locateItemsText = (TextView) rootView.findViewById(id);
      if (locateItemsText == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = (TextView) rootView.findViewById(id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = (TextView) rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.registration_location_constraint_container;
      ConstraintLayout registrationLocationConstraintContainer = (ConstraintLayout) rootView.findViewById(id);
      if (registrationLocationConstraintContainer == null) {
        break missingId;
      }

      id = R.id.share_location_button;
      Button shareLocationButton = (Button) rootView.findViewById(id);
      if (shareLocationButton == null) {
        break missingId;
      }

      id = R.id.shopping_trip_icon;
      ImageView shoppingTripIcon = (ImageView) rootView.findViewById(id);
      if (shoppingTripIcon == null) {
        break missingId;
      }

      id = R.id.shopping_trip_text;
      TextView shoppingTripText = (TextView) rootView.findViewById(id);
      if (shoppingTripText == null) {
        break missingId;
      }

      return new FragmentRegistrationLocationBinding((NonFocusingScrollView) rootView,
          accountInformationContainer, dismissScreenImage, enterZipButton, exclusiveDealsIcon,
          exclusiveDealsText, locateItemsIcon, locateItemsText, locationDescription, locationTitle,
          registrationLocationConstraintContainer, shareLocationButton, shoppingTripIcon,
          shoppingTripText);
    }
    // id still holds the ID that was being looked up when the block was left. If enter_zip_button
    // were absent, the message would end with that entry's full resource name,
    // "id/enter_zip_button".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
