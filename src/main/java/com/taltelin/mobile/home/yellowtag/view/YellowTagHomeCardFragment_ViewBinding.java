/*
 * Binds the card fragment to its inflated layout. The constructor looks up five required views and
 * assigns them to the fragment's fields, then wires the set-store, sign-in and view-all buttons to
 * the fragment's click methods through debouncing listeners. unbind reverses this by nulling the
 * fields and clearing the listeners; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.taltelin.mobile.home.yellowtag.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class YellowTagHomeCardFragment_ViewBinding implements Unbinder {
  private YellowTagHomeCardFragment target;

  private View view2131428442;

  private View view2131428443;

  private View view2131428444;

  @UiThread
  public YellowTagHomeCardFragment_ViewBinding(final YellowTagHomeCardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout, naming the quoted field or method
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.yellow_tag_list, "field 'recyclerView'", RecyclerView.class);
    target.noStoreContainer = Utils.findRequiredView(source, R.id.home_yellow_tag_no_store_container, "field 'noStoreContainer'");
    target.yellowTagListContainer = Utils.findRequiredView(source, R.id.yellow_tag_list_container, "field 'yellowTagListContainer'");
    target.yellowTagNoText = Utils.findRequiredViewAsType(source, R.id.home_yellow_tag_no_text, "field 'yellowTagNoText'", TextView.class);
    target.yellowTagNoContainer = Utils.findRequiredView(source, R.id.home_yellowtag_no_container, "field 'yellowTagNoContainer'");
    view = Utils.findRequiredView(source, R.id.home_yellow_tag_set_store, "method 'openStoreLocatorFragment'");
    view2131428442 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStoreLocatorFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_yellow_tag_sign_in, "method 'openLoginActivity'");
    view2131428443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLoginActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_yellow_tag_view_all, "method 'yellowTagAllDetails'");
    view2131428444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yellowTagAllDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YellowTagHomeCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.recyclerView = null;
    target.noStoreContainer = null;
    target.yellowTagListContainer = null;
    target.yellowTagNoText = null;
    target.yellowTagNoContainer = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view2131428442.setOnClickListener(null);
    view2131428442 = null;
    view2131428443.setOnClickListener(null);
    view2131428443 = null;
    view2131428444.setOnClickListener(null);
    view2131428444 = null;
  }
}
