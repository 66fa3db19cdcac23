/*
 * Binds the push toggle switch and the toolbar of a PushSettingsActivity to their views by id, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content must already be set when it is built.
 */
package com.taltelin.mobile.myaccount.push_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PushSettingsActivity_ViewBinding implements Unbinder {
  private PushSettingsActivity target;

  @UiThread
  public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
    this.target = target;

    target.pushToggleSwitch = Utils.findRequiredViewAsType(source, R.id.push_toggle_switch, "field 'pushToggleSwitch'", SwitchCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingsActivity target = this.target;
    // A second unbind is rejected because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushToggleSwitch = null;
    target.toolbar = null;
  }
}
