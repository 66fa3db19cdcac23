/*
 * Binds authentication_web: inflate inflates the layout, and bind looks up the app bar, a loading
 * ProgressBar and the WebView and stores them with the ConstraintLayout root in one holder. Every
 * child is required. The first one not found stops bind with a NullPointerException that carries
 * its resource name.
 */
package com.taltelin.mobile.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.authentication.R;

public final class AuthenticationWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar authWebViewLoading;

  @NonNull
  public final WebView authenticationWebView;

  private AuthenticationWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar authWebViewLoading,
      @NonNull WebView authenticationWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authWebViewLoading = authWebViewLoading;
    this.authenticationWebView = authenticationWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root. When attachToParent
    // is set, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.authentication_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationWebBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // The lookups follow the field order, starting with app_bar_layout. If only the WebView id is
    // missing, authentication_web_view is the name in the error.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.auth_web_view_loading;
      ProgressBar authWebViewLoading = rootView.findViewById(id);
      if (authWebViewLoading == null) {
        break missingId;
      }

      id = R.id.authentication_web_view;
      WebView authenticationWebView = rootView.findViewById(id);
      if (authenticationWebView == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, because the cast throws on any other
      // view type.
      return new AuthenticationWebBinding((ConstraintLayout) rootView, appBarLayout,
          authWebViewLoading, authenticationWebView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
