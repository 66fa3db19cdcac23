/*
 * View binding for this fragment's layout. It inflates the layout, looks up eleven views by id,
 * and exposes them as non-null fields alongside the NestedScrollView root. inflate never lets the
 * inflater attach the view; it adds the view to the parent itself when asked, then hands the tree
 * to bind. bind checks each id in turn and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.taltelin.mobile.profilecompletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsDivider;
import com.taltelin.mobile.profilecompletion.R;

public final class FragmentOcadoAddressVerificationConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final KdsDivider divider;

  @NonNull
  public final AppCompatImageView imageProfileBanner;

  @NonNull
  public final AppCompatTextView ocadoOffersBody1;

  @NonNull
  public final AppCompatTextView ocadoOffersBody2;

  @NonNull
  public final AppCompatButton ocadoOffersCreateAccountButton;

  @NonNull
  public final AppCompatTextView ocadoOffersDelivery;

  @NonNull
  public final AppCompatImageView ocadoOffersDeliveryDrawable;

  @NonNull
  public final AppCompatImageView ocadoOffersShipDrawable;

  @NonNull
  public final AppCompatTextView ocadoOffersShipment;

  @NonNull
  public final AppCompatButton ocadoOffersSigninButton;

  @NonNull
  public final AppCompatTextView ocadoOffersTitle;

  /**
   * Private so that a binding exists only after bind has found every view.
   */
  private FragmentOcadoAddressVerificationConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull KdsDivider divider, @NonNull AppCompatImageView imageProfileBanner,
      @NonNull AppCompatTextView ocadoOffersBody1, @NonNull AppCompatTextView ocadoOffersBody2,
      @NonNull AppCompatButton ocadoOffersCreateAccountButton,
      @NonNull AppCompatTextView ocadoOffersDelivery,
      @NonNull AppCompatImageView ocadoOffersDeliveryDrawable,
      @NonNull AppCompatImageView ocadoOffersShipDrawable,
      @NonNull AppCompatTextView ocadoOffersShipment,
      @NonNull AppCompatButton ocadoOffersSigninButton,
      @NonNull AppCompatTextView ocadoOffersTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageProfileBanner = imageProfileBanner;
    this.ocadoOffersBody1 = ocadoOffersBody1;
    this.ocadoOffersBody2 = ocadoOffersBody2;
    this.ocadoOffersCreateAccountButton = ocadoOffersCreateAccountButton;
    this.ocadoOffersDelivery = ocadoOffersDelivery;
    this.ocadoOffersDeliveryDrawable = ocadoOffersDeliveryDrawable;
    this.ocadoOffersShipDrawable = ocadoOffersShipDrawable;
    this.ocadoOffersShipment = ocadoOffersShipment;
    this.ocadoOffersSigninButton = ocadoOffersSigninButton;
    this.ocadoOffersTitle = ocadoOffersTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcadoAddressVerificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The result is never attached, and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcadoAddressVerificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so any attaching happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.fragment_ocado_address_verification_confirmation, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException, so callers who ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcadoAddressVerificationConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // A labeled block used as a forward jump: any break skips the constructor call and falls
    // through to the error path below.
    missingId: {
      // Each step sets id before its lookup, so after a break id holds exactly the id that failed.
      // For example, if the second body text view is missing, the error message names that view's
      // id.
      id = R.id.divider;
      KdsDivider divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_profile_banner;
      AppCompatImageView imageProfileBanner = rootView.findViewById(id);
      if (imageProfileBanner == null) {
        break missingId;
      }

      id = R.id.ocado_offers_body_1;
      AppCompatTextView ocadoOffersBody1 = rootView.findViewById(id);
      if (ocadoOffersBody1 == null) {
        break missingId;
      }

      id = R.id.ocado_offers_body_2;
      AppCompatTextView ocadoOffersBody2 = rootView.findViewById(id);
      if (ocadoOffersBody2 == null) {
        break missingId;
      }

      id = R.id.ocado_offers_create_account_button;
      AppCompatButton ocadoOffersCreateAccountButton = rootView.findViewById(id);
      if (ocadoOffersCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.ocado_offers_delivery;
      AppCompatTextView ocadoOffersDelivery = rootView.findViewById(id);
      if (ocadoOffersDelivery == null) {
        break missingId;
      }

      id = R.id.ocado_offers_delivery_drawable;
      AppCompatImageView ocadoOffersDeliveryDrawable = rootView.findViewById(id);
      if (ocadoOffersDeliveryDrawable == null) {
        break missingId;
      }

      id = R.id.ocado_offers_ship_drawable;
      AppCompatImageView ocadoOffersShipDrawable = rootView.findViewById(id);
      if (ocadoOffersShipDrawable == null) {
        break missingId;
      }

      id = R.id.ocado_offers_shipment;
      AppCompatTextView ocadoOffersShipment = rootView.findViewById(id);
      if (ocadoOffersShipment == null) {
        break missingId;
      }

      id = R.id.ocado_offers_signin_button;
      AppCompatButton ocadoOffersSigninButton = rootView.findViewById(id);
      if (ocadoOffersSigninButton == null) {
        break missingId;
      }

      id = R.id.ocado_offers_title;
      AppCompatTextView ocadoOffersTitle = rootView.findViewById(id);
      if (ocadoOffersTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the arguments follow the
      // constructor's parameter order.
      return new FragmentOcadoAddressVerificationConfirmationBinding((NestedScrollView) rootView,
          divider, imageProfileBanner, ocadoOffersBody1, ocadoOffersBody2,
          ocadoOffersCreateAccountButton, ocadoOffersDelivery, ocadoOffersDeliveryDrawable,
          ocadoOffersShipDrawable, ocadoOffersShipment, ocadoOffersSigninButton, ocadoOffersTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
