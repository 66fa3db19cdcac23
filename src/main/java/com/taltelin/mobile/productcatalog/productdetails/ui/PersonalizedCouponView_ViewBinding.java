/*
 * Binds four views of a PersonalizedCouponView: the coupon list, the see-more button, the
 * available-coupons text and the coponProgressBar layout. It also reads the see-more string
 * resource and routes see-more clicks to onSeeMoreCouponClick. unbind clears the view fields and
 * the click listener.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Injects views.
 */
public final class PersonalizedCouponView_ViewBinding implements Unbinder {
  private PersonalizedCouponView target;

  /**
   * Kept so unbind can remove the click listener after the target reference is cleared.
   */
  private View view2131429748;

  @UiThread
  public PersonalizedCouponView_ViewBinding(PersonalizedCouponView target) {
    // The coupon view is both the target and the view searched for its children.
    this(target, target);
  }

  @UiThread
  public PersonalizedCouponView_ViewBinding(final PersonalizedCouponView target, View source) {
    this.target = target;

    View view;
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_coupons, "field 'seeMoreCouponsButton'");
    target.seeMoreCouponsButton = Utils.castView(view, R.id.see_more_coupons, "field 'seeMoreCouponsButton'", Button.class);
    view2131429748 = view;
    // The debouncing listener drops rapid repeat clicks; it captures target, so it holds the
    // coupon view until it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeeMoreCouponClick();
      }
    });
    target.availableCouponsTextView = Utils.findRequiredViewAsType(source, R.id.available_coupons, "field 'availableCouponsTextView'", TextView.class);
    target.coponProgressBar = Utils.findRequiredViewAsType(source, R.id.coupon_loading, "field 'coponProgressBar'", LinearLayout.class);
    // The raw string is read once at bind time from the source's resources; unbind leaves it in
    // place, since it holds no view.
    target.seeMoreCouponRawString = source.getContext().getResources().getString(R.string.product_detail_coupons_see_more);
  }

  @Override
  public final void unbind() {
    PersonalizedCouponView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
    target.seeMoreCouponsButton = null;
    target.availableCouponsTextView = null;
    target.coponProgressBar = null;

    view2131429748.setOnClickListener(null);
    view2131429748 = null;
  }
}
