/*
 * Binds the fragment_modality_bottomsheet_base layout: a bottom title, a bottom rectangle and the
 * modality card views under a ConstraintLayout root. FragmentModalityBottomsheetBinding also uses
 * it as its nested bottomBase. The root is exposed twice, as getRoot and as constraintContainer.
 * inflate builds a fresh tree and hands it to bind, while the outer binding calls bind on the
 * included view it finds, so the view passed in may be a subtree of a larger layout.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class FragmentModalityBottomsheetBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so it places no widget type on the layout.
   */
  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final TextView bottomTitle;

  /**
   * Same object as rootView, because bind assigns the root to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final CardView modalityCardCell;

  @NonNull
  public final ConstraintLayout modalityCardContainer;

  @NonNull
  public final ImageView modalityImage;

  @NonNull
  public final TextView modalityTitle;

  private FragmentModalityBottomsheetBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomRectangle, @NonNull TextView bottomTitle,
      @NonNull ConstraintLayout constraintContainer, @NonNull CardView modalityCardCell,
      @NonNull ConstraintLayout modalityCardContainer, @NonNull ImageView modalityImage,
      @NonNull TextView modalityTitle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.bottomTitle = bottomTitle;
    this.constraintContainer = constraintContainer;
    this.modalityCardCell = modalityCardCell;
    this.modalityCardContainer = modalityCardContainer;
    this.modalityImage = modalityImage;
    this.modalityTitle = modalityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalityBottomsheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalityBottomsheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, and the addView below attaches only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_modality_bottomsheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalityBottomsheetBaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups search only inside rootView, so when bind is called on an included subtree, views
      // elsewhere in the enclosing layout are not seen.
      id = R.id.bottom_rectangle;
      View bottomRectangle = rootView.findViewById(id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so it cannot trigger the missing-view path.
      // It throws ClassCastException if the view given to bind is not a ConstraintLayout.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      // From here on, IDs come from the fully qualified R class instead of the imported one, and
      // the lookup and null check work the same way.
      id = com.dranotia.mobile.R.id.modality_card_cell;
      CardView modalityCardCell = rootView.findViewById(id);
      if (modalityCardCell == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.modality_card_container;
      ConstraintLayout modalityCardContainer = rootView.findViewById(id);
      if (modalityCardContainer == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.modality_image;
      ImageView modalityImage = rootView.findViewById(id);
      if (modalityImage == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.modality_title;
      TextView modalityTitle = rootView.findViewById(id);
      if (modalityTitle == null) {
        break missingId;
      }

      return new FragmentModalityBottomsheetBaseBinding((ConstraintLayout) rootView,
          bottomRectangle, bottomTitle, constraintContainer, modalityCardCell,
          modalityCardContainer, modalityImage, modalityTitle);
    }
    // id holds the last ID tried, so a missing modality_image produces a message ending in
    // id/modality_image, and any later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
