/*
 * Binds and releases the fragment's loyalty views: the constructor looks up loyalty_info and
 * loyalty_title in the inflated layout as required TextViews and stores them in the fragment, and
 * unbind sets both back to null.
 */
package com.taltelin.mobile.registration.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class OptInAndReviewFragment_ViewBinding implements Unbinder {
  private OptInAndReviewFragment target;

  @UiThread
  public OptInAndReviewFragment_ViewBinding(OptInAndReviewFragment target, View source) {
    this.target = target;

    target.loyaltyInfo = Utils.findRequiredViewAsType(source, R.id.loyalty_info, "field 'loyaltyInfo'", TextView.class);
    target.loyaltyTitle = Utils.findRequiredViewAsType(source, R.id.loyalty_title, "field 'loyaltyTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptInAndReviewFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loyaltyInfo = null;
    target.loyaltyTitle = null;
  }
}
