/*
 * Binds the fragment's two views by ID and clears them again; each binding can be unbound only
 * once.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProductCouponListFragment_ViewBinding implements Unbinder {
  private ProductCouponListFragment target;

  @UiThread
  public ProductCouponListFragment_ViewBinding(ProductCouponListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // given type, naming the field in the message.
    target.personalizedCouponView = Utils.findRequiredViewAsType(source, R.id.personalized_coupon_view, "field 'personalizedCouponView'", PersonalizedCouponView.class);
    target.coupons_error_text = Utils.findRequiredViewAsType(source, R.id.coupons_error_message, "field 'coupons_error_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.personalizedCouponView = null;
    target.coupons_error_text = null;
  }
}
