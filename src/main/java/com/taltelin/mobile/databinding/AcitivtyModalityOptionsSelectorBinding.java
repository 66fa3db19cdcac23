/*
 * Binds the views of the modality options selector layout to typed fields. inflate creates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by id and throws if one is absent. The root is a ConstraintLayout that also serves as
 * drawerLayout, so both fields hold the same view.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.R;

public final class AcitivtyModalityOptionsSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout drawerLayout;

  private AcitivtyModalityOptionsSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout content,
      @NonNull ConstraintLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyModalityOptionsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyModalityOptionsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the root is attached
    // afterward. This way bind receives the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.acitivty_modality_options_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyModalityOptionsSelectorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = com.dranotia.mobile.R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(com.dranotia.mobile.R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      return new AcitivtyModalityOptionsSelectorBinding((ConstraintLayout) rootView, appBarLayout,
          content, drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
