/*
 * Concrete cost-summary binding: it finds the layout's views once, then copies values from
 * CostSummary.ViewModel into them each time a rebind runs. A long bitmask, mDirtyFlags, records
 * what changed: setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. Either call requests a
 * rebind. executeBindings later takes a snapshot of the mask and clears it under the object's
 * lock. It then reads every ViewModel getter into locals and applies prices, visibility,
 * strike-through and colour through shared extension functions. The accessibility heading
 * descriptions depend only on bit 0x2, so they are written at construction and on invalidateAll,
 * not on every ViewModel change.
 */
package com.taltelin.mobile.mypurchases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.mypurchases.BR;
import com.taltelin.mobile.mypurchases.R;
import com.taltelin.mobile.mypurchases.common.utility.MyPurchasesExtensionsKt;
import com.taltelin.mobile.purchasehistory.model.CostSummary;
import com.taltelin.mobile.ui.extensions.TextViewExtensionsKt;
import com.taltelin.mobile.ui.extensions.ViewVisibilityExtensionsKt;

public class MyPurchasesCostSummaryBindingImpl extends MyPurchasesCostSummaryBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expression get slots 15 to 18 of the bindings array. The
    // constructor can then still hand them to the base class.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_total_label, 15);
    sViewsWithIds.put(R.id.tax_label, 16);
    sViewsWithIds.put(R.id.total_savings_header, 17);
    sViewsWithIds.put(R.id.total_savings_description, 18);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * These are unnamed container rows whose visibility is toggled: slot 13 holds the total-savings
   * row, slot 4 the fulfillment-fee row and slot 8 the tax row.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView13;

  @NonNull
  private final android.widget.LinearLayout mboundView4;

  @NonNull
  private final android.widget.LinearLayout mboundView8;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than BR.viewModel, which tells the caller the
    // variable was not taken.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException if an object of another type is passed under the
      // viewModel id.
      setViewModel((com.taltelin.mobile.purchasehistory.model.CostSummary.ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taltelin.mobile.purchasehistory.model.CostSummary.ViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // The bit is set under the lock that executeBindings holds while it reads and clears
    // mDirtyFlags, so the update cannot fall between that read and the reset.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of this binding that viewModel changed. requestRebind
    // then schedules executeBindings instead of updating the views at once.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns instead of ORing. The value 0x2 alone still passes the 0x3 check in
      // executeBindings, so every ViewModel-driven view is rebound, along with the heading
      // descriptions that depend on 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from a setViewModel or invalidateAll call until executeBindings clears the mask.
      return mDirtyFlags != 0;
    }
  }

  public MyPurchasesCostSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a 19-slot array, indices 0 to 18, which the
    // private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private MyPurchasesCostSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the base constructor's parameter order. For example, slot 5
    // becomes fulfillmentFeeLabel and slot 11 becomes totalValue; a wrong index would assign a
    // view to the wrong field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        );
    // Each view located through mapBindings has its tag cleared once it has been found.
    this.fulfillmentFeeLabel.setTag(null);
    this.fulfillmentFeeOriginalValue.setTag(null);
    this.fulfillmentFeeUpdatedValue.setTag(null);
    this.itemTotalValue.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView13 = (android.widget.LinearLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.orderSummaryHeader.setTag(null);
    this.paymentSummaryHeader.setTag(null);
    this.taxValue.setTag(null);
    this.totalDescription.setTag(null);
    this.totalLabel.setTag(null);
    this.totalSavingsValue.setTag(null);
    this.totalValue.setTag(null);
    // setRootTag associates this binding with root. invalidateAll then forces the first full bind,
    // including the heading descriptions.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count is 0, so field changes never
    // cause a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen together. A setViewModel call that arrives during the
      // bind sets a fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are bound when viewModel is null: amounts become 0.0, flags false and
    // resource ids 0.
    boolean viewModelShouldDisplayFulfillmentFee = false;
    boolean viewModelShouldDisplayFulfillmentFeeReduction = false;
    double viewModelOldServiceFee = 0.0;
    int viewModelFulfillmentTypeResource = 0;
    double viewModelServiceFee = 0.0;
    double viewModelTotal = 0.0;
    boolean viewModelShouldDisplayTotalSavings = false;
    boolean viewModelTaxShouldBeDisplayed = false;
    int viewModelServiceFeeColorAttr = 0;
    double viewModelSubTotal = 0.0;
    double viewModelTotalSavings = 0.0;
    int viewModelTotalHeaderResource = 0;
    int viewModelTotalSubheaderResource = 0;
    double viewModelTax = 0.0;

    CostSummary.ViewModel viewModel = mViewModel;

    // 0x3 covers both bits, so either a new ViewModel or invalidateAll reloads every value.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null ViewModel the getters are skipped, and every visibleIf call below receives
        // false.
        if (viewModel != null) {
            // read viewModel.serviceFeeColorAttr
            viewModelServiceFeeColorAttr = viewModel.getServiceFeeColorAttr();
            // read viewModel.shouldDisplayFulfillmentFeeReduction
            viewModelShouldDisplayFulfillmentFeeReduction = viewModel.getShouldDisplayFulfillmentFeeReduction();
            // read viewModel.serviceFee
            viewModelServiceFee = viewModel.getServiceFee();
            // read viewModel.taxShouldBeDisplayed
            viewModelTaxShouldBeDisplayed = viewModel.getTaxShouldBeDisplayed();
            // read viewModel.totalSubheaderResource
            viewModelTotalSubheaderResource = viewModel.getTotalSubheaderResource();
            // read viewModel.total
            viewModelTotal = viewModel.getTotal();
            // read viewModel.shouldDisplayFulfillmentFee
            viewModelShouldDisplayFulfillmentFee = viewModel.getShouldDisplayFulfillmentFee();
            // read viewModel.totalSavings
            viewModelTotalSavings = viewModel.getTotalSavings();
            // read viewModel.oldServiceFee
            viewModelOldServiceFee = viewModel.getOldServiceFee();
            // read viewModel.shouldDisplayTotalSavings
            viewModelShouldDisplayTotalSavings = viewModel.getShouldDisplayTotalSavings();
            // read viewModel.subTotal
            viewModelSubTotal = viewModel.getSubTotal();
            // read viewModel.tax
            viewModelTax = viewModel.getTax();
            // read viewModel.fulfillmentTypeResource
            viewModelFulfillmentTypeResource = viewModel.getFulfillmentTypeResource();
            // read viewModel.totalHeaderResource
            viewModelTotalHeaderResource = viewModel.getTotalHeaderResource();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        TextViewExtensionsKt.setTextOrGone(this.fulfillmentFeeLabel, viewModelFulfillmentTypeResource);
        // The original fee is struck through and shown only when the ViewModel reports a fee
        // reduction; the current fee is shown separately in fulfillmentFeeUpdatedValue.
        MyPurchasesExtensionsKt.strikeThrough(this.fulfillmentFeeOriginalValue, viewModelShouldDisplayFulfillmentFeeReduction);
        ViewVisibilityExtensionsKt.visibleIf(this.fulfillmentFeeOriginalValue, viewModelShouldDisplayFulfillmentFeeReduction);
        // Only this struck-through original fee calls setPrice with true; every other amount
        // passes false.
        TextViewExtensionsKt.setPrice(this.fulfillmentFeeOriginalValue, viewModelOldServiceFee, true);
        // The updated fee goes through displayFreeOrAmount instead of setPrice. Its colour comes
        // from a theme attribute id supplied by the ViewModel.
        MyPurchasesExtensionsKt.displayFreeOrAmount(this.fulfillmentFeeUpdatedValue, viewModelServiceFee);
        TextViewExtensionsKt.setTextColorAttr(this.fulfillmentFeeUpdatedValue, viewModelServiceFeeColorAttr);
        TextViewExtensionsKt.setPrice(this.itemTotalValue, viewModelSubTotal, false);
        ViewVisibilityExtensionsKt.visibleIf(this.mboundView13, viewModelShouldDisplayTotalSavings);
        ViewVisibilityExtensionsKt.visibleIf(this.mboundView4, viewModelShouldDisplayFulfillmentFee);
        ViewVisibilityExtensionsKt.visibleIf(this.mboundView8, viewModelTaxShouldBeDisplayed);
        TextViewExtensionsKt.setPrice(this.taxValue, viewModelTax, false);
        // Both total labels take their text from string resource ids chosen by the ViewModel, not
        // from literal text.
        this.totalDescription.setText(viewModelTotalSubheaderResource);
        this.totalLabel.setText(viewModelTotalHeaderResource);
        TextViewExtensionsKt.setPrice(this.totalSavingsValue, viewModelTotalSavings, false);
        TextViewExtensionsKt.setPrice(this.totalValue, viewModelTotal, false);
    }
    // Only invalidateAll sets bit 0x2, including the call at construction, so a ViewModel change
    // alone leaves these descriptions as they are.
    if ((dirtyFlags & 0x2L) != 0) {
        TextViewExtensionsKt.setContentDescriptionType(this.orderSummaryHeader, this.orderSummaryHeader.getResources().getString(R.string.content_description_type_heading));
        TextViewExtensionsKt.setContentDescriptionType(this.paymentSummaryHeader, this.paymentSummaryHeader.getResources().getString(R.string.content_description_type_heading));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
