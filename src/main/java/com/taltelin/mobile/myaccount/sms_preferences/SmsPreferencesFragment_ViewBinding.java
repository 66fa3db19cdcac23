/*
 * Binds SmsPreferencesFragment's view fields to views found in a layout root by id, and wires
 * three of those views to the fragment's click handlers. The constructor looks up each required
 * view, casts it to the field's type and assigns it to the target. The three clickable views are
 * kept in fields so unbind can remove their listeners later. unbind sets every bound field to null
 * and may run only once.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class SmsPreferencesFragment_ViewBinding implements Unbinder {
  private SmsPreferencesFragment target;

  /**
   * The phone, delete and add views, kept only so unbind can detach their click listeners.
   */
  private View view2131429312;

  private View view2131427967;

  private View view2131427382;

  @UiThread
  public SmsPreferencesFragment_ViewBinding(final SmsPreferencesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.phoneNumber, "field 'phone' and method 'OnClickPhoneNumber'");
    target.phone = Utils.castView(view, R.id.phoneNumber, "field 'phone'", TextView.class);
    view2131429312 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickPhoneNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.delete_phone, "field 'deletePhone' and method 'onDeletePhone'");
    target.deletePhone = Utils.castView(view, com.taltelin.mobile.R.id.delete_phone, "field 'deletePhone'", ImageView.class);
    view2131427967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeletePhone();
      }
    });
    target.promotional_container = Utils.findRequiredView(source, com.taltelin.mobile.R.id.promotional_container, "field 'promotional_container'");
    target.order_container = Utils.findRequiredView(source, com.taltelin.mobile.R.id.order_updates_container, "field 'order_container'");
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.add, "field 'addPhoneNumber' and method 'OnClickAddPhoneNumber'");
    target.addPhoneNumber = Utils.castView(view, com.taltelin.mobile.R.id.add, "field 'addPhoneNumber'", Button.class);
    view2131427382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickAddPhoneNumber(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that have no
    // click handler.
    target.promotionalsSwitch = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.switch_promotional, "field 'promotionalsSwitch'", StateRestoreSwitchCompat.class);
    target.transactionSwitch = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.switch_order_updates, "field 'transactionSwitch'", StateRestoreSwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsPreferencesFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so the check above catches any later call.
    this.target = null;

    target.phone = null;
    target.deletePhone = null;
    target.promotional_container = null;
    target.order_container = null;
    target.addPhoneNumber = null;
    target.promotionalsSwitch = null;
    target.transactionSwitch = null;

    // Removing the listeners stops the views' debouncing listeners from calling back into the
    // fragment they refer to.
    view2131429312.setOnClickListener(null);
    view2131429312 = null;
    view2131427967.setOnClickListener(null);
    view2131427967 = null;
    view2131427382.setOnClickListener(null);
    view2131427382 = null;
  }
}
