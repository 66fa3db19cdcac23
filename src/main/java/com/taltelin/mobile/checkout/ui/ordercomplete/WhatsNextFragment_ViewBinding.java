/*
 * Binds and clears WhatsNextFragment's main text view. The constructor requires a TextView with id
 * whats_next_main_text in source and fails if it is absent. unbind nulls both the field and the
 * held target, so a second unbind throws IllegalStateException.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class WhatsNextFragment_ViewBinding implements Unbinder {
  private WhatsNextFragment target;

  @UiThread
  public WhatsNextFragment_ViewBinding(WhatsNextFragment target, View source) {
    this.target = target;

    target.whatsNextMainText = Utils.findRequiredViewAsType(source, R.id.whats_next_main_text, "field 'whatsNextMainText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsNextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatsNextMainText = null;
  }
}
