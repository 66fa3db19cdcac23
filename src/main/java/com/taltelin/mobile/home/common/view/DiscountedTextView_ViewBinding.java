/*
 * Looks up DiscountedTextView's two text views and its currency template in a source view. On
 * unbind it clears the view references from the target.
 */
package com.taltelin.mobile.home.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class DiscountedTextView_ViewBinding implements Unbinder {
  private DiscountedTextView target;

  @UiThread
  public DiscountedTextView_ViewBinding(DiscountedTextView target) {
    // The view itself serves as the lookup root.
    this(target, target);
  }

  @UiThread
  public DiscountedTextView_ViewBinding(DiscountedTextView target, View source) {
    this.target = target;

    target.oldValue = Utils.findRequiredViewAsType(source, R.id.old_value, "field 'oldValue'", TextView.class);
    target.newValue = Utils.findRequiredViewAsType(source, R.id.new_value, "field 'newValue'", TextView.class);
    target.currencyString = source.getContext().getResources().getString(R.string.purchase_history_price_with_currency);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountedTextView target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldValue = null;
    // The currency string stays in place; only the view references are released.
    target.newValue = null;
  }
}
