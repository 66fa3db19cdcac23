/*
 * Binds the pharmacy_notifications_view_holder layout, whose LinearLayout root holds nine required
 * children: three plain Views, a constraint Barrier, three ImageViews and two TextViews. inflate
 * creates the root and passes it to bind. bind looks up the children in a fixed order and builds
 * the holder only when every one is found. Callers can therefore read any public field without
 * null checks, because a failed lookup throws instead of returning a partial holder.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class PharmacyNotificationsViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on these three fields without a
   * cast.
   */
  @NonNull
  public final View itemCornerFooter;

  @NonNull
  public final View itemCornerHeader;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final Barrier itemLogoBarrier;

  @NonNull
  public final ImageView itemLogoError;

  @NonNull
  public final ImageView itemLogoSuccess;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemTrackLink;

  @NonNull
  public final ImageView itemTrackLogo;

  private PharmacyNotificationsViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull View itemCornerFooter, @NonNull View itemCornerHeader, @NonNull View itemDivider,
      @NonNull Barrier itemLogoBarrier, @NonNull ImageView itemLogoError,
      @NonNull ImageView itemLogoSuccess, @NonNull TextView itemMessage,
      @NonNull TextView itemTrackLink, @NonNull ImageView itemTrackLogo) {
    this.rootView = rootView;
    this.itemCornerFooter = itemCornerFooter;
    this.itemCornerHeader = itemCornerHeader;
    this.itemDivider = itemDivider;
    this.itemLogoBarrier = itemLogoBarrier;
    this.itemLogoError = itemLogoError;
    this.itemLogoSuccess = itemLogoSuccess;
    this.itemMessage = itemMessage;
    this.itemTrackLink = itemTrackLink;
    this.itemTrackLogo = itemTrackLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyNotificationsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached, and the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyNotificationsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding is done explicitly and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.pharmacy_notifications_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyNotificationsViewHolderBinding bind(@NonNull View rootView) {
    // Id of the lookup being tried; after a break it identifies the missing view for the error
    // message.
    int id;
    // Each lookup is guarded by break missingId, so lookups stop at the first missing view and
    // later ones never run.
    missingId: {
      id = R.id.item_corner_footer;
      View itemCornerFooter = rootView.findViewById(R.id.item_corner_footer);
      if (itemCornerFooter == null) {
        break missingId;
      }

      id = R.id.item_corner_header;
      View itemCornerHeader = rootView.findViewById(R.id.item_corner_header);
      if (itemCornerHeader == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = rootView.findViewById(R.id.item_divider);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_logo_barrier;
      Barrier itemLogoBarrier = rootView.findViewById(R.id.item_logo_barrier);
      if (itemLogoBarrier == null) {
        break missingId;
      }

      id = R.id.item_logo_error;
      ImageView itemLogoError = rootView.findViewById(R.id.item_logo_error);
      if (itemLogoError == null) {
        break missingId;
      }

      id = R.id.item_logo_success;
      ImageView itemLogoSuccess = rootView.findViewById(R.id.item_logo_success);
      if (itemLogoSuccess == null) {
        break missingId;
      }

      id = R.id.item_message;
      TextView itemMessage = rootView.findViewById(R.id.item_message);
      if (itemMessage == null) {
        break missingId;
      }

      id = R.id.item_track_link;
      TextView itemTrackLink = rootView.findViewById(R.id.item_track_link);
      if (itemTrackLink == null) {
        break missingId;
      }

      id = R.id.item_track_logo;
      ImageView itemTrackLogo = rootView.findViewById(R.id.item_track_logo);
      if (itemTrackLogo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the given root to be a
      // LinearLayout.
      return new PharmacyNotificationsViewHolderBinding((LinearLayout) rootView, itemCornerFooter,
          itemCornerHeader, itemDivider, itemLogoBarrier, itemLogoError, itemLogoSuccess,
          itemMessage, itemTrackLink, itemTrackLogo);
    }
    // Example: if item_divider is missing, the first two lookups succeed, id is left at
    // R.id.item_divider, and the exception text ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
