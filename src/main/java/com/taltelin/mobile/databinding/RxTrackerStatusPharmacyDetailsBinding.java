/*
 * Gives typed access to eight views of a pharmacy details layout: six TextViews and two ImageViews
 * under a ConstraintLayout root. Each inflate overload inflates
 * R.layout.rx_tracker_status_pharmacy_details and passes the root to bind. bind looks the views up
 * one by one in a fixed order and stops at the first that is absent, reporting that id by resource
 * name. Only a fully resolved set of views reaches the private constructor. Callers therefore get
 * either a binding with every field non-null or an exception, never a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class RxTrackerStatusPharmacyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsAddress1;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsAddress2;

  /**
   * Both logos are plain ImageViews. Nothing here sets an image, so any drawable comes from the
   * layout or from the caller.
   */
  @NonNull
  public final ImageView rxTrackerPharmacyDetailsBannerLogo;

  @NonNull
  public final ImageView rxTrackerPharmacyDetailsHoursLogo;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsHoursOfOperationText;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsHoursText;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsHoursTitle;

  @NonNull
  public final TextView rxTrackerPharmacyDetailsName;

  private RxTrackerStatusPharmacyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rxTrackerPharmacyDetailsAddress1,
      @NonNull TextView rxTrackerPharmacyDetailsAddress2,
      @NonNull ImageView rxTrackerPharmacyDetailsBannerLogo,
      @NonNull ImageView rxTrackerPharmacyDetailsHoursLogo,
      @NonNull TextView rxTrackerPharmacyDetailsHoursOfOperationText,
      @NonNull TextView rxTrackerPharmacyDetailsHoursText,
      @NonNull TextView rxTrackerPharmacyDetailsHoursTitle,
      @NonNull TextView rxTrackerPharmacyDetailsName) {
    this.rootView = rootView;
    this.rxTrackerPharmacyDetailsAddress1 = rxTrackerPharmacyDetailsAddress1;
    this.rxTrackerPharmacyDetailsAddress2 = rxTrackerPharmacyDetailsAddress2;
    this.rxTrackerPharmacyDetailsBannerLogo = rxTrackerPharmacyDetailsBannerLogo;
    this.rxTrackerPharmacyDetailsHoursLogo = rxTrackerPharmacyDetailsHoursLogo;
    this.rxTrackerPharmacyDetailsHoursOfOperationText = rxTrackerPharmacyDetailsHoursOfOperationText;
    this.rxTrackerPharmacyDetailsHoursText = rxTrackerPharmacyDetailsHoursText;
    this.rxTrackerPharmacyDetailsHoursTitle = rxTrackerPharmacyDetailsHoursTitle;
    this.rxTrackerPharmacyDetailsName = rxTrackerPharmacyDetailsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxTrackerStatusPharmacyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout params are not applied, and the view stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxTrackerStatusPharmacyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches the view itself. The
    // step below does it only on request, which keeps the returned root the inflated layout and
    // not parent.
    View root = inflater.inflate(R.layout.rx_tracker_status_pharmacy_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static RxTrackerStatusPharmacyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name after the break.
    int id;
    missingId: {
      id = R.id.rx_tracker_pharmacy_details_address1;
      // findViewById is generic, so the cast happens on assignment: a view of another type under
      // this id throws ClassCastException rather than reaching the null check.
      TextView rxTrackerPharmacyDetailsAddress1 = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsAddress1 == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_address2;
      TextView rxTrackerPharmacyDetailsAddress2 = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsAddress2 == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_banner_logo;
      ImageView rxTrackerPharmacyDetailsBannerLogo = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsBannerLogo == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_hours_logo;
      ImageView rxTrackerPharmacyDetailsHoursLogo = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsHoursLogo == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_hours_of_operation_text;
      TextView rxTrackerPharmacyDetailsHoursOfOperationText = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsHoursOfOperationText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_hours_text;
      TextView rxTrackerPharmacyDetailsHoursText = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsHoursText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_hours_title;
      TextView rxTrackerPharmacyDetailsHoursTitle = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsHoursTitle == null) {
        break missingId;
      }

      id = R.id.rx_tracker_pharmacy_details_name;
      // If several views are absent, only the first one in this order (address1 through name) is
      // ever reported, because the block is left at the first failure.
      TextView rxTrackerPharmacyDetailsName = rootView.findViewById(id);
      if (rxTrackerPharmacyDetailsName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException at this point.
      return new RxTrackerStatusPharmacyDetailsBinding((ConstraintLayout) rootView,
          rxTrackerPharmacyDetailsAddress1, rxTrackerPharmacyDetailsAddress2,
          rxTrackerPharmacyDetailsBannerLogo, rxTrackerPharmacyDetailsHoursLogo,
          rxTrackerPharmacyDetailsHoursOfOperationText, rxTrackerPharmacyDetailsHoursText,
          rxTrackerPharmacyDetailsHoursTitle, rxTrackerPharmacyDetailsName);
    }
    // After a break, id holds the last id assigned. For example, a missing hours title leaves
    // R.id.rx_tracker_pharmacy_details_hours_title, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
