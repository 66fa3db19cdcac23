/*
 * Binds the fragment_favorites_carousel layout, a FrameLayout holding one RecyclerView, to a small
 * holder. inflate creates the tree, optionally adds it to parent, and passes it to bind. bind
 * either finds the RecyclerView and returns the holder or throws a NullPointerException naming its
 * id.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class FragmentFavoritesCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  private FragmentFavoritesCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView favoritesRecyclerView) {
    this.rootView = rootView;
    this.favoritesRecyclerView = favoritesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesCarouselBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labeled block has a single exit: a null lookup sets id and skips
    // straight to the exception, while success returns from inside the block.
    missingId: {
      RecyclerView favoritesRecyclerView = rootView.findViewById(com.dranotia.mobile.R.id.favorites_recycler_view);
      if (favoritesRecyclerView == null) {
        id = com.dranotia.mobile.R.id.favorites_recycler_view;
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException.
      return new FragmentFavoritesCarouselBinding((FrameLayout) rootView, favoritesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
