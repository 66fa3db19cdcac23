/*
 * Binds the fragment_enter_email_account_recovery layout, rooted in a NonFocusingScrollView, to a
 * holder exposing a KdsEmailInput, a header TextView and a continue Button. Callers either inflate
 * it or pass an existing view to bind. Either way, bind checks the three children in order and
 * throws a NullPointerException naming the first absent one instead of returning a holder with
 * missing fields.
 */
package com.taltelin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltelin.design.components.input.KdsEmailInput;
import com.taltelin.mobile.R;
import com.taltelin.mobile.components.NonFocusingScrollView;

public final class FragmentEnterEmailAccountRecoveryBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final KdsEmailInput accountRecoveryEmailField;

  @NonNull
  public final TextView accountRecoveryHeader;

  @NonNull
  public final Button enterEmailAccountRecoveryContinue;

  private FragmentEnterEmailAccountRecoveryBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull KdsEmailInput accountRecoveryEmailField,
      @NonNull TextView accountRecoveryHeader,
      @NonNull Button enterEmailAccountRecoveryContinue) {
    this.rootView = rootView;
    this.accountRecoveryEmailField = accountRecoveryEmailField;
    this.accountRecoveryHeader = accountRecoveryHeader;
    this.enterEmailAccountRecoveryContinue = enterEmailAccountRecoveryContinue;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterEmailAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterEmailAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; with parent null and attachToParent false, the root
    // comes back with no params of its own.
    View root = inflater.inflate(R.layout.fragment_enter_email_account_recovery, parent, false);
    // attachToParent true with a null parent makes the following addView throw
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterEmailAccountRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // The local variable each view is assigned to sets its type, because findViewById's generic
    // return is cast implicitly. A view with a matching id but a different class therefore fails
    // with ClassCastException rather than returning null.
    missingId: {
      KdsEmailInput accountRecoveryEmailField = rootView.findViewById(com.dranotia.mobile.R.id.account_recovery_email_field);
      if (accountRecoveryEmailField == null) {
        id = com.dranotia.mobile.R.id.account_recovery_email_field;
        break missingId;
      }

      TextView accountRecoveryHeader = rootView.findViewById(R.id.account_recovery_header);
      if (accountRecoveryHeader == null) {
        id = R.id.account_recovery_header;
        break missingId;
      }

      Button enterEmailAccountRecoveryContinue = rootView.findViewById(com.dranotia.mobile.R.id.enter_email_account_recovery_continue);
      if (enterEmailAccountRecoveryContinue == null) {
        id = com.dranotia.mobile.R.id.enter_email_account_recovery_continue;
        break missingId;
      }

      // Construction happens only inside the labeled block after all three checks pass, so a
      // returned holder never carries null fields.
      return new FragmentEnterEmailAccountRecoveryBinding((NonFocusingScrollView) rootView,
          accountRecoveryEmailField, accountRecoveryHeader, enterEmailAccountRecoveryContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
