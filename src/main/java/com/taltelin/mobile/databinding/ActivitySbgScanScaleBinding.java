/*
 * Binds the scale screen's layout, a LinearLayout root, to its toolbar and back arrow, the
 * scanner's container and the two included layouts: the weighing sheet's container and the
 * bottom bar with the estimated total.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class ActivitySbgScanScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSbgScaleNavBottomBinding scaleNavBottom;

  @NonNull
  public final FrameLayout scaleScannerContainer;

  @NonNull
  public final Toolbar scaleToolbar;

  @NonNull
  public final ImageView sbgArrowBack;

  @NonNull
  public final LayoutSbgScaleWeighSheetContainerBinding sbgScaleWeighSheetContainer;

  private ActivitySbgScanScaleBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSbgScaleNavBottomBinding scaleNavBottom,
      @NonNull FrameLayout scaleScannerContainer, @NonNull Toolbar scaleToolbar,
      @NonNull ImageView sbgArrowBack,
      @NonNull LayoutSbgScaleWeighSheetContainerBinding sbgScaleWeighSheetContainer) {
    this.rootView = rootView;
    this.scaleNavBottom = scaleNavBottom;
    this.scaleScannerContainer = scaleScannerContainer;
    this.scaleToolbar = scaleToolbar;
    this.sbgArrowBack = sbgArrowBack;
    this.sbgScaleWeighSheetContainer = sbgScaleWeighSheetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbgScanScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbgScanScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbg_scan_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbgScanScaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scale_nav_bottom;
      View scaleNavBottom = rootView.findViewById(id);
      if (scaleNavBottom == null) {
        break missingId;
      }
      LayoutSbgScaleNavBottomBinding binding_scaleNavBottom = LayoutSbgScaleNavBottomBinding.bind(scaleNavBottom);

      id = R.id.scale_scanner_container;
      FrameLayout scaleScannerContainer = rootView.findViewById(id);
      if (scaleScannerContainer == null) {
        break missingId;
      }

      id = R.id.scale_toolbar;
      Toolbar scaleToolbar = rootView.findViewById(id);
      if (scaleToolbar == null) {
        break missingId;
      }

      id = R.id.sbg_arrow_back;
      ImageView sbgArrowBack = rootView.findViewById(id);
      if (sbgArrowBack == null) {
        break missingId;
      }

      id = R.id.sbg_scale_weigh_sheet_container;
      View sbgScaleWeighSheetContainer = rootView.findViewById(id);
      if (sbgScaleWeighSheetContainer == null) {
        break missingId;
      }
      LayoutSbgScaleWeighSheetContainerBinding binding_sbgScaleWeighSheetContainer = LayoutSbgScaleWeighSheetContainerBinding.bind(sbgScaleWeighSheetContainer);

      return new ActivitySbgScanScaleBinding((LinearLayout) rootView, binding_scaleNavBottom, scaleScannerContainer, scaleToolbar, sbgArrowBack, binding_sbgScaleWeighSheetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
