/*
 * Binds a PastPurchasesFragment to its inflated layout, and clears those view references again on
 * unbind. The constructor looks up three required views by id, then reads three strings through
 * the source view's context. The target reference marks whether the binding is live: unbind clears
 * it, so a second unbind throws.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PastPurchasesFragment_ViewBinding implements Unbinder {
  private PastPurchasesFragment target;

  @UiThread
  public PastPurchasesFragment_ViewBinding(PastPurchasesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // source view or the view has a different type.
    target.messageText = Utils.findRequiredViewAsType(source, R.id.past_purchases_loading_text,
        "field 'messageText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.past_purchases_spinner, "field 'progressBar'",
        ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.past_purchases_list, "field 'recyclerView'",
        RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.loadingString = res.getString(R.string.past_purchases_loading_text);
    target.noPastPurchasesString = res.getString(R.string.purchase_history_no_past_purchase_text);
    target.serviceFailureString = res.getString(R.string.http_response_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPurchasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled. The three strings stay on the fragment, because they hold no
    // reference into the view tree.
    target.messageText = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
