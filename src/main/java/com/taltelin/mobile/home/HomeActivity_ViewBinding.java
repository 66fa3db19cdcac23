/*
 * Binds a HomeActivity's view fields and click handlers to views found under a root view, and
 * releases them again in unbind. The constructor looks up each required view by id. It stores
 * eight of them in the activity's fields and keeps the three clickable views in its own fields so
 * their listeners can be cleared later. Clicks on the search hint go to onSearchSelected, while
 * the no-thanks and try-it views both go to onPermissionDecisionMade. unbind may run only once per
 * binding.
 */
package com.taltelin.mobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view2131428432;

  private View view2131428746;

  private View view2131430168;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is not found under source, and the quoted text names
    // the field in that failure.
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchIcon'", ImageView.class);
    target.permissionBackdrop = Utils.findRequiredView(source, R.id.permission_backdrop, "field 'permissionBackdrop'");
    target.permissionPrompt = Utils.findRequiredViewAsType(source, R.id.permission_prompt, "field 'permissionPrompt'", ViewGroup.class);
    target.permissionExplanation = Utils.findRequiredViewAsType(source, R.id.permission_explanation, "field 'permissionExplanation'", TextView.class);
    target.permissionCard = Utils.findRequiredViewAsType(source, R.id.permission_card, "field 'permissionCard'", ViewGroup.class);
    target.permissionContentContainer = Utils.findRequiredViewAsType(source, R.id.permission_content_container, "field 'permissionContentContainer'", ViewGroup.class);
    target.permissionActionContainer = Utils.findRequiredViewAsType(source, R.id.permission_action_container, "field 'permissionActionContainer'", ViewGroup.class);
    target.taltelinFab = Utils.findRequiredViewAsType(source, R.id.custom_taltelin_pay_fab, "field 'taltelinFab'", Button.class);
    view = Utils.findRequiredView(source, R.id.home_search_hint, "method 'onSearchSelected'");
    view2131428432 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the
    // handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_thanks, "method 'onPermissionDecisionMade'");
    view2131428746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both permission buttons share this handler, so it is handed the clicked view.
        target.onPermissionDecisionMade(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.try_it, "method 'onPermissionDecisionMade'");
    view2131430168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionDecisionMade(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.permissionBackdrop = null;
    target.permissionPrompt = null;
    target.permissionExplanation = null;
    target.permissionCard = null;
    target.permissionContentContainer = null;
    target.permissionActionContainer = null;
    target.taltelinFab = null;

    // Removing the listeners drops their captured references to target, so these views no longer
    // keep the activity reachable.
    view2131428432.setOnClickListener(null);
    view2131428432 = null;
    view2131428746.setOnClickListener(null);
    view2131428746 = null;
    view2131430168.setOnClickListener(null);
    view2131430168 = null;
  }
}
