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

/**
 * Binds the scan-bag-go bag layout: the rows of the bag's items, their total and the checkout button.
 */
public final class FragmentSbgBagCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sbgBagCheckoutButton;

  @NonNull
  public final LinearLayout sbgBagItems;

  @NonNull
  public final TextView sbgBagTotal;

  private FragmentSbgBagCheckoutBinding(@NonNull LinearLayout rootView, @NonNull Button sbgBagCheckoutButton, @NonNull LinearLayout sbgBagItems, @NonNull TextView sbgBagTotal) {
    this.rootView = rootView;
    this.sbgBagCheckoutButton = sbgBagCheckoutButton;
    this.sbgBagItems = sbgBagItems;
    this.sbgBagTotal = sbgBagTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSbgBagCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSbgBagCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sbg_bag_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSbgBagCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_bag_checkout_button;
      Button sbgBagCheckoutButton = rootView.findViewById(id);
      if (sbgBagCheckoutButton == null) {
        break missingId;
      }

      id = R.id.sbg_bag_items;
      LinearLayout sbgBagItems = rootView.findViewById(id);
      if (sbgBagItems == null) {
        break missingId;
      }

      id = R.id.sbg_bag_total;
      TextView sbgBagTotal = rootView.findViewById(id);
      if (sbgBagTotal == null) {
        break missingId;
      }
      return new FragmentSbgBagCheckoutBinding((LinearLayout) rootView, sbgBagCheckoutButton, sbgBagItems, sbgBagTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
