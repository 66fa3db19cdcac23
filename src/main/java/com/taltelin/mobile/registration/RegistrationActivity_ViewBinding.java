/*
 * Binds the RegistrationActivity's views and its bottom action click handler with Butter Knife,
 * then clears them on unbind. The one-argument constructor searches the window's decor view, while
 * the two-argument one accepts any root view. Each lookup uses a required-view helper, so a
 * missing id or a view of the wrong type stops binding with an exception that names the field. The
 * bottom action view is kept separately so that unbind can remove its listener.
 */
package com.taltelin.mobile.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.bottom_bar.BottomBar;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View bottomActionView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the app's R class, while the other ids come from the shared
    // com.taltelin.mobile R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.registration_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchContainer = Utils.findRequiredView(source, com.taltelin.mobile.R.id.search_container, "field 'searchContainer'");
    target.textRegistrationStep = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.text_registration_step, "field 'textRegistrationStep'", TextView.class);
    // The view is looked up once, then cast into bottomAction and wired to onClickBottomAction,
    // which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.registration_bottom_action, "field 'bottomAction' and method 'onClickBottomAction'");
    target.bottomAction = Utils.castView(view, com.taltelin.mobile.R.id.registration_bottom_action, "field 'bottomAction'", Button.class);
    bottomActionView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onClickBottomAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomAction();
      }
    });
    target.bottomActionContainer = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.bottom_bar, "field 'bottomActionContainer'", BottomBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.search, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind throws here, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchContainer = null;
    target.textRegistrationStep = null;
    target.bottomAction = null;
    target.bottomActionContainer = null;
    target.searchView = null;

    bottomActionView.setOnClickListener(null);
    bottomActionView = null;
  }
}
