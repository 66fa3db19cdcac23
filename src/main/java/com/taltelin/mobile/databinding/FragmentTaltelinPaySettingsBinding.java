/*
 * Binds the fragment_taltelin_pay_settings layout, whose root is a LinearLayout, and exposes the
 * change_pin row and a divider view. inflate builds the tree and calls bind. bind checks both IDs
 * in order and throws a NullPointerException naming the first one missing.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class FragmentTaltelinPaySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changePin;

  /**
   * Typed only as View, so any widget class used for this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View profileSectionDivider;

  private FragmentTaltelinPaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePin, @NonNull View profileSectionDivider) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.profileSectionDivider = profileSectionDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaltelinPaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaltelinPaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The addView below attaches when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_taltelin_pay_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaltelinPaySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Found through the fully qualified R class, while the divider uses the imported one.
      id = com.dranotia.mobile.R.id.change_pin;
      LinearLayout changePin = rootView.findViewById(id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.profile_section_divider;
      View profileSectionDivider = rootView.findViewById(id);
      if (profileSectionDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, and
      // this is checked only after both IDs are found.
      return new FragmentTaltelinPaySettingsBinding((LinearLayout) rootView, changePin,
          profileSectionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
