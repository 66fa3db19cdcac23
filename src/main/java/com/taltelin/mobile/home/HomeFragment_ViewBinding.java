/*
 * Binds three views from a HomeFragment layout into the fragment's fields, and clears them again
 * on unbind. The constructor looks up each view by id in the given root view. unbind can succeed
 * only once, because it nulls the stored target.
 */
package com.taltelin.mobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the message names the field.
    target.homeFragmentLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_layout, "field 'homeFragmentLayout'", LinearLayout.class);
    target.inStoreContainer = Utils.findRequiredViewAsType(source, R.id.home_in_store_container, "field 'inStoreContainer'", FrameLayout.class);
    target.homeFragmentsContainer = Utils.findRequiredViewAsType(source, R.id.home_normal_fragments_container, "field 'homeFragmentsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFragmentLayout = null;
    target.inStoreContainer = null;
    target.homeFragmentsContainer = null;
  }
}
