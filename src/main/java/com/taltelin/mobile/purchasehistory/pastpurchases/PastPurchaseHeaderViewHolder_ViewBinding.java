/*
 * Connects PastPurchaseHeaderViewHolder to its layout by finding the summary view by id and
 * assigning it to the holder's field; unbind clears both that field and the holder reference.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PastPurchaseSummaryView;

public class PastPurchaseHeaderViewHolder_ViewBinding implements Unbinder {
  private PastPurchaseHeaderViewHolder target;

  @UiThread
  public PastPurchaseHeaderViewHolder_ViewBinding(PastPurchaseHeaderViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a PastPurchaseSummaryView.
    target.pastPurchaseSummaryView = Utils.findRequiredViewAsType(source, R.id.purchase_history_past_purchase_summary, "field 'pastPurchaseSummaryView'", PastPurchaseSummaryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPurchaseHeaderViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pastPurchaseSummaryView = null;
  }
}
