/*
 * Binds the update fragment's two buttons and page indicator from its inflated view, after the
 * base binding has set its own fields. Clicks on both buttons go to leaveOnboarding, which tells
 * them apart by view id. The button views are kept so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.taltelin.mobile.onboarding.app_update_available;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_ViewBinding;
import com.viewpagerindicator.CirclePageIndicator;

public class AppUpdateAvailableDialogFragment_ViewBinding extends BaseOnboardingDialogFragment_ViewBinding {
  private AppUpdateAvailableDialogFragment target;

  private View primaryButtonView;

  private View secondaryButtonView;

  @UiThread
  public AppUpdateAvailableDialogFragment_ViewBinding(final AppUpdateAvailableDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field and
    // method for that error, and castView then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.onboarding_primary_button, "field 'primaryButton' and method 'leaveOnboarding'");
    target.primaryButton = Utils.castView(view, R.id.onboarding_primary_button, "field 'primaryButton'", TextView.class);
    primaryButtonView = view;
    // A debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap on a button calls leaveOnboarding once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.leaveOnboarding(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_secondary_button, "field 'secondaryButton' and method 'leaveOnboarding'");
    target.secondaryButton = Utils.castView(view, R.id.onboarding_secondary_button, "field 'secondaryButton'", TextView.class);
    secondaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.leaveOnboarding(clicked);
      }
    });
    // The indicator gets no click handler, so no reference to its view is kept for unbind.
    target.theIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'theIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    AppUpdateAvailableDialogFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryButton = null;
    target.secondaryButton = null;
    target.theIndicator = null;

    // Removing the listeners stops the button views from keeping the fragment alive through the
    // anonymous listeners.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;

    super.unbind();
  }
}
