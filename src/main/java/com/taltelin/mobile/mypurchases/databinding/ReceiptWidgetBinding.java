/*
 * Holds direct references to the views of the receipt_widget layout. Inside a ConstraintLayout
 * root these are a header, a sub-header, an icon, a status message, a SegmentedProgressBar and an
 * order-details button. inflate always inflates without attaching, optionally adds the result to
 * the parent itself, then hands the root to bind. bind looks up each child by id. It either
 * returns a binding with every view filled in or throws, naming the first id it could not find, so
 * a binding never holds a null view.
 */
package com.taltelin.mobile.mypurchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.mypurchases.R;
import com.taltelin.mobile.mypurchases.common.view.SegmentedProgressBar;

/**
 * A view binding class for {@code /res/layout/receipt_widget.xml}.
 */
public final class ReceiptWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button orderDetailsLink;

  @NonNull
  public final SegmentedProgressBar progressBar;

  /**
   * This is the root view itself, so it and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout receiptWidget;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView subHeader;

  private ReceiptWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ImageView icon, @NonNull Button orderDetailsLink,
      @NonNull SegmentedProgressBar progressBar, @NonNull ConstraintLayout receiptWidget,
      @NonNull TextView statusMessage, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.orderDetailsLink = orderDetailsLink;
    this.progressBar = progressBar;
    this.receiptWidget = receiptWidget;
    this.statusMessage = statusMessage;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither sized by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.receipt_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When a lookup fails, the labelled block jumps straight to the exception below, with id still
    // holding the failing lookup's id.
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.order_details_link;
      Button orderDetailsLink = rootView.findViewById(id);
      if (orderDetailsLink == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SegmentedProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // There is no lookup for the root: the cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout receiptWidget = (ConstraintLayout) rootView;

      id = R.id.status_message;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = rootView.findViewById(id);
      if (subHeader == null) {
        break missingId;
      }

      return new ReceiptWidgetBinding((ConstraintLayout) rootView, header, icon, orderDetailsLink,
          progressBar, receiptWidget, statusMessage, subHeader);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
