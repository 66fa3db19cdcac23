/*
 * Binds ProductCardCouponView's checkbox, progress bar, two text views and two containers by id.
 * It also wires the see-more and coupon-savings taps and loads three dialog strings from
 * resources. unbind clears the view fields and detaches both click listeners.
 */
package com.taltelin.mobile.components.product_card_coupon;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;

public class ProductCardCouponView_ViewBinding implements Unbinder {
  private ProductCardCouponView target;

  private View view7f0b06b8;

  private View view7f0b0237;

  @UiThread
  public ProductCardCouponView_ViewBinding(ProductCardCouponView target) {
    // Uses the target as its own root, so every id is looked up among the view's descendants.
    this(target, target);
  }

  @UiThread
  public ProductCardCouponView_ViewBinding(final ProductCardCouponView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the found view is not of the given
    // class, which catches a changed layout at bind time.
    target.couponCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_load_to, "field 'couponCheckBox'", AdvancedCheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.coupon_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.loadCouponDescription = Utils.findRequiredViewAsType(source, R.id.load_coupon_description, "field 'loadCouponDescription'", TextView.class);
    target.filterTagDescription = Utils.findRequiredViewAsType(source, R.id.filter_tag_description, "field 'filterTagDescription'", TextView.class);
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.product_card_coupon_container, "field 'couponContainer'", LinearLayout.class);
    // The see-more container is fetched once as a plain View for the click listener and kept for
    // unbind, then cast separately to fill the typed field.
    view = Utils.findRequiredView(source, R.id.see_more_offers_container, "field 'seeMoreOffersContainer' and method 'seeMoreClicked'");
    target.seeMoreOffersContainer = Utils.castView(view, R.id.see_more_offers_container, "field 'seeMoreOffersContainer'", LinearLayout.class);
    view7f0b06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMoreClicked();
      }
    });
    // The coupon savings container gets only a tap handler and no field; view7f0b0237 is kept
    // solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.coupon_savings_container, "method 'onCouponClick'");
    view7f0b0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    // The strings are resolved once, using the source view's context, and are not cleared by
    // unbind.
    Resources res = source.getContext().getResources();
    target.couponCannotRemoveDialogTitle = res.getString(R.string.coupon_cannot_remove_title);
    target.couponCannotRemoveDialogBody = res.getString(R.string.coupon_cannot_remove_body);
    target.couponCannotRemoveDialogButton = res.getString(R.string.coupon_cannot_remove_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCardCouponView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponCheckBox = null;
    target.progressBar = null;
    target.loadCouponDescription = null;
    target.filterTagDescription = null;
    target.couponContainer = null;
    target.seeMoreOffersContainer = null;

    // Detaching both listeners keeps later taps from calling into a target whose bindings were
    // cleared.
    view7f0b06b8.setOnClickListener(null);
    view7f0b06b8 = null;
    view7f0b0237.setOnClickListener(null);
    view7f0b0237 = null;
  }
}
