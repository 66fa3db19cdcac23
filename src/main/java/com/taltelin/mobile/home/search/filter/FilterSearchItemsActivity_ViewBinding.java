/*
 * Connects a FilterSearchItemsActivity to its layout. The constructor looks up each annotated view
 * and stores it in the activity's fields, then attaches click listeners that call the activity's
 * handler methods, and finally resolves the filter string resource. The view fields here keep the
 * clicked views so that unbind can later detach their listeners. unbind undoes all of this and may
 * run only once per binding.
 */
package com.taltelin.mobile.home.search.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.MultiValueTextView;

public class FilterSearchItemsActivity_ViewBinding implements Unbinder {
  private FilterSearchItemsActivity target;

  private View view2131428260;

  private View view2131428780;

  private View view2131427977;

  private View view2131427598;

  private View view2131428776;

  private View view2131428251;

  @UiThread
  public FilterSearchItemsActivity_ViewBinding(FilterSearchItemsActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterSearchItemsActivity_ViewBinding(final FilterSearchItemsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has the
    // wrong type, instead of leaving a null field to fail later.
    target.searchQuery = Utils.findRequiredViewAsType(source, R.id.filter_search_string, "field 'searchQuery'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.filter_sort_by_selected_option, "field 'spinner'", Spinner.class);
    target.filterHeaderLayout = Utils.findRequiredViewAsType(source, R.id.filter_header_layout, "field 'filterHeaderLayout'", LinearLayout.class);
    target.appliedDepartmentFilterText = Utils.findRequiredViewAsType(source, R.id.applied_department_filter, "field 'appliedDepartmentFilterText'", TextView.class);
    target.appliedBrandFilterText = Utils.findRequiredViewAsType(source, R.id.applied_brand_filter, "field 'appliedBrandFilterText'", MultiValueTextView.class);
    target.appliedOffersFilterText = Utils.findRequiredViewAsType(source, R.id.applied_offers_filter, "field 'appliedOffersFilterText'", MultiValueTextView.class);
    target.appliedNutritionFilterText = Utils.findRequiredViewAsType(source, R.id.applied_nutrition_filter, "field 'appliedNutritionFilterText'", MultiValueTextView.class);
    view = Utils.findRequiredView(source, R.id.filter_reset_button, "method 'resetFilterPage'");
    view2131428260 = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled one, so a
    // fast double tap does not open two child screens or apply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFilterPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.offers_filter_container, "method 'navigateToOffersFilter'");
    view2131428780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToOffersFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.department_filter_container, "method 'navigateToDepartmentFilter'");
    view2131427977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToDepartmentFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_filter_container, "method 'navigateToBrandFilter'");
    view2131427598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToBrandFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.nutrition_filter_container, "method 'navigateToNutritionFilter'");
    view2131428776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToNutritionFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_apply_button, "method 'onFilterApplyButtonClick'");
    view2131428251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterApplyButtonClick();
      }
    });
    // Set last, from the source view's resources. It is ready before ButterKnife.bind returns,
    // which setUpPresenter relies on when it passes filterText to FilterModule.
    target.filterText = source.getContext().getResources().getString(R.string.filtering_search_results_for);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSearchItemsActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields and click listeners removes every link between the views and the
    // activity, so neither keeps the other reachable.
    target.searchQuery = null;
    target.spinner = null;
    target.filterHeaderLayout = null;
    target.appliedDepartmentFilterText = null;
    target.appliedBrandFilterText = null;
    target.appliedOffersFilterText = null;
    target.appliedNutritionFilterText = null;

    view2131428260.setOnClickListener(null);
    view2131428260 = null;
    view2131428780.setOnClickListener(null);
    view2131428780 = null;
    view2131427977.setOnClickListener(null);
    view2131427977 = null;
    view2131427598.setOnClickListener(null);
    view2131427598 = null;
    view2131428776.setOnClickListener(null);
    view2131428776 = null;
    view2131428251.setOnClickListener(null);
    view2131428251 = null;
  }
}
