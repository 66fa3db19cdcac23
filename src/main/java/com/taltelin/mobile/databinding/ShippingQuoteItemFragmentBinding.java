/*
 * Wraps the shipping quote item layout in one holder of typed view references, so callers need no
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind, which
 * finds the five required children by ID in a fixed order. bind then builds the holder through the
 * private constructor. Every field is therefore non-null, and a missing child stops binding with a
 * NullPointerException that names the absent ID.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

/**
 * Instances are made only by bind, and all references are final, so a binding stays tied to the
 * one tree it was built from.
 */
public final class ShippingQuoteItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final RecyclerView shippingQuoteItemRecyclerView;

  @NonNull
  public final ProgressBar shippingQuoteProgress;

  @NonNull
  public final Toolbar toolbar;

  private ShippingQuoteItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressBarContainer, @NonNull TextView progressBarText,
      @NonNull RecyclerView shippingQuoteItemRecyclerView,
      @NonNull ProgressBar shippingQuoteProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.progressBarText = progressBarText;
    this.shippingQuoteItemRecyclerView = shippingQuoteItemRecyclerView;
    this.shippingQuoteProgress = shippingQuoteProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingQuoteItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingQuoteItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that the returned View is the layout's own
    // root rather than the parent. This keeps the cast in bind valid. The parent is still passed
    // so that it can supply layout params, and the later addView means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_quote_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingQuoteItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up most recently, so breaking out of this block reports the
    // first view not found. For example, if progress_bar_text is absent, the message names that ID
    // and the later views are never searched.
    missingId: {
      id = com.dranotia.mobile.R.id.progress_bar_container;
      LinearLayout progressBarContainer = (LinearLayout) rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = (TextView) rootView.findViewById(id);
      if (progressBarText == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.shipping_quote_item_recycler_view;
      RecyclerView shippingQuoteItemRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (shippingQuoteItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.shipping_quote_progress;
      ProgressBar shippingQuoteProgress = (ProgressBar) rootView.findViewById(id);
      if (shippingQuoteProgress == null) {
        break missingId;
      }

      id = com.example.itemcache.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // bind accepts any View, so this cast throws ClassCastException if the root passed in is not
      // a LinearLayout.
      return new ShippingQuoteItemFragmentBinding((LinearLayout) rootView, progressBarContainer,
          progressBarText, shippingQuoteItemRecyclerView, shippingQuoteProgress, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
