/*
 * Looks up the settings screen's child views inside a root view and stores them in fields of a
 * SettingsFragment. It also sends switch toggles and row taps to that fragment's handler methods.
 * The constructor does every lookup and attaches every listener in one pass. It keeps each view
 * that carries a listener in a field of its own, so unbind can detach it later. unbind clears the
 * fragment's view fields and removes each listener, and it may run only once.
 */
package com.taltelin.mobile.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. It becomes null in unbind, and that null is
   * how a second unbind call is detected.
   */
  private SettingsFragment target;

  /**
   * Same object as target.scanVibrateSwitch, kept here because unbind nulls the fragment field
   * before it removes the listener from this view.
   */
  private View scanVibrateSwitchView;

  private View scanVibrateFieldView;

  private View relatedItemSwitchView;

  private View relatedItemsFieldView;

  private View aboutFieldView;

  private View llSupportLogView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method for that error.
    target.appSection = Utils.findRequiredView(source, R.id.app_section, "field 'appSection'");
    View view;
    view = Utils.findRequiredView(source, R.id.profile_vibrate_switch, "field 'scanVibrateSwitch' and method 'scanVibrateSwitchOnCheckedChanged'");
    // castView checks that the found view is a SwitchCompat, so a layout with another widget under
    // this id fails at bind time rather than at first use.
    target.scanVibrateSwitch = Utils.castView(view, R.id.profile_vibrate_switch, "field 'scanVibrateSwitch'", SwitchCompat.class);
    scanVibrateSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes the button and its new state to the fragment. CompoundButton also calls this when
        // setChecked changes the state in code, not only on user taps.
        target.scanVibrateSwitchOnCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate_field, "field 'scanVibrateField' and method 'scanVibrateFieldClicked'");
    target.scanVibrateField = view;
    scanVibrateFieldView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap runs scanVibrateFieldClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanVibrateFieldClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_related_item_switch, "field 'relatedItemSwitch' and method 'couponRelatedItemSwitchOnCheckedChanged'");
    target.relatedItemSwitch = Utils.castView(view, R.id.show_related_item_switch, "field 'relatedItemSwitch'", SwitchCompat.class);
    relatedItemSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.couponRelatedItemSwitchOnCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_related_items_field, "field 'relatedItemsField' and method 'relatedItemsFieldClicked'");
    target.relatedItemsField = view;
    relatedItemsFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.relatedItemsFieldClicked(clicked);
      }
    });
    // Field-only binding with no listener, so no extra reference is kept for unbind.
    target.appSectionDivider = Utils.findRequiredView(source, R.id.app_section_divider, "field 'appSectionDivider'");
    view = Utils.findRequiredView(source, R.id.about_field, "field 'aboutField' and method 'aboutFieldClicked'");
    target.aboutField = view;
    aboutFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The about and support-log handlers take no arguments, so the clicked view is dropped
        // here, unlike the two row handlers above.
        target.aboutFieldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSupportLog, "field 'llSupportLog' and method 'supportLogFieldClicked'");
    target.llSupportLog = view;
    llSupportLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.supportLogFieldClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind, or one after the fields were cleared, fails loudly instead of nulling
    // already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call always reaches the check above.
    this.target = null;

    target.appSection = null;
    target.scanVibrateSwitch = null;
    target.scanVibrateField = null;
    target.relatedItemSwitch = null;
    target.relatedItemsField = null;
    target.appSectionDivider = null;
    target.aboutField = null;
    target.llSupportLog = null;

    ((CompoundButton) scanVibrateSwitchView).setOnCheckedChangeListener(null);
    scanVibrateSwitchView = null;
    scanVibrateFieldView.setOnClickListener(null);
    scanVibrateFieldView = null;
    ((CompoundButton) relatedItemSwitchView).setOnCheckedChangeListener(null);
    relatedItemSwitchView = null;
    relatedItemsFieldView.setOnClickListener(null);
    relatedItemsFieldView = null;
    aboutFieldView.setOnClickListener(null);
    aboutFieldView = null;
    llSupportLogView.setOnClickListener(null);
    llSupportLogView = null;
  }
}
