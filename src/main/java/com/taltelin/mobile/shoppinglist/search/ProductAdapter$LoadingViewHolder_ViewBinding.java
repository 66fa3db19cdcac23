/*
 * Binds a ProductAdapter.LoadingViewHolder to its footer view with ButterKnife, filling its search
 * text view and the three loading strings that getLoaderText chooses between. The constructor must
 * run before setSearchString is used, and unbind releases only the view reference.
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
public class ProductAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.LoadingViewHolder target;

  @UiThread
  public ProductAdapter$LoadingViewHolder_ViewBinding(ProductAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with this id, so the footer layout
    // and the holder must agree.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_string_text, "field 'searchText'", TextView.class);
    Resources res = source.getContext().getResources();

    target.defaultLoadingText = res.getString(R.string.home_deep_loading_text);
    target.categorySearchLoadingText = res.getString(R.string.category_search_loading_text);
    target.filterLoadingText = res.getString(R.string.shopping_list_applying_filters);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.LoadingViewHolder target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
  }
}
