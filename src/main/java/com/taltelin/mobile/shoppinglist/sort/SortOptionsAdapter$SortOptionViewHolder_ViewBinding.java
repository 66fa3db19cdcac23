/*
 * Binds the checkbox inside one sort-option row to the view holder's field, and can clear it later
 * with unbind.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class SortOptionsAdapter$SortOptionViewHolder_ViewBinding implements Unbinder {
  private SortOptionsAdapter.SortOptionViewHolder target;

  @UiThread
  public SortOptionsAdapter$SortOptionViewHolder_ViewBinding(SortOptionsAdapter.SortOptionViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.shopping_list_sort_option_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortOptionsAdapter.SortOptionViewHolder target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
