/*
 * Fills a LoyaltyCardFragment's view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each required id in the source view and assigns it to the
 * matching field, and ButterKnife fails with an exception if a required view is missing. unbind
 * drops the fragment reference and nulls every bound field, and it can succeed only once per
 * binding.
 */
package com.taltelin.mobile.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class LoyaltyCardFragment_ViewBinding implements Unbinder {
  private LoyaltyCardFragment target;

  @UiThread
  public LoyaltyCardFragment_ViewBinding(LoyaltyCardFragment target, View source) {
    this.target = target;

    // The typed lookups also check the view class; cardContainer, altIdContainer and
    // otherBannersText use the untyped lookup and stay plain Views.
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.loyalty_banner_image, "field 'bannerImage'", ImageView.class);
    target.barcodeImage = Utils.findRequiredViewAsType(source, R.id.loyalty_barcode_image, "field 'barcodeImage'", ImageView.class);
    target.cardContainer = Utils.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.altIdContainer = Utils.findRequiredView(source, R.id.alt_id_container, "field 'altIdContainer'");
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.loyalty_card_number, "field 'cardNumber'", TextView.class);
    target.altId = Utils.findRequiredViewAsType(source, R.id.loyalty_alt_id, "field 'altId'", TextView.class);
    target.altIdLabel = Utils.findRequiredViewAsType(source, R.id.loyalty_alt_id_label, "field 'altIdLabel'", TextView.class);
    target.otherBannersImage = Utils.findRequiredViewAsType(source, R.id.loyalty_other_banners, "field 'otherBannersImage'", ImageView.class);
    target.otherBannersText = Utils.findRequiredView(source, R.id.loyalty_other_banners_text, "field 'otherBannersText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoyaltyCardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.bannerImage = null;
    target.barcodeImage = null;
    target.cardContainer = null;
    target.altIdContainer = null;
    target.cardNumber = null;
    target.altId = null;
    target.altIdLabel = null;
    target.otherBannersImage = null;
    target.otherBannersText = null;
  }
}
