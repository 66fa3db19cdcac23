/*
 * Gives typed access to the 22 views of the create_virtual_card_fragment layout, whose root is a
 * NonFocusingScrollView. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up every child by id in a fixed order and builds the binding only once all are
 * found; otherwise it throws, naming the first absent id. Nothing here is optional, so removing
 * any of these ids from the layout, or changing a view's class, breaks bind at runtime. The
 * binding holds only final references and no other state.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.design.components.input.KdsNameInput;
import com.taltelin.mobile.chooseDestiny.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

/**
 * A view binding class for create_virtual_card_fragment.
 */
public final class CreateVirtualCardFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to this type, so
   * binding a view with a different root class throws ClassCastException.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final TextView createCardAddressHeader;

  /**
   * Typed as KdsMessage, so the view with id create_card_address_subhead must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final KdsMessage createCardAddressSubhead;

  @NonNull
  public final KdsGenericInput createCardAltId;

  /**
   * createCardFirstName and createCardLastName share the KdsNameInput type, so crossing their two
   * ids in bind would still compile and bind without error; only the id decides which view each
   * field holds.
   */
  @NonNull
  public final KdsNameInput createCardFirstName;

  @NonNull
  public final KdsNameInput createCardLastName;

  @NonNull
  public final CardView createVirtualCardAddressCard;

  @NonNull
  public final ConstraintLayout createVirtualCardAddressConstraint;

  @NonNull
  public final TextView createVirtualCardAddressLabel;

  @NonNull
  public final TextView createVirtualCardAddressText;

  @NonNull
  public final TextView createVirtualCardAddressType;

  @NonNull
  public final Button createVirtualCardButton;

  @NonNull
  public final TextView createVirtualCardTermsText;

  /**
   * This field and loyaltyCcpaToggle are both SwitchCompat but come from separate ids, so each
   * toggle's state is read from its own view.
   */
  @NonNull
  public final SwitchCompat createVirtualCardTermsToggle;

  /**
   * Held as a ConstraintLayout, so a visibility change made through this one reference applies to
   * this view and everything inside it.
   */
  @NonNull
  public final ConstraintLayout loyaltyCcpaChooseDestinyConsent;

  @NonNull
  public final TextView loyaltyCcpaExpandedText;

  @NonNull
  public final TextView loyaltyCcpaHeader;

  @NonNull
  public final SwitchCompat loyaltyCcpaToggle;

  @NonNull
  public final LinearLayout noAddressView;

  /**
   * openExternalAddressIcon and virtualCardInfoImage are typed only as ImageView, so any ImageView
   * subclass placed under their ids still binds.
   */
  @NonNull
  public final ImageView openExternalAddressIcon;

  @NonNull
  public final TextView seeMoreLoyaltyCcpaButton;

  @NonNull
  public final ImageView virtualCardInfoImage;

  @NonNull
  public final TextView virtualCardInfoText;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup under rootView has returned non-null.
   */
  private CreateVirtualCardFragmentBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull TextView createCardAddressHeader, @NonNull KdsMessage createCardAddressSubhead,
      @NonNull KdsGenericInput createCardAltId, @NonNull KdsNameInput createCardFirstName,
      @NonNull KdsNameInput createCardLastName, @NonNull CardView createVirtualCardAddressCard,
      @NonNull ConstraintLayout createVirtualCardAddressConstraint,
      @NonNull TextView createVirtualCardAddressLabel,
      @NonNull TextView createVirtualCardAddressText,
      @NonNull TextView createVirtualCardAddressType, @NonNull Button createVirtualCardButton,
      @NonNull TextView createVirtualCardTermsText,
      @NonNull SwitchCompat createVirtualCardTermsToggle,
      @NonNull ConstraintLayout loyaltyCcpaChooseDestinyConsent,
      @NonNull TextView loyaltyCcpaExpandedText, @NonNull TextView loyaltyCcpaHeader,
      @NonNull SwitchCompat loyaltyCcpaToggle, @NonNull LinearLayout noAddressView,
      @NonNull ImageView openExternalAddressIcon, @NonNull TextView seeMoreLoyaltyCcpaButton,
      @NonNull ImageView virtualCardInfoImage, @NonNull TextView virtualCardInfoText) {
    this.rootView = rootView;
    this.createCardAddressHeader = createCardAddressHeader;
    this.createCardAddressSubhead = createCardAddressSubhead;
    this.createCardAltId = createCardAltId;
    this.createCardFirstName = createCardFirstName;
    this.createCardLastName = createCardLastName;
    this.createVirtualCardAddressCard = createVirtualCardAddressCard;
    this.createVirtualCardAddressConstraint = createVirtualCardAddressConstraint;
    this.createVirtualCardAddressLabel = createVirtualCardAddressLabel;
    this.createVirtualCardAddressText = createVirtualCardAddressText;
    this.createVirtualCardAddressType = createVirtualCardAddressType;
    this.createVirtualCardButton = createVirtualCardButton;
    this.createVirtualCardTermsText = createVirtualCardTermsText;
    this.createVirtualCardTermsToggle = createVirtualCardTermsToggle;
    this.loyaltyCcpaChooseDestinyConsent = loyaltyCcpaChooseDestinyConsent;
    this.loyaltyCcpaExpandedText = loyaltyCcpaExpandedText;
    this.loyaltyCcpaHeader = loyaltyCcpaHeader;
    this.loyaltyCcpaToggle = loyaltyCcpaToggle;
    this.noAddressView = noAddressView;
    this.openExternalAddressIcon = openExternalAddressIcon;
    this.seeMoreLoyaltyCcpaButton = seeMoreLoyaltyCcpaButton;
    this.virtualCardInfoImage = virtualCardInfoImage;
    this.virtualCardInfoText = virtualCardInfoText;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateVirtualCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params; use the
    // three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateVirtualCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; the parent only
    // supplies layout params, and attachment happens below through addView, which throws if parent
    // is null.
    View root = inflater.inflate(R.layout.create_virtual_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findViewById on rootView, which searches the view and its descendants, so each id
   * must be unique within that tree or the first match found is the one bound.
   */
  @NonNull
  public static CreateVirtualCardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.create_card_address_header;
      // Each typed lookup casts the found view to the declared class; a view with the right id but
      // the wrong class throws ClassCastException here instead of leaving the block.
      TextView createCardAddressHeader = rootView.findViewById(id);
      if (createCardAddressHeader == null) {
        break missingId;
      }

      id = R.id.create_card_address_subhead;
      KdsMessage createCardAddressSubhead = rootView.findViewById(id);
      if (createCardAddressSubhead == null) {
        break missingId;
      }

      id = R.id.create_card_alt_id;
      KdsGenericInput createCardAltId = rootView.findViewById(id);
      if (createCardAltId == null) {
        break missingId;
      }

      id = R.id.create_card_first_name;
      KdsNameInput createCardFirstName = rootView.findViewById(id);
      if (createCardFirstName == null) {
        break missingId;
      }

      id = R.id.create_card_last_name;
      KdsNameInput createCardLastName = rootView.findViewById(id);
      if (createCardLastName == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_address_card;
      CardView createVirtualCardAddressCard = rootView.findViewById(id);
      if (createVirtualCardAddressCard == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_address_constraint;
      ConstraintLayout createVirtualCardAddressConstraint = rootView.findViewById(id);
      if (createVirtualCardAddressConstraint == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_address_label;
      TextView createVirtualCardAddressLabel = rootView.findViewById(id);
      if (createVirtualCardAddressLabel == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_address_text;
      TextView createVirtualCardAddressText = rootView.findViewById(id);
      if (createVirtualCardAddressText == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_address_type;
      TextView createVirtualCardAddressType = rootView.findViewById(id);
      if (createVirtualCardAddressType == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_button;
      Button createVirtualCardButton = rootView.findViewById(id);
      if (createVirtualCardButton == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_terms_text;
      TextView createVirtualCardTermsText = rootView.findViewById(id);
      if (createVirtualCardTermsText == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_terms_toggle;
      SwitchCompat createVirtualCardTermsToggle = rootView.findViewById(id);
      if (createVirtualCardTermsToggle == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_choose_destiny_consent;
      ConstraintLayout loyaltyCcpaChooseDestinyConsent = rootView.findViewById(id);
      if (loyaltyCcpaChooseDestinyConsent == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_expanded_text;
      TextView loyaltyCcpaExpandedText = rootView.findViewById(id);
      if (loyaltyCcpaExpandedText == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_header;
      TextView loyaltyCcpaHeader = rootView.findViewById(id);
      if (loyaltyCcpaHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_ccpa_toggle;
      SwitchCompat loyaltyCcpaToggle = rootView.findViewById(id);
      if (loyaltyCcpaToggle == null) {
        break missingId;
      }

      // The checks run top to bottom and stop at the first failure: if both no_address_view and
      // virtual_card_info_text were absent, the message would name no_address_view.
      id = R.id.no_address_view;
      LinearLayout noAddressView = rootView.findViewById(id);
      if (noAddressView == null) {
        break missingId;
      }

      id = R.id.open_external_address_icon;
      ImageView openExternalAddressIcon = rootView.findViewById(id);
      if (openExternalAddressIcon == null) {
        break missingId;
      }

      id = R.id.see_more_loyalty_ccpa_button;
      TextView seeMoreLoyaltyCcpaButton = rootView.findViewById(id);
      if (seeMoreLoyaltyCcpaButton == null) {
        break missingId;
      }

      id = R.id.virtual_card_info_image;
      ImageView virtualCardInfoImage = rootView.findViewById(id);
      if (virtualCardInfoImage == null) {
        break missingId;
      }

      id = R.id.virtual_card_info_text;
      TextView virtualCardInfoText = rootView.findViewById(id);
      if (virtualCardInfoText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is cast again because bind receives
      // it as a plain View.
      return new CreateVirtualCardFragmentBinding((NonFocusingScrollView) rootView,
          createCardAddressHeader, createCardAddressSubhead, createCardAltId, createCardFirstName,
          createCardLastName, createVirtualCardAddressCard, createVirtualCardAddressConstraint,
          createVirtualCardAddressLabel, createVirtualCardAddressText, createVirtualCardAddressType,
          createVirtualCardButton, createVirtualCardTermsText, createVirtualCardTermsToggle,
          loyaltyCcpaChooseDestinyConsent, loyaltyCcpaExpandedText, loyaltyCcpaHeader,
          loyaltyCcpaToggle, noAddressView, openExternalAddressIcon, seeMoreLoyaltyCcpaButton,
          virtualCardInfoImage, virtualCardInfoText);
    }
    // Runs only after a break, when id is the failed lookup's id; getResourceName turns it into
    // the full resource name, so the NullPointerException message identifies the missing view by
    // name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
