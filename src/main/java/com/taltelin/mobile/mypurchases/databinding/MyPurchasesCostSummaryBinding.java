/*
 * Declares the typed view handles and the inflate and bind entry points for the
 * my_purchases_cost_summary layout. The layout shows the item total, the original and updated
 * fulfillment fee, tax, savings and the grand total. A concrete subclass locates the TextViews and
 * passes them to the constructor. One bindable CostSummary.ViewModel drives everything, set
 * through setViewModel, which the subclass implements. All the inflate and bind overloads end in
 * ViewDataBinding calls with the same layout resource; the shorter ones fill in DataBindingUtil's
 * default component.
 */
package com.taltelin.mobile.mypurchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.mypurchases.R;
import com.taltelin.mobile.purchasehistory.model.CostSummary;

public abstract class MyPurchasesCostSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView fulfillmentFeeLabel;

  @NonNull
  public final TextView fulfillmentFeeOriginalValue;

  @NonNull
  public final TextView fulfillmentFeeUpdatedValue;

  @NonNull
  public final TextView itemTotalLabel;

  @NonNull
  public final TextView itemTotalValue;

  @NonNull
  public final TextView orderSummaryHeader;

  @NonNull
  public final TextView paymentSummaryHeader;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final TextView totalDescription;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalSavingsDescription;

  @NonNull
  public final TextView totalSavingsHeader;

  @NonNull
  public final TextView totalSavingsValue;

  @NonNull
  public final TextView totalValue;

  /**
   * Held here so getViewModel works for every subclass. It is written by the subclass's
   * setViewModel, which also marks it dirty and requests a rebind; assigning the field directly
   * would not refresh the views.
   */
  @Bindable
  protected CostSummary.ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the shown subclass
   * passes 0.
   */
  protected MyPurchasesCostSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fulfillmentFeeLabel, TextView fulfillmentFeeOriginalValue,
      TextView fulfillmentFeeUpdatedValue, TextView itemTotalLabel, TextView itemTotalValue,
      TextView orderSummaryHeader, TextView paymentSummaryHeader, TextView taxLabel,
      TextView taxValue, TextView totalDescription, TextView totalLabel,
      TextView totalSavingsDescription, TextView totalSavingsHeader, TextView totalSavingsValue,
      TextView totalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fulfillmentFeeLabel = fulfillmentFeeLabel;
    this.fulfillmentFeeOriginalValue = fulfillmentFeeOriginalValue;
    this.fulfillmentFeeUpdatedValue = fulfillmentFeeUpdatedValue;
    this.itemTotalLabel = itemTotalLabel;
    this.itemTotalValue = itemTotalValue;
    this.orderSummaryHeader = orderSummaryHeader;
    this.paymentSummaryHeader = paymentSummaryHeader;
    this.taxLabel = taxLabel;
    this.taxValue = taxValue;
    this.totalDescription = totalDescription;
    this.totalLabel = totalLabel;
    this.totalSavingsDescription = totalSavingsDescription;
    this.totalSavingsHeader = totalSavingsHeader;
    this.totalSavingsValue = totalSavingsValue;
    this.totalValue = totalValue;
  }

  /**
   * Null is accepted; the shown implementation then binds zero amounts and false visibility flags.
   */
  public abstract void setViewModel(@Nullable CostSummary.ViewModel viewModel);

  @Nullable
  public CostSummary.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyPurchasesCostSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the inflated root is not attached to
    // anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPurchasesCostSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not added to
    // one.
    return ViewDataBinding.<MyPurchasesCostSummaryBinding>inflateInternal(inflater, R.layout.my_purchases_cost_summary, null, false, component);
  }

  @NonNull
  public static MyPurchasesCostSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPurchasesCostSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater build layout params for the root view; the view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<MyPurchasesCostSummaryBinding>inflateInternal(inflater, com.taltelin.mobile.mypurchases.R.layout.my_purchases_cost_summary, root, attachToRoot, component);
  }

  public static MyPurchasesCostSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyPurchasesCostSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated; the cast assumes the view came from
    // my_purchases_cost_summary.
    return (MyPurchasesCostSummaryBinding)bind(component, view, com.taltelin.mobile.mypurchases.R.layout.my_purchases_cost_summary);
  }
}
