/*
 * Looks up the footer's "view more" Button by id and stores it in the footer holder, then releases
 * it on unbind. A second unbind throws because the saved target is already null.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickUpLocationStoresAdapter$PickUpStoreViewMoreViewHolder_ViewBinding implements Unbinder {
  private PickUpLocationStoresAdapter.PickUpStoreViewMoreViewHolder target;

  @UiThread
  public PickUpLocationStoresAdapter$PickUpStoreViewMoreViewHolder_ViewBinding(
      PickUpLocationStoresAdapter.PickUpStoreViewMoreViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a Button, makes this lookup throw, with the field name
    // in its message.
    target.viewMorePharmaciesButton = Utils.findRequiredViewAsType(source, R.id.pharmacy_add_transfer_view_more_pharmacies, "field 'viewMorePharmaciesButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickUpLocationStoresAdapter.PickUpStoreViewMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMorePharmaciesButton = null;
  }
}
