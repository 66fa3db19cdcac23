/*
 * Binds the fragment_scanner layout to typed view fields. inflate builds the view tree and hands
 * it to bind, which looks up each required child and fails fast if one is absent. The root is
 * itself a LinearLayout and serves as both rootView and layoutParent, so the binding holds the
 * same object twice. All fields are final and set once in the private constructor.
 */
package com.taltelin.barcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.barcade.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutCapture;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvMessage;

  private FragmentScannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutCapture, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.layoutCapture = layoutCapture;
    this.layoutParent = layoutParent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root by hand only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_capture;
      FrameLayout layoutCapture = rootView.findViewById(id);
      if (layoutCapture == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FragmentScannerBinding((LinearLayout) rootView, layoutCapture, layoutParent,
          tvMessage);
    }
    // id still holds the last ID tried, which is the first missing one; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
