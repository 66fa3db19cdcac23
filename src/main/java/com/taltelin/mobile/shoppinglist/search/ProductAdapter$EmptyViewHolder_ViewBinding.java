/*
 * Binds a ProductAdapter.EmptyViewHolder to its row view with ButterKnife. The constructor looks
 * up the required empty TextView and loads the no-results format string into the holder, and
 * unbind releases the binding.
 */
package com.taltelin.mobile.shoppinglist.search;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * View Holder Binding
 */
public class ProductAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.EmptyViewHolder target;

  @UiThread
  public ProductAdapter$EmptyViewHolder_ViewBinding(ProductAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
    Resources res = source.getContext().getResources();

    target.emptyString = res.getString(R.string.home_no_deep_results);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.EmptyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once. Only the view field is nulled; the string stays.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
