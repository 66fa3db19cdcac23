/*
 * Connects an AddressListFragment to its inflated layout. It looks up the list and refresh views
 * and wires the add-address button to addNewAddressTapped. unbind undoes all of this exactly once.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  private View view2131427396;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new_address_button, "method 'addNewAddressTapped'");
    view2131427396 = view;
    // The debouncing listener ignores a click that follows another click too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddressTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the button's reference back to the fragment.
    view2131427396.setOnClickListener(null);
    view2131427396 = null;
  }
}
