/*
 * Holds typed references to the views of the product availability layout, so callers read fields
 * instead of repeating id lookups. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or they call bind directly on a root that is already inflated. bind
 * checks every required child view before it runs the private constructor, so every field is
 * non-null once an instance exists.
 */
package com.taltelin.mobile.enrichedproductcatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.enrichedproductcatalog.R;

public final class ViewProductAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilityForDelivery;

  @NonNull
  public final TextView availabilityForInStore;

  @NonNull
  public final TextView availabilityForPickUp;

  @NonNull
  public final TextView availabilityForShip;

  @NonNull
  public final TextView deliverySeparator;

  @NonNull
  public final Group inStoreAndPickupGroup;

  @NonNull
  public final TextView inStoreSeparator;

  @NonNull
  public final TextView pickupSeparator;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout productView;

  private ViewProductAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityForDelivery, @NonNull TextView availabilityForInStore,
      @NonNull TextView availabilityForPickUp, @NonNull TextView availabilityForShip,
      @NonNull TextView deliverySeparator, @NonNull Group inStoreAndPickupGroup,
      @NonNull TextView inStoreSeparator, @NonNull TextView pickupSeparator,
      @NonNull ConstraintLayout productView) {
    this.rootView = rootView;
    this.availabilityForDelivery = availabilityForDelivery;
    this.availabilityForInStore = availabilityForInStore;
    this.availabilityForPickUp = availabilityForPickUp;
    this.availabilityForShip = availabilityForShip;
    this.deliverySeparator = deliverySeparator;
    this.inStoreAndPickupGroup = inStoreAndPickupGroup;
    this.inStoreSeparator = inStoreSeparator;
    this.pickupSeparator = pickupSeparator;
    this.productView = productView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the inflater uses parent only for
    // layout parameters and the attach happens explicitly below. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_product_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child view is missing, bind throws after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ViewProductAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, so the constructor
    // is reached only when all eight child views are found. The order of the checks decides which
    // id is reported when several views are absent.
    missingId: {
      id = R.id.availability_for_delivery;
      TextView availabilityForDelivery = rootView.findViewById(id);
      if (availabilityForDelivery == null) {
        break missingId;
      }

      id = R.id.availability_for_in_store;
      TextView availabilityForInStore = rootView.findViewById(id);
      if (availabilityForInStore == null) {
        break missingId;
      }

      id = R.id.availability_for_pick_up;
      TextView availabilityForPickUp = rootView.findViewById(id);
      if (availabilityForPickUp == null) {
        break missingId;
      }

      id = R.id.availability_for_ship;
      TextView availabilityForShip = rootView.findViewById(id);
      if (availabilityForShip == null) {
        break missingId;
      }

      id = R.id.delivery_separator;
      TextView deliverySeparator = rootView.findViewById(id);
      if (deliverySeparator == null) {
        break missingId;
      }

      id = R.id.in_store_and_pickup_group;
      Group inStoreAndPickupGroup = rootView.findViewById(id);
      if (inStoreAndPickupGroup == null) {
        break missingId;
      }

      id = R.id.in_store_separator;
      TextView inStoreSeparator = rootView.findViewById(id);
      if (inStoreSeparator == null) {
        break missingId;
      }

      id = R.id.pickup_separator;
      TextView pickupSeparator = rootView.findViewById(id);
      if (pickupSeparator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception below.
      ConstraintLayout productView = (ConstraintLayout) rootView;

      return new ViewProductAvailabilityBinding((ConstraintLayout) rootView,
          availabilityForDelivery, availabilityForInStore, availabilityForPickUp,
          availabilityForShip, deliverySeparator, inStoreAndPickupGroup, inStoreSeparator,
          pickupSeparator, productView);
    }
    // Reached only through a break, with id holding the last id tried. For example, if
    // availability_for_ship is absent, the first three lookups succeed and the message names the
    // availability_for_ship resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
