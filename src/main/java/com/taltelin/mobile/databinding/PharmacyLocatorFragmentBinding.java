/*
 * Wraps the views of the pharmacy_locator_fragment layout in one object with a typed final field
 * per child, so code using the screen reads fields instead of searching the view tree. Callers
 * either call inflate, which builds the layout from its resource and hands the root to bind, or
 * call bind directly on a root they already hold. bind is the only path to the private
 * constructor, and it returns an instance only when all eight children are present and the root is
 * a ConstraintLayout.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsSearchInput;
import com.taltelin.mobile.R;

public final class PharmacyLocatorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final ImageView emptyStateLogo;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView pharmaciesCount;

  @NonNull
  public final View pharmaciesCountDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KdsSearchInput searchInput;

  private PharmacyLocatorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyStateGroup, @NonNull ImageView emptyStateLogo,
      @NonNull TextView emptyStateText, @NonNull TextView pharmaciesCount,
      @NonNull View pharmaciesCountDivider, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull KdsSearchInput searchInput) {
    this.rootView = rootView;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateLogo = emptyStateLogo;
    this.emptyStateText = emptyStateText;
    this.pharmaciesCount = pharmaciesCount;
    this.pharmaciesCountDivider = pharmaciesCountDivider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyLocatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyLocatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attaching stays under attachToParent; if attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pharmacy_locator_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyLocatorFragmentBinding bind(@NonNull View rootView) {
    // id holds the id most recently looked up, so after a break out of the labeled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.empty_state_group;
      Group emptyStateGroup = rootView.findViewById(id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      // Checks stop at the first missing view: if both empty_state_logo and progress_bar are
      // absent, only empty_state_logo is reported.
      id = R.id.empty_state_logo;
      ImageView emptyStateLogo = rootView.findViewById(id);
      if (emptyStateLogo == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.empty_state_text;
      TextView emptyStateText = rootView.findViewById(id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.pharmacies_count;
      TextView pharmaciesCount = rootView.findViewById(id);
      if (pharmaciesCount == null) {
        break missingId;
      }

      id = R.id.pharmacies_count_divider;
      View pharmaciesCountDivider = rootView.findViewById(id);
      if (pharmaciesCountDivider == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.example.itemcache.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      KdsSearchInput searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new PharmacyLocatorFragmentBinding((ConstraintLayout) rootView, emptyStateGroup,
          emptyStateLogo, emptyStateText, pharmaciesCount, pharmaciesCountDivider, progressBar,
          recyclerView, searchInput);
    }
    // Reached only through a break; getResourceName gives the package:id/name form, so a missing
    // search_input yields a message ending in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
