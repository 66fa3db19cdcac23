/*
 * Finds the card, its rounded container and its separator in a source view and assigns them to a
 * RoundedEdgeCardWithSeparator. unbind clears all three again.
 */
package com.taltelin.mobile.home.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.home.storeindicator.view.CardViewWithProgressIndicator;

public class RoundedEdgeCardWithSeparator_ViewBinding implements Unbinder {
  private RoundedEdgeCardWithSeparator target;

  @UiThread
  public RoundedEdgeCardWithSeparator_ViewBinding(RoundedEdgeCardWithSeparator target) {
    // The card itself serves as the lookup root.
    this(target, target);
  }

  @UiThread
  public RoundedEdgeCardWithSeparator_ViewBinding(RoundedEdgeCardWithSeparator target,
      View source) {
    this.target = target;

    // Only cardView is type-checked; the container and separator are bound as plain views. A
    // missing id makes the lookup throw instead of leaving a null field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardViewWithProgressIndicator.class);
    target.cardViewContainer = Utils.findRequiredView(source, R.id.rounded_edge_container, "field 'cardViewContainer'");
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundedEdgeCardWithSeparator target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.cardViewContainer = null;
    target.separator = null;
  }
}
