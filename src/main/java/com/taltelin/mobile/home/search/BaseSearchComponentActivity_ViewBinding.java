/*
 * Binds the toolbar, search view and scan button of a BaseSearchComponentActivity to their views
 * in the layout, and routes scan clicks to onSearchScan. The constructor does all of the lookups,
 * and unbind reverses them, after which the instance cannot be used again.
 */
package com.taltelin.mobile.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.search.TaltelinSearchView;

public class BaseSearchComponentActivity_ViewBinding implements Unbinder {
  private BaseSearchComponentActivity target;

  private View searchScanView;

  @UiThread
  public BaseSearchComponentActivity_ViewBinding(BaseSearchComponentActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchComponentActivity_ViewBinding(final BaseSearchComponentActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", TaltelinSearchView.class);
    // One lookup serves both the scan field and the click handler. The view is kept in
    // searchScanView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.search_scan, "field 'scan' and method 'onSearchScan'");
    target.scan = Utils.castView(view, R.id.search_scan, "field 'scan'", ImageView.class);
    searchScanView = view;
    // The debouncing listener collapses rapid repeated taps into one onSearchScan call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchComponentActivity target = this.target;
    // A second unbind fails fast because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.scan = null;

    searchScanView.setOnClickListener(null);
    searchScanView = null;
  }
}
