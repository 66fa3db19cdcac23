/*
 * Binds the transfer confirmation layout, a LinearLayout root, to typed fields for the session id
 * text and the done button. bind checks the ids in field order and stops at the first one it
 * cannot find.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class ActivitySbgTransferToScoConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scoConfirmationDone;

  @NonNull
  public final TextView scoConfirmationSessionId;

  private ActivitySbgTransferToScoConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button scoConfirmationDone, @NonNull TextView scoConfirmationSessionId) {
    this.rootView = rootView;
    this.scoConfirmationDone = scoConfirmationDone;
    this.scoConfirmationSessionId = scoConfirmationSessionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbgTransferToScoConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbgTransferToScoConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbg_transfer_to_sco_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbgTransferToScoConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sco_confirmation_done;
      Button scoConfirmationDone = rootView.findViewById(id);
      if (scoConfirmationDone == null) {
        break missingId;
      }

      id = R.id.sco_confirmation_session_id;
      TextView scoConfirmationSessionId = rootView.findViewById(id);
      if (scoConfirmationSessionId == null) {
        break missingId;
      }

      return new ActivitySbgTransferToScoConfirmationBinding((LinearLayout) rootView,
          scoConfirmationDone, scoConfirmationSessionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
