/*
 * Binds the scale screen's weighing sheet container, a FrameLayout root, to the bar that holds
 * the weighing sheet.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class LayoutSbgScaleWeighSheetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetBottomBar;

  private LayoutSbgScaleWeighSheetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBottomBar) {
    this.rootView = rootView;
    this.bottomSheetBottomBar = bottomSheetBottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSbgScaleWeighSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSbgScaleWeighSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sbg_scale_weigh_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSbgScaleWeighSheetContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_bottom_bar;
      FrameLayout bottomSheetBottomBar = rootView.findViewById(id);
      if (bottomSheetBottomBar == null) {
        break missingId;
      }

      return new LayoutSbgScaleWeighSheetContainerBinding((FrameLayout) rootView, bottomSheetBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
