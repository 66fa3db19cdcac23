/*
 * Uses Butter Knife to bind a FilterOptionHolder's checkbox field to the required AdvancedCheckBox
 * inside the given item view, and nulls that field on unbind.
 */
package com.taltelin.mobile.storelocator.filters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;

public final class StoreFiltersAdapter$FilterOptionHolder_ViewBinding implements Unbinder {
  private StoreFiltersAdapter.FilterOptionHolder target;

  @UiThread
  public StoreFiltersAdapter$FilterOptionHolder_ViewBinding(StoreFiltersAdapter.FilterOptionHolder target,
      View source) {
    this.target = target;

    // Throws if the view with that id is missing or is not an AdvancedCheckBox.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.store_locator_filter_dialog_option_checkbox, "field 'checkbox'", AdvancedCheckBox.class);
  }

  @Override
  public final void unbind() {
    StoreFiltersAdapter.FilterOptionHolder target = this.target;
    // Since target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
  }
}
