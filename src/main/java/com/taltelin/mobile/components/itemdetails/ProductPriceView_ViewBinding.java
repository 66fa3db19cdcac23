/*
 * Looks up the six child TextViews of a ProductPriceView by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.taltelin.mobile.components.itemdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ProductPriceView_ViewBinding implements Unbinder {
  private ProductPriceView target;

  @UiThread
  public ProductPriceView_ViewBinding(ProductPriceView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ProductPriceView_ViewBinding(ProductPriceView target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing or the view is not a TextView, and
    // the error message names the field.
    target.promoPrice = Utils.findRequiredViewAsType(source, R.id.promo_price, "field 'promoPrice'", TextView.class);
    target.regPrice = Utils.findRequiredViewAsType(source, R.id.reg_price, "field 'regPrice'", TextView.class);
    target.minAdvPrice = Utils.findRequiredViewAsType(source, R.id.min_adv_price, "field 'minAdvPrice'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'aboutText'", TextView.class);
    target.eachText = Utils.findRequiredViewAsType(source, R.id.txt_each, "field 'eachText'", TextView.class);
    target.priceByWeight = Utils.findRequiredViewAsType(source, R.id.price_by_weight, "field 'priceByWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPriceView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the child views; this object cannot bind them
    // again.
    target.promoPrice = null;
    target.regPrice = null;
    target.minAdvPrice = null;
    target.aboutText = null;
    target.eachText = null;
    target.priceByWeight = null;
  }
}
