/*
 * Connects a MapFragment to its layout. The constructor looks up each required view in source by
 * id, casts it and stores it on the target's fields, and wires the use button to
 * target.checkClicked(). unbind() reverses this once: it nulls the fields and detaches the click
 * listener, and a second call fails.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept apart from target.useAddress so unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View useButtonView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.placeText, "field 'addressTxt'", TextView.class);
    target.addressLineTwoContainer = Utils.findRequiredViewAsType(source, R.id.apt_number_container, "field 'addressLineTwoContainer'", TextInputLayout.class);
    target.addressLineTwo = Utils.findRequiredViewAsType(source, R.id.apt_number, "field 'addressLineTwo'", EditText.class);
    // The use button is looked up generically and then cast, because the same view backs both the
    // useAddress field and the click handler.
    view = Utils.findRequiredView(source, R.id.useButton, "field 'useAddress' and method 'checkClicked'");
    target.useAddress = Utils.castView(view, R.id.useButton, "field 'useAddress'", Button.class);
    useButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a double tap runs checkClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkClicked();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.saveAddressCheckbox = Utils.findRequiredViewAsType(source, R.id.checkBox_save_address, "field 'saveAddressCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // Clearing this.target first makes a repeated unbind throw IllegalStateException instead of
    // nulling a fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTxt = null;
    target.addressLineTwoContainer = null;
    target.addressLineTwo = null;
    target.useAddress = null;
    target.swipeRefreshLayout = null;
    target.saveAddressCheckbox = null;

    useButtonView.setOnClickListener(null);
    useButtonView = null;
  }
}
