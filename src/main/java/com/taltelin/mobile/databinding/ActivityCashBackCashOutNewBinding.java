/*
 * Maps the views of the activity_cash_back_cash_out_new layout, whose root is a DrawerLayout, to
 * typed fields. inflate creates the layout and passes its root to bind. bind checks the content
 * container, dismiss icon and toolbar in that order and returns a binding only when all three
 * exist. Unlike ActivityCashBackCashOutBinding, this binding has no title divider, and its toolbar
 * uses the cash_back_cash_out_toolbar_new id, so each layout needs its own binding class.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class ActivityCashBackCashOutNewBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout cashBackCashOutContentContainer;

  @NonNull
  public final ImageView cashBackCashOutDismissIv;

  @NonNull
  public final Toolbar cashBackCashOutToolbarNew;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The constructor is reachable only through bind, so every field is guaranteed non-null once a
   * binding exists.
   */
  private ActivityCashBackCashOutNewBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout cashBackCashOutContentContainer,
      @NonNull ImageView cashBackCashOutDismissIv, @NonNull Toolbar cashBackCashOutToolbarNew,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.cashBackCashOutContentContainer = cashBackCashOutContentContainer;
    this.cashBackCashOutDismissIv = cashBackCashOutDismissIv;
    this.cashBackCashOutToolbarNew = cashBackCashOutToolbarNew;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashBackCashOutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashBackCashOutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The manual addView afterward keeps the
    // return value as the layout root even when attaching.
    View root = inflater.inflate(R.layout.activity_cash_back_cash_out_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashBackCashOutNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The checks run in a fixed order, and id always holds the id currently being checked. If the
    // dismiss icon is missing, the toolbar is never looked up and the error reports the dismiss
    // icon's name.
    missingId: {
      id = R.id.cash_back_cash_out_content_container;
      FrameLayout cashBackCashOutContentContainer = rootView.findViewById(R.id.cash_back_cash_out_content_container);
      if (cashBackCashOutContentContainer == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.cash_back_cash_out_dismiss_iv;
      ImageView cashBackCashOutDismissIv = rootView.findViewById(com.dranotia.mobile.R.id.cash_back_cash_out_dismiss_iv);
      if (cashBackCashOutDismissIv == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.cash_back_cash_out_toolbar_new;
      Toolbar cashBackCashOutToolbarNew = rootView.findViewById(com.dranotia.mobile.R.id.cash_back_cash_out_toolbar_new);
      if (cashBackCashOutToolbarNew == null) {
        break missingId;
      }

      // drawerLayout is the root itself, cast rather than found by id. It therefore always matches
      // getRoot(), and a root of another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityCashBackCashOutNewBinding((DrawerLayout) rootView,
          cashBackCashOutContentContainer, cashBackCashOutDismissIv, cashBackCashOutToolbarNew,
          drawerLayout);
    }
    // This is reached only through a break, with id naming the first missing view. getResourceName
    // converts that id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
