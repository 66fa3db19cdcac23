/*
 * Binds a scrolling screen that holds two cards, each with a header, details text and a button.
 * Every view is looked up once and kept in a final field. Callers either use an inflate overload,
 * which always ends in bind, or pass an already inflated root straight to bind. bind checks each
 * required child in a fixed order and fails on the first one that is absent, so a built instance
 * never has a null field.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.chooseDestiny.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class LoyaltyChooseDestinyFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete scroll view type, so callers need
   * no cast.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final Button chooseDestinyCreateCardBtn;

  @NonNull
  public final Button chooseDestinyRegisterCardBtn;

  @NonNull
  public final TextView createDigitalCardDetails;

  @NonNull
  public final TextView createDigitalCardHeader;

  @NonNull
  public final CardView loyaltyCreateDigitalCard;

  @NonNull
  public final CardView loyaltyRegisterCard;

  @NonNull
  public final TextView registerCardDetails;

  @NonNull
  public final TextView registerCardHeader;

  private LoyaltyChooseDestinyFragmentBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull Button chooseDestinyCreateCardBtn, @NonNull Button chooseDestinyRegisterCardBtn,
      @NonNull TextView createDigitalCardDetails, @NonNull TextView createDigitalCardHeader,
      @NonNull CardView loyaltyCreateDigitalCard, @NonNull CardView loyaltyRegisterCard,
      @NonNull TextView registerCardDetails, @NonNull TextView registerCardHeader) {
    this.rootView = rootView;
    this.chooseDestinyCreateCardBtn = chooseDestinyCreateCardBtn;
    this.chooseDestinyRegisterCardBtn = chooseDestinyRegisterCardBtn;
    this.createDigitalCardDetails = createDigitalCardDetails;
    this.createDigitalCardHeader = createDigitalCardHeader;
    this.loyaltyCreateDigitalCard = loyaltyCreateDigitalCard;
    this.loyaltyRegisterCard = loyaltyRegisterCard;
    this.registerCardDetails = registerCardDetails;
    this.registerCardHeader = registerCardHeader;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyChooseDestinyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyChooseDestinyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachment is left to the explicit
    // addView below. A true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.loyalty_choose_destiny_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyChooseDestinyFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup, so the message names the first missing view in this
      // order. For example, if the create button exists but the register button does not, id still
      // holds choose_destiny_register_card_btn when the break fires.
      id = R.id.choose_destiny_create_card_btn;
      Button chooseDestinyCreateCardBtn = rootView.findViewById(id);
      if (chooseDestinyCreateCardBtn == null) {
        break missingId;
      }

      id = R.id.choose_destiny_register_card_btn;
      Button chooseDestinyRegisterCardBtn = rootView.findViewById(id);
      if (chooseDestinyRegisterCardBtn == null) {
        break missingId;
      }

      id = R.id.create_digital_card_details;
      TextView createDigitalCardDetails = rootView.findViewById(id);
      if (createDigitalCardDetails == null) {
        break missingId;
      }

      id = R.id.create_digital_card_header;
      TextView createDigitalCardHeader = rootView.findViewById(id);
      if (createDigitalCardHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_create_digital_card;
      CardView loyaltyCreateDigitalCard = rootView.findViewById(id);
      if (loyaltyCreateDigitalCard == null) {
        break missingId;
      }

      id = R.id.loyalty_register_card;
      CardView loyaltyRegisterCard = rootView.findViewById(id);
      if (loyaltyRegisterCard == null) {
        break missingId;
      }

      id = R.id.register_card_details;
      TextView registerCardDetails = rootView.findViewById(id);
      if (registerCardDetails == null) {
        break missingId;
      }

      id = R.id.register_card_header;
      TextView registerCardHeader = rootView.findViewById(id);
      if (registerCardHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, but the cast still throws
      // ClassCastException if the root is not a NonFocusingScrollView.
      return new LoyaltyChooseDestinyFragmentBinding((NonFocusingScrollView) rootView,
          chooseDestinyCreateCardBtn, chooseDestinyRegisterCardBtn, createDigitalCardDetails,
          createDigitalCardHeader, loyaltyCreateDigitalCard, loyaltyRegisterCard,
          registerCardDetails, registerCardHeader);
    }
    // Only the last id assigned before the break is turned into a name, so later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
