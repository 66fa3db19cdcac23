/*
 * Binds altIdHelp and noThanks to their views in the given layout and fails with an exception if
 * either id is missing or has the wrong type. unbind nulls both fields and throws if called a
 * second time.
 */
package com.taltelin.mobile.registration.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class LoyaltyFragment_ViewBinding implements Unbinder {
  private LoyaltyFragment target;

  @UiThread
  public LoyaltyFragment_ViewBinding(LoyaltyFragment target, View source) {
    this.target = target;

    target.altIdHelp = Utils.findRequiredViewAsType(source, R.id.altid_help, "field 'altIdHelp'", TextView.class);
    target.noThanks = Utils.findRequiredViewAsType(source, R.id.no_thanks, "field 'noThanks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.altIdHelp = null;
    target.noThanks = null;
  }
}
