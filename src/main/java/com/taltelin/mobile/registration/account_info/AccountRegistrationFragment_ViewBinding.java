/*
 * Finds the email field in a view tree and assigns it to the fragment; findRequiredViewAsType
 * throws when the id is missing or of the wrong type. unbind nulls the field again.
 */
package com.taltelin.mobile.registration.account_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class AccountRegistrationFragment_ViewBinding implements Unbinder {
  private AccountRegistrationFragment target;

  @UiThread
  public AccountRegistrationFragment_ViewBinding(AccountRegistrationFragment target, View source) {
    this.target = target;

    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRegistrationFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddress = null;
  }
}
