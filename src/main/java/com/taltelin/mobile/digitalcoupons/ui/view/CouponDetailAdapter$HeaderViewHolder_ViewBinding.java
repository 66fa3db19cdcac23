/*
 * Looks up each of the header holder's views in the inflated header layout by resource ID and
 * stores it in the matching field of a CouponDetailAdapter.HeaderViewHolder. unbind later clears
 * those fields again. The constructor must run before any of the holder's fields are read. unbind
 * works only once: a second call finds no target and throws.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CouponDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CouponDetailAdapter.HeaderViewHolder target;

  @UiThread
  public CouponDetailAdapter$HeaderViewHolder_ViewBinding(CouponDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the ID is missing from source, or the view is not of the given
    // class, Utils raises an error naming the field in the quoted string. A layout change that
    // drops or retypes a view therefore fails here, not later at a null field.
    target.programsContainer = Utils.findRequiredViewAsType(source, R.id.coupon_detail_programs_container, "field 'programsContainer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_detail_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.coupon_detail_description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'image'", ImageView.class);
    target.categories = Utils.findRequiredViewAsType(source, R.id.coupon_categories, "field 'categories'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.coupon_view_detail_container_layout, "field 'container'", ConstraintLayout.class);
    target.expirationDate = Utils.findRequiredViewAsType(source, R.id.coupon_detail_expiration, "field 'expirationDate'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.coupon_action, "field 'actionButton'", Button.class);
    target.longDescription = Utils.findRequiredViewAsType(source, R.id.coupon_detail_long_description, "field 'longDescription'", TextView.class);
    // itemsHeader and moreDetailContainer are plain View fields, so no class check is made for
    // them.
    target.itemsHeader = Utils.findRequiredView(source, R.id.coupon_details_items_header, "field 'itemsHeader'");
    target.moreDetails = Utils.findRequiredViewAsType(source, R.id.coupon_more_details, "field 'moreDetails'", TextView.class);
    target.lessDetails = Utils.findRequiredViewAsType(source, R.id.coupon_less_details, "field 'lessDetails'", TextView.class);
    target.moreDetailContainer = Utils.findRequiredView(source, R.id.coupon_long_text_container, "field 'moreDetailContainer'");
    target.couponOnCardImage = Utils.findRequiredViewAsType(source, R.id.coupon_added_image, "field 'couponOnCardImage'", ImageView.class);
    target.couponPendingText = Utils.findRequiredViewAsType(source, R.id.coupon_pending, "field 'couponPendingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailAdapter.HeaderViewHolder target = this.target;
    // A second unbind reaches this point with target already cleared and fails at once instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referring to the holder even though the
    // fields are still being reset.
    this.target = null;

    // Nulls each field set in the constructor, so the holder no longer refers to the header's
    // views.
    target.programsContainer = null;
    target.title = null;
    target.description = null;
    target.image = null;
    target.categories = null;
    target.container = null;
    target.expirationDate = null;
    target.actionButton = null;
    target.longDescription = null;
    target.itemsHeader = null;
    target.moreDetails = null;
    target.lessDetails = null;
    target.moreDetailContainer = null;
    target.couponOnCardImage = null;
    target.couponPendingText = null;
  }
}
