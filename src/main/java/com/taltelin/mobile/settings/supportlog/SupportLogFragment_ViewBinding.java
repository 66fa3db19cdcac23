/*
 * Connects SupportLogFragment's two view fields to views in the inflated layout and clears them
 * again. The constructor looks up each ID and fails if a view is missing or has the wrong type;
 * unbind sets both fields to null and may run only once.
 */
package com.taltelin.mobile.settings.supportlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class SupportLogFragment_ViewBinding implements Unbinder {
  private SupportLogFragment target;

  @UiThread
  public SupportLogFragment_ViewBinding(SupportLogFragment target, View source) {
    this.target = target;

    target.sendEmailButton = Utils.findRequiredViewAsType(source, R.id.btnSendEmail, "field 'sendEmailButton'", Button.class);
    target.supportTicketNumber = Utils.findRequiredViewAsType(source, R.id.support_ticket_number, "field 'supportTicketNumber'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportLogFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendEmailButton = null;
    target.supportTicketNumber = null;
  }
}
