/*
 * Gives typed access to the views of the link_physical_card_fragment layout. inflate builds the
 * tree from that layout and hands the root to bind. bind finds each child by id in field order and
 * throws, naming the first id it cannot find. The root view is a NonFocusingScrollView and serves
 * as two fields at once, the private root and accountInformationContainer; the instance keeps
 * final references only.
 */
package com.taltelin.mobile.chooseDestiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.design.components.input.KdsGenericInput;
import com.taltelin.design.components.input.KdsNameInput;
import com.taltelin.mobile.chooseDestiny.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

/**
 * A view binding class for link_physical_card_fragment.
 */
public final class LinkPhysicalCardFragmentBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  /**
   * Not a separate view: bind assigns the root itself here, so this field and getRoot return the
   * same object, and no lookup by id is made for it.
   */
  @NonNull
  public final NonFocusingScrollView accountInformationContainer;

  @NonNull
  public final TextView createCardAddressHeader;

  @NonNull
  public final KdsMessage createCardAddressSubhead;

  @NonNull
  public final Button createVirtualCardNavButton;

  @NonNull
  public final TextView createVirtualCardNavHeader;

  @NonNull
  public final CardView createVirtualNavCard;

  @NonNull
  public final TextView footerCustomerServiceHeader;

  @NonNull
  public final TextView footerCustomerServiceText1;

  @NonNull
  public final TextView footerCustomerServiceText2;

  /**
   * line1 and line2 are typed as plain View, so any view class under those ids binds; only their
   * presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Typed KdsGenericInput, unlike physicalCardLastName, which is a KdsNameInput; a layout that
   * swapped these two classes would make bind throw ClassCastException.
   */
  @NonNull
  public final KdsGenericInput loyaltyCardNumber;

  @NonNull
  public final ImageView loyaltyCardScanButton;

  @NonNull
  public final KdsNameInput physicalCardLastName;

  @NonNull
  public final Button registerCardButton;

  @NonNull
  public final TextView searchOr;

  /**
   * Private; bind is the only caller, and it passes the root view twice, as rootView and as
   * accountInformationContainer.
   */
  private LinkPhysicalCardFragmentBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull NonFocusingScrollView accountInformationContainer,
      @NonNull TextView createCardAddressHeader, @NonNull KdsMessage createCardAddressSubhead,
      @NonNull Button createVirtualCardNavButton, @NonNull TextView createVirtualCardNavHeader,
      @NonNull CardView createVirtualNavCard, @NonNull TextView footerCustomerServiceHeader,
      @NonNull TextView footerCustomerServiceText1, @NonNull TextView footerCustomerServiceText2,
      @NonNull View line1, @NonNull View line2, @NonNull KdsGenericInput loyaltyCardNumber,
      @NonNull ImageView loyaltyCardScanButton, @NonNull KdsNameInput physicalCardLastName,
      @NonNull Button registerCardButton, @NonNull TextView searchOr) {
    this.rootView = rootView;
    this.accountInformationContainer = accountInformationContainer;
    this.createCardAddressHeader = createCardAddressHeader;
    this.createCardAddressSubhead = createCardAddressSubhead;
    this.createVirtualCardNavButton = createVirtualCardNavButton;
    this.createVirtualCardNavHeader = createVirtualCardNavHeader;
    this.createVirtualNavCard = createVirtualNavCard;
    this.footerCustomerServiceHeader = footerCustomerServiceHeader;
    this.footerCustomerServiceText1 = footerCustomerServiceText1;
    this.footerCustomerServiceText2 = footerCustomerServiceText2;
    this.line1 = line1;
    this.line2 = line2;
    this.loyaltyCardNumber = loyaltyCardNumber;
    this.loyaltyCardScanButton = loyaltyCardScanButton;
    this.physicalCardLastName = physicalCardLastName;
    this.registerCardButton = registerCardButton;
    this.searchOr = searchOr;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPhysicalCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPhysicalCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the root's layout
    // params, and addView below performs the attachment, which needs a non-null parent.
    View root = inflater.inflate(R.layout.link_physical_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPhysicalCardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a NonFocusingScrollView throws
      // ClassCastException here before any missing id could be reported.
      NonFocusingScrollView accountInformationContainer = (NonFocusingScrollView) rootView;

      id = R.id.create_card_address_header;
      TextView createCardAddressHeader = rootView.findViewById(id);
      if (createCardAddressHeader == null) {
        break missingId;
      }

      id = R.id.create_card_address_subhead;
      KdsMessage createCardAddressSubhead = rootView.findViewById(id);
      if (createCardAddressSubhead == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_nav_button;
      Button createVirtualCardNavButton = rootView.findViewById(id);
      if (createVirtualCardNavButton == null) {
        break missingId;
      }

      id = R.id.create_virtual_card_nav_header;
      TextView createVirtualCardNavHeader = rootView.findViewById(id);
      if (createVirtualCardNavHeader == null) {
        break missingId;
      }

      id = R.id.create_virtual_nav_card;
      CardView createVirtualNavCard = rootView.findViewById(id);
      if (createVirtualNavCard == null) {
        break missingId;
      }

      id = R.id.footer_customer_service_header;
      TextView footerCustomerServiceHeader = rootView.findViewById(id);
      if (footerCustomerServiceHeader == null) {
        break missingId;
      }

      id = R.id.footer_customer_service_text1;
      TextView footerCustomerServiceText1 = rootView.findViewById(id);
      if (footerCustomerServiceText1 == null) {
        break missingId;
      }

      id = R.id.footer_customer_service_text2;
      TextView footerCustomerServiceText2 = rootView.findViewById(id);
      if (footerCustomerServiceText2 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // Lookups continue in field order; if loyalty_card_number and search_or were both absent,
      // the error would name loyalty_card_number, because bind breaks out at the first failure.
      id = R.id.loyalty_card_number;
      KdsGenericInput loyaltyCardNumber = rootView.findViewById(id);
      if (loyaltyCardNumber == null) {
        break missingId;
      }

      id = R.id.loyalty_card_scan_button;
      ImageView loyaltyCardScanButton = rootView.findViewById(id);
      if (loyaltyCardScanButton == null) {
        break missingId;
      }

      id = R.id.physical_card_last_name;
      KdsNameInput physicalCardLastName = rootView.findViewById(id);
      if (physicalCardLastName == null) {
        break missingId;
      }

      id = R.id.register_card_button;
      Button registerCardButton = rootView.findViewById(id);
      if (registerCardButton == null) {
        break missingId;
      }

      id = R.id.search_or;
      TextView searchOr = rootView.findViewById(id);
      if (searchOr == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups have found their views; the extra cast of rootView
      // gives the type the root field needs.
      return new LinkPhysicalCardFragmentBinding((NonFocusingScrollView) rootView,
          accountInformationContainer, createCardAddressHeader, createCardAddressSubhead,
          createVirtualCardNavButton, createVirtualCardNavHeader, createVirtualNavCard,
          footerCustomerServiceHeader, footerCustomerServiceText1, footerCustomerServiceText2,
          line1, line2, loyaltyCardNumber, loyaltyCardScanButton, physicalCardLastName,
          registerCardButton, searchOr);
    }
    // id is left at the failed lookup's id; getResourceName gives its full resource name, which
    // the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
