/*
 * Extends the base search view binding with the home screen's pager, tab bar and the two plain tab
 * title strings. The super constructor binds the base views first, and unbind clears this class's
 * fields before delegating, so both levels are torn down in one call.
 */
package com.taltelin.mobile.home.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class HomeSearchComponentActivity_ViewBinding extends BaseSearchComponentActivity_ViewBinding {
  private HomeSearchComponentActivity target;

  @UiThread
  public HomeSearchComponentActivity_ViewBinding(HomeSearchComponentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchComponentActivity_ViewBinding(HomeSearchComponentActivity target, View source) {
    // Binds toolbar, search view and scan button before this class's own views.
    super(target, source);

    this.target = target;

    target.resultsViewPager = Utils.findRequiredViewAsType(source, R.id.home_search_view_pager, "field 'resultsViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_search_activity_tab_layout, "field 'tabLayout'", TabLayout.class);

    // Resolves the titles once at bind time from the source view's context, so a later change to
    // the resources does not reach them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.productTabTitle = res.getString(R.string.home_search_products_tab_title);
    target.couponTabTitle = res.getString(R.string.home_search_coupons_tab_title);
  }

  /**
   * Leaves the title strings set and clears only the two views before unbinding the base fields.
   */
  @Override
  public void unbind() {
    HomeSearchComponentActivity target = this.target;
    // A second unbind throws here, before super.unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultsViewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
