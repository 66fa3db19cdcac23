/*
 * Binds fragment_sign_out: inflate builds the layout, and bind resolves six required views into
 * public final fields: the cancel and sign-out buttons, the title and message text, and a progress
 * bar with its text. Callers get the views by field and the root through getRoot. Any missing view
 * makes bind throw a NullPointerException with that view's resource name, so the fields are never
 * null once constructed.
 */
package com.taltelin.mobile.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.authentication.R;

public final class FragmentSignOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final TextView signOutMessage;

  @NonNull
  public final ProgressBar signOutProgressBar;

  @NonNull
  public final TextView signOutProgressText;

  @NonNull
  public final TextView signOutTitle;

  private FragmentSignOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSignOut, @NonNull TextView signOutMessage,
      @NonNull ProgressBar signOutProgressBar, @NonNull TextView signOutProgressText,
      @NonNull TextView signOutTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignOut = btnSignOut;
    this.signOutMessage = signOutMessage;
    this.signOutProgressBar = signOutProgressBar;
    this.signOutProgressText = signOutProgressText;
    this.signOutTitle = signOutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the root is added
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignOutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // The six lookups run from btn_cancel to sign_out_title. A layout missing both
    // sign_out_message and sign_out_title reports only sign_out_message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      Button btnSignOut = rootView.findViewById(id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.sign_out_message;
      TextView signOutMessage = rootView.findViewById(id);
      if (signOutMessage == null) {
        break missingId;
      }

      id = R.id.sign_out_progress_bar;
      ProgressBar signOutProgressBar = rootView.findViewById(id);
      if (signOutProgressBar == null) {
        break missingId;
      }

      id = R.id.sign_out_progress_text;
      TextView signOutProgressText = rootView.findViewById(id);
      if (signOutProgressText == null) {
        break missingId;
      }

      id = R.id.sign_out_title;
      TextView signOutTitle = rootView.findViewById(id);
      if (signOutTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching getRoot's return type; any other root
      // type throws ClassCastException.
      return new FragmentSignOutBinding((ConstraintLayout) rootView, btnCancel, btnSignOut,
          signOutMessage, signOutProgressBar, signOutProgressText, signOutTitle);
    }
    // The id number is resolved to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
