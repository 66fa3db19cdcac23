/*
 * Binds the pharmacy_payment_bottom_nav layout: a LinearLayout root holding a BottomBar container,
 * a continue Button and two TextViews for a total price and a summary. inflate creates the root
 * and hands it to bind, which looks up the four children in order. Either all four are found and
 * returned together, or bind throws NullPointerException naming the first missing id.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;
import com.taltelin.mobile.ui.navigation.bottom.BottomBar;

public final class PharmacyPaymentBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBar pharmacyBottomContinueButtonContainer;

  @NonNull
  public final Button pharmacyRefillPayNowContinueButton;

  @NonNull
  public final TextView pharmacyRxCartTotalPrice;

  @NonNull
  public final TextView pharmacyRxcartFooterSummary;

  private PharmacyPaymentBottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBar pharmacyBottomContinueButtonContainer,
      @NonNull Button pharmacyRefillPayNowContinueButton,
      @NonNull TextView pharmacyRxCartTotalPrice, @NonNull TextView pharmacyRxcartFooterSummary) {
    this.rootView = rootView;
    this.pharmacyBottomContinueButtonContainer = pharmacyBottomContinueButtonContainer;
    this.pharmacyRefillPayNowContinueButton = pharmacyRefillPayNowContinueButton;
    this.pharmacyRxCartTotalPrice = pharmacyRxCartTotalPrice;
    this.pharmacyRxcartFooterSummary = pharmacyRxcartFooterSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyPaymentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyPaymentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pharmacy_payment_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyPaymentBottomNavBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, after a break, the message names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.pharmacy_bottom_continue_button_container;
      BottomBar pharmacyBottomContinueButtonContainer = rootView.findViewById(R.id.pharmacy_bottom_continue_button_container);
      if (pharmacyBottomContinueButtonContainer == null) {
        break missingId;
      }

      id = R.id.pharmacy_refill_pay_now_continue_button;
      Button pharmacyRefillPayNowContinueButton = rootView.findViewById(R.id.pharmacy_refill_pay_now_continue_button);
      if (pharmacyRefillPayNowContinueButton == null) {
        break missingId;
      }

      // Both TextView ids come from another package's R class. They must equal the ids assigned in
      // this layout, or the lookup returns null and bind throws.
      id = com.dranotia.mobile.R.id.pharmacy_rx_cart_total_price;
      TextView pharmacyRxCartTotalPrice = rootView.findViewById(com.dranotia.mobile.R.id.pharmacy_rx_cart_total_price);
      if (pharmacyRxCartTotalPrice == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pharmacy_rxcart_footer_summary;
      TextView pharmacyRxcartFooterSummary = rootView.findViewById(com.dranotia.mobile.R.id.pharmacy_rxcart_footer_summary);
      if (pharmacyRxcartFooterSummary == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root; passing any other view type throws
      // ClassCastException.
      return new PharmacyPaymentBottomNavBinding((LinearLayout) rootView,
          pharmacyBottomContinueButtonContainer, pharmacyRefillPayNowContinueButton,
          pharmacyRxCartTotalPrice, pharmacyRxcartFooterSummary);
    }
    // Example: if the container and button are found but pharmacy_rx_cart_total_price is not, id
    // holds that id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
