/*
 * Binds the pharmacy_notification_patient_holder layout, a FrameLayout root holding one required
 * TextView, patient_name. inflate creates the root and hands it to bind. bind looks up the text
 * view and throws NullPointerException naming its id if it is absent, so a returned instance
 * always has both fields set.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class PharmacyNotificationPatientHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView patientName;

  private PharmacyNotificationPatientHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView patientName) {
    this.rootView = rootView;
    this.patientName = patientName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PharmacyNotificationPatientHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PharmacyNotificationPatientHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when asked, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pharmacy_notification_patient_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PharmacyNotificationPatientHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the lookup so the throw below can report which id failed.
      id = R.id.patient_name;
      TextView patientName = rootView.findViewById(R.id.patient_name);
      if (patientName == null) {
        break missingId;
      }

      // bind must get the FrameLayout root itself, since the cast throws ClassCastException for
      // any other view type.
      return new PharmacyNotificationPatientHolderBinding((FrameLayout) rootView, patientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
