package com.taltelin.mobile.purchasehistory.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PurchaseHistoryTabbedActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryTabbedActivity target;

  @UiThread
  public PurchaseHistoryTabbedActivity_ViewBinding(PurchaseHistoryTabbedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseHistoryTabbedActivity_ViewBinding(PurchaseHistoryTabbedActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.purchaseHistoryTabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'purchaseHistoryTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryTabbedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.purchaseHistoryTabs = null;
  }
}
