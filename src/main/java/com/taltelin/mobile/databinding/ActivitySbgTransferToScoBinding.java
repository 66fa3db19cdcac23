/*
 * Binds the transfer-to-self-checkout layout, a FrameLayout root, to typed fields for its toolbar
 * with the back arrow and title, the estimated total, the scanner's container and the progress
 * scrim with its text. bind checks the ids in field order and stops at the first one it cannot
 * find.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class ActivitySbgTransferToScoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sbgArrowBack;

  @NonNull
  public final LinearLayout sbgScoProgressScrim;

  @NonNull
  public final TextView sbgToolbarTitle;

  @NonNull
  public final TextView scoEstimatedTotal;

  @NonNull
  public final TextView scoProgressText;

  @NonNull
  public final FrameLayout scoScannerContainer;

  @NonNull
  public final Toolbar transferToScoToolbar;

  private ActivitySbgTransferToScoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sbgArrowBack, @NonNull LinearLayout sbgScoProgressScrim,
      @NonNull TextView sbgToolbarTitle, @NonNull TextView scoEstimatedTotal,
      @NonNull TextView scoProgressText, @NonNull FrameLayout scoScannerContainer,
      @NonNull Toolbar transferToScoToolbar) {
    this.rootView = rootView;
    this.sbgArrowBack = sbgArrowBack;
    this.sbgScoProgressScrim = sbgScoProgressScrim;
    this.sbgToolbarTitle = sbgToolbarTitle;
    this.scoEstimatedTotal = scoEstimatedTotal;
    this.scoProgressText = scoProgressText;
    this.scoScannerContainer = scoScannerContainer;
    this.transferToScoToolbar = transferToScoToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbgTransferToScoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbgTransferToScoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbg_transfer_to_sco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbgTransferToScoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbg_arrow_back;
      ImageView sbgArrowBack = rootView.findViewById(id);
      if (sbgArrowBack == null) {
        break missingId;
      }

      id = R.id.sbg_sco_progress_scrim;
      LinearLayout sbgScoProgressScrim = rootView.findViewById(id);
      if (sbgScoProgressScrim == null) {
        break missingId;
      }

      id = R.id.sbg_toolbar_title;
      TextView sbgToolbarTitle = rootView.findViewById(id);
      if (sbgToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sco_estimated_total;
      TextView scoEstimatedTotal = rootView.findViewById(id);
      if (scoEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.sco_progress_text;
      TextView scoProgressText = rootView.findViewById(id);
      if (scoProgressText == null) {
        break missingId;
      }

      id = R.id.sco_scanner_container;
      FrameLayout scoScannerContainer = rootView.findViewById(id);
      if (scoScannerContainer == null) {
        break missingId;
      }

      id = R.id.transfer_to_sco_toolbar;
      Toolbar transferToScoToolbar = rootView.findViewById(id);
      if (transferToScoToolbar == null) {
        break missingId;
      }

      return new ActivitySbgTransferToScoBinding((FrameLayout) rootView, sbgArrowBack,
          sbgScoProgressScrim, sbgToolbarTitle, scoEstimatedTotal, scoProgressText,
          scoScannerContainer, transferToScoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
