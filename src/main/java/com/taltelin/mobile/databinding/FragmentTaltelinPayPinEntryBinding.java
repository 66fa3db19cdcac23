/*
 * Binds the fragment_taltelin_pay_pin_entry layout: a title TextView, a PinLockView with its
 * IndicatorDots, and a message container, all under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind can also be called directly on an existing tree, and it throws
 * a NullPointerException naming the first ID it does not find.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.taltelin.mobile.R;

public final class FragmentTaltelinPayPinEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taltelinPayPinTitle;

  @NonNull
  public final IndicatorDots pinIndicatorDots;

  @NonNull
  public final PinLockView pinLockView;

  @NonNull
  public final LinearLayout pinMessageContainer;

  private FragmentTaltelinPayPinEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taltelinPayPinTitle, @NonNull IndicatorDots pinIndicatorDots,
      @NonNull PinLockView pinLockView, @NonNull LinearLayout pinMessageContainer) {
    this.rootView = rootView;
    this.taltelinPayPinTitle = taltelinPayPinTitle;
    this.pinIndicatorDots = pinIndicatorDots;
    this.pinLockView = pinLockView;
    this.pinMessageContainer = pinMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaltelinPayPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaltelinPayPinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done by addView, so bind
    // always gets the layout's own root rather than the parent, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_taltelin_pay_pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaltelinPayPinEntryBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Three of the IDs come from the fully qualified R class rather than the imported one, but
      // every lookup still searches the same rootView subtree.
      id = com.dranotia.mobile.R.id.taltelin_pay_pin_title;
      TextView taltelinPayPinTitle = rootView.findViewById(id);
      if (taltelinPayPinTitle == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.pin_indicator_dots;
      IndicatorDots pinIndicatorDots = rootView.findViewById(id);
      if (pinIndicatorDots == null) {
        break missingId;
      }

      // Only the presence and type of the PinLockView are checked here, and no listener or dot
      // indicator is attached to it.
      id = com.dranotia.mobile.R.id.pin_lock_view;
      PinLockView pinLockView = rootView.findViewById(id);
      if (pinLockView == null) {
        break missingId;
      }

      id = R.id.pin_message_container;
      LinearLayout pinMessageContainer = rootView.findViewById(id);
      if (pinMessageContainer == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentTaltelinPayPinEntryBinding((ConstraintLayout) rootView, taltelinPayPinTitle,
          pinIndicatorDots, pinLockView, pinMessageContainer);
    }
    // If pin_message_container is absent, id still holds that value at the break, so the message
    // names that resource and ends in id/pin_message_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
