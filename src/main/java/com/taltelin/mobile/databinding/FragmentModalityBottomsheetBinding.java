/*
 * Binds the fragment_modality_bottomsheet layout: a ConstraintLayout sheet holding a nested base
 * section, two buttons, a chevron image button, a recycler view, a progress bar, two text views
 * and an image. bind first finds the bottom_base view and binds it through
 * FragmentModalityBottomsheetBaseBinding.bind, so the base section's views are checked before the
 * outer ones. A missing outer view throws a NullPointerException naming it. A missing view inside
 * the base section throws from the nested bind, naming that inner ID.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class FragmentModalityBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed nested binding whose root is the view found under bottom_base, and its fields reach the
   * base section's views.
   */
  @NonNull
  public final FragmentModalityBottomsheetBaseBinding bottomBase;

  @NonNull
  public final Button changeLocationButton;

  @NonNull
  public final ImageButton chevronMark;

  @NonNull
  public final Button makeReservationButton;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout modalityBottomSheet;

  @NonNull
  public final RecyclerView modalityRecyclerView;

  @NonNull
  public final TextView peekHintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shoppingAtText;

  @NonNull
  public final ImageView shoppingImage;

  private FragmentModalityBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentModalityBottomsheetBaseBinding bottomBase,
      @NonNull Button changeLocationButton, @NonNull ImageButton chevronMark,
      @NonNull Button makeReservationButton, @NonNull ConstraintLayout modalityBottomSheet,
      @NonNull RecyclerView modalityRecyclerView, @NonNull TextView peekHintText,
      @NonNull ProgressBar progressBar, @NonNull TextView shoppingAtText,
      @NonNull ImageView shoppingImage) {
    this.rootView = rootView;
    this.bottomBase = bottomBase;
    this.changeLocationButton = changeLocationButton;
    this.chevronMark = chevronMark;
    this.makeReservationButton = makeReservationButton;
    this.modalityBottomSheet = modalityBottomSheet;
    this.modalityRecyclerView = modalityRecyclerView;
    this.peekHintText = peekHintText;
    this.progressBar = progressBar;
    this.shoppingAtText = shoppingAtText;
    this.shoppingImage = shoppingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalityBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalityBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, and addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modality_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalityBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = com.dranotia.mobile.R.id.bottom_base;
      // Found as a plain View, then handed to the base binding, which casts it to ConstraintLayout
      // and requires every base ID inside it.
      View bottomBase = rootView.findViewById(id);
      if (bottomBase == null) {
        break missingId;
      }
      // Runs before any outer lookup, so if a layout lacks both modality_title and chevron_mark,
      // modality_title is the ID reported.
      FragmentModalityBottomsheetBaseBinding binding_bottomBase = FragmentModalityBottomsheetBaseBinding.bind(bottomBase);

      id = com.dranotia.mobile.R.id.change_location_button;
      Button changeLocationButton = rootView.findViewById(id);
      if (changeLocationButton == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.chevron_mark;
      ImageButton chevronMark = rootView.findViewById(id);
      if (chevronMark == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.make_reservation_button;
      Button makeReservationButton = rootView.findViewById(id);
      if (makeReservationButton == null) {
        break missingId;
      }

      // Assigned from the root, so it skips the missing-ID check, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout modalityBottomSheet = (ConstraintLayout) rootView;

      // Only its presence is checked, and no adapter or layout manager is set on it here.
      id = com.dranotia.mobile.R.id.modality_recycler_view;
      RecyclerView modalityRecyclerView = rootView.findViewById(id);
      if (modalityRecyclerView == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.peek_hint_text;
      TextView peekHintText = rootView.findViewById(id);
      if (peekHintText == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.shopping_at_text;
      TextView shoppingAtText = rootView.findViewById(id);
      if (shoppingAtText == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.shopping_image;
      ImageView shoppingImage = rootView.findViewById(id);
      if (shoppingImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The two Buttons and two TextViews
      // share types, so swapping either pair would still compile but point the fields at the wrong
      // views.
      return new FragmentModalityBottomsheetBinding((ConstraintLayout) rootView, binding_bottomBase,
          changeLocationButton, chevronMark, makeReservationButton, modalityBottomSheet,
          modalityRecyclerView, peekHintText, progressBar, shoppingAtText, shoppingImage);
    }
    // Example: if progress_bar is missing, id holds that value at the break and the message ends
    // in id/progress_bar, while shopping_at_text and shopping_image are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
