/*
 * Wraps the substitutions landing-content layout, whose root is a LinearLayout, and exposes its
 * ten required children as typed final fields. Both inflate overloads build the view tree and then
 * hand it to bind, which is also the entry point for a root the caller already inflated. bind
 * resolves each child by ID in declaration order and stops at the first one that is absent. That
 * failure surfaces as a NullPointerException that carries the missing resource's name. A
 * successful bind gives an instance whose fields are set once and never reassigned.
 */
package com.taltelin.mobile.substitutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.substitutions.R;

/**
 * Content intended for the Substitutions selection landing view
 */
public final class SubsLandingContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landingBody;

  @NonNull
  public final TextView landingHeader;

  @NonNull
  public final TextView landingTimeBody;

  @NonNull
  public final ImageView subsBannerLogo;

  @NonNull
  public final TextView subsExpirationLabel;

  @NonNull
  public final TextView subsLandingMidHeader;

  @NonNull
  public final TextView subsLandingStoreAddr;

  /**
   * Groups the store name and address views as a nested ConstraintLayout inside the LinearLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout subsLandingStoreDetails;

  @NonNull
  public final TextView subsLandingStoreName;

  @NonNull
  public final TextView subsTimeRemainingLabel;

  /**
   * Private so that callers must go through bind, where every view has been checked for null
   * before this runs.
   */
  private SubsLandingContentBinding(@NonNull LinearLayout rootView, @NonNull TextView landingBody,
      @NonNull TextView landingHeader, @NonNull TextView landingTimeBody,
      @NonNull ImageView subsBannerLogo, @NonNull TextView subsExpirationLabel,
      @NonNull TextView subsLandingMidHeader, @NonNull TextView subsLandingStoreAddr,
      @NonNull ConstraintLayout subsLandingStoreDetails, @NonNull TextView subsLandingStoreName,
      @NonNull TextView subsTimeRemainingLabel) {
    this.rootView = rootView;
    this.landingBody = landingBody;
    this.landingHeader = landingHeader;
    this.landingTimeBody = landingTimeBody;
    this.subsBannerLogo = subsBannerLogo;
    this.subsExpirationLabel = subsExpirationLabel;
    this.subsLandingMidHeader = subsLandingMidHeader;
    this.subsLandingStoreAddr = subsLandingStoreAddr;
    this.subsLandingStoreDetails = subsLandingStoreDetails;
    this.subsLandingStoreName = subsLandingStoreName;
    this.subsTimeRemainingLabel = subsTimeRemainingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLandingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLandingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose so the returned View is this layout's root, then attaches it
    // manually below only when asked.
    View root = inflater.inflate(R.layout.subs_landing_content, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLandingContentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report exactly which ID failed.
    int id;
    // Any null result breaks out of this block; falling off its end is impossible because the last
    // statement inside is a return.
    missingId: {
      id = R.id.landing_body;
      TextView landingBody = rootView.findViewById(id);
      if (landingBody == null) {
        break missingId;
      }

      id = R.id.landing_header;
      TextView landingHeader = rootView.findViewById(id);
      if (landingHeader == null) {
        break missingId;
      }

      id = R.id.landing_time_body;
      TextView landingTimeBody = rootView.findViewById(id);
      if (landingTimeBody == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so this logo may sit at any depth, but
      // a wrong view type at this ID fails the assignment with ClassCastException.
      id = R.id.subs_banner_logo;
      ImageView subsBannerLogo = rootView.findViewById(id);
      if (subsBannerLogo == null) {
        break missingId;
      }

      id = R.id.subs_expiration_label;
      TextView subsExpirationLabel = rootView.findViewById(id);
      if (subsExpirationLabel == null) {
        break missingId;
      }

      id = R.id.subs_landing_mid_header;
      TextView subsLandingMidHeader = rootView.findViewById(id);
      if (subsLandingMidHeader == null) {
        break missingId;
      }

      id = R.id.subs_landing_store_addr;
      TextView subsLandingStoreAddr = rootView.findViewById(id);
      if (subsLandingStoreAddr == null) {
        break missingId;
      }

      id = R.id.subs_landing_store_details;
      ConstraintLayout subsLandingStoreDetails = rootView.findViewById(id);
      if (subsLandingStoreDetails == null) {
        break missingId;
      }

      id = R.id.subs_landing_store_name;
      TextView subsLandingStoreName = rootView.findViewById(id);
      if (subsLandingStoreName == null) {
        break missingId;
      }

      id = R.id.subs_time_remaining_label;
      TextView subsTimeRemainingLabel = rootView.findViewById(id);
      if (subsTimeRemainingLabel == null) {
        break missingId;
      }

      return new SubsLandingContentBinding((LinearLayout) rootView, landingBody, landingHeader,
          landingTimeBody, subsBannerLogo, subsExpirationLabel, subsLandingMidHeader,
          subsLandingStoreAddr, subsLandingStoreDetails, subsLandingStoreName,
          subsTimeRemainingLabel);
    }
    // Runs only after a break; converts the stored ID to its resource name so that a missing
    // subs_banner_logo, for example, is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
