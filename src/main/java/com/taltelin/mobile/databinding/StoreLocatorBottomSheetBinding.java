/*
 * Binds a layout rooted at a CoordinatorLayout that holds a bottom sheet container, a chevron
 * image and a content frame. inflate produces the tree and passes it to bind, which finds the
 * three children by ID in order and builds an immutable holder. The first absent child aborts
 * binding with a NullPointerException that carries that view's resource name.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class StoreLocatorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView bottomSheetChevron;

  @NonNull
  public final FrameLayout bottomSheetContent;

  private StoreLocatorBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView bottomSheetChevron,
      @NonNull FrameLayout bottomSheetContent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetChevron = bottomSheetChevron;
    this.bottomSheetContent = bottomSheetContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocatorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is left detached, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLocatorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the CoordinatorLayout that bind casts. A
    // parent, when given, supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.store_locator_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLocatorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bottom_sheet to bottom_sheet_content. If, say, the chevron is missing, id
    // still holds bottom_sheet_chevron when the block is left, and the content frame is never
    // searched.
    missingId: {
      id = com.dranotia.mobile.R.id.bottom_sheet;
      LinearLayout bottomSheet = (LinearLayout) rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.bottom_sheet_chevron;
      ImageView bottomSheetChevron = (ImageView) rootView.findViewById(id);
      if (bottomSheetChevron == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.bottom_sheet_content;
      FrameLayout bottomSheetContent = (FrameLayout) rootView.findViewById(id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      // Each found child is cast to its declared type, and the root must be a CoordinatorLayout,
      // or a ClassCastException occurs before any holder exists.
      return new StoreLocatorBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetChevron, bottomSheetContent);
    }
    // The numeric ID is resolved to its resource name so the failure identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
