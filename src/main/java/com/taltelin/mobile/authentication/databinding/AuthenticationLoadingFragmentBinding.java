/*
 * Binds authentication_loading_fragment: inflate creates the views from the layout, and bind
 * resolves four required children into final fields: an error KdsMessage, a close ImageButton, a
 * loading ProgressBar and a loading TextView. Callers read the fields instead of calling
 * findViewById themselves. If any child is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package com.taltelin.mobile.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.mobile.authentication.R;

public final class AuthenticationLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdsMessage authRedirectErrorMessage;

  @NonNull
  public final ImageButton authenticationCloseButton;

  @NonNull
  public final ProgressBar authorizationRedirectLoadingSpinner;

  @NonNull
  public final TextView authorizationRedirectLoadingText;

  private AuthenticationLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdsMessage authRedirectErrorMessage,
      @NonNull ImageButton authenticationCloseButton,
      @NonNull ProgressBar authorizationRedirectLoadingSpinner,
      @NonNull TextView authorizationRedirectLoadingText) {
    this.rootView = rootView;
    this.authRedirectErrorMessage = authRedirectErrorMessage;
    this.authenticationCloseButton = authenticationCloseButton;
    this.authorizationRedirectLoadingSpinner = authorizationRedirectLoadingSpinner;
    this.authorizationRedirectLoadingText = authorizationRedirectLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is created detached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the addView below does the attaching.
    // attachToParent therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.authentication_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationLoadingFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // The checks run in a fixed order and stop at the first missing view. If both the spinner and
    // the text are gone, the message names only authorization_redirect_loading_spinner.
    missingId: {
      id = R.id.auth_redirect_error_message;
      KdsMessage authRedirectErrorMessage = rootView.findViewById(id);
      if (authRedirectErrorMessage == null) {
        break missingId;
      }

      id = R.id.authentication_close_button;
      ImageButton authenticationCloseButton = rootView.findViewById(id);
      if (authenticationCloseButton == null) {
        break missingId;
      }

      id = R.id.authorization_redirect_loading_spinner;
      ProgressBar authorizationRedirectLoadingSpinner = rootView.findViewById(id);
      if (authorizationRedirectLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.authorization_redirect_loading_text;
      TextView authorizationRedirectLoadingText = rootView.findViewById(id);
      if (authorizationRedirectLoadingText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AuthenticationLoadingFragmentBinding((ConstraintLayout) rootView,
          authRedirectErrorMessage, authenticationCloseButton, authorizationRedirectLoadingSpinner,
          authorizationRedirectLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
