/*
 * Binds the fragment's progressBar field to the required progress_bar view found in the source
 * layout, and clears that field on unbind; unbinding needs the target, so a second unbind throws.
 */
package com.taltelin.mobile.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class LoyaltyRewardsFragment_ViewBinding implements Unbinder {
  private LoyaltyRewardsFragment target;

  @UiThread
  public LoyaltyRewardsFragment_ViewBinding(LoyaltyRewardsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyRewardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes any later unbind fail.
    this.target = null;

    target.progressBar = null;
  }
}
