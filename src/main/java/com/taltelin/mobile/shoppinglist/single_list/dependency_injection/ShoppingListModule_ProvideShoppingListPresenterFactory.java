/*
 * Wraps ShoppingListModule.provideShoppingListPresenter as a Provider of the list presenter. It
 * keeps one provider for each argument. On every get() it pulls the context, repository and sync
 * manager in that order, hands them to the module method and null-checks the result. Because the
 * module method builds a new presenter and item editor each time, two get() calls give two
 * distinct presenters.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManager;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvideShoppingListPresenterFactory implements Factory<ShoppingListContract.Presenter> {
  /**
   * The three providers are stored rather than resolved, so the dependencies are only created when
   * get() runs.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;
  private final Provider<ShoppingListRepository> repoProvider;
  private final Provider<ListSyncManager> syncManagerProvider;

  public ShoppingListModule_ProvideShoppingListPresenterFactory(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListRepository> repoProvider, Provider<ListSyncManager> syncManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.repoProvider = repoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public final ShoppingListContract.Presenter get() {
    return provideInstance(taltelinContextProvider, repoProvider, syncManagerProvider);
  }

  /**
   * Usable without a factory instance, and it performs the same resolution as get().
   */
  public static ShoppingListContract.Presenter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListRepository> repoProvider, Provider<ListSyncManager> syncManagerProvider) {
    return proxyProvideShoppingListPresenter(taltelinContextProvider.get(), repoProvider.get(), syncManagerProvider.get());
  }

  public static ShoppingListModule_ProvideShoppingListPresenterFactory create(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListRepository> repoProvider, Provider<ListSyncManager> syncManagerProvider) {
    return new ShoppingListModule_ProvideShoppingListPresenterFactory(taltelinContextProvider, repoProvider, syncManagerProvider);
  }

  /**
   * Lets callers that already hold the three objects build a presenter directly, still failing
   * with a NullPointerException if the module returns null.
   */
  public static ShoppingListContract.Presenter proxyProvideShoppingListPresenter(TaltelinContext context, ShoppingListRepository repository, ListSyncManager syncManager) {
    return Preconditions.checkNotNull(
        ShoppingListModule.provideShoppingListPresenter(context, repository, syncManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
