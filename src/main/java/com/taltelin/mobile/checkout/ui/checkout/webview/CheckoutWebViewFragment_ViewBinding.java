/*
 * Connects the fragment's three view fields to views in an inflated layout and clears them again
 * on unbind.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class CheckoutWebViewFragment_ViewBinding implements Unbinder {
  private CheckoutWebViewFragment target;

  @UiThread
  public CheckoutWebViewFragment_ViewBinding(CheckoutWebViewFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the named type, so the
    // fragment never receives a null here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_view, "field 'webView'", WebView.class);
    target.loadingGroup = Utils.findRequiredViewAsType(source, R.id.webview_loading_group, "field 'loadingGroup'", ViewGroup.class);
    target.webGroup = Utils.findRequiredViewAsType(source, R.id.webview_web_group, "field 'webGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutWebViewFragment target = this.target;
    // A second unbind throws; after the first one, the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingGroup = null;
    target.webGroup = null;
  }
}
