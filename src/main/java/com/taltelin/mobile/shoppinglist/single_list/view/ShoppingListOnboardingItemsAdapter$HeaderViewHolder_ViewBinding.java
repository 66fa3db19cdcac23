/*
 * Binds the header row's text view into a header view holder and releases it later. The
 * constructor finds the view by id under the source view and stores it in the holder; unbind
 * clears it and works only once.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ShoppingListOnboardingItemsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ShoppingListOnboardingItemsAdapter.HeaderViewHolder target;

  @UiThread
  public ShoppingListOnboardingItemsAdapter$HeaderViewHolder_ViewBinding(
      ShoppingListOnboardingItemsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, this throws an exception naming this
    // field.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.shopping_list_header_row_text, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListOnboardingItemsAdapter.HeaderViewHolder target = this.target;
    // A second call reaches this point because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
