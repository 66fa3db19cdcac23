/*
 * Binds the quick options list layout: a LinearLayout root holding a loading bar, location name
 * and welcome note text views, and a RecyclerView. inflate builds the tree, and bind resolves the
 * four children by ID in a fixed order. bind returns a holder whose fields are all non-null, or
 * throws a NullPointerException that names the first ID not found.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class StoreQuickOptionsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar quickOptionsLoadingBar;

  @NonNull
  public final TextView quickOptionsLocationName;

  @NonNull
  public final RecyclerView quickOptionsRecyclerView;

  @NonNull
  public final TextView quickOptionsWelcomeNote;

  private StoreQuickOptionsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar quickOptionsLoadingBar, @NonNull TextView quickOptionsLocationName,
      @NonNull RecyclerView quickOptionsRecyclerView, @NonNull TextView quickOptionsWelcomeNote) {
    this.rootView = rootView;
    this.quickOptionsLoadingBar = quickOptionsLoadingBar;
    this.quickOptionsLocationName = quickOptionsLocationName;
    this.quickOptionsRecyclerView = quickOptionsRecyclerView;
    this.quickOptionsWelcomeNote = quickOptionsWelcomeNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreQuickOptionsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreQuickOptionsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the inflated layout root, not the parent, reaches bind.
    // Attaching is done manually below and dereferences parent.
    View root = inflater.inflate(R.layout.store_quick_options_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreQuickOptionsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is loading bar, location name, recycler view, welcome note. For example, if only
    // the welcome note is absent, three lookups succeed, id ends as quick_options_welcome_note and
    // that name appears in the exception.
    missingId: {
      id = R.id.quick_options_loading_bar;
      ProgressBar quickOptionsLoadingBar = (ProgressBar) rootView.findViewById(id);
      if (quickOptionsLoadingBar == null) {
        break missingId;
      }

      id = R.id.quick_options_location_name;
      TextView quickOptionsLocationName = (TextView) rootView.findViewById(id);
      if (quickOptionsLocationName == null) {
        break missingId;
      }

      id = R.id.quick_options_recycler_view;
      RecyclerView quickOptionsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (quickOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.quick_options_welcome_note;
      TextView quickOptionsWelcomeNote = (TextView) rootView.findViewById(id);
      if (quickOptionsWelcomeNote == null) {
        break missingId;
      }

      // The constructor receives the views in the same order they were resolved. The root cast
      // throws ClassCastException for a root that is not a LinearLayout.
      return new StoreQuickOptionsListLayoutBinding((LinearLayout) rootView, quickOptionsLoadingBar,
          quickOptionsLocationName, quickOptionsRecyclerView, quickOptionsWelcomeNote);
    }
    // getResourceName converts the failing ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
