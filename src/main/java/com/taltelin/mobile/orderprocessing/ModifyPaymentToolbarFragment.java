/*
 * Drives a two-button toolbar for modifying payment. onMoveToStep labels the cancel and submit
 * buttons only for the MODIFY_PAYMENT step. The buttons forward clicks to the injected Flow as
 * proceed and second-button actions. The flow is injected in onCreate, and the fragment listens
 * for steps from onViewCreated until onDestroyView.
 */
package com.taltelin.mobile.orderprocessing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.Step;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.util.app.GUIUtil;

import javax.inject.Inject;

public class ModifyPaymentToolbarFragment extends ButterKnifeFragment implements Flow.StepListener {

  public static ModifyPaymentToolbarFragment build() {
    return new ModifyPaymentToolbarFragment();
  }

  @Inject
  Flow flow;

  @SuppressWarnings("NullAway.Init")
  @BindView(R.id.modify_payment_toolbar_right_button) Button submitButton;
  @SuppressWarnings("NullAway.Init")
  @BindView(R.id.modify_payment_toolbar_left_button) Button cancelButton;
  @BindView(R.id.modify_payment_toolbar_container) View toolbarContainer;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CheckoutComponentProvider.INSTANCE.getComponent().inject(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.modify_payment_toolbar;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    flow.addStepListener(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    flow.removeStepListener(this);
  }

  /**
   * Only MODIFY_PAYMENT changes anything; MODIFY_ITEMS, ORDER_COMPLETE and FINISHED are no-ops,
   * and every other step throws, so the flow must not emit other steps while this fragment is
   * registered.
   */
  @Override public void onMoveToStep(Step step) {
    GUIUtil.hideSoftKeyboard(submitButton);
    switch (step) {
      case MODIFY_PAYMENT:
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.modify_payment_cancel_changes);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.modify_payment_submit_changes);
        break;
      case MODIFY_ITEMS:
        break;
      case ORDER_COMPLETE:
        break;
      case FINISHED:
        break;
      default:
        throw new IllegalStateException("Unable to update bottom toolbar for step " + step);
    }
  }

  /**
   * The right-hand submit button maps to proceed, and the left-hand cancel button to the flow's
   * second-button action.
   */
  @OnClick(R.id.modify_payment_toolbar_right_button) public void onContinuePressed() {
    flow.proceed();
  }

  @OnClick(R.id.modify_payment_toolbar_left_button) public void onSecondButtonPressed() {
    flow.onSecondButtonPressed();
  }

  /**
   * The proceed state gates both buttons while enableSecondeButton toggles only cancel, so
   * whichever of the two calls comes last decides cancel's state.
   */
  @Override public void onProceedEnabled(boolean enabled) {
    cancelButton.setEnabled(enabled);
    submitButton.setEnabled(enabled);
  }

  @Override public void enableSecondeButton(boolean enabled) {
    cancelButton.setEnabled(enabled);
  }

  /**
   * The null check makes this a no-op while no view is bound; onMoveToStep never calls these
   * methods, so the container's visibility is left to the host.
   */
  public void showToolbarContainer() {
    if (toolbarContainer != null) {
      toolbarContainer.setVisibility(View.VISIBLE);
    }
  }

  public void hideToolbarContainer() {
    if (toolbarContainer != null) {
      toolbarContainer.setVisibility(View.GONE);
    }
  }

  @Nullable
  @Override public String getAnalyticsPageName() {
    return null;
  }

  @Nullable
  @Override public String getAnalyticsFeatureName() {
    return null;
  }
}
