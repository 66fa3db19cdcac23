/*
 * Binds the fragment's recyclerView and emptyView fields to views looked up by id in the given
 * root view, and clears them again on unbind.
 */
package com.taltelin.mobile.modifyorder.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public final class ModifyReviewFragment_ViewBinding implements Unbinder {
  private ModifyReviewFragment target;

  @UiThread
  public ModifyReviewFragment_ViewBinding(ModifyReviewFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or, for the recycler, the view has the wrong
    // type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cart_review_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyReviewFragment target = this.target;
    // A second unbind fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
