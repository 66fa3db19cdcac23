/*
 * Binding class for CouponLoadingViewHolder. The constructor looks up the required text view and
 * reads the loading string into the holder's fields, and unbind releases the view reference.
 */
package com.taltelin.mobile.digitalcoupons.ui.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CouponLoadingViewHolder_ViewBinding implements Unbinder {
  private CouponLoadingViewHolder target;

  @UiThread
  public CouponLoadingViewHolder_ViewBinding(CouponLoadingViewHolder target, View source) {
    this.target = target;

    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txt_loading, "field 'txtLoading'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.loadingCouponsText = res.getString(R.string.loading_coupons);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponLoadingViewHolder target = this.target;
    // Unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the string field keeps its value.
    target.txtLoading = null;
  }
}
