package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

/**
 * Binds the scan-bag-go payment layout: the amount due, the wallet's cards to choose from, the
 * payment's error and the pay button.
 */
public final class FragmentSbgCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup sbgCheckoutCards;

  @NonNull
  public final TextView sbgCheckoutError;

  @NonNull
  public final Button sbgCheckoutPayButton;

  @NonNull
  public final TextView sbgCheckoutTotal;

  private FragmentSbgCheckoutBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sbgCheckoutCards, @NonNull TextView sbgCheckoutError, @NonNull Button sbgCheckoutPayButton, @NonNull TextView sbgCheckoutTotal) {
    this.rootView = rootView;
    this.sbgCheckoutCards = sbgCheckoutCards;
    this.sbgCheckoutError = sbgCheckoutError;
    this.sbgCheckoutPayButton = sbgCheckoutPayButton;
    this.sbgCheckoutTotal = sbgCheckoutTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSbgCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSbgCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sbg_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSbgCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_checkout_cards;
      RadioGroup sbgCheckoutCards = rootView.findViewById(id);
      if (sbgCheckoutCards == null) {
        break missingId;
      }

      id = R.id.sbg_checkout_error;
      TextView sbgCheckoutError = rootView.findViewById(id);
      if (sbgCheckoutError == null) {
        break missingId;
      }

      id = R.id.sbg_checkout_pay_button;
      Button sbgCheckoutPayButton = rootView.findViewById(id);
      if (sbgCheckoutPayButton == null) {
        break missingId;
      }

      id = R.id.sbg_checkout_total;
      TextView sbgCheckoutTotal = rootView.findViewById(id);
      if (sbgCheckoutTotal == null) {
        break missingId;
      }
      return new FragmentSbgCheckoutBinding((LinearLayout) rootView, sbgCheckoutCards, sbgCheckoutError, sbgCheckoutPayButton, sbgCheckoutTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
