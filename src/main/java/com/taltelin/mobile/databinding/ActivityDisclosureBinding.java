/*
 * Binds the disclosure screen layout, a ConstraintLayout root, to typed fields for its message,
 * shield icon, header, agree button, icon guideline and two link buttons. inflate builds the
 * layout and forwards the root to bind. bind checks seven ids in field order and stops at the
 * first one it cannot find. Callers can rely on every public field being non-null once a binding
 * is returned, because no other path constructs one.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.taltelin.mobile.R;

public final class ActivityDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclosureMessage;

  @NonNull
  public final ImageView disclosureShield;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button iAgreeBtn;

  @NonNull
  public final Guideline iconGuideline;

  @NonNull
  public final Button personalInformationRights;

  @NonNull
  public final Button privacyPolicy;

  /**
   * The constructor is private and fed only by bind after all seven lookups succeed, so no field
   * can be null.
   */
  private ActivityDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclosureMessage, @NonNull ImageView disclosureShield,
      @NonNull TextView header, @NonNull Button iAgreeBtn, @NonNull Guideline iconGuideline,
      @NonNull Button personalInformationRights, @NonNull Button privacyPolicy) {
    this.rootView = rootView;
    this.disclosureMessage = disclosureMessage;
    this.disclosureShield = disclosureShield;
    this.header = header;
    this.iAgreeBtn = iAgreeBtn;
    this.iconGuideline = iconGuideline;
    this.personalInformationRights = personalInformationRights;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. When attachToParent is true, the root is added
    // manually, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclosureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup, so any break leaves the id of the missing view. For example,
    // if the agree button is absent, the loop stops at the fourth check, id names that button, and
    // the guideline and link buttons are not examined.
    missingId: {
      id = com.dranotia.mobile.R.id.disclosure_message;
      TextView disclosureMessage = rootView.findViewById(com.dranotia.mobile.R.id.disclosure_message);
      if (disclosureMessage == null) {
        break missingId;
      }

      id = R.id.disclosure_shield;
      ImageView disclosureShield = rootView.findViewById(R.id.disclosure_shield);
      if (disclosureShield == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.header;
      TextView header = rootView.findViewById(com.dranotia.mobile.R.id.header);
      if (header == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.i_agree_btn;
      Button iAgreeBtn = rootView.findViewById(com.dranotia.mobile.R.id.i_agree_btn);
      if (iAgreeBtn == null) {
        break missingId;
      }

      // A Guideline is a view inside ConstraintLayout, so it must appear in the layout like any
      // other child or binding fails here.
      id = R.id.icon_guideline;
      Guideline iconGuideline = rootView.findViewById(R.id.icon_guideline);
      if (iconGuideline == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.personal_information_rights;
      Button personalInformationRights = rootView.findViewById(com.dranotia.mobile.R.id.personal_information_rights);
      if (personalInformationRights == null) {
        break missingId;
      }

      id = com.dranotia.mobile.R.id.privacy_policy;
      Button privacyPolicy = rootView.findViewById(com.dranotia.mobile.R.id.privacy_policy);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDisclosureBinding((ConstraintLayout) rootView, disclosureMessage, disclosureShield, header, iAgreeBtn, iconGuideline, personalInformationRights, privacyPolicy);
    }
    // This is reached only by a break from the labeled block. The resource name of the failing id
    // is put in the exception message so the missing view is identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
