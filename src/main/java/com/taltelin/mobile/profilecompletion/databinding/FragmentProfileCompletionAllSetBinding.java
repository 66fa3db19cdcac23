/*
 * Binds the fragment_profile_completion_all_set layout to typed fields by the same three steps as
 * the other bindings here: inflate builds the view tree, bind looks up each required view, and the
 * private constructor stores them. bind throws as soon as one of the thirteen views is missing and
 * names its ID, so a constructed instance never holds a null field. The layout root must be a
 * ConstraintLayout for the final cast in bind to succeed.
 */
package com.taltelin.mobile.profilecompletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.profilecompletion.R;

public final class FragmentProfileCompletionAllSetBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyEndNote;

  @NonNull
  public final AppCompatTextView bodyKpayDescription;

  @NonNull
  public final AppCompatTextView cardHeader;

  @NonNull
  public final CardView cardTaltelinPay;

  /**
   * A ConstraintLayout Group is not drawn itself. It applies visibility and elevation to the views
   * it references, so changing this one field can show or hide several views at once.
   */
  @NonNull
  public final Group groupTaltelinPay;

  @NonNull
  public final AppCompatTextView kpayCardDesc1;

  @NonNull
  public final AppCompatTextView kpayCardDesc2;

  @NonNull
  public final AppCompatTextView kpayCardTitle;

  @NonNull
  public final AppCompatImageView kpayScanIcon;

  @NonNull
  public final Button kpayTryItButton;

  @NonNull
  public final CardView profileCompletionInitialCardView;

  @NonNull
  public final ImageView profileCompletionInitialKroji;

  @NonNull
  public final Button startShoppingButton;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check.
   */
  private FragmentProfileCompletionAllSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyEndNote, @NonNull AppCompatTextView bodyKpayDescription,
      @NonNull AppCompatTextView cardHeader, @NonNull CardView cardTaltelinPay,
      @NonNull Group groupTaltelinPay, @NonNull AppCompatTextView kpayCardDesc1,
      @NonNull AppCompatTextView kpayCardDesc2, @NonNull AppCompatTextView kpayCardTitle,
      @NonNull AppCompatImageView kpayScanIcon, @NonNull Button kpayTryItButton,
      @NonNull CardView profileCompletionInitialCardView,
      @NonNull ImageView profileCompletionInitialKroji, @NonNull Button startShoppingButton) {
    this.rootView = rootView;
    this.bodyEndNote = bodyEndNote;
    this.bodyKpayDescription = bodyKpayDescription;
    this.cardHeader = cardHeader;
    this.cardTaltelinPay = cardTaltelinPay;
    this.groupTaltelinPay = groupTaltelinPay;
    this.kpayCardDesc1 = kpayCardDesc1;
    this.kpayCardDesc2 = kpayCardDesc2;
    this.kpayCardTitle = kpayCardTitle;
    this.kpayScanIcon = kpayScanIcon;
    this.kpayTryItButton = kpayTryItButton;
    this.profileCompletionInitialCardView = profileCompletionInitialCardView;
    this.profileCompletionInitialKroji = profileCompletionInitialKroji;
    this.startShoppingButton = startShoppingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCompletionAllSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCompletionAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. Inflating straight into the parent would
    // return the parent, and bind would then cast the parent to ConstraintLayout instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_profile_completion_all_set, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCompletionAllSetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block sends every failed lookup to the same error path, and id always holds the
    // last ID tried. For instance, if only kpay_scan_icon is missing, the first eight views are
    // found and the ninth lookup returns null. The exception then names kpay_scan_icon.
    missingId: {
      id = R.id.body_end_note;
      AppCompatTextView bodyEndNote = rootView.findViewById(id);
      if (bodyEndNote == null) {
        break missingId;
      }

      id = R.id.body_kpay_description;
      AppCompatTextView bodyKpayDescription = rootView.findViewById(id);
      if (bodyKpayDescription == null) {
        break missingId;
      }

      id = R.id.card_header;
      AppCompatTextView cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_taltelin_pay;
      CardView cardTaltelinPay = rootView.findViewById(id);
      if (cardTaltelinPay == null) {
        break missingId;
      }

      id = R.id.group_taltelin_pay;
      Group groupTaltelinPay = rootView.findViewById(id);
      if (groupTaltelinPay == null) {
        break missingId;
      }

      id = R.id.kpay_card_desc_1;
      AppCompatTextView kpayCardDesc1 = rootView.findViewById(id);
      if (kpayCardDesc1 == null) {
        break missingId;
      }

      id = R.id.kpay_card_desc_2;
      AppCompatTextView kpayCardDesc2 = rootView.findViewById(id);
      if (kpayCardDesc2 == null) {
        break missingId;
      }

      id = R.id.kpay_card_title;
      AppCompatTextView kpayCardTitle = rootView.findViewById(id);
      if (kpayCardTitle == null) {
        break missingId;
      }

      id = R.id.kpay_scan_icon;
      AppCompatImageView kpayScanIcon = rootView.findViewById(id);
      if (kpayScanIcon == null) {
        break missingId;
      }

      id = R.id.kpay_try_it_button;
      Button kpayTryItButton = rootView.findViewById(id);
      if (kpayTryItButton == null) {
        break missingId;
      }

      // The address binding also uses the profile_completion_initial_card_view ID. Each binding
      // searches only under its own root, so the two do not clash.
      id = R.id.profile_completion_initial_card_view;
      CardView profileCompletionInitialCardView = rootView.findViewById(id);
      if (profileCompletionInitialCardView == null) {
        break missingId;
      }

      id = R.id.profile_completion_initial_kroji;
      ImageView profileCompletionInitialKroji = rootView.findViewById(id);
      if (profileCompletionInitialKroji == null) {
        break missingId;
      }

      id = R.id.start_shopping_button;
      Button startShoppingButton = rootView.findViewById(id);
      if (startShoppingButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return views. The root is cast to ConstraintLayout
      // without a check.
      return new FragmentProfileCompletionAllSetBinding((ConstraintLayout) rootView, bodyEndNote,
          bodyKpayDescription, cardHeader, cardTaltelinPay, groupTaltelinPay, kpayCardDesc1,
          kpayCardDesc2, kpayCardTitle, kpayScanIcon, kpayTryItButton,
          profileCompletionInitialCardView, profileCompletionInitialKroji, startShoppingButton);
    }
    // Resolves the numeric ID to its resource name for the error message, so a missing view is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
