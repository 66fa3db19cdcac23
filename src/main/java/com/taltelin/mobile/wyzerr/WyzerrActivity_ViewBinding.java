/*
 * Connects WyzerrActivity's three view fields to views in its layout and clears them again.
 * Construction looks each view up by id under the given root, which defaults to the window's decor
 * view. unbind nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.taltelin.mobile.wyzerr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class WyzerrActivity_ViewBinding implements Unbinder {
  private WyzerrActivity target;

  @UiThread
  public WyzerrActivity_ViewBinding(WyzerrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WyzerrActivity_ViewBinding(WyzerrActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wyzerr_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WyzerrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
