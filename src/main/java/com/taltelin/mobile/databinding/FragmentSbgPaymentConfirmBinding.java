package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

/**
 * Binds the scan-bag-go receipt layout: the item count, total, card, date and payment id of the
 * paid session.
 */
public final class FragmentSbgPaymentConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sbgReceiptCard;

  @NonNull
  public final TextView sbgReceiptDate;

  @NonNull
  public final TextView sbgReceiptItemCount;

  @NonNull
  public final TextView sbgReceiptPaymentId;

  @NonNull
  public final TextView sbgReceiptTotal;

  private FragmentSbgPaymentConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView sbgReceiptCard, @NonNull TextView sbgReceiptDate, @NonNull TextView sbgReceiptItemCount, @NonNull TextView sbgReceiptPaymentId, @NonNull TextView sbgReceiptTotal) {
    this.rootView = rootView;
    this.sbgReceiptCard = sbgReceiptCard;
    this.sbgReceiptDate = sbgReceiptDate;
    this.sbgReceiptItemCount = sbgReceiptItemCount;
    this.sbgReceiptPaymentId = sbgReceiptPaymentId;
    this.sbgReceiptTotal = sbgReceiptTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSbgPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSbgPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sbg_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSbgPaymentConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_receipt_card;
      TextView sbgReceiptCard = rootView.findViewById(id);
      if (sbgReceiptCard == null) {
        break missingId;
      }

      id = R.id.sbg_receipt_date;
      TextView sbgReceiptDate = rootView.findViewById(id);
      if (sbgReceiptDate == null) {
        break missingId;
      }

      id = R.id.sbg_receipt_item_count;
      TextView sbgReceiptItemCount = rootView.findViewById(id);
      if (sbgReceiptItemCount == null) {
        break missingId;
      }

      id = R.id.sbg_receipt_payment_id;
      TextView sbgReceiptPaymentId = rootView.findViewById(id);
      if (sbgReceiptPaymentId == null) {
        break missingId;
      }

      id = R.id.sbg_receipt_total;
      TextView sbgReceiptTotal = rootView.findViewById(id);
      if (sbgReceiptTotal == null) {
        break missingId;
      }
      return new FragmentSbgPaymentConfirmBinding((LinearLayout) rootView, sbgReceiptCard, sbgReceiptDate, sbgReceiptItemCount, sbgReceiptPaymentId, sbgReceiptTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
