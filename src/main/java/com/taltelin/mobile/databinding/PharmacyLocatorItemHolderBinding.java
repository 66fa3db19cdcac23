/*
 * Holds typed references to the children of one pharmacy_locator_item_holder layout, whose root is
 * a ConstraintLayout: a guideline, a divider, six text views and an icon. inflate creates the
 * layout and delegates to bind, which resolves all nine children in one pass and fails fast with a
 * NullPointerException naming the first one it cannot find. Because lookup happens once here, code
 * that fills the same layout many times reads the fields directly instead of searching the tree
 * each time.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsDivider;
import com.taltelin.mobile.R;

public final class PharmacyLocatorItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only shapes the layout, yet bind still requires it like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final KdsDivider divider;

  @NonNull
  public final TextView storeAddressLine;

  @NonNull
  public final TextView storeAddressLine2;

  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeOpenClosed;

  @NonNull
  public final TextView storePhone;

  @NonNull
  public final ImageView storeTypeIcon;

  private PharmacyLocatorItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull KdsDivider divider,
      @NonNull TextView storeAddressLine, @NonNull TextView storeAddressLine2,
      @NonNull TextView storeDistance, @NonNull TextView storeName,
      @NonNull TextView storeOpenClosed, @NonNull TextView storePhone,
      @NonNull ImageView storeTypeIcon) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.divider = divider;
    this.storeAddressLine = storeAddressLine;
    this.storeAddressLine2 = storeAddressLine2;
    this.storeDistance = storeDistance;
    this.storeName = storeName;
    this.storeOpenClosed = storeOpenClosed;
    this.storePhone = storePhone;
    this.storeTypeIcon = storeTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyLocatorItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root themselves later; the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyLocatorItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root pick up layout params sized for
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pharmacy_locator_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyLocatorItemHolderBinding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so whatever id is set when a break happens is the
    // one that was not found.
    int id;
    missingId: {
      id = R.id.center_guideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.divider;
      KdsDivider divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.store_address_line;
      TextView storeAddressLine = rootView.findViewById(id);
      if (storeAddressLine == null) {
        break missingId;
      }

      id = R.id.store_address_line2;
      TextView storeAddressLine2 = rootView.findViewById(id);
      if (storeAddressLine2 == null) {
        break missingId;
      }

      id = R.id.store_distance;
      TextView storeDistance = rootView.findViewById(id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_open_closed;
      TextView storeOpenClosed = rootView.findViewById(id);
      if (storeOpenClosed == null) {
        break missingId;
      }

      id = R.id.store_phone;
      TextView storePhone = rootView.findViewById(id);
      if (storePhone == null) {
        break missingId;
      }

      id = R.id.storeTypeIcon;
      ImageView storeTypeIcon = rootView.findViewById(id);
      if (storeTypeIcon == null) {
        break missingId;
      }

      // The root's type is checked only here; a root of any type other than ConstraintLayout
      // throws ClassCastException.
      return new PharmacyLocatorItemHolderBinding((ConstraintLayout) rootView, centerGuideline,
          divider, storeAddressLine, storeAddressLine2, storeDistance, storeName, storeOpenClosed,
          storePhone, storeTypeIcon);
    }
    // For example, with store_phone absent, id still holds R.id.store_phone when control leaves
    // the block, and the message ends in id/store_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
