/*
 * Builds ShoppingListPresenter instances for Dagger from four providers: a context, a list
 * repository, a sync manager and an item editor. get() delegates to provideInstance, which
 * resolves each provider and passes the four values to the presenter constructor in a fixed order.
 * create() wraps providers into a reusable factory. newShoppingListPresenter skips providers for
 * callers that already hold the dependencies.
 */
package com.taltelin.mobile.shoppinglist.single_list.presenter;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManager;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListPresenter_Factory implements Factory<ShoppingListPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ShoppingListRepository> repositoryProvider;

  private final Provider<ListSyncManager> syncManagerProvider;

  private final Provider<ShoppingListItemEditor2> listEditorProvider;

  public ShoppingListPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> repositoryProvider,
      Provider<ListSyncManager> syncManagerProvider,
      Provider<ShoppingListItemEditor2> listEditorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.listEditorProvider = listEditorProvider;
  }

  @Override
  public ShoppingListPresenter get() {
    // Each call resolves all four providers once and returns a new presenter. Whether two
    // presenters share a repository or sync manager depends only on how those providers are
    // scoped.
    return provideInstance(
        taltelinContextProvider, repositoryProvider, syncManagerProvider, listEditorProvider);
  }

  /**
   * Static so that other factories can build a presenter from their own providers without
   * allocating this factory.
   */
  public static ShoppingListPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> repositoryProvider,
      Provider<ListSyncManager> syncManagerProvider,
      Provider<ShoppingListItemEditor2> listEditorProvider) {
    // The argument order must match the presenter constructor: context, repository, sync manager,
    // editor.
    return new ShoppingListPresenter(
        taltelinContextProvider.get(),
        repositoryProvider.get(),
        syncManagerProvider.get(),
        listEditorProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so creating the factory
   * has no side effects.
   */
  public static ShoppingListPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> repositoryProvider,
      Provider<ListSyncManager> syncManagerProvider,
      Provider<ShoppingListItemEditor2> listEditorProvider) {
    return new ShoppingListPresenter_Factory(
        taltelinContextProvider, repositoryProvider, syncManagerProvider, listEditorProvider);
  }

  public static ShoppingListPresenter newShoppingListPresenter(
      TaltelinContext taltelinContext,
      ShoppingListRepository repository,
      ListSyncManager syncManager,
      ShoppingListItemEditor2 listEditor) {
    return new ShoppingListPresenter(taltelinContext, repository, syncManager, listEditor);
  }
}
