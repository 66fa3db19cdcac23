/*
 * Binds the push fragment's two buttons after the base binding has bound its own views, and routes
 * clicks on either button to leaveOnboarding through debouncing listeners. castParam hands the
 * clicked view over as a TextView, so leaveOnboarding can switch on its id. unbind clears this
 * class's fields and listeners, then calls super.unbind for the base bindings; a second call
 * throws.
 */
package com.taltelin.mobile.onboarding.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_ViewBinding;

public class PushNotificationsOnboardingDialogFragment_ViewBinding extends BaseOnboardingDialogFragment_ViewBinding {
  private PushNotificationsOnboardingDialogFragment target;

  /**
   * Holds the primary button, and the next field holds the secondary one, so unbind can detach
   * their listeners.
   */
  private View view2131428794;

  private View view2131428795;

  @UiThread
  public PushNotificationsOnboardingDialogFragment_ViewBinding(
      final PushNotificationsOnboardingDialogFragment target, View source) {
    // The base constructor runs first and binds the base class's views from the same source.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.onboarding_primary_button, "field 'mPrimaryButton' and method 'leaveOnboarding'");
    target.mPrimaryButton = Utils.castView(view, R.id.onboarding_primary_button, "field 'mPrimaryButton'", TextView.class);
    view2131428794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveOnboarding(Utils.castParam(p0, "doClick", 0, "leaveOnboarding", 0, android.widget.TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_secondary_button, "field 'mSecondaryButton' and method 'leaveOnboarding'");
    target.mSecondaryButton = Utils.castView(view, R.id.onboarding_secondary_button, "field 'mSecondaryButton'", TextView.class);
    view2131428795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveOnboarding(Utils.castParam(p0, "doClick", 0, "leaveOnboarding", 0, android.widget.TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationsOnboardingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrimaryButton = null;
    target.mSecondaryButton = null;

    view2131428794.setOnClickListener(null);
    view2131428794 = null;
    view2131428795.setOnClickListener(null);
    view2131428795 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
