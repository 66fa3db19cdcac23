/*
 * Binds the fragment_coupons_carousel layout to a typed holder that exposes its FrameLayout root
 * and one RecyclerView. Both inflate overloads funnel into bind. bind looks up the child by id and
 * either builds the holder or throws naming the missing view, so callers get a fully populated
 * object or an exception, never a partly filled one.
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

public final class FragmentCouponsCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView couponsCarouselRecyclerView;

  private FragmentCouponsCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView couponsCarouselRecyclerView) {
    this.rootView = rootView;
    this.couponsCarouselRecyclerView = couponsCarouselRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Attaching is done on the next lines, which need a non-null parent when attachToParent is
    // true; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_coupons_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView couponsCarouselRecyclerView = rootView.findViewById(com.dranotia.mobile.R.id.coupons_carousel_recycler_view);
      if (couponsCarouselRecyclerView == null) {
        id = com.dranotia.mobile.R.id.coupons_carousel_recycler_view;
        break missingId;
      }

      return new FragmentCouponsCarouselBinding((FrameLayout) rootView, couponsCarouselRecyclerView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
