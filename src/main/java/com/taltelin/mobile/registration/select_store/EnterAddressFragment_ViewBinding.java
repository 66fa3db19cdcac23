/*
 * Binds and unbinds EnterAddressFragment's four view fields. The constructor looks each one up by
 * id in the inflated source view and casts it to RecyclerView, SwipeRefreshLayout or TextView
 * where the field needs that type. The description string names the field in the error raised for
 * a missing view.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class EnterAddressFragment_ViewBinding implements Unbinder {
  private EnterAddressFragment target;

  @UiThread
  public EnterAddressFragment_ViewBinding(EnterAddressFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.addressHint = Utils.findRequiredView(source, R.id.address_hint, "field 'addressHint'");
    target.addressHintSubtext = Utils.findRequiredViewAsType(source, R.id.address_hint_subtext, "field 'addressHintSubtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterAddressFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment keeps no references to views after unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.addressHint = null;
    target.addressHintSubtext = null;
  }
}
