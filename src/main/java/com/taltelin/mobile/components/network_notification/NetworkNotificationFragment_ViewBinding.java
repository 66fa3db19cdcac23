/*
 * Connects NetworkNotificationFragment's notification field and its tap handler to the view with
 * id network_notification, and undoes both in unbind. The constructor runs on the UI thread and
 * fails if the id is missing from source.
 */
package com.taltelin.mobile.components.network_notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class NetworkNotificationFragment_ViewBinding implements Unbinder {
  private NetworkNotificationFragment target;

  private View view7f0b0576;

  @UiThread
  public NetworkNotificationFragment_ViewBinding(final NetworkNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.network_notification, "field 'notification' and method 'onNotificationPressed'");
    target.notification = view;
    view7f0b0576 = view;
    // DebouncingOnClickListener ignores rapid repeated taps before forwarding one to
    // onNotificationPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkNotificationFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification = null;

    // Removing the listener stops later taps from reaching a fragment whose view has been
    // destroyed.
    view7f0b0576.setOnClickListener(null);
    view7f0b0576 = null;
  }
}
