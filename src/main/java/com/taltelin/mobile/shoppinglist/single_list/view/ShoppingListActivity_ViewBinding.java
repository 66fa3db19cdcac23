/*
 * Binds views from the shopping list activity's layout into the activity's fields and attaches
 * click handlers that call its methods. The constructor looks up every view, and fails at once if
 * one is missing or has the wrong type. Views that carry a click handler are also kept in this
 * object's own fields so unbind() can later detach the listeners. unbind() must run at most once:
 * it clears the activity's view fields and the stored listeners, then drops the activity
 * reference.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.taltelin.mobile.components.recyclerview.AppBarSwipeRefreshLayout;

public class ShoppingListActivity_ViewBinding implements Unbinder {
  private ShoppingListActivity target;

  /**
   * References kept only so unbind() can remove the click listeners, since some of these views
   * have no field on the activity.
   */
  private View cartSummaryView;

  private View searchToolbarView;

  private View scanButtonView;

  private View addAllToCartButtonView;

  private View txtCurrentListView;

  private View storeRowView;

  private View manageListView;

  @UiThread
  public ShoppingListActivity_ViewBinding(ShoppingListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingListActivity_ViewBinding(final ShoppingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent, and the quoted
    // description names the field in that message. The toolbar id comes from a different R class
    // than most other ids here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.shopping_list_app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.shopping_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.scrollView = Utils.findRequiredView(source, com.taltelin.mobile.R.id.shopping_list_scroll_view, "field 'scrollView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.shopping_list_refresh_layout, "field 'refreshLayout'", AppBarSwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.shopping_list_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.contentContainer = Utils.findRequiredView(source, com.taltelin.mobile.R.id.content_container, "field 'contentContainer'");
    target.emptyView = Utils.findRequiredView(source, com.taltelin.mobile.R.id.shopping_list_empty_view, "field 'emptyView'");
    target.loadingView = Utils.findRequiredView(source, com.taltelin.mobile.R.id.shopping_list_loading_view, "field 'loadingView'");
    // One view serves both a field and a click method, so the description mentions both for error
    // messages.
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.bottom_bar_cart_summary, "field 'cartSummary' and method 'onEstimatedPriceClicked'");
    // castView throws if the view found is not a TextView.
    target.cartSummary = Utils.castView(view, com.taltelin.mobile.R.id.bottom_bar_cart_summary, "field 'cartSummary'", TextView.class);
    cartSummaryView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEstimatedPriceClicked();
      }
    });
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.shopping_list_search_toolbar, "field 'searchToolbar' and method 'onSearchSelected'");
    target.searchToolbar = Utils.castView(view, com.taltelin.mobile.R.id.shopping_list_search_toolbar, "field 'searchToolbar'", Toolbar.class);
    searchToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchSelected();
      }
    });
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.search_scan, "field 'scanButton' and method 'onScanSelected'");
    target.scanButton = Utils.castView(view, com.taltelin.mobile.R.id.search_scan, "field 'scanButton'", ImageView.class);
    scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanSelected();
      }
    });
    // A plain field with no click method, so no view reference is stored for unbind.
    target.storeInformationWhileEmptyView = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.store_information_2, "field 'storeInformationWhileEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, com.taltelin.mobile.R.id.add_all_to_cart_button, "field 'addAllToCartButton' and method 'addAllEligibleItemsToCart'");
    target.addAllToCartButton = Utils.castView(view, com.taltelin.mobile.R.id.add_all_to_cart_button, "field 'addAllToCartButton'", Button.class);
    addAllToCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAllEligibleItemsToCart();
      }
    });
    target.manageListContainer = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.shoppinglist_tab_container, "field 'manageListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.txtCurrentList, "field 'txtCurrentList' and method 'onEmptyCurrentListClicked'");
    target.txtCurrentList = Utils.castView(view, com.dranotia.mobile.R.id.txtCurrentList, "field 'txtCurrentList'", TextView.class);
    txtCurrentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyCurrentListClicked();
      }
    });
    // This row only gets a click method and no activity field, so the stored reference here is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.store_row, "method 'onEmptyStoreRowClick'");
    storeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyStoreRowClick();
      }
    });
    view = Utils.findRequiredView(source, com.dranotia.mobile.R.id.txtManageLists, "method 'onEmptyManageListClicked'");
    manageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyManageListClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListActivity target = this.target;
    // A second unbind() call lands here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a failure later in this method still leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after the layout goes away.
    target.toolbar = null;
    target.appBar = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.coordinatorLayout = null;
    target.contentContainer = null;
    target.emptyView = null;
    target.loadingView = null;
    target.cartSummary = null;
    target.searchToolbar = null;
    target.scanButton = null;
    target.storeInformationWhileEmptyView = null;
    target.addAllToCartButton = null;
    target.manageListContainer = null;
    target.txtCurrentList = null;

    // The anonymous listeners capture the activity, so detaching them keeps the views from holding
    // it after unbind.
    cartSummaryView.setOnClickListener(null);
    cartSummaryView = null;
    searchToolbarView.setOnClickListener(null);
    searchToolbarView = null;
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    addAllToCartButtonView.setOnClickListener(null);
    addAllToCartButtonView = null;
    txtCurrentListView.setOnClickListener(null);
    txtCurrentListView = null;
    storeRowView.setOnClickListener(null);
    storeRowView = null;
    manageListView.setOnClickListener(null);
    manageListView = null;
  }
}
