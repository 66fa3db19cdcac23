package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

/**
 * Binds the scan-bag-go checkout screen layout: the common toolbar above the container that holds
 * the bag, checkout and receipt fragments.
 */
public final class ActivitySbgCheckoutScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sbgContentContainer;

  private ActivitySbgCheckoutScreenBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout sbgContentContainer) {
    this.rootView = rootView;
    this.sbgContentContainer = sbgContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbgCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbgCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbg_checkout_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbgCheckoutScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_content_container;
      FrameLayout sbgContentContainer = rootView.findViewById(id);
      if (sbgContentContainer == null) {
        break missingId;
      }
      return new ActivitySbgCheckoutScreenBinding((LinearLayout) rootView, sbgContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
