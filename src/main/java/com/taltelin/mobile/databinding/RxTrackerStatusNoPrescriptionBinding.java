/*
 * Gives typed access to the views of one inflated layout, so callers never look them up by id
 * themselves. Both inflate methods end in bind, and bind also accepts a root view the caller
 * inflated elsewhere. bind finds four views under the root, wraps the nested header in its own
 * RxTrackerStatusHeaderBinding, and builds the object only when every lookup succeeded. Otherwise
 * it throws, naming the first id it could not find. All fields are final and set once, so a
 * binding always points at the same views.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class RxTrackerStatusNoPrescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rxTrackerStatusNoPrescriptionInfoTextContainer;

  /**
   * Held as a binding rather than a View, so the header's inner views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final RxTrackerStatusHeaderBinding rxTrackerStatusNoRxHeader;

  @NonNull
  public final TextView rxTrackerStatusNpInfoText;

  @NonNull
  public final TextView rxTrackerStatusWelcomeText;

  private RxTrackerStatusNoPrescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rxTrackerStatusNoPrescriptionInfoTextContainer,
      @NonNull RxTrackerStatusHeaderBinding rxTrackerStatusNoRxHeader,
      @NonNull TextView rxTrackerStatusNpInfoText, @NonNull TextView rxTrackerStatusWelcomeText) {
    this.rootView = rootView;
    this.rxTrackerStatusNoPrescriptionInfoTextContainer = rxTrackerStatusNoPrescriptionInfoTextContainer;
    this.rxTrackerStatusNoRxHeader = rxTrackerStatusNoRxHeader;
    this.rxTrackerStatusNpInfoText = rxTrackerStatusNpInfoText;
    this.rxTrackerStatusWelcomeText = rxTrackerStatusWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxTrackerStatusNoPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxTrackerStatusNoPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Attaching is left to the
    // step below, so the value returned is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.rx_tracker_status_no_prescription, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxTrackerStatusNoPrescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name after the break.
    int id;
    missingId: {
      id = R.id.rx_tracker_status_no_prescription_info_text_container;
      FrameLayout rxTrackerStatusNoPrescriptionInfoTextContainer = rootView.findViewById(id);
      if (rxTrackerStatusNoPrescriptionInfoTextContainer == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_no_rx_header;
      View rxTrackerStatusNoRxHeader = rootView.findViewById(id);
      if (rxTrackerStatusNoRxHeader == null) {
        break missingId;
      }
      // The header's own bind runs before the remaining lookups, so a view missing inside the
      // header throws from that call instead of from this method.
      RxTrackerStatusHeaderBinding binding_rxTrackerStatusNoRxHeader = RxTrackerStatusHeaderBinding.bind(rxTrackerStatusNoRxHeader);

      id = R.id.rx_tracker_status_np_info_text;
      TextView rxTrackerStatusNpInfoText = rootView.findViewById(id);
      if (rxTrackerStatusNpInfoText == null) {
        break missingId;
      }

      id = R.id.rx_tracker_status_welcome_text;
      TextView rxTrackerStatusWelcomeText = rootView.findViewById(id);
      if (rxTrackerStatusWelcomeText == null) {
        break missingId;
      }

      return new RxTrackerStatusNoPrescriptionBinding((LinearLayout) rootView,
          rxTrackerStatusNoPrescriptionInfoTextContainer, binding_rxTrackerStatusNoRxHeader,
          rxTrackerStatusNpInfoText, rxTrackerStatusWelcomeText);
    }
    // For example, if only the welcome text is missing, id still holds
    // R.id.rx_tracker_status_welcome_text, and the message ends in the
    // "package:id/rx_tracker_status_welcome_text" form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
