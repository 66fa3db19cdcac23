/*
 * Holds typed references to every view of the fragment_taltelin_pay_payment layout so callers can
 * reach them without repeated lookups. A caller either calls inflate, which inflates the layout
 * and hands the new tree to bind, or calls bind directly on a view tree that already exists. bind
 * finds each required ID inside the tree and wraps the included messaging view in
 * TaltelinPayMessagingLayoutBinding. Only after that does it build the instance, and any view it
 * cannot find stops it with a NullPointerException naming that ID. All fields are final, so the
 * references stay fixed for the life of the object.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

/**
 * The constructor is private, so instances come only from bind, and each field points at a view
 * inside the tree whose root is rootView.
 */
public final class FragmentTaltelinPayPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ConstraintLayout
   * type the layout's root must have.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout taltelinPayNoPayments;

  @NonNull
  public final TextView taltelinPayNoPaymentsHeader1;

  @NonNull
  public final TextView taltelinPayNoPaymentsHeader2;

  @NonNull
  public final ImageView taltelinPayNoPaymentsImage;

  @NonNull
  public final TextView taltelinPayPaymentDescription;

  @NonNull
  public final LinearLayout taltelinPayPaymentLoading;

  @NonNull
  public final LinearLayout taltelinPayQr;

  @NonNull
  public final ScrollView taltelinPayQrContainer;

  @NonNull
  public final ImageView taltelinPayQrImage;

  @NonNull
  public final CardView taltelinPayQrImageCard;

  @NonNull
  public final ConstraintLayout taltelinPayQrImageContainer;

  /**
   * Held as the nested binding rather than a raw View, so the messaging views are reached through
   * that object's fields.
   */
  @NonNull
  public final TaltelinPayMessagingLayoutBinding messagingLayout;

  /**
   * Same object as rootView, because bind assigns the cast root to both, so this field and getRoot
   * return one view.
   */
  @NonNull
  public final ConstraintLayout paymentFragmentUi;

  private FragmentTaltelinPayPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout taltelinPayNoPayments, @NonNull TextView taltelinPayNoPaymentsHeader1,
      @NonNull TextView taltelinPayNoPaymentsHeader2, @NonNull ImageView taltelinPayNoPaymentsImage,
      @NonNull TextView taltelinPayPaymentDescription,
      @NonNull LinearLayout taltelinPayPaymentLoading, @NonNull LinearLayout taltelinPayQr,
      @NonNull ScrollView taltelinPayQrContainer, @NonNull ImageView taltelinPayQrImage,
      @NonNull CardView taltelinPayQrImageCard,
      @NonNull ConstraintLayout taltelinPayQrImageContainer,
      @NonNull TaltelinPayMessagingLayoutBinding messagingLayout,
      @NonNull ConstraintLayout paymentFragmentUi) {
    this.rootView = rootView;
    this.taltelinPayNoPayments = taltelinPayNoPayments;
    this.taltelinPayNoPaymentsHeader1 = taltelinPayNoPaymentsHeader1;
    this.taltelinPayNoPaymentsHeader2 = taltelinPayNoPaymentsHeader2;
    this.taltelinPayNoPaymentsImage = taltelinPayNoPaymentsImage;
    this.taltelinPayPaymentDescription = taltelinPayPaymentDescription;
    this.taltelinPayPaymentLoading = taltelinPayPaymentLoading;
    this.taltelinPayQr = taltelinPayQr;
    this.taltelinPayQrContainer = taltelinPayQrContainer;
    this.taltelinPayQrImage = taltelinPayQrImage;
    this.taltelinPayQrImageCard = taltelinPayQrImageCard;
    this.taltelinPayQrImageContainer = taltelinPayQrImageContainer;
    this.messagingLayout = messagingLayout;
    this.paymentFragmentUi = paymentFragmentUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaltelinPayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaltelinPayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, even with a parent, because the parent only
    // guides layout params and the addView below does the attaching. This way bind always receives
    // the layout's own root. A caller passing attachToParent true must therefore also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_taltelin_pay_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTaltelinPayPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.taltelin_pay_no_payments;
      LinearLayout taltelinPayNoPayments = rootView.findViewById(id);
      if (taltelinPayNoPayments == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_no_payments_header1;
      TextView taltelinPayNoPaymentsHeader1 = rootView.findViewById(id);
      if (taltelinPayNoPaymentsHeader1 == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_no_payments_header2;
      TextView taltelinPayNoPaymentsHeader2 = rootView.findViewById(id);
      if (taltelinPayNoPaymentsHeader2 == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_no_payments_image;
      ImageView taltelinPayNoPaymentsImage = rootView.findViewById(id);
      if (taltelinPayNoPaymentsImage == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_payment_description;
      TextView taltelinPayPaymentDescription = rootView.findViewById(id);
      if (taltelinPayPaymentDescription == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_payment_loading;
      LinearLayout taltelinPayPaymentLoading = rootView.findViewById(id);
      if (taltelinPayPaymentLoading == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_qr;
      LinearLayout taltelinPayQr = rootView.findViewById(id);
      if (taltelinPayQr == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_qr_container;
      ScrollView taltelinPayQrContainer = rootView.findViewById(id);
      if (taltelinPayQrContainer == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_qr_image;
      ImageView taltelinPayQrImage = rootView.findViewById(id);
      if (taltelinPayQrImage == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_qr_image_card;
      CardView taltelinPayQrImageCard = rootView.findViewById(id);
      if (taltelinPayQrImageCard == null) {
        break missingId;
      }

      id = R.id.taltelin_pay_qr_image_container;
      ConstraintLayout taltelinPayQrImageContainer = rootView.findViewById(id);
      if (taltelinPayQrImageContainer == null) {
        break missingId;
      }

      id = R.id.messaging_layout;
      // Found as a plain View and handed to TaltelinPayMessagingLayoutBinding.bind to become the
      // typed nested binding. This null check only guarantees that the included view itself
      // exists.
      View messagingLayout = rootView.findViewById(id);
      if (messagingLayout == null) {
        break missingId;
      }
      TaltelinPayMessagingLayoutBinding binding_messagingLayout = TaltelinPayMessagingLayoutBinding.bind(messagingLayout);

      // Taken from the root instead of being found by ID, so it needs no null check. The cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout paymentFragmentUi = (ConstraintLayout) rootView;

      return new FragmentTaltelinPayPaymentBinding((ConstraintLayout) rootView, taltelinPayNoPayments,
          taltelinPayNoPaymentsHeader1, taltelinPayNoPaymentsHeader2, taltelinPayNoPaymentsImage,
          taltelinPayPaymentDescription, taltelinPayPaymentLoading, taltelinPayQr, taltelinPayQrContainer,
          taltelinPayQrImage, taltelinPayQrImageCard, taltelinPayQrImageContainer,
          binding_messagingLayout, paymentFragmentUi);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into the package:type/entry form, so if taltelin_pay_qr is missing, the message ends
    // in id/taltelin_pay_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
