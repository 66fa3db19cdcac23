/*
 * Declares the shopping-list dependency graph. It is built on top of the cart component and draws
 * bindings from the shopping-list, weekly-ads and enriched-product-catalog modules. Because it
 * carries ShoppingListScope, scoped bindings live as long as one component instance. Each inject
 * method fills the @Inject fields and methods of an object the caller has already created, such as
 * an activity, fragment or service, and that object must call it before it reads those fields.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.home.search.dagger.BaseComponent;
import com.taltelin.mobile.home.search.repository.PreviousSearchRepositoryProvider;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;
import com.taltelin.mobile.searchhistory.view.PredictiveTextOptionsFragment;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsFragment;
import com.taltelin.mobile.shoppinglist.scan.BarcodeResultsFragment;
import com.taltelin.mobile.shoppinglist.service.ListManagementActionService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListActionService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule;

import commons.dagger.EnrichedProductCatalogModule;

import dagger.Component;

/**
 * Dagger2 Component for the Shopping List module.
 *
 */
@ShoppingListScope
@Component(dependencies = {CartComponent.class},
    modules = {ShoppingListModule.class , WeeklyAdsModule.class, EnrichedProductCatalogModule.class})
public interface ShoppingListComponent extends BaseComponent {
  void inject(PreviousSearchRepositoryProvider previousSearchRepositoryProvider);

  // Fields are injected according to the declared parameter type, so @Inject fields that exist
  // only on a subclass of this presenter interface are not filled through this method.
  void inject(SearchHistoryContract.Presenter searchHistoryPresenter);

  // Also satisfies the same method declared in BaseComponent.
  @Override
  void inject(PredictiveTextOptionsFragment predictiveTextOptionsFragment);

void inject(ShoppingListSyncService shoppingListSyncService);

void inject(ListManagementActionService listManagementActionService);

void inject(BarcodeResultsFragment barcodeResultsFragment);

  void inject(ShoppingListActionService shoppingListActionService);

  void inject(ShoppingListActivity shoppingListActivity);

  void inject(ListOfShoppingListsActivity listOfShoppingListsActivity);

  void inject(ListOfShoppingListsFragment listOfShoppingListsFragment);

	void inject(ShoppingListSortActivity activity);

  void inject(ShoppingListItemEditor2 shoppingListItemEditor);
}
