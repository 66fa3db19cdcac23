/*
 * Binds twelve views of the coupons list layout into a CouponsListFragment, wires one click
 * handler, and undoes both on unbind. The constructor looks up each view by id in source and casts
 * it where a specific type is needed. The filter view is also kept in its own field so that unbind
 * can remove its listener. unbind may run only once, and it clears every field the constructor
 * set.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CouponsListFragment_ViewBinding implements Unbinder {
  private CouponsListFragment target;

  /**
   * Holds the filter view so its listener can still be removed after target's filterItems field
   * has been nulled.
   */
  private View view2131428249;

  @UiThread
  public CouponsListFragment_ViewBinding(final CouponsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field in that error.
    target.unauthenticatedView = Utils.findRequiredView(source, R.id.coupons_unauthenticated_view, "field 'unauthenticatedView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'recyclerView'", RecyclerView.class);
    target.noShopperCardView = Utils.findRequiredView(source, R.id.coupons_no_shopper_card_view, "field 'noShopperCardView'");
    target.mNoCouponsView = Utils.findRequiredView(source, R.id.coupons_list_empty_view_container, "field 'mNoCouponsView'");
    target.mNoCouponsTextView = Utils.findRequiredViewAsType(source, R.id.coupons_list_empty_view, "field 'mNoCouponsTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.coupons_sign_in, "field 'signInButton'", Button.class);
    target.registerShopperCardButton = Utils.findRequiredViewAsType(source, R.id.coupons_register_shoppers_card, "field 'registerShopperCardButton'", Button.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.title_heading, "field 'couponTitle'", TextView.class);
    target.couponSubHeader = Utils.findRequiredViewAsType(source, R.id.sub_heading, "field 'couponSubHeader'", TextView.class);
    // A single lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.filterItems, "field 'filterItems' and method 'onFilterItemsClick'");
    // castView checks the type separately because the untyped view is also needed for the
    // listener.
    target.filterItems = Utils.castView(view, R.id.filterItems, "field 'filterItems'", TextView.class);
    view2131428249 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a burst of taps triggers onFilterItemsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This refers to the final constructor parameter, not the field, so the listener still
        // reaches the fragment after unbind nulls this.target. Removing the listener is what stops
        // it.
        target.onFilterItemsClick();
      }
    });
    target.couponTabHeader = Utils.findRequiredViewAsType(source, R.id.coupon_tab_header, "field 'couponTabHeader'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unauthenticatedView = null;
    target.recyclerView = null;
    target.noShopperCardView = null;
    target.mNoCouponsView = null;
    target.mNoCouponsTextView = null;
    target.swipeRefreshLayout = null;
    target.signInButton = null;
    target.registerShopperCardButton = null;
    target.couponTitle = null;
    target.couponSubHeader = null;
    target.filterItems = null;
    target.couponTabHeader = null;

    // The anonymous listener holds the fragment, so removing it stops the view from calling
    // onFilterItemsClick on an unbound fragment.
    view2131428249.setOnClickListener(null);
    view2131428249 = null;
  }
}
