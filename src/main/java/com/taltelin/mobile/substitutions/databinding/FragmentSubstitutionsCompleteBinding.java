/*
 * Wraps the substitutions-complete layout so a fragment can reach its ten child views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads, which always end in bind, or pass an already-inflated root straight to
 * bind. bind looks up each required child by ID in a fixed order and builds the instance only when
 * all of them are found. The first missing ID aborts with a NullPointerException that names that
 * resource. The fields never change after construction, so the binding holds the views for as long
 * as the caller keeps it.
 */
package com.taltelin.mobile.substitutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.mypurchases.activeorders.pendingorderwidget.PendingOrderWidget;
import com.taltelin.mobile.postorder.widget.OrderHandoffLocationView;
import com.taltelin.mobile.substitutions.R;

/**
 * A view binding object to access the layout fragment_substitutions_complete.xml
 */
public final class FragmentSubstitutionsCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView completeCustomerServiceLabel;

  @NonNull
  public final TextView completeErrorBody;

  @NonNull
  public final TextView completeErrorTitle;

  @NonNull
  public final LinearLayout completeErrorView;

  @NonNull
  public final Button completeNextButton;

  @NonNull
  public final LinearLayout completeSuccessView;

  /**
   * An {@link OrderHandoffLocationView} component instance.
   */
  @NonNull
  public final OrderHandoffLocationView handoffLocationView;

  /**
   * A {@link PendingOrderWidget} component instance.
   */
  @NonNull
  public final PendingOrderWidget orderWidget;

  @NonNull
  public final ScrollView scroller;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSubstitutionsCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView completeCustomerServiceLabel,
      @NonNull TextView completeErrorBody, @NonNull TextView completeErrorTitle,
      @NonNull LinearLayout completeErrorView, @NonNull Button completeNextButton,
      @NonNull LinearLayout completeSuccessView,
      @NonNull OrderHandoffLocationView handoffLocationView,
      @NonNull PendingOrderWidget orderWidget, @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.completeCustomerServiceLabel = completeCustomerServiceLabel;
    this.completeErrorBody = completeErrorBody;
    this.completeErrorTitle = completeErrorTitle;
    this.completeErrorView = completeErrorView;
    this.completeNextButton = completeNextButton;
    this.completeSuccessView = completeSuccessView;
    this.handoffLocationView = handoffLocationView;
    this.orderWidget = orderWidget;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubstitutionsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubstitutionsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout's own root rather than the parent that the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_substitutions_complete, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubstitutionsCompleteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error path still knows
    // which view was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      // If button_container is found but this label is not, id still holds the label's ID when the
      // break runs, so the message names complete_customer_service_label.
      id = R.id.complete_customer_service_label;
      TextView completeCustomerServiceLabel = rootView.findViewById(id);
      if (completeCustomerServiceLabel == null) {
        break missingId;
      }

      id = R.id.complete_error_body;
      TextView completeErrorBody = rootView.findViewById(id);
      if (completeErrorBody == null) {
        break missingId;
      }

      id = R.id.complete_error_title;
      TextView completeErrorTitle = rootView.findViewById(id);
      if (completeErrorTitle == null) {
        break missingId;
      }

      id = R.id.complete_error_view;
      LinearLayout completeErrorView = rootView.findViewById(id);
      if (completeErrorView == null) {
        break missingId;
      }

      id = R.id.complete_next_button;
      Button completeNextButton = rootView.findViewById(id);
      if (completeNextButton == null) {
        break missingId;
      }

      id = R.id.complete_success_view;
      LinearLayout completeSuccessView = rootView.findViewById(id);
      if (completeSuccessView == null) {
        break missingId;
      }

      id = R.id.handoff_location_view;
      OrderHandoffLocationView handoffLocationView = rootView.findViewById(id);
      if (handoffLocationView == null) {
        break missingId;
      }

      id = R.id.order_widget;
      PendingOrderWidget orderWidget = rootView.findViewById(id);
      if (orderWidget == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = rootView.findViewById(id);
      if (scroller == null) {
        break missingId;
      }

      return new FragmentSubstitutionsCompleteBinding((ConstraintLayout) rootView, buttonContainer,
          completeCustomerServiceLabel, completeErrorBody, completeErrorTitle, completeErrorView,
          completeNextButton, completeSuccessView, handoffLocationView, orderWidget, scroller);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
