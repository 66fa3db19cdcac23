/*
 * Binds the cash back cash out layout, whose root is a DrawerLayout, to typed view fields. inflate
 * builds the layout and hands its root to bind. bind finds the content container, dismiss icon,
 * toolbar and title divider by id, in that order, and reuses the root as drawerLayout. It fails
 * with the resource name of the first id it cannot find.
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

public final class ActivityCashBackCashOutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout cashBackCashOutContentContainer;

  @NonNull
  public final ImageView cashBackCashOutDismissIv;

  @NonNull
  public final Toolbar cashBackCashOutToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View imageTitleDivider;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private ActivityCashBackCashOutBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout cashBackCashOutContentContainer,
      @NonNull ImageView cashBackCashOutDismissIv, @NonNull Toolbar cashBackCashOutToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull View imageTitleDivider) {
    this.rootView = rootView;
    this.cashBackCashOutContentContainer = cashBackCashOutContentContainer;
    this.cashBackCashOutDismissIv = cashBackCashOutDismissIv;
    this.cashBackCashOutToolbar = cashBackCashOutToolbar;
    this.drawerLayout = drawerLayout;
    this.imageTitleDivider = imageTitleDivider;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashBackCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashBackCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, so the
    // value passed to bind is the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_cash_back_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashBackCashOutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a failed lookup leaves its own id for the message below.
    // For example, if the toolbar is absent, id holds the toolbar id, the error names that
    // resource, and the divider is never checked.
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

      id = com.dranotia.mobile.R.id.cash_back_cash_out_toolbar;
      Toolbar cashBackCashOutToolbar = rootView.findViewById(com.dranotia.mobile.R.id.cash_back_cash_out_toolbar);
      if (cashBackCashOutToolbar == null) {
        break missingId;
      }

      // Cast from the root, not looked up, so this step never changes id and cannot trigger the
      // missing-view branch.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.image_title_divider;
      View imageTitleDivider = rootView.findViewById(R.id.image_title_divider);
      if (imageTitleDivider == null) {
        break missingId;
      }

      return new ActivityCashBackCashOutBinding((DrawerLayout) rootView,
          cashBackCashOutContentContainer, cashBackCashOutDismissIv, cashBackCashOutToolbar,
          drawerLayout, imageTitleDivider);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
