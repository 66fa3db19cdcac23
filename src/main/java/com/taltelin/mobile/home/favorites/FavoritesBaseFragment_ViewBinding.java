/*
 * ButterKnife binding for FavoritesBaseFragment's click handlers. The constructor looks up the
 * view-all and sign-in views and fails if either is absent from the layout. It gives each view a
 * debouncing listener that forwards to viewAllOnClick or signInOnClick. unbind removes both
 * listeners and drops every reference, and a second unbind throws.
 */
package com.taltelin.mobile.home.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class FavoritesBaseFragment_ViewBinding implements Unbinder {
  private FavoritesBaseFragment target;

  private View view2131428400;

  private View view2131428396;

  @UiThread
  public FavoritesBaseFragment_ViewBinding(final FavoritesBaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_favorites_view_all, "method 'viewAllOnClick'");
    view2131428400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_favorites_sign_in, "method 'signInOnClick'");
    view2131428396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is null only after unbind, so a repeated call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131428400.setOnClickListener(null);
    view2131428400 = null;
    view2131428396.setOnClickListener(null);
    view2131428396 = null;
  }
}
