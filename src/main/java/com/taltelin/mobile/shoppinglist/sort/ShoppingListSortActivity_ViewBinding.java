/*
 * Finds the toolbar and recycler view in the activity's layout and assigns them to its fields;
 * unbind later clears them. findRequiredViewAsType fails at bind time if a view is missing or has
 * the wrong type.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ShoppingListSortActivity_ViewBinding implements Unbinder {
  private ShoppingListSortActivity target;

  @UiThread
  public ShoppingListSortActivity_ViewBinding(ShoppingListSortActivity target) {
    // Uses the window's decor view as the search root, so the views must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingListSortActivity_ViewBinding(ShoppingListSortActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.shopping_list_sort_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListSortActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
