/*
 * Connects the activity's annotated fields and handlers to views found under a root view. Each
 * required view is looked up, type-cast where the field is typed, stored on the activity, and
 * given a listener that forwards to the activity's handler method. The three listener-bearing
 * views are kept in fields so that unbind can detach their listeners and null the activity's
 * fields. unbind may run only once.
 */
package com.taltelin.mobile.myaccount.advertising_options;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class AdvertisingSettingsActivity_ViewBinding implements Unbinder {
  private AdvertisingSettingsActivity target;

  private View view2131427479;

  private View view2131427480;

  private View view2131427481;

  @UiThread
  public AdvertisingSettingsActivity_ViewBinding(AdvertisingSettingsActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingSettingsActivity_ViewBinding(final AdvertisingSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.advertising_settings_opt_in_layout, "field 'optInLayout' and method 'onOptInPressed'");
    target.optInLayout = view;
    view2131427479 = view;
    // The click goes through ButterKnife's debouncing listener, so rapid repeated clicks are
    // collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptInPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.advertising_settings_opt_in_switch, "field 'optInSwitch' and method 'onOptInSwitched'");
    // castView checks that the view really is a SwitchCompat before it is assigned.
    target.optInSwitch = Utils.castView(view, R.id.advertising_settings_opt_in_switch, "field 'optInSwitch'", SwitchCompat.class);
    view2131427480 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOptInSwitched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertising_settings_save_button, "field 'saveButton' and method 'onSavePressed'");
    target.saveButton = Utils.castView(view, R.id.advertising_settings_save_button, "field 'saveButton'", Button.class);
    view2131427481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePressed();
      }
    });
    // The toolbar and its shadow have no handlers, so they are not kept for unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingSettingsActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optInLayout = null;
    target.optInSwitch = null;
    target.saveButton = null;
    target.toolbar = null;
    target.toolbarShadow = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131427479.setOnClickListener(null);
    view2131427479 = null;
    ((CompoundButton) view2131427480).setOnCheckedChangeListener(null);
    view2131427480 = null;
    view2131427481.setOnClickListener(null);
    view2131427481 = null;
  }
}
