/*
 * Binds the fragment's recycler view and empty view fields from an inflated layout and clears them
 * again on unbind. The constructor fails if either view id is missing, and unbind may run only
 * once per binding.
 */
package com.taltelin.mobile.checkout.ui.cartreview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public final class CartReviewFragment_ViewBinding implements Unbinder {
  private CartReviewFragment target;

  @UiThread
  public CartReviewFragment_ViewBinding(CartReviewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_review_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CartReviewFragment target = this.target;
    // A second unbind throws; clearing target also drops this binding's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
