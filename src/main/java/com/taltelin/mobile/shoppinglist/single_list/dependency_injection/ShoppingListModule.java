/*
 * Tells the component how to obtain the shopping-list repository, the sync manager, the list and
 * sort presenters and the REST API interface, and pulls in the home-search and search-history
 * modules. Interfaces are bound to implementations with @Binds, while objects that need hand-built
 * arguments come from static @Provides methods.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.repository.HomeSearchRepositoryModule;
import com.taltelin.mobile.searchhistory.dagger.SearchHistoryModule;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppingListApi;
import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManager;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManagerImpl;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.single_list.presenter.ShoppingListPresenter;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortContract;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortPresenter;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Dagger2 dependency module for presenter and repo
 *
 */
@Module(includes = {HomeSearchRepositoryModule.class, SearchHistoryModule.class})
public abstract class ShoppingListModule {

	// Whenever ShoppingListRepository is requested, the component constructs
	// ShoppingListRepositoryImpl instead, so Dagger must be able to build that class.
	@Binds
	abstract ShoppingListRepository bindRepository(ShoppingListRepositoryImpl repository);

  @Binds
  abstract ListSyncManager bindSyncManager(ListSyncManagerImpl syncManager);

	// This is unscoped, so every injection gets a new presenter with its own item editor, while
	// the repository and sync manager come from the bindings above.
	@Provides
	static ShoppingListContract.Presenter provideShoppingListPresenter(TaltelinContext context,
                                                                     												 ShoppingListRepository repository,
                                                                     												 ListSyncManager syncManager) {

          ShoppingListItemEditor2 shoppingListItemEditor = new
              ShoppingListItemEditor2(context, null);
          return new ShoppingListPresenter(context, repository, syncManager, shoppingListItemEditor);
	}

	// These are scoped, so one sort presenter and one API proxy are shared per component instance.
	@ShoppingListScope
	@Provides
	static ShoppingListSortContract.Presenter providePresenter(TaltelinContext context) {
		return new ShoppingListSortPresenter(context);
	}

	@ShoppingListScope
	@Provides
	static ShoppingListApi provideShoppingListApiService(Retrofit retrofit) {
		// Retrofit builds a proxy that implements ShoppingListApi, and the Retrofit instance must
		// be obtainable from this component's graph.
		return retrofit.create(ShoppingListApi.class);
	}
}
