/*
 * Holds typed references to the views of the fragment_did_you_forget layout: a ConstraintLayout
 * root with an empty-state TextView, a KdsMessage, a ProgressBar, a RecyclerView, an ImageButton
 * and a header TextView. inflate builds the tree and delegates to bind, which verifies that all
 * six children exist before creating the holder. The holder only stores the views; it sets no
 * visibility, text or adapter on them, and whoever holds the binding applies all such state.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.KdsMessage;
import com.taltelin.mobile.R;

public final class FragmentDidYouForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView didYouForgetEmptyView;

  @NonNull
  public final KdsMessage didYouForgetError;

  @NonNull
  public final ProgressBar didYouForgetProgressBar;

  @NonNull
  public final RecyclerView didYouForgetRecyclerView;

  @NonNull
  public final ImageButton forgetExpandButton;

  @NonNull
  public final TextView forgetHeader;

  private FragmentDidYouForgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView didYouForgetEmptyView, @NonNull KdsMessage didYouForgetError,
      @NonNull ProgressBar didYouForgetProgressBar, @NonNull RecyclerView didYouForgetRecyclerView,
      @NonNull ImageButton forgetExpandButton, @NonNull TextView forgetHeader) {
    this.rootView = rootView;
    this.didYouForgetEmptyView = didYouForgetEmptyView;
    this.didYouForgetError = didYouForgetError;
    this.didYouForgetProgressBar = didYouForgetProgressBar;
    this.didYouForgetRecyclerView = didYouForgetRecyclerView;
    this.forgetExpandButton = forgetExpandButton;
    this.forgetHeader = forgetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDidYouForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDidYouForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so attachToParent alone decides attachment in the
    // next step. The returned view is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_did_you_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDidYouForgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so the exception reports only the
    // earliest missing id in this order. A later missing view is not reported until the earlier
    // one is present.
    missingId: {
      TextView didYouForgetEmptyView = rootView.findViewById(com.dranotia.mobile.R.id.did_you_forget_empty_view);
      if (didYouForgetEmptyView == null) {
        id = com.dranotia.mobile.R.id.did_you_forget_empty_view;
        break missingId;
      }

      KdsMessage didYouForgetError = rootView.findViewById(com.dranotia.mobile.R.id.did_you_forget_error);
      if (didYouForgetError == null) {
        id = com.dranotia.mobile.R.id.did_you_forget_error;
        break missingId;
      }

      ProgressBar didYouForgetProgressBar = rootView.findViewById(com.dranotia.mobile.R.id.did_you_forget_progress_bar);
      if (didYouForgetProgressBar == null) {
        id = com.dranotia.mobile.R.id.did_you_forget_progress_bar;
        break missingId;
      }

      RecyclerView didYouForgetRecyclerView = rootView.findViewById(com.dranotia.mobile.R.id.did_you_forget_recycler_view);
      if (didYouForgetRecyclerView == null) {
        id = com.dranotia.mobile.R.id.did_you_forget_recycler_view;
        break missingId;
      }

      ImageButton forgetExpandButton = rootView.findViewById(com.dranotia.mobile.R.id.forget_expand_button);
      if (forgetExpandButton == null) {
        id = com.dranotia.mobile.R.id.forget_expand_button;
        break missingId;
      }

      TextView forgetHeader = rootView.findViewById(com.dranotia.mobile.R.id.forget_header);
      if (forgetHeader == null) {
        id = com.dranotia.mobile.R.id.forget_header;
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDidYouForgetBinding((ConstraintLayout) rootView, didYouForgetEmptyView,
          didYouForgetError, didYouForgetProgressBar, didYouForgetRecyclerView, forgetExpandButton,
          forgetHeader);
    }
    // Runs only after a break, where id has been assigned; the name lookup happens here so the
    // successful path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
