/*
 * Binds the scale screen's bottom bar, a LinearLayout root, to its estimated total text.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class LayoutSbgScaleNavBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sbgScaleEstimatedTotal;

  private LayoutSbgScaleNavBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sbgScaleEstimatedTotal) {
    this.rootView = rootView;
    this.sbgScaleEstimatedTotal = sbgScaleEstimatedTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSbgScaleNavBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSbgScaleNavBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sbg_scale_nav_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSbgScaleNavBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_scale_estimated_total;
      TextView sbgScaleEstimatedTotal = rootView.findViewById(id);
      if (sbgScaleEstimatedTotal == null) {
        break missingId;
      }

      return new LayoutSbgScaleNavBottomBinding((LinearLayout) rootView, sbgScaleEstimatedTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
