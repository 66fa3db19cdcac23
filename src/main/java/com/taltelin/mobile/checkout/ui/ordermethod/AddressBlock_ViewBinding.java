/*
 * Wires AddressBlock's bound fields and click handlers, and tears them down again. The constructor
 * looks up each required view in source, casts it and stores it on the target. The three buttons
 * also keep a private reference here and get a debouncing click listener that calls the matching
 * AddressBlock method. unbind reverses this by nulling the target's fields and removing the
 * listeners.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class AddressBlock_ViewBinding implements Unbinder {
  private AddressBlock target;

  private View addNewAddressView;

  private View editAddressView;

  private View changeAddressView;

  @UiThread
  public AddressBlock_ViewBinding(AddressBlock target) {
    // Uses the block as both the target and the view source, for a block that already holds its
    // own child views.
    this(target, target);
  }

  @UiThread
  public AddressBlock_ViewBinding(final AddressBlock target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.add_new_address_button, "field 'mAddNewAddressBtn' and method 'addNewAddressClicked'");
    target.mAddNewAddressBtn = Utils.castView(view, R.id.add_new_address_button, "field 'mAddNewAddressBtn'", Button.class);
    addNewAddressView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches the block only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNewAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_button, "field 'mEditAddressBtn' and method 'editAddressClicked'");
    target.mEditAddressBtn = Utils.castView(view, R.id.edit_address_button, "field 'mEditAddressBtn'", Button.class);
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_address_button, "field 'mChangeAddressBtn' and method 'changeAddressClicked'");
    target.mChangeAddressBtn = Utils.castView(view, R.id.change_address_button, "field 'mChangeAddressBtn'", Button.class);
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeAddressClicked();
      }
    });
    target.mAddressAlreadyExistsContainer = Utils.findRequiredView(source, R.id.address_already_exists_container, "field 'mAddressAlreadyExistsContainer'");
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.previously_added_address_text, "field 'mAddressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBlock target = this.target;
    // Nulling target first makes a second unbind throw instead of touching references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddNewAddressBtn = null;
    target.mEditAddressBtn = null;
    target.mChangeAddressBtn = null;
    target.mAddressAlreadyExistsContainer = null;
    target.mAddressText = null;

    // Listeners are removed so the buttons no longer hold the anonymous listeners that point back
    // at the block.
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
  }
}
