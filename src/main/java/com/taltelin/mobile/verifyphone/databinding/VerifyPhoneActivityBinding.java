/*
 * Binds the verify-phone activity layout to its app bar, its content wrapper and the FrameLayout
 * that holds the screen content. inflate follows the same path as the other bindings: it inflates
 * R.layout.verify_phone_activity and hands the root to bind. Here the content wrapper is the root
 * LinearLayout itself, not a child, so only two IDs are looked up and checked.
 */
package com.taltelin.mobile.verifyphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.verifyphone.R;

public final class VerifyPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentContainerWrapper;

  @NonNull
  public final FrameLayout verifyPhoneContent;

  private VerifyPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentContainerWrapper,
      @NonNull FrameLayout verifyPhoneContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentContainerWrapper = contentContainerWrapper;
    this.verifyPhoneContent = verifyPhoneContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so bind always receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.verify_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The wrapper needs no lookup because it is the root view itself. This field and getRoot
      // therefore return the same LinearLayout, and no ID check can fail for it.
      LinearLayout contentContainerWrapper = (LinearLayout) rootView;

      id = R.id.verify_phone_content;
      FrameLayout verifyPhoneContent = rootView.findViewById(id);
      if (verifyPhoneContent == null) {
        break missingId;
      }

      return new VerifyPhoneActivityBinding((LinearLayout) rootView, appBarLayout,
          contentContainerWrapper, verifyPhoneContent);
    }
    // id holds whichever of app_bar_layout or verify_phone_content failed. The app bar is checked
    // first, so if both are absent only it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
