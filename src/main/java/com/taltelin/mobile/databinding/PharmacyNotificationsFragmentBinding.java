/*
 * Binds the pharmacy_notifications_fragment layout: a FrameLayout root with an empty-state
 * TextView, a RecyclerView and a ProgressBar. inflate builds the root and passes it to bind. bind
 * finds the three children in order and either returns a holder with all of them or throws, naming
 * the first id not found. The progress bar's id is read from another package's R class, so that
 * constant must match the id in this layout for bind to succeed.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class PharmacyNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationsEmptyText;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private PharmacyNotificationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationsEmptyText,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.notificationsEmptyText = notificationsEmptyText;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attach, so placing the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pharmacy_notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyNotificationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup; a break leaves it naming the view that was not found.
      id = R.id.notifications_empty_text;
      TextView notificationsEmptyText = rootView.findViewById(R.id.notifications_empty_text);
      if (notificationsEmptyText == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = rootView.findViewById(R.id.notifications_recycler_view);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // Unlike the lookups above, this id comes from another package's R class; findViewById
      // matches only if that constant equals the id assigned in this layout.
      id = com.dranotia.mobile.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(com.dranotia.mobile.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      return new PharmacyNotificationsFragmentBinding((FrameLayout) rootView,
          notificationsEmptyText, notificationsRecyclerView, progressBar);
    }
    // Example: with the text and recycler found but no progress bar, id is the progress bar id,
    // and getResourceName turns it into the name put in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
